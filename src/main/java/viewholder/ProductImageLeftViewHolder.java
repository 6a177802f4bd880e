package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for PRODUCT_FEATURE_IMAGE_ON_LEFT (row_productfeature_image_on_left).
 */
public class ProductImageLeftViewHolder extends RecyclerView.ViewHolder {

    public final ImageView ivImage;
    public final TextView tvTitle;
    public final TextView tvDescription;

    public ProductImageLeftViewHolder(@NonNull View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvDescription = itemView.findViewById(R.id.tv_description);
    }
}
