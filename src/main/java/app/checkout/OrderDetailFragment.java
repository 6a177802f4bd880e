/*
 * Shows the details of one product-level order and lets the user cancel, return or exchange it, or
 * withdraw a pending return or exchange. Each resume calls loadOrderDetails, which sends a type-3
 * request built from the static orderGroup. TransportManager answers through onSuccessResponse or
 * onFailureResponse, and a good reply stores orderData and fills the screen in bindOrderDetails.
 * The action buttons shown depend on the reply's action status. Their clicks either hand orderData
 * to the event bus or, for the two withdrawals, confirm in a dialog and send a type-137 or
 * type-138 request whose success triggers a fresh detail request.
 */
package app.checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.CancelResponse;
import com.zalrorel.model.ContainerEngagementData;
import com.zalrorel.model.DateColorData;
import com.zalrorel.model.DealCoinData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.OrderDataAtProductLevel;
import com.zalrorel.model.OrderDetailRequest;
import com.zalrorel.model.OrderGroupBasicData;
import com.zalrorel.model.OrderStatusData;
import com.zalrorel.model.OrderStatusJourneyData;
import com.zalrorel.model.ProductOrderData;
import com.zalrorel.model.ShopOrderEarningDetail;
import com.zalrorel.model.ShopOwnerOrderDetailData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;
import com.zalrorel.sequencelayout.SequenceLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.adapter.OrderJourneyAdapter;
import app.adapter.OrderProgressAdapter;

import app.session.PrefsStore;

import com.zalrorel.model.OrderActionStatus;

import app.dialog.DialogUtils;

/**
 * Acts as its own click listener for every button and dialog option, and as the network
 * EventListener, so each reply comes back to this one instance and is routed by request type.
 */
public class OrderDetailFragment extends BaseFragment implements View.OnClickListener, EventListener {

    public View rootView;
    public LinearLayout cancelOrderLayout, returnOrderLayout, exchangeOrderLayout, cancelExchangeOrderLayout, cancelReturnLayout;
    public Dialog cancelExchangeDialog, cancelReturnDialog;
    public TextView orderNoText, totalItemsText, dateInfoText, dateText, shippingAddressText, paymentModeText, orderPlacedText, amountText,
            quantityText, sellerPriceText, noExchangeText, yesExchangeText, noReturnText, yesReturnText, statusLabelText, orderStatusText;
    public Activity hostActivity;
    public LinearLayout mainLayout, orderActionLayout, codChargeLayout;
    public RelativeLayout orderDetailsLayout;
    public String orderNoLabel;
    public ImageView productImage;
    public TextView productNameText, sizeText, orderDateText, taxInfoText, sizeLabelText, mrpText;
    public RecyclerView progressRecycler;
    public View exchangeDividerView;
    public OrderProgressAdapter orderStatusAdapter;
    /**
     * Static, so it is shared by every instance. newInstance sets it, loadOrderDetails reads the
     * order number from it, and bindOrderDetails writes reply data back into it.
     */
    public static OrderGroupBasicData orderGroup;
    public TextView multiQtyInfoText, dealAppliedText, coinAppliedText, codChargeText, shippingChargeText, incentiveText, dateLabelText, returnDateText, paymentStatusText;
    /**
     * Stays null until the first successful detail reply that carries product-level data. The
     * cancel, return and withdraw handlers check it before use.
     */
    public OrderDataAtProductLevel orderData;
    public LinearLayout rapidWalletLayout, helpLayout, walletMoneyLayout, dealLayout, coinLayout, deliveryChargesLayout, incentiveLayout;
    public TextView refundText, rapidWalletText, walletMoneyText;
    public LinearLayout youSavedLayout, returnDateLayout, paymentStatusLayout;
    public TextView declineMessageText, youSavedText;
    public SequenceLayout journeySequenceLayout;

