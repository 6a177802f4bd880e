package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Flash sale product unit, layout type 201 (row_homeflashsale).
 */
public class FlashSaleViewHolder2 extends RecyclerView.ViewHolder {

    public final View layout;
    public final ImageView flashSaleImageIcon;
    public final View aboutComponentUnitLayout2;
    public final TextView discountText;
    public final TextView newPrice;
    public final TextView price;
    public final TextView ratingTxt;

    public FlashSaleViewHolder2(@NonNull View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.ll_flash_sale);
        flashSaleImageIcon = itemView.findViewById(R.id.iv_flash_sale);
        aboutComponentUnitLayout2 = itemView.findViewById(R.id.ll_off_layout);
        discountText = itemView.findViewById(R.id.tv_off_text);
        newPrice = itemView.findViewById(R.id.price);
        price = itemView.findViewById(R.id.tv_regular_price);
        ratingTxt = itemView.findViewById(R.id.tv_rating);
    }
}
