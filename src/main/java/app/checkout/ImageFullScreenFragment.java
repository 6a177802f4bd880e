/*
 * Shows a full-screen, swipeable gallery of the images held in a static ZoomImage, opening at its
 * stored position, with page dots, previous and next arrows, a slide counter and a close control.
 * newInstance stores the data in the static field before the fragment exists, and onCreateView
 * then calls bindViews, which attaches the pager adapter and wires every listener. As pages
 * scroll, the counter text and the arrows' visibility are recomputed from the current position.
 * Each resume posts header settings and two other numbered events through EventBus.
 */
package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ImagePagerAdapter;

import com.zalrorel.R;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.ZoomImage;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ImageFullScreenFragment extends BaseFragment {


    public View rootView;
    /**
     * Static, so it is shared by every instance and holds whatever the last newInstance call
     * passed; it is not saved in a Bundle, and bindViews and the scroll listener both read it.
     */
    public static ZoomImage imageData;
    public ViewPager viewPager;
    public TextView slideNumberText;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView cancelButton;

    public static ZoomImage getImageData() {
        return imageData;
    }

    private void onCancelClick(View view) {
        activity.onBackPressed();
    }

    /**
     * Static accessors that take an instance, used by the anonymous page listener to reach this
     * fragment's views.
     */
    public static TextView getSlideNumberText(ImageFullScreenFragment another) {
        return another.slideNumberText;
    }

    public static ImageView getPreviousButton(ImageFullScreenFragment another) {
        return another.previousButton;
    }

    public static ImageView getNextButton(ImageFullScreenFragment another) {
        return another.nextButton;
    }

    /**
     * ViewPager clamps the index into range, so pressing previous on page 0 stays on page 0 and
     * next on the last page stays there.
     */
    private void onPreviousClick(View view) {
        int index = viewPager.getCurrentItem();
        viewPager.setCurrentItem(index - 1);
    }

    private void onNextClick(View view) {
        int index = viewPager.getCurrentItem();
        viewPager.setCurrentItem(index + 1);
    }

    /**
     * Data travels through the static field, not fragment arguments, so it must be passed here
     * before the fragment's view is created.
     */
    public static Fragment newInstance(ZoomImage data) {
        imageData = data;
        return new ImageFullScreenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_full_screen, container, false);
        // Assigned before bindViews because the pager adapter is built with this activity.
        activity = getLifecycleActivity();
        bindViews();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so the header state is restored each time this screen returns to
        // the foreground.
        EventBus.post(501, new HeaderData(true, "", false, false, false));
        EventBus.post(999, false);
        EventBus.post(5002, 107);
    }


    public final void bindViews() {
        viewPager = rootView.findViewById(R.id.viewpager_image_fullscreen);
        DotsIndicator dotsIndicator = rootView.findViewById(R.id.dots_indicator);
        // With null data or an empty list no adapter is attached and the dots are left unbound, so
        // the pager shows nothing.
        if (null != imageData && null != imageData.getImageList() && imageData.getImageList().size() > 0) {
            ImagePagerAdapter adapter = new ImagePagerAdapter(activity, imageData.getImageList());
            viewPager.setAdapter(adapter);
            // The starting page comes from the data; an index past the list is clamped by
            // ViewPager.
            viewPager.setCurrentItem(imageData.getPosition());
            dotsIndicator.setViewPager(viewPager);
        }

        previousButton = rootView.findViewById(R.id.img_previous_btn);
        nextButton = rootView.findViewById(R.id.img_next_btn);
        slideNumberText = rootView.findViewById(R.id.txt_slide_no);
        // The listener is added even when no adapter was set; it only fires once pages exist.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on each scroll frame, and the counter is 1-based: position 2 in a list of 5
                // shows "3/5".
                getSlideNumberText(ImageFullScreenFragment.this).setText((position + 1) + "/" + getImageData().getImageList().size());
                getPreviousButton(ImageFullScreenFragment.this).setVisibility(View.VISIBLE);
                getNextButton(ImageFullScreenFragment.this).setVisibility(View.VISIBLE);
                // Both arrows are shown first, then hidden at the ends; with a single image
                // position 0 is both first and last, so both are hidden. INVISIBLE keeps their
                // layout space.
                if (position == 0) {
                    getPreviousButton(ImageFullScreenFragment.this).setVisibility(View.INVISIBLE);
                }
                if ((position + 1) == getImageData().getImageList().size()) {
                    getNextButton(ImageFullScreenFragment.this).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        previousButton = rootView.findViewById(R.id.img_previous_btn);
        // Arrow clicks step the pager one page, and cancel goes back through the host activity.
        previousButton.setOnClickListener(v -> onPreviousClick(v));
        nextButton = rootView.findViewById(R.id.img_next_btn);
        nextButton.setOnClickListener(v -> onNextClick(v));
        cancelButton = rootView.findViewById(R.id.img_cancel);
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

}
