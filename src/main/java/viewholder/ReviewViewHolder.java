package viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrorel.R;

/**
 * Row for a REVIEW container (row_brands_viewpager).
 */
public class ReviewViewHolder extends RecyclerView.ViewHolder {

    public final ImageView ivPrevious;
    public final ViewPager viewPager;
    public final ImageView ivNext;

    public ReviewViewHolder(@NonNull View itemView) {
        super(itemView);
        ivPrevious = itemView.findViewById(R.id.iv_arrow_left);
        viewPager = itemView.findViewById(R.id.vp_review);
        ivNext = itemView.findViewById(R.id.iv_arrow_right);
    }
}
