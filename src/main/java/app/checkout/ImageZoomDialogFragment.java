/*
 * Shows a set of images full screen in a dialog, paged with a ViewPager and stepped with previous
 * and next buttons, starting at the position stored with the images. newInstance keeps the
 * ZoomImage in a static field, which bindViews and the page listener read. bindViews sets the
 * adapter, jumps to the start position and wires the listener and buttons; onResume then sizes the
 * dialog window to the full width.
 */
package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.zalrorel.R;
import com.zalrorel.model.ZoomImage;

import app.adapter.ImagePagerAdapter;

public class ImageZoomDialogFragment extends DialogFragment {
    public View rootView;
    /**
     * Static, so every instance shows the data from the last newInstance call.
     */
    public static ZoomImage zoomImage;
    public ViewPager viewPager;
    public ImageView previousButton, nextButton;
    public TextView slideNumberText;
    public ImagePagerAdapter imagePagerAdapter;

    public static ImageZoomDialogFragment newInstance(ZoomImage data){
        zoomImage = data;

        return new ImageZoomDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_full_screen_dialog, container, false);
        bindViews();
        return rootView;
    }

    public final void bindViews() {
        viewPager = rootView.findViewById(R.id.viewpager_image_fullscreen);

        // The adapter is set only when there is at least one image; otherwise the pager stays
        // empty.
        if (zoomImage != null && zoomImage.getImageList() != null && zoomImage.getImageList().size() > 0){

            if (getActivity() != null){
                imagePagerAdapter = new ImagePagerAdapter(getActivity(),zoomImage.getImageList());
            }

            viewPager.setAdapter(imagePagerAdapter);
        }

        previousButton = rootView.findViewById(R.id.img_previous_btn);
        nextButton = rootView.findViewById(R.id.img_next_btn);
        slideNumberText = rootView.findViewById(R.id.txt_slide_no);
        // zoomImage is null when the system restores this dialog in a new process.
        if (zoomImage != null) viewPager.setCurrentItem(zoomImage.getPosition());

        // The counter and button visibility are updated as pages move, not when a page is
        // selected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // One-based position over the list size, so position 0 of 5 shows 1/5.
                slideNumberText.setText(String.valueOf(position+1) + "/" + getZoomImage().getImageList().size());
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                if (position == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                }
                // With a single image both buttons are hidden, since position 0 is also the last.
                if(position+1 == getZoomImage().getImageList().size()){
                    nextButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The same two views are looked up again and given their click handlers.
        previousButton = rootView.findViewById(R.id.img_previous_btn);
        previousButton.setOnClickListener(v -> {
            goToPreviousPage(v);
        });

        nextButton = rootView.findViewById(R.id.img_next_btn);
        nextButton.setOnClickListener(v -> {
            goToNextPage(v);
        });

        ImageView cancelButton = rootView.findViewById(R.id.img_cancel);
        cancelButton.setOnClickListener(v->{
            dismissDialog(v);
        });
    }

    private void goToNextPage(View view) {
        int currentPosition = viewPager.getCurrentItem();
        // Stepping past either end is left to ViewPager, which clamps the index to the adapter's
        // range.
        viewPager.setCurrentItem(currentPosition + 1);

    }

    private void goToPreviousPage(View view){
        int currentPosition = viewPager.getCurrentItem();
        viewPager.setCurrentItem(currentPosition-1);

    }

    private void dismissDialog(View view){
        // Guarded because getDialog returns null when the fragment is not shown as a dialog.
        if (getDialog() != null){
            getDialog().dismiss();
        }
    }

    public static ZoomImage getZoomImage(){
        return zoomImage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the window is full width and as tall as its content; it needs
        // the dialog's window, which exists only once the dialog has been created.
        if (getDialog() != null && getDialog().getWindow() != null){
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }
}
