/*
 * Runs the cash-on-delivery payment screen of checkout. It shows the payable amount, lets the user
 * apply wallet money, and places a COD order through chained network requests. newInstance stores
 * the checkout response in a static field, and onCreateView reads it to set the COD button state,
 * collect product ids for analytics and compute payableAmount. onResume then builds the
 * PaymentDetail and PaymentResponse that later steps fill in. A tap sends request 1477; its
 * success completes paymentDetail, posts tracking events and sends request 58, and the outcome
 * reaches the host as message 215 or 214.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.AesCipher;
import app.ui.AppUtils;
import app.ui.VersionChecker;

import app.session.AppState;
import app.session.PrefsStore;

import com.zalrorel.R;
import com.zalrorel.model.AdditionalData;
import com.zalrorel.model.AppLaunchData;
import com.zalrorel.model.BlockCartRequestData;
import com.zalrorel.model.CartCheckoutResponseData;
import com.zalrorel.model.CartPriceSummary;
import com.zalrorel.model.CategoryMenuData;
import com.zalrorel.model.ComboCartData;
import com.zalrorel.model.DealCodeData;
import com.zalrorel.model.DealCoinData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.HomeScreenReferenceData;
import com.zalrorel.model.InviteCodeRequest;
import com.zalrorel.model.MerchandisedAppLaunchData;
import com.zalrorel.model.OrderPlaceEvent;
import com.zalrorel.model.PaymentDetail;
import com.zalrorel.model.PaymentMultiOrderResponse;
import com.zalrorel.model.PaymentResponse;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.ProductSizeQuantityInputBasicDetailData;
import com.zalrorel.model.ZalroRelAppLaunchData;
import com.zalrorel.model.ZalrorelPlatformData;
import com.zalrorel.model.TrackingData;
import com.zalrorel.model.UserData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.analytics.AnalyticsLogger;

import com.google.gson.Gson;

import app.dialog.DialogUtils;

/**
 * Receives transport results through EventListener, where onSuccessResponse and onFailureResponse
 * branch on the request type. On success, a type with no branch is ignored. On failure, such a
 * type only shows the error.
 */
public class PaymentCodFragment extends BaseFragment implements EventListener {
    // padding appended to the user event id to build the decryption key
    private static final String KEY_PADDING = "YOUR_KEY_PADDING";

    public TextView codText;
    public TextView messageText;
    /**
     * Inflated in onCreateView; bindViews looks up every view from it.
     */
    public View rootView;
    public PaymentDetail paymentDetail;
    /**
     * Static, so one checkout response is shared by every instance, and each newInstance call
     * replaces it. The fragment reads this field instead of fragment arguments, so it must be set
     * before onCreateView runs.
     */
    public static CartCheckoutResponseData checkoutResponse;
    public Activity hostActivity;
    /**
     * Cart total plus the whole-number part of the COD charge. It is set in onCreateView only when
     * checkoutResponse is present, and it is read as a number by getAmountAfterWallet and by the
     * wallet checks in onResume.
     */
    public Double payableAmount;
    public TextView paymentPriceText;
    /**
     * Created in onResume with only the cart and address ids. The block request, paymentDetail and
     * the failure events read those ids from it.
     */
    public PaymentResponse paymentResponse;
    /**
     * Filled in onCreateView from the checkout's deal code data and attached to each PaymentDetail
     * built in onResume.
     */
    public DealCoinData dealCoinData = new DealCoinData();
    public LinearLayout partialWalletLayout;
    public CheckBox walletCheckBox;
    public TextView partialWalletMoneyText,chargedText;
    /**
     * Holds one entry per non-null product in the checkout list, in list order. The type 58
     * success branch sends a single id as the event's product argument, or the whole list under
     * PRODUCT_IDS.
     */
    public ArrayList<Long> productIds = new ArrayList<>();
    /**
     * Kept parallel to productIds. Each event carries the product and tracking data used for the
     * R_ORDER_PLACED events after request 1477 succeeds.
     */
    public ArrayList<OrderPlaceEvent> orderEvents = new ArrayList<>();
    /**
     * Ids of products whose flash-sale end time is positive. They are added to tracking maps only
     * when the list is non-empty.
     */
    public ArrayList<Long> flashSaleProductIds = new ArrayList<>();
    /**
     * Set when request 18 is sent after a technical-error failure, so a second failure of request
     * 58 reports failure instead of retrying again. Nothing in this fragment resets it.
     */
    public boolean inviteCodeRetried = false;

