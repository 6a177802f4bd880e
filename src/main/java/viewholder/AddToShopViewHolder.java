package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for ZALROREL_ADD_TO_SHOP_HORIZONTAL_PRODUCTS (row_conainer_single_recycleview_with_title_with_background).
 */
public class AddToShopViewHolder extends RecyclerView.ViewHolder {

    public final View backgroundLayout;
    public final TextView tvTitle;
    public final TextView tvViewMore;
    public final RecyclerView recyclerView;

    public AddToShopViewHolder(@NonNull View itemView) {
        super(itemView);
        backgroundLayout = itemView.findViewById(R.id.ll_bg);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvViewMore = itemView.findViewById(R.id.viewall);
        recyclerView = itemView.findViewById(R.id.rv_container);
    }
}