    /**
     * Builds a product-detail listing from the ordered item, logs a product-click event, and asks
     * the event bus to open it with action code 112. It is reached only through the product
     * image's click listener set at the end of bindOrderDetails.
     */
    private void openProductDetail(ProductOrderData productOrderData, View view) {
        AllProductData bean = new AllProductData();
        bean.setListingId(productOrderData.getProductArticleId());
        bean.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
        bean.setTitle(productOrderData.getProductTitle());
        bean.setProductDetailFlowType("NORMAL_FLOW");
        // Optional fields are added only when non-null, so the event map never holds null values
        // for title, price, icon or MRP.
        HashMap<String, Object> eventParameters = new HashMap<>();
        eventParameters.put("SOURCE", "ORDER_DETAILS_SCREEN");
        eventParameters.put("sourceType", "ORDER_DETAILS_SCREEN");
        eventParameters.put("sourceId", bean.getListingId());
        // The same listing id is attached to the listing as engagement data, as a String, so the
        // opened screen knows it came from order details.
        ContainerEngagementData containerEventData = new ContainerEngagementData();
        containerEventData.setSourceId(String.valueOf(bean.getListingId()));
        containerEventData.setSourceType("ORDER_DETAILS_SCREEN");
        bean.setContainerEngagementData(containerEventData);
        if (productOrderData.getProductTitle() != null) {
            eventParameters.put("product_title", productOrderData.getProductTitle());
        }
        if (productOrderData.getPurchasePrice() != null) {
            eventParameters.put("price ", productOrderData.getPurchasePrice());
        }
        if (productOrderData.getIconURL() != null) {
            eventParameters.put("ICON_URL", productOrderData.getIconURL());
        }
        if (productOrderData.getMrp() != null) {
            eventParameters.put("mrp", productOrderData.getMrp());
        }
        // The stored product-click flag makes the fourth EventData argument true only for the
        // first click ever recorded. Every later click sends false, because the flag is set before
        // the event is posted.
        if (!PrefsStore.getInstance(activity).isProductClick()) {
            PrefsStore.getInstance(activity).setProductClick(true);
            postEvent(new EventData("R_PRODUCT_CLICK", eventParameters, bean.getListingId(), true, PrefsStore.getInstance(activity).getFirstVisitTime()));
        } else {
            postEvent(new EventData("R_PRODUCT_CLICK", eventParameters, bean.getListingId(), false, PrefsStore.getInstance(activity).getFirstVisitTime()));
        }
        eventBus.performAction(112, bean);
    }

    /**
     * Stores the order in the static field instead of in fragment arguments, so it must be called
     * before the fragment's views are created. A later call replaces the order for any live
     * instance too.
     */
    public static Fragment newInstance(OrderGroupBasicData order) {
        orderGroup = order;
        return new OrderDetailFragment();
    }

    /**
     * Shows the loader, then sends the request without waiting. The loader is dismissed in the
     * type-3 branch of onSuccessResponse or in onFailureResponse.
     */
    public final void loadOrderDetails() {
        DialogUtils.showLoader(hostActivity, true);
        OrderDetailRequest orderDetailRequest = new OrderDetailRequest();
        orderDetailRequest.setOrderNo(orderGroup.getOrderNo());
        // Notification data is forwarded only on this path. The reloads after a withdrawal in
        // onSuccessResponse send just the order number.
        orderDetailRequest.setNotificationData(orderGroup.getNotificationData());
        // Request type 3 is what onSuccessResponse switches on to recognise the order-detail
        // reply, so the two must stay equal.
        RequestObject requestObject = new RequestObject(3, orderDetailRequest, activity, "getOrderDetailsAtProductLevel");
        TransportManager.getInstance().passData(requestObject);
    }