    /**
     * Click handler for the COD text, attached in onCreateView only when checkoutResponse is
     * non-null. It sends request 1477 with the cart id from paymentResponse, the stored user id as
     * a string in AdditionalData, the checkout address when known, and COD as the medium.
     * paymentResponse exists by then because onResume creates it under the same non-null
     * condition. The order itself is not sent here: the 1477 success branch of onSuccessResponse
     * builds the payment and sends request 58.
     */
    private void placeCodOrder(View v) {
        DialogUtils.toggleProgress(getLifecycleActivity(), false);

        // paymentDetail comes from onResume. The medium is set here and set again when request
        // 1477 succeeds.
        paymentDetail.setPaymentMedium(getString(R.string.cod));
        BlockCartRequestData blockCartRequestData = new BlockCartRequestData();
        blockCartRequestData.setCheckoutId(paymentResponse.getCartId());
        AdditionalData additionalData = new AdditionalData();
        additionalData.setAdditionalData(String.valueOf(PrefsStore.getInstance(hostActivity).getUserId()));
        blockCartRequestData.setAdditionalData(additionalData);
        if (checkoutResponse != null && checkoutResponse.getAddressId() != null)
            blockCartRequestData.setAddressId(checkoutResponse.getAddressId());
        blockCartRequestData.setPaymentMedium(getString(R.string.cod));
        // The result returns under type 1477. On success it continues the order. On failure it
        // falls to the final else branch of onFailureResponse, which only shows the error.
        RequestObject data = new RequestObject(1477, blockCartRequestData, hostActivity, "handleBlockRequest");
        TransportManager.getInstance().passData(data);
    }

    /**
     * Click handler for the wallet checkbox. When checked, it shows the amount left after wallet
     * money. When unchecked, it shows payableAmount, which already includes the COD charge. If
     * checkoutResponse or its price summary is missing, the unchecked case leaves the text
     * unchanged.
     */
    private void updateChargedAmount(View v) {
        if (walletCheckBox.isChecked()) {
            AppUtils.setTextOrHide(chargedText, "\u20B9" + getAmountAfterWallet());
        } else {
            if (checkoutResponse != null && checkoutResponse.getCartPriceSummary() != null) {
                CartPriceSummary priceSummary = checkoutResponse.getCartPriceSummary();
                AppUtils.setTextOrHide(chargedText, "\u20B9" + payableAmount);
            }
        }
    }

    /**
     * Builds the fragment with no arguments Bundle. The response is kept only in the static field,
     * so any other instance shares it.
     */
    public static Fragment newInstance(CartCheckoutResponseData checkoutResponse) {
        PaymentCodFragment fragment = new PaymentCodFragment();
        PaymentCodFragment.checkoutResponse = checkoutResponse;
        return fragment;
    }

    /**
     * Failure path used by onFailureResponse and by a type 18 result without launch data. It posts
     * an R_ORDER_PLACE_RESPONSE failure event with the cart and address ids, then an R_API_FAILURE
     * event naming the payment step, and finally message 214 to the host. It reads
     * paymentResponse, which onResume creates.
     */
    public final void reportPaymentFailure() {
        HashMap<String, Object> trackingMap = new HashMap<String, Object>();
        trackingMap.put("RESPONSE", "FAILURE");
        trackingMap.put("CART_ID", paymentResponse.getCartId());
        trackingMap.put("ADDRESS_ID", paymentResponse.getAddressId());
        PrefsStore prefsStore = PrefsStore.getInstance(hostActivity);
        postEvent(new EventData("R_ORDER_PLACE_RESPONSE", trackingMap, null, false, prefsStore.getFirstVisitTime()));

        HashMap<String, Object> failureTracking = new HashMap<String, Object>();
        failureTracking.put("SOURCE", "processPaymentUsingPaymentDetail");
        postEvent(new EventData("R_API_FAILURE", failureTracking, null, false, prefsStore.getFirstVisitTime()));

        listener.postMessage(214, "TRANSACTION_UNSUCCESSFUL");
    }

