/*
 * Displays the user's shopping cart and lets them open a product, change size or quantity, remove
 * an item or go to checkout. onCreateView inflates the layout and binds views. onResume pushes
 * screen events to the listener and calls loadCart, which either redraws the cached cartData or
 * requests it from the server. Replies reach onSuccessResponse, which stores the cart in both the
 * cartData field and AppState's checkout response, then calls updateCartViews to draw addresses,
 * deal code, stock notice, product rows and price summary. bindViews must run before any reply is
 * drawn, because updateCartViews writes to the views it binds.
 */
package app.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.AddressData;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.CartCheckoutResponseData;
import com.zalrorel.model.CartDeleteRequest;
import com.zalrorel.model.CartPriceSummary;
import com.zalrorel.model.CartRequestData;
import com.zalrorel.model.CartUpdateRequest;
import com.zalrorel.model.CartUpdateRequestWithSelectionInformation;
import com.zalrorel.model.ContainerEngagementData;
import com.zalrorel.model.DealCodeData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.ProductSizeQuantityInputBasicDetailData;
import com.zalrorel.model.SelectAddressForAll;
import com.zalrorel.model.TrackingData;
import com.zalrorel.model.UserRedirectionData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.HashMap;
import java.util.List;

import app.adapter.CartAdapter;
import app.session.AppState;
import app.session.PrefsStore;
import app.ui.AppUtils;

import app.dialog.DialogUtils;

import app.listener.CartDataListener;
import app.listener.ItemActionListener;

/**
 * Shows the shopping cart. It gets row actions from CartAdapter through onItemAction and
 * network replies through onSuccessResponse by request type: 55 view, 56 remove, 57 size or
 * quantity update.
 */
