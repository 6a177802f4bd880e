/*
 * Shows a paged grid of merchandised product containers, lets the user pick products to add to or
 * remove from their shop, and posts analytics events for what the user sees and taps. onResume
 * requests the first page (request type 27) unless experience data is already held.
 * onSuccessResponse stores that data and builds a HomeContainerAdapter through setExperienceData
 * and showContainers. Scrolling near the end sends request type 28, whose result appendContainers
 * merges into containerList. Selections live in the shared AppState id lists, and adapter
 * callbacks switch three bottom bars through updateSelectionBars, whose flags onResume replays.
 * Add and remove taps send request types 33 and 34, and time on screen is summed across pauses and
 * posted in onDestroy.
 */
package app.checkout;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeContainerAdapter;
import app.adapter.VideoKeyAdapter;
import app.adapter.VideoListAdapter;
import app.dialog.DialogUtils;
import app.listener.ItemActionListener;
import app.session.AppState;
import app.session.PrefsStore;
import app.ui.AppUtils;
import app.ui.SharingDataBuilder;
import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.zalrorel.R;
import com.zalrorel.model.AddProductExperienceDisplayData;
import com.zalrorel.model.AddProductInZalroRelFragmentData;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.ContainerAppVO;
import com.zalrorel.model.ContainerEngagementData;
import com.zalrorel.model.DynamicRequestData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.ExperienceDisplayData;
import com.zalrorel.model.ExperienceFragmentData;
import com.zalrorel.model.ExperienceRequestData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.MerchandisedProductBrowseRequest;
import com.zalrorel.model.MerchandisedProductSearchResultWrapper;
import com.zalrorel.model.ProductAdditionRequest;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.ProductRemovalRequest;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.SharingTemplateData;
import com.zalrorel.model.UnitData;
import com.zalrorel.model.UserData;
import com.zalrorel.model.UserRedirectionData;
import com.zalrorel.model.VideoCardData;
import com.zalrorel.model.VideoData;
import com.zalrorel.model.VideoKeyData;
import com.zalrorel.model.VideoValueData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter callbacks arrive through ItemActionListener.onItemAction, network replies through
 * EventListener, and taps on its own views and dialogs through onClick. Fields are public, and the
 * anonymous scroll and span listeners read some of them through the static accessors further down.
 */
public class AddProductsInZalroRelFragment extends BaseFragment implements ItemActionListener, EventListener, View.OnClickListener {
    public RecyclerView recyclerView;
    public Activity activity;
    public HomeContainerAdapter adapter;
    /**
     * Paging offset taken from the server's getNextOffset in responses 27 and 28 and handed to the
     * adapter. It keeps its previous value when a response carries no experience data.
     */
    public int offset;
    /**
     * Holds every container page loaded so far. Response 27 points it at the first page's list,
     * and appendContainers adds each later page before giving the whole list back to the adapter.
     */
    public List<ContainerAppVO> containerList = new ArrayList<>();
    /**
     * One browse request reused by every page load and by the add and remove requests. Its offset
     * is rewritten before each send, and add and remove also reset product index, filter data and
     * sort, so a page request after them starts from those cleared values.
     */
    public MerchandisedProductBrowseRequest browseRequest = new MerchandisedProductBrowseRequest();
    public ProgressBar progressBar;
    /**
     * True while a next-page request is outstanding. requestProducts sets it, and appendContainers
     * and successful add or remove responses clear it. The scroll listener checks it so only one
     * page request is in flight at a time.
     */
    public boolean loading;
    public LinearLayout onboardingLayout, headerLayout, removeFromShopLayout, addedToShopLayout, addToShopLayout;
    public TextView headerText, goToShopText, addedMessageText, shopAddText, shopRemoveText;
    public Dialog addDialog, removeDialog, videoDialog;
    /**
     * Static, so newInstance writes it for every instance and the last call wins. The first-page
     * request in onResume reads it without a null check, so newInstance must run before the
     * fragment resumes with no cached data.
     */
    public static AddProductInZalroRelFragmentData fragmentData;
    public ExperienceDisplayData experienceDisplayData;
    public AddProductExperienceDisplayData addProductExperienceData;
    public View rootView;
    /**
     * Number of AppState recent ids at the last checkbox tap. updateSelectionBars prints it in the
     * add bar as "N Items selected".
     */
    public int selectedCount;
    /**
     * Set once in onCreateView; onPause and onDestroy measure from it until a first pause has been
     * recorded.
     */
    public Long startTime;
    /**
     * Set on every onResume; later pauses add the interval since this moment.
     */
    public Long resumeTime;
    public TextView selectedItemsText, addToShopText, addClearAllText, removeClearAllText, removeFromShopText, removeSelectedCountText;
    public ImageView addCloseIcon, removeCloseIcon;
    public String addedButtonText;
    /**
     * Milliseconds on screen, null until the first counted pause. Example: created at 0 s, paused
     * at 10 s gives 10000; resumed at 20 s and paused at 25 s adds 5000 for 15000.
     */
    public Long timeSpent;
    /**
     * Set when the user taps a product, container or unit. The following onPause then adds no
     * time, and onResume clears it again.
     */
    public boolean productClicked;
    /**
     * True only after the first counted pause, when timeSpent was taken from startTime. onDestroy
     * then recomputes timeSpent from startTime instead of adding to it.
     */
    public boolean timeTrackingPaused;
    /**
     * The three flags mirror the add, remove and added bars. Only updateSelectionBars writes them,
     * and onResume passes them back in to restore the bars.
     */
    public boolean addSelectionVisible;
    public boolean removeSelectionVisible;
    public boolean addedSelectionVisible;
    public SharingData sharingData;
    public Snackbar permissionSnackbar;
    /**
     * Product from the last share tap, kept so onRequestPermissionsResult can rebuild the share
     * once storage permission is granted.
     */
    public ProductBasicData pendingShareProduct;
    /**
     * Template from the first-page response; SharingDataBuilder combines it with a product to form
     * the share text and image.
     */
    public SharingTemplateData sharingTemplate;
    public FrameLayout selectedThumbnailFrame;
    public ImageView selectedThumbnail;
    /**
     * The video bottom sheet swaps between a thumbnail and this web view: the thumbnail shows
     * first, and tapping it reveals the player.
     */
    public WebView videoWebView;
    public RecyclerView videoRecyclerView;
    public VideoListAdapter videoAdapter;
    public VideoKeyAdapter videoKeyAdapter;

    /**
     * Stores the data in the static fragmentData field rather than in the fragment's arguments and
     * returns a new instance, so each live instance reads whatever data was passed last.
     */
    public static AddProductsInZalroRelFragment newInstance(AddProductInZalroRelFragmentData data) {

        fragmentData = data;
        return new AddProductsInZalroRelFragment();
    }

