package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for a FOMO_SINGLE_PRODUCT product (row_container_product_fomo).
 */
public class FomoProductViewHolder extends RecyclerView.ViewHolder {

    public final ImageView ivProduct;
    public final TextView tvProductName;
    public final TextView tvBuyerPrice;
    public final TextView tvMrp;
    public final TextView tvStockCount;

    public FomoProductViewHolder(@NonNull View itemView) {
        super(itemView);
        ivProduct = itemView.findViewById(R.id.iv_product);
        tvProductName = itemView.findViewById(R.id.tv_product_name);
        tvBuyerPrice = itemView.findViewById(R.id.tv_buyer_price);
        tvMrp = itemView.findViewById(R.id.tv_mrp);
        tvStockCount = itemView.findViewById(R.id.tv_stock_left);
    }
}