public class CartFragment extends BaseFragment implements EventListener, ItemActionListener, View.OnClickListener, CartDataListener {
    /**
     * Inflated fragment layout; every findViewById in bindViews searches it, so it must be set
     * before bindViews runs.
     */
    public View rootView;
    public RecyclerView cartRecycler;
    public TextView mrpText, cancelText, okText, shippingText, totalPayableText, rapidPriceText, rapidCoinsText, bottomTotalText, taxText, discountText, coinAppliedText, changingInfoText,
            checkoutButton, cartInfoText, outOfStockText, codeFailureText, detailsText, displayableAddressText, continueShoppingText, dealResponseText, moveOkText;
    public RelativeLayout cartContentLayout;
    public LinearLayout emptyCartLayout, rapidCoinsLayout, coinStripLayout, mainCartLayout, mrpLayout, summaryLayout, taxLayout, discountLayout, outOfStockLayout, addressLayout,
            changeDealCodeLayout, submitDealCodeLayout, dealLayout, rapidPriceLayout;
    public CartAdapter cartAdapter;
    /**
     * Latest cart, from a server reply or from setCartData. When it is null, loadCart fetches the
     * cart again; when it is not, loadCart only redraws it. updateCartViews reads it and also
     * writes the default address id, address data and transaction type back into it.
     */
    public CartCheckoutResponseData cartData;
    public EditText dealCodeInput;
    /**
     * Remove-confirmation dialog built once in bindViews. Each remove action rebinds its OK and
     * cancel buttons, so OK always carries the delete request of the row tapped last.
     */
    public Dialog dialog;
    public Dialog moveDialog;
    public ImageView tickIcon, codeFailureIcon;
    public Activity hostActivity;
    /**
     * Contact number of the default address, set in updateCartViews only when that contact is
     * non-null, so it keeps any earlier value otherwise. onCheckout passes it on for an unverified
     * user whose cart already has an address.
     */
    public String mobileNumber;

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    @Override
    public void onItemAction(int id, Object data) {
        switch (id) {
            // Product tap: builds a product-detail listing from the row, posts a click event, then
            // opens screen 112 with that listing.
            case R.id.cartimage:
                ProductBasicData productBasicData = (ProductBasicData) data;
                AllProductData allProductData = new AllProductData();
                allProductData.setListingId(productBasicData.getProductArticleId());
                allProductData.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
                allProductData.setTitle(productBasicData.getProductText());
                allProductData.setProductDetailFlowType("NORMAL_FLOW");
                // Attributes are added only when non-null, so the event map leaves missing fields
                // out instead of holding null values.
                HashMap<String, Object> eventMap = new HashMap();
                eventMap.put("SOURCE", "SHOPING_CART_SCREEN");

                // Engagement data is attached only when the row has tracking data. Each of its
                // three ids is copied both into the engagement object and into the event map, and
                // only when present.
                if (productBasicData.getTrackingData() != null) {
                    ContainerEngagementData containerEngagementData = new ContainerEngagementData();
                    TrackingData trackingData = productBasicData.getTrackingData();
                    if (trackingData.getSourceId() != null) {
                        containerEngagementData.setSourceId(trackingData.getSourceId());
                        eventMap.put("sourceId", trackingData.getSourceId());
                    }
                    if (trackingData.getContainerId() != null) {
                        containerEngagementData.setLandingContainerId(trackingData.getContainerId());
                        eventMap.put("containerId", trackingData.getContainerId());
                    }
                    if (trackingData.getSourceType() != null) {
                        containerEngagementData.setSourceType(trackingData.getSourceType());
                        eventMap.put("sourceType", trackingData.getSourceType());
                    }
                    allProductData.setContainerEngagementData(containerEngagementData);
                }

                if (productBasicData.getProductText() != null) {
                    eventMap.put("product_title", productBasicData.getProductText());
                }
                if (productBasicData.getBuyerPrice() != null) {
                    eventMap.put("price ", productBasicData.getBuyerPrice());
                }
                if (productBasicData.getIcon() != null) {
                    eventMap.put("ICON_URL", productBasicData.getIcon());
                }
                if (productBasicData.getMrp() != null) {
                    eventMap.put("mrp", productBasicData.getMrp());
                }
                // Other images are logged only when the list exists and has at least one entry.
                if (productBasicData.getOtherImages() != null && productBasicData.getOtherImages().size() > 0) {
                    eventMap.put("product_other_images", productBasicData.getOtherImages());
                }
                if (productBasicData.getArticleNumber() != null) {
                    eventMap.put("articleNumber", productBasicData.getArticleNumber());
                }
                if (productBasicData.getProductCategory() != null) {
                    eventMap.put("productCategory", productBasicData.getProductCategory());
                }
                if (productBasicData.getProductColor() != null) {
                    eventMap.put("productColor", productBasicData.getProductColor());
                }
                if (productBasicData.getProductSubCategory() != null) {
                    eventMap.put("productSubCategory", productBasicData.getProductSubCategory());
                }
                if (productBasicData.getProductSubCategoryType() != null) {
                    eventMap.put("productSubCategoryType", productBasicData.getProductSubCategoryType());
                }

                // The event carries the listing id and the first visit time read from PrefsStore
                // for the host activity.
                EventData eventData = new EventData("R_PRODUCT_CLICK", eventMap, allProductData.getListingId(), false,
                        PrefsStore.getInstance(hostActivity).getFirstVisitTime());
                postEvent(eventData);


                // Navigation happens after the event is posted, so the click is logged even if the
                // next screen fails to open.
                listener.openScreen(112, allProductData);

                break;
            case R.id.size_layout:
                // Size selections only store the chosen string; no request is sent for them here.
                sizeLayoutText = (String) data;
                break;
            case R.id.iv_size_circle:
                sizeCircleText = (String) data;
                break;
            case R.id.rl_flash_sale:
                // Clearing the cache makes loadCart send a fresh view request instead of redrawing
                // the old cart.
                cartData = null;
                loadCart();
                break;
            case R.id.movetowhislist:
                final ProductSizeQuantityInputBasicDetailData cartProductWithSize = (ProductSizeQuantityInputBasicDetailData) data;
                moveDialog.show();
                moveOkText.setOnClickListener(v -> onMoveCancelClick(v));
                break;
            // Size or quantity change: shows progress without a cancel option and sends request
            // type 57. updatedSizeQty is kept so the reply can choose its toast. The cart id is
            // added only when the cached cart has one; otherwise the request goes without it.
            case R.id.cart_product_data:
                DialogUtils.showProgress(hostActivity, false);
                final CartUpdateRequestWithSelectionInformation cartUpdateRequestWithSelectionInformation = (CartUpdateRequestWithSelectionInformation) data;
                CartUpdateRequest cartUpdateRequest = cartUpdateRequestWithSelectionInformation.getCartUpdateRequest();
                updatedSizeQty = cartUpdateRequestWithSelectionInformation.getUpdateedSizeQty();
                if (cartData != null && cartData.getActualCartId() != null) {
                    cartUpdateRequest.setCartId(cartData.getActualCartId());
                }
                // Request type 57 sends the reply to case 57 of onSuccessResponse, which then
                // falls into the view-cart handling.
                RequestObject requestObject = new RequestObject(57, cartUpdateRequest, hostActivity, "updateSizeAndQuantityOfCartWithCode");
                TransportManager.getInstance().passData(requestObject);
                break;
            // Remove: builds the delete request, with the cart id added only when known. Nothing
            // is sent until the user confirms in the dialog.
            case R.id.removecartlayout:
                final ProductBasicData removeProduct = (ProductBasicData) data;
                CartDeleteRequest cartDeleteRequest = new CartDeleteRequest();
                cartDeleteRequest.setProductArticleId(removeProduct.getProductArticleId());

                HashMap eventlogData = new HashMap();
                if (removeProduct.getProductText() != null) {
                    eventlogData.put("product_title", removeProduct.getProductText());
                }
                if (removeProduct.getBuyerPrice() != null) {
                    eventlogData.put("price ", removeProduct.getBuyerPrice());
                }
                if (removeProduct.getIcon() != null) {
                    eventlogData.put("ICON_URL", removeProduct.getIcon());
                }
                if (removeProduct.getMrp() != null) {
                    eventlogData.put("mrp", removeProduct.getMrp());
                }
                if (removeProduct.getOtherImages() != null && removeProduct.getOtherImages().size() > 0) {
                    eventlogData.put("product_other_images", removeProduct.getOtherImages());
                }
                if (removeProduct.getArticleNumber() != null) {
                    eventlogData.put("articleNumber", removeProduct.getArticleNumber());
                }

                if (removeProduct.getProductCategory() != null) {
                    eventlogData.put("productCategory", removeProduct.getProductCategory());
                }
                if (removeProduct.getProductColor() != null) {
                    eventlogData.put("productColor", removeProduct.getProductColor());
                }
                if (removeProduct.getProductSubCategory() != null) {
                    eventlogData.put("productSubCategory", removeProduct.getProductSubCategory());
                }
                if (removeProduct.getProductSubCategoryType() != null) {
                    eventlogData.put("productSubCategoryType", removeProduct.getProductSubCategoryType());
                }

                if (cartData != null && cartData.getActualCartId() != null) {
                    cartDeleteRequest.setCartId(cartData.getActualCartId());
                }
                dialog.show();
                // Listeners are replaced on every remove action, so the OK lambda captures this
                // row's request and no earlier one.
                cancelText.setOnClickListener(v -> onRemoveCancelClick(v));
                okText.setOnClickListener(v -> onRemoveOkClick(cartDeleteRequest, v));
                break;
        }
    }


