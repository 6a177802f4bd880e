package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for PRODUCT_FEATURE_IMAGE_ON_RIGHT (row_productfeature_image_on_right).
 */
public class ProductImageRightViewHolder extends RecyclerView.ViewHolder {

    public final ImageView ivImage;
    public final TextView tvTitle;
    public final TextView tvDescription;

    public ProductImageRightViewHolder(@NonNull View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvDescription = itemView.findViewById(R.id.tv_description);
    }
}
