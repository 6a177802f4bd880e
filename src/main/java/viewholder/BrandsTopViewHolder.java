package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for BRANDS_TOP_SECTION (row_brands_top_section).
 */
public class BrandsTopViewHolder extends RecyclerView.ViewHolder {

    public final ImageView ivImage;
    public final TextView tvTitle;

    public BrandsTopViewHolder(@NonNull View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }
}