    /**
     * Last values reported by the adapter. case 57 compares updatedSizeQty against the exact
     * strings "Size" and "qty".
     */
    public String sizeLayoutText, sizeCircleText, updatedSizeQty;

    /**
     * Ignores the key and payload and only sends this fragment to the listener again under event
     * 20002.
     */
    @Override
    public void onBroadcast(String key, Object data) {
        listener.notifyEvent(20002, this);
    }

    /**
     * With a cached cart this redraws it without any network call. Otherwise it shows progress and
     * sends request type 55 with flow type REGULAR through viewCart, and the reply arrives later
     * in onSuccessResponse or onFailureResponse.
     */
    public final void loadCart() {
        if (cartData == null) {
            DialogUtils.showProgress(hostActivity, true);

            CartRequestData requestData = new CartRequestData();
            requestData.setCartFlowType("REGULAR");
            RequestObject requestObject = new RequestObject(55, requestData, hostActivity, "viewCart");
            TransportManager.getInstance().viewCart(requestObject);
        } else {
            showCart(cartData);
        }
    }

    /**
     * Looks up all cart views in rootView and builds the remove dialog, so it needs rootView and
     * hostActivity set first.
     */
    public final void bindViews() {
        addressLayout = rootView.findViewById(R.id.ll_address_layout);
        displayableAddressText = rootView.findViewById(R.id.tv_displayble_address);

        changingInfoText = rootView.findViewById(R.id.cart_changing_info);

        cartRecycler = rootView.findViewById(R.id.shopingcartrecycler);
        // A vertical linear list. setHasFixedSize tells RecyclerView that item changes do not
        // change the list's own size.
        LinearLayoutManager cartlayoutManager = new LinearLayoutManager(getContext());
        cartRecycler.setLayoutManager(cartlayoutManager);
        cartRecycler.setHasFixedSize(true);
        cartRecycler.setItemAnimator(new DefaultItemAnimator());

        mrpText = rootView.findViewById(R.id.tv_mrp);
        dealCodeInput = rootView.findViewById(R.id.edit_code);
        changeDealCodeLayout = rootView.findViewById(R.id.ll_change_deal_code);
        dealLayout = rootView.findViewById(R.id.deal_layout);
        submitDealCodeLayout = rootView.findViewById(R.id.ll_submit_deal_code);
        rapidPriceText = rootView.findViewById(R.id.tv_rapidprice);
        rapidCoinsText = rootView.findViewById(R.id.tv_rapidcoins);
        discountText = rootView.findViewById(R.id.discount);
        taxText = rootView.findViewById(R.id.tax);
        tickIcon = rootView.findViewById(R.id.tick_icon);
        codeFailureIcon = rootView.findViewById(R.id.code_failure_icon);
        bottomTotalText = rootView.findViewById(R.id.carttotalbottom);
        checkoutButton = rootView.findViewById(R.id.tv_checkout);
        outOfStockText = rootView.findViewById(R.id.outofstock_text);
        outOfStockLayout = rootView.findViewById(R.id.outofstocklayout);
        discountLayout = rootView.findViewById(R.id.linearLayoutDiscount);
        shippingText = rootView.findViewById(R.id.shippingAmount);
        cartContentLayout = rootView.findViewById(R.id.relativeLayout);
        taxLayout = rootView.findViewById(R.id.taxLayout);
        totalPayableText = rootView.findViewById(R.id.Totalpayble);
        summaryLayout = rootView.findViewById(R.id.linearlayoutsummary);
        mrpLayout = rootView.findViewById(R.id.ll_mrp);
        rapidPriceLayout = rootView.findViewById(R.id.ll_rapidprice);
        rapidCoinsLayout = rootView.findViewById(R.id.linearLayoutRapidCoins);
        coinStripLayout = rootView.findViewById(R.id.ll_coinstrip);
        coinAppliedText = rootView.findViewById(R.id.coinappliedmsg);
        dealResponseText = rootView.findViewById(R.id.deal_response);
        codeFailureText = rootView.findViewById(R.id.code_failure);
        emptyCartLayout = rootView.findViewById(R.id.no_cart_layout);
        continueShoppingText = rootView.findViewById(R.id.txt_continue_shoping);

        mainCartLayout = rootView.findViewById(R.id.mainlinearcart);
        // Kept invisible until updateCartViews makes it visible after the first cart is drawn.
        mainCartLayout.setVisibility(View.INVISIBLE);

        cartInfoText = rootView.findViewById(R.id.cart_info);

        // Created once per view. Later remove actions only rebind its buttons and show it.
        dialog = new Dialog(hostActivity, R.style.Button_Dialog);
        dialog.setCancelable(true);
        // Inflated with a null parent, because setContentView attaches the view to the dialog.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_cancel_ok_button, null);

        cancelText = dialogView.findViewById(R.id.txt_cancel);
        okText = dialogView.findViewById(R.id.tv_ok);
        cancelText.setText(getString(R.string.cancel));
        okText.setText(getString(R.string.REMOVE));
        detailsText = dialogView.findViewById(R.id.tv_details);
        detailsText.setText(getString(R.string.Are_you_sure_want_to_remove_item));
        dialog.setContentView(dialogView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_continue_shoping:
                listener.notifyEvent(11, null);
                break;
            case R.id.ll_address_layout:
                if (cartData != null) {
                    listener.openScreen(218, cartData);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shoping_cart, container, false);
        // hostActivity must be set before bindViews, because the dialog there is created with it.
        hostActivity = getLifecycleActivity();
        bindViews();

        // The window soft-input mode is changed only when a host activity is present. ADJUST_PAN
        // pans the window instead of resizing it when the keyboard opens.
        if (hostActivity != null) {
            hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        CartRequestData cartRequestData = new CartRequestData();
        cartRequestData.setCartFlowType("REGULAR");
        checkoutButton.setOnClickListener(view -> onCheckoutClick(view));
        return rootView;
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object data) {
        DialogUtils.hideProgress();
        showErrorMessage((ErrorData) data);
    }

    @Override
    public void onResume() {
        super.onResume();

        HeaderData headerData = new HeaderData(false, "Your Bag", false, true, true, false);

        listener.notifyEvent(501, headerData);
        listener.notifyEvent(5002, 216);
        listener.notifyEvent(20002, this);
        listener.notifyEvent(999, Boolean.FALSE);
        listener.notifyEvent(9999, 216);

        continueShoppingText.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        listener.notifyEvent(20002, this);

        // In offline mode the cache is dropped, so loadCart sends a request instead of showing the
        // cached cart.
        if (AppState.getInstance().isOfflineMode()) {
            cartData = null;
        }
        loadCart();
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result data) {
        switch (requestObject.getReqType()) {
            case 57:
                // Picks the toast from the last update kind. Any other value, or null, shows no
                // toast.
                if (updatedSizeQty != null) {
                    if (updatedSizeQty.equals("Size")) {
                        DialogUtils.showToast(hostActivity, "Item Size successfully changed");
                    } else if (updatedSizeQty.equals("qty")) {
                        DialogUtils.showToast(hostActivity, "Item quantity successfully changed");
                    }
                }
                // Clears the shared checkout response. The case 55 code below stores the new cart
                // there only when the reply holds one.
                AppState.getInstance().setCheckoutResponse(null);
                // falls through: the update response carries the refreshed cart
            case 55:
                // Only code 200 replies update the screen; other codes leave cartData and the
                // views as they were.
                if (data.getCode() == 200) {
                    DialogUtils.hideProgress();
                    cartData = (CartCheckoutResponseData) data.getData();
                    // A 200 reply without data stops here, after progress is hidden but before the
                    // views or AppState are updated.
                    if (cartData == null) {
                        return;
                    }
                    showCart(cartData);
                    AppState.getInstance().setCheckoutResponse(cartData);
                    summaryLayout.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        // Event 5017 gets the number of cart rows, or 0 when the list is null.
                        listener.notifyEvent(5017,
                                (cartData.getProductSizeQuantityInputBasicDetailDataList() != null ? cartData.getProductSizeQuantityInputBasicDetailDataList().size() : 0));
                    }
                }
                break;
            case 56:
                // Remove succeeded: closes the confirmation dialog and shows a toast before the
                // new cart is drawn. AppState is cleared first, so a reply without data leaves it
                // null.
                if (data.getCode() == 200) {
                    dialog.cancel();
                    DialogUtils.showToast(hostActivity, getString(R.string.Item_is_remove_from_cart));
                    cartData = (CartCheckoutResponseData) data.getData();

                    AppState.getInstance().setCheckoutResponse(null);
                    if (cartData == null) {
                        return;
                    }
                    showCart(cartData);
                    AppState.getInstance().setCheckoutResponse(cartData);
                    summaryLayout.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.notifyEvent(5017,
                                (cartData.getProductSizeQuantityInputBasicDetailDataList() != null ? cartData.getProductSizeQuantityInputBasicDetailDataList().size() : 0));
                    }
                }
                break;
        }
    }