    /**
     * Needs rootView already inflated, so it runs only from onCreateView after inflation. It also
     * builds the two confirmation dialogs, whose Yes and No options report back to onClick.
     */
    public final void bindViews() {
        orderNoText = rootView.findViewById(R.id.order_no);
        rapidWalletLayout = rootView.findViewById(R.id.ll_rapidwallet);
        refundText = rootView.findViewById(R.id.tv_order_details_refund);
        rapidWalletText = rootView.findViewById(R.id.tv_rapidwallet);

        // The dialog is cancelable, so a back press or outside tap closes it just like its No
        // option, without sending any request.
        cancelExchangeDialog = new Dialog(activity, R.style.Button_Dialog);
        cancelExchangeDialog.setCancelable(true);
        LayoutInflater exchangeInflater = getLayoutInflater();
        // Inflated with no parent because the view becomes the dialog's content, not part of the
        // fragment layout.
        @SuppressLint("InflateParams") View exchaneDialogView = exchangeInflater.inflate(R.layout.dialog_cancelexchange, null);
        noExchangeText = exchaneDialogView.findViewById(R.id.tv_no_exchange);
        yesExchangeText = exchaneDialogView.findViewById(R.id.tv_yes_exchange);
        yesExchangeText.setOnClickListener(this);
        noExchangeText.setOnClickListener(this);
        cancelExchangeDialog.setContentView(exchaneDialogView);

        cancelReturnDialog = new Dialog(activity, R.style.Button_Dialog);
        cancelReturnDialog.setCancelable(true);
        LayoutInflater returnInflater = getLayoutInflater();
        @SuppressLint("InflateParams") View cancelReturnView = returnInflater.inflate(R.layout.dialog_cancelreturn, null);
        noReturnText = cancelReturnView.findViewById(R.id.tv_no);
        yesReturnText = cancelReturnView.findViewById(R.id.tv_yes);
        yesReturnText.setOnClickListener(this);
        noReturnText.setOnClickListener(this);
        cancelReturnDialog.setContentView(cancelReturnView);

        deliveryChargesLayout = rootView.findViewById(R.id.ll_delivery_charges);
        orderActionLayout = rootView.findViewById(R.id.ll_order_action);
        exchangeDividerView = rootView.findViewById(R.id.exchangeviewline);
        cancelOrderLayout = rootView.findViewById(R.id.cancelorderlayout);
        returnOrderLayout = rootView.findViewById(R.id.returnorderlayout);
        exchangeOrderLayout = rootView.findViewById(R.id.exchangeorderlayout);
        cancelExchangeOrderLayout = rootView.findViewById(R.id.cancelexchangeorderlayout);
        cancelReturnLayout = rootView.findViewById(R.id.cancelreturnorderlayout);
        returnDateLayout = rootView.findViewById(R.id.ll_order_return_date);
        paymentStatusLayout = rootView.findViewById(R.id.ll_payment_status);
        incentiveLayout = rootView.findViewById(R.id.ll_incentive);
        youSavedText = rootView.findViewById(R.id.tv_you_saved);
        youSavedLayout = rootView.findViewById(R.id.ll_you_saved);
        sizeLabelText = rootView.findViewById(R.id.tv_size_label);
        declineMessageText = rootView.findViewById(R.id.tv_decline_message);
        orderPlacedText = rootView.findViewById(R.id.order_placed);
        amountText = rootView.findViewById(R.id.amount);
        coinLayout = rootView.findViewById(R.id.coinlayout);
        dealLayout = rootView.findViewById(R.id.deal_layout);
        incentiveText = rootView.findViewById(R.id.tv_incentive);
        dateLabelText = rootView.findViewById(R.id.tv_date_label);
        returnDateText = rootView.findViewById(R.id.tv_return_date);
        paymentStatusText = rootView.findViewById(R.id.tv_payment_status);
        codChargeLayout = rootView.findViewById(R.id.ll_cod_charge);
        codChargeText = rootView.findViewById(R.id.tv_cod_charge);
        progressRecycler = rootView.findViewById(R.id.recy_orderprogressbar);
        totalItemsText = rootView.findViewById(R.id.total_items);
        shippingAddressText = rootView.findViewById(R.id.shiping_address);
        paymentModeText = rootView.findViewById(R.id.paymentMode);
        mainLayout = rootView.findViewById(R.id.mainorderdetaillayout);
        dealAppliedText = rootView.findViewById(R.id.tv_deal_applied);
        coinAppliedText = rootView.findViewById(R.id.tv_coinapplied);
        multiQtyInfoText = rootView.findViewById(R.id.multiqtyinfo);
        orderDetailsLayout = rootView.findViewById(R.id.order_details);
        dateInfoText = rootView.findViewById(R.id.txt_date_info);
        dateText = rootView.findViewById(R.id.txt_date);
        productImage = rootView.findViewById(R.id.myorderimage);
        productNameText = rootView.findViewById(R.id.myorderproductname);
        sizeText = rootView.findViewById(R.id.txt_myorder_size);
        quantityText = rootView.findViewById(R.id.txt_myorder_qty);
        sellerPriceText = rootView.findViewById(R.id.txt_sellerprice);
        orderStatusText = rootView.findViewById(R.id.txt_order_status);
        orderDateText = rootView.findViewById(R.id.txt_order_date);
        taxInfoText = rootView.findViewById(R.id.txt_tax_info);
        statusLabelText = rootView.findViewById(R.id.tv_order_Status);
        mrpText = rootView.findViewById(R.id.tv_mrp);
        shippingChargeText = rootView.findViewById(R.id.tv_shipping_charge);
        helpLayout = rootView.findViewById(R.id.ll_help);
        walletMoneyLayout = rootView.findViewById(R.id.ll_wallet_money_applied);
        walletMoneyText = rootView.findViewById(R.id.tv_wallet_money);
        // Only the help row gets its listener here. The action rows and the wallet link are wired
        // in onCreateView after bindViews returns.
        helpLayout.setOnClickListener(this);
        journeySequenceLayout = rootView.findViewById(R.id.sequenceLayout);
    }

