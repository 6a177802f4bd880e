/*
 * Lets the user choose a cancellation reason for one order, add free text and submit the
 * cancellation. On each resume the fragment registers itself with the host and, after a short
 * delay, sends request type 131 through TransportManager. The reply comes back in
 * onSuccessResponse and fills the RecyclerView through ReasonAdapter, whose item callback stores
 * the chosen ReasonData in selectedReason. Confirming sends request type 132 with the order number
 * and that reason. A 200 reply posts an "R_ORDER_CANCEL_REQUEST" event built from the order, shows
 * the server's message and leaves the screen. The order itself comes from the static field that
 * newInstance sets.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.CancelResponse;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.OrderDataAtProductLevel;
import com.zalrorel.model.ProductOrderData;
import com.zalrorel.model.ReasonData;
import com.zalrorel.model.ReasonResponse;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.ReasonAdapter;

import app.session.PrefsStore;

import app.dialog.DialogUtils;

import app.listener.ItemActionListener;

public class CancelOrderFragment extends BaseFragment implements EventListener, ItemActionListener, View.OnClickListener {

    public View rootView;
    public Activity activity;
    public RecyclerView reasonList;
    /**
     * Static, so one value is shared by every instance of this class. newInstance writes it before
     * constructing the fragment, and onClick and onSuccessResponse read it later. Calling
     * newInstance again replaces the order that any existing instance sees.
     */
    public static OrderDataAtProductLevel order;
    /**
     * Stays null until the adapter reports a selection; onClick refuses to submit while it is
     * null.
     */
    public ReasonData selectedReason;
    /**
     * Its text is copied into the selected reason only at submit time, not while typing.
     */
    public EditText reasonInput;

    /**
     * Takes the order through the static field rather than fragment arguments. The field is set
     * first, then a plain new instance is returned.
     */
    public static Fragment newInstance(OrderDataAtProductLevel orderData) {
        order = orderData;
        return new CancelOrderFragment();
    }

    @Override
    public void passData(int messageId, Object obj) {

        // Message 5007 carries a Boolean. Only true does anything: a shown snackbar is dismissed
        // and cleared, and the reason list is requested again. False is ignored.
        if (messageId == 5007) {
            Boolean isConnected = (Boolean) obj;
            if (isConnected) {

                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                    snackbar = null;
                }
                requestCancelReasons();
            }
        }

    }

    @Override
    public void onItemAction(int actionId, Object obj) {
        // Only the select_reason action is handled. Each call replaces the previous choice, so the
        // last reported reason is the one that gets submitted.
        if (actionId == R.id.select_reason) {
            selectedReason = (ReasonData) obj;
        }
    }

    public final void requestCancelReasons() {

        // The progress dialog opened here is closed by dismissProgress in onSuccessResponse or
        // onFailureResponse.
        DialogUtils.showProgress(activity, true);
        // Request type 131 carries no payload; onSuccessResponse recognises its reply by this type
        // number.
        RequestObject requestObject = new RequestObject(131, null,activity,"getCancellationReasons");
        TransportManager.getInstance().passData(requestObject);
    }

    public final void showReasons(ArrayList<ReasonData> reasonList) {
        // A null or empty list returns without touching the adapter, so a list shown earlier stays
        // visible.
        if (reasonList != null && reasonList.size() > 0) {

            ReasonAdapter adapter = new ReasonAdapter(activity, reasonList, this);
            this.reasonList.setAdapter(adapter);
        }
    }

    /**
     * Needs rootView inflated and activity assigned first, because the title string is read
     * through activity.
     */
    public final void initViews() {
        reasonList = rootView.findViewById(R.id.rv_cancellation_reason);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        reasonList.setLayoutManager(layoutManager);
        TextView confirm = rootView.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(this);
        reasonInput = rootView.findViewById(R.id.editTextCancel);
        TextView title=rootView.findViewById(R.id.tv_reason_head);
        AppUtils.setTextOrHide(title,activity.getString(R.string.Select_a_reason_for_cancel));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_confirm: {
                // With no reason selected, only a message is shown and nothing is sent.
                if (selectedReason == null) {
                    DialogUtils.showMessage(activity, getString(R.string.Please_Select_Reason));
                }
                else{
                    // The typed text is written onto the selected ReasonData itself, so the object
                    // sent with request 132 carries both the chosen reason and the free text.
                    // String.valueOf turns the Editable into a plain String.
                    selectedReason.setReasonText(String.valueOf(reasonInput.getText()));
                    DialogUtils.showLoading(activity, false);
                    // Request type 132 carries the order number from the static order and the
                    // selected reason; its reply is matched by this type in onSuccessResponse.
                    RequestObject requestObject = new RequestObject(132, order.getOrderNo(), selectedReason,activity,"cancelOrderByOrderNo");
                    TransportManager.getInstance().passData(requestObject);
                }
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cancel_or_return_order, container, false);
        // activity is assigned before initViews because initViews reads a string through it.
        // ADJUST_RESIZE makes the window resize when the soft keyboard opens, so the text field
        // stays usable.
        activity = getLifecycleActivity();
        initViews();
        if (activity != null)
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return rootView;
    }

    @Override
    public void onSuccessResponse(RequestObject reqObj, Result result) {

        // Both request types share this callback, so the type number chosen when sending decides
        // which branch handles the result.
        int reqType = reqObj.getReqType();

        if (reqType == 131) {
            DialogUtils.dismissProgress();
            // A code other than 200 only closes the progress dialog; no message is shown and the
            // list is left as it was.
            if (result.getCode() == 200) {
                ReasonResponse reasonResponse = (ReasonResponse) result.getData();
                showReasons(reasonResponse.getReasonDataList());

            }
        } else if (reqType == 132) {
            DialogUtils.dismissProgress();
            if (result.getCode() == 200) {
                CancelResponse cancelResponse = (CancelResponse) result.getData();

                // Only non-null order and product fields are put in the map, so missing values
                // leave their keys out entirely rather than mapping them to null.
                HashMap<String, Object> eventDataAttributes = new HashMap<>();

                //add Order Number and Order Amount in map.
                if (order != null && order.getOrderNo()!=null){
                    eventDataAttributes.put("ORDER_NUMBER",order.getOrderNo());
                }
                if(order!=null && order.getOrderAmount()!=null){
                    eventDataAttributes.put("ORDER_AMOUNT",order.getOrderAmount());
                }


                //add cancellation status in map.
                eventDataAttributes.put("STATUS","Requested");
                ProductOrderData productOrderData=null;
                // The three postEvent calls differ only in their third argument. It is the product
                // article id when product data exists and has one; otherwise it is null. Example:
                // product data with article id present gives that id, and product data without one
                // gives null, like having no product data.
                if(order.getProductOrderData()!=null){
                    productOrderData=order.getProductOrderData();
                    if(productOrderData.getProductTitle()!=null)
                        eventDataAttributes.put("product_title",productOrderData.getProductTitle());
                    if(productOrderData.getPurchasePrice()!=null)
                        eventDataAttributes.put("price ",productOrderData.getPurchasePrice());
                    if(productOrderData.getIconURL()!=null)
                        eventDataAttributes.put("ICON_URL",productOrderData.getIconURL());
                    if(productOrderData.getMrp()!=null)
                        eventDataAttributes.put("mrp",productOrderData.getMrp());
                    if(productOrderData.getArticleNumber()!=null)
                        eventDataAttributes.put("articleNumber",productOrderData.getArticleNumber());
                    if(productOrderData.getProductCategory()!=null)
                        eventDataAttributes.put("productCategory",productOrderData.getProductCategory());
                    if(productOrderData.getProductColor()!=null)
                        eventDataAttributes.put("productColor",productOrderData.getProductColor());
                    if(productOrderData.getProductSubCategory()!=null)
                        eventDataAttributes.put("productSubCategory",productOrderData.getProductSubCategory());
                    if(productOrderData.getProductSubCategoryType()!=null)
                        eventDataAttributes.put("productSubCategoryType",productOrderData.getProductSubCategoryType());
                    if(productOrderData.getProductArticleId()!=null){
                        postEvent(new EventData(
                                "R_ORDER_CANCEL_REQUEST",
                                eventDataAttributes,
                                productOrderData.getProductArticleId(),
                                false,
                                PrefsStore.getInstance(activity).getFirstVisitTime()
                        ));
                    }
                    else{
                        postEvent(new EventData(
                                "R_ORDER_CANCEL_REQUEST",
                                eventDataAttributes,
                                null,
                                false,
                                PrefsStore.getInstance(activity).getFirstVisitTime()
                        ));
                    }
                }
                else{
                    postEvent(new EventData(
                            "R_ORDER_CANCEL_REQUEST",
                            eventDataAttributes,
                            null,
                            false,
                            PrefsStore.getInstance(activity).getFirstVisitTime()
                    ));
                }

                // The server's cancel message is shown after the event is posted, then
                // onBackPressed leaves this screen.
                DialogUtils.showMessage(activity, cancelResponse.getCancelMessage());
                activity.onBackPressed();
            }
        }
        // Runs after every branch, so the dialog is also closed for request types that matched
        // neither branch.
        DialogUtils.dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();

        // These messages are re-sent to the host on every resume. Message 20002 hands over this
        // fragment itself.
        listener.sendMessage(501, new HeaderData(false, "", false, true, true, false));
        listener.sendMessage(20002, this);
        listener.sendMessage(999, false);
        listener.sendMessage(5002, 221);
        Handler handler = new Handler();
        // The reason list is reloaded 200 ms after each resume. The Handler is bound to the
        // current thread's looper, so requestCancelReasons runs on that thread.
        handler.postDelayed(() -> requestCancelReasons(), 200);
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object object) {
        // The failure payload is cast to ErrorData whichever request failed, so showErrorMessage
        // handles both 131 and 132 failures.
        DialogUtils.dismissProgress();
        showErrorMessage((ErrorData) object);
    }
}
