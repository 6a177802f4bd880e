/*
 * Runs the checkout payment screen. It reads the cart handed to newInstance, offers wallet,
 * cash-on-delivery and prepaid options, and turns the user's choice into a block-cart request
 * (request type 1477). The reply is routed by the id of the last clicked view: wallet and
 * cash-on-delivery orders are placed directly with request type 58, and the prepaid choice opens a
 * Cashfree or Razorpay checkout whose outcome comes back through passData as event 5006 or 5024.
 * paymentDetail and paymentResponse are rebuilt on each onResume, and the prepaid path also parks
 * paymentResponse in AppState so the gateway callbacks can read it later. One specific
 * technical-error reply triggers a single session relaunch (request type 18) and a resend of the
 * last submitted PaymentDetail; other failures post a failure event and navigate to the
 * unsuccessful-transaction screen.
 */
package app.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsLogger;
import app.dialog.DialogUtils;
import com.google.gson.Gson;
import app.logging.DebugLog;
import app.ui.AesCipher;
import app.ui.AppUtils;
import app.ui.VersionChecker;
import app.resources.CashfreeCheckout;
import app.session.AppState;
import app.session.PrefsStore;

import com.zalrorel.R;
import com.zalrorel.model.AdditionalData;
import com.zalrorel.model.AppLaunchData;
import com.zalrorel.model.BlockCartRequestData;
import com.zalrorel.model.BlockCartResponseData;
import com.zalrorel.model.CartCheckoutResponseData;
import com.zalrorel.model.CartPriceSummary;
import com.zalrorel.model.CashfreeResponse;
import com.zalrorel.model.CategoryMenuData;
import com.zalrorel.model.ComboCartData;
import com.zalrorel.model.DealCodeData;
import com.zalrorel.model.DealCoinData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.ExternalPaymentOrderCreationResponse;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.HomeScreenReferenceData;
import com.zalrorel.model.InviteCodeRequest;
import com.zalrorel.model.MerchandisedAppLaunchData;
import com.zalrorel.model.OrderPlaceEvent;
import com.zalrorel.model.PaymentAuthResponse;
import com.zalrorel.model.PaymentDetail;
import com.zalrorel.model.PaymentMultiOrderResponse;
import com.zalrorel.model.PaymentResponse;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.ProductSizeQuantityInputBasicDetailData;
import com.zalrorel.model.ZalroRelAppLaunchData;
import com.zalrorel.model.ZalrorelPlatformData;
import com.zalrorel.model.RazorpayResponse;
import com.zalrorel.model.TrackingData;
import com.zalrorel.model.UserData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;
import com.razorpay.Checkout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the click listener for every payment row and dialog button wired in bindViews, and as
 * the network EventListener whose onSuccessResponse and onFailureResponse receive the replies to
 * the requests it sends. The overridden passData hook receives gateway results keyed by event id.
 */
public class PaymentFragment extends BaseFragment implements EventListener, View.OnClickListener {
    /**
     * Static, so it is shared by every instance and outlives any one fragment. newInstance
     * overwrites it. Most methods treat null as "no cart" and skip their work.
     */
    public static CartCheckoutResponseData cartData;
    /**
     * Created in onResume and given the cart and address ids there. Those ids are copied into
     * every PaymentDetail and analytics map, so the click and response paths assume onResume has
     * run with a non-null cart.
     */
    public PaymentResponse paymentResponse;
    public View rootView;
    public Dialog codConfirmDialog;
    public Activity hostActivity;
    public TextView paymentPriceText;
    public TextView cashOnDeliveryText;
    public TextView netBankingText;
    public LinearLayout netBankingLayout;
    /**
     * The PaymentDetail being prepared for the next order request. onResume creates a fresh one
     * marked successful, stamped with the current time and carrying the deal-coin data. The click
     * and response handlers then fill in the medium, amounts and ids.
     */
    public PaymentDetail paymentDetail;
    /**
     * Set once the technical-error relaunch has been tried and never cleared. A second failure of
     * request type 58 or 146 then goes straight to reportPaymentFailure, which limits the retry to
     * one per fragment instance.
     */
    public boolean technicalErrorRetried;
    /**
     * The last PaymentDetail sent with request type 58. The handler for request type 18 resends
     * exactly this object after refreshing the session.
     */
    public PaymentDetail submittedPaymentDetail;
    public TextView messageText;
    /**
     * Filled from the cart's deal-code data in onCreateView and attached to each new PaymentDetail
     * in onResume.
     */
    public DealCoinData dealCoinData = new DealCoinData();
    /**
     * Article ids of the cart lines, rebuilt in onCreateView. With exactly one id it becomes the
     * event's product id; with more than one, the list goes into the PRODUCT_IDS map entry.
     */
    public ArrayList<Long> productArticleIds = new ArrayList<>();
    /**
     * Subset of productArticleIds whose cart line has a flash-sale end time above zero.
     */
    public ArrayList<Long> flashSaleProductIds = new ArrayList<>();
    public TextView walletBalanceText;
    public Dialog walletConfirmDialog;
    /**
     * The order-placing branches and the block-cart reply both depend on this value, so it must
     * still hold the sending button's id when the reply arrives.
     */
    public int selectedViewId;
    /**
     * One entry per non-null cart line. Each entry carries the product data and tracking data used
     * to fill the R_ORDER_PLACED analytics maps.
     */
    public ArrayList<OrderPlaceEvent> orderPlaceEvents = new ArrayList<>();
    public TextView chargedText;
    /**
     * Shown only when the wallet balance is positive but below the cart total. Its checkbox
     * decides whether wallet money is deducted from the amount paid by cash or through the
     * gateway.
     */
    public LinearLayout partialWalletLayout;
    public CheckBox walletCheckBox;
    public TextView partialWalletMoneyText;
    /**
     * Lives inside the COD confirmation dialog built in bindViews, not in the fragment layout.
     * onCashOnDeliveryClick rewrites it on every tap.
     */
    public TextView codDetailsText;
    public LinearLayout walletLayout;
    public TextView codChargeText;

    /**
     * Wired to the COD dialog's cancel text in bindViews. It only dismisses the dialog and leaves
     * paymentDetail and the selected view id as they are.
     */
    private void cancelCodDialog(View view) {
        codConfirmDialog.cancel();
    }

    /**
     * The explanation text is set before the branch, so it matches the wallet checkbox whenever
     * the dialog is later shown. A cart with a COD charge is handed to navigation target 21111
     * together with the cart instead of opening the confirmation dialog here.
     */
    private void onCashOnDeliveryClick(View view) {
        if (walletCheckBox.isChecked()) {
            AppUtils.setTextOrHide(codDetailsText, "Pay remaining balance via cash when your order is delivered. Keep cash ready at the time of delivery.");
        } else {
            AppUtils.setTextOrHide(codDetailsText, "Pay with cash when your order is delivered. Keep cash ready at the time of delivery.");
        }
        if (cartData != null && cartData.getCodCharge() != null) {
            eventBus.navigateTo(21111, cartData);
        } else {
            codConfirmDialog.show();
        }
    }

    /**
     * Keeps the charged amount in step with the checkbox. For example, with a total of 500 and a
     * wallet of 200, the checked state shows ₹300.0 from getPayableAmount and the unchecked state
     * shows the full total. Unchecking with no price summary leaves the text unchanged.
     */
    private void onWalletCheckChanged(View view) {
        if (walletCheckBox.isChecked()) {
            AppUtils.setTextOrHide(chargedText, "₹" + getPayableAmount());
        } else {
            if (cartData != null && cartData.getCartPriceSummary() != null) {
                CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();
                AppUtils.setTextOrHide(chargedText, "₹" + cartPriceSummary.getTotalAmount());
            }
        }
    }

    /**
     * Stores the cart in the static field before constructing the fragment. No arguments Bundle is
     * set, so the cart reaches the new instance only through that field.
     */
    public static Fragment newInstance(CartCheckoutResponseData cartData) {
        PaymentFragment.cartData = cartData;
        return new PaymentFragment();
    }