    /**
     * Shows each action row whose flag is true and hides the rest. The whole action bar is hidden
     * only when all five flags are false. For example, flags (false, true, false, true, false)
     * show the return and exchange rows and keep the bar visible. The last parameter is passed by
     * callers but does not affect visibility here.
     */
    public void setActionButtonsVisibility(boolean cancel, boolean isReturn, boolean cancelReturn, boolean exchange, boolean cancelExchange, boolean shouldHide) {
        if (cancel) {
            cancelOrderLayout.setVisibility(View.VISIBLE);
        } else {
            cancelOrderLayout.setVisibility(View.GONE);
        }
        if (isReturn) {
            returnOrderLayout.setVisibility(View.VISIBLE);
        } else {
            returnOrderLayout.setVisibility(View.GONE);
        }
        if (cancelReturn) {
            cancelReturnLayout.setVisibility(View.VISIBLE);
        } else {
            cancelReturnLayout.setVisibility(View.GONE);
        }
        if (exchange) {
            exchangeOrderLayout.setVisibility(View.VISIBLE);
        } else {
            exchangeOrderLayout.setVisibility(View.GONE);
        }
        if (cancelExchange) {
            cancelExchangeOrderLayout.setVisibility(View.VISIBLE);
        } else {
            cancelExchangeOrderLayout.setVisibility(View.GONE);
        }
        // The divider is hidden whenever the exchange row is shown. A false exchange flag leaves
        // the divider as it was.
        if (exchange) {
            exchangeDividerView.setVisibility(View.GONE);
        }
        if (!cancel && !isReturn && !cancelReturn && !exchange && !cancelExchange) {
            orderActionLayout.setVisibility(View.GONE);
        } else {
            orderActionLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Routes clicks by view id. Cancel and return send orderData to the event bus only when it is
     * loaded. The withdrawal rows open a confirmation dialog, and the dialog's Yes option sends
     * the network request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelorderlayout:
                if (orderData != null) {
                    eventBus.performAction(221, orderData);
                }
                break;
            case R.id.returnorderlayout:
                if (orderData != null) {
                    eventBus.performAction(222, orderData);
                }
                break;
            case R.id.cancelexchangeorderlayout:
                // Nothing is sent yet; the request goes out only if the user picks Yes in this
                // dialog.
                cancelExchangeDialog.show();
                break;
            case R.id.cancelreturnorderlayout:
                cancelReturnDialog.show();
                break;
            case R.id.exchangeorderlayout:
                // Unlike cancel and return, this branch has no null check, so orderData is passed
                // as it stands even before the first reply.
                eventBus.performAction(224, orderData);
                break;
            case R.id.ll_help:
                eventBus.performAction(118, null);
                break;
            case R.id.tv_no_exchange:
                cancelExchangeDialog.cancel();
                break;
            case R.id.tv_no:
                cancelReturnDialog.cancel();
                break;
            case R.id.tv_rapidwallet:
                eventBus.performAction(225, null);
                break;
            case R.id.tv_yes:
                if (orderData != null) {
                    DialogUtils.showProgress(activity, false);
                    // Request type 137 is matched in onSuccessResponse. On success that branch
                    // closes this dialog and reloads the order.
                    RequestObject requestObject = new RequestObject(137, orderData.getOrderNo(), activity, "cancelReturnByOrderNo");
                    TransportManager.getInstance().passData(requestObject);
                }
                break;
            // Mirrors the return-withdrawal branch with request type 138, which onSuccessResponse
            // handles the same way for the exchange dialog.
            case R.id.tv_yes_exchange:
                if (orderData != null) {
                    DialogUtils.showProgress(activity, false);
                    RequestObject requestObject = new RequestObject(138, orderData.getOrderNo(), activity, "cancelExchange");
                    TransportManager.getInstance().passData(requestObject);
                }
                break;
        }
    }

    /**
     * Inflates the layout, binds every view, and keeps the details block invisible but laid out
     * until a successful reply makes it visible.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_orderdetail, container, false);
        hostActivity = getLifecycleActivity();
        // Must follow the inflation above, because bindViews looks up every view inside rootView.
        bindViews();
        orderDetailsLayout.setVisibility(View.INVISIBLE);
        cancelOrderLayout.setOnClickListener(this);
        returnOrderLayout.setOnClickListener(this);
        exchangeOrderLayout.setOnClickListener(this);
        cancelExchangeOrderLayout.setOnClickListener(this);
        cancelReturnLayout.setOnClickListener(this);
        rapidWalletText.setOnClickListener(this);
        return rootView;
    }

    /**
     * Closes any progress dialog and shows the error; the screen keeps whatever it last showed.
     * errorData is cast to ErrorData, so the transport must report that type.
     */
    @Override
    public void onFailureResponse(RequestObject requestObject, Object errorData) {
        DialogUtils.dismissProgress();
        showErrorMessage((ErrorData) errorData);
    }

