package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for PRODUCT_HORIZONTAL_SCROLL_3.5 (row_conainer_single_recycleview_with_title).
 */
public class TitledScrollViewHolder extends RecyclerView.ViewHolder {

    public final TextView tvTitle;
    public final RecyclerView recyclerView;

    public TitledScrollViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        recyclerView = itemView.findViewById(R.id.rv_container);
    }
}