    /**
     * Posts an R_ORDER_PLACE_RESPONSE failure event with the cart and address ids, then navigates
     * to target 214 with TRANSACTION_UNSUCCESSFUL. It needs paymentResponse to be non-null, which
     * holds once onResume has run with a cart.
     */
    public final void reportPaymentFailure() {
        HashMap<String, Object> orderResponse = new HashMap<>();
        orderResponse.put("RESPONSE", "FAILURE");
        orderResponse.put("CART_ID", paymentResponse.getCartId());
        orderResponse.put("ADDRESS_ID", paymentResponse.getAddressId());
        postEvent(new EventData("R_ORDER_PLACE_RESPONSE", orderResponse, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
        eventBus.navigateTo(214, "TRANSACTION_UNSUCCESSFUL");
    }

    /**
     * Returns the total minus the wallet money, rounded to at most two decimals by a
     * format-and-parse round trip. With no cart or no price summary it returns 0. For example, a
     * total of 1499.0 and a wallet of 200.55 give a raw double near 1298.45 with binary noise; it
     * is formatted to "1298.45" and parsed back to 1298.45.
     */
    public final double getPayableAmount() {
        double payableAmount = 0;
        if (cartData != null && cartData.getCartPriceSummary() != null) {
            CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();
            payableAmount = cartPriceSummary.getTotalAmount() - cartPriceSummary.getWalletMoney();
            // If formatting or parsing throws, the empty catch keeps the unrounded difference
            // already assigned.
            try {
                // Locale.US fixes the decimal separator to a dot, so Double.valueOf can parse the
                // text. A comma-decimal locale would produce text that fails to parse.
                // DecimalFormat rounds HALF_EVEN by default, so 0.125 becomes 0.12.
                DecimalFormat dFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                String truncatedValue = dFormat.format(payableAmount);
                payableAmount = Double.valueOf(truncatedValue);
            } catch (Exception e) {
            }
        }
        return payableAmount;
    }

    /**
     * Must run after rootView is inflated and hostActivity is set, because both dialogs are built
     * on hostActivity; onCreateView calls it in that order. The wallet and net-banking rows and
     * all dialog buttons route through onClick, except the COD cancel button, which uses its own
     * lambda.
     */
    public final void bindViews() {
        chargedText = rootView.findViewById(R.id.tv_payment_charged);
        partialWalletLayout = rootView.findViewById(R.id.ll_partial_wallet_payment);
        walletCheckBox = rootView.findViewById(R.id.cb_wallet);
        partialWalletMoneyText = rootView.findViewById(R.id.tv_partial_wallet_money);
        walletLayout = rootView.findViewById(R.id.ll_wallet);
        // A tap here only opens the wallet confirmation dialog; the order starts from that
        // dialog's place-order button.
        walletLayout.setOnClickListener(this);
        walletBalanceText = rootView.findViewById(R.id.tv_wallet_available_balance);
        paymentPriceText = rootView.findViewById(R.id.payment_paymentprice);
        codChargeText = rootView.findViewById(R.id.tv_cod_charge);
        cashOnDeliveryText = rootView.findViewById(R.id.txt_cashondelivery);
        netBankingLayout = rootView.findViewById(R.id.netBanking);
        netBankingText = rootView.findViewById(R.id.netBankingtxt);
        netBankingLayout.setOnClickListener(this);
        messageText = rootView.findViewById(R.id.textMessage);
        // The COD confirmation dialog is built once and reused. Its OK text reaches onClick as
        // R.id.tv_ok, which starts the cash-on-delivery block-cart request.
        codConfirmDialog = new Dialog(hostActivity, R.style.Button_Dialog);
        codConfirmDialog.setCancelable(true);
        LayoutInflater codLayoutInflater = getLayoutInflater();
        View codViewLayout = codLayoutInflater.inflate(R.layout.dialog_cancel_ok_button, null);
        TextView codCancelText = codViewLayout.findViewById(R.id.txt_cancel);
        codDetailsText = codViewLayout.findViewById(R.id.tv_details);
        TextView codDialogOkText = codViewLayout.findViewById(R.id.tv_ok);
        codConfirmDialog.setContentView(codViewLayout);
        codDialogOkText.setOnClickListener(this);
        codCancelText.setOnClickListener((view) -> {
            cancelCodDialog(view);
        });
        // The wallet confirmation dialog's place-order text reaches onClick as
        // R.id.tv_place_order_wallet, and its cancel text as R.id.txt_cancel_wallet.
        walletConfirmDialog = new Dialog(hostActivity, R.style.Button_Dialog);
        walletConfirmDialog.setCancelable(true);
        LayoutInflater walletLayoutInflater = getLayoutInflater();
        View walletViewLayout = walletLayoutInflater.inflate(R.layout.dialog_wallet_payment_confirmation, null);
        TextView walletCancelText = walletViewLayout.findViewById(R.id.txt_cancel_wallet);
        walletCancelText.setOnClickListener(this);
        TextView walletDialogOkText = walletViewLayout.findViewById(R.id.tv_place_order_wallet);
        walletDialogOkText.setOnClickListener(this);
        walletConfirmDialog.setContentView(walletViewLayout);
    }

    /**
     * Every branch that places an order shows a progress dialog and sends a BlockCartRequestData
     * as request type 1477 with the same callback name; only the payment medium, the wallet money
     * and the side effects differ. The progress dialog stays up until the reply handler dismisses
     * it or replaces it.
     */
    @Override
    public void onClick(View view) {
        // Remembered so the block-cart response can tell which payment option was chosen
        selectedViewId = view.getId();
        switch (view.getId()) {
            case R.id.ll_wallet: {
                walletConfirmDialog.show();
                break;
            }
            case R.id.netBanking: {
                // Checked before the progress dialog is shown, so an offline tap sends nothing and
                // leaves no spinner behind.
                if (!AppUtils.isNetworkAvailable(hostActivity)) {
                    DialogUtils.showMessage(hostActivity, getString(R.string.no_internet));
                    return;
                }
                DialogUtils.showProgress(getLifecycleActivity(), false);
                // Fills the shared paymentDetail and attaches it to paymentResponse. Both must
                // already exist from onResume.
                paymentDetail.setPaymentMedium("Prepaid");
                paymentDetail.setCartId(paymentResponse.getCartId());
                paymentDetail.setAddressId(paymentResponse.getAddressId());
                paymentResponse.setPaymentDetail(paymentDetail);
                cashOnDeliveryText.setTextColor(getResources().getColor(R.color.black));
                // AppState keeps this paymentResponse, and with it this PaymentDetail, so the
                // gateway callbacks in passData (events 5006 and 5024) can read it after the
                // external checkout finishes.
                AppState.getInstance().setPaymentResponse(paymentResponse);
                HashMap<String, Object> codPreBookingEventData = new HashMap<>();
                codPreBookingEventData.put("CART_ID", paymentResponse.getCartId());
                codPreBookingEventData.put("ADDRESS_ID", paymentResponse.getAddressId());
                codPreBookingEventData.put("PAYMENT_MEDIUM", "Prepaid");
                // Posted before the request is sent, so the prepaid click is logged even if
                // blocking the cart later fails.
                postEvent(new EventData("R_PREPAID_OPTION_CLICK", codPreBookingEventData, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));

                BlockCartRequestData blockCartRequestData = new BlockCartRequestData();
                // Wallet money is sent only when the partial-wallet box is ticked and the summary
                // has a non-null balance. Otherwise the request carries no wallet amount.
                if (walletCheckBox.isChecked()) {
                    if (cartData != null && cartData.getCartPriceSummary() != null) {
                        CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();
                        if (cartPriceSummary.getWalletMoney() != null)
                            blockCartRequestData.setWalletMoney(cartPriceSummary.getWalletMoney());
                    }
                }
                blockCartRequestData.setPaymentMedium("Prepaid");
                blockCartRequestData.setCheckoutId(paymentResponse.getCartId());
                AdditionalData additionalData = new AdditionalData();
                // The user id is sent as text in AdditionalData. Each block-cart branch sets it
                // the same way.
                additionalData.setAdditionalData(String.valueOf(PrefsStore.getInstance(hostActivity).getUserId()));
                if (cartData != null && cartData.getAddressId() != null)
                    blockCartRequestData.setAddressId(cartData.getAddressId());
                blockCartRequestData.setAdditionalData(additionalData);
                // Request type 1477 and this callback name are shared by all three block-cart
                // branches. onSuccessResponse tells them apart by selectedViewId, not by anything
                // in the request.
                RequestObject blockCartRequest = new RequestObject(1477, blockCartRequestData, hostActivity, "handleBlockRequest");
                TransportManager.getInstance().passData(blockCartRequest);
                break;
            }

            // The OK text in the COD confirmation dialog. Unlike the prepaid row, this path
            // neither checks connectivity nor logs a click event before sending.
            case R.id.tv_ok: {
                DialogUtils.showProgress(getLifecycleActivity(), false);
                if (paymentDetail != null)
                    paymentDetail.setPaymentMedium("Cash On Delivery");
                BlockCartRequestData blockCartRequestData = new BlockCartRequestData();
                blockCartRequestData.setCheckoutId(paymentResponse.getCartId());
                // Same wallet rule as the prepaid branch: a ticked box with a non-null balance
                // adds the balance, e.g. 200, to the request.
                if (walletCheckBox.isChecked()) {
                    if (cartData != null && cartData.getCartPriceSummary() != null) {
                        CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();
                        if (cartPriceSummary.getWalletMoney() != null)
                            blockCartRequestData.setWalletMoney(cartPriceSummary.getWalletMoney());
                    }
                }
                AdditionalData additionalData = new AdditionalData();
                additionalData.setAdditionalData(String.valueOf(PrefsStore.getInstance(hostActivity).getUserId()));
                blockCartRequestData.setAdditionalData(additionalData);
                if (cartData != null && cartData.getAddressId() != null)
                    blockCartRequestData.setAddressId(cartData.getAddressId());
                // The request's medium comes from the R.string.cod resource, while paymentDetail
                // above uses the literal "Cash On Delivery"; the two are set separately.
                blockCartRequestData.setPaymentMedium(getString(R.string.cod));

                RequestObject blockCartRequest = new RequestObject(1477, blockCartRequestData, hostActivity, "handleBlockRequest");
                TransportManager.getInstance().passData(blockCartRequest);
                break;
            }

            // Full-wallet order. The request's wallet money is set to the cart total, not the
            // balance, because onResume makes this option visible only when the balance covers the
            // total. For example, a total of 800 and a balance of 1000 send 800.
            case R.id.tv_place_order_wallet: {
                DialogUtils.showProgress(getLifecycleActivity(), false);
                paymentDetail.setPaymentMedium("Wallet");
                BlockCartRequestData blockCartRequestData = new BlockCartRequestData();
                if (cartData != null && cartData.getCartPriceSummary() != null) {
                    CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();
                    if (cartPriceSummary.getWalletMoney() != null)
                        blockCartRequestData.setWalletMoney(cartPriceSummary.getTotalAmount());
                }
                blockCartRequestData.setPaymentMedium("Wallet");
                blockCartRequestData.setCheckoutId(paymentResponse.getCartId());
                AdditionalData additionalData = new AdditionalData();
                additionalData.setAdditionalData(String.valueOf(PrefsStore.getInstance(hostActivity).getUserId()));
                blockCartRequestData.setAdditionalData(additionalData);
                if (cartData != null && cartData.getAddressId() != null)
                    blockCartRequestData.setAddressId(cartData.getAddressId());
                RequestObject blockCartRequest = new RequestObject(1477, blockCartRequestData, hostActivity, "handleBlockRequest");
                TransportManager.getInstance().passData(blockCartRequest);
                break;
            }

            case R.id.txt_cancel_wallet: {
                walletConfirmDialog.cancel();
                break;
            }
        }
    }


    /**
     * Inflates the layout and binds views. Only when a cart is present does it then apply the
     * cart's transaction rules, cache the per-product ids and events, and show the total. Without
     * a cart, the screen is returned with no price and no COD click listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment, container, false);
        hostActivity = getLifecycleActivity();
        bindViews();

        if (cartData != null) {
            String txnType = cartData.getTxnType();

            // Copies the coin count unconditionally and the deal code only when present, into the
            // dealCoinData that onResume attaches to each PaymentDetail.
            if (cartData.getDealCodeData() != null) {
                DealCodeData dealCodeData = cartData.getDealCodeData();
                dealCoinData.setCointCount(dealCodeData.getCointCount());
                if (dealCodeData.getDealCode() != null)
                    dealCoinData.setDealCode(dealCodeData.getDealCode());
            }
            // A non-empty address-level message is shown in messageText. An empty or null message,
            // or a cart without address data, hides it.
            if (cartData != null && cartData.getAddressData() != null) {
                String paymentNotSupportedErrorMessage = cartData.getAddressData().getPaymentNotSupportedErrorMessage();
                if (TextUtils.isEmpty(paymentNotSupportedErrorMessage)) {
                    messageText.setVisibility(View.GONE);
                } else {
                    messageText.setText(paymentNotSupportedErrorMessage);
                    messageText.setVisibility(View.VISIBLE);
                }
            } else {
                messageText.setVisibility(View.GONE);
            }
            // txnType decides which options are usable. ALL_TXN_ALLOWED enables all three.
            // COD_TXN_NOT_ALLOWED disables only COD. TXN_NOT_ALLOWED disables all three and gives
            // them the payment_background drawable. The match ignores case. Any other value, or
            // null, leaves the views as the layout defines them.
            if (txnType != null) {
                if (txnType.equalsIgnoreCase("ALL_TXN_ALLOWED")) {
                    cashOnDeliveryText.setClickable(true);
                    cashOnDeliveryText.setEnabled(true);
                    netBankingLayout.setEnabled(true);
                    netBankingLayout.setClickable(true);
                    walletLayout.setClickable(true);
                    walletLayout.setEnabled(true);
                } else if (txnType.equalsIgnoreCase("COD_TXN_NOT_ALLOWED")) {
                    cashOnDeliveryText.setClickable(false);
                    cashOnDeliveryText.setBackground(getResources().getDrawable(R.drawable.payment_background));
                    cashOnDeliveryText.setEnabled(false);

                    netBankingLayout.setEnabled(true);
                    netBankingLayout.setClickable(true);
                    walletLayout.setClickable(true);
                    walletLayout.setEnabled(true);
                } else if (txnType.equalsIgnoreCase("TXN_NOT_ALLOWED")) {
                    cashOnDeliveryText.setClickable(false);
                    cashOnDeliveryText.setBackground(getResources().getDrawable(R.drawable.payment_background));
                    cashOnDeliveryText.setEnabled(false);
                    netBankingLayout.setEnabled(false);
                    netBankingLayout.setClickable(false);
                    netBankingLayout.setBackground(getResources().getDrawable(R.drawable.payment_background));
                    walletLayout.setClickable(false);
                    walletLayout.setEnabled(false);
                    walletLayout.setBackground(getResources().getDrawable(R.drawable.payment_background));
                }
            }
            // The three per-product lists are cleared before refilling, so a recreated view does
            // not append duplicates of the same cart lines. An empty or null line list leaves them
            // as they were.
            if (cartData.getProductSizeQuantityInputBasicDetailDataList() != null && cartData.getProductSizeQuantityInputBasicDetailDataList().size() > 0) {
                List<ProductSizeQuantityInputBasicDetailData> productSizeQuantityInputBasicDetailDataList = cartData.getProductSizeQuantityInputBasicDetailDataList();
                if (productArticleIds != null)
                    productArticleIds.clear();
                if (orderPlaceEvents != null)
                    orderPlaceEvents.clear();
                if (flashSaleProductIds != null)
                    flashSaleProductIds.clear();
                if (productSizeQuantityInputBasicDetailDataList != null && productSizeQuantityInputBasicDetailDataList.size() > 0) {
                    for (int i = 0; i < productSizeQuantityInputBasicDetailDataList.size(); i++) {
                        ProductSizeQuantityInputBasicDetailData productSizeQuantityInputBasicDetailData = productSizeQuantityInputBasicDetailDataList.get(i);
                        if (productSizeQuantityInputBasicDetailData != null) {
                            ProductBasicData productBasicData = productSizeQuantityInputBasicDetailData.getProductBasicData();
                            // productBasicData is read without a null check, so every non-null
                            // cart line must carry it.
                            Long productArticleId = productBasicData.getProductArticleId();
                            productArticleIds.add(productArticleId);
                            OrderPlaceEvent orderPlaceEvent = new OrderPlaceEvent();
                            orderPlaceEvent.setProductId(productArticleId);
                            orderPlaceEvent.setProductBasicData(productBasicData);
                            if (productSizeQuantityInputBasicDetailData.getTrackingData() != null)
                                orderPlaceEvent.setTrackingData(productSizeQuantityInputBasicDetailData.getTrackingData());
                            orderPlaceEvents.add(orderPlaceEvent);
                            // A line whose flash-sale end time is 0, or that has no flash-sale
                            // time, is not listed. Any positive end time adds its article id.
                            if (productSizeQuantityInputBasicDetailData.getFlashSaleTime() != null && productSizeQuantityInputBasicDetailData.getFlashSaleTime().getFlashSaleEndTime() > 0)
                                flashSaleProductIds.add(productArticleId);
                        }
                    }
                }
            }

            // Requires the cart to carry a price summary. The total is shown through the
            // R.string.ruppes_value format.
            paymentPriceText.setText(getString(R.string.ruppes_value, String.valueOf((cartData.getCartPriceSummary().getTotalAmount()))));
            // The COD listener is attached only here, when a cart exists.
            cashOnDeliveryText.setOnClickListener((view) -> {
                onCashOnDeliveryClick(view);
            });
        }
        return rootView;
    }

    /**
     * Always dismisses progress first. For order placement (request types 58 and 146) it chooses
     * between one relaunch-and-retry and the failure screen. Every other request type, including
     * the block-cart and failure-report requests, only shows the server's error message.
     */
    @Override
    public void onFailureResponse(RequestObject requestObject, Object object) {
        DialogUtils.dismissProgress();
        // Cast without a check, so the transport layer must deliver an ErrorData here.
        ErrorData errorData = (ErrorData) object;
        switch (requestObject.getReqType()) {
            case 58:
            case 146: {
                DialogUtils.dismissProgress();
                // Once the single retry has been used, any further order failure ends at the
                // failure screen.
                if (technicalErrorRetried)
                    reportPaymentFailure();
                else {
                    // The retry is keyed on the exact message text. Any other wording, or a null
                    // message, sends the user to the failure screen instead.
                    if (errorData.getMessage() != null)
                        if (errorData.getMessage().equals("Dear customer, there is technical error. Please relaunch app and try again.")) {
                            // Relaunch the app session once, then retry the order placement
                            technicalErrorRetried = true;
                            DialogUtils.showProgress(hostActivity, true);
                            InviteCodeRequest inviteCodeRequest = new InviteCodeRequest();
                            // Request type 18 carries an empty InviteCodeRequest. Its success
                            // handler refreshes the session data and then resends
                            // submittedPaymentDetail.
                            RequestObject requestObject1 = new RequestObject(18, inviteCodeRequest, hostActivity);
                            TransportManager.getInstance().passData(requestObject1);
                        } else
                            reportPaymentFailure();
                    else reportPaymentFailure();
                }
                break;
            }
            default:
                showErrorMessage(errorData);
        }
    }

    /**
     * Runs each time the fragment resumes and rebuilds paymentDetail and paymentResponse from the
     * static cart, discarding any medium or amounts set earlier. It also sets the fragment and the
     * payment header on the event bus, and lays out the wallet rows for the current balance.
     */
    @Override
    public void onResume() {
        super.onResume();
        eventBus.setValue(20002, this);
        eventBus.setValue(501, new HeaderData(false, getString(R.string.payment), false, true, true, false));
        eventBus.setValue(5002, 219);
        eventBus.setValue(999, Boolean.FALSE);
        if (cartData != null) {
            // The payment time is the resume time, not the moment the user pays, and it is
            // refreshed only when the fragment resumes again.
            final long timeOfPayment = Calendar.getInstance().getTimeInMillis();
            paymentDetail = new PaymentDetail();
            // Starts as successful; only the gateway failure path in passData (event 5024) marks
            // the detail unsuccessful.
            paymentDetail.setIsSuccessful(true);
            paymentDetail.setPaymentAuthResponse(null);
            paymentDetail.setPaymentTime(timeOfPayment);
            paymentDetail.setDealCoinData(dealCoinData);
            paymentResponse = new PaymentResponse();

            // The COD charge is concatenated into the note as it is. With no charge, the note is
            // hidden.
            if (cartData != null && cartData.getCodCharge() != null) {
                codChargeText.setVisibility(View.VISIBLE);
                AppUtils.setTextOrHide(codChargeText, "₹" + cartData.getCodCharge() + " extra COD charges applicable");
            } else {
                codChargeText.setVisibility(View.GONE);
            }

            if (cartData != null && cartData.getCartPriceSummary() != null) {
                CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();
                // Defaults the charged amount to the full total. The order branches later
                // overwrite it with 0 for a wallet order or with the remainder for
                // wallet-plus-cash and wallet-plus-prepaid orders.
                paymentDetail.setAmountCharged(cartPriceSummary.getTotalAmount());
                // With a total of 500: a balance of 600 shows the full-wallet row only; a balance
                // of 0 hides both rows; a balance of 200 shows the partial row with the box
                // pre-ticked and ₹300.0 charged. A null balance hides both rows. Because the >=
                // test comes first, a zero total with a zero balance shows the full-wallet row.
                if (cartPriceSummary.getWalletMoney() != null) {
                    if (cartPriceSummary.getWalletMoney() >= cartPriceSummary.getTotalAmount()) {
                        walletLayout.setVisibility(View.VISIBLE);
                        partialWalletLayout.setVisibility(View.GONE);
                        AppUtils.setTextOrHide(walletBalanceText, "Available Wallet Balance: ₹" + cartPriceSummary.getWalletMoney());
                    } else if (cartPriceSummary.getWalletMoney() == 0) {
                        walletLayout.setVisibility(View.GONE);
                        partialWalletLayout.setVisibility(View.GONE);
                    } else if (cartPriceSummary.getWalletMoney() < cartPriceSummary.getTotalAmount()) {
                        walletLayout.setVisibility(View.GONE);
                        partialWalletLayout.setVisibility(View.VISIBLE);
                        // Pre-ticking applies wallet money by default; the user must untick the
                        // box to pay the full amount another way.
                        walletCheckBox.setChecked(true);
                        AppUtils.setTextOrHide(chargedText, "₹" + getPayableAmount());
                        AppUtils.setTextOrHide(partialWalletMoneyText, "₹" + cartPriceSummary.getWalletMoney());
                    }
                } else {
                    walletLayout.setVisibility(View.GONE);
                    partialWalletLayout.setVisibility(View.GONE);
                }
            }
            // Attached on each resume. setOnClickListener replaces any earlier listener, so
            // listeners do not stack.
            walletCheckBox.setOnClickListener((view) -> {
                onWalletCheckChanged(view);
            });
            // Cart and address ids are copied last. The click handlers and reply handlers read
            // them from paymentResponse.
            paymentResponse.setCartId(cartData.getCartId());
            paymentResponse.setAddressId(cartData.getAddressId());
        }
    }

    /**
     * Dispatches on request type. 1477 is the reply to the block-cart request sent by onClick, 18
     * is the session relaunch used for the retry, 58 and 146 are order placement, and 87 is the
     * failure report sent from passData.
     */
    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        switch (requestObject.getReqType()) {
            case 1477: {

                // May be null. Only the external-payment branch reads it, and that branch checks
                // for null.
                BlockCartResponseData blockCartData = (BlockCartResponseData) result.getData();

                // Routes on the last clicked view rather than on anything in the reply.
                switch (selectedViewId) {
                    case R.id.tv_place_order_wallet: {
                        paymentDetail.setCartId(paymentResponse.getCartId());
                        paymentDetail.setAddressId(paymentResponse.getAddressId());
                        paymentDetail.setPaymentMedium("Wallet");
                        // A full-wallet order charges nothing externally: amount 0, with the whole
                        // cart total booked as wallet money. For example, an 800 total gives
                        // amount 0 and wallet money 800.
                        paymentDetail.setAmountCharged(0d);
                        if (cartData != null && cartData.getCartPriceSummary() != null) {
                            CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();
                            paymentDetail.setWalletMoney(cartPriceSummary.getTotalAmount());
                        }
                        HashMap<String, Object> orderResponse = new HashMap<>();
                        orderResponse.put("CART_ID", paymentResponse.getCartId());
                        orderResponse.put("ADDRESS_ID", paymentResponse.getAddressId());
                        orderResponse.put("PAYMENT_MEDIUM", "Wallet");
                        if (flashSaleProductIds != null && flashSaleProductIds.size() > 0)
                            orderResponse.put("FLASH_SALE_PRODUCT_IDS", flashSaleProductIds);
                        // The purchase is logged to analytics only when the installed app version
                        // is at least 1.0.0. Any exception while logging is swallowed, so the
                        // order request below is still sent.
                        String appBaseVersion = "1.0.0";
                        if (VersionChecker.isAtLeast(AppUtils.getAppVersion(hostActivity), appBaseVersion)) {
                            try {
                                AnalyticsLogger logger = AnalyticsLogger.getInstance(hostActivity);
                                Bundle params = new Bundle();
                                // The JSON snapshot is taken here, before cartFlowType and the
                                // per-product keys are added below, so it carries only the cart,
                                // address, medium and flash-sale ids. The logged value is
                                // amountCharged, which is 0 on this path.
                                params.putString("R_ORDER_PLACED", new Gson().toJson(orderResponse));
                                if (paymentDetail != null && paymentDetail.getAmountCharged() != null)
                                    logger.logPurchase(BigDecimal.valueOf(paymentDetail.getAmountCharged()), Currency.getInstance("INR"), params);
                            } catch (Exception e) {
                            }
                        }
                        if (cartData != null && cartData.getComboCartData() != null) {
                            ComboCartData cartData1 = cartData.getComboCartData();
                            if (cartData1.getCartFlowType() != null)
                                orderResponse.put("cartFlowType", cartData1.getCartFlowType());
                        }
                        // One map is reused for every product. Each iteration overwrites the same
                        // keys, and a key set for an earlier product stays when a later product
                        // lacks that field. An R_ORDER_PLACED event is posted for each product
                        // that has an id.
                        if (orderPlaceEvents != null && orderPlaceEvents.size() > 0) {
                            Iterator<OrderPlaceEvent> orderPlaceEventIterator = orderPlaceEvents.iterator();
                            while (orderPlaceEventIterator.hasNext()) {
                                OrderPlaceEvent orderPlaceEvent = orderPlaceEventIterator.next();
                                if (orderPlaceEvent.getTrackingData() != null) {
                                    TrackingData trackingData = orderPlaceEvent.getTrackingData();
                                    if (trackingData.getContainerId() != null)
                                        orderResponse.put("containerId", trackingData.getContainerId());
                                    if (trackingData.getSourceId() != null)
                                        orderResponse.put("sourceId", trackingData.getSourceId());
                                    if (trackingData.getSourceType() != null)
                                        orderResponse.put("sourceType", trackingData.getSourceType());
                                }

                                if (orderPlaceEvent.getProductBasicData() != null) {
                                    ProductBasicData productBasicData = orderPlaceEvent.getProductBasicData();
                                    if (productBasicData.getProductText() != null)
                                        orderResponse.put("product_title", productBasicData.getProductText());
                                    if (productBasicData.getBuyerPrice() != null)
                                        orderResponse.put("price ", productBasicData.getBuyerPrice());
                                    if (productBasicData.getIcon() != null)
                                        orderResponse.put("ICON_URL", productBasicData.getIcon());
                                    if (productBasicData.getMrp() != null)
                                        orderResponse.put("mrp", productBasicData.getMrp());
                                    if (productBasicData.getOtherImages() != null && productBasicData.getOtherImages().size() > 0) {
                                        orderResponse.put("product_other_images", productBasicData.getOtherImages());
                                    }
                                    if (productBasicData.getArticleNumber() != null) {
                                        orderResponse.put("articleNumber", productBasicData.getArticleNumber());
                                    }
                                    if (productBasicData.getProductCategory() != null) {
                                        orderResponse.put("productCategory", productBasicData.getProductCategory());
                                    }
                                    if (productBasicData.getProductColor() != null) {
                                        orderResponse.put("productColor", productBasicData.getProductColor());
                                    }
                                    if (productBasicData.getProductSubCategory() != null) {
                                        orderResponse.put("productSubCategory", productBasicData.getProductSubCategory());
                                    }
                                    if (productBasicData.getProductSubCategoryType() != null) {
                                        orderResponse.put("productSubCategoryType", productBasicData.getProductSubCategoryType());
                                    }
                                }

                                if (orderPlaceEvent.getProductId() != null)
                                    postEvent(new EventData("R_ORDER_PLACED", orderResponse, orderPlaceEvent.getProductId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                            }
                        }
                        DialogUtils.showProgress(hostActivity, false);
                        // Stored before sending, so a retry after the technical-error relaunch
                        // resends this same PaymentDetail.
                        submittedPaymentDetail = paymentDetail;
                        RequestObject requestObject1 = new RequestObject(58, paymentDetail, hostActivity, "processPaymentUsingPaymentDetail");
                        TransportManager.getInstance().passData(requestObject1);
                        // The wallet dialog is closed only after the order request has been
                        // queued.
                        walletConfirmDialog.cancel();
                        break;
                    }

                    // With the wallet box ticked, the cash portion is the total minus the balance:
                    // 500 and 200 give an amount of 300.0, wallet money 200 and medium
                    // WALLET_PLUS_COD. Unticked, the full total is charged and the medium comes
                    // from R.string.cod. A ticked box with no price summary charges 0 and sets no
                    // medium.
                    case R.id.tv_ok: {
                        paymentDetail.setCartId(paymentResponse.getCartId());
                        paymentDetail.setAddressId(paymentResponse.getAddressId());
                        paymentDetail.setPaymentMedium("Cash On Delivery");
                        HashMap<String, Object> codOrderResponse = new HashMap<>();
                        if (walletCheckBox.isChecked()) {
                            paymentDetail.setAmountCharged(getPayableAmount());
                            if (cartData != null && cartData.getCartPriceSummary() != null) {
                                CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();
                                paymentDetail.setWalletMoney(cartPriceSummary.getWalletMoney());
                                codOrderResponse.put("PAYMENT_MEDIUM", "WALLET_PLUS_COD");
                            }
                        } else {
                            if (cartData != null && cartData.getCartPriceSummary() != null) {
                                CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();
                                paymentDetail.setAmountCharged(cartPriceSummary.getTotalAmount());
                                codOrderResponse.put("PAYMENT_MEDIUM", getString(R.string.cod));
                            }
                        }
                        codOrderResponse.put("CART_ID", paymentResponse.getCartId());
                        codOrderResponse.put("ADDRESS_ID", paymentResponse.getAddressId());
                        if (flashSaleProductIds != null && flashSaleProductIds.size() > 0)
                            codOrderResponse.put("FLASH_SALE_PRODUCT_IDS", flashSaleProductIds);
                        if (cartData != null && cartData.getComboCartData() != null) {
                            ComboCartData cartData1 = cartData.getComboCartData();
                            if (cartData1.getCartFlowType() != null)
                                codOrderResponse.put("cartFlowType", cartData1.getCartFlowType());
                        }
                        if (orderPlaceEvents != null && orderPlaceEvents.size() > 0) {
                            Iterator<OrderPlaceEvent> orderPlaceEventIterator = orderPlaceEvents.iterator();
                            while (orderPlaceEventIterator.hasNext()) {
                                OrderPlaceEvent orderPlaceEvent = orderPlaceEventIterator.next();
                                if (orderPlaceEvent.getTrackingData() != null) {
                                    TrackingData trackingData = orderPlaceEvent.getTrackingData();
                                    if (trackingData.getContainerId() != null)
                                        codOrderResponse.put("containerId", trackingData.getContainerId());
                                    if (trackingData.getSourceId() != null)
                                        codOrderResponse.put("sourceId", trackingData.getSourceId());
                                    if (trackingData.getSourceType() != null)
                                        codOrderResponse.put("sourceType", trackingData.getSourceType());
                                }

                                if (orderPlaceEvent.getProductBasicData() != null) {
                                    ProductBasicData productBasicData = orderPlaceEvent.getProductBasicData();
                                    if (productBasicData.getProductText() != null)
                                        codOrderResponse.put("product_title", productBasicData.getProductText());
                                    if (productBasicData.getBuyerPrice() != null)
                                        codOrderResponse.put("price ", productBasicData.getBuyerPrice());
                                    if (productBasicData.getIcon() != null)
                                        codOrderResponse.put("ICON_URL", productBasicData.getIcon());
                                    if (productBasicData.getMrp() != null)
                                        codOrderResponse.put("mrp", productBasicData.getMrp());
                                    if (productBasicData.getOtherImages() != null && productBasicData.getOtherImages().size() > 0) {
                                        codOrderResponse.put("product_other_images", productBasicData.getOtherImages());
                                    }
                                    if (productBasicData.getArticleNumber() != null) {
                                        codOrderResponse.put("articleNumber", productBasicData.getArticleNumber());
                                    }
                                    if (productBasicData.getProductCategory() != null) {
                                        codOrderResponse.put("productCategory", productBasicData.getProductCategory());
                                    }
                                    if (productBasicData.getProductColor() != null) {
                                        codOrderResponse.put("productColor", productBasicData.getProductColor());
                                    }
                                    if (productBasicData.getProductSubCategory() != null) {
                                        codOrderResponse.put("productSubCategory", productBasicData.getProductSubCategory());
                                    }
                                    if (productBasicData.getProductSubCategoryType() != null) {
                                        codOrderResponse.put("productSubCategoryType", productBasicData.getProductSubCategoryType());
                                    }
                                }

                                if (orderPlaceEvent.getProductId() != null)
                                    postEvent(new EventData("R_ORDER_PLACED", codOrderResponse, orderPlaceEvent.getProductId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                            }
                        }
                        // Here the analytics snapshot is taken after the per-product loop, so
                        // unlike the wallet branch it includes the product and tracking keys left
                        // by the last products processed.
                        String appBaseVersion = "1.0.0";
                        if (VersionChecker.isAtLeast(AppUtils.getAppVersion(hostActivity), appBaseVersion)) {
                            try {
                                AnalyticsLogger logger = AnalyticsLogger.getInstance(hostActivity);
                                Bundle params = new Bundle();
                                params.putString("R_ORDER_PLACED", new Gson().toJson(codOrderResponse));
                                if (paymentDetail != null && paymentDetail.getAmountCharged() != null)
                                    logger.logPurchase(BigDecimal.valueOf(paymentDetail.getAmountCharged()), Currency.getInstance("INR"), params);
                            } catch (Exception e) {
                            }
                        }
                        // Kept for the relaunch-and-retry path, as in the wallet branch.
                        submittedPaymentDetail = paymentDetail;
                        DialogUtils.showProgress(hostActivity, false);
                        RequestObject requestObject1 = new RequestObject(58, paymentDetail, hostActivity, "processPaymentUsingPaymentDetail");
                        TransportManager.getInstance().passData(requestObject1);
                        // The COD dialog is closed only after the order request has been queued.
                        codConfirmDialog.cancel();
                        break;
                    }

                    // The prepaid row is the only other view that sends request type 1477, so this
                    // branch normally handles its reply. The order itself is placed later, from
                    // passData, once the gateway reports back.
                    default: {
                        DialogUtils.dismissProgress();
                        // Preference order: Cashfree when the server created an order that
                        // includes a Cashfree response; then Razorpay with the server's option
                        // map; otherwise, including when no order was created or the reply is
                        // empty, a Razorpay checkout built locally from the cart.
                        if (blockCartData != null && blockCartData.getExternalPaymentOrderCreationResponse() != null) {
                            ExternalPaymentOrderCreationResponse externalPaymentOrderCreationResponse = blockCartData.getExternalPaymentOrderCreationResponse();
                            if (externalPaymentOrderCreationResponse.getIsOrderCreated()) {
                                if (externalPaymentOrderCreationResponse.getCashfreeResponse() != null) {
                                    CashfreeResponse cashfreeResponse = externalPaymentOrderCreationResponse.getCashfreeResponse();
                                    startCashfreePayment(cashfreeResponse);
                                } else if (externalPaymentOrderCreationResponse.getRazorpayResponse() != null) {
                                    RazorpayResponse razorpayResponse = externalPaymentOrderCreationResponse.getRazorpayResponse();
                                    if (razorpayResponse.getData() != null)
                                        openRazorpayWithOptions(razorpayResponse.getData());
                                    else
                                        openRazorpayCheckout();
                                } else {
                                    openRazorpayCheckout();
                                }
                            } else
                                openRazorpayCheckout();
                        } else
                            openRazorpayCheckout();
                    }
                }
                break;
            }

            case 18: {
                if (result.getCode() == 200) {
                    // Handles only code 200; any other code resends nothing.
                    ZalroRelAppLaunchData zalroRelAppLaunchData = (ZalroRelAppLaunchData) result.getData();
                    // The reply must carry merchandised launch data. Only the nested appLaunchData
                    // is tested for null, and a null there shows an error and ends at the failure
                    // screen.
                    MerchandisedAppLaunchData merchandisedAppLaunchData = zalroRelAppLaunchData.getMerchandisedAppLaunchData();
                    AppLaunchData appLaunchData = merchandisedAppLaunchData.getAppLaunchData();
                    if (appLaunchData == null) {
                        DialogUtils.dismissProgress();
                        DialogUtils.showMessage(hostActivity, getString(R.string.unable_process));
                        reportPaymentFailure();
                        return;
                    }
                    PrefsStore.getInstance(hostActivity).setAbTestingFlag(appLaunchData.isAbTestingFlag());
                    if (zalroRelAppLaunchData.getZalrorelPlatformData() != null) {
                        ZalrorelPlatformData zalrorelPlatformData = zalroRelAppLaunchData.getZalrorelPlatformData();
                        if (zalrorelPlatformData.getParam() != null) {
                            String key;
                            // The user event id is padded to a 16-character key
                            int keyLen = appLaunchData.getUserEventId().length();
                            // The id must have at most 16 characters, because substring throws
                            // once keyLen exceeds the padding's length. For example, a
                            // 10-character id takes the padding's last 6 characters.
                            key = appLaunchData.getUserEventId() + "YOUR_KEY_PADDING".substring(keyLen);
                            try {
                                // A decryption failure is swallowed, and the stored value is then
                                // not written.
                                String decryptedString = AesCipher.decrypt(zalrorelPlatformData.getParam(), key);
                                PrefsStore.getInstance(hostActivity).setYoutubeVideoKey(decryptedString);
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (merchandisedAppLaunchData.getCategoryMenuData() != null) {
                        CategoryMenuData categoryMenuData = merchandisedAppLaunchData.getCategoryMenuData();
                        if (categoryMenuData.getHomeScreenReferenceData() != null) {
                            String key;
                            String keyData = null;
                            HomeScreenReferenceData homeScreenReferenceData = categoryMenuData.getHomeScreenReferenceData();
                            // Here a failed decryption leaves keyData null, and that null is still
                            // passed to setEncryptionKey.
                            if (homeScreenReferenceData.getMenuData() != null && appLaunchData.getUserEventId() != null) {
                                try {
                                    String menuData = homeScreenReferenceData.getMenuData();
                                    int keyLen = appLaunchData.getUserEventId().length();
                                    key = appLaunchData.getUserEventId() + "YOUR_KEY_PADDING".substring(keyLen);
                                    keyData = AesCipher.decrypt(menuData, key);
                                } catch (Exception e) {
                                }
                                PrefsStore.getInstance(hostActivity).setEncryptionKey(keyData);
                            }
                        }
                    }
                    UserData userData = appLaunchData.getUserData();
                    PrefsStore.getInstance(hostActivity).setUserData(userData);
                    // The transport token is reset to the Gson JSON of the refreshed user data
                    // before the order is resent.
                    TransportManager.getInstance().setToken(new Gson().toJson(userData), hostActivity);
                    // Only the three configuration keys checked below are copied into preferences;
                    // the full map goes to AppState.
                    if (appLaunchData.getAppConfiguration() != null && appLaunchData.getAppConfiguration().getConfigurationData() != null) {
                        Map<String, String> configurationData = appLaunchData.getAppConfiguration().getConfigurationData();
                        AppState.getInstance().setConfig(configurationData);

                        if (configurationData.containsKey("eventBaseURL")) {
                            PrefsStore.getInstance(hostActivity).setEventUrl(configurationData.get("eventBaseURL"));
                        }
                        if (configurationData.containsKey("payment_failure_technical_error")) {
                            PrefsStore.getInstance(hostActivity).setPaymentFailureTechnicalError(configurationData.get("payment_failure_technical_error"));
                        }
                        if (configurationData.containsKey("payment_failure_amount_charged")) {
                            PrefsStore.getInstance(hostActivity).setPaymentFailureAmountCharged(configurationData.get("payment_failure_amount_charged"));
                        }
                    }
                    PrefsStore.getInstance(hostActivity).setCartCount(appLaunchData.getCartCount());
                    DialogUtils.showLoading(hostActivity, false);
                    // Resends the PaymentDetail captured at the last order submission, not the
                    // current paymentDetail field, which onResume may have replaced in the
                    // meantime.
                    RequestObject requestObject1 = new RequestObject(58, submittedPaymentDetail, hostActivity, "processPaymentUsingPaymentDetail");
                    TransportManager.getInstance().passData(requestObject1);
                }
                break;
            }

            case 58:
            case 146: {
                // A 200 reply with null data neither posts an event nor navigates, and the user
                // stays on the payment screen.
                if (result.getCode() == 200) {
                    DialogUtils.dismissProgress();
                    PaymentMultiOrderResponse paymentMultiOrderResponse = (PaymentMultiOrderResponse) result.getData();
                    if (paymentMultiOrderResponse != null) {
                        HashMap<String, Object> orderResponse = new HashMap<>();
                        orderResponse.put("RESPONSE", "SUCCESS");
                        if (paymentMultiOrderResponse.getOrderNumber() != null)
                            orderResponse.put("ORDER_NUMBER", paymentMultiOrderResponse.getOrderNumber());
                        // With one cart line, its article id is sent as the event's product id.
                        // With three lines, the product id is null and all three ids go under
                        // PRODUCT_IDS. An empty list sends neither.
                        Long productArticleId = null;
                        if (productArticleIds != null) {
                            if (productArticleIds.size() == 1)
                                productArticleId = productArticleIds.get(0);
                            else if (productArticleIds.size() > 1)
                                orderResponse.put("PRODUCT_IDS", productArticleIds);
                        }
                        if (flashSaleProductIds != null && flashSaleProductIds.size() > 0)
                            orderResponse.put("FLASH_SALE_PRODUCT_IDS", flashSaleProductIds);
                        postEvent(new EventData("R_ORDER_PLACE_RESPONSE", orderResponse, productArticleId, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                        eventBus.navigateTo(215, paymentMultiOrderResponse);
                    }
                } else {
                    // The same failure report and navigation as reportPaymentFailure.
                    HashMap<String, Object> orderResponse = new HashMap<>();
                    orderResponse.put("RESPONSE", "FAILURE");
                    orderResponse.put("CART_ID", paymentResponse.getCartId());
                    orderResponse.put("ADDRESS_ID", paymentResponse.getAddressId());
                    postEvent(new EventData("R_ORDER_PLACE_RESPONSE", orderResponse, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                    eventBus.navigateTo(214, "TRANSACTION_UNSUCCESSFUL");
                }
                break;
            }

            // Reply to the failure report sent for gateway event 5024. The user lands on the
            // failure screen with TRANSACTION_FAILURE, not the TRANSACTION_UNSUCCESSFUL used when
            // order placement fails. If the report itself fails, onFailureResponse only shows the
            // error message.
            case 87: {
                DialogUtils.dismissProgress();
                HashMap<String, Object> orderResponse = new HashMap<>();
                orderResponse.put("RESPONSE", "FAILURE");
                orderResponse.put("CART_ID", paymentResponse.getCartId());
                orderResponse.put("ADDRESS_ID", paymentResponse.getAddressId());
                postEvent(new EventData("R_ORDER_PLACE_RESPONSE", orderResponse, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                eventBus.navigateTo(214, "TRANSACTION_FAILURE");
                break;
            }
        }
    }

    /**
     * Receives gateway outcomes. Event 5006 carries the payment id of a completed payment and
     * places the order with request type 58. Event 5024 carries the payment id of a failed one and
     * reports it with request type 87. Both read the PaymentResponse parked in AppState by the
     * prepaid click.
     */
    @Override
    public void passData(int eventId, Object object) {
        switch (eventId) {
            case 5006: {
                String paymentId = (String) object;
                DialogUtils.showProgress(hostActivity, true);
                // The auth data maps the payment id under the R.string.payment_id key, plus a
                // success marker whose key and value are both R.string.success.
                Map<String, String> paymentAuthData = new HashMap<>();
                paymentAuthData.put(getString(R.string.payment_id), paymentId);
                paymentAuthData.put(getString(R.string.success), getString(R.string.success));
                // These locals shadow the fields of the same names. The analytics check below uses
                // this.paymentDetail, the field, which is the same object as the local only if
                // onResume has not rebuilt it since the prepaid click.
                PaymentResponse paymentResponse = AppState.getInstance().getPaymentResponse();
                PaymentDetail paymentDetail = paymentResponse.getPaymentDetail();
                paymentDetail.setPaymentMedium("Prepaid");
                paymentDetail.setPaymentAuthResponse(new PaymentAuthResponse(paymentAuthData));
                HashMap<String, Object> orderResponse = new HashMap<>();
                // With the box ticked, a total of 500 and a balance of 200 give an amount of
                // 300.0, wallet money 200 and medium WALLET_PLUS_PREPAID. Unticked, the amount is
                // 500 and the medium reported is the Prepaid set above.
                if (walletCheckBox.isChecked()) {
                    paymentDetail.setAmountCharged(getPayableAmount());
                    if (cartData != null && cartData.getCartPriceSummary() != null) {
                        CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();
                        paymentDetail.setWalletMoney(cartPriceSummary.getWalletMoney());
                        orderResponse.put("PAYMENT_MEDIUM", "WALLET_PLUS_PREPAID");

                    }
                } else {
                    if (cartData != null && cartData.getCartPriceSummary() != null) {
                        CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();
                        paymentDetail.setAmountCharged(cartPriceSummary.getTotalAmount());
                        orderResponse.put("PAYMENT_MEDIUM", paymentResponse.getPaymentDetail().getPaymentMedium());
                    }
                }
                paymentDetail.setCartId(paymentResponse.getCartId());
                paymentDetail.setAddressId(paymentResponse.getAddressId());
                orderResponse.put("CART_ID", paymentResponse.getCartId());
                orderResponse.put("ADDRESS_ID", paymentResponse.getAddressId());
                // Here the flash-sale list is added even when empty, since only null is checked.
                if (flashSaleProductIds != null)
                    orderResponse.put("FLASH_SALE_PRODUCT_IDS", flashSaleProductIds);
                if (cartData != null && cartData.getComboCartData() != null) {
                    ComboCartData cartData1 = cartData.getComboCartData();
                    if (cartData1.getCartFlowType() != null)
                        orderResponse.put("cartFlowType", cartData1.getCartFlowType());
                }
                if (orderPlaceEvents != null && orderPlaceEvents.size() > 0) {
                    Iterator<OrderPlaceEvent> orderPlaceEventIterator = orderPlaceEvents.iterator();
                    while (orderPlaceEventIterator.hasNext()) {
                        OrderPlaceEvent orderPlaceEvent = orderPlaceEventIterator.next();
                        if (orderPlaceEvent.getTrackingData() != null) {
                            TrackingData trackingData = orderPlaceEvent.getTrackingData();
                            if (trackingData.getContainerId() != null)
                                orderResponse.put("containerId", trackingData.getContainerId());
                            if (trackingData.getSourceId() != null)
                                orderResponse.put("sourceId", trackingData.getSourceId());
                            if (trackingData.getSourceType() != null)
                                orderResponse.put("sourceType", trackingData.getSourceType());
                        }

                        if (orderPlaceEvent.getProductBasicData() != null) {
                            ProductBasicData productBasicData = orderPlaceEvent.getProductBasicData();
                            if (productBasicData.getProductText() != null)
                                orderResponse.put("product_title", productBasicData.getProductText());
                            if (productBasicData.getBuyerPrice() != null)
                                orderResponse.put("price ", productBasicData.getBuyerPrice());
                            if (productBasicData.getIcon() != null)
                                orderResponse.put("ICON_URL", productBasicData.getIcon());
                            if (productBasicData.getMrp() != null)
                                orderResponse.put("mrp", productBasicData.getMrp());
                            if (productBasicData.getOtherImages() != null && productBasicData.getOtherImages().size() > 0) {
                                orderResponse.put("product_other_images", productBasicData.getOtherImages());
                            }
                            if (productBasicData.getArticleNumber() != null) {
                                orderResponse.put("articleNumber", productBasicData.getArticleNumber());
                            }
                            if (productBasicData.getProductCategory() != null) {
                                orderResponse.put("productCategory", productBasicData.getProductCategory());
                            }
                            if (productBasicData.getProductColor() != null) {
                                orderResponse.put("productColor", productBasicData.getProductColor());
                            }
                            if (productBasicData.getProductSubCategory() != null) {
                                orderResponse.put("productSubCategory", productBasicData.getProductSubCategory());
                            }
                            if (productBasicData.getProductSubCategoryType() != null) {
                                orderResponse.put("productSubCategoryType", productBasicData.getProductSubCategoryType());
                            }
                        }

                        if (orderPlaceEvent.getProductId() != null)
                            postEvent(new EventData("R_ORDER_PLACED", orderResponse, orderPlaceEvent.getProductId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                    }
                }
                String appBaseVersion = "1.0.0";
                if (VersionChecker.isAtLeast(AppUtils.getAppVersion(hostActivity), appBaseVersion)) {
                    try {
                        AnalyticsLogger logger = AnalyticsLogger.getInstance(hostActivity);
                        Bundle params = new Bundle();
                        params.putString("R_ORDER_PLACED", new Gson().toJson(orderResponse));
                        if (this.paymentDetail != null && this.paymentDetail.getAmountCharged() != null)
                            logger.logPurchase(BigDecimal.valueOf(this.paymentDetail.getAmountCharged()), Currency.getInstance("INR"), params);
                    } catch (Exception e) {
                    }
                }
                // Stored so a technical-error retry resends this gateway-confirmed detail with its
                // auth response.
                submittedPaymentDetail = paymentDetail;
                DialogUtils.showProgress(hostActivity, false);
                RequestObject requestObject = new RequestObject(58, paymentDetail, hostActivity, "processPaymentUsingPaymentDetail");
                TransportManager.getInstance().passData(requestObject);
                break;
            }

            // Marks the detail unsuccessful and logs R_RAZORPAY_ORDER_FAILED using the same
            // single-versus-many product id rule as the order reply. It then reports to the server
            // with request type 87. No progress dialog is shown while that report is pending.
            case 5024: {
                DialogUtils.dismissProgress();
                String paymentId = (String) object;
                Map<String, String> paymentAuthData = new HashMap<>();
                paymentAuthData.put(getString(R.string.payment_id), paymentId);
                paymentAuthData.put(getString(R.string.failure), getString(R.string.failure));
                PaymentResponse paymentResponse = AppState.getInstance().getPaymentResponse();
                PaymentDetail paymentDetail = paymentResponse.getPaymentDetail();
                paymentDetail.setPaymentAuthResponse(new PaymentAuthResponse(paymentAuthData));
                paymentDetail.setCartId(paymentResponse.getCartId());
                paymentDetail.setAddressId(paymentResponse.getAddressId());
                paymentDetail.setSuccessful(false);
                HashMap<String, Object> orderResponse = new HashMap<>();
                orderResponse.put("CART_ID", paymentResponse.getCartId());
                orderResponse.put("ADDRESS_ID", paymentResponse.getAddressId());
                orderResponse.put("PAYMENT_MEDIUM", paymentResponse.getPaymentDetail().getPaymentMedium());
                Long productArticleId = null;
                if (productArticleIds != null) {
                    if (productArticleIds.size() > 1)
                        orderResponse.put("PRODUCT_IDS", productArticleIds);
                    else if (productArticleIds.size() == 1)
                        productArticleId = productArticleIds.get(0);
                }
                if (flashSaleProductIds != null && flashSaleProductIds.size() > 0)
                    orderResponse.put("FLASH_SALE_PRODUCT_IDS", flashSaleProductIds);
                postEvent(new EventData("R_RAZORPAY_ORDER_FAILED", orderResponse, productArticleId, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                RequestObject requestObject = new RequestObject(87, paymentDetail, hostActivity, "processFailurePaymentDetail");
                TransportManager.getInstance().passData(requestObject);
                break;
            }
        }
    }

    /**
     * Launches the Cashfree checkout with the server's order data and token, orientation 0, white
     * and black colours, and false as the last flag. The environment is PROD when the installed
     * version is at least 1.0.0 and TEST otherwise.
     */
    public final void startCashfreePayment(CashfreeResponse cashfreeResponse) {
        CashfreeCheckout checkout = CashfreeCheckout.getInstance();
        checkout.setOrientation(0);
        String appBaseVersion = "1.0.0";
        if (VersionChecker.isAtLeast(AppUtils.getAppVersion(hostActivity), appBaseVersion))
            checkout.doPayment(hostActivity, cashfreeResponse.getData(), cashfreeResponse.getCftoken(), "PROD", "#ffffff", "#000000", false);
        else
            checkout.doPayment(hostActivity, cashfreeResponse.getData(), cashfreeResponse.getCftoken(), "TEST", "#ffffff", "#000000", false);
    }

    /**
     * Builds Razorpay options locally from the cart and the stored user data, for when the server
     * supplied no option map. Amounts are sent multiplied by 100 and rounded, so a rounding error
     * such as 129844.99999 still becomes 129845.
     */
    public final void openRazorpayCheckout() {
        Checkout.preload(hostActivity);
        Activity activity = getLifecycleActivity();
        final Checkout checkout = new Checkout();
        checkout.setImage(R.mipmap.zalrorel_square);
        try {
            JSONObject options = new JSONObject();
            // The stored user data is read three times without a null check. A missing record
            // throws into the outer catch, which dismisses progress and shows the generic error.
            options.put(getString(R.string.name), PrefsStore.getInstance(activity).getUserData().getName());
            options.put(getString(R.string.description), getString(R.string.ordervalue, cartData.getPrePaymentTxnId()));
            options.put(getString(R.string.currency), getString(R.string.INR));
            JSONObject notes = new JSONObject();
            notes.put("cartid", cartData.getCartId());
            options.put("notes", notes);
            options.put("timeout", 480);
            JSONObject preFill = new JSONObject();
            preFill.put("email", PrefsStore.getInstance(activity).getUserData().getEmail());
            preFill.put("contact", PrefsStore.getInstance(activity).getUserData().getMobileNumber());
            options.put("prefill", preFill);
            // With the wallet box ticked, only the remainder is charged: a total of 500 and a
            // wallet of 200 send 30000. Unticked, the full total is sent as 50000.
            if (walletCheckBox.isChecked()) {
                options.put(getString(R.string.amount), Math.round(getPayableAmount() * 100));
            } else {
                options.put(getString(R.string.amount), Math.round(cartData.getCartPriceSummary().getTotalAmount() * 100));
            }
            checkout.setFullScreenDisable(true);
            // With no attached activity, nothing opens and no message is shown.
            if (activity != null) {
                try {
                    checkout.open(activity, options);
                    // Logged only after open returns without throwing; a throwing open shows the
                    // generic error instead.
                    DebugLog.debug("payment", getString(R.string.startPayment, options));
                } catch (Exception e) {
                    DialogUtils.showMessage(activity, activity.getString(R.string.Something_went_wrong_error));
                }
            }
        } catch (Exception e) {
            DialogUtils.dismissProgress();
            if (activity != null)
                DialogUtils.showMessage(activity, activity.getString(R.string.Something_went_wrong_error));
        }
    }

    /**
     * Opens Razorpay with options supplied by the server, adding the cart id under notes first.
     * Because the loop runs afterwards, a server entry named notes replaces that object with a
     * plain string.
     */
    public final void openRazorpayWithOptions(HashMap<String, String> options) {
        Checkout.preload(hostActivity);
        Activity activity = getLifecycleActivity();
        final Checkout checkout = new Checkout();
        checkout.setImage(R.mipmap.zalrorel_square);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject notes = new JSONObject();
            notes.put("cartid", cartData.getCartId());
            jsonObject.put("notes", notes);
            for (Map.Entry<String, String> entry : options.entrySet()) {
                // amount and timeout are parsed as integers, so "129845" becomes 129845; every
                // other value is passed through as a string.
                if ("amount".equals(entry.getKey()))
                    jsonObject.put(entry.getKey(), Integer.parseInt(entry.getValue()));
                else if ("timeout".equals(entry.getKey()))
                    jsonObject.put(entry.getKey(), Integer.parseInt(entry.getValue()));
                else
                    jsonObject.put(entry.getKey(), entry.getValue());
            }
            checkout.setFullScreenDisable(true);
            if (activity != null) {
                try {
                    checkout.open(activity, jsonObject);
                    DebugLog.debug("payment", getString(R.string.startPayment, jsonObject));
                } catch (Exception e) {
                    DialogUtils.showMessage(activity, activity.getString(R.string.Something_went_wrong_error));
                }
            }

        } catch (Exception e) {
            // A non-numeric amount or timeout throws NumberFormatException, caught here. Progress
            // is dismissed, no checkout opens, and no message is shown.
            DialogUtils.dismissProgress();
        }
    }
}
