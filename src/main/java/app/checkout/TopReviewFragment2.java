/*
 * Shows a product's reviews in a list and asks for more when the user scrolls near the end. Data
 * enters through showReviews, which stores the reviews and product id. It creates ReviewAdapter2
 * on the first call after each resume and updates that adapter on later calls. A downward scroll
 * within ten items of the end sends a getAllReviews request, type 7, using the current review
 * count as offset. Taps on a review image or product icon open image zoom or product detail
 * through the host. onSuccessResponse handles types 5 and 8; a type 8 reply triggers a type 5
 * request for the review's product.
 */
package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.ReviewData;
import com.zalrorel.model.ReviewRequest;
import com.zalrorel.model.ReviewResultData;
import com.zalrorel.model.ZoomImage;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ReviewAdapter2;

import app.dialog.DialogUtils;

import app.listener.ItemActionListener;

public class TopReviewFragment2 extends BaseFragment implements EventListener, ItemActionListener {

    public RecyclerView reviewList;
    public ReviewAdapter2 reviewAdapter;
    public List<ReviewData> reviews ;
    public Long productId ;
    public LinearLayoutManager layoutManager;
    /**
     * Set to true when a load-more request is sent, so further scroll events return early instead
     * of sending another request.
     */
    public boolean loadingMore=false ;
    public ProgressBar progressBar ;


    /**
     * A null or empty list changes nothing. Otherwise the whole list replaces the stored one
     * rather than being appended, and the list and product id are kept for loadMoreReviews.
     */
    public void showReviews(ArrayList<ReviewData> reviews , Long productId){
        if(reviews != null && reviews.size()>0){
            this.reviews = reviews ;
            this.productId = productId ;

            if(reviewAdapter == null){
                progressBar.setVisibility(View.GONE);
                reviewList.setLayoutManager(layoutManager);
                reviewAdapter=new ReviewAdapter2(activity,reviews,this);
                reviewList.setAdapter(reviewAdapter);
            }
            else{
                progressBar.setVisibility(View.GONE);
                reviewAdapter.setReviews(reviews);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the adapter makes the next showReviews build a fresh ReviewAdapter2 and
        // reattach the layout manager.
        reviewAdapter=null;
    }

    /**
     * Messages from the host are ignored by this fragment.
     */
    @Override
    public void passData(int reqId, Object obj) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_top_review,container,false);
        reviewList=rootView.findViewById(R.id.my_review);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        reviewList.setLayoutManager(layoutManager);
        reviewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling (dy > 0) can start a load.
                if (dy > 0) {

                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int total = layoutManager.getItemCount();

                    // Returns while more than ten items lie past the last fully visible one.
                    // Example: with 30 items and position 15 fully visible, 29 > 25 returns. At
                    // position 19, 29 > 29 is false, so loading starts.
                    if ((total - 1) > (lastVisibleItem + 10)) {
                        return;
                    }

                    if (loadingMore) {
                        return;
                    }
                    loadingMore = true;
                    loadMoreReviews();
                }
            }
        });
        return rootView;
    }

    /**
     * Offset is the number of reviews already held; for example, 20 reviews give offset 20.
     * showReviews must have set reviews and productId before this runs.
     */
    private void loadMoreReviews() {

            ReviewRequest reviewRequest = new ReviewRequest();
            reviewRequest.setOffset(reviews.size());
            reviewRequest.setProductId(productId);
            reviewRequest.setReviewType("recent_review");
            progressBar.setVisibility(View.VISIBLE);
            RequestObject requestObject = new RequestObject(7, reviewRequest, activity,"getAllReviews");
            TransportManager.getInstance().passData(requestObject);



    }


    @Override
    public void onItemAction(int actionId, Object obj) {

        switch (actionId) {
            // An image tap opens fragment 109 with the ZoomImage. A product icon tap opens 112
            // with an AllProductData built from the review's product id, fixed listing and flow
            // types, and an empty title.
            case R.id.image: {
                ZoomImage zoomImage = (ZoomImage) obj;
                listener.openFragment(109,zoomImage);
                break;
            }
            case R.id.img_product_icon:{
                ReviewData reviewData = (ReviewData) obj;
                AllProductData productData = new AllProductData();
                productData.setListingId(reviewData.getProductId());
                productData.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
                productData.setTitle("");
                productData.setProductDetailFlowType("NORMAL_FLOW");
                listener.openFragment(112,productData );

            }
        }

    }

    @Override
    public void onSuccessResponse(RequestObject reqObj, Result result) {

        int reqType = reqObj.getReqType();

       if (reqType == 5) {
            DialogUtils.dismissProgress();
            if (result.getCode() == 200) {
                // the result is only cast here, nothing is shown from it
                ReviewResultData reviewResultData = (ReviewResultData) result.getData();
            }
        }
       else if (reqType == 8) {
            // A 200 reply of type 8 leads to a new type 5 request keyed by that review's product
            // id, so the reviews are fetched once more.
            DialogUtils.dismissProgress();
            if (result.getCode() == 200) {

                ReviewData reviewData = (ReviewData) result.getData();
                RequestObject reqObject;
                reqObject = new RequestObject(5, reviewData.getProductId(), activity,"getAllReviews");
                TransportManager.getInstance().passData(reqObject);
            }
        }

        // Runs for every reply type, including type 7.
        DialogUtils.dismissProgress();
    }


    @Override
    public void onFailureResponse(RequestObject requestObject, Object object) {
        // The failure payload is cast to ErrorData and shown, whichever request failed.
        DialogUtils.dismissProgress();
        showErrorMessage((ErrorData) object);

    }
}
