package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for the gray / purple gradient unit containers (row_home_yellow_gradient_container, row_home_purple_gradient_container).
 */
public class GradientContainerViewHolder extends RecyclerView.ViewHolder {

    public final TextView tvTitle;
    public final RecyclerView recyclerView;

    public GradientContainerViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        recyclerView = itemView.findViewById(R.id.rv_container);
    }
}
