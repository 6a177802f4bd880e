package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Horizontal product listing unit, layout types 200 and 300 (row_horizontal_productlisting, row_horizontal_productlisting_3_1).
 */
public class ProductListingViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final TextView price;
    public final TextView mrp;
    public final TextView descriptionText;
    public final View additionalLayout;
    public final TextView additionalInfoText;
    public final TextView ratingBar;

    public ProductListingViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_product);
        price = itemView.findViewById(R.id.price);
        mrp = itemView.findViewById(R.id.marketprice);
        descriptionText = itemView.findViewById(R.id.tv_desc);
        additionalLayout = itemView.findViewById(R.id.ll_additional_info);
        additionalInfoText = itemView.findViewById(R.id.txt_additional_info);
        ratingBar = itemView.findViewById(R.id.tv_rating);
    }
}
