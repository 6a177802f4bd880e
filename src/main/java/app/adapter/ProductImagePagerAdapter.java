/*
 * Pages through a product's image URLs in a ViewPager, building one page per URL when the pager
 * asks and removing it when the pager drops it. instantiateItem inflates a page, loads its image
 * and adds it to the container. On the first page only, it also shows the quality and additional
 * tags given to the constructor. Tapping any page hands the listener a ZoomImage that holds the
 * whole URL list and the tapped position. The returned page view is itself the key object that
 * isViewFromObject compares against.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalrorel.R;
import com.zalrorel.model.AdditionalTag;
import com.zalrorel.model.QualityTag;
import com.zalrorel.model.ZoomImage;

import java.util.ArrayList;
import java.util.List;

import app.ui.AppUtils;
import app.listener.ItemActionListener;

public class ProductImagePagerAdapter extends PagerAdapter {

    public final Context context;
    public final List<String> images;
    public final ItemActionListener listener;
    public final AdditionalTag additionalTag;
    public final QualityTag qualityTag;
    public final LayoutInflater inflater;

    public ProductImagePagerAdapter(Context context, List<String> images, AdditionalTag additionalTag, QualityTag qualityTag, ItemActionListener listener) {
        this.context = context;
        this.images = images;
        this.additionalTag = additionalTag;
        this.qualityTag = qualityTag;
        // The inflater is taken from the system service once and reused for every page.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    /**
     * The cast to ArrayList succeeds only if the list given to the constructor is an ArrayList.
     * The view argument is not used.
     */
    private void openZoomImage(int position, View view) {
        ZoomImage zoomImage = new ZoomImage();
        zoomImage.setImageList((ArrayList) images);
        zoomImage.setPosition(position);

        listener.onAction(R.id.img_product, zoomImage);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.row_productimage, container, false);
        ImageView img_product = view.findViewById(R.id.img_product);
        TextView quality_tag_text = view.findViewById(R.id.quality_tag_text);
        TextView tv_upper_text = view.findViewById(R.id.tv_upper_text);
        TextView tv_lower_text = view.findViewById(R.id.tv_lower_text);
        LinearLayout ll_quality_tag = view.findViewById(R.id.ll_quality_tag);
        LinearLayout ll_additional_tag = view.findViewById(R.id.ll_additional_tag);

        // Any failure while loading the image is swallowed, so the page is still added and tagged.
        try {
            {
                AppUtils.loadImage2(context, images.get(position), img_product);
            }
        } catch (Exception e) {

        }
        // The page must be added to the container before its view is returned as the page's key.
        container.addView(view);

        // Tags are only shown on the first image
        if (position == 0) {
            if (qualityTag != null) {
                // The quality badge appears only for the tag type PREMIUM, matched without regard
                // to case. Any other type, or no tag at all, hides the badge with GONE.
                if ("PREMIUM".equalsIgnoreCase(qualityTag.getTagType())) {
                    ll_quality_tag.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrHide(quality_tag_text, qualityTag.getTagText());

                } else {
                    ll_quality_tag.setVisibility(View.GONE);
                }
            } else {
                ll_quality_tag.setVisibility(View.GONE);
            }

            if (additionalTag != null) {
                ll_additional_tag.setVisibility(View.VISIBLE);
                AppUtils.setTextOrHide(tv_upper_text, additionalTag.getUpperText());
                AppUtils.setTextOrHide(tv_lower_text, additionalTag.getLowerText());

            } else {
                // INVISIBLE keeps the tag's space in the layout, unlike the GONE used for the
                // quality tag.
                ll_additional_tag.setVisibility(View.INVISIBLE);

            }
        } else {
            // Later pages keep the space of both tag areas but show neither.
            ll_quality_tag.setVisibility(View.INVISIBLE);
            ll_additional_tag.setVisibility(View.INVISIBLE);
        }

        // The lambda captures this page's position, so the zoom view opens at the tapped image.
        view.setOnClickListener(view1 -> {
            openZoomImage(position,view1);
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }
}