    /**
     * Adds time only when the pause did not follow an item tap. The first counted pause measures
     * from startTime and marks timeTrackingPaused; later pauses add now minus resumeTime and clear
     * the mark. Example: startTime 0, pause at 8000 gives timeSpent 8000 and paused true; resume
     * 9000, pause 12000 gives 11000 and paused false.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!productClicked) {
            Long timeStamp = System.currentTimeMillis();
            if (timeSpent != null) {
                Long timeSpentondescription = (timeStamp - resumeTime);
                timeSpent = timeSpent + timeSpentondescription;
                timeTrackingPaused = false;
            } else {
                timeTrackingPaused = true;
                timeSpent = (timeStamp - startTime);
            }
        }
    }

    /**
     * Restarts time tracking, sends fixed event codes to the host listener, resets AppState,
     * restores header and bars, then either redraws held data or requests the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        productClicked = false;
        resumeTime = System.currentTimeMillis();
        listener.notifyEvent(5002, 104);
        listener.notifyEvent(9999, 104);
        // AppState is reset before the bars are restored; the add count in the bar comes from this
        // fragment's selectedCount field, not from AppState.
        AppState.getInstance().reset();
        // The tip text comes from the first-page response, so on a later resume the header repeats
        // the last tip, or hides when there was none.
        if (addProductExperienceData != null) {
            if (addProductExperienceData.getAddProductExperienceTipText() != null) {
                headerLayout.setVisibility(View.VISIBLE);
                AppUtils.setTextOrHide(headerText, addProductExperienceData.getAddProductExperienceTipText());
            } else {
                headerLayout.setVisibility(View.GONE);
            }
        }
        updateSelectionBars(addSelectionVisible, removeSelectionVisible, addedSelectionVisible);
        // Onboarding with a signed-in user hides the onboarding panel and reports 999 true.
        // Onboarding while signed out shows it and reports false. Outside onboarding it is hidden
        // and reports true, and with no fragmentData only 999 true is sent.
        if (fragmentData != null) {
            if (fragmentData.getIsOnBoardingFlow()) {
                headerLayout.setVisibility(View.VISIBLE);
                if (AppState.getInstance().isLoggedIn()) {
                    listener.notifyEvent(501, new HeaderData(true, "", true, true, false,true));
                    onboardingLayout.setVisibility(View.GONE);
                    listener.notifyEvent(999,true);
                } else {
                    listener.notifyEvent(501, new HeaderData(false, "", false, false, false));
                    onboardingLayout.setVisibility(View.VISIBLE);
                    listener.notifyEvent(999,false);
                }
            } else {
                listener.notifyEvent(501, new HeaderData(false, "", false, false, false));
                onboardingLayout.setVisibility(View.GONE);
                listener.notifyEvent(999,true);
            }
        } else {
            listener.notifyEvent(999,true);
        }
        listener.notifyEvent(20002, this);
        // Held data means this page loaded before, for example when returning from a product
        // screen, so it is redrawn without a request. Otherwise the offset resets to 0 and request
        // 27 goes out behind a progress dialog. That dialog is closed by the delayed dismiss in
        // showContainers or by onFailureResponse.
        if (experienceDisplayData == null) {
            final ExperienceRequestData dataAll = new ExperienceRequestData();
            browseRequest.setOffset(0);
            dataAll.setMerchandisedProductBrowseRequest(browseRequest);
            dataAll.setIsOnboardingRequest(fragmentData.getIsOnBoardingFlow());
            DialogUtils.showProgressDialog(activity, false);
            RequestObject requestObject = new RequestObject(27, dataAll, activity, "getAddProductExperienceData");
            TransportManager.getInstance().passData(requestObject);
        } else {
            showExperienceData(experienceDisplayData);
        }
    }

    /**
     * Redraws the containers with nothing prepended.
     */
    public void showExperienceData(ExperienceDisplayData data) {
        showContainers(data, null);
    }

