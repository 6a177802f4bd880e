package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for CIRCULAR_3X2_STORE_UNITS (row_home_background_image_container).
 */
public class BackgroundContainerViewHolder extends RecyclerView.ViewHolder {

    public final ImageView ivBackground;
    public final TextView tvTitle;
    public final RecyclerView recyclerView;

    public BackgroundContainerViewHolder(@NonNull View itemView) {
        super(itemView);
        ivBackground = itemView.findViewById(R.id.iv_background);
        tvTitle = itemView.findViewById(R.id.tv_title);
        recyclerView = itemView.findViewById(R.id.rv_bg_image_unit);
    }
}