    /**
     * Returns payableAmount minus the summary's wallet money, rounded to two decimals, or 0 when
     * there is no checkout price summary. For example, payableAmount 549.0 with wallet money
     * 110.544 gives 438.456, which becomes 438.46. If formatting or parsing fails, the unrounded
     * difference is returned.
     */
    public final double getAmountAfterWallet() {
        double amountAfterWallet = 0;
        if (checkoutResponse != null && checkoutResponse.getCartPriceSummary() != null) {
            CartPriceSummary priceSummary = checkoutResponse.getCartPriceSummary();
            amountAfterWallet = payableAmount - priceSummary.getWalletMoney();
            try {
                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                // "#.##" keeps at most two decimals using DecimalFormat's default half-even
                // rounding, so 438.456 becomes 438.46. US symbols keep the decimal point, so the
                // formatted text parses back in every locale.
                amountAfterWallet = Double.valueOf(df.format(amountAfterWallet));
            } catch (Exception ignored) {
            }
        }
        return amountAfterWallet;
    }

    /**
     * Looks up views in rootView, so it must run after inflation and before any code that touches
     * these fields.
     */
    public final void bindViews() {
        chargedText = rootView.findViewById(R.id.tv_payment_charged);
        partialWalletLayout = rootView.findViewById(R.id.ll_partial_wallet_payment);
        walletCheckBox = rootView.findViewById(R.id.cb_wallet);
        partialWalletMoneyText = rootView.findViewById(R.id.tv_partial_wallet_money);
        paymentPriceText = rootView.findViewById(R.id.payment_paymentprice);
        codText = rootView.findViewById(R.id.txt_cashondelivery);
        messageText = rootView.findViewById(R.id.textMessage);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment_cod, container, false);
        // hostActivity is captured here and used for every preference, dialog and request call
        // that follows, including those made from network callbacks.
        hostActivity = getLifecycleActivity();
        bindViews();

