package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for NEW_ARRIVAL_TRENDING_TOP_BANNER (row_new_arrival).
 */
public class NewArrivalViewHolder extends RecyclerView.ViewHolder {

    public final View bannerLayout;
    public final ImageView ivBanner;
    public final TextView tvPromoSmallText;
    public final TextView tvPromoBigText;
    public final TextView tvImageButtonText;

    public NewArrivalViewHolder(@NonNull View itemView) {
        super(itemView);
        bannerLayout = itemView.findViewById(R.id.banner_layout);
        ivBanner = itemView.findViewById(R.id.iv_banner);
        tvPromoSmallText = itemView.findViewById(R.id.tv_promo_small);
        tvPromoBigText = itemView.findViewById(R.id.tv_promo_big);
        tvImageButtonText = itemView.findViewById(R.id.tv_image_button_text);
    }
}
