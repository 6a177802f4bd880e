/*
 * Lets the user pick a new size and give a reason for exchanging one ordered product, then submits
 * the exchange. newInstance stores the order line statically. onResume shows the product's image,
 * title and current size and asks the server for exchange options with a type 136 request. The
 * reply's size list fills a RecyclerView whose adapter reports taps to onItemAction, which records
 * the chosen size; only then is the confirm button wired to submitExchange. Submitting sends a
 * type 135 request. On success, an R_ORDER_EXCHANGE_REQUEST event is posted and the response is
 * sent on EventBus under code 215.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.EventData;
import com.zalrorel.model.ExchangeOrderRequest;
import com.zalrorel.model.ExchangeRequestData;
import com.zalrorel.model.ExchangeResponseData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.OrderDataAtProductLevel;
import com.zalrorel.model.PaymentMultiOrderResponse;
import com.zalrorel.model.ProductOrderData;
import com.zalrorel.model.ProductSizeQuantityInputData;
import com.zalrorel.model.ReasonData;
import com.zalrorel.model.SizeQuantityInputData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.HashMap;

import app.adapter.SizeAdapter2;

import app.listener.ItemActionListener;

import app.session.PrefsStore;

import app.dialog.DialogUtils;

public class ExchangeOrderFragment extends BaseFragment implements EventListener, ItemActionListener {

    /**
     * Static and shared across instances, set by newInstance. When it or its product data is
     * null, onResume loads nothing.
     */
    public static OrderDataAtProductLevel orderDetails;
    public Activity activity;
    public View rootView;
    public TextView productName, sizeText;
    public ImageView productImage;
    public TextView confirmButton;
    public RecyclerView sizeRecyclerView;
    public EditText reasonInput;

    /**
     * Stays null until the size list reports a tap, and submitExchange sends nothing while it is
     * null. onResume does not reset it, so a size chosen earlier in the same instance stays
     * selected.
     */
    public String selectedSize = null;
    /**
     * One ReasonData per fragment. submitExchange overwrites its text with the current input each
     * time before attaching it to the request.
     */
    public ReasonData reason = new ReasonData();

    public ExchangeOrderFragment() {
        // Required empty public constructor
    }


    public static Fragment newInstance(OrderDataAtProductLevel orderData) {
        ExchangeOrderFragment.orderDetails = orderData;
        return new ExchangeOrderFragment();
    }

    @Override
    public void passData(int type, Object obj) {

    }

    @Override
    public void onItemAction(int itemId, Object obj) {
        // Only taps on R.id.size_layout count. Their object is cast to String and kept as the size
        // label sent in the request.
        if (itemId == R.id.size_layout) {
            selectedSize = (String) obj;
        }
    }

    public void initViews() {

        confirmButton = rootView.findViewById(R.id.txt_confirm);
        productImage = rootView.findViewById(R.id.img_exchange);
        productName = rootView.findViewById(R.id.tv_exchange_product_name);
        sizeText = rootView.findViewById(R.id.txt_exchange_size);

        sizeRecyclerView = rootView.findViewById(R.id.sizerecyclerview);
        sizeRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        reasonInput = rootView.findViewById(R.id.editTextExchange);
    }

    /**
     * Returning early on null leaves the confirm button with no click listener, so no exchange can
     * be submitted until a non-null options reply arrives.
     */
    public final void showSizes(ExchangeResponseData data) {
        if (data == null) {
            return;
        }

        SizeAdapter2 adapter = new SizeAdapter2(activity, data.getSizeDataList(), false, null, this);
        sizeRecyclerView.setAdapter(adapter);
        // The lambda captures this reply so submitExchange can take the delivery address from it.
        confirmButton.setOnClickListener(v -> submitExchange(data, v));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exchangeorder, container, false);
        // activity must be set before initViews, which passes it to the LinearLayoutManager.
        activity = getLifecycleActivity();
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.send(501, new HeaderData(false, "Exchange Order", false,
                true,
                true, false));
        EventBus.send(20002, this);
        EventBus.send(999, false);
        EventBus.send(5002, 224);
        // Both the order number and the product article id go into the options request, so nothing
        // is requested without product data.
        if (orderDetails != null && orderDetails.getProductOrderData() != null) {
            DialogUtils.showProgressDialog(activity, true);

            ExchangeRequestData requestData = new ExchangeRequestData();
            requestData.setOrderNumber(orderDetails.getOrderNo());
            requestData.setProductArticleId(orderDetails.getProductOrderData().getProductArticleId());

            RequestObject requestObject = new RequestObject(136, requestData, activity, "getExchangeData");
            TransportManager.getInstance().passData(requestObject);
        }

        //set product details
        if (orderDetails != null && orderDetails.getProductOrderData() != null) {
            // Filled from the stored order line even while the options request is still pending.
            ProductOrderData data = orderDetails.getProductOrderData();
            AppUtils.loadImage2(activity, data.getIconURL(), productImage);
            productName.setText(data.getProductTitle());
            sizeText.setText(data.getSize());

        }
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        // Each case closes the progress dialog, and it is closed once more after the switch, so a
        // non-200 reply or an unknown type also ends with no dialog.
        switch (requestObject.getReqType()) {

            case 136:
                DialogUtils.dismissProgress();
                if (result.getCode() == 200) {
                    // A null payload reaches showSizes and is ignored there, leaving the confirm
                    // button unwired.
                    ExchangeResponseData data = (ExchangeResponseData) result.getData();
                    showSizes(data);
                }
                break;

            case 135:
                DialogUtils.dismissProgress();
                if (result.getCode() == 200) {
                    PaymentMultiOrderResponse data = (PaymentMultiOrderResponse) result.getData();
                    // A key is added only when its value is non-null, so a missing field is absent
                    // from the map rather than mapped to null. STATUS is always Requested.
                    HashMap<String, Object> info = new HashMap<>();
                    if (orderDetails != null && orderDetails.getOrderNo() != null) {
                        info.put("ORDER_NUMBER", orderDetails.getOrderNo());
                    }
                    if (orderDetails != null && orderDetails.getOrderAmount() != null) {
                        info.put("ORDER_AMOUNT", orderDetails.getOrderAmount());
                    }
                    info.put("STATUS", "Requested");

                    if (orderDetails.getProductOrderData() != null) {
                        ProductOrderData productOrderData = orderDetails.getProductOrderData();

                        if (productOrderData.getProductTitle() != null) {
                            info.put("product_title", productOrderData.getProductTitle());
                        }
                        if (productOrderData.getPurchasePrice() != null) {
                            info.put("price ", productOrderData.getPurchasePrice());
                        }
                        if (productOrderData.getIconURL() != null) {
                            info.put("ICON_URL", productOrderData.getIconURL());
                        }
                        if (productOrderData.getMrp() != null) {
                            info.put("mrp", productOrderData.getMrp());
                        }
                        if (productOrderData.getArticleNumber() != null) {
                            info.put("articleNumber", productOrderData.getArticleNumber());
                        }
                        if (productOrderData.getProductCategory() != null) {
                            info.put("productCategory", productOrderData.getProductCategory());
                        }
                        if (productOrderData.getProductColor() != null) {
                            info.put("productColor", productOrderData.getProductColor());
                        }
                        if (productOrderData.getProductSubCategory() != null) {
                            info.put("productSubCategory", productOrderData.getProductSubCategory());
                        }
                        if (productOrderData.getProductSubCategoryType() != null) {
                            info.put("productSubCategoryType", productOrderData.getProductSubCategoryType());
                        }

                        // The article id goes with the event when present. Otherwise, and when
                        // there is no product data at all, the event carries null in that place.
                        // Each event also carries the first visit time from PrefsStore.
                        if (productOrderData.getProductArticleId() != null) {
                            postEvent(new EventData("R_ORDER_EXCHANGE_REQUEST", info, productOrderData.getProductArticleId(), false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                        } else {
                            postEvent(new EventData("R_ORDER_EXCHANGE_REQUEST", info, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                        }

                    } else {
                        postEvent(new EventData("R_ORDER_EXCHANGE_REQUEST", info, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    }


                    // The order response is forwarded on EventBus only after the event has been
                    // posted.
                    EventBus.sendWithData(215, data);
                }
                break;

        }
        DialogUtils.dismissProgress();
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object result) {
        DialogUtils.dismissProgress();
        ErrorData errorData = (ErrorData) result;
        showErrorMessage(errorData);
    }


    /**
     * Requires a chosen size; without one it shows the select-size message and sends nothing. The
     * address comes from the options reply, while the order number, article id and quantity come
     * from the static order line. For example, an order line with quantity 2 asks for 2 of the
     * newly selected size.
     */
    private void submitExchange(ExchangeResponseData data, View v) {

        if (selectedSize == null) {
            DialogUtils.showDialog(activity, getString(R.string.Please_Select_Size));
        } else {
            // The reason is read at submit time, so text typed after the sizes loaded is included.
            reason.setReasonText(String.valueOf(reasonInput.getText()));
            ExchangeOrderRequest request = new ExchangeOrderRequest();
            request.setAddressId(data.getAddressData().getAddressid());
            request.setOrderNumber(orderDetails.getOrderNo());

            ProductSizeQuantityInputData input = new ProductSizeQuantityInputData();
            input.setProductId(orderDetails.getProductOrderData().getProductArticleId());


            SizeQuantityInputData sizedata = new SizeQuantityInputData();
            sizedata.setSize(selectedSize);

            sizedata.setQuantity(orderDetails.getProductOrderData().getQuantity());
            input.setDataList(sizedata);
            request.setProductSizeQuantityInputData(input);

            request.setReasonData(reason);

            // The reply to this type 135 request is handled by case 135 in onSuccessResponse,
            // which closes this dialog.
            DialogUtils.showProgress(activity, false);
            RequestObject requestObject = new RequestObject(135, request, activity, "processExchangeRequest");
            TransportManager.getInstance().passData(requestObject);

        }


    }
}