    @Override
    public void passData(int id, Object data) {
        switch (id) {
            case 5007:
                if ((boolean) data) {
                    if (snackbar != null) {
                        if (snackbar.isShown()) {
                            snackbar.dismiss();
                            snackbar = null;
                        }
                    }
                    loadCart();
                }
                break;
        }
    }

    private void onCheckoutClick(View v) {
        onCheckout();
    }

    /**
     * Chooses the next screen from verification state and cart. Unverified with a logged-out cart
     * goes to 101 with the cart. Unverified with an address id goes to 101 with the cart and
     * mobileNumber. Verified with an address id goes to 219 with the cart itself. Every other
     * case, including a null cart, goes to 213 to select an address. The address id is usually
     * filled by updateCartViews from the default address.
     */
    public final void onCheckout() {
        if (!PrefsStore.getInstance(hostActivity).getUserData().getisVerified()) {
            if (cartData != null && cartData.getIsLoggedOutUser()) {
                UserRedirectionData userRedirectionData = new UserRedirectionData();
                userRedirectionData.setCartCheckoutResponseData(cartData);
                listener.openScreen(101, userRedirectionData);
            } else if (cartData != null && cartData.getAddressId() != null) { // if any address is present then we dont need ask for address
                UserRedirectionData userRedirectionData = new UserRedirectionData();
                userRedirectionData.setCartCheckoutResponseData(cartData);
                userRedirectionData.setMobileNumber(mobileNumber);
                listener.openScreen(101, userRedirectionData);
            } else {
                SelectAddressForAll selectAddressForAll = new SelectAddressForAll();
                selectAddressForAll.setCartCheckoutResponseData(cartData);
                listener.openScreen(213, selectAddressForAll);
            }
        } else { // signin user
            if (cartData != null && cartData.getAddressId() != null) { // if any address is present then we dont need ask for address
                listener.openScreen(219, cartData);
            } else {
                SelectAddressForAll selectAddressForAll = new SelectAddressForAll();
                selectAddressForAll.setCartCheckoutResponseData(cartData);
                listener.openScreen(213, selectAddressForAll);
            }
        }
    }

