/*
 * Shows one product listing as a paged two-column grid with a horizontal tab strip above it, and
 * lets the user pick single products or whole tabs to add to or remove from a shop. The host must
 * call setListingData before the view is built, because onCreateView returns no view without it.
 * onResume calls refreshProducts, which either redraws the cached searchResult or sends a request
 * of type 19 through TransportManager. Every response comes back to onSuccessResponse, keyed by
 * request type; each branch updates the wrapper, result, counters and AppState lists, then draws
 * the grid through showProducts after a 100 ms delay. Selection state lives partly in this
 * fragment's fields and partly in the AppState singleton, and updateSelectionBars turns it into
 * the visibility of the add, remove and added bars. Scrolling near the end calls loadNextPage,
 * whose type 20 response adds the next page, and scrolls, taps, shares, adds and removes all post
 * analytics events flagged as first-time from PrefsStore.
 */
package app.checkout;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.logging.DebugLog;

import app.ui.AppUtils;
import app.ui.DividerItemDecoration;
import app.ui.SharingDataBuilder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.zalrorel.R;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.ContainerEngagementData;
import com.zalrorel.model.DynamicRequestData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.MerchandisedProductBrowseRequest;
import com.zalrorel.model.MerchandisedProductSearchResult;
import com.zalrorel.model.MerchandisedProductSearchResultWrapper;
import com.zalrorel.model.ProductAdditionRequest;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.ProductRemovalRequest;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.SharingTemplateData;
import com.zalrorel.model.TabData;
import com.zalrorel.model.TabFilterData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.InventoryProductAdapter;
import app.adapter.MerchandisingTabAdapter;

import app.session.AppState;
import app.session.PrefsStore;

import app.dialog.DialogUtils;

import app.listener.ItemActionListener;

/**
 * Gets network results as an EventListener (onSuccessResponse and onFailureResponse), row and tab
 * callbacks from its two adapters as an ItemActionListener (onItemAction), and taps on its own
 * bars and dialog buttons through onClick; all three paths share the fields below.
 */
public class ProductListingFragment2 extends BaseFragment implements EventListener, ItemActionListener, View.OnClickListener {
    public View rootView;


    public LinearLayout upperLayout, bottomLayout,
            topLayout;





    /*Common*/
    public ProgressBar progressBar;

    /*Show Inventory Button text */
    public TextView selectedCountText;
    public TextView removeSelectedCountText;
    public TextView addedMessage;
    public TextView removeFromShopButton;
    public TextView goToShopButton;
    public TextView addToShopButton;

    /*Show Inventory Button Layout*/
    public LinearLayout removeFromShopLayout, addedToShopLayout, addToShopLayout;
    /**
     * These three flags record the last arguments given to updateSelectionBars, so onResume can
     * show the same bars again after the view is rebuilt.
     */
    public boolean addBarVisible;
    public boolean removeBarVisible;
    public boolean addedBarVisible;
    public TextView addDialogAddToShopButton;
    public TextView addDialogClearAllButton;
    public Dialog addProductsDialog;
    public ImageView addDialogCloseButton;
    public TextView removeDialogRemoveButton;
    public TextView removeDialogClearAllButton;
    public Dialog removeProductsDialog;
    public ImageView removeDialogCloseButton;
    public TextView continueShoppingButton;
    public Snackbar permissionSnackbar;

    /*Tips Layout*/
    public TextView tipHeaderText;
    public LinearLayout tipLayout;
    /**
     * Running count of selected items while a whole tab is selected; responses add or subtract a
     * tab count from it, and each checkbox toggle in tab mode moves it by one.
     */
    public int selectedCount;
    /**
     * Count used when no tab is selected; set from the size of AppState's favorite ids and shown
     * when selectedCount is zero.
     */
    public int selectedAddCount;
    /**
     * Set when the selected tab's request data is in AppState's filters list; a type 20 response
     * then selects the new page's products for the shop as well.
     */
    public boolean addTabSelected;
    /**
     * Set when the selected tab is in AppState's banners list; a type 20 response then puts the
     * adapter into remove mode for the new page.
     */
    public boolean removeTabSelected;
    /**
     * Kept after an add or remove response, so updateSelectionBars can show the same message again
     * whenever the added bar is shown.
     */
    public String addedButtonText;

    /* Common objects UI*/
    public AllProductData listingData;
    /**
     * A single request object reused by every fetch, add and remove; each caller overwrites
     * offset, productIndex, tab request data, filter data and sort before sending, so whatever was
     * set last travels with the next request.
     */
    public MerchandisedProductBrowseRequest browseRequest = new MerchandisedProductBrowseRequest();
    public MerchandisingTabAdapter tabAdapter;
    /**
     * Setting this to null before a fetch makes the next showProducts build a new adapter rather
     * than update the old one.
     */
    public InventoryProductAdapter productAdapter;
    public List<TabData> tabs;
    public MerchandisedProductSearchResultWrapper searchResultWrapper;
    /**
     * When this is non-null, refreshProducts redraws from it without a network call; add and
     * remove responses replace it with the fresh result.
     */
    public MerchandisedProductSearchResult searchResult;
    public SharingTemplateData sharingTemplate;
    /**
     * Products drawn so far, across pages; loadNextPage uses its size as the next offset, and
     * showProducts either appends to it or replaces it, depending on the listing type.
     */
    public ArrayList<ProductBasicData> products;

    /*Common UIs*/
    public RecyclerView productList;
    public RecyclerView tabList;
    public LinearLayout noProductLayout;
    public ShimmerFrameLayout shimmerView;
    /**
     * Scroll position saved in onPause; refreshProducts restores it when it redraws from a cached
     * result.
     */
    public Parcelable layoutState;
    /**
     * Assigned in onCreateView from the RecyclerView's layout manager; onScrolled, onPause and
     * refreshProducts read it from here.
     */
    public GridLayoutManager gridLayoutManager;
    public TextView topButton;
    public TextView noProductText;
    public boolean noProductsShown;
    /**
     * True while a next-page request is in flight; onScrolled checks it so that only one next-page
     * request is sent at a time.
     */
    public boolean loading = false;
    /**
     * Set when onScrolled starts a next-page load and cleared by the type 20 response; while it is
     * true, reaching the last item does not show the no-product text.
     */
    public boolean scrollLoading;
    public boolean isSearchMode;
    /**
     * Set by the type 1999 response so the next showProducts called with isTabSelected=true runs
     * the remove-tab branch; showProducts clears it.
     */
    public boolean restoreRemoveSelection;
    public TabData selectedTab;
    /**
     * True while a whole tab is selected; checkbox taps then adjust selectedCount by one, and add
     * and remove send tab-level requests instead of product id lists.
     */
    public boolean tabSelectionMode;
    public Activity activity;
    /**
     * Set when a tab checkbox is tapped; the next showProducts called with isTabSelected=true runs
     * the add-tab branch and then clears it.
     */
    public boolean pendingTabSelection;
    /**
     * Product last used for sharing; onRequestPermissionsResult reads it to finish a share once
     * storage permission is granted.
     */
    public ProductBasicData selectedProduct;
    public LinearLayoutManager tabLayoutManager;


