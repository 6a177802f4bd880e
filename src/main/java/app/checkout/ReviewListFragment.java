/*
 * Shows a product's reviews in a two-page pager, with a spinner that chooses between top and
 * recent reviews. A spinner selection calls loadReviews, which clears that kind's list and sends a
 * request through TransportManager with request type 6 (top) or 7 (recent). onSuccessResponse
 * tells the two by that type, appends the returned reviews to the matching list and hands the
 * whole list to the matching child fragment. The static product field is shared across instances,
 * and onResume points it back at this instance's own product before anything reads it.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.ReviewData;
import com.zalrorel.model.ReviewRequest;
import com.zalrorel.model.ReviewResultData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.List;

import app.dialog.DialogUtils;
import app.listener.ItemActionListener;

/**
 * The network results come back through the EventListener callbacks onSuccessResponse and
 * onFailureResponse.
 */
public class ReviewListFragment  extends BaseFragment implements EventListener, ItemActionListener {


    public View rootView;
    public Activity activity;
    public Spinner reviewTypeSpinner;
    public ViewPager viewPager;
    public ImageView star1,star2,star3,star4,star5;
    public ImageView productImage;
    /**
     * Static, so it holds the product of whichever instance last resumed or was created.
     */
    public static AllProductData product;
    /**
     * Set only by newInstance, so a fragment built any other way keeps this null and onResume
     * leaves the static product as it was.
     */
    private AllProductData ownProduct;
    /**
     * Page 0 of the pager and the receiver of type 6 results.
     */
    public TopReviewFragment topReviewsFragment;
    /**
     * Page 1 of the pager and the receiver of type 7 results.
     */
    public TopReviewFragment2 recentReviewsFragment;
    public TextView reviewTextView,reviewCountView;
    public ReviewPagerAdapter adapter;
    /**
     * Updated only by the page change listener added in setupViewPager.
     */
    public int currentPage = 0;
    /**
     * Collects every page of top reviews received since the last loadReviews(0), which sets it
     * back to null; each success response appends to it.
     */
    public ArrayList<ReviewData> topReviews;
    /**
     * Collects recent reviews in the same way, reset by loadReviews with any index other than 0.
     */
    public ArrayList<ReviewData> recentReviews;

