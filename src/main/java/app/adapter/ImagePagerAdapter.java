/*
 * Supplies ViewPager pages, one per image URL: each page inflates row_imagefullview, passes its
 * URL and TouchImageView to AppUtils.loadImage2, and adds itself to the container, so the page
 * view also serves as the key the pager tracks.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.zoomimage.TouchImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<String> imageUrls;
    public final LayoutInflater inflater;
    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container by hand below.
        View itemView = inflater.inflate(R.layout.row_imagefullview, container,
                false);
        TouchImageView imageView = itemView.findViewById(R.id.imageViewfull);
        AppUtils.loadImage2(context,imageUrls.get(position) ,imageView);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast needs row_imagefullview's root to be a LinearLayout; any other root throws
        // ClassCastException.
        container.removeView((LinearLayout) object);
    }
}