    /**
     * Refreshes the stored session record and sets it as the transport token before any request
     * can go out, then builds the views and attaches the scroll listener. onResume comes after
     * this in the fragment lifecycle, so its first-page request already carries the refreshed
     * token.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_products_in_zalrorel, container, false);
        activity = getLifecycleActivity();
        startTime = System.currentTimeMillis();
        //session data logic
        UserData sessionData = PrefsStore.getInstance(activity).getUserData();
        // With no stored record, a new one gets the device id, operator name (or the CLONE marker
        // when PrefsStore reports a clone app), OS code name and display size.
        if (sessionData == null) {
            sessionData = new UserData();
            sessionData.setAndroidId(AppUtils.getAndroidId(activity));
            if (PrefsStore.getInstance(activity).isCloneApp()) {
                sessionData.setTelephoneOperator("CLONE");
            } else {
                sessionData.setTelephoneOperator(AppUtils.getOperatorName(activity));
            }
            sessionData.setDeviceOs(AppUtils.getSdkCodeName(activity));
            sessionData.setHeight(AppUtils.getDisplaySize(activity).y);
            sessionData.setWidth(AppUtils.getDisplaySize(activity).x);
        }
        // Size and app version are rewritten on every creation, so the stored record follows the
        // current display and build.
        sessionData.setHeight(AppUtils.getDisplaySize(activity).y);
        sessionData.setWidth(AppUtils.getDisplaySize(activity).x);
        sessionData.setAppVersion(AppUtils.getAppVersion(activity));
        // The token changes only when the stored token differs from the push id in PrefsStore and
        // that id is non-null and non-empty; the changed flag is then set. Example: stored "a" and
        // prefs "b" give token "b" and changed true. Stored "a" and prefs "" keep "a".
        if (sessionData.getTokenId() == null || !sessionData.getTokenId().equals(PrefsStore.getInstance(activity).getGcmId())) {
            String tokenId = PrefsStore.getInstance(activity).getGcmId();
            if (tokenId != null && !tokenId.equals("") && (sessionData.getTokenId() == null || !sessionData.getTokenId().equals(PrefsStore.getInstance(activity).getGcmId()))) {
                sessionData.setTokenId(PrefsStore.getInstance(activity).getGcmId());
                sessionData.setTokenIdChanged(true);
            }
            sessionData.setAppVersion(AppUtils.getAppVersion(activity));
            sessionData.setHeight(AppUtils.getDisplaySize(activity).y);
            sessionData.setWidth(AppUtils.getDisplaySize(activity).x);
        }
        // The record is saved back, then serialized with Gson into the JSON string the
        // TransportManager uses as its token.
        PrefsStore.getInstance(activity).setUserData(sessionData);
        TransportManager.getInstance().setToken(new Gson().toJson(sessionData), activity);

        initViews();
        activity = getLifecycleActivity();
        // When the view is rebuilt for an instance that still holds data, for example after a
        // back-stack return, the grid is drawn at once instead of waiting for onResume.
        if (experienceDisplayData != null) {
            showContainers(experienceDisplayData, null);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initViews installs a GridLayoutManager, which extends
                // LinearLayoutManager.
                final LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView(AddProductsInZalroRelFragment.this).getLayoutManager();
                int lastCompletelyVisibleItem = 0;
                if (layoutManager != null) {
                    lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                }
                if (dy > 0) {
                    // Without a layout manager both positions stay 0, so the four-item check
                    // passes at once.
                    int lastItemExcludingLoader = 0;
                    if (layoutManager != null) {
                        lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    }

                    if (layoutManager != null) {
                        // Index of the last item. Example: 20 items gives 19, so the next page is
                        // requested once position 15 or later is fully visible.
                        lastItemExcludingLoader = layoutManager.getItemCount() - 1;
                    }
                    // load the next page when the end of the list is within four items
                    if (lastItemExcludingLoader <= (lastCompletelyVisibleItem + 4)) {
                        if (!loading) {
                            requestNextPage(AddProductsInZalroRelFragment.this);
                        }
                    }
                } else {
                    // On upward or sideways scrolls the load-more bar is hidden unless a page
                    // request is still outstanding.
                    if (!loading) {
                        getProgressBar(AddProductsInZalroRelFragment.this).setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ArrayList<Long> productIds = new ArrayList<>();
                    ProductBasicData productBasicData = null;
                    // Starts as an empty object, never null, so whenever the adapter exists an
                    // impression event is posted. It carries only experience fields when no
                    // container is visible.
                    ContainerAppVO containerAppVO = new ContainerAppVO();
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView(AddProductsInZalroRelFragment.this).getLayoutManager();
                    int firstVisibleItem = 0;
                    int lastVisibleItem = 0;

                    if (layoutManager != null) {
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    }

                    if (layoutManager != null) {
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    }

                    if (getAdapter(AddProductsInZalroRelFragment.this) != null) {
                        // Math.max clamps the -1 that the layout manager returns when nothing is
                        // visible. Then the last position is also -1 and the loop does not run.
                        for (int i = Math.max(firstVisibleItem, 0); i <= lastVisibleItem; i++) {
                            if (getAdapter(AddProductsInZalroRelFragment.this).getArticleIdAt(i) != 0) {
                                productIds.add(getAdapter(AddProductsInZalroRelFragment.this).getArticleIdAt(i));
                            }
                            if (getAdapter(AddProductsInZalroRelFragment.this).getProductAt(i) != null) {
                                productBasicData = getAdapter(AddProductsInZalroRelFragment.this).getProductAt(i);
                            }
                            if (getAdapter(AddProductsInZalroRelFragment.this).getContainerAt(i) != null) {
                                containerAppVO = getAdapter(AddProductsInZalroRelFragment.this).getContainerAt(i);
                            }
                        }
                        if (productIds.size() > 0) {
                            // The same product fields are copied here as in the product-tap branch
                            // of onItemAction, each only when non-null, so those two maps should
                            // stay in step.
                            final HashMap<String, Object> data = new HashMap<String, Object>();
                            data.put("PRODUCT_SCROLL_IDS", productIds);
                            data.put("SOURCE", "EXPERIENCE");

                            if (getExperienceData(AddProductsInZalroRelFragment.this) != null && getExperienceData(AddProductsInZalroRelFragment.this).getExperienceId() != null) {
                                data.put("experienceId", getExperienceData(AddProductsInZalroRelFragment.this).getExperienceId());
                            }

                            if (productBasicData != null) {
                                if (productBasicData.getProductText() != null) {
                                    data.put("product_title", productBasicData.getProductText());
                                }

                                if (productBasicData.getBuyerPrice() != null) {
                                    data.put("price ", productBasicData.getBuyerPrice());
                                }

                                if (productBasicData.getIcon() != null) {
                                    data.put("ICON_URL", productBasicData.getIcon());
                                }

                                if (productBasicData.getMrp() != null) {
                                    data.put("mrp", productBasicData.getMrp());
                                }
                                if (productBasicData.getOtherImages() != null && productBasicData.getOtherImages().size() > 0) {
                                    data.put("product_other_images", productBasicData.getOtherImages());
                                }
                                if (productBasicData.getArticleNumber() != null) {
                                    data.put("articleNumber", productBasicData.getArticleNumber());
                                }
                                if (productBasicData.getProductCategory() != null) {
                                    data.put("productCategory", productBasicData.getProductCategory());
                                }
                                if (productBasicData.getProductColor() != null) {
                                    data.put("productColor", productBasicData.getProductColor());
                                }
                                if (productBasicData.getProductSubCategory() != null) {
                                    data.put("productSubCategory", productBasicData.getProductSubCategory());
                                }
                                if (productBasicData.getProductSubCategoryType() != null) {
                                    data.put("productSubCategoryType", productBasicData.getProductSubCategoryType());
                                }
                            }


                            // The PrefsStore flag records whether this event type was ever sent on
                            // the device. The first send flips the flag and passes true to
                            // EventData, and every later send passes false. The other events in
                            // this class follow the same pattern.
                            if (!PrefsStore.getInstance(getHostActivity(AddProductsInZalroRelFragment.this)).isProductScroll()) {
                                PrefsStore.getInstance(getHostActivity(AddProductsInZalroRelFragment.this)).setProductScroll(true);
                                if (productBasicData != null) {
                                    postEvent(new EventData("R_PRODUCT_SCROLL", data, productBasicData.getProductArticleId(), true, PrefsStore.getInstance(getHostActivity(AddProductsInZalroRelFragment.this)).getFirstVisitTime()));
                                } else {
                                    postEvent(new EventData("R_PRODUCT_SCROLL", data, null, true, PrefsStore.getInstance(getHostActivity(AddProductsInZalroRelFragment.this)).getFirstVisitTime()));
                                }
                            } else {
                                if (productBasicData != null) {
                                    postEvent(new EventData("R_PRODUCT_SCROLL", data, productBasicData.getProductArticleId(), false, PrefsStore.getInstance(getHostActivity(AddProductsInZalroRelFragment.this)).getFirstVisitTime()));
                                } else {
                                    postEvent(new EventData("R_PRODUCT_SCROLL", data, null, false, PrefsStore.getInstance(getHostActivity(AddProductsInZalroRelFragment.this)).getFirstVisitTime()));
                                }
                            }
                        }
                        if (containerAppVO != null) {
                            final HashMap<String, Object> data = new HashMap<String, Object>();
                            if (containerAppVO.getContainerId() != null) {
                                data.put("containerId", containerAppVO.getContainerId());
                            }
                            if (containerAppVO.getContainerName() != null) {
                                data.put("containerName", containerAppVO.getContainerName());
                            }

                            if(containerAppVO.getTagList()!=null && containerAppVO.getTagList().size()>0){
                                data.put("TagList",containerAppVO.getTagList());
                            }
                            if (getExperienceData(AddProductsInZalroRelFragment.this) != null && getExperienceData(AddProductsInZalroRelFragment.this).getExperienceId() != null) {
                                data.put("experienceId", getExperienceData(AddProductsInZalroRelFragment.this).getExperienceId());
                            }
                            if (getExperienceData(AddProductsInZalroRelFragment.this) != null && getExperienceData(AddProductsInZalroRelFragment.this).getExperienceName() != null) {
                                data.put("experienceName", getExperienceData(AddProductsInZalroRelFragment.this).getExperienceName());
                            }
                            if (!PrefsStore.getInstance(getHostActivity(AddProductsInZalroRelFragment.this)).isContainerImpression()) {
                                PrefsStore.getInstance(getHostActivity(AddProductsInZalroRelFragment.this)).setContainerImpression(true);
                                postEvent(new EventData("R_Container_impression", data, null, true, PrefsStore.getInstance(getHostActivity(AddProductsInZalroRelFragment.this)).getFirstVisitTime()));
                            } else {
                                postEvent(new EventData("R_Container_impression", data, null, false, PrefsStore.getInstance(getHostActivity(AddProductsInZalroRelFragment.this)).getFirstVisitTime()));
                            }
                        }
                    }
                }
            }
        });
        return rootView;

    }

    /**
     * Builds the video bottom sheet, the add and remove confirmation dialogs and the main grid,
     * and stores the views other methods use. It must run after rootView is inflated and before
     * showContainers, which needs recyclerView.
     */
    public final void initViews() {

        videoDialog = new BottomSheetDialog(activity);
        View contentView = activity.getLayoutInflater().inflate(R.layout.bottomdialog_video, null);
        (contentView.findViewById(R.id.d_iv_close)).setOnClickListener(v -> dismissVideoDialog(v));
        videoRecyclerView = contentView.findViewById(R.id.rv_languages_Selection);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        ShimmerFrameLayout shimmerFrameLayout = contentView.findViewById(R.id.shimmer_view_container);
        selectedThumbnailFrame = contentView.findViewById(R.id.fl_selected_thumnail);
        selectedThumbnailFrame.setOnClickListener(this);
        selectedThumbnail = contentView.findViewById(R.id.iv_seleted_thumbnail);
        selectedThumbnail.setOnClickListener(this);
        TextView headerTextview = contentView.findViewById(R.id.d_tv_header);

        videoDialog.setContentView(contentView);
        videoWebView = contentView.findViewById(R.id.ytWebView);
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is enabled because the player is loaded as an embedded HTML frame built by
        // AppUtils.buildYoutubeEmbed.
        webSettings.setJavaScriptEnabled(true);


        videoDialog.setCancelable(true);
        // The sheet is cancelled right after setup so it stays hidden until the first-page
        // response shows it during onboarding.
        videoDialog.cancel();

        headerText = rootView.findViewById(R.id.tv_header_text);
        shopAddText = rootView.findViewById(R.id.tv_shop_add);
        shopAddText.setOnClickListener(this);
        shopRemoveText = rootView.findViewById(R.id.tv_shop_remove);
        shopRemoveText.setOnClickListener(this);
        goToShopText = rootView.findViewById(R.id.tv_go_to_Shop);
        goToShopText.setOnClickListener(this);
        addedToShopLayout = rootView.findViewById(R.id.ll_added_to_your_shop);
        removeFromShopLayout = rootView.findViewById(R.id.ll_remove_from_shop);

        //setting up dialogs
        addDialog = new Dialog(activity, R.style.Button_Dialog_new);
        addDialog.setCancelable(true);
        View addDialogView = getLayoutInflater().inflate(R.layout.dialog_switch_popup_add_products, null);
        addDialog.setContentView(addDialogView);
        addClearAllText = addDialogView.findViewById(R.id.tv_d_add_clear_all);
        addClearAllText.setOnClickListener(this);
        addToShopText = addDialogView.findViewById(R.id.tv_d_add_to_shop);
        addToShopText.setOnClickListener(this);
        addCloseIcon = addDialogView.findViewById(R.id.d_iv_remove_add_products);
        addCloseIcon.setOnClickListener(this);

        removeDialog = new Dialog(activity, R.style.Button_Dialog_new);
        removeDialog.setCancelable(true);
        View removeDialogView = getLayoutInflater().inflate(R.layout.dialog_switch_popup_remove_products, null);
        removeDialog.setContentView(removeDialogView);
        removeCloseIcon = removeDialogView.findViewById(R.id.d_iv_remove_remove_products);
        removeCloseIcon.setOnClickListener(this);
        removeClearAllText = removeDialogView.findViewById(R.id.tv_d_remove_clear_all);
        removeClearAllText.setOnClickListener(this);
        removeFromShopText = removeDialogView.findViewById(R.id.tv_d_remove_from_shop);
        removeFromShopText.setOnClickListener(this);

        removeSelectedCountText = rootView.findViewById(R.id.tv_items_selected_for_remove);

        onboardingLayout = rootView.findViewById(R.id.ll_onboarding);
        selectedItemsText = rootView.findViewById(R.id.items_selected);
        headerLayout = rootView.findViewById(R.id.ll_header_layout);
        addToShopLayout = rootView.findViewById(R.id.ll_add_to_your_shop);
        addedMessageText = rootView.findViewById(R.id.tv_added_message);
        recyclerView = rootView.findViewById(R.id.recyclerviewDynamicHome);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getLifecycleActivity(), 2);
        // The grid has two columns. Items of adapter view type 8 take one column, so two sit side
        // by side, and every other type takes the full width. Before an adapter exists every
        // position spans 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 2;