    /**
     * In the shown code this is the only caller of loadReviews, so the spinner's selection
     * listener drives every review request.
     */
    public static void onReviewTypeChanged(ReviewListFragment fragment, int position) {
        fragment.loadReviews(position) ;
    }
    /**
     * Returns true in every case, which consumes the touch so the pager's own swipe handling never
     * runs. Pages change only through setCurrentItem in loadReviews.
     */
    private boolean onPagerTouch(View view, MotionEvent event) {
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                viewPager.setCurrentItem(-1, false);
                return true;
            }
            if (viewPager.getCurrentItem() == 1) {
                viewPager.setCurrentItem(1, false);

                return true;
            }
            if (viewPager.getCurrentItem() == 2) {
                viewPager.setCurrentItem(2, false);
            }
        }
        return true;
    }

    /**
     * Stores the product both in the shared static field and on the instance. That way onResume
     * can restore the static field when several instances exist.
     */
    public static ReviewListFragment newInstance(AllProductData _product) {
        product = _product;
        ReviewListFragment fragment = new ReviewListFragment();
        fragment.ownProduct = _product;
        return fragment;
    }


    // Rounds the rating to the nearest half star and fills the five star views.
    public final void setRatingStars(double rating) {

        // A rating of exactly 0 leaves the stars unchanged.
        if(rating ==0)
            return;
        // Doubling before rounding snaps to halves. For example, 3.7 becomes 7.4, rounds to 7 and
        // halves to 3.5: three full stars, a half star, then a white star. A value that rounds to
        // 0, such as 0.2, or to more than 5, such as 5.3 (which becomes 5.5), matches no branch
        // and leaves the stars as they were.
        long rounded = Math.round(rating * 2);

        double rounded_1 = rounded;
        rating = rounded_1 / 2;

        // The exact double comparisons are sound because every whole number divided by 2 is stored
        // exactly.
        if (rating == 0.5) {
            star1.setBackgroundResource(R.drawable.ic_halfstar);
            star2.setBackgroundResource(R.drawable.ic_white_star);
            star3.setBackgroundResource(R.drawable.ic_white_star);
            star4.setBackgroundResource(R.drawable.ic_white_star);
            star5.setBackgroundResource(R.drawable.ic_white_star);
            return;
        }
        if (rating == 1.0) {
            star1.setBackgroundResource(R.drawable.ic_yellowstar);
            star2.setBackgroundResource(R.drawable.ic_white_star);
            star3.setBackgroundResource(R.drawable.ic_white_star);
            star4.setBackgroundResource(R.drawable.ic_white_star);
            star5.setBackgroundResource(R.drawable.ic_white_star);
            return;
        }
        if (rating == 1.5) {
            star1.setBackgroundResource(R.drawable.ic_yellowstar);
            star2.setBackgroundResource(R.drawable.ic_halfstar);
            star3.setBackgroundResource(R.drawable.ic_white_star);
            star4.setBackgroundResource(R.drawable.ic_white_star);
            star5.setBackgroundResource(R.drawable.ic_white_star);
            return;
        }
        if (rating == 2.0) {
            star1.setBackgroundResource(R.drawable.ic_yellowstar);
            star2.setBackgroundResource(R.drawable.ic_yellowstar);
            star3.setBackgroundResource(R.drawable.ic_white_star);
            star4.setBackgroundResource(R.drawable.ic_white_star);
            star5.setBackgroundResource(R.drawable.ic_white_star);
            return;
        }
        if (rating == 2.5) {
            star1.setBackgroundResource(R.drawable.ic_yellowstar);
            star2.setBackgroundResource(R.drawable.ic_yellowstar);
            star3.setBackgroundResource(R.drawable.ic_halfstar);
            star4.setBackgroundResource(R.drawable.ic_white_star);
            star5.setBackgroundResource(R.drawable.ic_white_star);
            return;
        }
        if (rating == 3.0) {
            star1.setBackgroundResource(R.drawable.ic_yellowstar);
            star2.setBackgroundResource(R.drawable.ic_yellowstar);
            star3.setBackgroundResource(R.drawable.ic_yellowstar);
            star4.setBackgroundResource(R.drawable.ic_white_star);
            star5.setBackgroundResource(R.drawable.ic_white_star);
            return;
        }
        if (rating == 3.5) {
            star1.setBackgroundResource(R.drawable.ic_yellowstar);
            star2.setBackgroundResource(R.drawable.ic_yellowstar);
            star3.setBackgroundResource(R.drawable.ic_yellowstar);
            star4.setBackgroundResource(R.drawable.ic_halfstar);
            star5.setBackgroundResource(R.drawable.ic_white_star);
            return;
        }
        if (rating == 4.0) {
            star1.setBackgroundResource(R.drawable.ic_yellowstar);
            star2.setBackgroundResource(R.drawable.ic_yellowstar);
            star3.setBackgroundResource(R.drawable.ic_yellowstar);
            star4.setBackgroundResource(R.drawable.ic_yellowstar);
            star5.setBackgroundResource(R.drawable.ic_white_star);
            return;
        }
        if (rating == 4.5) {
            star1.setBackgroundResource(R.drawable.ic_yellowstar);
            star2.setBackgroundResource(R.drawable.ic_yellowstar);
            star3.setBackgroundResource(R.drawable.ic_yellowstar);
            star4.setBackgroundResource(R.drawable.ic_yellowstar);
            star5.setBackgroundResource(R.drawable.ic_halfstar);
            return;
        }
        if (rating == 5.0) {
            star1.setBackgroundResource(R.drawable.ic_yellowstar);
            star2.setBackgroundResource(R.drawable.ic_yellowstar);
            star3.setBackgroundResource(R.drawable.ic_yellowstar);
            star4.setBackgroundResource(R.drawable.ic_yellowstar);
            star5.setBackgroundResource(R.drawable.ic_yellowstar);
            return;
        }

    }

    /**
     * Needs rootView and activity to be set first, which onCreateView does before calling it.
     */
    public final void bindViews()
    {
        viewPager = rootView.findViewById(R.id.viewpager);
        reviewCountView=rootView.findViewById(R.id.reviewCount);
        reviewTextView=rootView.findViewById(R.id.reviewTextproduct);
        reviewTypeSpinner=rootView.findViewById(R.id.sp_reviewtype);
        star1=rootView.findViewById(R.id.iv_star1);
        star2=rootView.findViewById(R.id.iv_star2);
        star3=rootView.findViewById(R.id.iv_star3);
        star4=rootView.findViewById(R.id.iv_star4);
        star5=rootView.findViewById(R.id.iv_star5);
        productImage = rootView.findViewById(R.id.img_product);

        // Spinner positions must match loadReviews: position 0 loads top reviews, and any other
        // position loads recent reviews.
        List<String> categories = new ArrayList<String>();
        categories.add(0, "Top Review");
        categories.add(1, "Recent Review");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, R.layout.row_spinner, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reviewTypeSpinner.setAdapter(dataAdapter);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating and binding must come before setupViewPager, because it uses the viewPager
        // field found by bindViews.
        rootView = inflater.inflate(R.layout.fragment_review_list, container, false);
        activity = getLifecycleActivity();
        bindViews();
        setupViewPager(viewPager);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Several instances share the static product. Restoring it here makes the title, the image
        // and later requests use the product of the fragment now on screen.
        if (ownProduct != null) {
            product = ownProduct;
        }
        // Sends the product title in the header data, or an empty string when no product is set.
        hostCallback.onEvent(501, new HeaderData(false, product != null ? product.getTitle() : "",false,true,true));
        hostCallback.onEvent(20002, this);
        hostCallback.onEvent(999,Boolean.FALSE);
        hostCallback.onEvent(5002,110);

        if(product!=null){
            AppUtils.loadImage2(activity,product.getIconUrl(),productImage);
        }
        // The listener is attached on every resume. Each selection it reports starts a fresh
        // first-page load for that review type.
        reviewTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onReviewTypeChanged(ReviewListFragment.this, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        try {
            viewPager.setOnTouchListener((view, motionEvent) -> {
                return onPagerTouch(view, motionEvent);
            });
        } catch (Exception e) {
        }



    }


    @Override
    public void onItemAction(int eventId, Object data) {
    }

    @Override
    public void onSuccessResponse(RequestObject req, Result result) {
        // Only request types 6 and 7 are handled, matching the codes built in loadReviews. Any
        // other type is ignored.
        switch (req.getReqType()) {


            case 6: {
                ReviewResultData reviewResultData=(ReviewResultData)result.getData();
                int code=result.getCode();

                // A response whose code is not 200 changes nothing, not even the rating display.
                if(code==200) {
                    if (topReviews == null) {
                        topReviews = new ArrayList<>();
                    }
                    // The new page is added to what was already collected, and the child receives
                    // the whole list. An empty or null page leaves the list as it was but sets the
                    // child's loading flag to true, and a non-empty page sets it to false.
                    ArrayList<ReviewData> reviewDataList = (ArrayList<ReviewData>) reviewResultData.getReviewDataList();
                    if (reviewDataList != null)
                        topReviews.addAll(reviewDataList);
                    topReviewsFragment.showReviews(topReviews,product.getListingId());
                    if (reviewDataList==null || reviewDataList.size()==0)
                        topReviewsFragment.loading = true;
                    else
                        topReviewsFragment.loading = false;
                    try {
                        // The stars show the rating rounded to halves, while the text below shows
                        // the raw value as returned. A rating of 3.7 shows as three and a half
                        // stars next to "3.7".
                        setRatingStars(reviewResultData.getRatingStar());
                    } catch (Exception ex) {
                    }
                    reviewTextView.setText(String.valueOf(reviewResultData.getRatingStar()));
                    // Wraps the count in brackets, so a count of 12 shows as "(12)".
                    reviewCountView.setText("("+String.valueOf(reviewResultData.getReviewCount() + ")"));
                }
            }
            break;
            case 7: {
                ReviewResultData reviewResultData=(ReviewResultData)result.getData();
                int code=result.getCode();
                if(code==200) {
                    if (recentReviews == null) {
                        recentReviews = new ArrayList<>();
                    }
                    // Same append-and-flag handling as the top reviews, but it sets the recent
                    // fragment's loadingMore flag. The rating display is not updated here.
                    ArrayList<ReviewData> reviewDataList = (ArrayList<ReviewData>) reviewResultData.getReviewDataList();
                    if (reviewDataList != null)
                        recentReviews.addAll(reviewDataList);
                    recentReviewsFragment.showReviews(recentReviews,product.getListingId());

                    if (reviewDataList==null || reviewDataList.size()==0)
                        recentReviewsFragment.loadingMore = true;
                    else
                        recentReviewsFragment.loadingMore = false;

                }
            }
            break;
        }

    }

    @Override
    public void onFailureResponse(RequestObject req, Object result) {
        // Hides any progress dialog and shows the error. The result must be an ErrorData, or the
        // cast fails.
        DialogUtils.hideProgressDialog();
        ErrorData err = (ErrorData) result;
        showErrorMessage(err);
    }

    public final void setupViewPager(ViewPager mViewPager) {
        // The null checks create and register each child fragment once per instance, even if the
        // view is built again. Registration order sets the page indexes: top reviews at 0, recent
        // reviews at 1.
        if (adapter == null) {
            adapter = new ReviewPagerAdapter(getChildFragmentManager());

        }
        if (topReviewsFragment == null) {
            topReviewsFragment = new TopReviewFragment();
            adapter.addFragment(topReviewsFragment, "Top Reviews");
        }
        if (recentReviewsFragment == null) {
            recentReviewsFragment = new TopReviewFragment2();
            adapter.addFragment(recentReviewsFragment, "Recent Reviews");
        }

        mViewPager.setAdapter(adapter);

        // Records the selected page index in currentPage.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Index 0 requests top reviews, and any other index requests recent reviews. Both requests
     * start at offset 0 after clearing the matching list, so the next success response rebuilds
     * the list from the first page. The product id is set only when the product and its listing id
     * are present.
     */
    public final void loadReviews(int index) {

        ReviewRequest reviewRequest=new ReviewRequest();
        RequestObject reqObj;

        if(index==0) {
            topReviews=null;
            reviewRequest.setOffset(0);
            if(product!=null && product.getListingId()!=null){
                reviewRequest.setProductId(product.getListingId());
            }
            reviewRequest.setReviewType("top_review");
            viewPager.setCurrentItem(0, false);
            // Type 6 is the key onSuccessResponse uses to send this response to the top reviews
            // page.
            reqObj= new RequestObject(6, reviewRequest, activity, "getAllReviews");
            TransportManager.getInstance().passData(reqObj);

        } else {
            recentReviews=null;
            reviewRequest.setOffset(0);
            if(product!=null && product.getListingId()!=null){
                reviewRequest.setProductId(product.getListingId());
            }
            reviewRequest.setReviewType("recent_review");
            // Type 7 sends this response to the recent reviews page.
            reqObj= new RequestObject(7 , reviewRequest, activity, "getAllReviews");
            TransportManager.getInstance().passData(reqObj);
            viewPager.setCurrentItem(1, false);
        }

    }

    /**
     * Holds the pager's fragments and their titles in two parallel lists kept in step by
     * addFragment. The count comes from the fragment list, so each position has both a fragment
     * and a title.
     */
    public class ReviewPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public ReviewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Each call appends a new page at the end, so the call order sets the page index.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Empty, so events passed to this fragment through passData are ignored.
     */
    @Override
    public void passData(int event, Object data) {
    }
}
