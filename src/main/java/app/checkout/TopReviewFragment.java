/*
 * Shows a product's top reviews in a RecyclerView, opens zoomed images or product pages when items
 * are tapped, and requests more reviews as the user scrolls. Reviews reach the list only through
 * showReviews, which stores the list and product id and creates the adapter on first use, then
 * updates it. The scroll listener sends a top_review request offset by the number of reviews held.
 * Taps reported by the adapter through onItemAction are forwarded on EventBus. Server replies of
 * types 8 and 5 are handled in onSuccessResponse.
 */
package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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

import app.listener.ItemActionListener;

import app.dialog.DialogUtils;

public class TopReviewFragment extends BaseFragment implements ItemActionListener, EventListener {


    public RecyclerView reviewRecycler;
    public LinearLayoutManager layoutManager;
    public ReviewAdapter2 adapter;
    public List<ReviewData> reviews;
    public Long productId;
    public ProgressBar progressBar;
    /**
     * Set when a page request goes out. While it is true, scrolling sends no further request.
     */
    public boolean loading = false;

    public TopReviewFragment() {
        // Required empty public constructor
    }


    @Override
    public void passData(int type, Object obj) {

    }

    @Override
    public void onItemAction(int itemId, Object obj) {

        // An image tap carries a ZoomImage, which is forwarded unchanged under EventBus code 109.
        if (itemId == R.id.image) {
            ZoomImage imagedata=(ZoomImage)obj;
            EventBus.sendWithData(109,imagedata);
        } else if (itemId == R.id.img_product_icon) {
            // A product icon tap builds a product-detail listing for the review's product id with
            // an empty title and sends it under code 112.
            ReviewData reviewData = (ReviewData) obj;
            AllProductData allProductData = new AllProductData();
            allProductData.setListingId(reviewData.getProductId());
            allProductData.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
            allProductData.setTitle("");
            allProductData.setProductDetailFlowType("NORMAL_FLOW");
            EventBus.sendWithData(112, allProductData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_top_review, container, false);
        reviewRecycler = view.findViewById(R.id.my_review);
        progressBar=(ProgressBar)view.findViewById(R.id.progressBar);
        // Hidden until a page request shows it; showReviews hides it again.
        progressBar.setVisibility(View.GONE);



        // Kept in a field so the scroll listener and showReviews use the same layout manager.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        reviewRecycler.setLayoutManager(layoutManager);

        reviewRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int pageSize = layoutManager.getItemCount();
                    // Allows ten rows of slack. With 30 reviews, pageSize - 1 is 29, so a page is
                    // requested once the last fully visible position reaches 19.
                    if (pageSize - 1 <= lastPosition + (10) && !loading)
                        loadNextPage();
                }
            }

            public final void loadNextPage() {
                loading = true;
                ReviewRequest reviewRequest = new ReviewRequest();
                // Requires showReviews to have run first, since both the offset and the product id
                // come from what it stored.
                reviewRequest.setOffset(reviews.size());
                reviewRequest.setProductId(productId);
                reviewRequest.setReviewType("top_review");
                progressBar.setVisibility(View.VISIBLE);
                RequestObject reviewObject = new RequestObject(6, reviewRequest, activity, "getAllReviews");
                TransportManager.getInstance().passData(reviewObject);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the adapter on resume makes the next showReviews build a new adapter instead of
        // updating the old one.
        adapter= null;
    }

    /**
     * Null or empty lists are ignored, keeping the current reviews and product id. A non-empty
     * list replaces the stored reviews rather than extending them.
     */
    public void showReviews(ArrayList<ReviewData> reviewData, Long productId) {

        if (reviewData != null && reviewData.size() > 0) {

            this.reviews = reviewData;
            this.productId = productId;

                if (adapter == null) {
                    progressBar.setVisibility(View.GONE);
                    reviewRecycler.setLayoutManager(layoutManager);
                    adapter = new ReviewAdapter2(activity, reviewData, this);
                    reviewRecycler.setAdapter(adapter);

                } else {

                    progressBar.setVisibility(View.GONE);
                    adapter.setReviews(reviewData);
                }

        }
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        switch (requestObject.getReqType()) {

            case 8:
                DialogUtils.dismissProgress();
                if (result.getCode() == 200) {

                    ReviewData reviewNew = (ReviewData) result.getData();
                    // A type 8 reply carries a ReviewData whose product id is sent back as the
                    // body of a type 5 request.
                    RequestObject requestObject1 = new RequestObject(5, reviewNew.getProductId(), activity, "getAllReviews");
                    TransportManager.getInstance().passData(requestObject1);
                }
                break;

            case 5:
                DialogUtils.dismissProgress();
                if (result.getCode() == 200) {
                    ReviewResultData reviewResultData = (ReviewResultData) result.getData();
                }
                break;
        }
        // Closing the dialog again after the switch means every reply, whatever its type or code,
        // ends with no progress dialog.
        DialogUtils.dismissProgress();
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object result) {
        DialogUtils.dismissProgress();
        ErrorData errorData=(ErrorData)result;
        showErrorMessage(errorData);
    }
}
