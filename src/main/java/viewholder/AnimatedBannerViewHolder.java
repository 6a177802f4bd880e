package viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrorel.R;

/**
 * Row for ANIMATED_HORIZONTAL_BANNER (row_animated_horizontal_banner).
 */
public class AnimatedBannerViewHolder extends RecyclerView.ViewHolder {

    public final LottieAnimationView animationView;

    public AnimatedBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        animationView = itemView.findViewById(R.id.animationView);
    }
}
