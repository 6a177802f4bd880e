/*
 * Shows one product's detail page in a fragment and handles what the user does on it. It requests
 * the product by listing id and binds the response into images, price, rating stars, sizes,
 * colors, similar products, reviews and delivery info. It also adds to the cart, adds to or
 * removes from the user's shop, checks a pincode and shares. Each server call is a RequestObject
 * passed to TransportManager, and its request type picks the branch of onSuccessResponse that
 * handles the reply; the product load (type 1) chains the review load (type 5). onResume calls
 * loadProductData, which refetches only while cachedResponse is null, so clearing cachedResponse
 * before leaving forces a fresh load on return. Size choice, the navigating flag and the time
 * fields are shared by click handlers and lifecycle callbacks, and onDestroy posts the total time
 * on the page with product details as an engagement event.
 */
package app.checkout;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.zalrorel.R;
import com.zalrorel.model.AdditionalTag;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.ButtonCartAddRequest;
import com.zalrorel.model.ButtonData;
import com.zalrorel.model.ButtonWithUpperLayout;
import com.zalrorel.model.CartCheckoutResponseData;
import com.zalrorel.model.ColorPriceData;
import com.zalrorel.model.ContainerEngagementData;
import com.zalrorel.model.DynamicRequestData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.OtherColorProductData;
import com.zalrorel.model.ProductAndSimilarProductsResponseData;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.ProductData;
import com.zalrorel.model.ProductDetailAdditionalDisplayData;
import com.zalrorel.model.ProductRequestData;
import com.zalrorel.model.ProductRpdInfoData;
import com.zalrorel.model.ProductSizeQuantityInputData;
import com.zalrorel.model.ProductUpdateRequest;
import com.zalrorel.model.ProductWithRpdAndSimilarProductsResponseData;
import com.zalrorel.model.QualityTag;
import com.zalrorel.model.ZalrorelProductSharingContentData;
import com.zalrorel.model.ZalrorelProductWithRpdAndSimilarProductsResponseData;
import com.zalrorel.model.ReviewData;
import com.zalrorel.model.ReviewRatingDetails;
import com.zalrorel.model.ReviewRequest;
import com.zalrorel.model.ReviewResultData;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.SharingFragmentData;
import com.zalrorel.model.SharingImageData;
import com.zalrorel.model.ShippingDaysData;
import com.zalrorel.model.ShippingDaysRequest;
import com.zalrorel.model.SizeQuantityInputData;
import com.zalrorel.model.TrackingData;
import com.zalrorel.model.UserData;
import com.zalrorel.model.UserRedirectionData;
import com.zalrorel.model.ViewAllRequestData;
import com.zalrorel.model.ZoomImage;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.OtherColorsAdapter;
import app.adapter.ProductDetailsAdapter;
import app.adapter.ProductImagePagerAdapter;
import app.adapter.ProductRpdAdapter;
import app.adapter.ReviewAdapter2;
import app.adapter.SimilarProductAdapter;
import app.adapter.SizeAdapter2;

import app.session.AppState;
import app.session.PrefsStore;

import com.google.gson.Gson;

import app.dialog.DialogUtils;

import app.listener.CartDataListener;
import app.listener.ItemActionListener;

public class ProductDetailFactory extends BaseFragment implements EventListener, CartDataListener, ItemActionListener, View.OnClickListener {
    /**
     * Listing on screen, handed in through setProductDetails before the view loads. Its listing id
     * keys the product, review, shipping, cart and shop requests. It is overwritten by bindProduct
     * and by an other-color tap, and its container engagement data feeds the tracking maps.
     */
    public AllProductData productDetails;
    /**
     * Product part of the latest successful type 1 response. The share, shop-removal and
     * engagement paths read its product data from here, so they need a load to have finished
     * first.
     */
    public ProductAndSimilarProductsResponseData productResponse;
    /**
     * Last successful shipping result from type 147; onResume redraws it so the delivery text is
     * still there after coming back to the screen.
     */
    public ShippingDaysData shippingData;
    /**
     * Top reviews from the type 5 reply, kept so loadProductData can redraw them on resume without
     * asking again.
     */
    public ArrayList<ReviewData> reviews;
    /**
     * Icon followed by the other images, stored by showImages. The download and share-sheet
     * branches of onClick turn each entry into a SharingImageData, so they rely on showImages
     * having received a non-empty list.
     */
    public ArrayList<String> imageUrls;
    /**
     * Tags passed to the image pager adapter in showImages. bindProduct overwrites them only when
     * the response carries a non-null tag, so a tag from an earlier bind stays otherwise.
     */
    public AdditionalTag additionalTag;
    public QualityTag qualityTag;
    /**
     * Rationale snackbar shown after a storage permission denial; kept so a later grant or
     * onDestroy can dismiss it.
     */
    public Snackbar permissionSnackbar;
    /**
     * Response that loadProductData rebinds instead of refetching. Null means the next
     * loadProductData, which runs on every onResume, sends a new type 1 request. It is set by the
     * type 1 reply and cleared before cart, review-list and checkout navigation, and when a
     * shipping check changes the stored city.
     */
    public ProductAndSimilarProductsResponseData cachedResponse;
    /**
     * Sharing text and other-color image URLs from the type 1 reply; shareImageWhatsApp needs its
     * description and shows an error without it.
     */
    public ZalrorelProductSharingContentData sharingContent;
    /**
     * True while this fragment has opened another screen. onPause then skips time accounting so
     * time on other screens is not counted, and onResume sets it back to false.
     */
    public boolean navigating;
    /**
     * Set by an other-color tap and cleared by loadProductData; the type 1 reply uses it to tag
     * the product-click event with OTHER_COLOR_CLICK instead of DEEP_LINKING.
     */
    public boolean otherColorOpened;
    public Activity hostActivity;
    /**
     * Size from a size_layout or title item tap. The cart and shipping requests prefer it over
     * pendingSize, and the type 148 reply resets it to null.
     */
    public String selectedSize;
    /**
     * Size from an iv_size_circle tap, used only when selectedSize is null. It is enough to open
     * the pincode dialog or accept the size dialog's OK, but not to skip the size dialog in
     * onCartButtonClick.
     */
    public String pendingSize;
    /**
     * Response default size, kept only when it is one of the product's available sizes, and handed
     * to both size adapters.
     */
    public String defaultSize;
    /**
     * Millisecond wall-clock stamps: startTime comes from onCreateView, pauseStartTime from
     * onPause and resumeTime from onResume. onPause and onDestroy combine them into timeSpent.
     */
    public Long startTime, pauseStartTime, resumeTime, pauseDuration;
    /**
     * Time on the page in milliseconds, summed in onPause over the visible stretches and finished
     * in onDestroy; null until the first counted pause.
     */
    public Long timeSpent;
    /**
     * Count of taps on product images (img_product), reported as number_of_images_clicked when the
     * page is destroyed.
     */
    public int imageClickCount;
    /**
     * True after the first counted pause only. onDestroy then recomputes timeSpent as the whole
     * span from startTime instead of adding to the running total.
     */
    public boolean timeNotStarted;
    /**
     * Action labels appended in order, with repeats, and sent as user_action in the engagement
     * event.
     */
    public List<String> userActions = new ArrayList<>();
    public View rootView;

    /**
     * Only builds the fragment. setProductDetails must still be called, because with
     * productDetails null loadProductData sends no request and only unhides the empty layouts.
     */
    public static ProductDetailFactory newInstance() {
        return new ProductDetailFactory();
    }

    /**
     * Close button of the share bottom sheet, wired in initViews.
     */
    private void closeShareDialog(View view) {
        shareDialogView.cancel();
    }

    /**
     * Toolbar side_menu icon, wired in initViews, which hands back navigation to the host
     * activity.
     */
    private void onBackClick(View view) {
        hostActivity.onBackPressed();
    }

    /**
     * Close icon inside the size chart dialog.
     */
    private void closeSizeChartDialog(View view) {
        sizeChartDialog.cancel();
    }

    /**
     * Listener for the pincode dialog's check button, attached in onResume and not in initViews,
     * so it exists only after the first resume.
     */
    private void checkPincode(View view) {
        // Only the character count is checked: five or seven characters get the toast, and any six
        // characters are sent.
        if (pincodeEdit.getText().toString().length() == 6) {
            ShippingDaysRequest shippingRequest = new ShippingDaysRequest();
            shippingRequest.setPinCode(pincodeEdit.getText() + "");
            shippingRequest.setProductId(productDetails.getListingId());
            // Sends the tapped size row's choice when there is one, otherwise the size circle's;
            // the pincode dialog opens only when one of them is set.
            if (selectedSize != null) {
                shippingRequest.setSize(selectedSize);
            } else {
                shippingRequest.setSize(pendingSize);
            }
            DialogUtils.showLoader(hostActivity, false);
            // Type 147 is handled by onSuccessResponse case 147, which dismisses the loader shown
            // just above and draws the result.
            RequestObject object = new RequestObject(147, shippingRequest, hostActivity, "getShippingData");
            TransportManager.getInstance().passData(object);
            DialogUtils.hideKeyboard(checkPincodeButton, hostActivity);
            // The keyboard is hidden before the dialog is dismissed, using the check button as the
            // anchor view.
            pincodeDialog.dismiss();
        } else {
            DialogUtils.showToast(hostActivity, "Please Provide Vaild Pincode");
        }
    }

    /**
     * Replaces the onClick handling of the bottom button once bindProduct has a button layout. It
     * reacts to two button types; any other type, such as OUT_OF_STOCK whose button is disabled,
     * does nothing here.
     */
    private void onCartButtonClick(View view) {
        if ("BUTTON_TYPE_GO_TO_CART".equalsIgnoreCase(buttonData.getButtonType())) {
            // Clearing the cached response and the shared checkout response before opening
            // fragment 216 makes loadProductData refetch when this page resumes.
            cachedResponse = null;
            AppState.getInstance().setCheckoutResponse(null);
            navigating = true;
            fragmentListener.openFragment(216, null);

        } else if ("BUTTON_TYPE_ADD_TO_CART".equalsIgnoreCase(buttonData.getButtonType())) {
            // TextUtils.isEmpty treats null and an empty string alike. A size picked only with a
            // size circle (pendingSize) still opens the size dialog, whose OK button reaches the
            // checkout case of onClick.
            if (TextUtils.isEmpty(selectedSize)) {
                sizeDialog.show();
            } else {

                // The cart request carries one product entry with one size at quantity 1, using
                // the current listing id.
                ArrayList<ProductSizeQuantityInputData> listData = new ArrayList<>();
                ProductSizeQuantityInputData data2 = new ProductSizeQuantityInputData();
                data2.setProductId(productDetails.getListingId());
                SizeQuantityInputData data1 = new SizeQuantityInputData();
                if (selectedSize != null) {
                    data1.setSize(selectedSize);
                } else {
                    data1.setSize(pendingSize);
                }
                data1.setQuantity(1);

                data2.setDataList(data1);
                listData.add(data2);
                ButtonCartAddRequest request = new ButtonCartAddRequest(listData, "BROWSE", buttonData.getCartButtonType(), null);
                // Tracking fields are copied one by one and only when non-null, so an engagement
                // object with some null fields still gives a partial TrackingData.
                TrackingData trackingData = new TrackingData();
                if (productDetails != null && productDetails.getContainerEngagementData() != null) {
                    ContainerEngagementData engagementData = productDetails.getContainerEngagementData();
                    if (engagementData.getSourceId() != null) {
                        trackingData.setSourceId(engagementData.getSourceId());
                    }
                    if (engagementData.getSourceType() != null) {
                        trackingData.setSourceType(engagementData.getSourceType());
                    }
                    if (engagementData.getLandingContainerId() != null) {
                        trackingData.setContainerId(engagementData.getLandingContainerId());
                    }
                }
                request.setTrackingData(trackingData);
                // The cached response is dropped so the page reloads after checkout. The size
                // dialog is cancelled, and the reply arrives in onSuccessResponse case 148.
                cachedResponse = null;
                sizeDialog.cancel();
                DialogUtils.showProgressDialog(hostActivity, false);
                // This path sets cart flow type REGULAR; the size dialog's OK path in onClick
                // builds the same request without setting it.
                request.setCartFlowType("REGULAR");
                RequestObject object = new RequestObject(148, request, getLifecycleActivity(), "addToButtonCart");
                TransportManager.getInstance().passData(object);
            }
        }
    }

