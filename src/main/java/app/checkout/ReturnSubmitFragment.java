/*
 * Shows the confirmation screen after a return is submitted. newInstance stores the submit data in
 * a static field, and onCreateView inflates the layout and caches its views through bindViews.
 * Each onResume posts header and state events on the shared event bus, then fills the cached views
 * from that stored data. bindData shows the refund, return and pickup messages from the return
 * response, and the product image, title, price, size and quantity from the product order, hiding
 * views whose data is absent. bindViews must run before bindData, because bindData writes only to
 * the cached views.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.ProductOrderData;
import com.zalrorel.model.ReturnOrderResponse;
import com.zalrorel.model.ReturnSubmitData;

public class ReturnSubmitFragment extends BaseFragment implements View.OnClickListener {

    public View mainView;
    public Activity activity;
    /**
     * Shared by every instance: set in newInstance and read in onResume, so a later newInstance
     * call changes what an earlier fragment shows on its next resume.
     */
    public static ReturnSubmitData returnData;
    public ImageView imgProduct;
    public TextView tvProductName, tvProductPrice, tvSize, tvQty, multiqtyinfo, tvPickupDate, returnsSuccessMsg, tvReturns;
    public LinearLayout llEstimatedDate;

    /**
     * The data travels only through the static field; the returned fragment carries no arguments
     * bundle.
     */
    public static Fragment newInstance(ReturnSubmitData rData) {
        returnData = rData;

        return new ReturnSubmitFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.fragment_return_submit, container, false);
        // Kept for bindData, which needs a context to load the product image and format the price
        // string.
        activity = getLifecycleActivity();
        bindViews();

        return mainView;
    }


    @Override
    public void onResume() {
        super.onResume();
        HeaderData headerData = new HeaderData(false, "", false, false, false, false);
        eventBus.post(501, headerData);
        eventBus.post(5002, 223);
        eventBus.post(999, Boolean.FALSE);


        // Binding here rather than in onCreateView re-reads returnData every time the fragment
        // comes back to the foreground.
        bindData(returnData);
    }

    public final void bindData(ReturnSubmitData rData) {
        if (rData != null) {
            if (rData.getReturnOrderResponse() != null) {
                ReturnOrderResponse orderRes = rData.getReturnOrderResponse();
                AppUtils.setTextOrHide(tvReturns, orderRes.getRefundMessage());
                AppUtils.setTextOrHide(returnsSuccessMsg, orderRes.getReturnMessage());
                // The pickup row is shown only for a non-null date; setTextOrHide decides the text
                // view's own visibility.
                if (orderRes.getEstimatedPickupDate() != null) {
                    AppUtils.setTextOrHide(tvPickupDate, orderRes.getEstimatedPickupDate());
                    llEstimatedDate.setVisibility(View.VISIBLE);
                } else {
                    llEstimatedDate.setVisibility(View.GONE);
                }
            } else {
                // Without a response, both messages and the pickup row are hidden, but product
                // data is still bound below.
                returnsSuccessMsg.setVisibility(View.GONE);
                tvReturns.setVisibility(View.GONE);
                llEstimatedDate.setVisibility(View.GONE);
            }


            if (rData.getProductOrderData() != null) {
                ProductOrderData prodResp = rData.getProductOrderData();
                AppUtils.loadImage2(activity, prodResp.getIconURL(), imgProduct);
                AppUtils.setTextOrHide(tvProductName, prodResp.getProductTitle());
                // The multiple-quantity total takes priority over the single purchase price when
                // it is present.
                if (prodResp.getMultipleQuantityPrice() != null) {
                    tvProductPrice.setText(activity.getString(R.string.ruppes_value, String.valueOf(prodResp.getMultipleQuantityPrice())));
                } else {
                    tvProductPrice.setText(activity.getString(R.string.ruppes_value, String.valueOf(prodResp.getPurchasePrice())));
                }

                AppUtils.setTextOrHide(tvSize, prodResp.getSize());
                AppUtils.setTextOrHide(tvQty, String.valueOf(prodResp.getQuantity()));
                if (prodResp.getMultipleQuantityPrice() != null) {
                    // Example: purchase price 499, quantity 3 and a multiple price present gives
                    // "(₹499x3)"; a quantity of 1 or null hides the line.
                    if (prodResp.getQuantity() != null && prodResp.getQuantity() > 1) {
                        AppUtils.setTextOrHide(multiqtyinfo, "(" + "\u20B9" + prodResp.getPurchasePrice() + "x" + prodResp.getQuantity() + ")");
                        multiqtyinfo.setVisibility(View.VISIBLE);
                    } else {
                        multiqtyinfo.setVisibility(View.GONE);
                    }
                } else {
                    multiqtyinfo.setVisibility(View.GONE);
                }
            }
        } else {
            // With no data at all, only the two message views are hidden; the pickup row and
            // product views keep their layout defaults.
            tvReturns.setVisibility(View.GONE);
            returnsSuccessMsg.setVisibility(View.GONE);
        }
    }

    public final void bindViews() {
        // Both buttons use this fragment as their listener, and onClick tells them apart by view
        // id.
        mainView.findViewById(R.id.iv_close).setOnClickListener(this);
        ((TextView) mainView.findViewById(R.id.continueShopping)).setOnClickListener(this);

        tvReturns = mainView.findViewById(R.id.tv_refunds);
        returnsSuccessMsg = mainView.findViewById(R.id.tv_return_success_msg);

        imgProduct = mainView.findViewById(R.id.img_product);
        tvProductName = mainView.findViewById(R.id.tv_product_name);
        tvProductPrice = mainView.findViewById(R.id.tv_product_price);
        tvSize = mainView.findViewById(R.id.tv_size);
        tvQty = mainView.findViewById(R.id.tv_qty);
        multiqtyinfo = mainView.findViewById(R.id.multiqtyinfo);
        tvPickupDate = mainView.findViewById(R.id.tv_estimated_pickup);
        llEstimatedDate = mainView.findViewById(R.id.ll_estimated_date);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continueShopping || id == R.id.iv_close) {
            // Close and continue shopping post the same event with a null payload.
            eventBus.post(11, null);
        }
    }

}