                // view type 8 takes one column, everything else the full width
                if (getAdapter(AddProductsInZalroRelFragment.this) != null) {
                    int viewType = getAdapter(AddProductsInZalroRelFragment.this).getItemViewType(position);
                    if (viewType == 8) {
                        spanSize = 1;
                    }
                }

                return spanSize;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        progressBar = rootView.findViewById(R.id.load_more);

    }

    /**
     * These static accessors let the anonymous listeners read the fields at call time, so they
     * always see the current adapter, data and activity, not values captured earlier.
     */
    public static RecyclerView getRecyclerView(AddProductsInZalroRelFragment addProductsInZalroRelFragment) {
        return addProductsInZalroRelFragment.recyclerView;
    }

    public static HomeContainerAdapter getAdapter(AddProductsInZalroRelFragment addProductsInZalroRelFragment) {
        return addProductsInZalroRelFragment.adapter;
    }

    public static ExperienceDisplayData getExperienceData(AddProductsInZalroRelFragment addProductsInZalroRelFragment) {
        return addProductsInZalroRelFragment.experienceDisplayData;
    }

    public static Activity getHostActivity(AddProductsInZalroRelFragment addProductsInZalroRelFragment) {
        return addProductsInZalroRelFragment.activity;
    }

    /**
     * Keeps the data for later redraws in onResume, onCreateView and passData, then draws it.
     */
    public final void setExperienceData(ExperienceDisplayData experienceDisplayData) {
        this.experienceDisplayData = experienceDisplayData;
        showContainers(experienceDisplayData, null);
    }

    /**
     * Does nothing to the grid when the data has no containers. An optional container is inserted
     * at the head of the data's own list. The first call creates the adapter and later calls
     * replace its containers. The adapter is attached to the RecyclerView only once, and a page
     * requested while loading is sent just before that attach.
     */
    public final void showContainers(ExperienceDisplayData data, ContainerAppVO containerAppVO) {
        List<ContainerAppVO> containerAppVOs = data.getContainerAppVOs();
        if (containerAppVOs != null && containerAppVOs.size() > 0) {
            if (containerAppVO != null) {
                containerAppVOs.add(0, containerAppVO);
            }
            if (adapter == null) {
                adapter = new HomeContainerAdapter(activity, containerAppVOs, offset, this);
            } else {
                adapter.setContainers(containerAppVOs, offset);
            }
            if (recyclerView.getAdapter() == null) {
                if (loading) {
                    requestProducts();
                }
                recyclerView.setAdapter(adapter);
            }
        }
        // The progress dialog is dismissed 100 ms later even when the list was empty, which closes
        // the dialog opened for request 27. The no-argument Handler uses the calling thread's
        // looper.
        new Handler().postDelayed(DialogUtils::dismissProgressDialog, 100L);
    }

    /**
     * Static entry point for the scroll listener's next-page call.
     */
    public  static void requestNextPage(AddProductsInZalroRelFragment addProductsInZalroRelFragment) {
        addProductsInZalroRelFragment.requestProducts();
    }

    /**
     * Needs a non-null adapter, whose selected index becomes the request offset. Request 28 and
     * the load-more bar go out only when that index is above 0, while loading is set true either
     * way.
     */
    public final void requestProducts() {
        loading = true;
        ExperienceRequestData data = new ExperienceRequestData();
        browseRequest.setOffset(adapter.getSelectedIndex());
        data.setMerchandisedProductBrowseRequest(browseRequest);
        if (adapter.getSelectedIndex() > 0) {
            progressBar.setVisibility(View.VISIBLE);
            RequestObject requestObject = new RequestObject(28, data, activity, "getAddProductExperienceData");
            TransportManager.getInstance().passData(requestObject);
        }
    }

    /**
     * Handles adapter callbacks by the id of the view that fired them; contextObject is cast to
     * the type each branch expects.
     */
    @Override
    public void onItemAction(int itemId, Object contextObject) {
        switch (itemId) {
            case R.id.warehouse_product_data:
                // A product tap marks productClicked so the coming pause adds no time, and it
                // hides only the added bar. It builds a product-detail listing and a click event,
                // then opens screen 112 with the product attached. A null product does nothing
                // after the bar update.
                final ProductBasicData productBasicData = (ProductBasicData) contextObject;
                productClicked = true;
                updateSelectionBars(addSelectionVisible, removeSelectionVisible, false);
                final ContainerEngagementData containerEngagementData = new ContainerEngagementData();

                if (productBasicData != null) {
                    final AllProductData data = new AllProductData();
                    data.setListingId(productBasicData.getProductArticleId());
                    data.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
                    if (productBasicData.getProductText() != null) {
                        data.setTitle(productBasicData.getProductText());
                    }
                    final HashMap<String, Object> data1 = new HashMap<String, Object>();
                    data1.put("SOURCE", "EXPERIENCE");

                    // Experience id fills both the experience and source ids, and the source type
                    // is always "experience".
                    if (experienceDisplayData != null && experienceDisplayData.getExperienceId() != null) {
                        data1.put("experienceId", experienceDisplayData.getExperienceId());
                        data1.put("sourceId", experienceDisplayData.getExperienceId());
                        containerEngagementData.setExperience_id(String.valueOf(experienceDisplayData.getExperienceId()));
                        containerEngagementData.setSourceId(String.valueOf(experienceDisplayData.getExperienceId()));
                        if (experienceDisplayData.getExperienceName() != null) {
                            containerEngagementData.setExperience_Name(experienceDisplayData.getExperienceName());
                        }
                    }
                    containerEngagementData.setSourceType("experience");
                    data1.put("sourceType", "experience");
                    data.setContainerEngagementData(containerEngagementData);

                    if (productBasicData.getProductText() != null) {
                        data1.put("product_title", productBasicData.getProductText());
                    }

                    if (productBasicData.getBuyerPrice() != null) {
                        data1.put("price ", productBasicData.getBuyerPrice());
                    }

                    if (productBasicData.getIcon() != null) {
                        data1.put("ICON_URL", productBasicData.getIcon());
                    }

                    if (productBasicData.getMrp() != null) {
                        data1.put("mrp", productBasicData.getMrp());
                    }
                    if (productBasicData.getOtherImages() != null && productBasicData.getOtherImages().size() > 0) {
                        data1.put("product_other_images", productBasicData.getOtherImages());
                    }
                    if (productBasicData.getArticleNumber() != null) {
                        data1.put("articleNumber", productBasicData.getArticleNumber());
                    }
                    if (productBasicData.getProductCategory() != null) {
                        data1.put("productCategory", productBasicData.getProductCategory());
                    }
                    if (productBasicData.getProductColor() != null) {
                        data1.put("productColor", productBasicData.getProductColor());
                    }
                    if (productBasicData.getProductSubCategory() != null) {
                        data1.put("productSubCategory", productBasicData.getProductSubCategory());
                    }
                    if (productBasicData.getProductSubCategoryType() != null) {
                        data1.put("productSubCategoryType", productBasicData.getProductSubCategoryType());
                    }
                    if (!PrefsStore.getInstance(activity).isProductClick()) {
                        PrefsStore.getInstance(activity).setProductClick(true);
                        postEvent(new EventData("R_PRODUCT_CLICK", data1, data.getListingId(), true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    } else {
                        postEvent(new EventData("R_PRODUCT_CLICK", data1, data.getListingId(), false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    }
                    data.setProductBasicData(productBasicData);
                    data.setProductDetailFlowType("NORMAL_FLOW");
                    listener.openScreen(112, data);
                }
                break;
            case R.id.homecomponent:
                // A container tap posts a click event and then routes on the landing type, matched
                // without regard to case. An unmatched type does nothing beyond the event. The
                // container and its layout detail must be non-null, since both are read without
                // checks.
                updateSelectionBars(addSelectionVisible, removeSelectionVisible, false);
                final ContainerAppVO containerAppVO = (ContainerAppVO) contextObject;
                productClicked = true;
                final AllProductData data = new AllProductData();
                final ContainerEngagementData containerEngagementData1 = new ContainerEngagementData();
                final DynamicRequestData dynamicRequestData = new DynamicRequestData();
                dynamicRequestData.setRequestData(containerAppVO.getContainerData());
                data.setListingType(containerAppVO.getLayoutDetailVO().getLayoutReferenceType());
                data.setDynamicRequestData(dynamicRequestData);
                containerEngagementData1.setSourceType("experience");
                if (containerAppVO.getProductBasicData() != null) {
                    data.setProductBasicData(containerAppVO.getProductBasicData());
                }
                final HashMap<String, Object> data1 = new HashMap<String, Object>();

                if (containerAppVO.getMediaUrl() != null) {
                    data1.put("ICON_URL", containerAppVO.getMediaUrl());
                }

                if (containerAppVO.getContainerId() != null) {
                    data1.put("containerId", containerAppVO.getContainerId());
                    containerEngagementData1.setLandingContainerId(String.valueOf(containerAppVO.getContainerId()));
                }

                if (containerAppVO.getContainerName() != null) {
                    containerEngagementData1.setLandingContainerName(containerAppVO.getContainerName());
                }

                if (containerAppVO.getContainerData() != null) {
                    data1.put("containerData", containerAppVO.getContainerData());
                }

                if (experienceDisplayData != null && experienceDisplayData.getExperienceId() != null) {
                    data1.put("experienceId", experienceDisplayData.getExperienceId());
                    containerEngagementData1.setExperience_id(String.valueOf(experienceDisplayData.getExperienceId()));
                    containerEngagementData1.setSourceId(String.valueOf(experienceDisplayData.getExperienceId()));

                    if (experienceDisplayData.getExperienceName() != null) {
                        containerEngagementData1.setExperience_Name(experienceDisplayData.getExperienceName());
                    }

                }
                if (containerAppVO.getContainerType() != null) {
                    data1.put("containerType", containerAppVO.getContainerType());
                }

                if (!PrefsStore.getInstance(activity).isContainerClick()) {
                    PrefsStore.getInstance(activity).setContainerClick(true);
                    postEvent(new EventData("R_CONTAINER_CLICK", data1, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("R_CONTAINER_CLICK", data1, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                }
                data.setContainerEngagementData(containerEngagementData1);

                // Share landings need a verified stored user; an unverified user is sent to screen
                // 101 instead. Verified users share the AppState sharing text as plain text
                // through the system chooser, after the share event is posted, and nothing happens
                // when AppState holds no sharing data.
                if ("APP_SHARE".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    if (PrefsStore.getInstance(activity).getUserData().getisVerified()) {
                        if (AppState.getInstance().getSharingData() != null) {
                            final SharingData shareData = AppState.getInstance().getSharingData();

                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            sendIntent.putExtra(Intent.EXTRA_TEXT, AppState.getInstance().getSharingData().getSharingText());
                            sendShareEvent(shareData, null);
                            startActivity(Intent.createChooser(sendIntent, "Share With"));
                        }
                    } else {
                        listener.openScreen(101, new UserRedirectionData());
                    }
                } else if ("PRODUCT_LIST".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    listener.openScreen(106, data);
                } else if ("EXPERIENCE".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    // Experience landings open another instance of the experience screen, type
                    // "OTHERS", with the container data as its request and the engagement data for
                    // attribution.
                    final ExperienceFragmentData fragmentData = new ExperienceFragmentData();
                    fragmentData.setRequestData(containerAppVO.getContainerData());
                    fragmentData.setExperienceType("OTHERS");
                    fragmentData.setContainerEngagementData(containerEngagementData1);
                    listener.openScreen(115, fragmentData);
                } else if ("APP_UPDATE".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    AppUtils.openPlayStore(activity);
                } else if ("PRODUCT_DETAIL".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    listener.openScreen(112, data);
                } else if ("COMBO_LANDING".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    listener.openScreen(202, data);
                }
                break;
            case R.id.component_unit:
                // A unit tap mirrors the container tap but takes its request data, icon and
                // landing type from the unit, with container fields from the unit's parent
                // container when present. It posts both a unit-click and a container-click event
                // built from the same map.
                final UnitData unitData = (UnitData) contextObject;
                productClicked = true;
                updateSelectionBars(addSelectionVisible, removeSelectionVisible, false);
                final DynamicRequestData dynamicRequestData1 = new DynamicRequestData();
                final AllProductData allProductData = new AllProductData();
                final ContainerEngagementData containerEngagementData2 = new ContainerEngagementData();
                dynamicRequestData1.setRequestData(unitData.getUnitData());
                allProductData.setDynamicRequestData(dynamicRequestData1);
                final HashMap<String, Object> data2 = new HashMap<String, Object>();
                if (unitData.getIconURL() != null) {
                    data2.put("ICON_URL", unitData.getIconURL());
                }
                if (unitData.getUnitId() != null) {
                    data2.put("merchandisingUnitId", unitData.getUnitId());
                }
                if (unitData.getUnitData() != null) {
                    data2.put("unitData", unitData.getUnitData());
                }
                if (unitData.getProductBasicData() != null) {
                    allProductData.setProductBasicData(unitData.getProductBasicData());
                }
                if (experienceDisplayData != null && experienceDisplayData.getExperienceId() != null) {
                    data2.put("experienceId", experienceDisplayData.getExperienceId());
                    containerEngagementData2.setSourceId(String.valueOf(experienceDisplayData.getExperienceId()));
                    containerEngagementData2.setExperience_id(String.valueOf(experienceDisplayData.getExperienceId()));
                    if (experienceDisplayData.getExperienceName() != null) {
                        containerEngagementData2.setExperience_Name(experienceDisplayData.getExperienceName());
                    }
                }

                if (unitData.getContainerAppVO() != null) {
                    final ContainerAppVO pop = unitData.getContainerAppVO();
                    if (pop.getContainerType() != null) {
                        data2.put("containerType", pop.getContainerType());
                    }
                    if (pop.getContainerId() != null) {
                        data2.put("containerId", pop.getContainerId());
                        containerEngagementData2.setLandingContainerId(String.valueOf(pop.getContainerId()));
                    }
                    if (pop.getContainerName() != null) {
                        containerEngagementData2.setLandingContainerName(pop.getContainerName());
                    }
                }
                containerEngagementData2.setSourceType("experience");
                allProductData.setContainerEngagementData(containerEngagementData2);


                if (!PrefsStore.getInstance(activity).isContainerUnitClick()) {
                    PrefsStore.getInstance(activity).setContainerUnitClick(true);
                    postEvent(new EventData("R_CONTAINER_UNIT_CLICK", data2, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("R_CONTAINER_UNIT_CLICK", data2, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                }
                if (!PrefsStore.getInstance(activity).isContainerClick()) {
                    PrefsStore.getInstance(activity).setContainerClick(true);
                    postEvent(new EventData("R_CONTAINER_CLICK", data2, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("R_CONTAINER_CLICK", data2, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                }

                if ("PRODUCT_LIST".equalsIgnoreCase(unitData.getLandingType())) {
                    listener.openScreen(106, allProductData);
                } else if ("EXPERIENCE".equalsIgnoreCase(unitData.getLandingType())) {
                    final ExperienceFragmentData fragmentData = new ExperienceFragmentData();
                    fragmentData.setRequestData(unitData.getUnitData());
                    fragmentData.setContainerEngagementData(containerEngagementData2);
                    fragmentData.setExperienceType("OTHERS");
                    listener.openScreen(115, fragmentData);
                } else if ("APP_UPDATE".equalsIgnoreCase(unitData.getLandingType())) {
                    AppUtils.openPlayStore(activity);
                } else if ("PRODUCT_DETAIL".equalsIgnoreCase(unitData.getLandingType())) {
                    listener.openScreen(112, allProductData);
                }
                break;
            case R.id.ic_checkbox:
                // The checkbox prefers an existing removal selection: any order ids open the
                // remove dialog. Otherwise recent ids set the count and show the add bar, and with
                // neither the count shows 0 and all bars hide.
                if (AppState.getInstance().getOrderIds() != null && AppState.getInstance().getOrderIds().size() > 0) {
                    removeDialog.show();
                } else if (AppState.getInstance().getRecentIds() != null && AppState.getInstance().getRecentIds().size() > 0) {
                    selectedCount = AppState.getInstance().getRecentIds().size();
                    AppUtils.setTextOrHide(selectedItemsText, selectedCount + " Items selected");
                    updateSelectionBars(true, false, false);
                } else {
                    AppUtils.setTextOrHide(selectedItemsText, 0 + " Items selected");
                    updateSelectionBars(false, false, false);
                }
                break;
            case R.id.ic_checkbox_remove:
                // Reads the order id list without a null check, so AppState must hold a list when
                // this callback fires.
                AppUtils.setTextOrHide(removeSelectedCountText, AppState.getInstance().getOrderIds().size() + " Items selected");
                updateSelectionBars(false, true, false);
                break;
            case R.id.ll_add_or_remove_to_shop:
                // With a pending add selection, the add dialog opens first. Otherwise the product
                // is marked for removal in the adapter, AppState is flagged as needing sync, and
                // the remove bar shows the order id count.
                final ProductBasicData basicData = (ProductBasicData) contextObject;
                if (AppState.getInstance().getRecentIds() != null && AppState.getInstance().getRecentIds().size() > 0) {
                    addDialog.show();
                } else {
                    addDialog.cancel();
                    if (adapter != null) {
                        AppState.getInstance().setPendingSync(true);
                        adapter.selectShopRemove(true, basicData.getProductArticleId());
                    }
                    if (AppState.getInstance().getOrderIds() != null) {
                        AppUtils.setTextOrHide(removeSelectedCountText, AppState.getInstance().getOrderIds().size() + " Items selected");
                    }

                    updateSelectionBars(false, true, false);
                }
                break;
            case R.id.iv_list_of_video:
                // A single video key is played directly through the rv_video branch. Several keys
                // get a key adapter with the first key selected. Either way the thumbnail shows
                // and the player stays invisible until the thumbnail is tapped in onClick.
                final VideoValueData videoValueData= (VideoValueData) contextObject;
                if(videoValueData.getVideoKeyDataList()!=null){
                    if(videoValueData.getVideoKeyDataList().size()==1){
                        onItemAction(R.id.rv_video,videoValueData.getVideoKeyDataList().get(0));
                    }else {
                        videoKeyAdapter = new VideoKeyAdapter(activity, videoValueData.getVideoKeyDataList(), videoValueData.getVideoKeyDataList().get(0), this);
                        videoRecyclerView.setAdapter(videoKeyAdapter);
                    }
                    AppUtils.loadImage2(activity, videoValueData.getThumbnailUrl(), selectedThumbnail);
                    selectedThumbnail.setVisibility(View.VISIBLE);
                    videoWebView.setVisibility(View.INVISIBLE);
                    videoWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {


                        }
                    });
                    final String videoEmbeddedFrame = AppUtils.buildYoutubeEmbed(videoValueData.getVideoKey());
                    // The embed HTML is loaded with an empty base URL as UTF-8 text/html.
                    videoWebView.loadDataWithBaseURL("", videoEmbeddedFrame, "text/html", "UTF-8", "");

                }
                if(videoValueData.getVideoKeyDataList().size()==1){
                    videoRecyclerView.setVisibility(View.GONE);
                }else {
                    videoRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rv_video:
                // Plays the chosen key's video using the same thumbnail-then-player swap, and
                // tells the video list adapter which video is selected.
                final VideoValueData videoValueData1=((VideoKeyData) contextObject).getVideoValueData();
                AppUtils.loadImage2(activity, videoValueData1.getThumbnailUrl(), selectedThumbnail);
                selectedThumbnail.setVisibility(View.VISIBLE);
                videoWebView.setVisibility(View.INVISIBLE);
                videoWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {


                    }
                });
                final String videoEmbeddedFrame = AppUtils.buildYoutubeEmbed(videoValueData1.getVideoKey());
                videoWebView.loadDataWithBaseURL("", videoEmbeddedFrame, "text/html", "UTF-8", "");
                if (videoAdapter != null) {
                    videoAdapter.notifyVideoSelected(videoValueData1);
                }
                break;
            case R.id.iv_share:
                // Builds share data from the template and tapped product. Without storage
                // permission it requests it with code 123 and resumes in
                // onRequestPermissionsResult using pendingShareProduct. With permission it shares
                // at once, using the sharing image or else the product icon. No handler for the
                // share raises ActivityNotFoundException, which shows a not-supported message.
                final ProductBasicData data3 = (ProductBasicData) contextObject;
                pendingShareProduct = data3;
                sharingData = SharingDataBuilder.buildSharingData(sharingTemplate, data3);

                    if (sharingData != null) {
                        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                        } else {

                            try {

                                if (sharingData.getSharingImage() != null) {
                                    AppUtils.shareImageToWhatsapp(activity, sharingData.getSharingText(), sharingData.getSharingImage());
                                } else {
                                    AppUtils.shareImageToWhatsapp(activity, sharingData.getSharingText(), data3.getIcon());
                                }

                            } catch (android.content.ActivityNotFoundException ex) {
                                DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                            }
                        }
                    }


                break;

            default:
                break;
        }
    }

    /**
     * Handles taps on the inline shop buttons, the two dialogs and the video thumbnail. The inline
     * and dialog versions of add and remove share one case each.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_d_add_to_shop:
            case R.id.tv_shop_add:
                // Adding resets the shared browse request's paging, filter and sort, sends the
                // AppState recent ids as the selection, posts the addProducts event and sends
                // request 33. The progress dialog stays up until onSuccessResponse or
                // onFailureResponse.
                addDialog.cancel();
                DialogUtils.showProgressDialog(activity, false);
                browseRequest.setOffset(0);
                browseRequest.setProductIndex(0);
                browseRequest.setEnrichedFilterSearchRequestData(null);
                browseRequest.setSortBy(null);
                ProductAdditionRequest productAdditionRequest = new ProductAdditionRequest();
                productAdditionRequest.setMerchandisedProductBrowseRequest(browseRequest);
                productAdditionRequest.setIsProductsSelection(true);
                final HashMap<String, Object> data5 = new HashMap<String, Object>();

                if (AppState.getInstance().getRecentIds() != null) {
                    productAdditionRequest.setSelectedProductIds(AppState.getInstance().getRecentIds());
                    data5.put("PRODUCT_IDS", AppState.getInstance().getRecentIds());
                }
                data5.put("ProductAdditionRequest", productAdditionRequest);
                data5.put("SOURCE", "ADD_PRODUCTS_EXPERIENCE_PAGE");
                data5.put("Type", "PRODUCTS");
                if (!PrefsStore.getInstance(activity).isAddProducts()) {
                    PrefsStore.getInstance(activity).setAddProducts(true);
                    postEvent(new EventData("addProducts", data5, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("addProducts", data5, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                }
                RequestObject requestObjectProdAdd = new RequestObject(33, productAdditionRequest, getLifecycleActivity(), "addProducts");
                TransportManager.getInstance().passData(requestObjectProdAdd);
                break;
            case R.id.tv_d_remove_from_shop:
            case R.id.tv_shop_remove:
                // Removal mirrors adding, but the order ids are attached only when non-empty, and
                // request 34 is sent.
                removeDialog.cancel();
                DialogUtils.showProgressDialog(activity, false);
                browseRequest.setOffset(0);
                browseRequest.setProductIndex(0);
                browseRequest.setEnrichedFilterSearchRequestData(null);
                browseRequest.setSortBy(null);
                ProductRemovalRequest productRemovalRequest = new ProductRemovalRequest();
                productRemovalRequest.setMerchandisedProductBrowseRequest(browseRequest);
                productRemovalRequest.setIsProductsSelection(true);
                final HashMap<String, Object> data4 = new HashMap<String, Object>();
                if (AppState.getInstance().getOrderIds() != null && AppState.getInstance().getOrderIds().size() > 0) {
                    productRemovalRequest.setSelectedProductIds(AppState.getInstance().getOrderIds());
                    data4.put("PRODUCT_IDS", AppState.getInstance().getOrderIds());
                }
                data4.put("ProductRemovalRequest", productRemovalRequest);
                data4.put("SOURCE", "ADD_PRODUCTS_EXPERIENCE_PAGE");
                data4.put("Type", "PRODUCTS");
                if (!PrefsStore.getInstance(activity).isRemoveTabProducts()) {
                    PrefsStore.getInstance(activity).setRemoveTabProducts(true);
                    postEvent(new EventData("RemoveProducts", data4, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("RemoveProducts", data4, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                }

                RequestObject requestObjectProdRem = new RequestObject(34, productRemovalRequest, getLifecycleActivity(), "removeTabProducts");
                TransportManager.getInstance().passData(requestObjectProdRem);
                break;
            case R.id.tv_go_to_Shop:
                listener.notifyEvent(11, null);
                break;
            case R.id.fl_selected_thumnail:
            // Tapping either thumbnail view hides it and reveals the player already loaded behind
            // it.
            case R.id.iv_seleted_thumbnail:
                selectedThumbnail.setVisibility(View.GONE);
                videoWebView.setVisibility(View.VISIBLE);
                break;
            case R.id.d_iv_remove_add_products:
                addDialog.cancel();
                break;
            // Clearing asks the adapter to drop its selection, closes the dialog and hides all
            // three bars; the remove clear-all below does the same for removals.
            case R.id.tv_d_add_clear_all:
                if (adapter != null) {
                    adapter.clearShopSelection();
                }
                addDialog.cancel();
                updateSelectionBars(false, false, false);
                break;
            case R.id.d_iv_remove_remove_products:
                removeDialog.cancel();
                break;
            case R.id.top:
                recyclerView.scrollToPosition(0);
                break;
            case R.id.tv_d_remove_clear_all:
                if (adapter != null) {
                    adapter.clearShopRemoval();
                }
                removeDialog.cancel();
                updateSelectionBars(false, false, false);
                break;

            default:
                break;
        }
    }

    private void dismissVideoDialog(View v) {
        videoDialog.cancel();

    }

    /**
     * A page with containers is appended to containerList and the whole list is given to the
     * adapter. An empty or missing page shows the no-more-products message. Both paths clear
     * loading and hide the load-more bar, so scrolling can request again. Example: 10 held plus 6
     * new gives the adapter 16.
     */
    private void appendContainers(ExperienceDisplayData data) {
        if (data != null && data.getContainerAppVOs() != null && data.getContainerAppVOs().size() > 0) {
            if (containerList != null) {
                containerList.addAll(data.getContainerAppVOs());
            }
            if (adapter != null) {
                adapter.setContainers(containerList, offset);
            }
        } else {
            DialogUtils.showMessage(getLifecycleActivity(), getString(R.string.nomoreproductavailable));
        }
        loading = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Handles responses by request type. Type 27 builds the first page and onboarding video, 28
     * appends a page, and 33 and 34 finish add and remove. Types 27, 33 and 34 act only on code
     * 200.
     */
    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        switch (requestObject.getReqType()) {
            case 27:
                if (result.getCode() == 200) {
                    addProductExperienceData = (AddProductExperienceDisplayData) result.getData();
                    experienceDisplayData = addProductExperienceData.getExperienceDisplayData();
                    offset = experienceDisplayData != null ? experienceDisplayData.getNextOffset() : offset;
                    if(experienceDisplayData!=null){
                        recyclerView.setVisibility(View.VISIBLE);
                        if (experienceDisplayData.getSharingTemplateData() != null) {
                            sharingTemplate = experienceDisplayData.getSharingTemplateData();
                        }
                        if (addProductExperienceData.getAddProductExperienceTipText() != null) {
                            headerLayout.setVisibility(View.VISIBLE);
                            AppUtils.setTextOrHide(headerText, addProductExperienceData.getAddProductExperienceTipText());
                        } else {
                            headerLayout.setVisibility(View.GONE);
                        }
                        // The grid is drawn before containerList is pointed at the response list,
                        // so later pages append to that same list.
                        setExperienceData(experienceDisplayData);
                        if (experienceDisplayData.getContainerAppVOs() != null && experienceDisplayData.getContainerAppVOs().size() > 0) {
                            containerList = experienceDisplayData.getContainerAppVOs();
                        }

                        // During onboarding each video card's map is parsed with Gson: keys into
                        // VideoKeyData, values into VideoValueData. All entries of one card share
                        // one growing key list, and each card's first value goes into masterlist.
                        // Only the first card sets up the key picker. Example: card A with two
                        // entries and card B with one give masterlist [A1, B1] and a picker over
                        // A's two keys.
                        if(fragmentData.getIsOnBoardingFlow()) {
                            if (addProductExperienceData.getVideoData() != null) {

                                List<VideoValueData> masterlist=new ArrayList<>();


                                final VideoData videoData = addProductExperienceData.getVideoData();
                                if (videoData.getVideoCardDatas() != null) {
                                    boolean videoKeyDataListinitialised = false;

                                    for (final VideoCardData videoCardData : videoData.getVideoCardDatas()) {
                                        final List<VideoKeyData> videoKeyDataList = new ArrayList<VideoKeyData>();
                                        boolean videoSetinitialised = false;
                                        if (videoCardData.getVideoMap() != null) {
                                            for (Map.Entry<String, String> stringStringEntry : videoCardData.getVideoMap().entrySet()) {
                                                final String videoKey = stringStringEntry.getKey();
                                                final String videoValue = stringStringEntry.getValue();

                                                final Gson serializer = new Gson();
                                                final VideoValueData valueData = serializer.fromJson(videoValue, VideoValueData.class);

                                                final VideoKeyData keyData = serializer.fromJson(videoKey, VideoKeyData.class);
                                                keyData.setVideoValueData(valueData);
                                                videoKeyDataList.add(keyData);
                                                valueData.setVideoKeyDataList(videoKeyDataList);
                                                if(!videoSetinitialised) {
                                                    masterlist.add(valueData);
                                                    videoSetinitialised=true;
                                                }
                                            }
                                        }
                                        if(!videoKeyDataListinitialised){
                                           if(videoKeyDataList.size()==1){
                                            // A card with a single key plays it at once instead of
                                            // showing a picker.
                                            onItemAction(R.id.rv_video,videoKeyDataList.get(0));
                                            }
                                            else if(videoKeyAdapter==null && !videoKeyDataList.isEmpty()) {
                                               videoKeyAdapter = new VideoKeyAdapter(activity, videoKeyDataList, videoKeyDataList.get(0), this);
                                           }
                                           videoKeyDataListinitialised=true;
                                        }

                                    }

                                    if (masterlist.size()>0) {
                                        if (videoAdapter == null) {
                                            videoAdapter = new VideoListAdapter(activity, masterlist, masterlist.get(0), 0);
                                        }
                                        videoAdapter.setListener(this);
                                    }



                                    // Any exception from showing the sheet is ignored, so the rest
                                    // of the response handling still runs.
                                    try {
                                        videoDialog.show();
                                    } catch (Exception e) {
                                    }

                                }else{
                                    videoWebView.setVisibility(View.INVISIBLE);
                                }


                            }else{
                                videoWebView.setVisibility(View.INVISIBLE);
                            }

                            if(videoKeyAdapter!=null) {
                                videoRecyclerView.setAdapter(videoKeyAdapter);
                            }
                        }
                        }
                    }
                break;
            case 28:
                // No status check here. Missing data becomes null, which appendContainers treats
                // as the end of the list, and the work is posted through runOnUiThread so the
                // views change on the main thread.
                ExperienceDisplayData data = result.getData() != null ? ((AddProductExperienceDisplayData) result.getData()).getExperienceDisplayData() : null;
                offset = data != null ? data.getNextOffset() : offset;
                loadExperienceOnUiThread(data);
                break;
            case 33:
                // After adding, AppState is reset and marked synced, the server's button text is
                // shown in the added bar, and the adapter marks the selected items as added. The
                // bars are first hidden and then only the added bar is shown.
                DialogUtils.dismissProgressDialog();
                if (result.getCode() == 200) {
                    loading = false;
                    DialogUtils.dismissProgressDialog();
                    final MerchandisedProductSearchResultWrapper searchResultWrapper = (MerchandisedProductSearchResultWrapper) result.getData();
                    AppState.getInstance().reset();
                    AppState.getInstance().setCartSynced(true);
                    updateSelectionBars(false, false, false);
                    AppState.getInstance().setCartSynced(true);
                    addedButtonText = searchResultWrapper.getAddedButtonText();
                    AppUtils.setTextOrHide(addedMessageText, searchResultWrapper.getAddedButtonText());
                    updateSelectionBars(false, false, true);
                    if (adapter != null) {
                        adapter.markShopItemsAdded();
                    }
                }
                break;
            case 34:
                // Removal ends like adding, but the adapter is reset instead of marking items
                // added.
                DialogUtils.dismissProgressDialog();
                if (result.getCode() == 200) {
                    loading = false;
                    DialogUtils.dismissProgressDialog();
                    final MerchandisedProductSearchResultWrapper searchResultWrapper = (MerchandisedProductSearchResultWrapper) result.getData();
                    AppState.getInstance().reset();
                    AppState.getInstance().setCartSynced(true);
                    addedButtonText = searchResultWrapper.getAddedButtonText();
                    AppUtils.setTextOrHide(addedMessageText, searchResultWrapper.getAddedButtonText());
                    updateSelectionBars(false, false, true);
                    if (adapter != null) {
                        adapter.resetShopAdapter();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wraps appendContainers in runOnUiThread so a page response updates the views on the main
     * thread.
     */
    public final void loadExperienceOnUiThread(final ExperienceDisplayData experienceDisplayData) {
        activity.runOnUiThread(() -> {
            appendContainers(experienceDisplayData);
        });
    }

    /**
     * Stores the three flags for onResume, then shows or hides each bar. The add bar prints
     * selectedCount, the remove bar prints the AppState viewed id count when that list exists, and
     * the added bar reuses the last server text when one is held.
     */
    public final void updateSelectionBars(boolean addViewVisibility, boolean removeViewVisibility, boolean addedViewVisibility) {
        addSelectionVisible = addViewVisibility;
        removeSelectionVisible = removeViewVisibility;
        addedSelectionVisible = addedViewVisibility;
        if (addViewVisibility) {
            AppUtils.setTextOrHide(selectedItemsText, selectedCount + " Items selected");
            addToShopLayout.setVisibility(View.VISIBLE);
        } else {
            addToShopLayout.setVisibility(View.GONE);
        }
        if (removeViewVisibility) {
            removeFromShopLayout.setVisibility(View.VISIBLE);
            if (AppState.getInstance().getViewedIds() != null) {
                AppUtils.setTextOrHide(removeSelectedCountText, AppState.getInstance().getViewedIds().size() + " Items selected");
            }
        } else {
            removeFromShopLayout.setVisibility(View.GONE);
        }
        if (addedViewVisibility) {
            if (addedButtonText != null) {
                AppUtils.setTextOrHide(addedMessageText, addedButtonText);
            }
            addedToShopLayout.setVisibility(View.VISIBLE);
        } else {
            addedToShopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Finishes the time total and posts one engagement event with the experience id and name. When
     * only the first pause was counted, the total is taken from startTime, so paused gaps are
     * included. Otherwise the interval since the last resume, or since creation, is added. Any
     * exception is swallowed so teardown continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            final HashMap<String, Object> data = new HashMap<String, Object>();
            Long timeStamp = System.currentTimeMillis();
            if(timeTrackingPaused){
                timeSpent = (timeStamp - startTime);
            }else {
                if (timeSpent != null) {
                    // Example: timeSpent 15000, last resume at 20000, destroyed at 26000 gives
                    // 21000.
                    Long timeSpentondescription = (timeStamp - (resumeTime != null ? resumeTime : startTime));
                    timeSpent = timeSpent + timeSpentondescription;
                } else {
                    timeSpent = (timeStamp - startTime);
                }
            }
            data.put("time_spent", timeSpent);
            if (experienceDisplayData != null) {
                if (experienceDisplayData.getExperienceId() != null) {
                    data.put("container_click_landing_experience_id", experienceDisplayData.getExperienceId());
                }
                if (experienceDisplayData.getExperienceName() != null) {
                    data.put("container_click_landing_experience_name", experienceDisplayData.getExperienceName());
                }

            }
            if (!PrefsStore.getInstance(activity).isContainerEngagement()) {
                PrefsStore.getInstance(activity).setContainerEngagement(true);
                postEvent(new EventData("R_container_engagement", data, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("R_container_engagement", data, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Closes any progress dialog and hands the error to showErrorMessage. contextObject must be an
     * ErrorData.
     */
    @Override
    public void onFailureResponse(RequestObject requestObject, Object contextObject) {
        DialogUtils.dismissProgressDialog();
        ErrorData errorData = (ErrorData) contextObject;
        showErrorMessage(errorData);
    }

    @Override
    public void passData(int key, Object contextObject) {
        // For key 5007, true dismisses and clears the inherited snackbar. False repeats the
        // onResume load path: request 27 when no data is held, else a redraw, except that the
        // onboarding flag is not set on the request here.
        if (key == 5007) {
            if ((boolean) contextObject) {
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                    snackbar = null;
                }

            } else {
                if (experienceDisplayData == null) {
                    final ExperienceRequestData dataAll = new ExperienceRequestData();
                    browseRequest.setOffset(0);
                    dataAll.setMerchandisedProductBrowseRequest(browseRequest);
                    DialogUtils.showProgressDialog(activity, false);
                    RequestObject requestObject = new RequestObject(27, dataAll, activity, "getAddProductExperienceData");
                    TransportManager.getInstance().passData(requestObject);
                } else {
                    showExperienceData(experienceDisplayData);
                }
            }
        }
    }

    /**
     * Only request code 123 from the share flow is handled. A grant rebuilds the share from the
     * kept product and shares it, then closes any rationale snackbar. A denial shows the rationale
     * when the platform allows one, and otherwise a toast pointing to settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 123) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try {
                        SharingData data = SharingDataBuilder.buildSharingData(sharingTemplate, pendingShareProduct);

                        if (data != null) {
                            if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                            } else {
                                try {
                                    if (data.getSharingImage() != null) {
                                        AppUtils.shareImageToWhatsapp(activity, data.getSharingText(), data.getSharingImage());
                                    } else {
                                        AppUtils.shareImageToWhatsapp(activity, data.getSharingText(), pendingShareProduct.getIcon());
                                    }
                                } catch (android.content.ActivityNotFoundException ex) {
                                    DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                                }
                            }
                        }
                    } catch (android.content.ActivityNotFoundException ex) {
                        DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                    }
                    if (permissionSnackbar != null && permissionSnackbar.isShown()) {
                        permissionSnackbar.dismiss();
                        permissionSnackbar = null;
                    }
                } else {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionRationale();
                    } else {
                        Toast.makeText(activity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Snackbar action that asks for storage permission again with code 123, so the answer returns
     * to onRequestPermissionsResult.
     */
    private void requestStoragePermission(View v) {

        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);

    }

    /**
     * Shows an indefinite snackbar explaining the permission, with an OK action that re-requests
     * it; nothing is shown once the fragment has no view.
     */
    public final void showPermissionRationale() {

        if (getView() != null) {
            permissionSnackbar = Snackbar.make(getView(), getString(R.string.permission_rationale_for_sharing), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction("OK", this::requestStoragePermission);
            permissionSnackbar.show();
        }
    }

    public static ProgressBar getProgressBar(AddProductsInZalroRelFragment addProductsInZalroRelFragment) {
        return addProductsInZalroRelFragment.progressBar;
    }

    /**
     * Posts the share-click event with the share text, share code and fixed medium, source and
     * type tags. The id becomes the event's item id when given; the share landing passes null.
     */
    public final void sendShareEvent(SharingData data, Long id) {
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("MEDIUM","WHATSAPP");
        map.put("SHARING_TEXT",data.getSharingText());
        map.put("SHARING_CODE",data.getSharingCode());
        map.put("SOURCE",  "ADD_PRODUCTS_EXPERIENCE_PAGE");
        map.put("Type", "buyerSharingData");

        if (!PrefsStore.getInstance(activity).isShareClick()) {
            PrefsStore.getInstance(activity).setShareClick(true);
            if (id != null) {
                postEvent(new EventData("R_SHARE_CLICK", map, id, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("R_SHARE_CLICK", map, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
            }
        } else {
            if (id != null) {
                postEvent(new EventData("R_SHARE_CLICK", map, id, false, PrefsStore.getInstance(activity).getFirstVisitTime()));

            } else {
                postEvent(new EventData("R_SHARE_CLICK", map, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
            }
        }
    }
}