    /**
     * Runs on every return to the screen, so the order is fetched again each time, not only on
     * first display.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Sends header data to the event bus with the title "Order Details ". The three codes that
        // follow pass a number, this fragment itself and false, each under its own unexplained
        // code.
        eventBus.sendData(501, new HeaderData(false, "Order Details ", false, true, true));

        eventBus.sendData(5002, 116);

        eventBus.sendData(20002, this);

        eventBus.sendData(999, false);
        loadOrderDetails();
    }

    /**
     * Switches on the request type that was sent. Any reply code other than 200 only dismisses the
     * progress dialog and leaves the screen unchanged.
     */
    @Override
    public void onSuccessResponse(RequestObject request, Result response) {
        switch (request.getReqType()) {
            // On a first load with a failed reply, the details block stays invisible because only
            // this success path makes it visible.
            case 3:
                DialogUtils.dismissProgress();
                if (response.getCode() == 200) {
                    orderDetailsLayout.setVisibility(View.VISIBLE);

                    ShopOwnerOrderDetailData orderDetailData = (ShopOwnerOrderDetailData) response.getData();
                    // A reply without product-level data keeps the earlier orderData instead of
                    // clearing it, so the action handlers keep the last known order.
                    if (orderDetailData.getOrderDataAtProductLevel() != null) {
                        orderData = orderDetailData.getOrderDataAtProductLevel();
                    }
                    bindOrderDetails(orderDetailData);
                    mainLayout.setVisibility(View.VISIBLE);
                }
                break;
            // After a successful return withdrawal, shows the server message, closes the dialog,
            // and sends a new type-3 request, whose reply rebinds the screen through the branch
            // above.
            case 137:
                DialogUtils.dismissProgress();
                if (response.getCode() == 200) {
                    CancelResponse orderCancelResponse = (CancelResponse) response.getData();
                    DialogUtils.showMessage(activity, orderCancelResponse.getCancelMessage());
                    cancelReturnDialog.cancel();
                    OrderDetailRequest orderDetailRequest = new OrderDetailRequest();
                    orderDetailRequest.setOrderNo(orderData.getOrderNo());

                    RequestObject requestDetail = new RequestObject(3, orderDetailRequest, activity, "getOrderDetailsAtProductLevel");
                    TransportManager.getInstance().passData(requestDetail);
                }
                break;
            // Same flow as the return withdrawal, for the exchange dialog.
            case 138:
                DialogUtils.dismissProgress();
                if (response.getCode() == 200) {
                    CancelResponse orderCancelResponse = (CancelResponse) response.getData();
                    DialogUtils.showMessage(activity, orderCancelResponse.getCancelMessage());
                    cancelExchangeDialog.cancel();
                    OrderDetailRequest orderDetailRequest = new OrderDetailRequest();
                    orderDetailRequest.setOrderNo(orderData.getOrderNo());

                    RequestObject requestDetail = new RequestObject(3, orderDetailRequest, activity, "getOrderDetailsAtProductLevel");
                    TransportManager.getInstance().passData(requestDetail);
                }
                break;
        }
    }

