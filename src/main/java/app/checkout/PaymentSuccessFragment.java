/*
 * Shows the order confirmation after payment: the confirmation message, a list of ordered
 * products, an optional combo price and cash-on-delivery charge, and a sharing banner. newInstance
 * stores the response in a static field; onCreateView binds views and clears the checkout response
 * and cart message held in AppState. Each resume posts header and screen events, renders the
 * stored response through showOrderDetails and posts the cart count. Clicks either post event 11
 * to leave, or on the banner launch a share chooser for verified users and redirect unverified
 * ones with the current response.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderSuccessAdapter;
import app.session.AppState;
import app.session.PrefsStore;
import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.DateColorData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.OrderDataAtProductLevel;
import com.zalrorel.model.PaymentMultiOrderResponse;
import com.zalrorel.model.ProductOrderData;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.UserRedirectionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentSuccessFragment extends BaseFragment implements  View.OnClickListener {

    public View rootView;
    public TextView comboPriceText,codChargeText,walletAmountText,successText;
    public RecyclerView orderRecyclerView;
    public ImageView sharingBanner;
    /**
     * Static and shared across instances; it is the last response given to newInstance, read on
     * every resume and passed along on the banner redirect.
     */
    public static PaymentMultiOrderResponse orderResponse;
    public Activity hostActivity;

    public static Fragment newInstance(PaymentMultiOrderResponse orderResponse2) {
        orderResponse = orderResponse2;
        return new PaymentSuccessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment_or_return_sucessfull, container, false);
        hostActivity = getLifecycleActivity();
        bindViews();
        // The stored checkout response and the cart's change note are cleared as soon as this
        // screen's view is created.
        AppState.getInstance().setCheckoutResponse(null);
        AppState.getInstance().setCartModifiedMessage(null);

        return rootView;
    }

    public final void bindViews() {

        ((TextView) rootView.findViewById(R.id.continueShopping)).setOnClickListener(this);
        orderRecyclerView = rootView.findViewById(R.id.recyclerview);
        successText = rootView.findViewById(R.id.order_success);
        ((ImageView) rootView.findViewById(R.id.iv_close)).setOnClickListener(this);
        sharingBanner = rootView.findViewById(R.id.sharingBanner);
        sharingBanner.setOnClickListener(this);
        comboPriceText = rootView.findViewById(R.id.tv_combo_price);
        codChargeText = rootView.findViewById(R.id.tv_cod_charge);
        walletAmountText = rootView.findViewById(R.id.tv_wallet_amount);
    }

    /**
     * A null response returns at once, leaving every view as the layout defined it.
     */
    public final void showOrderDetails(PaymentMultiOrderResponse paymentMultiOrderResponse) {

        if( null == paymentMultiOrderResponse)
        {
            return;
        }

        // The banner is hidden whenever a non-null response is rendered.
        sharingBanner.setVisibility(View.GONE);
        AppUtils.setTextOrHide(successText,paymentMultiOrderResponse.getConfirmationMessage());
        List<ProductOrderData> list = new ArrayList<>();
        List<DateColorData> data = new ArrayList<>();
        // Each product-level entry is split into two parallel lists, so index i of both lists
        // describes the same product.
        for (OrderDataAtProductLevel orderDataAtProductLevel:paymentMultiOrderResponse.getOrderDataAtProductLevelList())
        {
            list.add(orderDataAtProductLevel.getProductOrderData());
            data.add(orderDataAtProductLevel.getDateColorData());
        }
        // The combo price controls both lines: without it the combo text is hidden and the COD
        // line is not touched.
        if (null != paymentMultiOrderResponse.getGroupPrice())
        {
            AppUtils.setTextOrHide(comboPriceText,"Combo price: ₹"+paymentMultiOrderResponse.getGroupPrice());
            if (paymentMultiOrderResponse.getCodCharge() != null)
            {
                // A zero charge is hidden; a charge of 40 shows "Cod charge: ₹40". A missing
                // charge is hidden too.
                if (paymentMultiOrderResponse.getCodCharge().intValue()!=0 )
                {
                    AppUtils.setTextOrHide(codChargeText,"Cod charge: ₹"+paymentMultiOrderResponse.getCodCharge());
                } else
                {
                    codChargeText.setVisibility(View.GONE);
                }

            }
            else {
                codChargeText.setVisibility(View.GONE);
            }

        }else {
            comboPriceText.setVisibility(View.GONE);
        }
        OrderSuccessAdapter adapter =null;

        // The list gets an adapter only when there is at least one product; the boolean flag tells
        // the adapter whether a combo price exists.
        if (list.size()>0)
        {
             if (paymentMultiOrderResponse.getGroupPrice() != null)
             {
                 adapter = new OrderSuccessAdapter(hostActivity,list,data,true);
             }
             else {
                 adapter = new OrderSuccessAdapter(hostActivity,list,data,false);
             }
             orderRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
             orderRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.post(501, new HeaderData(false, "", false, false, false, false));
        EventBus.post(5002, 215);
        // Rendering runs again on each resume from the static response, so returning to this
        // screen redraws the same order.
        showOrderDetails(orderResponse);

        // The cart count is only posted when newInstance has set orderResponse in this process.
        if (null != orderResponse) {
            // Event 5017 carries the cart count from the response.
            EventBus.post(5017, orderResponse.getCartCount());
        }
        EventBus.post(999, false);
    }

    @Override
    public void onClick(View v) {

        // Continue and close share one action: posting event 11 with no payload.
        switch (v.getId())
        {
            case R.id.continueShopping:
            case R.id.iv_close :
                EventBus.post(11,null);
                break;
            case R.id.sharingBanner:
                // Sharing requires a verified user; the sharing text comes from AppState, and
                // nothing happens when AppState holds no sharing data.
                if (PrefsStore.getInstance(activity).getUserData().getisVerified()) {
                    if (null != AppState.getInstance().getSharingData()) {
                        SharingData sharingData = AppState.getInstance().getSharingData();
                        // A plain-text send intent with the app name as subject, shown through a
                        // chooser so the user picks the target app.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));


                        shareIntent.putExtra(Intent.EXTRA_TEXT, AppState.getInstance().getSharingData().getSharingText());
                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("MEDIUM", "WHATSAPP");
                        properties.put("SHARING_TEXT", sharingData.getSharingText());
                        properties.put("SHARING_CODE", sharingData.getSharingCode());
                        properties.put("SOURCE", "PAYMENT_SUCCESSFUL_SCREEN");
                        // The analytics event is posted before the chooser opens, so it is
                        // recorded even if the user cancels the chooser.
                        postEvent(new EventData("R_SHARE_CLICK", properties, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                        startActivity(Intent.createChooser(shareIntent, "Share With"));

                    }
                }else{
                    // Unverified users are sent to destination 101 with this screen's code 215,
                    // the same value posted on resume, and the current response.
                    UserRedirectionData userRedirectionData =new UserRedirectionData();
                    userRedirectionData.setFragmentName(215);
                    userRedirectionData.setData(orderResponse);
                    EventBus.navigateTo(101,userRedirectionData);
                }

                break;
        }

    }
}