    /**
     * Returns a fragment with no listing data; setListingData must be called before the view is
     * created.
     */
    public static ProductListingFragment2 newInstance() {
        return new ProductListingFragment2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must be inflated before bindViews, which looks up every view from rootView.
        rootView = inflater.inflate(R.layout.fragment_zalrorel_inventory, container, false);
        // Stored before bindViews because the dialogs and the grid layout manager built there take
        // this activity.
        activity = getLifecycleActivity();
        bindViews();

        // Hands this fragment to the host listener under code 20002; onResume sends the same
        // dispatch again.
        listener.dispatch(20002, this);


        // Without listing data no scroll listener is added and no view is returned, so
        // setListingData must come first.
        if (listingData != null) {
            // bindViews installs its layout manager only on the RecyclerView, so the field is read
            // back from there.
            gridLayoutManager = (GridLayoutManager) productList.getLayoutManager();
            productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Runs only once the list comes to rest, so one analytics event is sent per
                    // scroll gesture instead of one per frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Scrolling has stopped
                        ArrayList<Object> scrollIds = new ArrayList<>();
                        // Both positions start at 0, so without a layout manager the loop below
                        // reads only the item at position 0.
                        int firstVisibleItemPosition = 0, lastVisibleItemPosition = 0;
                        ProductBasicData displayedProductData = null;

                        // Get first and last visible item positions
                        GridLayoutManager layoutManager = (GridLayoutManager) productList.getLayoutManager();
                        if (layoutManager != null) {
                            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        }

                        if (layoutManager != null) {
                            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        }

                        if (productAdapter != null) {
                            // findFirstVisibleItemPosition returns -1 when nothing is shown, hence
                            // the clamp to 0. Example: if items 4 to 7 are visible, ids 4, 5, 6
                            // and 7 are collected and displayedProductData ends as item 7, the
                            // last one visible.
                            for (int i = Math.max(firstVisibleItemPosition, 0); i <= lastVisibleItemPosition; i++) {
                                scrollIds.add(productAdapter.getProductId(i));
                                displayedProductData = productAdapter.getProduct(i);
                            }

                            // The event payload holds the visible ids plus the details of the last
                            // visible product; each product field is added only when non-null.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PRODUCT_SCROLL_IDS", scrollIds);
                            map.put("SOURCE", "LISTING_SCREEN");
                            map.put("sourceType", "99_product_list");
                            if (listingData != null && listingData.getContainerEngagementData() != null) {
                                ContainerEngagementData containerEngagementData = listingData.getContainerEngagementData();
                                if (containerEngagementData.getLandingContainerId() != null) {
                                    map.put("containerId", containerEngagementData.getLandingContainerId());
                                }
                            }
                            if (displayedProductData != null) {
                                if (displayedProductData.getProductText() != null) {
                                    map.put("product_title", displayedProductData.getProductText());
                                }

                                if (displayedProductData.getBuyerPrice() != null) {
                                    map.put("price ", displayedProductData.getBuyerPrice());
                                }

                                if (displayedProductData.getIcon() != null) {
                                    map.put("ICON_URL", displayedProductData.getIcon());
                                }

                                if (displayedProductData.getMrp() != null) {
                                    map.put("mrp", displayedProductData.getMrp());
                                }

                                if (displayedProductData.getOtherImages() != null && displayedProductData.getOtherImages().size() > 0) {
                                    map.put("product_other_images", displayedProductData.getOtherImages());
                                }

                                if (displayedProductData.getArticleNumber() != null) {
                                    map.put("articleNumber", displayedProductData.getArticleNumber());
                                }
                                if (displayedProductData.getProductCategory() != null) {
                                    map.put("productCategory", displayedProductData.getProductCategory());
                                }

                                if (displayedProductData.getProductColor() != null) {
                                    map.put("productColor", displayedProductData.getProductColor());
                                }

                                if (displayedProductData.getProductSubCategory() != null) {
                                    map.put("productSubCategory", displayedProductData.getProductSubCategory());
                                }

                                if (displayedProductData.getProductSubCategoryType() != null) {
                                    map.put("productSubCategoryType", displayedProductData.getProductSubCategoryType());
                                }
                            }

                            // The first scroll event ever sent sets the PrefsStore flag and passes
                            // true; every later event passes false.
                            if (!PrefsStore.getInstance(activity).isProductScroll()) {
                                PrefsStore.getInstance(activity).setProductScroll(true);
                                if (displayedProductData != null) {
                                    postEvent(new EventData("R_PRODUCT_SCROLL", map, displayedProductData.getProductArticleId(), true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                                } else {
                                    postEvent(new EventData("R_PRODUCT_SCROLL", map, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                                }
                            } else {

                                if (displayedProductData != null) {
                                    postEvent(new EventData("R_PRODUCT_SCROLL", map, displayedProductData.getProductArticleId(), false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                                } else {
                                    postEvent(new EventData("R_PRODUCT_SCROLL", map, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Hides the top button whichever branch runs; near the top of the list it also
                    // hides and clears the no-product text.
                    if (gridLayoutManager.findLastCompletelyVisibleItemPosition() <= 3) {
                        topButton.setVisibility(View.GONE);
                        noProductText.setVisibility(View.GONE);
                        noProductsShown = false;
                    } else {
                        topButton.setVisibility(View.GONE);
                    }

                    // Paging is checked only while scrolling down; any other scroll just stops the
                    // shimmer and hides the progress bar unless a load is running.
                    if (dy > 0) {
                        //check for scroll down
                        int visibleItemCount = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                        // Index of the last item, not the count. Example: 20 items give 19; if
                        // item 15 is the last one fully visible, 19 <= 15 + 4 holds and the next
                        // page is requested.
                        int totalItemCount = gridLayoutManager.getItemCount() - 1;
                        if ((totalItemCount <= (visibleItemCount + 4)) && !loading) {
                            noProductText.setVisibility(View.GONE);
                            noProductsShown = false;
                            scrollLoading = true;
                            loadNextPage();
                        } else if (totalItemCount == visibleItemCount) {
                            if (!scrollLoading) {
                                noProductText.setVisibility(View.VISIBLE);
                                noProductsShown = true;
                            }
                        }
                    } else {
                        shimmerView.stopShimmer();
                        if (!loading) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            });

        } else {
            return null;
        }

        return rootView;
    }

    /**
     * Drops the accumulated product list so that showProducts starts a fresh list.
     */
    public void refreshProducts() {
        products = null;
        // After the view is rebuilt the new RecyclerView has no adapter, so any existing adapter
        // is attached again.
        if (productAdapter != null) {
            productList.setAdapter(productAdapter);
        }

        // No cached result: starts again from offset 0, copies the listing's dynamic request data
        // (when present) and its notification data into the shared request, and shows the shimmer
        // while the page loads.
        if (searchResult == null) {
            browseRequest.setOffset(0);
            if (listingData != null) {
                if (listingData.getDynamicRequestData() != null) {
                    DynamicRequestData dynamicRequestData = listingData.getDynamicRequestData();
                    if (dynamicRequestData.getRequestData() != null)
                        browseRequest.setRequestData(dynamicRequestData.getRequestData());
                }
                browseRequest.setNotificationData(listingData.getNotificationData());
            }
            // Cleared so the type 19 response builds a new adapter instead of adding to the old
            // list.
            productAdapter = null;

            shimmerView.startShimmer();
            progressBar.setVisibility(View.VISIBLE);

            DebugLog.log("Normal api call");


            // Answered in onSuccessResponse under case 19, which also rebuilds the tab strip.
            RequestObject requestObject = new RequestObject(19, browseRequest, getLifecycleActivity(), "getMerchandisedProductSearchResults");
            TransportManager.getInstance().passData(requestObject);

        } else {



            // Cached result: rebuilds the tabs and the grid from the stored result, restores the
            // saved scroll position and, if a next-page load was in flight when the screen was
            // left, requests that page again.
            setupTabs(tabs);
            showProducts((ArrayList<ProductBasicData>) searchResult.getProductBasicDataList(), false);
            productList.setAdapter(productAdapter);
            if (productAdapter != null) {
                if (layoutState != null) {
                    gridLayoutManager.onRestoreInstanceState(layoutState);
                }
                if (loading) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadNextPage();
                }
            }
        }
    }

    /**
     * Needs rootView and activity to be set first; looks up all views, wires click handlers to
     * this fragment, installs both layout managers and builds the two confirmation dialogs once
     * per view.
     */
    public final void bindViews() {

        tipLayout = rootView.findViewById(R.id.ll_tip_layout);
        tipHeaderText = rootView.findViewById(R.id.tv_header_text);


        removeFromShopLayout = rootView.findViewById(R.id.ll_remove_from_shop);

        removeSelectedCountText = rootView.findViewById(R.id.tv_items_selected_for_remove);
        removeFromShopButton = rootView.findViewById(R.id.tv_shop_remove);
        removeFromShopButton.setOnClickListener(this);

        addedToShopLayout = rootView.findViewById(R.id.ll_added_to_your_shop);
        addedMessage = rootView.findViewById(R.id.tv_added_message);
        goToShopButton = rootView.findViewById(R.id.tv_go_to_Shop);
        goToShopButton.setOnClickListener(this);


        addToShopLayout = rootView.findViewById(R.id.ll_add_to_your_shop);

        addToShopButton = rootView.findViewById(R.id.tv_shop_add);
        addToShopButton.setOnClickListener(this);

        selectedCountText = rootView.findViewById(R.id.items_selected);

        productList = rootView.findViewById(R.id.warehouseprdct);
        noProductLayout = rootView.findViewById(R.id.no_productlayout);
        topLayout = rootView.findViewById(R.id.ll_top_layout);


        // The list size does not change the RecyclerView's own size, so the layout can skip
        // remeasuring when items change.
        productList.setHasFixedSize(true);

        tabList = rootView.findViewById(R.id.subcategorytype);
        tabLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tabList.setHasFixedSize(true);
        tabList.setLayoutManager(tabLayoutManager);

        shimmerView = rootView.findViewById(R.id.shimmer_view_container);

        // This local layout manager hides the field of the same name; onCreateView reads it back
        // from the RecyclerView into the field.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        productList.setLayoutManager(gridLayoutManager);

        continueShoppingButton = rootView.findViewById(R.id.txt_continue_shoping);
        // Continue-shopping acts like the system back button of the host activity.
        continueShoppingButton.setOnClickListener(v -> onBackClicked(v));

        upperLayout = rootView.findViewById(R.id.upper);
        bottomLayout = rootView.findViewById(R.id.bottomlayout);


        progressBar = rootView.findViewById(R.id.progressBar);
        topButton = rootView.findViewById(R.id.top);
        topButton.setOnClickListener(this);
        noProductText = rootView.findViewById(R.id.txt_info_no_product);

        // Add-confirmation dialog: its clear-all, add and close buttons all go to onClick; it is
        // cancelable, so back or an outside tap closes it.
        addProductsDialog = new Dialog(activity, R.style.Button_Dialog_new);
        addProductsDialog.setCancelable(true);
        View addLayout = getLayoutInflater().inflate(R.layout.dialog_switch_popup_add_products, null);

        addProductsDialog.setContentView(addLayout);
        addDialogClearAllButton = addLayout.findViewById(R.id.tv_d_add_clear_all);
        addDialogClearAllButton.setOnClickListener(this);
        addDialogAddToShopButton = addLayout.findViewById(R.id.tv_d_add_to_shop);
        addDialogAddToShopButton.setOnClickListener(this);


        addDialogCloseButton = addLayout.findViewById(R.id.d_iv_remove_add_products);
        addDialogCloseButton.setOnClickListener(this);


        // Remove-confirmation dialog, built the same way; its clear-all, remove and close buttons
        // are handled in onClick.
        removeProductsDialog = new Dialog(activity, R.style.Button_Dialog_new);
        removeProductsDialog.setCancelable(true);
        View removeLayout = getLayoutInflater().inflate(R.layout.dialog_switch_popup_remove_products, null);

        removeProductsDialog.setContentView(removeLayout);
        removeDialogCloseButton = removeLayout.findViewById(R.id.d_iv_remove_remove_products);
        removeDialogCloseButton.setOnClickListener(this);
        removeDialogClearAllButton = removeLayout.findViewById(R.id.tv_d_remove_clear_all);
        removeDialogClearAllButton.setOnClickListener(this);

        removeDialogRemoveButton = removeLayout.findViewById(R.id.tv_d_remove_from_shop);
        removeDialogRemoveButton.setOnClickListener(this);
    }

    private void onBackClicked(View v) {
        activity.onBackPressed();
    }


    /**
     * Stores the three flags for onResume, then shows or hides the add, remove and added bars;
     * when the add or remove bar is shown, it first recomputes the count text those bars display.
     */
    public final void updateSelectionBars(boolean showAddBar, boolean showRemoveBar, boolean showAddedBar) {
        addBarVisible = showAddBar;
        removeBarVisible = showRemoveBar;
        addedBarVisible = showAddedBar;
        if (showAddBar) {


            // In tab mode, AppState's promo-shown flag takes one off selectedCount and is then
            // cleared. Example: count 5 with the flag set shows "4 Items selected"; calling again
            // shows 4, not 3.
            if (tabSelectionMode) {
                if (AppState.getInstance().isPromoShown()) {
                    selectedCount = selectedCount - 1;
                    AppState.getInstance().setPromoShown(false);
                }
                AppUtils.setTextOrHide(selectedCountText, selectedCount + " Items selected");

            } else {
                // Outside tab mode a nonzero selectedCount is shown; otherwise selectedAddCount is
                // shown, with the same one-time decrement driven by the promo-shown flag.
                if (selectedCount != 0) {
                    AppUtils.setTextOrHide(selectedCountText, selectedCount + " Items selected");
                } else {
                    if (AppState.getInstance().isPromoShown()) {
                        selectedAddCount = selectedAddCount - 1;
                        AppState.getInstance().setPromoShown(false);
                    }
                    AppUtils.setTextOrHide(selectedCountText, selectedAddCount + " Items selected");
                }
            }
            addToShopLayout.setVisibility(View.VISIBLE);
        } else {
            addToShopLayout.setVisibility(View.GONE);
        }

        if (showRemoveBar) {
            removeFromShopLayout.setVisibility(View.VISIBLE);
            // The remove bar uses AppState's analytics-enabled flag the same way: in tab mode it
            // takes one off selectedCount once and is then cleared.
            if (tabSelectionMode) {
                if (AppState.getInstance().isAnalyticsEnabled()) {
                    selectedCount = selectedCount - 1;
                    AppState.getInstance().setAnalyticsEnabled(false);
                }
                AppUtils.setTextOrHide(removeSelectedCountText, selectedCount + " Items selected");
            } else {
                // Outside tab mode the remove count is the size of AppState's trending ids; when
                // that list is null the text is left as it was.
                if (AppState.getInstance().getTrendingIds() != null) {
                    AppUtils.setTextOrHide(removeSelectedCountText, AppState.getInstance().getTrendingIds().size() + " Items selected");
                }
            }
        } else {
            removeFromShopLayout.setVisibility(View.GONE);
        }

        if (showAddedBar) {
            // A null message keeps whatever text the added bar already shows.
            if (addedButtonText != null) {
                AppUtils.setTextOrHide(addedMessage, addedButtonText);
            }
            addedToShopLayout.setVisibility(View.VISIBLE);
        } else {
            addedToShopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The six helpers below each pass the current searchResult's product list to showProducts;
     * responses post them through a Handler after 100 ms, and only the WithTab and WithSelection
     * variants pass true to run the tab-selection branch.
     */
    private void showProductsInitial() {
        showProducts((ArrayList<ProductBasicData>) searchResult.getProductBasicDataList(), false);
    }

    private void showProductsAfterAdd() {
        showProducts((ArrayList<ProductBasicData>) searchResult.getProductBasicDataList(), false);
    }

    private void showProductsAfterRemove() {
        showProducts((ArrayList<ProductBasicData>) searchResult.getProductBasicDataList(), false);
    }

    /**
     * Posted by the type 199 response; passing true lets the pending checkbox tab selection be
     * applied once the grid exists.
     */
    private void showProductsWithTab() {
        showProducts((ArrayList<ProductBasicData>) searchResult.getProductBasicDataList(), true);
    }

    private void showProductsAfterTabTap() {
        showProducts((ArrayList<ProductBasicData>) searchResult.getProductBasicDataList(), false);
    }

    /**
     * Posted by the type 1999 response; passing true lets the remove-tab selection be applied once
     * the grid exists.
     */
    private void showProductsWithSelection() {
        showProducts((ArrayList<ProductBasicData>) searchResult.getProductBasicDataList(), true);
    }

    /**
     * Draws one page of products and, when isTabSelected is true, reapplies any pending tab
     * selection to the adapter. An empty or null page shows the empty layout only when nothing has
     * been drawn yet; otherwise the current list stays as it is.
     */
    public final void showProducts(ArrayList<ProductBasicData> products, boolean isTabSelected) {
        if (products != null && products.size() > 0) {
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);

            productList.setVisibility(View.VISIBLE);
            noProductText.setVisibility(View.GONE);
            noProductLayout.setVisibility(View.GONE);

            // Listings that are not search results add each page to the existing list; a search
            // listing replaces the list with the page it is given.
            if (!"SEARCH_LISTING".equalsIgnoreCase(listingData.getListingType())) {
                if (this.products == null) {
                    this.products = new ArrayList<ProductBasicData>();
                }
                this.products.addAll(products);
            } else {
                this.products = products;
            }
            // The adapter is created once per fresh fetch; the divider is added only when the list
            // has no decoration, so rebuilding the adapter does not stack dividers.
            if (productAdapter == null) {
                productAdapter = new InventoryProductAdapter(activity, this.products, isSearchMode, ProductListingFragment2.this);
                final DividerItemDecoration itemDecoration = new DividerItemDecoration(activity);
                if (productList.getItemDecorationCount() == 0) {
                    productList.addItemDecoration(itemDecoration);
                }
                productList.setAdapter(productAdapter);
            } else {
                // Later pages reach the existing adapter as the whole list so far.
                productAdapter.setProducts(this.products);
            }
        } else if (this.products == null || this.products.size() == 0) {
            // Clears loading so a later scroll can start a request again, and hides every loading
            // indicator before the empty layout is shown.
            loading = false;

            productList.setVisibility(View.GONE);

            progressBar.setVisibility(View.GONE);

            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);

            noProductLayout.setVisibility(View.VISIBLE);

            noProductText.setVisibility(View.GONE);
            noProductsShown = false;

        }

        // pendingTabSelection is set by a tab checkbox tap, and restoreRemoveSelection by the type
        // 1999 response; only one branch runs per call.
        if (isTabSelected) {
            if (pendingTabSelection) {
                if (AppState.getInstance().getFilters() != null) {
                    // Selected tab is in AppState's filters: every product is selected for the
                    // shop and the size of AppState's viewed ids is added to the count. Example:
                    // count 3 with 2 viewed ids shows "5 Items selected".
                    if (AppState.getInstance().getFilters().contains(selectedTab.getRequestData())) {
                        if (productAdapter != null) {
                            addTabSelected = true;
                            productAdapter.selectAllForShop();

                            if (AppState.getInstance().getViewedIds() != null && AppState.getInstance().getViewedIds().size() > 0) {
                                selectedCount = selectedCount + AppState.getInstance().getViewedIds().size();
                            }
                            AppUtils.setTextOrHide(selectedCountText, selectedCount + " Items selected");
                        }
                        updateSelectionBars((selectedCount != 0), false, false);
                        tabSelectionMode = true;
                    } else {

                        // Tab not in filters: the shop selection is cleared and the add bar stays
                        // only if a count remains.
                        addTabSelected = false;
                        refreshSelectedCount();
                        updateSelectionBars((selectedCount != 0), false, false);
                        tabSelectionMode = false;
                    }
                } else {
                    refreshSelectedCount();
                    updateSelectionBars(false, false, false);
                    tabSelectionMode = false;
                }
            } else if (restoreRemoveSelection) {
                // Tab in AppState's banners list: the adapter goes into remove mode and the remove
                // bar shows when selectedCount is nonzero; otherwise every remove selection is
                // cleared.
                if (AppState.getInstance().getBanners() != null) {
                    if (AppState.getInstance().getBanners().contains(selectedTab.getRequestData())) {
                        if (productAdapter != null) {
                            productAdapter.setRemoveMode(true);
                            removeTabSelected = true;
                            AppUtils.setTextOrHide(removeSelectedCountText, selectedCount + " Items selected");
                        }
                        updateSelectionBars(false, (selectedCount != 0), false);
                        tabSelectionMode = true;
                    } else {
                        removeTabSelected = false;
                        if (productAdapter != null) {
                            productAdapter.deselectAllForRemove();
                            AppUtils.setTextOrHide(removeSelectedCountText, "0 Items selected");
                        }
                        updateSelectionBars(false, false, false);
                        tabSelectionMode = false;
                    }
                } else {
                    if (productAdapter != null) {
                        productAdapter.deselectAllForRemove();
                        AppUtils.setTextOrHide(removeSelectedCountText, "0 Items selected");
                    }
                    updateSelectionBars(false, false, false);
                    tabSelectionMode = false;
                }
            }
            // Both flags are cleared here, so a tab selection is applied once and not again on
            // later page loads.
            restoreRemoveSelection = false;
            pendingTabSelection = false;
        }
    }

    /**
     * Deselects every product for the shop in the adapter and prints selectedCount again without
     * changing it; with no adapter it does nothing.
     */
    public final void refreshSelectedCount() {
        if (productAdapter != null) {
            productAdapter.deselectAllForShop();
            AppUtils.setTextOrHide(selectedCountText, selectedCount + " Items selected");
        }

    }


    /**
     * Must be called before the view is created; onCreateView returns null without it, and scroll
     * events and product taps read the container and listing type from it.
     */
    public void setListingData(AllProductData listingData) {
        this.listingData = listingData;

    }

    /**
     * Picks the tab to highlight and binds the tab adapter; a null or empty list leaves the strip
     * untouched.
     */
    public final void setupTabs(List<TabData> productTabs) {
        if (productTabs != null && productTabs.size() > 0) {
            String selectedTitle = null;
            // A tab whose title equals the listing title wins and stops the loop, and it replaces
            // selectedTab only while no tab adapter exists. Example: tabs A, B, C, listing title
            // "B", no adapter and no selectedTab: A is taken as the fallback, then B matches and
            // the loop breaks.
            for (TabData tabData : productTabs) {
                if (listingData == null) {
                    selectedTab = productTabs.get(0);
                    selectedTitle = productTabs.get(0).getTitle();
                } else {
                    if (listingData.getTitle() != null && listingData.getTitle().equals(tabData.getTitle())) {
                        if (tabAdapter == null) {
                            selectedTab = tabData;
                        }
                        selectedTitle = tabData.getTitle();
                        break;
                    }
                    // Before any match, each tab checked keeps an existing selectedTab, or falls
                    // back to the first tab.
                    if (selectedTab != null) {
                        selectedTitle = selectedTab.getTitle();
                    } else {
                        selectedTab = productTabs.get(0);
                        selectedTitle = productTabs.get(0).getTitle();
                    }
                }
            }
            // The adapter is built once with the chosen title; later calls only swap in the new
            // tab list.
            if (tabAdapter == null) {
                tabAdapter = new MerchandisingTabAdapter(activity, productTabs, selectedTitle);
            } else {
                tabAdapter.setTabs(productTabs);
            }

            tabAdapter.setListener(this);
            tabList.setAdapter(tabAdapter);
            // Scrolls the strip so the adapter's selected tab is on screen.
            tabList.scrollToPosition(tabAdapter.selectedPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends three fixed codes to the host listener each time the screen resumes.
        listener.dispatch(5002, 106);
        listener.dispatch(20002, this);
        listener.dispatch(999, Boolean.FALSE);



        // Puts the last result's page title, or an empty title, into the header through code 501;
        // the response branches below use the same pattern.
        if (searchResultWrapper != null && searchResultWrapper.getPageTitle() != null) {
            listener.dispatch(501, new HeaderData(false, searchResultWrapper.getPageTitle(), false, true, true));
        } else {
            listener.dispatch(501, new HeaderData(false, "", false, true, true));
        }

        // The tip layout is shown only when the last result carries tip text.
        if (searchResultWrapper != null && searchResultWrapper.getTipText() != null) {
            tipLayout.setVisibility(View.VISIBLE);
            AppUtils.setTextOrHide(tipHeaderText, searchResultWrapper.getTipText());
        } else {
            tipLayout.setVisibility(View.GONE);
        }

        // Runs after the header and tip are set; with a cached result this redraws at once,
        // otherwise it starts the type 19 fetch.
        refreshProducts();
        // Restores the no-product text that onScrolled or a type 20 response had shown before the
        // pause.
        if (noProductsShown) {
            noProductText.setVisibility(View.VISIBLE);
        } else {
            noProductText.setVisibility(View.GONE);
        }
        // Shows the same bars as before the pause, using the flags saved by updateSelectionBars.
        updateSelectionBars(addBarVisible, removeBarVisible, addedBarVisible);

        // In the similar flow the tab strip is hidden.
        if (listingData != null && listingData.isSimilarFlow()) {
            tabList.setVisibility(View.GONE);
        }
    }

    /**
     * Each request type is handled in its own branch: 19 from refreshProducts, 20 from
     * loadNextPage, 199, 1119 and 1999 from tab taps, 33 from add and 34 from remove. All except
     * 20 act only on code 200, and the progress dialog is dismissed after the switch whatever the
     * branch.
     */
    @Override
    public void onSuccessResponse(RequestObject request, Result response) {
        switch (request.getReqType()) {
            // Tab tap sent from catType: switches to search mode, flags the remove selection to be
            // restored, and checks the tapped tab against AppState's banners list.
            case 1999:
                DialogUtils.dismissProgress();
                if (response.getCode() == 200) {
                    loading = false;
                    isSearchMode = true;
                    restoreRemoveSelection = true;
                    DialogUtils.dismissProgress();
                    searchResultWrapper = (MerchandisedProductSearchResultWrapper) response.getData();
                    if (searchResultWrapper != null && searchResultWrapper.getPageTitle() != null) {
                        listener.dispatch(501, new HeaderData(false, searchResultWrapper.getPageTitle(), false, true, true));
                    } else {
                        listener.dispatch(501, new HeaderData(false, "", false, true, true));
                    }

                    if (searchResultWrapper != null && searchResultWrapper.getTipText() != null) {
                        tipLayout.setVisibility(View.VISIBLE);
                        AppUtils.setTextOrHide(tipHeaderText, searchResultWrapper.getTipText());
                    } else {
                        tipLayout.setVisibility(View.GONE);
                    }
                    searchResult = searchResultWrapper.getMerchandisedProductSearchResult();
                    browseRequest.setProductIndex(searchResult.getProductIndex());
                    if (searchResult.getSharingTemplateData() != null) {
                        sharingTemplate = searchResult.getSharingTemplateData();
                    }
                    if (AppState.getInstance().getBanners() != null) {
                        if (AppState.getInstance().getBanners().contains(selectedTab.getRequestData())) {
                            // Tab in banners: the response's count is added. Example:
                            // selectedCount 2 and a count of 10 give 12. catType nulls the adapter
                            // before sending, so the adapter calls here are skipped and the
                            // delayed showProducts applies remove mode to the new adapter.
                            selectedCount = (int) (selectedCount + searchResultWrapper.getCount());
                            if (productAdapter != null) {
                                removeTabSelected = true;
                                productAdapter.setRemoveMode(true);
                                AppUtils.setTextOrHide(removeSelectedCountText, selectedCount + " Items selected");
                            }
                            updateSelectionBars(false, true, false);
                            tabSelectionMode = true;
                        } else {
                            removeTabSelected = false;
                            if (productAdapter != null) {
                                productAdapter.deselectAllForRemove();
                                AppUtils.setTextOrHide(removeSelectedCountText, "0 Items selected");
                            }
                            // Tab not in banners: the tab's own count is taken off a nonzero
                            // selectedCount and the remove selection is cleared.
                            if (selectedCount != 0) {
                                selectedCount = selectedCount - selectedTab.getCount();
                            }
                            updateSelectionBars(false, false, false);
                            tabSelectionMode = false;
                        }
                    } else {
                        if (productAdapter != null) {
                            productAdapter.deselectAllForRemove();
                            AppUtils.setTextOrHide(removeSelectedCountText, "0 Items selected");
                        }
                        updateSelectionBars(false, false, false);
                        tabSelectionMode = false;
                        // With no banners list at all, the count starts again from zero.
                        selectedCount = 0;
                    }


                    AppState.getInstance().setSearchResults(searchResult);

                    // The delay lets the response handling finish first; showProductsWithSelection
                    // then runs the restoreRemoveSelection branch with the new adapter.
                    new Handler().postDelayed(() -> showProductsWithSelection(), 100);

                }
                break;
            // Tab tap sent from iv_normal_tab_Selection: swaps in the new result and keeps the
            // current selection counts; the add and remove bars keep their state and only the
            // added bar is hidden.
            case 1119:
                DialogUtils.dismissProgress();
                if (response.getCode() == 200) {
                    loading = false;
                    DialogUtils.dismissProgress();
                    searchResultWrapper = (MerchandisedProductSearchResultWrapper) response.getData();
                    searchResult = searchResultWrapper.getMerchandisedProductSearchResult();

                    if (searchResultWrapper != null && searchResultWrapper.getPageTitle() != null) {
                        listener.dispatch(501, new HeaderData(false, searchResultWrapper.getPageTitle(), false, true, true));
                    } else {
                        listener.dispatch(501, new HeaderData(false, "", false, true, true));
                    }

                    if (searchResultWrapper != null && searchResultWrapper.getTipText() != null) {
                        tipLayout.setVisibility(View.VISIBLE);
                        AppUtils.setTextOrHide(tipHeaderText, searchResultWrapper.getTipText());
                    } else {
                        tipLayout.setVisibility(View.GONE);
                    }

                    browseRequest.setProductIndex(searchResult.getProductIndex());
                    if (searchResult.getSharingTemplateData() != null) {
                        sharingTemplate = searchResult.getSharingTemplateData();
                    }




                    AppState.getInstance().setSearchResults(searchResult);

                    new Handler().postDelayed(() -> showProductsAfterTabTap(),100);
                    updateSelectionBars(addBarVisible,removeBarVisible,false);
                }
                break;
            // Tab tap sent from linerarLayout: checks the tapped tab against AppState's filters
            // list to set the add selection and its count.
            case 199:

                DialogUtils.dismissProgress();
                if (response.getCode() == 200) {
                    loading = false;

                    DialogUtils.dismissProgress();
                    isSearchMode = false;
                    searchResultWrapper = (MerchandisedProductSearchResultWrapper) response.getData();
                    searchResult = searchResultWrapper.getMerchandisedProductSearchResult();
                    if (searchResultWrapper != null && searchResultWrapper.getPageTitle() != null) {
                        listener.dispatch(501, new HeaderData(false, searchResultWrapper.getPageTitle(), false, true, true));
                    } else {
                        listener.dispatch(501, new HeaderData(false, "", false, true, true));
                    }

                    if (searchResultWrapper != null && searchResultWrapper.getTipText() != null) {
                        tipLayout.setVisibility(View.VISIBLE);
                        AppUtils.setTextOrHide(tipHeaderText, searchResultWrapper.getTipText());
                    } else {
                        tipLayout.setVisibility(View.GONE);
                    }

                    browseRequest.setProductIndex(searchResult.getProductIndex());
                    if (searchResult.getSharingTemplateData() != null) {
                        sharingTemplate = searchResult.getSharingTemplateData();
                    }


                    if (AppState.getInstance().getFilters() != null && AppState.getInstance().getFilters().size() > 0) {
                        if (AppState.getInstance().getFilters().contains(selectedTab.getRequestData())) {
                            // Tab in filters: the response's count is added to a nonzero
                            // selectedCount, or becomes the count when selectedCount is zero.
                            // Example: 0 with a count of 8 gives 8, and 8 with 5 gives 13.
                            if (selectedCount != 0) {
                                selectedCount = (int) (selectedCount + searchResultWrapper.getCount());
                            } else {
                                selectedCount = (int) searchResultWrapper.getCount();
                            }
                            if (productAdapter != null) {
                                productAdapter.selectAllForShop();
                                addTabSelected = true;
                                AppUtils.setTextOrHide(selectedCountText, selectedCount + " Items selected");
                            }
                            updateSelectionBars(true, false, false);
                            tabSelectionMode = true;
                        } else {
                            // Tab not in filters: the response's count is taken off a nonzero
                            // selectedCount and the shop selection is cleared.
                            if (selectedCount != 0) {
                                selectedCount = (int) (selectedCount - searchResultWrapper.getCount());
                            }
                            if (productAdapter != null) {
                                productAdapter.deselectAllForShop();
                                AppUtils.setTextOrHide(selectedCountText, selectedCount + " Items selected");
                            }
                            addTabSelected = false;

                            updateSelectionBars(false, false, false);
                            tabSelectionMode = false;
                        }
                    } else {
                        // An empty or missing filters list clears the shop selection and sets the
                        // count to zero.
                        if (productAdapter != null) {
                            productAdapter.deselectAllForShop();
                            AppUtils.setTextOrHide(selectedCountText, "0 Items selected");
                        }
                        selectedCount = 0;
                        updateSelectionBars(false, false, false);

                        tabSelectionMode = false;
                    }

                    AppState.getInstance().setSearchResults(searchResult);
                    // showProductsWithTab runs the pendingTabSelection branch once the new adapter
                    // exists.
                    new Handler().postDelayed(() -> showProductsWithTab(), 100);

                }
                break;

            // Add succeeded: counters and tab mode are reset, tabs in the current filters list are
            // marked as added, then AppState is reset.
            case 33:
                DialogUtils.dismissProgress();
                if (response.getCode() == 200) {
                    loading = false;

                    DialogUtils.dismissProgress();
                    isSearchMode = false;
                    selectedCount = 0;
                    tabSelectionMode = false;
                    searchResultWrapper = (MerchandisedProductSearchResultWrapper) response.getData();
                    if (searchResultWrapper != null && searchResultWrapper.getPageTitle() != null) {
                        listener.dispatch(501, new HeaderData(false, searchResultWrapper.getPageTitle(), false, true, true));
                    } else {
                        listener.dispatch(501, new HeaderData(false, "", false, true, true));
                    }

                    if (searchResultWrapper != null && searchResultWrapper.getTipText() != null) {
                        tipLayout.setVisibility(View.VISIBLE);
                        AppUtils.setTextOrHide(tipHeaderText, searchResultWrapper.getTipText());
                    } else {
                        tipLayout.setVisibility(View.GONE);
                    }

                    if (tabAdapter != null && AppState.getInstance().getFilters() != null) {
                        tabAdapter.markAddedTabs(AppState.getInstance().getFilters());
                    }
                    AppState.getInstance().reset();
                    AppState.getInstance().setCartSynced(true);
                    // The result, adapter and product list are dropped so the delayed showProducts
                    // builds a new grid from the response's first page.
                    searchResult = null;
                    productAdapter = null;
                    products = null;

                    // All bars are hidden, then only the added bar is shown with the response's
                    // added-button text, which is kept for updateSelectionBars.
                    updateSelectionBars(false, false, false);

                    AppState.getInstance().setCartSynced(true);
                    searchResult = searchResultWrapper.getMerchandisedProductSearchResult();
                    if (searchResult.getSharingTemplateData() != null) {
                        sharingTemplate = searchResult.getSharingTemplateData();
                    }
                    addedButtonText = searchResultWrapper.getAddedButtonText();
                    AppUtils.setTextOrHide(addedMessage, searchResultWrapper.getAddedButtonText());
                    updateSelectionBars(false, false, true);
                    browseRequest.setProductIndex(searchResult.getProductIndex());
                    AppState.getInstance().setSearchResults(searchResult);

                    new Handler().postDelayed(() -> showProductsAfterAdd(), 100);


                }
                break;

            // Remove succeeded: handled like an add, except the tab strip's added marks are reset
            // instead of being set.
            case 34:
                DialogUtils.dismissProgress();
                if (response.getCode() == 200) {
                    loading = false;

                    DialogUtils.dismissProgress();
                    selectedCount = 0;
                    tabSelectionMode = false;
                    isSearchMode = false;
                    searchResultWrapper = (MerchandisedProductSearchResultWrapper) response.getData();

                    if (searchResultWrapper != null && searchResultWrapper.getPageTitle() != null) {
                        listener.dispatch(501, new HeaderData(false, searchResultWrapper.getPageTitle(), false, true, true));
                    } else {
                        listener.dispatch(501, new HeaderData(false, "", false, true, true));
                    }

                    if (searchResultWrapper != null && searchResultWrapper.getTipText() != null) {
                        tipLayout.setVisibility(View.VISIBLE);
                        AppUtils.setTextOrHide(tipHeaderText, searchResultWrapper.getTipText());
                    } else {
                        tipLayout.setVisibility(View.GONE);
                    }

                    if (tabAdapter != null) {
                        tabAdapter.resetAddedState();
                    }
                    AppState.getInstance().reset();
                    AppState.getInstance().setCartSynced(true);
                    searchResult = null;
                    productAdapter = null;
                    products = null;
                    updateSelectionBars(false, false, false);
                    AppState.getInstance().setCartSynced(true);
                    searchResult = searchResultWrapper.getMerchandisedProductSearchResult();
                    if (searchResult.getSharingTemplateData() != null) {
                        sharingTemplate = searchResult.getSharingTemplateData();
                    }
                    addedButtonText = searchResultWrapper.getAddedButtonText();
                    AppUtils.setTextOrHide(addedMessage, searchResultWrapper.getAddedButtonText());
                    updateSelectionBars(false, false, true);

                    browseRequest.setProductIndex(searchResult.getProductIndex());
                    AppState.getInstance().setSearchResults(searchResult);

                    new Handler().postDelayed(() -> showProductsInitial(), 100);


                }
                break;

            // Next page from loadNextPage: clears both loading flags without checking the response
            // code, so a failed page does not block scrolling.
            case 20:
                loading = false;
                scrollLoading = false;
                progressBar.setVisibility(View.GONE);
                searchResultWrapper = (MerchandisedProductSearchResultWrapper) response.getData();
                if (listener != null) {
                    if (searchResultWrapper != null && searchResultWrapper.getPageTitle() != null) {
                        listener.dispatch(501, new HeaderData(false, searchResultWrapper.getPageTitle(), false, true, true));
                    } else {
                        listener.dispatch(501, new HeaderData(false, "", false, true, true));
                    }
                }

                if (searchResultWrapper != null && searchResultWrapper.getTipText() != null) {
                    tipLayout.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrHide(tipHeaderText, searchResultWrapper.getTipText());
                } else {
                    tipLayout.setVisibility(View.GONE);
                }
                // A null wrapper stops after the header and tip are updated, and nothing is added
                // to the grid.
                if (searchResultWrapper == null) {
                    break;
                }
                MerchandisedProductSearchResult scrollResult = searchResultWrapper.getMerchandisedProductSearchResult();
                if (scrollResult.getSharingTemplateData() != null) {
                    sharingTemplate = scrollResult.getSharingTemplateData();
                }
                // A non-empty page is added to AppState's products and to the grid, and
                // productIndex moves on so the next page continues from here.
                if (scrollResult.getProductBasicDataList() != null && scrollResult.getProductBasicDataList().size() > 0) {
                    AppState.getInstance().appendProducts((ArrayList<ProductBasicData>) scrollResult.getProductBasicDataList());
                    showProducts((ArrayList<ProductBasicData>) scrollResult.getProductBasicDataList(), false);
                    browseRequest.setProductIndex(scrollResult.getProductIndex());

                    if (scrollResult.getProductBasicDataList().size() == 0) {
                        noProductText.setVisibility(View.VISIBLE);
                        noProductsShown = true;
                    }
                    // The new rows need the tab selection too: select-all when a tab is in
                    // filters, otherwise remove mode when a tab is in banners.
                    if (productAdapter != null) {
                        if (addTabSelected) {
                            productAdapter.selectAllForShop();
                        } else if (removeTabSelected) {
                            productAdapter.setRemoveMode(isSearchMode);
                        }
                    }
                } else {
                    // An empty page marks the end of the list, and the flag keeps the text shown
                    // after onResume.
                    noProductText.setVisibility(View.VISIBLE);
                    noProductsShown = true;
                }

                break;
            // Initial page from refreshProducts: leaves search mode and, when the result has tab
            // filter data, stores its tab list here and in AppState.
            case 19:
                DialogUtils.dismissProgress();
                if (response.getCode() == 200) {
                    loading = false;
                    isSearchMode = false;
                    DialogUtils.dismissProgress();
                    searchResultWrapper = (MerchandisedProductSearchResultWrapper) response.getData();
                    if (searchResultWrapper != null && searchResultWrapper.getPageTitle() != null) {
                        listener.dispatch(501, new HeaderData(false, searchResultWrapper.getPageTitle(), false, true, true));
                    } else {
                        listener.dispatch(501, new HeaderData(false, "", false, true, true));
                    }

                    if (searchResultWrapper != null && searchResultWrapper.getTipText() != null) {
                        tipLayout.setVisibility(View.VISIBLE);
                        AppUtils.setTextOrHide(tipHeaderText, searchResultWrapper.getTipText());
                    } else {
                        tipLayout.setVisibility(View.GONE);
                    }

                    searchResult = searchResultWrapper.getMerchandisedProductSearchResult();

                    browseRequest.setProductIndex(searchResult.getProductIndex());
                    if (searchResult.getSharingTemplateData() != null) {
                        sharingTemplate = searchResult.getSharingTemplateData();
                    }
                    if (searchResult.getTabFilterData() != null) {
                        TabFilterData tabFilterData = searchResult.getTabFilterData();
                        if (tabFilterData.getTabDataList() != null && tabFilterData.getTabDataList().size() > 0) {
                            tabs = tabFilterData.getTabDataList();
                            AppState.getInstance().setTabs(tabs);
                        } else {
                            // A tab list that is empty or null is stored as null, so setupTabs
                            // leaves the strip untouched; without tab filter data, the old tabs
                            // stay.
                            tabs = null;
                            AppState.getInstance().setTabs(null);
                        }
                    }


                    AppState.getInstance().setSearchResults(searchResult);

                    // The tabs are bound at once, while the products are drawn after the delay.
                    setupTabs(tabs);

                    new Handler().postDelayed(() -> showProductsAfterRemove(), 100);

                }
                break;
            default:
                break;
        }

        DialogUtils.dismissProgress();
    }

    /**
     * Any failed request clears loading and hides the progress bar, shimmer and progress dialog
     * before showing the error; the error is expected to be an ErrorData.
     */
    @Override
    public void onFailureResponse(RequestObject request, Object error) {
        loading = false;

        progressBar.setVisibility(View.GONE);

        shimmerView.stopShimmer();
        shimmerView.setVisibility(View.GONE);
        DialogUtils.dismissProgress();
        showErrorMessage((ErrorData) error);
    }

    /**
     * Callbacks from the product and tab adapters; actionId is the id of the view that was tapped,
     * and data is the ProductBasicData or TabData of that row.
     */
    @Override
    public void onItemAction(int actionId, Object data) {
        switch (actionId) {
            // While AppState's favorite ids hold any pending add selection, this opens the add
            // dialog. Otherwise the product is toggled for removal: tab mode moves selectedCount
            // by one, and outside tab mode the count is the size of the trending ids.
            case R.id.ll_add_or_remove_to_shop: {
                ProductBasicData productBasicData = (ProductBasicData) data;
                selectedProduct = productBasicData;
                if (AppState.getInstance().getFavoriteIds() != null && AppState.getInstance().getFavoriteIds().size() > 0) {
                    addProductsDialog.show();
                } else {
                    addProductsDialog.cancel();
                    if (productAdapter != null) {
                        productAdapter.markSelectedForRemove(true, productBasicData.getProductArticleId());
                    }
                    if (productAdapter != null) {
                        if (tabSelectionMode) {
                            if (productBasicData.isSelectedForShopRemove()) {
                                selectedCount++;
                            } else {
                                selectedCount--;
                            }
                            AppUtils.setTextOrHide(removeSelectedCountText, selectedCount + " Items selected");
                        } else {
                            AppUtils.setTextOrHide(removeSelectedCountText, AppState.getInstance().getTrendingIds().size() + " Items selected");
                        }
                        updateSelectionBars(false, true, false);
                    }
                }
                break;
            }

            case R.id.framelayout:
                addProductsDialog.show();
                break;
            case R.id.categorytext:
                removeProductsDialog.show();
                break;



            // Only records the tapped tab; the tab selection is applied by the next showProducts
            // called with true, which follows a type 199 response.
            case R.id.checkBox:
                selectedTab = (TabData) data;
                pendingTabSelection = true;
                break;
            // Shows the shimmer, restarts paging at zero, drops filter and sort refinements and
            // the adapter, then requests the tab's products as type 1119.
            case R.id.iv_normal_tab_Selection: {
                loading = false;

                productList.setVisibility(View.GONE);
                shimmerView.startShimmer();
                shimmerView.setVisibility(View.VISIBLE);

                selectedTab = (TabData) data;

                DialogUtils.showProgress(activity, false);
                products = null;
                browseRequest.setOffset(0);
                browseRequest.setProductIndex(0);
                browseRequest.setTabRequestData(selectedTab.getRequestData());
                browseRequest.setEnrichedFilterSearchRequestData(null);
                browseRequest.setSortBy(null);
                if (productAdapter != null) {
                    productAdapter = null;
                }


                RequestObject withoutTabRequest = new RequestObject(1119, browseRequest, getLifecycleActivity(), "getMerchandisedProductSearchResults");
                TransportManager.getInstance().passData(withoutTabRequest);
                break;
            }

            // A pending remove selection (trending ids not empty) opens the remove dialog instead.
            // In tab mode the toggle moves selectedCount by one; otherwise the add count is the
            // size of the favorite ids, and the add bar hides when that list is empty.
            case R.id.ic_checkbox: {

                ProductBasicData productBasicData = (ProductBasicData) data;
                if (AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().size() > 0) {
                    removeProductsDialog.show();
                } else {
                    if (tabSelectionMode) {
                        if (productBasicData.isSelectedForShop()) {
                            selectedCount++;
                        } else {
                            selectedCount--;
                        }
                        AppUtils.setTextOrHide(selectedCountText, selectedCount + " Items selected");
                        updateSelectionBars(true, false, false);
                    } else {
                        if (AppState.getInstance().getFavoriteIds() != null && AppState.getInstance().getFavoriteIds().size() > 0) {
                            selectedAddCount = AppState.getInstance().getFavoriteIds().size();
                            AppUtils.setTextOrHide(selectedCountText, selectedAddCount + " Items selected");
                            updateSelectionBars(true, false, false);
                        } else {
                            AppUtils.setTextOrHide(selectedCountText, 0 + " Items selected");
                            updateSelectionBars(false, false, false);
                        }
                    }
                }
                break;
            }
            // In tab mode the count never goes below zero. Example: at 0, clearing a check leaves
            // 0; outside tab mode the count is the size of the trending ids.
            case R.id.ic_checkbox_remove: {
                ProductBasicData productBasicData = (ProductBasicData) data;


                if (tabSelectionMode) {
                    if (productBasicData.isSelectedForShopRemove()) {

                        selectedCount++;
                    } else {
                        if (selectedCount != 0) {
                            selectedCount--;
                        } else {
                            selectedCount = 0;
                        }
                    }
                    AppUtils.setTextOrHide(removeSelectedCountText, selectedCount + " Items selected");
                    updateSelectionBars(false, true, false);
                } else {
                    AppUtils.setTextOrHide(removeSelectedCountText, AppState.getInstance().getTrendingIds().size() + " Items selected");
                    updateSelectionBars(false, (AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().size() > 0), false);
                }
                break;
            }
            // The count starts from the tab's own count. A tab in AppState's banners keeps remove
            // mode and that count; in every other case the remove selection and the count are
            // cleared, though the remove bar is still shown.
            case R.id.ic_checkbox_remove_tab: {
                selectedTab = (TabData) data;
                selectedCount = selectedTab.getCount();
                if (AppState.getInstance().getBanners() != null && AppState.getInstance().getBanners().size() > 0) {
                    if (AppState.getInstance().getBanners().contains(selectedTab.getRequestData())) {
                        if (productAdapter != null) {
                            productAdapter.setRemoveMode(true);
                            AppUtils.setTextOrHide(removeSelectedCountText, selectedCount + " Items selected");
                        }
                        updateSelectionBars(false, true, false);
                        tabSelectionMode = true;
                        break;
                    }
                    if (productAdapter != null) {
                        productAdapter.deselectAllForRemove();
                        AppUtils.setTextOrHide(removeSelectedCountText, "0 Items selected");
                    }
                    updateSelectionBars(false, true, false);
                    tabSelectionMode = false;
                    selectedCount = 0;
                    break;
                }
                if (productAdapter != null) {
                    productAdapter.deselectAllForRemove();
                    AppUtils.setTextOrHide(removeSelectedCountText, "0 Items selected");
                }
                updateSelectionBars(false, true, false);
                tabSelectionMode = false;
                selectedCount = 0;
                break;
            }
            // Same reset as the tab tap above, but sent as type 1999, whose response restores the
            // remove-tab selection.
            case R.id.catType: {


                loading = false;

                productList.setVisibility(View.GONE);
                shimmerView.startShimmer();
                shimmerView.setVisibility(View.VISIBLE);

                selectedTab = (TabData) data;

                DialogUtils.showProgress(activity, false);
                products = null;
                browseRequest.setOffset(0);
                browseRequest.setProductIndex(0);
                browseRequest.setTabRequestData(selectedTab.getRequestData());
                browseRequest.setEnrichedFilterSearchRequestData(null);
                browseRequest.setSortBy(null);
                if (productAdapter != null) {
                    productAdapter = null;
                }


                RequestObject normalTabRequest = new RequestObject(1999, browseRequest, getLifecycleActivity(), "getMerchandisedProductSearchResults");
                TransportManager.getInstance().passData(normalTabRequest);
                break;
            }

            // Same reset again, sent as type 199, whose response applies the add-tab selection.
            case R.id.linerarLayout: {
                loading = false;

                productList.setVisibility(View.GONE);
                shimmerView.startShimmer();
                shimmerView.setVisibility(View.VISIBLE);

                selectedTab = (TabData) data;

                DialogUtils.showProgress(activity, false);
                products = null;
                browseRequest.setOffset(0);
                browseRequest.setProductIndex(0);
                browseRequest.setTabRequestData(selectedTab.getRequestData());
                browseRequest.setEnrichedFilterSearchRequestData(null);
                browseRequest.setSortBy(null);
                if (productAdapter != null) {
                    productAdapter = null;
                }


                RequestObject normalRequest = new RequestObject(199, browseRequest, getLifecycleActivity(), "getMerchandisedProductSearchResults");
                TransportManager.getInstance().passData(normalRequest);
                break;
            }

            // Product tapped: builds the detail screen's data and a click event; the source is
            // "productList" for ordinary listings and "search" for search listings, which also
            // carry the listing title as source id.
            case R.id.warehouse_product_data: {
                ProductBasicData productBasicData = (ProductBasicData) data;

                ContainerEngagementData containerEngagementData = new ContainerEngagementData();

                HashMap<String, Object> eventData = new HashMap<String, Object>();
                if (listingData != null && !"SEARCH_LISTING".equalsIgnoreCase(listingData.getListingType())) {
                    eventData.put("sourceType", "productList");

                    containerEngagementData.setSourceType("productList");
                } else {
                    if (listingData != null && listingData.getTitle() != null) {
                        eventData.put("sourceId", listingData.getTitle());

                        containerEngagementData.setSourceId(listingData.getTitle());
                    }
                    containerEngagementData.setSourceType("search");

                    eventData.put("sourceType", "search");
                }


                AllProductData allProductData = new AllProductData();
                allProductData.setListingId(productBasicData.getProductArticleId());
                allProductData.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
                allProductData.setTitle(productBasicData.getProductText());
                allProductData.setProductDetailFlowType("NORMAL_FLOW");
                eventData.put("SOURCE", "LISTING_SCREEN");
                if (productBasicData.getProductText() != null) {
                    eventData.put("product_title", productBasicData.getProductText());
                }

                if (productBasicData.getBuyerPrice() != null) {
                    eventData.put("price ", productBasicData.getBuyerPrice());
                }

                if (productBasicData.getIcon() != null) {
                    eventData.put("ICON_URL", productBasicData.getIcon());
                }

                if (productBasicData.getMrp() != null) {
                    eventData.put("mrp", productBasicData.getMrp());
                }

                if (productBasicData.getOtherImages() != null && productBasicData.getOtherImages().size() > 0) {
                    eventData.put("product_other_images", productBasicData.getOtherImages());
                }

                if (productBasicData.getArticleNumber() != null) {
                    eventData.put("articleNumber", productBasicData.getArticleNumber());
                }
                if (productBasicData.getProductCategory() != null) {
                    eventData.put("productCategory", productBasicData.getProductCategory());
                }

                if (productBasicData.getProductColor() != null) {
                    eventData.put("productColor", productBasicData.getProductColor());
                }

                if (productBasicData.getProductSubCategory() != null) {
                    eventData.put("productSubCategory", productBasicData.getProductSubCategory());
                }

                if (productBasicData.getProductSubCategoryType() != null) {
                    eventData.put("productSubCategoryType", productBasicData.getProductSubCategoryType());
                }


                if (listingData != null && listingData.getContainerEngagementData() != null) {
                    ContainerEngagementData cData = listingData.getContainerEngagementData();
                    if (cData.getLandingContainerId() != null) {
                        eventData.put("containerId", cData.getLandingContainerId());

                        containerEngagementData.setLandingContainerId(cData.getLandingContainerId());
                    }
                }


                // Only the first product click ever sent passes true, after the PrefsStore flag is
                // set.
                if (!PrefsStore.getInstance(activity).isProductClick()) {
                    PrefsStore.getInstance(activity).setProductClick(true);

                    postEvent(new EventData("R_PRODUCT_CLICK", eventData, allProductData.getListingId(), true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                } else {

                    postEvent(new EventData("R_PRODUCT_CLICK", eventData, allProductData.getListingId(), false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                }

                allProductData.setContainerEngagementData(containerEngagementData);
                allProductData.setProductBasicData(productBasicData);
                // The current tab count travels to the detail screen with the product.
                allProductData.setSelectedTabCount(selectedCount);

                // Clears the two AppState flags that updateSelectionBars would otherwise use for a
                // one-time decrement, then opens the detail screen through code 112.
                AppState.getInstance().setPromoShown(false);
                AppState.getInstance().setAnalyticsEnabled(false);
                listener.navigate(112, allProductData);


                break;
            }

            // Marks the tab for removal in the tab adapter; no request is sent here.
            case R.id.iv_remove: {

                TabData tabData = (TabData) data;
                selectedTab = tabData;
                if (tabAdapter != null) {
                    tabAdapter.markTabForRemove(true, tabData.getRequestData());
                }
                break;
            }
            // Builds share data from the result's sharing template; a null result does nothing.
            // Without storage permission the request goes out as code 123, and
            // onRequestPermissionsResult finishes the share.
            case R.id.iv_share: {
                selectedProduct = (ProductBasicData) data;
                SharingData sharingData = SharingDataBuilder.buildSharingData(sharingTemplate, selectedProduct);
                if (sharingData != null) {
                    if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);

                    } else {
                        try {
                            // The template image is preferred; without one, the product icon is
                            // shared.
                            if (sharingData.getSharingImage() != null) {
                                AppUtils.shareImageToWhatsapp(activity, sharingData.getSharingText(), sharingData.getSharingImage());
                            } else {
                                AppUtils.shareImageToWhatsapp(activity, sharingData.getSharingText(), selectedProduct.getIcon());
                            }

                            trackShareEvent(sharingData);

                        } catch (ActivityNotFoundException e) {
                            // Thrown when no app can take the share, which is reported to the user
                            // instead of crashing.
                            DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));

                        }
                    }
                }
                break;

            }
            default:
                break;

        }
    }

    /**
     * Posts the share event for selectedProduct; the first-time flag in PrefsStore is set on the
     * first share ever, and the event carries true only in that case when a product id is known.
     */
    public final void trackShareEvent(SharingData sharingData) {
        HashMap<String, Object> eventData = new HashMap<String, Object>();
        eventData.put("MEDIUM", "WHATSAPP");
        eventData.put("SHARING_TEXT", sharingData.getSharingText());
        eventData.put("SHARING_CODE", sharingData.getSharingCode());
        eventData.put("SOURCE", "LISTING_SCREEN");
        eventData.put("Type", "buyerSharingData");


        if (!PrefsStore.getInstance(activity).isShareClick()) {
            PrefsStore.getInstance(activity).setShareClick(true);
            if (selectedProduct != null && selectedProduct.getProductArticleId() != null) {
                postEvent(new EventData("R_SHARE_CLICK", eventData, selectedProduct.getProductArticleId(), true, PrefsStore.getInstance(activity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("R_SHARE_CLICK", eventData, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
            }
        } else {
            if (selectedProduct != null && selectedProduct.getProductArticleId() != null) {
                postEvent(new EventData("R_SHARE_CLICK", eventData, selectedProduct.getProductArticleId(), false, PrefsStore.getInstance(activity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("R_SHARE_CLICK", eventData, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
            }
        }
    }

    @Override
    public void passData(int actionId, Object data) {
        switch (actionId) {
            // On code 5007 with true, dismisses the base class's snackbar if it is showing and
            // reloads the listing; false leaves things as they are.
            case 5007:

                if ((Boolean) data) {
                    if (snackbar != null && snackbar.isShown()) {
                        snackbar.dismiss();
                        snackbar = null;
                    }
                    refreshProducts();

                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // An empty results array, as when the request is cancelled, does nothing. When
            // granted, the share from iv_share runs again for selectedProduct and any rationale
            // snackbar is closed.
            case 123: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            SharingData sharingData = SharingDataBuilder.buildSharingData(sharingTemplate, selectedProduct);
                            if (sharingData != null) {
                                if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);

                                } else {
                                    try {
                                        if (sharingData.getSharingImage() != null) {
                                            AppUtils.shareImageToWhatsapp(activity, sharingData.getSharingText(), sharingData.getSharingImage());
                                        } else {
                                            AppUtils.shareImageToWhatsapp(activity, sharingData.getSharingText(), selectedProduct.getIcon());
                                        }
                                        trackShareEvent(sharingData);

                                    } catch (ActivityNotFoundException e) {
                                        DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));

                                    }
                                }
                            }

                        } catch (ActivityNotFoundException e) {
                            DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));

                        }

                        if (permissionSnackbar != null && permissionSnackbar.isShown()) {

                            permissionSnackbar.dismiss();
                            permissionSnackbar = null;

                        }
                    } else {

                        // Denied: shows the rationale snackbar while the system still allows
                        // asking, otherwise a toast pointing to settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showPermissionSnackbar(123);
                        } else {
                            Toast.makeText(activity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * With no view attached nothing is shown; the snackbar stays until its OK action asks for the
     * permission again with the same request code.
     */
    public final void showPermissionSnackbar(int requestCode) {
        if (getView() != null) {

            permissionSnackbar = Snackbar
                    .make(getView(), getString(R.string.permission_rationale_for_sharing), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction("OK", clickView -> {
                        requestStoragePermission(requestCode, clickView);
                    });
            permissionSnackbar.show();

        }

    }

    /**
     * The view argument is not used; only the request code is passed on.
     */
    private void requestStoragePermission(int requestCode, View view) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                requestCode);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Jumps to the first item and hides the no-product text along with its saved flag.
            case R.id.top:
                productList.scrollToPosition(0);
                noProductText.setVisibility(View.GONE);
                noProductsShown = false;
                break;

            case R.id.d_iv_remove_add_products:
                addProductsDialog.cancel();
                break;

            case R.id.d_iv_remove_remove_products:
                removeProductsDialog.cancel();
                break;

            // Clears the shop selection in both adapters, resets both counters and hides all bars.
            case R.id.tv_d_add_clear_all:
                if (productAdapter != null) {

                    productAdapter.clearShopSelection();
                }
                if (tabAdapter != null) {
                    tabAdapter.clearCheckboxSelection();
                }
                selectedCount = 0;
                selectedAddCount = 0;
                addProductsDialog.cancel();
                updateSelectionBars(false, false, false);
                break;

            // Clears the remove selection in both adapters, resets both counters and hides all
            // bars.
            case R.id.tv_d_remove_clear_all:
                if (productAdapter != null) {
                    productAdapter.clearRemoveSelection();
                }
                if (tabAdapter != null) {
                    tabAdapter.clearTabRemoveSelection();
                }
                selectedCount = 0;
                selectedAddCount = 0;
                removeProductsDialog.cancel();
                updateSelectionBars(false, false, false);
                break;

            // Bar button and dialog button share this path. Paging restarts at zero because the
            // type 34 response redraws from the first page; a non-null tab is copied into the
            // request.
            case R.id.tv_shop_remove:
            case R.id.tv_d_remove_from_shop:
                removeProductsDialog.cancel();
                if (tabSelectionMode) {
                    DialogUtils.showProgress(activity, false);
                    browseRequest.setOffset(0);
                    browseRequest.setProductIndex(0);
                    ProductRemovalRequest productRemovalRequest = new ProductRemovalRequest();
                    if (selectedTab != null) {
                        browseRequest.setTabRequestData(selectedTab.getRequestData());
                    }
                    // With a banners list, the removal is by tabs: it carries the suggested ids,
                    // the banners list and the products deselected in the adapter. Without one, it
                    // falls back to the trending ids.
                    if (AppState.getInstance().getBanners() != null) {
                        if (AppState.getInstance().getSuggestedIds() != null) {
                            productRemovalRequest.setSelectedProductIds(AppState.getInstance().getSuggestedIds());
                        }
                        productRemovalRequest.setIsProductsSelection(false);
                        productRemovalRequest.setTabRequestDataList(AppState.getInstance().getBanners());

                        if (productAdapter != null && productAdapter.getDeselectedRemoveIds() != null) {
                            productRemovalRequest.setDeselectedProductIds(productAdapter.getDeselectedRemoveIds());
                        }
                    } else {

                        productRemovalRequest.setIsProductsSelection(true);
                        if (AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().size() > 0) {
                            productRemovalRequest.setSelectedProductIds(AppState.getInstance().getTrendingIds());
                        }
                    }

                    browseRequest.setEnrichedFilterSearchRequestData(null);
                    browseRequest.setSortBy(null);
                    productRemovalRequest.setMerchandisedProductBrowseRequest(browseRequest);

                    HashMap<String, Object> withoutTabEventData = new HashMap<String, Object>();
                    withoutTabEventData.put("ProductRemovalRequest", productRemovalRequest);
                    withoutTabEventData.put("SOURCE", "LISTING_SCREEN");
                    withoutTabEventData.put("Type", "CATEGORIES");

                    // Both removal paths share the same PrefsStore flag, so only the first removal
                    // ever sent is flagged true.
                    if (!PrefsStore.getInstance(activity).isRemoveTabProducts()) {
                        PrefsStore.getInstance(activity).setRemoveTabProducts(true);

                        postEvent(new EventData("RemoveProducts", withoutTabEventData, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    } else {

                        postEvent(new EventData("RemoveProducts", withoutTabEventData, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    }

                    RequestObject removeProductsRequestWithoutTab = new RequestObject(34, productRemovalRequest, getLifecycleActivity(), "removeTabProducts");
                    TransportManager.getInstance().passData(removeProductsRequestWithoutTab);
                } else {
                    DialogUtils.showProgress(activity, false);
                    browseRequest.setOffset(0);
                    browseRequest.setProductIndex(0);
                    browseRequest.setEnrichedFilterSearchRequestData(null);
                    browseRequest.setSortBy(null);

                    if (selectedTab != null && selectedTab.getRequestData() != null) {
                        browseRequest.setTabRequestData(selectedTab.getRequestData());
                    }
                    ProductRemovalRequest productRemovalRequest = new ProductRemovalRequest();
                    productRemovalRequest.setMerchandisedProductBrowseRequest(browseRequest);
                    productRemovalRequest.setIsProductsSelection(true);

                    HashMap<String, Object> eventData = new HashMap<String, Object>();
                    if (AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().size() > 0) {
                        productRemovalRequest.setSelectedProductIds(AppState.getInstance().getTrendingIds());
                        eventData.put("PRODUCT_IDS", AppState.getInstance().getTrendingIds());
                    }
                    eventData.put("ProductRemovalRequest", productRemovalRequest);
                    eventData.put("Type", "PRODUCTS");
                    eventData.put("SOURCE", "LISTING_SCREEN");
                    if (!PrefsStore.getInstance(activity).isRemoveTabProducts()) {
                        PrefsStore.getInstance(activity).setRemoveTabProducts(true);

                        postEvent(new EventData("RemoveProducts", eventData, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    } else {

                        postEvent(new EventData("RemoveProducts", eventData, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    }

                    RequestObject request = new RequestObject(34, productRemovalRequest, getLifecycleActivity(), "removeTabProducts");
                    TransportManager.getInstance().passData(request);
                }
                break;

            // Bar button and dialog button share this path; the type 33 response redraws from the
            // first page, so paging restarts at zero.
            case R.id.tv_shop_add:
            case R.id.tv_d_add_to_shop:

                addProductsDialog.cancel();

                if (tabSelectionMode) {
                    DialogUtils.showProgress(activity, false);
                    browseRequest.setOffset(0);
                    browseRequest.setProductIndex(0);
                    ProductAdditionRequest productAdditionRequestWithoutTab = new ProductAdditionRequest();
                    if (selectedTab != null) {
                        browseRequest.setTabRequestData(selectedTab.getRequestData());
                    }

                    // With a filters list the addition is by tabs, minus the products deselected
                    // in the adapter; viewed ids, when present, are sent too and the event type
                    // becomes BOTH.
                    if (AppState.getInstance().getFilters() != null) {
                        productAdditionRequestWithoutTab.setIsProductsSelection(false);
                        productAdditionRequestWithoutTab.setTabRequestDataList(AppState.getInstance().getFilters());
                    } else {
                        productAdditionRequestWithoutTab.setIsProductsSelection(true);
                    }


                    browseRequest.setEnrichedFilterSearchRequestData(null);
                    browseRequest.setSortBy(null);
                    productAdditionRequestWithoutTab.setMerchandisedProductBrowseRequest(browseRequest);

                    if (productAdapter != null && productAdapter.getDeselectedShopIds() != null) {
                        productAdditionRequestWithoutTab.setDeselectedProductIds(productAdapter.getDeselectedShopIds());
                    }


                    HashMap<String, Object> withoutTabEventData = new HashMap<String, Object>();
                    if (AppState.getInstance().getViewedIds() != null) {
                        productAdditionRequestWithoutTab.setSelectedProductIds(AppState.getInstance().getViewedIds());
                        withoutTabEventData.put("Type", "BOTH");
                    } else {
                        withoutTabEventData.put("Type", "CATEGORIES");
                    }

                    withoutTabEventData.put("SOURCE", "LISTING_SCREEN");
                    withoutTabEventData.put("ProductAdditionRequest", productAdditionRequestWithoutTab);

                    if (!PrefsStore.getInstance(activity).isAddProducts()) {
                        PrefsStore.getInstance(activity).setAddProducts(true);

                        postEvent(new EventData("addProducts", withoutTabEventData, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    } else {

                        postEvent(new EventData("addProducts", withoutTabEventData, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    }

                    RequestObject addProductsRequestWithoutTab = new RequestObject(33, productAdditionRequestWithoutTab, getLifecycleActivity(), "addProducts");
                    TransportManager.getInstance().passData(addProductsRequestWithoutTab);
                } else {
                    DialogUtils.showProgress(activity, false);
                    browseRequest.setOffset(0);
                    browseRequest.setProductIndex(0);
                    browseRequest.setEnrichedFilterSearchRequestData(null);
                    browseRequest.setSortBy(null);

                    if (selectedTab != null && selectedTab.getRequestData() != null) {
                        browseRequest.setTabRequestData(selectedTab.getRequestData());
                    }
                    ProductAdditionRequest productAdditionRequest = new ProductAdditionRequest();
                    productAdditionRequest.setMerchandisedProductBrowseRequest(browseRequest);
                    productAdditionRequest.setIsProductsSelection(true);

                    HashMap<String, Object> eventData = new HashMap<String, Object>();
                    if (AppState.getInstance().getFavoriteIds() != null) {
                        productAdditionRequest.setSelectedProductIds(AppState.getInstance().getFavoriteIds());
                        eventData.put("PRODUCT_IDS", AppState.getInstance().getFavoriteIds());
                    }
                    eventData.put("ProductAdditionRequest", productAdditionRequest);
                    eventData.put("SOURCE", "LISTING_SCREEN");
                    eventData.put("Type", "PRODUCTS");

                    if (!PrefsStore.getInstance(activity).isAddProducts()) {
                        PrefsStore.getInstance(activity).setAddProducts(true);

                        postEvent(new EventData("addProducts", eventData, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    } else {

                        postEvent(new EventData("addProducts", eventData, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    }

                    RequestObject request = new RequestObject(33, productAdditionRequest, getLifecycleActivity(), "addProducts");
                    TransportManager.getInstance().passData(request);
                }
                break;

            case R.id.tv_go_to_Shop:
                // Go-to-shop hands off to the host through code 11.
                listener.dispatch(11, null);
                break;
            default:
                break;
        }

    }

    /**
     * Saves the grid's scroll position so refreshProducts can restore it when it redraws from the
     * cached result.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (gridLayoutManager != null) {
            layoutState = gridLayoutManager.onSaveInstanceState();
        }
    }

    /**
     * Triggers loading of next set of search result when user scroll list close to its end.
     */
    public final void loadNextPage() {

        // loading is set before the request so onScrolled sends no second page request; the type
        // 20 response or a failure clears it. The offset is the number of products already drawn.
        // Example: 40 products request from offset 40, and an empty list from 0.
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        if (selectedTab != null) {
            browseRequest.setTabRequestData(selectedTab.getRequestData());
        }
        browseRequest.setOffset((products != null && products.size() > 0) ? products.size() : 0);
        RequestObject request = new RequestObject(20, browseRequest, activity, "getMerchandisedProductSearchResults");
        TransportManager.getInstance().passData(request);
    }
}
