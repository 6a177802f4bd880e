package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for COMBO_HOME (row_home_combo).
 */
public class ComboViewHolder extends RecyclerView.ViewHolder {

    public final TextView tvTitle;
    public final RecyclerView recyclerView;

    public ComboViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        recyclerView = itemView.findViewById(R.id.rv_combo_unit);
    }
}