    /**
     * Fills every view from the reply, and each optional block is shown or hidden on every call so
     * that a reload never leaves stale rows visible. It returns early when the reply is null, and
     * after the earning section when there is no product-level data, leaving the order views as
     * they were.
     */
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    public final void bindOrderDetails(ShopOwnerOrderDetailData shopOwnerOrderDetailData) {
        if (shopOwnerOrderDetailData == null) return;

        // The earning section decides the return-date and payment-status rows. Both rows are
        // hidden when the earning detail is absent.
        if (shopOwnerOrderDetailData.getShopOrderEarningDetail() != null) {
            ShopOrderEarningDetail shopOrderEarningDetail = shopOwnerOrderDetailData.getShopOrderEarningDetail();
            if (shopOrderEarningDetail.getDateColorData() != null) {
                returnDateLayout.setVisibility(View.VISIBLE);
                DateColorData dateColorData = shopOrderEarningDetail.getDateColorData();
                AppUtils.setTextOrHide(dateLabelText, dateColorData.getDateLabel());
                AppUtils.setTextOrHide(returnDateText, dateColorData.getDate());
            } else {
                returnDateLayout.setVisibility(View.GONE);
            }
            if (shopOrderEarningDetail.getPaymentStatus() != null) {
                paymentStatusLayout.setVisibility(View.VISIBLE);
                AppUtils.setTextOrHide(paymentStatusText, shopOrderEarningDetail.getPaymentStatus());
            } else {
                paymentStatusLayout.setVisibility(View.GONE);
            }
        } else {
            paymentStatusLayout.setVisibility(View.GONE);
            returnDateLayout.setVisibility(View.GONE);
        }

        OrderDataAtProductLevel orderDataAtProductLevel = shopOwnerOrderDetailData.getOrderDataAtProductLevel();
        if (orderDataAtProductLevel == null) return;

        // Copies the latest date, sharing content and product data into the shared order group, so
        // other code holding that object sees the refreshed values.
        if (orderGroup != null) {
            orderGroup.setDateColorData(orderDataAtProductLevel.getDateColorData());
            orderGroup.setOrderDetailSharingContent(orderDataAtProductLevel.getOrderDetailSharingContent());
            orderGroup.setProductOrderData(orderDataAtProductLevel.getProductOrderData());
        }

        // Action buttons and the wallet message apply only to orders the shop owner placed. For
        // any other order, every action row and the wallet row are hidden.
        if (shopOwnerOrderDetailData.getIsOrderPlacedByShopOwner()) {
            if (orderDataAtProductLevel.getActionStatus() != null) {
                String actionStatus = orderDataAtProductLevel.getActionStatus();
                // Status strings are matched without regard to case. An unknown or null status
                // hides every action, and with it the whole action bar.
                if (OrderActionStatus.CANCEL.equalsIgnoreCase(actionStatus)) {
                    setActionButtonsVisibility(true, false, false, false, false, true);//Cancel button
                } else if (OrderActionStatus.RETURN.equalsIgnoreCase(actionStatus)) {
                    setActionButtonsVisibility(false, true, false, false, false, true);// Return Button
                } else if (OrderActionStatus.EXCHANGE.equalsIgnoreCase(actionStatus)) {
                    setActionButtonsVisibility(false, false, false, true, false, true);//Exchange Button
                } else if (OrderActionStatus.CANCEL_RETURN.equalsIgnoreCase(actionStatus)) {
                    setActionButtonsVisibility(false, false, true, false, false, true);//Cancel Return
                } else if (OrderActionStatus.CANCEL_EXCHANGE.equalsIgnoreCase(actionStatus)) {
                    setActionButtonsVisibility(false, false, false, false, true, true);//Cancel Exchange
                } else if (OrderActionStatus.RETURN_EXCHANGE.equalsIgnoreCase(actionStatus)) {
                    setActionButtonsVisibility(false, true, false, true, false, true);//Return and Exchange
                } else {
                    setActionButtonsVisibility(false, false, false, false, false, false);
                }
            } else {
                setActionButtonsVisibility(false, false, false, false, false, false);
            }
            if (orderDataAtProductLevel.getShouldDisplayWalletMessage()) {
                rapidWalletLayout.setVisibility(View.VISIBLE);
                AppUtils.setTextOrHide(refundText, orderDataAtProductLevel.getWalletMessage());
            } else {
                rapidWalletLayout.setVisibility(View.GONE);
            }
        } else {
            rapidWalletLayout.setVisibility(View.GONE);
            setActionButtonsVisibility(false, false, false, false, false, false);
        }

        // Only one message is shown. The decline message wins over the action-status message, and
        // the line is hidden when both are null.
        if (orderDataAtProductLevel.getDeclineMessage() != null) {
            AppUtils.setTextOrHide(declineMessageText, orderDataAtProductLevel.getDeclineMessage());
            declineMessageText.setVisibility(View.VISIBLE);
        } else if (orderDataAtProductLevel.getActionStatusMessage() != null) {
            AppUtils.setTextOrHide(declineMessageText, orderDataAtProductLevel.getActionStatusMessage());
            declineMessageText.setVisibility(View.VISIBLE);
        } else {
            declineMessageText.setVisibility(View.GONE);
        }

        // The saved amount goes through the rupee formatter as a String; the row is hidden when
        // the value is null.
        if (orderDataAtProductLevel.getYouSaved() != null) {
            AppUtils.setTextOrHide(youSavedText, AppUtils.formatRupee(String.valueOf(orderDataAtProductLevel.getYouSaved())));
            youSavedLayout.setVisibility(View.VISIBLE);
        } else {
            youSavedLayout.setVisibility(View.GONE);
        }


        orderNoText.setText(String.valueOf(orderDataAtProductLevel.getOrderNo()));

        ProductOrderData productOrderData = orderDataAtProductLevel.getProductOrderData();

        // The deal and coin rows are shown or hidden together. The deal code text is set only when
        // present, and the coin count is always written, as text, when deal data exists.
        if (productOrderData.getDealCoinData() != null) {
            dealLayout.setVisibility(View.VISIBLE);
            coinLayout.setVisibility(View.VISIBLE);
            DealCoinData dealCoinData = productOrderData.getDealCoinData();
            if (dealCoinData.getDealCode() != null) {
                AppUtils.setTextOrHide(dealAppliedText, dealCoinData.getDealCode());
            }
            AppUtils.setTextOrHide(coinAppliedText, String.valueOf(dealCoinData.getCointCount()));

        } else {
            dealLayout.setVisibility(View.GONE);
            coinLayout.setVisibility(View.GONE);
        }
        // A wallet amount of exactly 0.0 hides the row; any other value, including a negative one,
        // is shown with the rupee sign.
        if (productOrderData.getWalletMoney() != 0.0) {
            AppUtils.setTextOrHide(walletMoneyText, "₹" + productOrderData.getWalletMoney());
            walletMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            walletMoneyLayout.setVisibility(View.GONE);
        }

        // When a COD charge exists, this branch also toggles the delivery-charges row, hiding it
        // for a zero or missing fee. The non-COD branch sets only the fee text and leaves that
        // row's visibility as it was.
        if (productOrderData.getCodCharge() != null) {
            AppUtils.setTextOrHide(codChargeText, "₹" + productOrderData.getCodCharge());
            codChargeLayout.setVisibility(View.VISIBLE);
            if (productOrderData.getShippingFee() != null) {
                // A fee of 0.0 shows "FREE"; any other value goes through the rupee string
                // resource.
                if (productOrderData.getShippingFee() == 0.0) {
                    shippingChargeText.setText("FREE");
                    deliveryChargesLayout.setVisibility(View.GONE);
                } else {
                    deliveryChargesLayout.setVisibility(View.VISIBLE);
                    shippingChargeText.setText(getString(R.string.ruppes_value, String.valueOf(productOrderData.getShippingFee())));
                }
            } else {
                deliveryChargesLayout.setVisibility(View.GONE);
                shippingChargeText.setText("FREE");
            }
        } else {
            codChargeLayout.setVisibility(View.GONE);
            if (productOrderData.getShippingFee() != null) {
                if (productOrderData.getShippingFee() == 0.0) {
                    shippingChargeText.setText("FREE");
                } else {
                    shippingChargeText.setText(getString(R.string.ruppes_value, String.valueOf(productOrderData.getShippingFee())));
                }
            } else {
                shippingChargeText.setText("FREE");
            }
        }
        // A non-empty journey list is shown in the sequence layout. Otherwise the simpler status
        // list is shown in the horizontal recycler, and exactly one of the two is visible.
        if (orderDataAtProductLevel.getOrderStatusJourneyDataList() != null && orderDataAtProductLevel.getOrderStatusJourneyDataList().size() > 0) {
            List<OrderStatusJourneyData> orderStatusJourneyDataList = orderDataAtProductLevel.getOrderStatusJourneyDataList();
            // Mark every step up to and including the current one as completed
            for (OrderStatusJourneyData orderStatusJourneyData : orderStatusJourneyDataList) {
                orderStatusJourneyData.setCompletedStep(true);
                // For steps A, B, C and D with C current, A to C are marked completed and D is
                // not. If no step is current, every step ends up marked.
                if (orderStatusJourneyData.getIsCurrentStatus()) {
                    break;
                }
            }
            OrderJourneyAdapter orderJourneyAdapter = new OrderJourneyAdapter(orderStatusJourneyDataList);
            journeySequenceLayout.setAdapter(orderJourneyAdapter);
            journeySequenceLayout.setVisibility(View.VISIBLE);
            progressRecycler.setVisibility(View.GONE);
        } else {
            // The status list is cast to ArrayList, so the model must return that type here.
            ArrayList<OrderStatusData> statusList = (ArrayList<OrderStatusData>) orderDataAtProductLevel.getOrderStatusList();
            journeySequenceLayout.setVisibility(View.GONE);
            orderStatusAdapter = new OrderProgressAdapter(activity, statusList, orderDataAtProductLevel.getShouldDisplayWalletMessage());
            LinearLayoutManager linearlayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            progressRecycler.setLayoutManager(linearlayoutManager);
            // With more than three statuses and the second one achieved, the recycler scrolls to
            // the third-from-last item. With 6 statuses that is position 3, bringing the later
            // steps into view. The layout manager was set just above, so requireNonNull cannot
            // fail here.
            if (statusList != null && statusList.size() > 3 && statusList.get(1).getIsAchieved()) {
                RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(progressRecycler.getLayoutManager());
                layoutManager.scrollToPosition(statusList.size() - 3);
            }
            progressRecycler.setVisibility(View.VISIBLE);
            journeySequenceLayout.setVisibility(View.GONE);
            progressRecycler.setAdapter(orderStatusAdapter);
        }
        // The status title is written only when the reply has journey data; otherwise the label
        // keeps its previous text.
        if (orderDataAtProductLevel.getOrderStatusJourneyData() != null) {
            OrderStatusJourneyData orderStatusJourneyData = orderDataAtProductLevel.getOrderStatusJourneyData();
            AppUtils.setTextOrHide(statusLabelText, orderStatusJourneyData.getTitleText());
        }

        orderPlacedText.setText(orderDataAtProductLevel.getOrderDate());
        if (orderDataAtProductLevel.getDateColorData() != null) {
            AppUtils.setTextOrHide(dateInfoText, orderDataAtProductLevel.getDateColorData().getDateLabel());
            AppUtils.setTextOrHide(dateText, orderDataAtProductLevel.getDateColorData().getDate());
            // The colour code must be a string Color.parseColor accepts, such as #RRGGBB, or that
            // call throws IllegalArgumentException.
            if (orderDataAtProductLevel.getDateColorData().getColorCode() != null) {
                dateText.setTextColor(Color.parseColor(orderDataAtProductLevel.getDateColorData().getColorCode()));
            }
        }
        amountText.setText(AppUtils.formatRupee(String.valueOf(orderDataAtProductLevel.getOrderAmount())));
        shippingAddressText.setText(orderDataAtProductLevel.getShippingAddress());
        paymentModeText.setText(orderDataAtProductLevel.getPaymentMedium());
        totalItemsText.setText(String.valueOf(orderDataAtProductLevel.getTotalQty()));
        orderNoLabel = "ORDER NO. " + orderDataAtProductLevel.getOrderNo();

        sizeText.setText(productOrderData.getSize());
        // The unit-price breakdown appears only when a multi-quantity price exists and the
        // quantity is above 1. A purchase price P with quantity 3 shows "(₹Px3)".
        if (productOrderData.getMultipleQuantityPrice() != null) {
            if (productOrderData.getQuantity() != null && productOrderData.getQuantity() > 1) {
                AppUtils.setTextOrHide(multiQtyInfoText, "(₹" + productOrderData.getPurchasePrice() + "x" + productOrderData.getQuantity() + ")");
                multiQtyInfoText.setVisibility(View.VISIBLE);
            } else {
                multiQtyInfoText.setVisibility(View.GONE);
            }
        } else {
            multiQtyInfoText.setVisibility(View.GONE);
        }
        // Sizes named "Free Size" or "One Size", in any case, hide the size label but still show
        // the size text set above.
        if ("Free Size".equalsIgnoreCase(productOrderData.getSize()) || "One Size".equalsIgnoreCase(productOrderData.getSize())) {
            sizeLabelText.setVisibility(View.GONE);
        } else {
            sizeLabelText.setVisibility(View.VISIBLE);
        }
        quantityText.setText(String.valueOf(productOrderData.getQuantity()));
        AppUtils.setTextOrHide(mrpText, "₹" + productOrderData.getMrp());
        // OR-ing in the strike-through flag keeps any paint flags the view already had.
        mrpText.setPaintFlags(mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        productNameText.setText(productOrderData.getProductTitle());
        // The total for several units is shown when present; otherwise the single purchase price
        // is shown.
        if (productOrderData.getMultipleQuantityPrice() != null) {
            sellerPriceText.setText(hostActivity.getString(R.string.ruppes_value, String.valueOf(productOrderData.getMultipleQuantityPrice())));
        } else {
            sellerPriceText.setText(hostActivity.getString(R.string.ruppes_value, String.valueOf(productOrderData.getPurchasePrice())));
        }

        taxInfoText.setText(productOrderData.getTaxIncludedText());
        // The incentive row is shown only when the product has an incentive value.
        if (productOrderData.getIncentive() != null) {
            incentiveLayout.setVisibility(View.VISIBLE);
            AppUtils.setTextOrHide(incentiveText, "Incentive Amount - ₹" + productOrderData.getIncentive());
        } else {
            incentiveLayout.setVisibility(View.GONE);
        }
        AppUtils.loadImage2(hostActivity, productOrderData.getIconURL(), productImage);
        // The lambda captures this reply's product data, so a later bind replaces the listener
        // with one holding the newer product.
        productImage.setOnClickListener(view -> openProductDetail(productOrderData, view));
    }

    /**
     * Reacts only to code 5007 carrying true. It closes any visible snackbar and reloads the
     * order.
     */
    @Override
    public void passData(int type, Object data) {
        // The && evaluates the Boolean cast only for type 5007, so other types may carry any data.
        // For 5007, data must be a non-null Boolean or the unboxing throws.
        if (type == 5007 && (boolean) data) {
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
                snackbar = null;
            }
            loadOrderDetails();
        }
    }
}
