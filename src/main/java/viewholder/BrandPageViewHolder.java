package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for BRAND_PAGE_IMAGE_ON_LEFT / _RIGHT (row_brands_left_image_details, row_brands_right_image_details).
 */
public class BrandPageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView ivImage;
    public final TextView tvTitle;
    public final TextView tvDescription;

    public BrandPageViewHolder(@NonNull View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvDescription = itemView.findViewById(R.id.tv_description);
    }
}