        // Without a checkout response, the view is returned with no price, no click handler, and
        // payableAmount left null.
        if (checkoutResponse != null) {
            String transactionType = checkoutResponse.getTxnType();

            // The coin count is copied whenever deal code data exists. The deal code is copied
            // only when it is non-null; otherwise it is left unset.
            if (checkoutResponse.getDealCodeData() != null) {
                DealCodeData dealCodeData = checkoutResponse.getDealCodeData();
                dealCoinData.setCointCount(dealCodeData.getCointCount());
                if (dealCodeData.getDealCode() != null) {
                    dealCoinData.setDealCode(dealCodeData.getDealCode());
                }
            }

            // The address can carry a payment-restriction message. An empty or missing message
            // hides the text view.
            if (checkoutResponse != null && checkoutResponse.getAddressData() != null) {
                String paymentMessage = checkoutResponse.getAddressData().getPaymentNotSupportedErrorMessage();
                if (TextUtils.isEmpty(paymentMessage)) {
                    messageText.setVisibility(View.GONE);
                } else {
                    messageText.setText(paymentMessage);
                    messageText.setVisibility(View.VISIBLE);
                }
            } else {
                messageText.setVisibility(View.GONE);
            }

            // ALL_TXN_ALLOWED enables the COD button. COD_TXN_NOT_ALLOWED and TXN_NOT_ALLOWED both
            // disable it and swap its background. Matching ignores case, and a null or any other
            // value leaves the layout's default state. The click listener below is attached in
            // every case.
            if (transactionType != null) {
                if (transactionType.equalsIgnoreCase("ALL_TXN_ALLOWED")) {
                    codText.setClickable(true);
                    codText.setEnabled(true);
                } else if (transactionType.equalsIgnoreCase("COD_TXN_NOT_ALLOWED")) {
                    codText.setClickable(false);
                    codText.setBackground(getResources().getDrawable(R.drawable.payment_background));
                    codText.setEnabled(false);
                } else if (transactionType.equalsIgnoreCase("TXN_NOT_ALLOWED")) {
                    codText.setClickable(false);
                    codText.setBackground(getResources().getDrawable(R.drawable.payment_background));
                    codText.setEnabled(false);
                }
            }

            //saving products ids for event
            if (checkoutResponse.getProductSizeQuantityInputBasicDetailDataList() != null && checkoutResponse.getProductSizeQuantityInputBasicDetailDataList().size() > 0) {
                // The three lists are cleared first because these fields outlive the view. Without
                // clearing, a recreated view would append duplicate entries from an earlier
                // onCreateView call.
                List<ProductSizeQuantityInputBasicDetailData> productDataList = checkoutResponse.getProductSizeQuantityInputBasicDetailDataList();
                if (productIds != null)
                    productIds.clear();
                if (orderEvents != null) {
                    orderEvents.clear();
                }
                if (flashSaleProductIds != null)
                    flashSaleProductIds.clear();
                if (productDataList != null && productDataList.size() > 0) {
                    // Each non-null entry adds its article id to productIds and an OrderPlaceEvent
                    // with the same id to orderEvents. Null entries are skipped for both lists,
                    // which keeps them aligned.
                    for(int eachProduct = 0; eachProduct < productDataList.size(); eachProduct++) {
                        ProductSizeQuantityInputBasicDetailData productSizeQuantityInputBasicDetailData = productDataList.get(eachProduct);
                        if (productSizeQuantityInputBasicDetailData != null) {
                            ProductBasicData productBasicData = productSizeQuantityInputBasicDetailData.getProductBasicData();
                            Long productId = productBasicData.getProductArticleId();
                            productIds.add(productId);
                            OrderPlaceEvent orderPlaceEvent = new OrderPlaceEvent();
                            orderPlaceEvent.setProductId(productId);
                            orderPlaceEvent.setProductBasicData(productBasicData);
                            if (productSizeQuantityInputBasicDetailData.getTrackingData() != null) {
                                TrackingData trackingData = productSizeQuantityInputBasicDetailData.getTrackingData();
                                orderPlaceEvent.setTrackingData(trackingData);
                            }
                            orderEvents.add(orderPlaceEvent);

                            //flash sale event
                            if (productSizeQuantityInputBasicDetailData.getFlashSaleTime() != null && productSizeQuantityInputBasicDetailData.getFlashSaleTime().getFlashSaleEndTime() > 0) {
                                // A flash sale counts only when its end time is greater than zero.
                                flashSaleProductIds.add(productId);
                            }
                        }
                    }
                }
            }

            // intValue drops any fraction of the COD charge before it is added. For example, a
            // total of 499.0 with a charge of 49.5 gives a payableAmount of 548.0.
            if (checkoutResponse.getCodCharge() != null) {
                double amount = checkoutResponse.getCartPriceSummary().getTotalAmount();
                double codAmount = checkoutResponse.getCodCharge().intValue();
                payableAmount = amount + codAmount;
            } else {
                payableAmount = checkoutResponse.getCartPriceSummary().getTotalAmount();
            }

            // String.valueOf renders the double as is, so 548.0 appears with its trailing .0.
            paymentPriceText.setText(getString(R.string.ruppes_value, String.valueOf(payableAmount)));
            codText.setOnClickListener(this::placeCodOrder);
        }

