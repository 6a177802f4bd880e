/*
 * Supplies review pages to a ViewPager: instantiateItem inflates a fresh page for a position,
 * fills it from the ReviewData at that index and adds it to the container, and destroyItem removes
 * it again. The page view itself serves as the key object that isViewFromObject compares against.
 * getItemPosition marks every page as changed, so a data refresh rebuilds all of them.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.ReviewData;

import java.util.ArrayList;

public class ReviewPagerAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<ReviewData> reviews;
    /**
     * Fetched once from the system service in the constructor and reused for every page.
     */
    public final LayoutInflater inflater;

    public ReviewPagerAdapter(
            Context context,
            ArrayList<ReviewData> reviews) {

        this.context = context;
        this.reviews = reviews;

        inflater = (LayoutInflater)
                context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return reviews != null ? reviews.size() : 0;
    }

    @Override
    public boolean isViewFromObject(
            @NonNull View view,
            @NonNull Object object) {

        // instantiateItem returns the view as its key, so a page matches only its own view.
        return view.equals(object);
    }
    @Override
    public int getItemPosition(@NonNull Object object) {

        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
        // so edits to reviews appear without tracking positions.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(
            @NonNull ViewGroup container,
            int position) {

        View view =
                inflater.inflate(
                        R.layout.row_brands_review,
                        container,
                        false
                );

        TextView txtReview =
                view.findViewById(R.id.tv_review_text);

        ImageView ivIcon =
                view.findViewById(R.id.iv_icon);

        TextView tvUserName =
                view.findViewById(R.id.tv_user_name);

        RatingBar ratingBar =
                view.findViewById(R.id.ratingBar);

        ReviewData review =
                reviews.get(position);

        // The closing quotation mark is appended before urlDecode, so it is decoded together with
        // the review text; the opening mark is added after decoding.
        txtReview.setText(
                " \u201c " +
                        AppUtils.urlDecode(
                                review.getReviewText()
                                        + " \u201d "
                        )
        );

        AppUtils.setTextOrHide(
                tvUserName,
                review.getReviewerName()
        );

        AppUtils.loadImage2(
                context,
                review.getReviewerIconURL(),
                ivIcon
        );

        // A null rating leaves the bar at the layout default, which always applies because each
        // page is freshly inflated.
        if (review.getRatingStar() != null) {

            ratingBar.setRating(
                    (float) review.getRatingStar().doubleValue()
            );
        }

        // The page must be added here; destroyItem undoes exactly this step.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(
            @NonNull ViewGroup container,
            int position,
            @NonNull Object object) {

        container.removeView((View) object);
    }
}
