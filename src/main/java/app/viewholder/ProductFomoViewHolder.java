package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * FOMO product unit, layout type 205 (row_product_fomo).
 */
public class ProductFomoViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final TextView titleText;
    public final TextView price;
    public final TextView actualPrice;
    public final TextView stockCount;

    public ProductFomoViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_product);
        titleText = itemView.findViewById(R.id.tv_product_name);
        price = itemView.findViewById(R.id.tv_buyer_price);
        actualPrice = itemView.findViewById(R.id.tv_mrp);
        stockCount = itemView.findViewById(R.id.tv_stock_left);
    }
}
