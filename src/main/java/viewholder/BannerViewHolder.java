package viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for the banner layouts (row_match_parent_banner, row_border_banner).
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {

    public final View bannerLayout;
    public final ImageView ivBanner;

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        bannerLayout = itemView.findViewById(R.id.banner_layout);
        ivBanner = itemView.findViewById(R.id.iv_banner);
    }
}