    /**
     * Each of the three shop views hands in the response bound by bindProduct. The added-to-shop
     * flag is read at tap time, so it must be current: setAddToShopState writes it back into
     * productResponse after each type 29 or 30 reply.
     */
    private void onRecommendedAddClick(ProductAndSimilarProductsResponseData data, View view) {
        updateProductInShop(data.getIsAddedToShop());
    }

    private void onSimilarAddClick(ProductAndSimilarProductsResponseData data, View view) {
        updateProductInShop(data.getIsAddedToShop());
    }

    private void onRatingAddClick(ProductAndSimilarProductsResponseData data, View view) {
        updateProductInShop(data.getIsAddedToShop());
    }

    /**
     * Opens the size chart dialog, whose image bindProduct loaded. The first tap ever, tracked by
     * a stored preference flag, posts the event with true and later taps post false. Long.valueOf
     * needs a numeric product id.
     */
    private void onSizeChartTextClick(ProductData data, View view) {
        sizeChartDialog.show();
        if (!PrefsStore.getInstance(hostActivity).isSizeChartClick()) {
            PrefsStore.getInstance(hostActivity).setSizeChartClick(true);
            postEvent(new EventData("R_SIZE_CHART_CLICK", Long.valueOf(data.getProductId()), true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
        } else {
            postEvent(new EventData("R_SIZE_CHART_CLICK", Long.valueOf(data.getProductId()), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
        }
    }

    /**
     * Same behaviour as the size chart text, for the label inside the size dialog.
     */
    private void onSizeChartLabelClick(ProductData data, View view) {
        sizeChartDialog.show();
        if (!PrefsStore.getInstance(hostActivity).isSizeChartClick()) {
            PrefsStore.getInstance(hostActivity).setSizeChartClick(true);
            postEvent(new EventData("R_SIZE_CHART_CLICK", Long.valueOf(data.getProductId()), true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
        } else {
            postEvent(new EventData("R_SIZE_CHART_CLICK", Long.valueOf(data.getProductId()), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
        }
    }

    /**
     * Called from the rationale snackbar's OK action with the code of the original request, so
     * onRequestPermissionsResult resumes the same share path.
     */
    private void requestStoragePermission(int id, View view) {
        requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, id);
    }

    /**
     * Each star is drawn from a rating rounded to the nearest half. For example, 3.7 gives
     * round(7.4) = 7 and then 3.5, which is three full stars, one half and one blank. A rating of
     * 0 or one that rounds to 0 (such as 0.2) leaves the stars as they were, as does anything that
     * rounds above 5.
     */
    public final void setRatingStars(double ratingStart) {
        if (ratingStart != 0) {
            // round to the nearest half star
            double rv = Math.round(2 * ratingStart) / 2.0;
            // Exact double comparison works here because x / 2.0 for a whole number x is exactly
            // representable.
            if (rv == 0.5) {
                setStarImages("HALF", "BLANK", "BLANK", "BLANK", "BLANK");
            } else if (rv == 1.0) {
                setStarImages("FULL", "BLANK", "BLANK", "BLANK", "BLANK");
            } else if (rv == 1.5) {
                setStarImages("FULL", "HALF", "BLANK", "BLANK", "BLANK");
            } else if (rv == 2.0) {
                setStarImages("FULL", "FULL", "BLANK", "BLANK", "BLANK");
            } else if (rv == 2.5) {
                setStarImages("FULL", "FULL", "HALF", "BLANK", "BLANK");
            } else if (rv == 3.0) {
                setStarImages("FULL", "FULL", "FULL", "BLANK", "BLANK");
            } else if (rv == 3.5) {
                setStarImages("FULL", "FULL", "FULL", "HALF", "BLANK");
            } else if (rv == 4.0) {
                setStarImages("FULL", "FULL", "FULL", "FULL", "BLANK");
            } else if (rv == 4.5) {
                setStarImages("FULL", "FULL", "FULL", "FULL", "HALF");
            } else if (rv == 5.0) {
                setStarImages("FULL", "FULL", "FULL", "FULL", "FULL");
            }
        }
    }

    /**
     * Sets the big and small star rows together so they match. Each argument is compared
     * case-insensitively: FULL gives the yellow star, HALF the half star, and anything else,
     * including null, the white star.
     */
    public final void setStarImages(String star1, String star2, String star3, String star4, String star5) {
        if ("FULL".equalsIgnoreCase(star1)) {
            bigStar1.setBackgroundResource(R.drawable.ic_yellowstar);
            smallStar1.setBackgroundResource(R.drawable.ic_yellowstar);

        } else if ("HALF".equalsIgnoreCase(star1)) {
            bigStar1.setBackgroundResource(R.drawable.ic_halfstar);
            smallStar1.setBackgroundResource(R.drawable.ic_halfstar);
        } else {
            bigStar1.setBackgroundResource(R.drawable.ic_white_star);
            smallStar1.setBackgroundResource(R.drawable.ic_white_star);
        }

        if ("FULL".equalsIgnoreCase(star2)) {
            bigStar2.setBackgroundResource(R.drawable.ic_yellowstar);
            smallStar2.setBackgroundResource(R.drawable.ic_yellowstar);

        } else if ("HALF".equalsIgnoreCase(star2)) {
            bigStar2.setBackgroundResource(R.drawable.ic_halfstar);
            smallStar2.setBackgroundResource(R.drawable.ic_halfstar);
        } else {
            bigStar2.setBackgroundResource(R.drawable.ic_white_star);
            smallStar2.setBackgroundResource(R.drawable.ic_white_star);
        }
        if ("FULL".equalsIgnoreCase(star3)) {
            bigStar3.setBackgroundResource(R.drawable.ic_yellowstar);
            smallStar3.setBackgroundResource(R.drawable.ic_yellowstar);

        } else if ("HALF".equalsIgnoreCase(star3)) {
            bigStar3.setBackgroundResource(R.drawable.ic_halfstar);
            smallStar3.setBackgroundResource(R.drawable.ic_halfstar);
        } else {
            bigStar3.setBackgroundResource(R.drawable.ic_white_star);
            smallStar3.setBackgroundResource(R.drawable.ic_white_star);
        }
        if ("FULL".equalsIgnoreCase(star4)) {
            bigStar4.setBackgroundResource(R.drawable.ic_yellowstar);
            smallStar4.setBackgroundResource(R.drawable.ic_yellowstar);

        } else if ("HALF".equalsIgnoreCase(star4)) {
            bigStar4.setBackgroundResource(R.drawable.ic_halfstar);
            smallStar4.setBackgroundResource(R.drawable.ic_halfstar);
        } else {
            bigStar4.setBackgroundResource(R.drawable.ic_white_star);
            smallStar4.setBackgroundResource(R.drawable.ic_white_star);
        }
        if ("FULL".equalsIgnoreCase(star5)) {
            bigStar5.setBackgroundResource(R.drawable.ic_yellowstar);
            smallStar5.setBackgroundResource(R.drawable.ic_yellowstar);

        } else if ("HALF".equalsIgnoreCase(star5)) {
            bigStar5.setBackgroundResource(R.drawable.ic_halfstar);
            smallStar5.setBackgroundResource(R.drawable.ic_halfstar);
        } else {
            bigStar5.setBackgroundResource(R.drawable.ic_white_star);
            smallStar5.setBackgroundResource(R.drawable.ic_white_star);
        }
    }


    /**
     * Code 5007 carries a Boolean. True dismisses and clears the snackbar shared through
     * BaseFragment, then reloads the product; false, or any other code, does nothing.
     */
    @Override
    public void passData(int code, Object data) {
        if (code == 5007) {
            if ((Boolean) data) {
                if (BaseFragment.snackbar != null && BaseFragment.snackbar.isShown()) {
                    BaseFragment.snackbar.dismiss();
                    BaseFragment.snackbar = null;
                }
                loadProductData();
            }
        }
    }

    /**
     * View references assigned in initViews. They are null until onCreateView has run, so the bind
     * and show methods must not run earlier.
     */
    public RelativeLayout bottomLayout;
    public LinearLayout mainLayout;
    public RecyclerView reviewRecycler;
    public RecyclerView dialogSizeRecycler;
    public RecyclerView detailsRecycler;
    public NestedScrollView detailsScrollView;
    public LinearLayout instagramLayout;
    public LinearLayout reviewLayout;
    public RecyclerView colorRecycler;
    public RecyclerView sizeRecycler;
    public RecyclerView similarRecycler;
    public RecyclerView rpdRecycler;
    public LinearLayout addToShopLayout;
    public LinearLayout colorLayout;
    public LinearLayout pincodeLayout;
    public LinearLayout productReviewLayout;
    public LinearLayout freeDeliveryLayout;
    public LinearLayout viewAllReviewLayout;
    public LinearLayout viewAllSimilarLayout;
    public LinearLayout similarLayout;
    public Button instagramButton;
    public CheckBox instagramHintCheckBox;
    public ImageView smallStar5, smallStar4, smallStar3, smallStar2, smallStar1;
    public ImageView bigStar5, bigStar4, bigStar3, bigStar2, bigStar1;
    public TextView productNameText;
    public TextView sizeInfoText;
    public TextView productPriceText;
    public TextView ratingText;
    public TextView viewAllReviewText;
    public TextView viewAllSimilarText;
    public TextView reviewCountText;
    public TextView reviewCountBigText;
    public TextView recommendedTitle;
    public TextView addToShopText;
    public TextView addedToShopText;
    public TextView buttonText;
    public TextView selectSizeText;
    public TextView rpdInfoText;
    public TextView incentiveText;
    public TextView sizeChartText;
    public TextView sizeChartLabel;
    public TextView reviewText;
    public TextView pincodeText;
    public TextView checkPincodeButton;
    public TextView codText;
    public TextView deliveryDaysText;
    public TextView changePincodeText;
    public ImageView sizeChartImageView;
    public ImageView shareIcon;
    /**
     * Dialogs built once in initViews and shown or cancelled on demand, so their contents carry
     * over between openings.
     */
    public Dialog pincodeDialog;
    public Dialog shareDialogView;
    public Dialog sizeDialog;
    public Dialog sizeChartDialog;
    public Dialog instagramDialog;
    public EditText pincodeEdit;
    public ViewPager productViewPager;
    public DotsIndicator dotsIndicator;
    /**
     * Button layout from the last bound response. onCartButtonClick and the size dialog's OK read
     * its types, so both need a response with a button layout to have been bound.
     */
    public ButtonWithUpperLayout buttonData;


    /**
     * Switches the two shop labels and mirrors the flag into the response and the basic product
     * data. The share icon is made visible when the product is added and is left as it is when the
     * product is removed.
     */
    public final void setAddToShopState(boolean isAddedToShop) {
        if (isAddedToShop) {
            AppUtils.setTextOrHide(addToShopText, "Added to your shop");
            addedToShopText.setVisibility(View.VISIBLE);
            addToShopText.setVisibility(View.GONE);
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            addedToShopText.setVisibility(View.GONE);
            addToShopText.setVisibility(View.VISIBLE);
            AppUtils.setTextOrHide(addToShopText, "Add To Shop");
        }
        // The flag written here is the one the shop click handlers read at their next tap, which
        // makes the next tap send the opposite request.
        if (productResponse != null) {
            productResponse.setIsAddedToShop(isAddedToShop);
        }
        if (productDetails != null && productDetails.getProductBasicData() != null) {
            ProductBasicData productBasicData = productDetails.getProductBasicData();
            productBasicData.setIsAddedToShop(isAddedToShop);
            // Removal marks the basic data as removed from this page and sets the AppState
            // events-disabled flag; adding clears both.
            if (!isAddedToShop) {
                productBasicData.setRemovedFromShopFromProductDetailsPage(true);
                AppState.getInstance().setEventsDisabledFlag(true);
            } else {
                productBasicData.setRemovedFromShopFromProductDetailsPage(false);
                AppState.getInstance().setEventsDisabledFlag(false);
            }
            productDetails.setProductBasicData(productBasicData);
        }
    }

    /**
     * Builds the share, Instagram, size, size chart and pincode dialogs and looks up every page
     * view. It requires rootView and hostActivity to be set beforehand.
     */
    public final void initViews() {

        // Share sheet: the five share options are routed to onClick by view id, while the close
        // icon uses its own method reference.
        shareDialogView = new BottomSheetDialog(hostActivity);
        View shareView = hostActivity.getLayoutInflater().inflate(com.zalrorel.R.layout.bottom_dialog_share, null);
        ImageView closeBothShareDialogs = shareView.findViewById(R.id.d_iv_close);
        LinearLayout downloadDialog = shareView.findViewById(R.id.ll_download);
        LinearLayout otherShareDialog = shareView.findViewById(R.id.ll_others);
        instagramLayout = shareView.findViewById(R.id.ll_instagram);
        LinearLayout whatsappShare = shareView.findViewById(R.id.ll_whatsapp_share);
        LinearLayout whatsappIndividual = shareView.findViewById(R.id.ll_whatsapp_individual);
        instagramLayout.setOnClickListener(this);
        whatsappShare.setOnClickListener(this);
        whatsappIndividual.setOnClickListener(this);
        otherShareDialog.setOnClickListener(this);
        downloadDialog.setOnClickListener(this);
        closeBothShareDialogs.setOnClickListener(this::closeShareDialog);
        shareDialogView.setContentView(shareView);

        // Confirmation sheet shown before the first ll_instagram share; its btn_insta button goes
        // through onClick, which can store the hint checkbox choice.
        instagramDialog = new BottomSheetDialog(hostActivity);
        View instagramView = hostActivity.getLayoutInflater().inflate(R.layout.bottomdialog_instagram_confirmation, null);
        instagramProductImage = instagramView.findViewById(R.id.img_product);
        instagramHintCheckBox = instagramView.findViewById(R.id.hintcheckbox);
        instagramButton = instagramView.findViewById(R.id.btn_insta);
        instagramButton.setOnClickListener(this);
        instagramDialog.setContentView(instagramView);

        // Size picker sheet. Its OK button has id checkout and so reaches the checkout case of
        // onClick. Its size list scrolls horizontally and gets its adapter in bindProduct.
        sizeDialog = new BottomSheetDialog(hostActivity);
        View dialogView = hostActivity.getLayoutInflater().inflate(com.zalrorel.R.layout.bottomdialog_size, null);
        sizeDialog.setContentView(dialogView);
        sizeDialog.setCancelable(true);
        // Calling cancel right after building leaves the sheet closed until onCartButtonClick
        // shows it.
        sizeDialog.cancel();
        dialogSizeRecycler = dialogView.findViewById(com.zalrorel.R.id.recyclerview_size);
        Button okButton = dialogView.findViewById(com.zalrorel.R.id.checkout);
        sizeInfoText = dialogView.findViewById(com.zalrorel.R.id.txt_info);
        LinearLayoutManager dialogSizelayoutManager = new LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false);
        dialogSizeRecycler.setLayoutManager(dialogSizelayoutManager);
        sizeChartLabel = dialogView.findViewById(com.zalrorel.R.id.sizechart);
        okButton.setOnClickListener(this);

        viewAllSimilarText = rootView.findViewById(com.zalrorel.R.id.tv_view_all_similar_product);
        viewAllSimilarText.setOnClickListener(this);
        viewAllSimilarLayout = rootView.findViewById(com.zalrorel.R.id.ll_view_all_similar_product);
        viewAllSimilarLayout.setOnClickListener(this);
        pincodeLayout = rootView.findViewById(com.zalrorel.R.id.ll_pincode_layout);
        pincodeLayout.setOnClickListener(this);
        shareIcon = rootView.findViewById(com.zalrorel.R.id.iv_share);
        shareIcon.setOnClickListener(this);

        reviewLayout = rootView.findViewById(R.id.layoutReview);
        viewAllReviewText = rootView.findViewById(com.zalrorel.R.id.viewallreview);
        viewAllReviewLayout = rootView.findViewById(R.id.ll_view_all_layout);
        // This toolbar icon is reused as a back button; the whatsappIcon, main toolbar content and
        // search bar are hidden and the plain header shown.
        ImageView ic_side_menu = rootView.findViewById(com.zalrorel.R.id.side_menu);
        whatsappIcon = rootView.findViewById(com.zalrorel.R.id.iv_whatsapp);
        whatsappIcon.setVisibility(View.GONE);
        LinearLayout layout = rootView.findViewById(com.zalrorel.R.id.ll_main_toolbar_content);
        layout.setVisibility(View.GONE);
        recommendedTitle = rootView.findViewById(com.zalrorel.R.id.txt_recommended_products);
        addToShopText = rootView.findViewById(com.zalrorel.R.id.tv_add_to_your_shop);
        addToShopLayout = rootView.findViewById(com.zalrorel.R.id.ll_add_to_your_shop);
        incentiveText = rootView.findViewById(com.zalrorel.R.id.tv_incentive);
        addedToShopText = rootView.findViewById(com.zalrorel.R.id.tv_added_to_your_shop);
        selectSizeText = rootView.findViewById(com.zalrorel.R.id.tv_select_your_size);
        buttonText = rootView.findViewById(com.zalrorel.R.id.tv_button);
        // This listener reaches onClick, which has no case for this id; bindProduct replaces it
        // with onCartButtonClick once a button layout arrives.
        buttonText.setOnClickListener(this);
        ic_side_menu.setOnClickListener(this::onBackClick);
        rootView.findViewById(com.zalrorel.R.id.search_bar_home).setVisibility(View.INVISIBLE);
        TextView header = rootView.findViewById(com.zalrorel.R.id.text_header);
        header.setVisibility(View.VISIBLE);
        productReviewLayout = rootView.findViewById(R.id.ll_productreview);
        colorLayout = rootView.findViewById(R.id.colorlayout);

        viewAllReviewText.setOnClickListener(this);
        viewAllReviewLayout.setOnClickListener(this);

        ratingText = rootView.findViewById(com.zalrorel.R.id.reviewTextproduct);
        reviewText = rootView.findViewById(R.id.textReview);
        freeDeliveryLayout = rootView.findViewById(R.id.ll_free_delivery);
        productViewPager = rootView.findViewById(R.id.product_viewPager);
        bigStar5 = rootView.findViewById(R.id.iv_star5);
        bigStar4 = rootView.findViewById(R.id.iv_star4);
        bigStar3 = rootView.findViewById(R.id.iv_star3);
        bigStar2 = rootView.findViewById(R.id.iv_star2);
        bigStar1 = rootView.findViewById(R.id.iv_star1);

        smallStar5 = rootView.findViewById(R.id.iv_star5_small);
        smallStar4 = rootView.findViewById(R.id.iv_star4_small);
        smallStar3 = rootView.findViewById(R.id.iv_star3_small);
        smallStar2 = rootView.findViewById(R.id.iv_star2_small);
        smallStar1 = rootView.findViewById(R.id.iv_star1_small);
        // The image pager takes the display height divided by 1.47, cut to an int: a 1920 pixel
        // tall display gives 1306 pixels.
        if (hostActivity != null && hostActivity.getWindowManager() != null) {
            Display display = hostActivity.getWindowManager().getDefaultDisplay();
            int height = display.getHeight();
            int height2 = (int) (height / 1.47f);
            productViewPager.getLayoutParams().height = height2;
        }
        dotsIndicator = rootView.findViewById(R.id.dots_indicator);
        productNameText = rootView.findViewById(R.id.prdctname);
        reviewCountText = rootView.findViewById(R.id.reviewCount);
        reviewCountBigText = rootView.findViewById(R.id.reviewCountbig);
        productPriceText = rootView.findViewById(com.zalrorel.R.id.product_price);
        reviewRecycler = rootView.findViewById(R.id.reviewRecyclerview);
        similarRecycler = rootView.findViewById(R.id.similar_item_recycler_view);
        sizeChartText = rootView.findViewById(R.id.txt_sizechart);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // which spares a layout pass.
        similarRecycler.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false);
        similarRecycler.setLayoutManager(llm);
        detailsRecycler = rootView.findViewById(R.id.rec_product_details);
        LinearLayoutManager llm1 = new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false);
        detailsRecycler.setLayoutManager(llm1);
        rpdInfoText = rootView.findViewById(R.id.tv_rpd_text);
        rpdRecycler = rootView.findViewById(R.id.rv_rpd);
        LinearLayoutManager rpdManager = new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false);
        rpdRecycler.setLayoutManager(rpdManager);
        detailsScrollView = rootView.findViewById(R.id.product_details_scroll_view);
        changePincodeText = rootView.findViewById(R.id.tv_change);
        changePincodeText.setOnClickListener(this);
        pincodeText = rootView.findViewById(R.id.textviewpincode);
        pincodeText.setOnClickListener(this);
        codText = rootView.findViewById(R.id.tv_cod);
        deliveryDaysText = rootView.findViewById(R.id.delivery_days);
        bottomLayout = rootView.findViewById(R.id.bottomlayout);
        mainLayout = rootView.findViewById(R.id.mainlayout);
        colorRecycler = rootView.findViewById(R.id.colorRecyclerview);
        LinearLayoutManager llm2 = new LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false);
        colorRecycler.setLayoutManager(llm2);
        TextView outofStockTextView = rootView.findViewById(R.id.tv_out_of_text);
        sizeRecycler = rootView.findViewById(R.id.sizerecyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false);
        sizeRecycler.setLayoutManager(layoutManager);

        similarLayout = rootView.findViewById(R.id.ll_similar_layout);
        // Full dialog for the size chart image; bindProduct loads the image and attaches the two
        // click handlers that open it.
        sizeChartDialog = new Dialog(hostActivity, R.style.Button_Dialog_new);
        sizeChartDialog.setCancelable(true);
        View sizedialogView = getLayoutInflater().inflate(com.zalrorel.R.layout.dialog_sizechart, null);
        ImageView close = sizedialogView.findViewById(com.zalrorel.R.id.dialog_sizeclose);
        sizeChartImageView = sizedialogView.findViewById(R.id.sizechartimage);
        close.setOnClickListener(this::closeSizeChartDialog);
        sizeChartDialog.setContentView(sizedialogView);

        // Pincode sheet. Its check button gets its listener in onResume, and showShippingDays
        // writes the last pin code back into pincodeEdit.
        pincodeDialog = new BottomSheetDialog(hostActivity, R.style.DialogStyle);
        View pincode = hostActivity.getLayoutInflater().inflate(com.zalrorel.R.layout.bottomdialog_pincode, null);
        pincodeDialog.setContentView(pincode);
        pincodeDialog.setCancelable(true);
        pincodeEdit = pincode.findViewById(R.id.edtpincode);
        checkPincodeButton = pincode.findViewById(R.id.tv_check);
        pincodeDialog.cancel();

    }


    /**
     * Shows at most four reviews. For example, seven reviews show the first four with the view-all
     * controls visible, three reviews show all three with view-all hidden, and null or empty hides
     * the whole section.
     */
    public final void showReviews(ArrayList<ReviewData> data) {
        ArrayList<ReviewData> toShowData = new ArrayList<>();

        if (data != null && data.size() > 0) {
            reviewRecycler.setVisibility(View.VISIBLE);
            reviewLayout.setVisibility(View.VISIBLE);
            if (data.size() > 4) {
                // Adapter and manager are set on each pass; after the loop the recycler holds an
                // adapter over exactly four items.
                for (int i = 0; i < 4; i++) {
                    toShowData.add(data.get(i));
                    reviewRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false));
                    ReviewAdapter2 adapter = new ReviewAdapter2(hostActivity, toShowData, this);
                    reviewRecycler.setAdapter(adapter);
                    viewAllReviewText.setVisibility(View.VISIBLE);
                    viewAllReviewLayout.setVisibility(View.VISIBLE);
                }

            } else {
                reviewRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false));
                ReviewAdapter2 adapter = new ReviewAdapter2(hostActivity, data, this);
                reviewRecycler.setAdapter(adapter);
                viewAllReviewText.setVisibility(View.GONE);
                viewAllReviewLayout.setVisibility(View.GONE);
            }
        } else {
            reviewRecycler.setVisibility(View.GONE);
            reviewLayout.setVisibility(View.GONE);
            viewAllReviewText.setVisibility(View.GONE);
            viewAllReviewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives taps forwarded by the adapters created with this fragment as listener, keyed by the
     * tapped view's id, with data whose type depends on that id. The casts hold only if each
     * adapter sends the type listed here.
     */
    @Override
    public void onItemAction(int actionId, Object data) {
        switch (actionId) {
            case R.id.image: {
                ZoomImage image = (ZoomImage) data;
                navigating = true;
                fragmentListener.openFragment(109, image);
                break;
            }
            // Product image taps are counted for the engagement event before the zoom screen
            // opens.
            case R.id.img_product: {
                ZoomImage image = (ZoomImage) data;
                ++imageClickCount;
                navigating = true;
                fragmentListener.openFragment(107, image);
                break;
            }

            // A review's product icon opens that product's page with an empty title, carrying over
            // the current flow type and engagement data.
            case R.id.img_product_icon: {
                ReviewData data2 = (ReviewData) data;
                AllProductData productToOpen = new AllProductData();
                productToOpen.setListingId(data2.getProductId());
                productToOpen.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
                productToOpen.setTitle("");
                if (productDetails.getProductDetailFlowType() != null) {
                    productToOpen.setProductDetailFlowType(productDetails.getProductDetailFlowType());
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("SOURCE", "REVIEW_PRODUCT_CLICK");

                if (productDetails.getContainerEngagementData() != null) {
                    productToOpen.setContainerEngagementData(productDetails.getContainerEngagementData());
                }
                navigating = true;
                fragmentListener.openFragment(112, productToOpen);
                break;
            }

            // Size circle taps fill pendingSize, and size row taps below fill selectedSize; cart
            // and shipping requests prefer selectedSize.
            case R.id.iv_size_circle:
                pendingSize = (String) data;
                break;

            case R.id.ll_detail_link_layout: {
                String url = (String) data;
                navigating = true;
                fragmentListener.openFragment(108, url);
                break;
            }

            // An other-color tap reloads this same fragment instead of opening a new one. The
            // listing id is switched first, so the type 1 reply, the chained review request and
            // later cart or shop requests use the new color. The page scrolls to the top and
            // otherColorOpened tags the resulting event.
            case R.id.view: {
                otherColorOpened = true;
                ColorPriceData data6 = (ColorPriceData) data;
                OtherColorProductData otherColorProductData = data6.getOtherColorProductData();
                productDetails.setListingId(otherColorProductData.getProductArticleId());
                ProductRequestData data4 = new ProductRequestData();
                data4.setDynamicRequestData(productDetails.getDynamicRequestData());
                data4.setNotificationData(productDetails.getNotificationData());
                data4.setProductId(otherColorProductData.getProductArticleId());
                if (productDetails.getProductDetailFlowType() != null) {
                    data4.setProductDetailFlowType(productDetails.getProductDetailFlowType());
                }
                DialogUtils.showLoader(getLifecycleActivity(), false);
                userActions.add("other_color_click");
                detailsScrollView.scrollTo(0, 0);
                RequestObject object = new RequestObject(1, data4, hostActivity, "getDynamicProductData");
                TransportManager.getInstance().passData(object);
                break;
            }

            // A similar product opens a new page carrying this page's flow type and engagement
            // data, and a product-click event with source SIMILAR_PRODUCT_CLICK is posted first.
            case R.id.trending_view: {
                ProductBasicData productBasicData = (ProductBasicData) data;
                AllProductData productToOpen = new AllProductData();
                productToOpen.setListingId(productBasicData.getProductArticleId());
                productToOpen.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
                productToOpen.setTitle(productBasicData.getProductText());
                if (productDetails.getProductDetailFlowType() != null) {
                    productToOpen.setProductDetailFlowType(productDetails.getProductDetailFlowType());
                }
                if (productDetails.getContainerEngagementData() != null) {
                    productToOpen.setContainerEngagementData(productDetails.getContainerEngagementData());
                }
                userActions.add("similarProductClick");
                sendProductClickEvent(productBasicData, "SIMILAR_PRODUCT_CLICK");
                navigating = true;
                fragmentListener.openFragment(112, productToOpen);
                break;
            }

            case R.id.size_layout:
            case R.id.title:
                selectedSize = (String) data;
                break;

            default:
                break;
        }
    }


    public ImageView instagramProductImage;
    public ImageView whatsappIcon;

    /**
     * Answers any broadcast by registering this fragment again under code 20002, the same call
     * onResume makes.
     */
    @Override
    public void onBroadcast(String event, Object data) {
        fragmentListener.sendData(20002, this);
    }


    /**
     * With no similar products the section turns INVISIBLE, keeping its space, while the title
     * turns GONE.
     */
    public final void showSimilarProducts(ArrayList<ProductBasicData> similarProductResponseList) {
        if (similarProductResponseList != null && similarProductResponseList.size() > 0) {
            similarLayout.setVisibility(View.VISIBLE);
            recommendedTitle.setVisibility(View.VISIBLE);
            SimilarProductAdapter similarProductAdapter = new SimilarProductAdapter(hostActivity, similarProductResponseList, this);
            similarRecycler.setAdapter(similarProductAdapter);
        } else {
            similarLayout.setVisibility(View.INVISIBLE);
            recommendedTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Central handler for views registered with this fragment in initViews and bindProduct; each
     * case is picked by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dropping the cache makes the page reload after the review list closes; the action is
            // logged only when a listing id exists.
            case com.zalrorel.R.id.ll_view_all_layout:
            case com.zalrorel.R.id.viewallreview:
                cachedResponse = null;
                if (productDetails.getListingId() != null) {
                    userActions.add("view_all_review");
                }
                navigating = true;
                fragmentListener.openFragment(110, productDetails);
                break;

            // Tapping the rating scrolls the details to the bottom edge of the review section.
            case R.id.reviewTextproduct:
                detailsScrollView.scrollTo(0, reviewLayout.getBottom());
                break;
            // A checked hint box is stored, so later ll_instagram taps skip this confirmation and
            // share directly.
            case R.id.btn_insta:
                if (instagramHintCheckBox.isChecked()) {
                    PrefsStore.getInstance(hostActivity).setInstagramCheckDone(true);
                }
                instagramDialog.cancel();
                shareImageWhatsApp();
                break;

            // A delivery check needs a size first. Without one, a toast shows and the select-size
            // label shakes; with one, the pincode sheet opens with the keyboard forced up on its
            // field.
            case com.zalrorel.R.id.ll_pincode_layout:
            case com.zalrorel.R.id.tv_change:
            case com.zalrorel.R.id.textviewpincode:
                if (selectedSize != null || pendingSize != null) {
                    pincodeDialog.show();
                    pincodeEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                } else {
                    DialogUtils.showToast(hostActivity, getString(R.string.Please_Select_Size));
                    shakeView(selectSizeText);
                }
                break;
            // The share sheet opens only when the product carries sharing data. productResponse
            // and its product data must be non-null before this icon is tapped.
            case com.zalrorel.R.id.iv_share:
                if (productResponse.getProductData().getSharingData() != null) {
                    userActions.add("share_product");
                    shareDialogView.show();
                }
                break;
            // DOWNLOAD and WHATSAPP sharing build the same data apart from the medium: description
            // and other-color images when present, and every page image, each flagged false.
            // Fragment 220 receives it.
            case com.zalrorel.R.id.ll_download:
                shareDialogView.cancel();
                SharingFragmentData sharingFragmentData = new SharingFragmentData();
                sharingFragmentData.setSharingMedium("DOWNLOAD");
                if (sharingContent != null && sharingContent.getDescription() != null) {
                    sharingFragmentData.setDescription(sharingContent.getDescription());
                }
                if (sharingContent != null && sharingContent.getOtherColorVariantMainImageUrlList() != null) {
                    List<SharingImageData> sharingImageDataList1 = new ArrayList<>();
                    for (String url : sharingContent.getOtherColorVariantMainImageUrlList()) {
                        sharingImageDataList1.add(new SharingImageData(url, false));
                    }
                    sharingFragmentData.setOtherColorSharingImageDataList(sharingImageDataList1);
                }
                List<SharingImageData> sharingImageDataList = new ArrayList<>();
                for (String url : imageUrls) {
                    sharingImageDataList.add(new SharingImageData(url, false));
                }
                sharingFragmentData.setSharingImageDataList(sharingImageDataList);
                sharingFragmentData.setSharingData(productResponse.getProductData().getSharingData());
                fragmentListener.openFragment(220, sharingFragmentData);

                break;
            // The first share goes through the confirmation sheet with the product icon loaded,
            // until the hint box has been stored as done.
            case com.zalrorel.R.id.ll_instagram:
                if (!PrefsStore.getInstance(hostActivity).isInstagramCheckDone()) {
                    if (productResponse != null && productResponse.getProductData() != null) {
                        ProductData productData = productResponse.getProductData();
                        AppUtils.loadImage2(hostActivity, productData.getIcon(), instagramProductImage);
                    }
                    instagramDialog.show();
                } else {
                    shareImageWhatsApp();
                }
                break;
            case com.zalrorel.R.id.ll_whatsapp_share:
                shareDialogView.cancel();
                SharingFragmentData sharingFragmentData2 = new SharingFragmentData();
                sharingFragmentData2.setSharingMedium("WHATSAPP");
                if (sharingContent != null && sharingContent.getDescription() != null) {
                    sharingFragmentData2.setDescription(sharingContent.getDescription());
                }
                if (sharingContent != null && sharingContent.getOtherColorVariantMainImageUrlList() != null) {
                    List<SharingImageData> sharingImageDataList2 = new ArrayList<>();
                    for (String url : sharingContent.getOtherColorVariantMainImageUrlList()) {
                        sharingImageDataList2.add(new SharingImageData(url, false));
                    }
                    sharingFragmentData2.setOtherColorSharingImageDataList(sharingImageDataList2);
                }
                List<SharingImageData> sharingImageDataList2 = new ArrayList<>();
                for (String url : imageUrls) {
                    sharingImageDataList2.add(new SharingImageData(url, false));
                }
                sharingFragmentData2.setSharingImageDataList(sharingImageDataList2);
                sharingFragmentData2.setSharingData(productResponse.getProductData().getSharingData());
                fragmentListener.openFragment(220, sharingFragmentData2);

                break;
            // Direct sharing goes through shareWhatsApp, which checks that the user is verified
            // and asks for storage permission itself.
            case com.zalrorel.R.id.ll_whatsapp_individual:
                shareDialogView.cancel();
                shareWhatsApp(productResponse.getProductData().getSharingData());
                break;
            // Asks for storage permission with code 1233, which on grant runs shareTextWhatsApp.
            // With permission already granted the text is shared at once; the sheet closes either
            // way.
            case com.zalrorel.R.id.ll_others:
                if (PermissionChecker.checkSelfPermission(hostActivity, WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 1233);
                } else {
                    shareTextWhatsApp();
                }
                shareDialogView.cancel();
                break;
            // View all similar opens fragment 106 with a product whose similar-flow flag is set
            // and whose dynamic request wraps the response's view-all request data; without that
            // data the tap does nothing.
            case com.zalrorel.R.id.tv_view_all_similar_product:
            case com.zalrorel.R.id.ll_view_all_similar_product:
                if (productResponse != null && productResponse.getViewAllRequestData() != null) {
                    ViewAllRequestData viewAllRequestData = productResponse.getViewAllRequestData();
                    DynamicRequestData dynamicRequestData = new DynamicRequestData();
                    AllProductData productToOpen = new AllProductData();
                    productToOpen.setSimilarFlow(true);
                    dynamicRequestData.setRequestData(viewAllRequestData.getRequestData());
                    productToOpen.setDynamicRequestData(dynamicRequestData);
                    fragmentListener.openFragment(106, productToOpen);
                }
                break;
            // OK in the size sheet. Unlike onCartButtonClick it accepts a size circle choice
            // alone, and it sends the same type 148 cart request without a cart flow type.
            case com.zalrorel.R.id.checkout:
                if (selectedSize == null && pendingSize == null) {
                    if (hostActivity != null)
                        DialogUtils.showToast(hostActivity, "Please select size");

                } else {
                    ArrayList<ProductSizeQuantityInputData> listData = new ArrayList<>();
                    ProductSizeQuantityInputData data2 = new ProductSizeQuantityInputData();
                    data2.setProductId(productDetails.getListingId());
                    SizeQuantityInputData data1 = new SizeQuantityInputData();
                    if (selectedSize != null) {
                        data1.setSize(selectedSize);
                    } else {
                        data1.setSize(pendingSize);
                    }
                    data1.setQuantity(1);

                    data2.setDataList(data1);
                    listData.add(data2);
                    ButtonCartAddRequest request = new ButtonCartAddRequest(listData, "BROWSE", buttonData.getCartButtonType(), null);
                    TrackingData trackingData = new TrackingData();
                    if (productDetails != null && productDetails.getContainerEngagementData() != null) {
                        ContainerEngagementData engagementData = productDetails.getContainerEngagementData();
                        if (engagementData.getSourceId() != null) {
                            trackingData.setSourceId(engagementData.getSourceId());
                        }
                        if (engagementData.getSourceType() != null) {
                            trackingData.setSourceType(engagementData.getSourceType());
                        }
                        if (engagementData.getLandingContainerId() != null) {
                            trackingData.setContainerId(engagementData.getLandingContainerId());
                        }
                    }
                    request.setTrackingData(trackingData);
                    cachedResponse = null;
                    sizeDialog.cancel();
                    DialogUtils.showProgressDialog(hostActivity, false);
                    RequestObject object = new RequestObject(148, request, getLifecycleActivity(), "addToButtonCart");
                    TransportManager.getInstance().passData(object);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Shakes the given view with the shake animation resource to draw attention to it.
     */
    public final void shakeView(TextView view) {
        Animation shake = AnimationUtils.loadAnimation(hostActivity, com.zalrorel.R.anim.shake);
        view.startAnimation(shake);
    }

    /**
     * Without storage permission it asks with code 124, and the grant handler calls this method
     * again. With permission it shares the product icon and sharing description, or shows an error
     * when any of productResponse, its product data or the description is missing. The share sheet
     * is cancelled in every branch.
     */
    public final void shareImageWhatsApp() {
        if (PermissionChecker.checkSelfPermission(hostActivity, WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 124);
        } else {
            if (productResponse != null) {
                if (productResponse.getProductData() != null) {
                    ProductData productData = productResponse.getProductData();
                    if (sharingContent != null
                            && sharingContent.getDescription() != null) {
                        AppUtils.shareToInstagram(hostActivity, sharingContent.getDescription(), productData.getIcon());
                    } else {
                        DialogUtils.showMessage(hostActivity, R.string.Something_went_wrong_error);
                    }
                } else {
                    DialogUtils.showMessage(hostActivity, R.string.Something_went_wrong_error);
                }
            } else {
                DialogUtils.showMessage(hostActivity, R.string.Something_went_wrong_error);
            }
        }
        shareDialogView.cancel();
    }

    /**
     * Copies the sharing text to the clipboard and opens a chooser with the text and icon. It
     * needs the product's sharing data to be non-null whenever product data exists.
     */
    public final void shareTextWhatsApp() {
        if (productResponse != null) {
            if (productResponse.getProductData() != null) {
                ProductData productData = productResponse.getProductData();
                AppUtils.copyToClipboard(hostActivity, productData.getSharingData().getSharingText());
                AppUtils.shareWithChooser(hostActivity, productData.getSharingData().getSharingText(), productData.getIcon());
            } else {
                DialogUtils.showMessage(hostActivity, R.string.Something_went_wrong_error);
            }
        } else {
            DialogUtils.showMessage(hostActivity, R.string.Something_went_wrong_error);
        }
    }

    /**
     * Inflation and hostActivity must be in place before initViews runs. Both layouts stay hidden
     * until a product is bound, and startTime starts the time-spent count.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_details_page, container, false);
        hostActivity = getLifecycleActivity();
        initViews();
        bottomLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        startTime = System.currentTimeMillis();
        return rootView;
    }

    /**
     * With no color variants the color section is hidden and any earlier adapter is left in place.
     */
    public void showColors(ArrayList<ColorPriceData> colorPriceDataList) {
        if (colorPriceDataList != null && colorPriceDataList.size() > 0) {
            OtherColorsAdapter otherColorsAdapter = new OtherColorsAdapter(hostActivity, colorPriceDataList, this);
            colorRecycler.setAdapter(otherColorsAdapter);
            colorLayout.setVisibility(View.VISIBLE);
        } else {
            colorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the product-click tracking map from non-null fields only: engagement source, type and
     * container first, then title, price, images, article number and categories of the clicked
     * product.
     */
    public final void sendProductClickEvent(ProductBasicData productBasicData, String source) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SOURCE", source);

        if (productDetails.getContainerEngagementData() != null) {
            ContainerEngagementData containerEngagementData = productDetails.getContainerEngagementData();
            if (containerEngagementData.getSourceType() != null) {
                map.put("sourceType", containerEngagementData.getSourceType());
            }
            if (containerEngagementData.getSourceId() != null) {
                map.put("sourceId", containerEngagementData.getSourceId());
            }
            if (containerEngagementData.getLandingContainerId() != null) {
                map.put("containerId", containerEngagementData.getLandingContainerId());
            }
        }
        if (productBasicData.getProductText() != null) {
            map.put("product_title", productBasicData.getProductText());
        }
        if (productBasicData.getBuyerPrice() != null) {
            map.put("price ", productBasicData.getBuyerPrice());
        }
        if (productBasicData.getIcon() != null) {
            map.put("ICON_URL", productBasicData.getIcon());
        }
        if (productBasicData.getMrp() != null) {
            map.put("mrp", productBasicData.getMrp());
        }
        if (productBasicData.getOtherImages() != null && productBasicData.getOtherImages().size() > 0) {
            map.put("product_other_images", productBasicData.getOtherImages());
        }


        if (productBasicData.getArticleNumber() != null) {
            map.put("articleNumber", productBasicData.getArticleNumber());
        }
        if (productBasicData.getProductCategory() != null) {
            map.put("productCategory", productBasicData.getProductCategory());
        }
        if (productBasicData.getProductColor() != null) {
            map.put("productColor", productBasicData.getProductColor());
        }
        if (productBasicData.getProductSubCategory() != null) {
            map.put("productSubCategory", productBasicData.getProductSubCategory());
        }
        if (productBasicData.getProductSubCategoryType() != null) {
            map.put("productSubCategoryType", productBasicData.getProductSubCategoryType());
        }

        // The stored preference flag marks the first click ever. That one sets the flag and posts
        // with true, and later ones post false, both with the stored first visit time. The other
        // event methods in this class follow the same pattern.
        if (!PrefsStore.getInstance(hostActivity).isProductClick()) {
            PrefsStore.getInstance(hostActivity).setProductClick(true);
            postEvent(new EventData("R_PRODUCT_CLICK", map, productBasicData.getProductArticleId(), true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
        } else {
            postEvent(new EventData("R_PRODUCT_CLICK", map, productBasicData.getProductArticleId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
        }
    }

    /**
     * Must be called before the fragment resumes, since onResume calls loadProductData, which uses
     * this listing.
     */
    public void setProductDetails(AllProductData productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * The failure object is cast to ErrorData and shown through the base class after the loader is
     * dismissed; any other type would fail the cast.
     */
    @Override
    public void onFailureResponse(RequestObject requestObject, Object o) {
        DialogUtils.dismissLoader();
        ErrorData errorData = (ErrorData) o;
        showErrorMessage(errorData);
    }

    /*
     * sharing event is happening here
     */
    public final void sendShareEvent(String medium, SharingData sharingData) {
        // Records the share medium, text and code with fixed source and type labels, and logs the
        // share in userActions. The event's listing id is null when no listing is set.
        HashMap<String, Object> map = new HashMap<>();
        map.put("MEDIUM", medium);
        map.put("SHARING_TEXT", sharingData.getSharingText());
        map.put("SHARING_CODE", sharingData.getSharingCode());
        map.put("SOURCE", "PRODUCT_DETAILS_SCREEN");
        map.put("Type", "buyerSharingData");
        userActions.add("share_product");
        if (!PrefsStore.getInstance(hostActivity).isShareClick()) {
            PrefsStore.getInstance(hostActivity).setShareClick(true);
            if (productDetails != null && productDetails.getListingId() != null) {
                postEvent(new EventData("R_SHARE_CLICK", map, productDetails.getListingId(), true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("R_SHARE_CLICK", map, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            }
        } else {
            if (productDetails != null && productDetails.getListingId() != null) {
                postEvent(new EventData("R_SHARE_CLICK", map, productDetails.getListingId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("R_SHARE_CLICK", map, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            }
        }

    }




    /**
     * Fetches when a listing is set and nothing is cached. Otherwise it rebinds the cached
     * response, and bindProduct returns at once when that is null. Cached reviews are redrawn in
     * both cases.
     */
    public final void loadProductData() {
        if (productDetails != null && cachedResponse == null) {
            ProductRequestData data = new ProductRequestData();
            data.setDynamicRequestData(productDetails.getDynamicRequestData());
            data.setNotificationData(productDetails.getNotificationData());
            data.setProductId(productDetails.getListingId());
            if (productDetails.getProductDetailFlowType() != null) {
                data.setProductDetailFlowType(productDetails.getProductDetailFlowType());
            }
            // Reset so that a plain reload is not tagged as an other-color event when its reply
            // arrives.
            otherColorOpened = false;
            DialogUtils.showLoader(hostActivity, true);
            RequestObject object = new RequestObject(1, data, hostActivity, "getDynamicProductData");
            TransportManager.getInstance().passData(object);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
            bindProduct(cachedResponse);
        }
        if (reviews != null) showReviews(reviews);

    }


    /**
     * An empty or null list leaves the details list as it was.
     */
    public void showAdditionalDetails(List<ProductDetailAdditionalDisplayData> productDetailAdditionalDisplayDataList) {
        if (productDetailAdditionalDisplayDataList != null && productDetailAdditionalDisplayDataList.size() > 0) {
            ProductDetailsAdapter productDetailsAdapter = new ProductDetailsAdapter(hostActivity, productDetailAdditionalDisplayDataList,
                    this);
            detailsRecycler.setAdapter(productDetailsAdapter);
        }
    }


    /**
     * The list becomes the imageUrls field used by sharing only when non-empty; an empty list
     * leaves both the field and the pager unchanged.
     */
    public final void showImages(ArrayList<String> imagesList) {
        if (imagesList != null && imagesList.size() > 0) {
            imageUrls = imagesList;
            ProductImagePagerAdapter imagePagerAdapter = new ProductImagePagerAdapter(hostActivity, imagesList, additionalTag, qualityTag, this);
            productViewPager.setAdapter(imagePagerAdapter);
            dotsIndicator.setViewPager(productViewPager);
        }
    }

    /**
     * Pushes one product response into every page section. It runs on each type 1 reply and on
     * resume from the cache, so each branch sets visibility both ways where it can. A null
     * response does nothing.
     */
    public final void bindProduct(ProductAndSimilarProductsResponseData responseData) {
        if (responseData == null) return;
        //show product details here
        setAddToShopState(responseData.getIsAddedToShop());
        if (responseData.getButtonWithUpperLayout() != null) {
            buttonData = responseData.getButtonWithUpperLayout();
            if (buttonData.getButtonText() != null) {
                buttonText.setText(buttonData.getButtonText());
            }
            // An out-of-stock button is dimmed to half alpha and disabled, so onCartButtonClick
            // cannot fire for it.
            if ("OUT_OF_STOCK".equalsIgnoreCase(buttonData.getButtonType())) {
                buttonText.setAlpha(0.5f);
                buttonText.setEnabled(false);
            } else {
                buttonText.setAlpha(1.0f);
                buttonText.setEnabled(true);
            }
            // From here on the bottom button goes to onCartButtonClick instead of onClick; with no
            // button layout the button is hidden and buttonData keeps its previous value.
            buttonText.setOnClickListener(this::onCartButtonClick);
        } else {
            buttonText.setVisibility(View.GONE);
        }
        // View all similar shows only when the response has view-all data with request data inside
        // it.
        if (responseData.getViewAllRequestData() != null) {
            if (responseData.getViewAllRequestData().getRequestData() != null) {
                viewAllSimilarText.setVisibility(View.VISIBLE);
                viewAllSimilarLayout.setVisibility(View.VISIBLE);
            } else {
                viewAllSimilarText.setVisibility(View.GONE);
                viewAllSimilarLayout.setVisibility(View.GONE);
            }
        } else {
            viewAllSimilarLayout.setVisibility(View.GONE);
            viewAllSimilarText.setVisibility(View.GONE);
        }

        if (responseData.getProductRPDDatas() != null && responseData.getProductRPDDatas().size() > 0) {
            ProductRpdAdapter adapter = new ProductRpdAdapter(hostActivity, responseData.getProductRPDDatas());
            rpdRecycler.setAdapter(adapter);
            rpdRecycler.setVisibility(View.VISIBLE);
        } else {
            rpdRecycler.setVisibility(View.GONE);
        }
        if (responseData.getRpdinfoText() != null) {
            AppUtils.setTextOrHide(rpdInfoText, responseData.getRpdinfoText());
        } else {
            rpdInfoText.setVisibility(View.GONE);
        }
        // The incentive is shown as Earn ₹ followed by the value.
        if (responseData.getIncentive() != null) {
            AppUtils.setTextOrHide(incentiveText, "Earn ₹" + responseData.getIncentive());
        } else {
            incentiveText.setVisibility(View.GONE);
        }

        // The three shop views capture this response, and each tap sends an add or remove request
        // depending on its flag at tap time.
        addToShopText.setOnClickListener(view -> {
            onRecommendedAddClick(responseData, view);
        });
        addToShopLayout.setOnClickListener(view -> {
            onSimilarAddClick(responseData, view);
        });
        addedToShopText.setOnClickListener(view -> {
            onRatingAddClick(responseData, view);
        });
        bottomLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.VISIBLE);
        freeDeliveryLayout.setVisibility(View.GONE);
        if (responseData.getAdditionalTag() != null) additionalTag = responseData.getAdditionalTag();
        if (responseData.getQualityTag() != null) qualityTag = responseData.getQualityTag();
        if (responseData.getProductData() != null) {
            ProductData data = responseData.getProductData();
            // The listing id and title are synced from the response, so later requests use the
            // article id the server returned.
            productDetails.setListingId(data.getProductArticleId());
            productDetails.setTitle(data.getProductText());
            productPriceText.setVisibility(View.VISIBLE);

            if (data.getProductDetailAdditionalDisplayDataList() != null) {
                showAdditionalDetails(data.getProductDetailAdditionalDisplayDataList());
            }
            if (productDetails != null) productDetails.setIconUrl(data.getIcon());
            // The icon goes first at index 0, followed by the other images, so the pager and the
            // share lists open with the icon; getOtherImages must not be null.
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(0, data.getIcon());
            imageUrls.addAll(data.getOtherImages());
            showImages(imageUrls);
            String price = data.getBuyerPrice() + "";
            productPriceText.setText(AppUtils.formatRupee(price));
            // Stars, counts and both rating texts appear only for a positive rating; otherwise the
            // rating views are made invisible and the review row is removed.
            // getReviewRatingDetails must be non-null here.
            if (data.getReviewRatingDetails().getRatingStar() > 0) {
                ReviewRatingDetails details = data.getReviewRatingDetails();
                setRatingStars(data.getReviewRatingDetails().getRatingStar());
                ratingText.setVisibility(View.VISIBLE);
                AppUtils.setTextOrHide(reviewCountText, "(" + details.getReviewCount() + ")");
                AppUtils.setTextOrHide(reviewCountBigText, "(" + details.getReviewCount() + ")");
                productReviewLayout.setVisibility(View.VISIBLE);
                ratingText.setOnClickListener(this);
                ratingText.setText(details.getRatingStar() + "");
                reviewText.setText(details.getRatingStar() + "");
            } else {
                ratingText.setVisibility(View.INVISIBLE);
                reviewCountText.setVisibility(View.INVISIBLE);
                reviewCountBigText.setVisibility(View.INVISIBLE);
                productReviewLayout.setVisibility(View.GONE);
            }
            AppUtils.setTextOrHide(productNameText, data.getProductText());
            if (data.getSizeChartUrl() != null) {
                sizeChartText.setVisibility(View.VISIBLE);
                sizeChartLabel.setVisibility(View.VISIBLE);
                // Any exception from loading the size chart image is swallowed, so the page still
                // binds without it.
                try {
                    AppUtils.loadImage2(hostActivity, data.getSizeChartUrl(), sizeChartImageView);
                } catch (Exception ignored) {
                }

                sizeChartText.setOnClickListener(view -> {
                    onSizeChartTextClick(data, view);
                });
                sizeChartLabel.setOnClickListener(view -> {
                    onSizeChartLabelClick(data, view);
                });
            } else {
                sizeChartLabel.setVisibility(View.GONE);
                sizeChartText.setVisibility(View.INVISIBLE);
            }
        }
        // The default is adopted only when the product's available sizes contain it, so the
        // adapters never preselect a size the product lacks.
        if (responseData.getDefaultSize() != null
                && responseData.getProductData() != null
                && (responseData.getProductData().getAvailableSizes().contains(responseData.getDefaultSize()))) {
            defaultSize = responseData.getDefaultSize();
        }

        showSimilarProducts((ArrayList<ProductBasicData>) responseData.getProductBasicDataList());
        showColors((ArrayList<ColorPriceData>) responseData.getColorPriceDatas());
        // When the first button type is GO_TO_CART both size lists get adapters built with the
        // true flag, and with any other type the false flag. With no buttons neither list gets a
        // new adapter.
        if (responseData.getButtonDataList() != null && !responseData.getButtonDataList().isEmpty() &&
                ((ButtonData) responseData.getButtonDataList().get(0)).getType().equals("GO_TO_CART")) {
            SizeAdapter2 adapter = new SizeAdapter2(hostActivity, responseData.getProductData().getSizeDataList(), true, defaultSize, this);
            dialogSizeRecycler.setAdapter(adapter);
            SizeAdapter2 adapter2 = new SizeAdapter2(hostActivity, responseData.getProductData().getSizeDataList(), true, defaultSize, this);
            sizeRecycler.setAdapter(adapter2);
        } else if (responseData.getButtonDataList() != null && !responseData.getButtonDataList().isEmpty()) {
            SizeAdapter2 sizeAdapter = new SizeAdapter2(hostActivity, responseData.getProductData().getSizeDataList(), false, defaultSize, this);
            dialogSizeRecycler.setAdapter(sizeAdapter);
            SizeAdapter2 adapter2 = new SizeAdapter2(hostActivity, responseData.getProductData().getSizeDataList(), false, defaultSize, this);
            sizeRecycler.setAdapter(adapter2);
        }
        // The loader is dismissed 100 ms later through a Handler on the calling thread's looper
        // instead of at once.
        new Handler().postDelayed(DialogUtils::dismissLoader, 100);
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {

        // Dispatches on the request type set in each RequestObject: 1 product, 5 reviews, 147
        // shipping, 148 cart, 29 and 30 shop add and remove.
        switch (requestObject.getReqType()) {
            case 1:
                if (result.getCode() == 200) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);
                    detailsScrollView.scrollTo(0, 0);
                    // The reply wraps the sharing content and a nested response. Both
                    // productResponse and cachedResponse take the nested product response, and the
                    // separately sent info is merged into cachedResponse before binding.
                    ZalrorelProductWithRpdAndSimilarProductsResponseData data = (ZalrorelProductWithRpdAndSimilarProductsResponseData) result.getData();
                    sharingContent = data.getZalrorelProductSharingContentData();
                    ProductWithRpdAndSimilarProductsResponseData dataNew = data.getProductWithRpdAndSimilarProductsResponseData();
                    productResponse = dataNew.getProductAndSimilarProductsResponseData();
                    cachedResponse = dataNew.getProductAndSimilarProductsResponseData();
                    if (dataNew.getProductRpdInfoData() != null) {
                        ProductRpdInfoData rpdInfoData = dataNew.getProductRpdInfoData();
                        if (rpdInfoData.getProductRPDDatas() != null) {
                            cachedResponse.setProductRPDDatas(rpdInfoData.getProductRPDDatas());
                        }
                        if (rpdInfoData.getInfoText() != null) {
                            cachedResponse.setRpdinfoText(rpdInfoData.getInfoText());
                        }
                    }
                    bindProduct(cachedResponse);
                    // A product-click event is posted only for deep-link arrivals or other-color
                    // reloads. In both cases sourceType is DEEP_LINKING and only SOURCE differs,
                    // and sourceId is the listing id bindProduct just synced.
                    if (productDetails != null && productDetails.getContainerEngagementData() != null &&
                            ("DEEP_LINKING".equalsIgnoreCase(productDetails.getContainerEngagementData().getSourceType())
                            || otherColorOpened)) {
                        HashMap<String, Object> map = new HashMap<>();
                        if(otherColorOpened){
                            map.put("SOURCE","OTHER_COLOR_CLICK");

                        }else {
                            map.put("SOURCE", "DEEP_LINKING");
                        }
                        map.put("sourceType", "DEEP_LINKING");
                        map.put("sourceId", productDetails.getListingId());
                        if (cachedResponse.getProductData() != null) {
                            ProductData productData = productResponse.getProductData();
                            if (productData.getProductText() != null) {
                                map.put("product_title", productData.getProductText());
                            }
                            if (productData.getBuyerPrice() != null) {
                                map.put("price ", productData.getBuyerPrice());
                            }
                            if (productData.getIcon() != null) {
                                map.put("ICON_URL", productData.getIcon());
                            }
                            if (productData.getMrp() != null) {
                                map.put("mrp", productData.getMrp());
                            }
                            if (productData.getOtherImages() != null && productData.getOtherImages().size() > 0) {
                                map.put("product_other_images", productData.getOtherImages());
                            }


                            if (productData.getArticleNumber() != null) {
                                map.put("articleNumber", productData.getArticleNumber());
                            }
                            if (productData.getProductCategory() != null) {
                                map.put("productCategory", productData.getProductCategory());
                            }
                            if (productData.getColor() != null) {
                                map.put("productColor", productData.getColor());
                            }
                            if (productData.getProductSubCategory() != null) {
                                map.put("productSubCategory", productData.getProductSubCategory());
                            }
                        }

                        if (!PrefsStore.getInstance(hostActivity).isProductClick()) {
                            PrefsStore.getInstance(hostActivity).setProductClick(true);
                            postEvent(new EventData("R_PRODUCT_CLICK", map, productDetails.getListingId(), true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                        } else {
                            postEvent(new EventData("R_PRODUCT_CLICK", map, productDetails.getListingId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                        }
                    }
                }
                // The review request follows every type 1 reply, including non-200 codes, and its
                // reply in case 5 dismisses the loader.
                ReviewRequest request = new ReviewRequest();
                request.setOffset(0);
                request.setProductId(productDetails.getListingId());
                request.setReviewType("top_review");
                RequestObject object1 = new RequestObject(5, request, hostActivity, "getAllReviews");
                TransportManager.getInstance().passData(object1);

                break;
            case 5:
                DialogUtils.dismissLoader();
                if (result.getCode() == 200) {
                    reviews = (ArrayList<ReviewData>) (((ReviewResultData) result.getData()).getReviewDataList());
                    showReviews(reviews);
                }
                break;
            // A successful check is drawn and stored for redraws on resume. When delivery is
            // possible and the returned city differs from a non-null stored city, the user data is
            // updated, saved as the transport token in Gson JSON form, and the cache is cleared so
            // the next load uses it.
            case 147:
                DialogUtils.dismissLoader();
                if (result.getCode() == 200) {
                    shippingData = (ShippingDaysData) result.getData();
                    showShippingDays(shippingData);
                    if (!shippingData.getIsDeliveryNotAvailable() && shippingData.getCity() != null) {
                        UserData userData = PrefsStore.getInstance(hostActivity).getUserData();
                        if (userData.getCity() != null && !userData.getCity().equalsIgnoreCase(shippingData.getCity())) {
                            userData.setCity(shippingData.getCity());
                            PrefsStore.getInstance(hostActivity).setUserData(userData);
                            TransportManager.getInstance().setToken(new Gson().toJson(userData), hostActivity);
                            cachedResponse = null;
                        }
                    }
                }
                break;
            // On success the item count of the reply, or 0 when it has no list, goes to the
            // listener as code 5017. The sizes are then cleared and the checkout fragment receives
            // the reply directly, since the shared checkout response is set and then cleared
            // again.
            case 148:
                if (result.getCode() == 200) {
                    DialogUtils.dismissLoader();
                    CartCheckoutResponseData responseData = (CartCheckoutResponseData) result.getData();
                    // A 200 reply with no data returns before navigation, leaving the chosen sizes
                    // and the cache untouched.
                    if (responseData == null) return;
                    AppState.getInstance().setCheckoutResponse(responseData);
                    fragmentListener.sendData(5017,
                            responseData.getProductSizeQuantityInputBasicDetailDataList() != null ? responseData.getProductSizeQuantityInputBasicDetailDataList().size() : 0);
                    cachedResponse = null;
                    pendingSize = null;
                    selectedSize = null;
                    AppState.getInstance().setCheckoutResponse(null);
                    navigating = true;
                    fragmentListener.openFragment(216, responseData);
                }
                break;
            // A successful add toasts the server message, switches the AppState flags (analytics
            // off, promo shown) and redraws the shop labels as added.
            case 29: {
                if (result.getCode() == 200) {
                    DialogUtils.dismissLoader();
                    String message = (String) result.getData();
                    DialogUtils.showToast(hostActivity, message);
                    AppState.getInstance().setAnalyticsEnabled(false);
                    AppState.getInstance().setPromoShown(true);
                    setAddToShopState(true);
                }
            }
            break;
            // A successful removal switches the AppState flags the other way, removes the article
            // id from the shared history ids when that list is non-empty, and redraws the labels
            // as not added.
            case 30: {
                if (result.getCode() == 200) {
                    DialogUtils.dismissLoader();
                    String message = (String) result.getData();
                    DialogUtils.showToast(hostActivity, message);
                    AppState.getInstance().setPromoShown(false);
                    AppState.getInstance().setAnalyticsEnabled(true);
                    if (AppState.getInstance().getHistoryIds() != null && AppState.getInstance().getHistoryIds().size() > 0 && productResponse.getProductData() != null) {
                        ProductData productData = productResponse.getProductData();
                        AppState.getInstance().getHistoryIds().remove(productData.getProductArticleId());
                    }
                    setAddToShopState(false);
                }
            }
            break;
            default:
                break;
        }

    }

    /**
     * Sends the request that flips the shop state: a product already added is removed (type 30)
     * and any other product is added (type 29). Each posts its own first-time tracking event
     * before the request.
     */
    public final void updateProductInShop(boolean isAddedToShop) {
        ProductUpdateRequest request = new ProductUpdateRequest();
        request.setProductId(productDetails.getListingId());
        if (isAddedToShop) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Type", "PRODUCTS");
            map.put("SOURCE", "PRODUCT_DETAILS_SCREEN");
            if (!PrefsStore.getInstance(hostActivity).isRemoveProduct()) {
                PrefsStore.getInstance(hostActivity).setRemoveProduct(true);
                postEvent(new EventData("RemoveProducts", map, request.getProductId(), true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("RemoveProducts", map, request.getProductId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            }
            DialogUtils.showProgressDialog(hostActivity, true);
            RequestObject object = new RequestObject(30, request, hostActivity, "removeProduct");
            TransportManager.getInstance().passData(object);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Type", "PRODUCTS");
            map.put("SOURCE", "PRODUCT_DETAILS_SCREEN");
            if (!PrefsStore.getInstance(hostActivity).isAddProduct()) {
                PrefsStore.getInstance(hostActivity).setAddProduct(true);
                postEvent(new EventData("addProducts", map, request.getProductId(), true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("addProducts", map, request.getProductId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            }
            DialogUtils.showProgressDialog(hostActivity, true);
            RequestObject object = new RequestObject(29, request, hostActivity, "addProduct");
            TransportManager.getInstance().passData(object);
        }
    }

    /**
     * Only a verified stored user can share. Others go to fragment 101 with redirection data
     * naming 112 and this listing. Without storage permission it asks with code 123, whose grant
     * handler calls this method again.
     */
    public final void shareWhatsApp(SharingData sharingData) {
        if (PrefsStore.getInstance(hostActivity).getUserData().getisVerified()) {
            if (PermissionChecker.checkSelfPermission(hostActivity, WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 123);
            } else
                try {
                    // code to send whatsapp image and msg here
                    sendShareEvent("WHATSAPP", sharingData);
                    // The sharing image is sent when present, otherwise the product icon. A
                    // missing app handler raises ActivityNotFoundException, which becomes a toast.
                    if (sharingData.getSharingImage() != null) {
                        AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(), sharingData.getSharingImage());
                    } else {
                        AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(), productResponse.getProductData().getIcon());
                    }
                } catch (ActivityNotFoundException ex) {
                    DialogUtils.showToast(hostActivity, this.getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                }
        } else {
            UserRedirectionData userRedirectionData = new UserRedirectionData();
            userRedirectionData.setFragmentName(112);
            userRedirectionData.setData(productDetails);
            navigating = true;
            fragmentListener.openFragment(101, userRedirectionData);
        }

    }

    /**
     * Registers the header and this fragment with the listener, ends the paused interval and
     * clears navigating. It then redraws shipping, takes focus and reloads or rebinds the product.
     * The pincode check listener is attached here on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        fragmentListener.sendData(501, new HeaderData(false, "", false, false, false));
        fragmentListener.sendData(5002, 112);
        fragmentListener.sendData(20002, this);
        fragmentListener.sendData(999, Boolean.FALSE);
        resumeTime = System.currentTimeMillis();
        if (pauseStartTime != null) {
            pauseDuration = resumeTime - pauseStartTime;
        }
        navigating = false;

        if (shippingData != null) {
            showShippingDays(shippingData);
        }
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
        }
        loadProductData();
        checkPincodeButton.setOnClickListener(this::checkPincode);

    }

    /**
     * Finishes timeSpent and posts the page engagement event. Everything inside the try, including
     * unboxing of the time fields, is caught and dropped, so a failure only loses the event.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionSnackbar != null && permissionSnackbar.isShown()) {
            permissionSnackbar.dismiss();
        }
        try {
            userActions.add("back");
            Long endTime = System.currentTimeMillis();
            // Example: start at 0 s, counted pause at 10 s (timeSpent 10), resume at 15 s, pause
            // at 20 s (timeSpent 15), resume at 30 s, destroy at 40 s. Since 20 < 30 the last 10 s
            // are added for 25. With a single counted pause, timeSpent becomes the full span since
            // startTime.
            if (!timeNotStarted) {
                if (timeSpent != null) {
                    if (resumeTime != null) {
                        if (pauseStartTime < resumeTime)
                            timeSpent += (endTime - resumeTime);
                    } else
                        timeSpent += (endTime - startTime);
                } else {
                    timeSpent = (endTime - startTime);
                }
            } else {
                timeSpent = (endTime - startTime);
            }
            // Product fields are added only when product data was loaded, and each one only when
            // non-null. Image clicks and the action list are sent only in that case too.
            HashMap<String, Object> map = new HashMap<>();
            map.put("time_spent", timeSpent);
            if (productResponse != null && productResponse.getProductData() != null) {
                ProductData productData = productResponse.getProductData();
                if (productData.getProductText() != null) {
                    map.put("product_title", productData.getProductText());
                }
                if (productData.getBuyerPrice() != null) {
                    map.put("price ", productData.getBuyerPrice());
                }
                if (productData.getColor() != null) {
                    map.put("color", productData.getColor());
                }
                if (productData.getOtherImages() != null && productData.getOtherImages().size() > 0) {
                    // The icon counts as one image: three other images report 4.
                    map.put("number_of_images", productData.getOtherImages().size() + 1);
                }
                if (productData.getIcon() != null) {
                    map.put("ICON_URL", productData.getIcon());
                }
                if (productData.getMrp() != null) {
                    map.put("mrp", productData.getMrp());
                }
                if (productData.getOtherImages() != null && productData.getOtherImages().size() > 0) {
                    map.put("product_other_images", productData.getOtherImages());
                }
                if (productData.getAvailableSizes() != null && productData.getAvailableSizes().size() > 0) {
                    map.put("available_sizes", productData.getAvailableSizes());
                }
                if (productData.getArticleNumber() != null) {
                    map.put("articleNumber", productData.getArticleNumber());
                }
                if (productData.getProductCategory() != null) {
                    map.put("productCategory", productData.getProductCategory());
                }
                if (productData.getColor() != null) {
                    map.put("productColor", productData.getColor());
                }
                if (productData.getProductSubCategory() != null) {
                    map.put("productSubCategory", productData.getProductSubCategory());
                }
                if (productData.getSubCategoryType() != null) {
                    map.put("productSubCategoryType", productData.getSubCategoryType());
                }
                map.put("number_of_images_clicked", imageClickCount);
                map.put("user_action", userActions);
            }

            if (productDetails != null && productDetails.getListingId() != null) {
                if (productDetails.getContainerEngagementData() != null) {
                    ContainerEngagementData containerEngagementData = productDetails.getContainerEngagementData();
                    if (containerEngagementData.getSourceId() != null) {
                        map.put("sourceId", containerEngagementData.getSourceId());
                    }
                    if (containerEngagementData.getSourceType() != null) {
                        map.put("sourceType", containerEngagementData.getSourceType());
                    }
                }
                if (!PrefsStore.getInstance(hostActivity).isProductPageEngagement()) {
                    PrefsStore.getInstance(hostActivity).setProductPageEngagement(true);
                    postEvent(new EventData("R_Product_page_engagement", map, productDetails.getListingId(), true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("R_Product_page_engagement", map, productDetails.getListingId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                }
            } else {
                if (!PrefsStore.getInstance(hostActivity).isProductPageEngagement()) {
                    PrefsStore.getInstance(hostActivity).setProductPageEngagement(true);
                    postEvent(new EventData("R_Product_page_engagement", map, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("R_Product_page_engagement", map, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Only pauses that are not navigation are counted. The first adds the span since startTime and
     * sets timeNotStarted; later ones add the span since the last resume and clear the flag.
     * resumeTime is set by onResume, which runs before any pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!navigating) {
            pauseStartTime = System.currentTimeMillis();
            if (timeSpent != null) {
                timeSpent += (pauseStartTime - resumeTime);
                timeNotStarted = false;
            } else {
                timeNotStarted = true;
                timeSpent = (pauseStartTime - startTime);
            }
        }

    }

    /**
     * Each request code resumes the share path that asked for it: 1233 text share, 124 image
     * share, 123 direct share. A grant runs it and clears the snackbar. A denial shows the
     * rationale snackbar while the system still allows asking, otherwise a toast pointing to
     * settings; an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case 1233:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            shareTextWhatsApp();
                        } catch (ActivityNotFoundException ex) {
                            DialogUtils.showToast(hostActivity, this.getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                        }
                        if (permissionSnackbar != null && permissionSnackbar.isShown()) {
                            permissionSnackbar.dismiss();
                            permissionSnackbar = null;
                        }
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, WRITE_EXTERNAL_STORAGE)) {
                            showPermissionSnackbar(1233);
                        } else {
                            Toast.makeText(hostActivity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case 124:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            shareImageWhatsApp();
                        } catch (ActivityNotFoundException ex) {
                            DialogUtils.showToast(hostActivity, this.getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                        }
                        if (permissionSnackbar != null && permissionSnackbar.isShown()) {
                            permissionSnackbar.dismiss();
                            permissionSnackbar = null;
                        }
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, WRITE_EXTERNAL_STORAGE)) {
                            showPermissionSnackbar(124);
                        } else {
                            Toast.makeText(hostActivity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;

            case 123:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            shareWhatsApp(productResponse.getProductData().getSharingData());
                        } catch (ActivityNotFoundException ex) {
                            DialogUtils.showToast(hostActivity, this.getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                        }
                        if (permissionSnackbar != null && permissionSnackbar.isShown()) {
                            permissionSnackbar.dismiss();
                            permissionSnackbar = null;
                        }
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, WRITE_EXTERNAL_STORAGE)) {
                            showPermissionSnackbar(123);
                        } else {
                            Toast.makeText(hostActivity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * The snackbar stays up until its action is used. Its OK action asks again with the same
     * request code, and it is kept in permissionSnackbar so the grant handler and onDestroy can dismiss it.
     * Nothing is shown when the fragment has no view.
     */
    public final void showPermissionSnackbar(int requestCode) {
        // getView is null before onCreateView and after the view is destroyed, and a Snackbar
        // needs a view to attach to.
        if (getView() != null) {
            permissionSnackbar = Snackbar.make(getView(), getString(R.string.permission_rationale_for_sharing), Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE)
                    .setAction("OK", view -> {
                        requestStoragePermission(requestCode, view);

                    });
            permissionSnackbar.show();
        }

    }

    /**
     * Picks the delivery text in order: the range when present and flagged for display, then the
     * customer day count when delivery is available, otherwise the no-shipping message with the
     * COD line hidden. The last two leave the change-pincode link as it was.
     */
    public final void showShippingDays(ShippingDaysData shippingDaysData) {
        if (shippingDaysData.getShippingDaysInRange() != null && shippingDaysData.getDisplayShippingRange()) {
            codText.setVisibility(View.VISIBLE);
            deliveryDaysText.setVisibility(View.VISIBLE);
            changePincodeText.setVisibility(View.VISIBLE);
            deliveryDaysText.setText("Delivery within \n" + shippingDaysData.getShippingDaysInRange());
        } else if (shippingDaysData.getCustomerShippingDays() != null &&
                !shippingDaysData.getIsDeliveryNotAvailable()) {

            codText.setVisibility(View.VISIBLE);
            deliveryDaysText.setVisibility(View.VISIBLE);
            deliveryDaysText.setText("Delivery:" + shippingDaysData.getCustomerShippingDays() + "days");

        } else {
            codText.setVisibility(View.GONE);
            deliveryDaysText.setVisibility(View.VISIBLE);
            deliveryDaysText.setText(getString(R.string.sorry_we_do_not_ship_to_this_pinCode_Try_another));
        }
        // A returned pin code fills both the page label and the dialog field, so reopening the
        // dialog shows the last code checked.
        if (shippingDaysData.getPinCode() != null) {
            pincodeText.setTextColor(hostActivity.getResources().getColor(R.color.black_three));
            pincodeText.setText(shippingDaysData.getPinCode());
            pincodeEdit.setText(shippingDaysData.getPinCode());
        }
        // The COD line reads COD available or Only prepaid available from the availability flag,
        // even when the no-delivery branch has hidden it.
        if (shippingDaysData.getIsCodAvailable()) {
            codText.setText("COD available");
        } else {
            codText.setText("Only prepaid available ");
        }

    }

}
