package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for BRAND_SHOWCASE_LAYOUT (row_home_brands).
 */
public class BrandsViewHolder extends RecyclerView.ViewHolder {

    public final ImageView ivBackground;
    public final TextView tvTitle;
    public final RecyclerView recyclerView;

    public BrandsViewHolder(@NonNull View itemView) {
        super(itemView);
        ivBackground = itemView.findViewById(R.id.iv_background);
        tvTitle = itemView.findViewById(R.id.tv_title);
        recyclerView = itemView.findViewById(R.id.rv_container);
    }
}