        return rootView;
    }

    /**
     * Handles failed requests. For types 58 and 146 it retries at most once: the exact
     * technical-error message, compared case-sensitively, triggers request 18 and sets
     * inviteCodeRetried. Any other or missing message shows the error and reports failure. Once a
     * retry has been made, a further failure is only reported and the error is not shown. Other
     * types, including 1477 and 18, only show the error.
     */
    @Override
    public void onFailureResponse(RequestObject reqObj, Object obj) {
        DialogUtils.dismissProgress();

        // The cast applies to every type, so anything other than ErrorData here throws
        // ClassCastException.
        ErrorData eData = (ErrorData) obj;
        int type = reqObj.getReqType();
        if (type == 58 || type == 146 ) {
            DialogUtils.dismissProgress();

            if (!inviteCodeRetried) {
                if (eData.getMessage() != null) {
                    if (eData.getMessage().equals("Dear customer, there is technical error. Please relaunch app and try again.")) {
                        inviteCodeRetried = true;
                        // Progress stays visible while request 18 runs. Its success branch hides
                        // it and sends request 58 again with the same paymentDetail.
                        DialogUtils.toggleProgress(hostActivity, true);
                        InviteCodeRequest data = new InviteCodeRequest();
                        RequestObject req = new RequestObject(18, data, hostActivity);
                        TransportManager.getInstance().passData(req);
                    } else {
                        showErrorMessage(eData);
                        reportPaymentFailure();
                    }
                } else {
                    showErrorMessage(eData);
                    reportPaymentFailure();
                }
            } else
                reportPaymentFailure();
        } else {
            showErrorMessage(eData);
        }
    }

    @Override
    public void passData(int type, Object data) {

    }

    /**
     * Runs on every resume, after onCreateView has set payableAmount. Each call replaces
     * paymentDetail and paymentResponse with new objects. paymentDetail is marked successful,
     * stamped with the current time and given dealCoinData. The cart and address ids are copied
     * from checkoutResponse at the end.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Passes this fragment and the header configuration to the host through listener under its
        // numeric keys, on every resume.
        listener.setValue(20002, this);
        listener.setValue(501, new HeaderData(false, getString(R.string.payment), false, true, true, false));
        listener.setValue(5002, 219);
        listener.setValue(999, Boolean.FALSE);
        if (checkoutResponse != null) {
            long paymentEndTime = Calendar.getInstance().getTimeInMillis();
            paymentDetail = new PaymentDetail();
            paymentDetail.setIsSuccessful(true);
            paymentDetail.setPaymentAuthResponse(null);
            paymentDetail.setPaymentTime(paymentEndTime);
            paymentDetail.setDealCoinData(dealCoinData);
            paymentResponse = new PaymentResponse();

            // The charged amount starts as the cart total without the COD charge. The type 1477
            // success branch replaces it.
            if (checkoutResponse.getCartPriceSummary() != null) {
                CartPriceSummary priceSummary = checkoutResponse.getCartPriceSummary();
                paymentDetail.setAmountCharged(priceSummary.getTotalAmount());
                // The wallet row shows only when wallet money is nonzero and below payableAmount,
                // and the checkbox then starts checked. For example, wallet money 110 with
                // payableAmount 549.0 shows the row with a charged amount of 439.0, while wallet
                // money 600 hides it.
                if (priceSummary.getWalletMoney() != null) {
                    if (priceSummary.getWalletMoney() == 0) {
                        partialWalletLayout.setVisibility(View.GONE);
                    } else if (priceSummary.getWalletMoney() < payableAmount) {
                        partialWalletLayout.setVisibility(View.VISIBLE);
                        walletCheckBox.setChecked(true);
                        AppUtils.setTextOrHide(chargedText, "\u20B9" + getAmountAfterWallet());
                        AppUtils.setTextOrHide(partialWalletMoneyText, "\u20B9" + priceSummary.getWalletMoney());
                    } else {
                        partialWalletLayout.setVisibility(View.GONE);
                    }
                } else {
                    partialWalletLayout.setVisibility(View.GONE);
                }
            }

            // The listener is attached on every resume, including when the wallet row is hidden.
            walletCheckBox.setOnClickListener(this::updateChargedAmount);

            paymentResponse.setCartId(checkoutResponse.getCartId());
            paymentResponse.setAddressId(checkoutResponse.getAddressId());
        }
    }

    /**
     * Routes successful transport results by request type. Type 18 stores refreshed launch data
     * and sends request 58 again. Types 58 and 146 report the order outcome to the host. Type 1477
     * completes paymentDetail, posts tracking events and sends request 58. For types 18 and 1477,
     * a result code other than 200 does nothing.
     */
    @Override
    public void onSuccessResponse(RequestObject requestObj, Result result) {
        int reqType = requestObj.getReqType();
        if (reqType == 18) {
            if (result.getCode() == 200) {
                ZalroRelAppLaunchData zalroRelAppLaunchData = (ZalroRelAppLaunchData) result.getData();
                MerchandisedAppLaunchData merchandisedAppLaunchData = zalroRelAppLaunchData.getMerchandisedAppLaunchData();
                AppLaunchData appLaunchData = merchandisedAppLaunchData.getAppLaunchData();
                // Without launch data nothing else is stored and the payment is not re-sent, so
                // the failure is reported.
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
                        String encryptedYoutubeUrl = zalrorelPlatformData.getParam();
                        // The decryption key is the user event id padded from KEY_PADDING. For a
                        // padding of n characters and an id of k characters, substring(k) appends
                        // the last n minus k padding characters, giving a key of n characters. A
                        // decryption failure is swallowed, so nothing is stored in that case.
                        int keyLength = appLaunchData.getUserEventId().length();
                        String yKey = KEY_PADDING.substring(keyLength);
                        String deviceSpecificKey = appLaunchData.getUserEventId();
                        deviceSpecificKey = deviceSpecificKey + yKey;
                        try {
                            String youtubeVideoUrl = AesCipher.decrypt(encryptedYoutubeUrl, deviceSpecificKey);
                            PrefsStore.getInstance(hostActivity).setYoutubeVideoKey(youtubeVideoUrl);
                        } catch (Exception ignored) {
                        }
                    }


                }

                if (merchandisedAppLaunchData.getCategoryMenuData() != null) {
                    CategoryMenuData categoryMenuData = merchandisedAppLaunchData.getCategoryMenuData();
                    if (categoryMenuData.getHomeScreenReferenceData() != null) {
                        HomeScreenReferenceData homeScreenReferenceData = categoryMenuData.getHomeScreenReferenceData();
                        // Uses the same padded key as above, built only when the user event id is
                        // non-null.
                        if (homeScreenReferenceData.getMenuData() != null && appLaunchData.getUserEventId() != null) {
                            String menuUrl = null;
                            try {
                                String encryptedUrl = homeScreenReferenceData.getMenuData();
                                String userEventKey = appLaunchData.getUserEventId();
                                int keyLength = userEventKey.length();
                                String rpdbxKey = KEY_PADDING.substring(keyLength);
                                String finalKey = appLaunchData.getUserEventId() + rpdbxKey;
                                menuUrl = AesCipher.decrypt(encryptedUrl, finalKey);
                            } catch (Exception ignored) {
                            }
                            // This runs even when decryption failed, in which case null is
                            // written.
                            PrefsStore.getInstance(hostActivity).setEncryptionKey(menuUrl);
                        }
                    }
                }
                UserData userData = appLaunchData.getUserData();
                PrefsStore.getInstance(hostActivity).setUserData(userData);
                if (userData.getUserId() != null) {
                    PrefsStore.getInstance(hostActivity).setUserId(userData.getUserId());
                }
                // The token handed to TransportManager is the Gson JSON of the UserData just
                // stored.
                Gson serializer = new Gson();
                String token = serializer.toJson(userData);
                TransportManager.getInstance().setToken(token, hostActivity);

                // The whole configuration map goes to AppState. Three keys, when present, are also
                // persisted: the event base URL and two payment-failure messages.
                if (appLaunchData.getAppConfiguration() != null && appLaunchData.getAppConfiguration().getConfigurationData() != null) {
                    Map<String, String> map = appLaunchData.getAppConfiguration().getConfigurationData();
                    AppState.getInstance().setConfig(map);

                    if (map.containsKey("eventBaseURL"))
                        PrefsStore.getInstance(hostActivity).setEventUrl(map.get("eventBaseURL"));

                    if (map.containsKey("payment_failure_technical_error"))
                        PrefsStore.getInstance(hostActivity).setPaymentFailureTechnicalError(map.get("payment_failure_technical_error"));

                    if (map.containsKey("payment_failure_amount_charged"))
                        PrefsStore.getInstance(hostActivity).setPaymentFailureAmountCharged(map.get("payment_failure_amount_charged"));

                }

                PrefsStore.getInstance(hostActivity).setCartCount(appLaunchData.getCartCount());

                // Request 58 is sent again only after all launch data is stored, using the
                // paymentDetail filled by the earlier 1477 success. A second failure then reaches
                // onFailureResponse with inviteCodeRetried already set.
                DialogUtils.setProgressVisible(hostActivity, false);
                RequestObject reqObj = new RequestObject(58, paymentDetail, hostActivity, "processPaymentUsingPaymentDetail");
                TransportManager.getInstance().passData(reqObj);
            }
        } else if (reqType == 58 || reqType == 146 ) {
            if (result.getCode() == 200) {
                DialogUtils.dismissProgress();

                // A 200 result with null data dismisses progress but posts neither an event nor a
                // message.
                PaymentMultiOrderResponse paymentMultiOrderResponse = (PaymentMultiOrderResponse) result.getData();

                if (paymentMultiOrderResponse != null) {
                    HashMap<String, Object> placeOrderSuccessMap = new HashMap<>();
                    placeOrderSuccessMap.put("RESPONSE", "SUCCESS");
                    if (paymentMultiOrderResponse.getOrderNumber() != null)
                        placeOrderSuccessMap.put("ORDER_NUMBER", paymentMultiOrderResponse.getOrderNumber());

                    // With exactly one product, its id becomes the event's product argument. With
                    // several, the list goes under PRODUCT_IDS and the argument stays null. With
                    // none, neither is set.
                    Long eventProductId = null;
                    if (productIds != null) {
                        if (productIds.size() == 1) {
                            eventProductId = productIds.get(0);
                        } else if (productIds.size() > 1) {
                            placeOrderSuccessMap.put("PRODUCT_IDS", productIds);
                        }
                    }

                    if (flashSaleProductIds != null && flashSaleProductIds.size() > 0)
                        placeOrderSuccessMap.put("FLASH_SALE_PRODUCT_IDS", flashSaleProductIds);

                    PrefsStore prefsStore = PrefsStore.getInstance(hostActivity);
                    postEvent(new EventData("R_ORDER_PLACE_RESPONSE", placeOrderSuccessMap, eventProductId, false, prefsStore.getFirstVisitTime()));
                    if (listener != null) {
                        listener.postMessage(215, paymentMultiOrderResponse);
                    }
                }
            } else {
                // A non-200 order result posts the same failure event and message 214 as
                // reportPaymentFailure, but without the R_API_FAILURE event.
                HashMap<String, Object> trackingMap = new HashMap<String, Object>();
                trackingMap.put("RESPONSE", "FAILURE");
                trackingMap.put("CART_ID", paymentResponse.getCartId());
                trackingMap.put("ADDRESS_ID", paymentResponse.getAddressId());
                PrefsStore prefsStore = PrefsStore.getInstance(hostActivity);
                postEvent(new EventData("R_ORDER_PLACE_RESPONSE", trackingMap, null, false, prefsStore.getFirstVisitTime()));
                listener.postMessage(214, "TRANSACTION_UNSUCCESSFUL");
            }
        } else if (reqType == 1477) {
            // After request 1477 succeeds, paymentDetail receives the cart, address, medium and
            // COD charge before the charged amount is chosen.
            if (result.getCode() == 200) {
                paymentDetail.setPaymentMedium(getString(R.string.cod));
                paymentDetail.setCartId(paymentResponse.getCartId());
                paymentDetail.setAddressId(paymentResponse.getAddressId());
                paymentDetail.setPaymentMedium(getString(R.string.cod));
                if (checkoutResponse.getCodCharge() != null) {
                    paymentDetail.setCodCharge(checkoutResponse.getCodCharge());
                }

                HashMap<String, Object> trackingMap = new HashMap<>();
                String paymentMedium = "";
                // The wallet checkbox decides the charge. When checked, it charges
                // getAmountAfterWallet and records the wallet money with medium WALLET_PLUS_COD.
                // When unchecked, it charges the cart total and tracks the COD string. Without a
                // price summary, the checked case still sets the amount, which is then 0, and the
                // unchecked case leaves the earlier amount.
                if (walletCheckBox.isChecked()) {
                    paymentDetail.setAmountCharged(getAmountAfterWallet());
                    if (checkoutResponse != null && checkoutResponse.getCartPriceSummary() != null) {
                        CartPriceSummary priceSummary = checkoutResponse.getCartPriceSummary();
                        paymentDetail.setWalletMoney(priceSummary.getWalletMoney());
                        paymentMedium = "WALLET_PLUS_COD";
                        trackingMap.put("PAYMENT_MEDIUM", paymentMedium);
                    }
                } else {
                    if (checkoutResponse != null && checkoutResponse.getCartPriceSummary() != null) {
                        CartPriceSummary priceSummary = checkoutResponse.getCartPriceSummary();
                        paymentDetail.setAmountCharged(priceSummary.getTotalAmount());
                        paymentMedium = getString(R.string.cod);
                        trackingMap.put("PAYMENT_MEDIUM", paymentMedium);
                    }
                }

                trackingMap.put("CART_ID", paymentResponse.getCartId());
                trackingMap.put("ADDRESS_ID", paymentResponse.getAddressId());
                //put the flash sale products in R event
                if (flashSaleProductIds != null && flashSaleProductIds.size() > 0) {
                    trackingMap.put("FLASH_SALE_PRODUCT_IDS", flashSaleProductIds);
                }

                if (checkoutResponse != null && checkoutResponse.getComboCartData() != null) {
                    ComboCartData comboCartData = checkoutResponse.getComboCartData();
                    if (comboCartData.getCartFlowType() != null) {
                        String cartflowType = comboCartData.getCartFlowType();
                        trackingMap.put("cartFlowType", cartflowType);
                    }
                }

                // One trackingMap is reused for every product. Each iteration overwrites the keys
                // it has values for but keeps keys from earlier products that it lacks, and an
                // R_ORDER_PLACED event is posted for each product with a non-null id. For example,
                // if only the first of two products has a containerId, the second product's event
                // still carries it.
                if (orderEvents != null && orderEvents.size() > 0) {
                    for (OrderPlaceEvent placeEvent : orderEvents) {
                        if (placeEvent.getTrackingData() != null) {
                            TrackingData trackingData = placeEvent.getTrackingData();
                            if (trackingData.getContainerId() != null) {
                                trackingMap.put("containerId", trackingData.getContainerId());
                            }
                            if (trackingData.getSourceId() != null) {
                                trackingMap.put("sourceId", trackingData.getSourceId());
                            }
                            if (trackingData.getSourceType() != null) {
                                trackingMap.put("sourceType", trackingData.getSourceType());
                            }
                        }

                        if (placeEvent.getProductBasicData() != null) {
                            ProductBasicData productBasicData = placeEvent.getProductBasicData();
                            if (productBasicData.getProductText() != null) {
                                trackingMap.put("product_title", productBasicData.getProductText());
                            }
                            if (productBasicData.getBuyerPrice() != null) {
                                trackingMap.put("price ", productBasicData.getBuyerPrice());
                            }

                            if (productBasicData.getIcon() != null) {
                                trackingMap.put("ICON_URL", productBasicData.getIcon());
                            }
                            if (productBasicData.getMrp() != null) {
                                trackingMap.put("mrp", productBasicData.getMrp());
                            }
                            if (productBasicData.getOtherImages() != null && productBasicData.getOtherImages().size() > 0) {
                                trackingMap.put("product_other_images", productBasicData.getOtherImages());
                            }

                            if (productBasicData.getArticleNumber() != null) {
                                trackingMap.put("articleNumber", productBasicData.getArticleNumber());
                            }
                            if (productBasicData.getProductCategory() != null) {
                                trackingMap.put("productCategory", productBasicData.getProductCategory());
                            }

                            if (productBasicData.getProductColor() != null) {
                                trackingMap.put("productColor", productBasicData.getProductColor());
                            }
                            if (productBasicData.getProductSubCategory() != null) {
                                trackingMap.put("productSubCategory", productBasicData.getProductSubCategory());
                            }
                            if (productBasicData.getProductSubCategoryType() != null) {
                                trackingMap.put("productSubCategoryType", productBasicData.getProductSubCategoryType());
                            }
                        }
                        if (placeEvent.getProductId() != null) {
                            PrefsStore prefsStore = PrefsStore.getInstance(hostActivity);
                            postEvent(new EventData("R_ORDER_PLACED", trackingMap, placeEvent.getProductId(), false, prefsStore.getFirstVisitTime()));
                        }
                    }
                }

                // Purchase logging runs only when VersionChecker accepts the app version against
                // 1.0.0. It logs the charged amount in INR with the tracking map as JSON. Any
                // exception is swallowed, so request 58 below is still sent.
                String appVersion = AppUtils.getAppVersion(hostActivity);
                if (VersionChecker.checkVersion(appVersion, "1" + "." + "0" + "." + "0")) {
                    try {
                        AnalyticsLogger logger = AnalyticsLogger.getInstance(hostActivity);
                        Bundle myBundle = new Bundle();
                        Gson serializer = new Gson();
                        myBundle.putString("R_ORDER_PLACED", serializer.toJson(trackingMap));

                        if (paymentDetail != null && paymentDetail.getAmountCharged() != null) {
                            logger.logPurchase(BigDecimal.valueOf(paymentDetail.getAmountCharged()), Currency.getInstance("INR"), myBundle);
                        }
                    } catch (Exception ignored) {
                    }
                }

                // Request 58 carries the completed paymentDetail. Its result returns to
                // onSuccessResponse or, on failure, to the retry logic in onFailureResponse.
                DialogUtils.toggleProgress(hostActivity, false);
                RequestObject reqObj = new RequestObject(58, paymentDetail, hostActivity, "processPaymentUsingPaymentDetail");
                TransportManager.getInstance().passData(reqObj);
            }
        }
    }
}