    /**
     * A cart set here is drawn by the next loadCart without a network request.
     */
    public void setCartData(CartCheckoutResponseData cartProductData) {
        this.cartData = cartProductData;
    }

    private void onRemoveCancelClick(View v) {
        dialog.cancel();
    }

    private void onRemoveOkClick(CartDeleteRequest cartDeleteRequest, View v) {
        // Shows loading and sends request type 56. The dialog stays open until a 200 reply to that
        // request reaches case 56.
        DialogUtils.showLoadingDialog(hostActivity, false);
        RequestObject requestObject = new RequestObject(56, cartDeleteRequest, hostActivity, "removeCartProduct");
        TransportManager.getInstance().passData(requestObject);
    }

    private void onMoveCancelClick(View v) {
        moveDialog.cancel();
    }

    /**
     * A null cart only shows the empty-cart toast. Otherwise it draws with updateCartViews, which
     * reads the cartData field, not this parameter; every call in this class passes cartData
     * itself.
     */
    public void showCart(CartCheckoutResponseData data) {
        if (data == null) {
            DialogUtils.showToast(hostActivity, getString(R.string.YOUR_CART_IS_EMPTY));
            return;
        }
        updateCartViews();
    }

    /**
     * Updates the cart views
     */
    public final void updateCartViews() {
        // The containers are made visible first; the empty-cart branch at the end hides the
        // content again when there are no rows.
        mainCartLayout.setVisibility(View.VISIBLE);
        cartContentLayout.setVisibility(View.VISIBLE);
        cartRecycler.setVisibility(View.VISIBLE);

        //show address if available
        if (cartData.getAddressDataList() != null && cartData.getAddressDataList().size() > 0) {
            List<AddressData> addressDataList = cartData.getAddressDataList();
            AppUtils.setTextOrHide(checkoutButton, "PLACE ORDER");
            for (AddressData addressData : addressDataList) {
                if (addressData.getIsDefault()) {
                    String displayableAddress;

                    // With all parts present, address1 "A", address2 "B", city "C", pin "1" and
                    // state "S" give "A B" and "C-1,S" on two lines. When address2 is null it is
                    // left out.
                    if (addressData.getAddress2() != null) {
                        displayableAddress =
                                addressData.getAddress1() + " " + addressData.getAddress2() + "\n" + addressData.getCity() + "-" + addressData.getPinCode() + "," + addressData.getState();
                    } else {
                        displayableAddress = addressData.getAddress1() + "\n" + addressData.getCity() + "-" + addressData.getPinCode() + "," + addressData.getState();
                    }
                    AppUtils.setTextOrHide(displayableAddressText, displayableAddress);
                    addressLayout.setVisibility(View.VISIBLE);
                    // Storing the address id in cartData, and in the shared checkout response when
                    // one exists, lets onCheckout skip address selection.
                    cartData.setAddressId(addressData.getAddressid());
                    cartData.setAddressData(addressData);
                    if (addressData.getContact() != null) {
                        mobileNumber = addressData.getContact();
                    }
                    cartData.setTxnType(addressData.getDeliverySupportType());
                    if (AppState.getInstance().getCheckoutResponse() != null) {
                        AppState.getInstance().getCheckoutResponse().setAddressId(addressData.getAddressid());
                        AppState.getInstance().getCheckoutResponse().setTxnType(addressData.getDeliverySupportType());
                    }
                    break;
                }
            }
        } else {
            // With no addresses the address row is hidden; both branches set the same button text.
            if (!PrefsStore.getInstance(hostActivity).getUserData().getisVerified()) {
                AppUtils.setTextOrHide(checkoutButton, "PLACE ORDER");
                addressLayout.setVisibility(View.GONE);
            } else {
                AppUtils.setTextOrHide(checkoutButton, "PLACE ORDER");
                addressLayout.setVisibility(View.GONE);
            }
        }

        if (cartData.getInfoText() != null) {
            cartInfoText.setText(cartData.getInfoText());
            cartInfoText.setVisibility(View.GONE);
        } else {
            cartInfoText.setVisibility(View.GONE);
        }

        // A cart-modified message from AppState is shown whenever one is present.
        if (AppState.getInstance().getCartModifiedMessage() != null) {
            AppUtils.setTextOrHide(changingInfoText, AppState.getInstance().getCartModifiedMessage());
            changingInfoText.setVisibility(View.VISIBLE);
        } else {
            changingInfoText.setVisibility(View.GONE);
        }

        //Checkout button
        if (cartData.getShouldDisableCheckout()) {
            checkoutButton.setAlpha(0.5f);
            checkoutButton.setEnabled(false);
        } else {
            checkoutButton.setAlpha(1.0f);
            checkoutButton.setEnabled(true);
        }

        //Deal code
        if (cartData.getDealCodeData() != null) {
            final DealCodeData dealCodeData = cartData.getDealCodeData();
            if (!dealCodeData.getIsApplyDealCodeFailed()) {
                codeFailureText.setVisibility(View.GONE);
                codeFailureIcon.setVisibility(View.GONE);
                if (dealCodeData.getCoinMessage() != null) {
                    // The message joins its parts as message1 + coinMessage + " " + message2, with
                    // no space after the first part, so "A", "B" and "C" give "AB C".
                    AppUtils.setTextOrHide(coinAppliedText, dealCodeData.getDealAppliedMessage1() + dealCodeData.getCoinMessage() + " " + dealCodeData.getDealAppliedMessage2());
                    AppUtils.setTextOrHide(dealResponseText, dealCodeData.getDealAppliedMessage1() + dealCodeData.getCoinMessage() + " " + dealCodeData.getDealAppliedMessage2());
                    dealCodeInput.setText(dealCodeData.getDealCode());
                    coinStripLayout.setVisibility(View.VISIBLE);
                    tickIcon.setVisibility(View.VISIBLE);
                    dealCodeInput.setEnabled(false);
                    submitDealCodeLayout.setVisibility(View.GONE);
                    changeDealCodeLayout.setVisibility(View.VISIBLE);
                } else {
                    coinStripLayout.setVisibility(View.GONE);
                    dealResponseText.setVisibility(View.GONE);
                    tickIcon.setVisibility(View.GONE);
                    changeDealCodeLayout.setVisibility(View.GONE);
                    submitDealCodeLayout.setVisibility(View.VISIBLE);
                }

                // A deal with an expiry time sends this fragment to the listener under event 2003.
                if (dealCodeData.getDealExpiryTime() != null) {
                    listener.notifyEvent(2003, this);
                }
            } else {
                dealCodeInput.setEnabled(false);
                codeFailureText.setVisibility(View.VISIBLE);
                codeFailureIcon.setVisibility(View.VISIBLE);
                tickIcon.setVisibility(View.GONE);
                dealResponseText.setVisibility(View.GONE);
                coinStripLayout.setVisibility(View.GONE);
                changeDealCodeLayout.setVisibility(View.VISIBLE);
                submitDealCodeLayout.setVisibility(View.GONE);
            }
        } else {
            dealCodeInput.setEnabled(true);
            codeFailureText.setVisibility(View.GONE);
            codeFailureIcon.setVisibility(View.GONE);
            tickIcon.setVisibility(View.GONE);
            dealResponseText.setVisibility(View.GONE);
            coinStripLayout.setVisibility(View.GONE);
            changeDealCodeLayout.setVisibility(View.GONE);
            submitDealCodeLayout.setVisibility(View.VISIBLE);
        }

        if (cartData.getOutOfStockText() != null) {
            outOfStockText.setText(cartData.getOutOfStockText());
            outOfStockLayout.setVisibility(View.VISIBLE);
        } else {
            outOfStockLayout.setVisibility(View.GONE);
        }

        // With at least one row, the cart is stored as the shared checkout response and the
        // adapter is reused through updateItems once it exists. An empty or null list goes to the
        // empty-cart branch instead.
        if (cartData.getProductSizeQuantityInputBasicDetailDataList() != null && cartData.getProductSizeQuantityInputBasicDetailDataList().size() > 0) {
            AppState.getInstance().setCheckoutResponse(cartData);
            if (cartAdapter == null) {
                cartAdapter = new CartAdapter(getAppCompatActivity(), cartData.getProductSizeQuantityInputBasicDetailDataList(), this);
            } else {
                cartAdapter.updateItems(cartData.getProductSizeQuantityInputBasicDetailDataList());
            }
            // The adapter is set again even when reused; setAdapter accepts the same instance.
            cartRecycler.setAdapter(cartAdapter);
            emptyCartLayout.setVisibility(View.GONE);

            // Set values if not null else hide the layout.
            if (cartData.getCartPriceSummary() != null) {
                final CartPriceSummary cartPriceSummary = cartData.getCartPriceSummary();

                // The bottom bar and the summary show the same total, formatted by
                // AppUtils.formatRupee from its String.valueOf text.
                bottomTotalText.setText(AppUtils.formatRupee(String.valueOf(cartPriceSummary.getTotalAmount())));
                totalPayableText.setText(AppUtils.formatRupee(String.valueOf(cartPriceSummary.getTotalAmount())));

                if (cartPriceSummary.getDiscount() != null) discountLayout.setVisibility(View.VISIBLE);
                else discountLayout.setVisibility(View.GONE);

                if (cartPriceSummary.getTotalMrp() != null) {
                    mrpLayout.setVisibility(View.VISIBLE);
                    // The strike-through flag is ORed into the existing paint flags, so other
                    // flags are kept and repeated calls change nothing.
                    mrpText.setPaintFlags(mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    AppUtils.setTextOrHide(mrpText, String.valueOf(cartPriceSummary.getTotalMrp()));
                } else {
                    mrpLayout.setVisibility(View.GONE);
                }

                if (cartPriceSummary.getTotalRapidPrice() != null) {
                    rapidPriceLayout.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrHide(rapidPriceText, String.valueOf(cartPriceSummary.getTotalRapidPrice()));
                } else {
                    rapidPriceLayout.setVisibility(View.GONE);
                }

                if (cartPriceSummary.getAppliedRapidCoin() != null) {
                    AppUtils.setTextOrHide(rapidCoinsText, String.valueOf(cartPriceSummary.getAppliedRapidCoin()));
                    rapidCoinsLayout.setVisibility(View.VISIBLE);
                } else {
                    rapidCoinsLayout.setVisibility(View.GONE);
                }

                // A null or zero tax shows "INCLUDED" in grass_two; any other value is shown as
                // its raw text in black, so 18.5 shows "18.5".
                if (cartPriceSummary.getTaxes() != null) {
                    if (cartPriceSummary.getTaxes().doubleValue() == 0.0) {
                        AppUtils.setTextOrHide(taxText, "INCLUDED");
                        taxText.setTextColor(hostActivity.getResources().getColor(R.color.grass_two));
                    } else {
                        AppUtils.setTextOrHide(taxText, String.valueOf(cartPriceSummary.getTaxes()));
                        taxText.setTextColor(hostActivity.getResources().getColor(R.color.black));
                    }
                } else {
                    taxText.setTextColor(hostActivity.getResources().getColor(R.color.grass_two));
                    AppUtils.setTextOrHide(taxText, "INCLUDED");
                }

                // A zero fee shows the Free string resource and a null fee the literal "FREE",
                // both in grass_two. Any other value is formatted with the ruppes_value resource
                // in black.
                if (cartPriceSummary.getShippingFee() != null) {
                    if (cartPriceSummary.getShippingFee().doubleValue() == 0.0) {
                        shippingText.setText(getString(R.string.Free));
                        shippingText.setTextColor(hostActivity.getResources().getColor(R.color.grass_two));
                    } else {
                        shippingText.setTextColor(hostActivity.getResources().getColor(R.color.black));
                        shippingText.setText(getString(R.string.ruppes_value, String.valueOf(cartPriceSummary.getShippingFee())));
                    }
                } else {
                    shippingText.setTextColor(hostActivity.getResources().getColor(R.color.grass_two));
                    shippingText.setText("FREE");
                }
                // Discount visibility was already set above; this only fills the text, or hides
                // the layout again when the discount is null.
                if (cartPriceSummary.getDiscount() != null) {
                    discountText.setText(String.valueOf(cartPriceSummary.getDiscount()));
                } else {
                    discountLayout.setVisibility(View.GONE);
                }
            }
            // Progress is hidden 100 ms later through a Handler bound to the calling thread's
            // looper.
            new Handler().postDelayed(DialogUtils::hideProgress, 100);
        } else { // No cart products are present
            // With no rows the content and list are hidden and the empty-cart layout is shown; the
            // price summary views are left unchanged.
            cartContentLayout.setVisibility(View.GONE);
            cartRecycler.setVisibility(View.GONE);
            emptyCartLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(DialogUtils::hideProgress, 100);
        }
    }
}
