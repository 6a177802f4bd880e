package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for a PRODUCT container (row_zalrorel_home_product_listing).
 */
public class ProductListViewHolder extends RecyclerView.ViewHolder {

    public final ImageView ivProduct;
    public final ImageView ivSelect;
    public final TextView tvBuyerPrice;
    public final TextView tvIncentive;
    public final View shareView;

    public ProductListViewHolder(@NonNull View itemView) {
        super(itemView);
        ivProduct = itemView.findViewById(R.id.iv_product);
        ivSelect = itemView.findViewById(R.id.ic_checkbox);
        tvBuyerPrice = itemView.findViewById(R.id.tv_buyer_price);
        tvIncentive = itemView.findViewById(R.id.tv_incentive);
        shareView = itemView.findViewById(R.id.iv_share);
    }
}
