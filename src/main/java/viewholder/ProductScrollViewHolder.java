package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for PRODUCT_HORIZONTAL_SCROLL_2.5 (row_product_horizontal_scroll).
 */
public class ProductScrollViewHolder extends RecyclerView.ViewHolder {

    public final TextView tvTitle;
    public final TextView tvViewMore;
    public final RecyclerView recyclerView;

    public ProductScrollViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvViewMore = itemView.findViewById(R.id.viewall);
        recyclerView = itemView.findViewById(R.id.rv_products);
    }
}
