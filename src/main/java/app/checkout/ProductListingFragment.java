/*
 * Shows a two-column grid of products for a listing, filled either by paged browse requests or by
 * keyword search, with a horizontal tab strip above it and bars and dialogs for adding selected
 * products to the shop or removing them from it. onCreateView builds the views through initViews,
 * and onResume calls refreshProducts, which either redraws cached results or sends a request
 * through TransportManager. Replies come back to onSuccessResponse or onFailureResponse keyed by
 * request type, and showProducts merges each page into loadedProducts and the adapter. Scrolling
 * near the end calls loadMoreProducts, and an idle scroll posts an analytics event for the visible
 * products. Tabs, search results and the favorite and trending id lists are shared with the
 * AppState singleton, while PrefsStore flags record whether each event kind has been posted
 * before.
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

import app.adapter.MerchandisingTabAdapter;
import app.adapter.ProductListingAdapter;
import app.dialog.DialogUtils;
import app.listener.ItemActionListener;
import app.logging.DebugLog;
import app.session.AppState;
import app.session.PrefsStore;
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
import com.zalrorel.model.LoadMoreProductResults;
import com.zalrorel.model.MerchandisedProductBrowseRequest;
import com.zalrorel.model.MerchandisedProductSearchResult;
import com.zalrorel.model.MerchandisedProductSearchResultWrapper;
import com.zalrorel.model.ProductAdditionRequest;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.ProductRemovalRequest;
import com.zalrorel.model.SearchData;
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

/**
 * Implements EventListener to receive TransportManager replies, ItemActionListener to receive
 * clicks forwarded by the product and tab adapters, and View.OnClickListener for its own bars and
 * dialogs. State is held in public fields, so it outlasts view recreation for as long as the
 * fragment instance is kept, and onResume rebuilds the screen from it.
 */
public class ProductListingFragment extends BaseFragment implements EventListener, ItemActionListener, View.OnClickListener {
    /**
     * Set when a scroll triggers loadMoreProducts and cleared by the type 20 reply. While it is
     * set, the scroll listener does not show the end-of-list text even if the last item is fully
     * visible.
     */
    public boolean isLoadMorePendingFlag;
    /**
     * Mirrors whether noProductInfoText should be visible, so onResume can restore it after
     * refreshProducts has hidden it.
     */
    public boolean isNoMoreProducts;
    public View rootView;
    public Activity hostActivity;
    public RecyclerView productRecycler;
    /**
     * Must be set through setListingData before the view is created. onCreateView returns no view
     * when it is null, and loadMoreProducts, onResume and showProducts read it directly. A listing
     * type of "SEARCH_LISTING" selects the search request path, and a non-null sort order selects
     * a fresh browse request in refreshProducts.
     */
    public AllProductData listingData;
    public RecyclerView tabRecycler;
    public GridLayoutManager productLayoutManager;
    public List<TabData> tabDataList;
    public MerchandisingTabAdapter tabAdapter;
    public ProductListingAdapter productAdapter;
    /**
     * Latest result from a type 19, 33 or 34 reply. refreshProducts treats null as nothing cached
     * and sends a new browse request; a non-null value lets it redraw without the network.
     */
    public MerchandisedProductSearchResult searchResult;
    public MerchandisedProductSearchResult initialSearchResult; // result received while no filter is applied
    /**
     * One request object is reused for every browse, load-more, add and remove call. Offset,
     * product index and sort order are changed in place before each send, so any field that is not
     * reset keeps the value from the previous request. The product index returned by each browse
     * reply is written back, so the next page continues from it.
     */
    public MerchandisedProductBrowseRequest browseRequest = new MerchandisedProductBrowseRequest();
    public LinearLayout upperLayout;
    public LinearLayout bottomLayout;
    public ProgressBar progressBar;
    /**
     * Chooses how selection counts are kept. When true, they come from addSelectedCount, stepped
     * on each checkbox toggle; when false, they come from the sizes of AppState's favorite or
     * trending id lists.
     */
    public boolean isMultiSelect = false;
    /**
     * Guards against overlapping page requests: loadMoreProducts sets it, replies and
     * onFailureResponse clear it, and the scroll listener starts a new page only while it is
     * false. If it is still true when refreshProducts redraws cached results, the page request is
     * sent again.
     */
    public boolean isLoading = false;
    public LinearLayout noProductLayout;
    public boolean isFilterApplied;
    public TextView addToShopText;
    public TextView addClearAllText;
    public TextView addToShopDialogText;
    public TextView removeFromShopDialogText;
    public TextView removeClearAllText;
    public TextView noProductInfoText;
    public TextView scrollToTopText;
    public TextView continueShoppingText;
    public TextView addedMessageText;
    public TextView goToShopText;
    public TextView removeItemsSelectedText;
    public TextView removeFromShopText1;
    /**
     * Message from the latest add or remove reply, kept so updateSelectionBar can put it back into
     * addedMessageText when the added section is shown again after resume.
     */
    public String addedButtonText;
    public TextView removeAllText;


    public LinearLayout removeFromShopLayout;
    public LinearLayout addToShopLayout1;
    public LinearLayout addedToShopLayout;
    public LinearLayout allAddedLayout;

    public Dialog addDialog;
    public ImageView addDialogCloseIcon;
    public Dialog removeDialog;
    public ImageView removeDialogCloseIcon;
    public TextView itemsSelectedText;

    /**
     * The three section flags are stored by updateSelectionBar and fed back to it in onResume, so
     * the bar shows the same sections when the fragment returns.
     */
    public boolean isAddSectionVisible;
    public boolean isRemoveSectionVisible;
    public boolean isAddedSectionVisible;
    /**
     * addSelectedCount is stepped up or down by checkbox toggles in multi-select mode.
     * removeSelectedCount is copied from the favorite id count in single-select mode and is shown
     * by the add section when addSelectedCount is zero.
     */
    public int addSelectedCount;
    public int removeSelectedCount;

    /**
     * List bound to the product adapter. In browse mode each page is appended to it; in search
     * mode it is the same list object as searchProducts. Its size is the offset of the next page
     * request, so resetting it to null restarts paging at zero.
     */
    public ArrayList<ProductBasicData> loadedProducts;
    /**
     * All search results received so far. Null means no search reply has arrived yet, which makes
     * the first type 43 reply post the search-response event. refreshProducts reuses a non-empty
     * list instead of searching again.
     */
    public ArrayList<ProductBasicData> searchProducts;
    /**
     * Product being shared, kept so onRequestPermissionsResult can finish the share after the
     * storage permission dialog returns.
     */
    public ProductBasicData selectedProduct;
    /**
     * Sharing template from the latest browse reply that carried one; while none has arrived, null
     * is passed to SharingDataBuilder as is.
     */
    public SharingTemplateData sharingTemplate;
    /**
     * Source id taken from the unfiltered browse result and sent as "sourceId" with each scroll
     * event; it stays null until such a result carries one.
     */
    public String resultGenerationSourceId;
    public Snackbar permissionSnackbar;
    public ShimmerFrameLayout shimmerContainer;
    /**
     * Grid scroll position saved in onPause and applied by refreshProducts after the adapter is
     * reattached, so returning to the screen keeps the user's place.
     */
    public Parcelable listScrollState;

    /**
     * Returns a bare fragment; setListingData has to be called before it is shown.
     */
    public static ProductListingFragment newInstance() {
        return new ProductListingFragment();
    }

    private void goBack(View v) { hostActivity.onBackPressed(); }

    /**
     * Runs from the delayed post in the type 19 reply, so it reads searchResult as it is at that
     * moment and sends its product list through showProducts.
     */
    private void restoreCachedProducts() {
        showProducts((ArrayList<ProductBasicData>) searchResult.getProductBasicDataList());
    }

    /**
     * Called from the rationale snackbar's action; the result comes back to
     * onRequestPermissionsResult with the same request code.
     */
    private void requestStoragePermission(int requestCode, View view1) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * Picks one of four ways to fill the grid: a fresh browse when the listing has a sort order,
     * cached or new search results for search listings, a first browse when nothing is cached, or
     * a redraw of the cached searchResult. loadedProducts is cleared first, so showProducts starts
     * a new list rather than appending to the old one.
     */
    public void refreshProducts() {
        loadedProducts = null;
        // Reattaches the existing adapter to the recycler, which matters after the view was
        // recreated and the recycler is a new instance.
        if (productAdapter != null) productRecycler.setAdapter(productAdapter);

        // A sort order forces a new first page even when searchResult is cached. Offset and
        // product index go back to zero, and the listing's dynamic request data, when present, is
        // copied in before the type 19 request.
        if (listingData != null && listingData.getSortBy() != null) {
            upperLayout.setVisibility(View.VISIBLE);
            browseRequest.setOffset(0);
            browseRequest.setSortBy(listingData.getSortBy());
            browseRequest.setProductIndex(0);
            if (listingData.getDynamicRequestData() != null) {
                DynamicRequestData drq = listingData.getDynamicRequestData();
                if (drq.getRequestData() != null) browseRequest.setRequestData(drq.getRequestData());
            }
            // The reply to this request becomes initialSearchResult, because the type 19 reply
            // updates that field only while no filter is applied.
            isFilterApplied = false;
            RequestObject ro = new RequestObject(19, browseRequest, getLifecycleActivity(), "getMerchandisedProductSearchResults");
            TransportManager.getInstance().passData(ro);
        } else if (listingData != null && listingData.getListingType()!= null &&listingData.getListingType().equals("SEARCH_LISTING")) {
            // Search listings reuse accumulated searchProducts when there are any. showProducts
            // then makes loadedProducts the same list, and the saved scroll state is applied on
            // top.
            if ( searchProducts!= null&& searchProducts.size() != 0) {
                setupTabs(null);
                showProducts(searchProducts);
                if (productAdapter != null && listScrollState != null) {
                    productLayoutManager.onRestoreInstanceState(listScrollState);
                }

            } else {
                // Dropping the adapter makes showProducts build a new one for the first search
                // page, which is requested at offset 0 with type 43.
                productAdapter = null;
                RequestObject mroReq = new RequestObject(43,
                        new SearchData(listingData.getTitle(), false,listingData.getSc(), null, 0), hostActivity, "searchProduct"
                );
                TransportManager.getInstance().passData(mroReq);
            }

        } else if (searchResult == null) {
            // First load with no cached result. The shimmer and progress bar stay up until a reply
            // is drawn or fails, and the listing's notification data is copied onto the browse
            // request.
            browseRequest.setOffset(0);
            if(listingData !=null) {
                if (listingData.getDynamicRequestData() != null) {
                    DynamicRequestData drq = listingData.getDynamicRequestData();
                    if (drq.getRequestData() != null)
                        browseRequest.setRequestData(drq.getRequestData());
                }
                browseRequest.setNotificationData(listingData.getNotificationData());
            }
            productAdapter = null;
            shimmerContainer.startShimmer();
            progressBar.setVisibility(View.VISIBLE);
            isFilterApplied = false;
            DebugLog.log("Normal api call");
            RequestObject ro = new RequestObject(19, browseRequest, getLifecycleActivity(), "getMerchandisedProductSearchResults");
            TransportManager.getInstance().passData(ro);
        } else{
            setupTabs(AppState.getInstance().getTabs());
            showProducts((ArrayList<ProductBasicData>) searchResult.getProductBasicDataList());
            productRecycler.setAdapter(productAdapter);
            if (productAdapter != null) {
                if (listScrollState != null) {
                    productLayoutManager.onRestoreInstanceState(listScrollState);
                }
                if (isLoading) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadMoreProducts();
                }
            }
        }
    }

    /**
     * Records the three flags for onResume, then shows or hides the add, remove and added
     * sections. Outside multi-select, the add section shows addSelectedCount, or
     * removeSelectedCount when that is zero. For example, once the favorite list reaches 3
     * entries, ic_checkbox sets removeSelectedCount to 3 and the text reads "3 Items selected". If
     * AppState's promo flag is set, removeSelectedCount drops by one and the flag is cleared, so
     * that reduction happens once each time the flag is raised.
     */
    public final void updateSelectionBar(boolean isAddSectionVisible, boolean isRemoveSectionVisible, boolean isAddedSectionVisible) {
        this.isAddSectionVisible = isAddSectionVisible;
        this.isRemoveSectionVisible = isRemoveSectionVisible;
        this.isAddedSectionVisible = isAddedSectionVisible;

        if (isAddSectionVisible) {
            if (isMultiSelect) {
                AppUtils.setTextOrHide(itemsSelectedText, addSelectedCount + " Items selected");
            } else {
                if (addSelectedCount == 0) {
                    if(AppState.getInstance().isPromoShown()){
                        removeSelectedCount=removeSelectedCount-1;
                        AppState.getInstance().setPromoShown(false);                    }

                    AppUtils.setTextOrHide(itemsSelectedText, removeSelectedCount + " Items selected");
                }else{
                    AppUtils.setTextOrHide(itemsSelectedText, addSelectedCount + " Items selected");
                }
            }
            addToShopLayout1.setVisibility(View.VISIBLE);
        } else {
            addToShopLayout1.setVisibility(View.GONE);
        }

        // Outside multi-select, the remove section counts AppState's trending ids; when that list
        // is null, the previous text stays.
        if (isRemoveSectionVisible) {
            removeFromShopLayout.setVisibility(View.VISIBLE);
            if (isMultiSelect)
                AppUtils.setTextOrHide(removeItemsSelectedText, addSelectedCount + " Items selected");
            else {
                if (AppState.getInstance().getTrendingIds() != null)
                    AppUtils.setTextOrHide(removeItemsSelectedText, AppState.getInstance().getTrendingIds().size() + " Items selected");
            }
        } else removeFromShopLayout.setVisibility(View.GONE);

        // A null addedButtonText leaves whatever message the view already holds.
        if (isAddedSectionVisible) {
            if (addedButtonText != null) AppUtils.setTextOrHide(addedMessageText, addedButtonText);
            addedToShopLayout.setVisibility(View.VISIBLE);
        } else addedToShopLayout.setVisibility(View.GONE);
    }

    /**
     * Needs rootView and hostActivity set first. Every other method assumes these views exist.
     * Dialogs are rebuilt each time the view is created.
     */
    public final void initViews() {
        // Each lookup relies on the layout inflated in onCreateView. findViewById returns null for
        // an id that is not in that layout, and the setOnClickListener call that follows would
        // then throw.
        removeFromShopLayout = rootView.findViewById(R.id.ll_remove_from_shop);
        removeItemsSelectedText = rootView.findViewById(R.id.tv_items_selected_for_remove);
        removeFromShopText1 = rootView.findViewById(R.id.tv_shop_remove);
        removeFromShopText1.setOnClickListener(this);
        addedToShopLayout = rootView.findViewById(R.id.ll_added_to_your_shop);
        addedMessageText = rootView.findViewById(R.id.tv_added_message);
        goToShopText = rootView.findViewById(R.id.tv_go_to_Shop);
        goToShopText.setOnClickListener(this);
        addToShopLayout1 = rootView.findViewById(R.id.ll_add_to_your_shop);
        addToShopText = rootView.findViewById(R.id.tv_shop_add);
        addToShopText.setOnClickListener(this);
        itemsSelectedText = rootView.findViewById(R.id.items_selected);
        removeAllText = rootView.findViewById(R.id.tv_remove_all);
        removeAllText.setOnClickListener(this);
        allAddedLayout = rootView.findViewById(R.id.ll_all_added);
        allAddedLayout.setOnClickListener(this);

        // Both dialogs are built against hostActivity, so it has to be assigned before this method
        // runs. They are created anew on every view creation, and the fields are simply
        // reassigned.
        addDialog = new Dialog(hostActivity, R.style.Button_Dialog_new);
        addDialog.setCancelable(true);
        View dialogViewAddProduct = getLayoutInflater().inflate(R.layout.dialog_switch_popup_add_products, null);
        addDialog.setContentView(dialogViewAddProduct);
        addClearAllText = dialogViewAddProduct.findViewById(R.id.tv_d_add_clear_all);
        addClearAllText.setOnClickListener(this);
        addToShopDialogText = dialogViewAddProduct.findViewById(R.id.tv_d_add_to_shop);
        addToShopDialogText.setOnClickListener(this);
        addDialogCloseIcon = dialogViewAddProduct.findViewById(R.id.d_iv_remove_add_products);
        addDialogCloseIcon.setOnClickListener(this);

        removeDialog = new Dialog(hostActivity, R.style.Button_Dialog_new);
        removeDialog.setCancelable(true);
        View dialogViewRemoveProduct = getLayoutInflater().inflate(R.layout.dialog_switch_popup_remove_products, null);
        removeDialog.setContentView(dialogViewRemoveProduct);
        removeClearAllText = dialogViewRemoveProduct.findViewById(R.id.tv_d_remove_clear_all);
        removeClearAllText.setOnClickListener(this);
        removeFromShopDialogText = dialogViewRemoveProduct.findViewById(R.id.tv_d_remove_from_shop);
        removeFromShopDialogText.setOnClickListener(this);
        removeDialogCloseIcon = dialogViewRemoveProduct.findViewById(R.id.d_iv_remove_remove_products);

        // The grid's layout manager is created here with two columns and read back in onCreateView
        // as productLayoutManager, which the scroll listener, onPause and refreshProducts all use.
        productRecycler = rootView.findViewById(R.id.warehouseprdct);
        noProductLayout = rootView.findViewById(R.id.no_productlayout);
        productRecycler.setHasFixedSize(true);
        tabRecycler = rootView.findViewById(R.id.subcategorytype);
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        tabRecycler.setHasFixedSize(true);
        tabRecycler.setLayoutManager(tabLayoutManager);
        shimmerContainer = rootView.findViewById(R.id.shimmer_view_container);
        GridLayoutManager productGridLayoutManager = new GridLayoutManager(hostActivity, 2);
        productRecycler.setLayoutManager(productGridLayoutManager);
        continueShoppingText = rootView.findViewById(R.id.txt_continue_shoping);
        // Continue-shopping hands off to the activity's back handling rather than going through
        // onClick.
        continueShoppingText.setOnClickListener(ProductListingFragment.this::goBack);
        upperLayout = rootView.findViewById(R.id.upper);
        bottomLayout = rootView.findViewById(R.id.bottomlayout);
        progressBar = rootView.findViewById(R.id.progressBar);
        scrollToTopText = rootView.findViewById(R.id.top);
        scrollToTopText.setOnClickListener(this);
        noProductInfoText = rootView.findViewById(R.id.txt_info_no_product);
    }

    /**
     * Requests the next page at an offset equal to the number of products already loaded. For
     * example, with 20 loaded the request asks from offset 20, and with loadedProducts null it
     * asks from 0. Search listings send type 43 with a new SearchData; other listings reuse
     * browseRequest with type 20, whose reply is handled as an appended page.
     */
    public final void loadMoreProducts() {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        if ("SEARCH_LISTING".equalsIgnoreCase(listingData.getListingType()))
        {
            String keyword = listingData.getTitle();
            String sc = listingData.getSc();
            int offset = 0;
            if (loadedProducts != null)
                offset=loadedProducts.size();
            final SearchData searchData = new SearchData(keyword, false,sc, null, offset);
            final RequestObject searchRo = new RequestObject(43, searchData, hostActivity, "searchProduct");
            TransportManager.getInstance().passData(searchRo);

        } else {
            browseRequest.setOffset(loadedProducts != null ? loadedProducts.size() : 0);
            final RequestObject ro = new RequestObject(20, browseRequest, hostActivity, "getMerchandisedProductSearchResults");
            TransportManager.getInstance().passData(ro);
        }
    }

    /**
     * Supplies the listing before onCreateView. The fragment keeps this reference and later writes
     * page titles from search replies back into it.
     */
    public void setListingData(AllProductData data) {
        listingData = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hostActivity is assigned before initViews because the dialogs built there need it. The
        // listener receives code 20002 with this fragment both here and in onResume.
        rootView = inflater.inflate(R.layout.fragment_product_listing_copy, container, false);
        hostActivity = getLifecycleActivity();
        initViews();
        listener.sendEvent(20002, this);

        if (listingData == null) return null;

        // The cast holds because initViews installed a GridLayoutManager on this recycler.
        productLayoutManager = (GridLayoutManager) productRecycler.getLayoutManager();
        productRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Within the first four positions the end-of-list state is reset, so the message
                // disappears when the user scrolls back near the top.
                int lastVisible = productLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisible <= 3) {
                    scrollToTopText.setVisibility(View.GONE);
                    noProductInfoText.setVisibility(View.GONE);
                    isNoMoreProducts = false;
                } else {
                    scrollToTopText.setVisibility(View.GONE);
                }

                // Scrolling down prefetches. items is the last index, so the next page starts once
                // the last fully visible position is within four of it. Example: 20 items give
                // items = 19; at last = 15 the check 19 <= 19 passes and a page is requested. If a
                // request is already running, and the very last item is fully visible with no
                // pending flag, the end-of-list text is shown instead.
                if (dy > 0) {
                    int last = productLayoutManager.findLastCompletelyVisibleItemPosition();
                    int items = productLayoutManager.getItemCount() - 1;
                    if (items <= (last + 4) && !isLoading) {
                        noProductInfoText.setVisibility(View.GONE);
                        isNoMoreProducts = false;
                        isLoadMorePendingFlag = true;
                        loadMoreProducts();
                    } else if (items == last && !isLoadMorePendingFlag) {
                        noProductInfoText.setVisibility(View.VISIBLE);
                        isNoMoreProducts = true;
                    }
                } else {

                    // Any scroll that is not downward stops the shimmer. The progress bar is
                    // hidden only when no page request is running.
                    shimmerContainer.stopShimmer();
                    if (!isLoading) progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the event is posted once per
                // settled scroll rather than on every scroll step.
                if (newState == 0) {
                    ArrayList<Object> ids = new ArrayList<>();
                    ProductBasicData productBasicData = null;
                    GridLayoutManager layoutManager = (GridLayoutManager) productRecycler.getLayoutManager();
                    int firstVisibleItemPosition = 0;
                    if (layoutManager != null) {
                        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    }
                    int lastVisibleItemPosition = 0;
                    if (layoutManager != null) {
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    }
                    if (productAdapter != null) {
                        // Collects positions from the first visible through the last visible one.
                        // productBasicData ends as the last product visited. With no items both
                        // positions are -1 (RecyclerView.NO_POSITION); the start is at least 0, so
                        // the loop does not run and ids stays empty.
                        for (int i = Math.max(firstVisibleItemPosition, 0); i <= lastVisibleItemPosition; i++) {
                            ids.add(productAdapter.getProductArticleIdAt(i));
                            productBasicData = productAdapter.getProductAt(i);
                        }

                        // The product details in the event come from the last visible product
                        // only, while PRODUCT_SCROLL_IDS lists every visible article id.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("PRODUCT_SCROLL_IDS", ids);
                        params.put("SOURCE", "LISTING_SCREEN");
                        // sourceId is null until an unfiltered browse result has supplied one.
                        params.put("sourceId", resultGenerationSourceId);
                        params.put("sourceType", "99_product_list");
                        if (listingData != null && listingData.getContainerEngagementData()!=null){
                            ContainerEngagementData containerEngagementData = listingData.getContainerEngagementData();
                            if (containerEngagementData.getLandingContainerId() != null) {
                                params.put("containerId", containerEngagementData.getLandingContainerId());
                            }
                        }

                        if (productBasicData != null) {
                            if (productBasicData.getProductText() != null) {
                                params.put("product_title", productBasicData.getProductText());
                            }
                            if (productBasicData.getBuyerPrice() != null) {
                                params.put("price ", productBasicData.getBuyerPrice());
                            }
                            if (productBasicData.getIcon() != null) {
                                params.put("ICON_URL", productBasicData.getIcon());
                            }

                            if (productBasicData.getMrp() != null) {
                                params.put("mrp", productBasicData.getMrp());
                            }
                            if ((productBasicData.getOtherImages() != null) && productBasicData.getOtherImages().size()>0) {
                                params.put("product_other_images", productBasicData.getOtherImages());
                            }
                            if (productBasicData.getArticleNumber() != null) {
                                params.put("articleNumber", productBasicData.getArticleNumber());
                            }
                            if (productBasicData.getProductCategory() != null) {
                                params.put("productCategory", productBasicData.getProductCategory());
                            }
                            if (productBasicData.getProductColor() != null) {
                                params.put("productColor", productBasicData.getProductColor());
                            }
                            if (productBasicData.getProductSubCategory() != null) {
                                params.put("productSubCategory", productBasicData.getProductSubCategory());
                            }
                            if (productBasicData.getProductSubCategoryType() != null) {
                                params.put("productSubCategoryType", productBasicData.getProductSubCategoryType());
                            }
                        }
                        // The PrefsStore flag marks the first event of this kind recorded on the
                        // device: that event carries true and sets the flag, and later ones carry
                        // false. The same pattern is used for the search, click, add, remove and
                        // share events further down.
                        if (!PrefsStore.getInstance(hostActivity).isProductScroll()) {
                            PrefsStore.getInstance(hostActivity).setProductScroll(true);
                            if (productBasicData != null) {
                                postEvent(new EventData("R_PRODUCT_SCROLL", params, productBasicData.getProductArticleId(), true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                            } else {
                                postEvent(new EventData("R_PRODUCT_SCROLL", params, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                            }
                        } else {
                            if (productBasicData != null) {
                                postEvent(new EventData("R_PRODUCT_SCROLL", params, productBasicData.getProductArticleId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                            } else {
                                postEvent(new EventData("R_PRODUCT_SCROLL", params, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                            }
                        }
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The rationale snackbar is indefinite, so it is dismissed here rather than being left on
        // screen after the fragment is destroyed.
        if (permissionSnackbar != null && permissionSnackbar.isShown()) permissionSnackbar.dismiss();
    }

    @Override
    public void onFailureResponse(RequestObject req, Object obj) {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
        shimmerContainer.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
        DialogUtils.dismissProgress();
        showErrorMessage((ErrorData) obj);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scroll position is saved only when the grid exists; refreshProducts restores it on
        // resume.
        if (productLayoutManager != null) listScrollState = productLayoutManager.onSaveInstanceState();
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 123 is the code used by the share action and by the rationale snackbar. An empty result
        // array, which Android delivers when the request is interrupted, is ignored.
        if (reqCode == 123 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Rebuilds the sharing data for selectedProduct and checks the permission
                    // again before sharing. When the template gives no image, the product icon is
                    // shared instead. On this path a share event is logged before the share
                    // starts.
                    SharingData sharingData = SharingDataBuilder.buildSharingData(sharingTemplate, selectedProduct);
                    if (sharingData != null) {
                        if (PermissionChecker.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                        } else {
                            try {
                                logShareEvent(sharingData, selectedProduct.getProductArticleId());
                                String sharingImage = sharingData.getSharingImage();
                                if (sharingImage != null) AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(), sharingImage);
                                else AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(), selectedProduct.getIcon());
                            } catch (ActivityNotFoundException e) {
                                DialogUtils.showMessage(hostActivity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                            }
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    DialogUtils.showMessage(hostActivity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                }
                // Any rationale snackbar still showing is dismissed and its reference cleared.
                if (permissionSnackbar != null && permissionSnackbar.isShown()) {
                    permissionSnackbar.dismiss();
                    permissionSnackbar = null;
                }
            } else {
                // After a denial, a rationale snackbar is offered while Android still allows
                // asking again; otherwise the user is told to enable the permission in settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    showPermissionRationale(123);
                }else{
                    Toast.makeText(hostActivity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // listingData must be non-null here. refreshProducts runs before the end-of-list text is
        // restored, because showProducts hides that text.
        if (listingData.getTitle() != null) {
            listener.sendEvent(501, new HeaderData(false, listingData.getTitle(), true, true, true));
        }
        listener.sendEvent(5002, 1036);
        listener.sendEvent(20002,this);
        listener.sendEvent(999, false);

        refreshProducts();

        if (isNoMoreProducts) noProductInfoText.setVisibility(View.VISIBLE);
        else noProductInfoText.setVisibility(View.GONE);

        // Replays the stored section flags, so the selection bar matches its state before the
        // pause.
        updateSelectionBar(isAddSectionVisible, isRemoveSectionVisible, isAddedSectionVisible);
    }

    @Override
    public void onSuccessResponse(RequestObject req, Result result) {
        // req.getReqType() is the type given when the RequestObject was built: 19 for first browse
        // pages, 20 for later browse pages, 43 for search pages, 33 for add and 34 for remove.
        switch (req.getReqType()) {
            case 19:
                DialogUtils.dismissProgress();
                // Only a 200 code updates state; any other code just dismisses the progress
                // dialog.
                if(result.getCode() == 200) {
                    isLoading = false;
                    DialogUtils.dismissProgress();
                    searchResult = ((MerchandisedProductSearchResultWrapper) result.getData()).getMerchandisedProductSearchResult();
                    if(!isFilterApplied) {
                        initialSearchResult = searchResult;
                    }
                    browseRequest.setProductIndex(searchResult.getProductIndex());
                    // Tabs are taken from the first reply that brings them and kept while
                    // tabDataList is non-empty. AppState's tabs are cleared when the reply has
                    // none, so setupTabs below leaves the strip as it was.
                    if(tabDataList == null || tabDataList.size() == 0)
                    {
                        if (searchResult.getTabFilterData() != null) {
                            TabFilterData tabFilterData = searchResult.getTabFilterData();
                            if (tabFilterData.getTabDataList() != null && tabFilterData.getTabDataList().size() > 0) {
                                tabDataList = tabFilterData.getTabDataList();
                                AppState.getInstance().setTabs(tabDataList);
                            } else {
                                AppState.getInstance().setTabs(null);
                            }
                        } else {
                            AppState.getInstance().setTabs(null);
                        }
                    }

                    // Reads initialSearchResult, which is the same object as searchResult when no
                    // filter is applied.
                    if(initialSearchResult.getResultGenerationSourceId() != null) {
                        resultGenerationSourceId = initialSearchResult.getResultGenerationSourceId();
                    }
                    if(searchResult.getSharingTemplateData()!=null){
                        sharingTemplate = searchResult.getSharingTemplateData();
                    }
                    AppState.getInstance().setSearchResults(searchResult);
                    setupTabs(AppState.getInstance().getTabs());
                    // Products are drawn 100 ms later through restoreCachedProducts, after the tab
                    // strip has been set up.
                    new Handler().postDelayed(() -> restoreCachedProducts(), 100L);

                }
                break;

            case 20:
                // Load-more reply: both loading flags are cleared first, so the next scroll can
                // request again even if this page turns out empty.
                isLoading = false;
                isLoadMorePendingFlag = false;
                progressBar.setVisibility(View.GONE);
                MerchandisedProductSearchResultWrapper loadMoreWrapper = (MerchandisedProductSearchResultWrapper) result.getData();
                MerchandisedProductSearchResult loadMoreResult= loadMoreWrapper != null ? loadMoreWrapper.getMerchandisedProductSearchResult() : null;
                // Each page is appended to AppState's results and to loadedProducts. An empty page
                // or a missing result marks the end of the list and shows the end text.
                if(loadMoreResult!= null && loadMoreResult.getProductBasicDataList() != null) {
                    AppState.getInstance().appendProducts((ArrayList) loadMoreResult.getProductBasicDataList());
                    showProducts((ArrayList) loadMoreResult.getProductBasicDataList());
                    browseRequest.setProductIndex(loadMoreResult.getProductIndex());
                    if(loadMoreResult.getProductBasicDataList().size() == 0){
                        noProductInfoText.setVisibility(View.VISIBLE);
                        isNoMoreProducts = true;
                    }
                }else {
                    noProductInfoText.setVisibility(View.VISIBLE);
                    isNoMoreProducts = true;
                }
                break;

            case 43:
                // Search page reply. The first one, while searchProducts is still null, creates
                // the list and posts the search-response event with the page size as the result
                // count, or 0 when the page list is null or empty.
                isLoading = false;
                progressBar.setVisibility(View.GONE);
                LoadMoreProductResults loadMore = (LoadMoreProductResults) result.getData();
                if (searchProducts == null) {
                    searchProducts = new ArrayList<>();
                    HashMap<String, Object> params = new HashMap<>();
                    if (listingData!=null && listingData.getTitle() !=null){
                        params.put("searched_keyword", listingData.getTitle());
                    }
                    if (loadMore.getProductBasicDataList() != null && loadMore.getProductBasicDataList().size() > 0){
                        params.put("searched_results_count", loadMore.getProductBasicDataList().size());
                    }else{
                        params.put("searched_results_count", 0);
                    }

                    if (!PrefsStore.getInstance(hostActivity).isSearchResponse()) {
                        PrefsStore.getInstance(hostActivity).setSearchResponse(true);
                        postEvent(new EventData("R_SEARCH_RESPONSE", params, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                    } else {
                        postEvent(new EventData("R_SEARCH_RESPONSE", params, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                    }
                }

                // Pages accumulate in searchProducts, which showProducts then shares as
                // loadedProducts. The end text appears only when earlier products exist and this
                // page is empty. For example, a first page of 0 leaves loadedProducts null, so the
                // no-products layout shows instead, while an empty page after 20 results shows the
                // end text.
                if (loadMore.getProductBasicDataList() != null) searchProducts.addAll(loadMore.getProductBasicDataList());
                showProducts(searchProducts);
                if (loadedProducts != null && loadedProducts.size() > 0 && (loadMore.getProductBasicDataList() == null || loadMore.getProductBasicDataList().size() == 0)) {
                    noProductInfoText.setVisibility(View.VISIBLE);
                    isNoMoreProducts = true;
                } else {
                    noProductInfoText.setVisibility(View.GONE);
                    isNoMoreProducts = false;
                }
                // A page title from the server replaces the listing title and is sent to the
                // header.
                if (loadMore.getPageTitle() != null) {
                    listingData.setTitle(loadMore.getPageTitle());
                    if(listener != null)
                    {
                        listener.sendEvent(501, new HeaderData(false, loadMore.getPageTitle(), true, true, true));
                    }
                }
                break;

            // Add (33) and remove (34) replies rebuild the listing. Tabs are marked from
            // AppState's filters before AppState is reset, and the cached lists and adapter are
            // cleared so showProducts builds a fresh grid.
            case 34:
            case 33:
                DialogUtils.dismissProgress();
                if(result.getCode() == 200){
                    isLoading = false;
                    DialogUtils.dismissProgress();
                    MerchandisedProductSearchResultWrapper resultWrapper =(MerchandisedProductSearchResultWrapper) result.getData();
                    if(tabAdapter!=null && AppState.getInstance().getFilters()!=null){
                        // Mark all tabs as added before refreshing
                        tabAdapter.markAddedTabs(AppState.getInstance().getFilters());
                    }
                    AppState.getInstance().reset();
                    AppState.getInstance().setCartSynced(true);
                    searchResult = null;
                    productAdapter = null;
                    loadedProducts = null;
                    // The first call hides all sections. The second, made after addedButtonText is
                    // stored, shows only the added section with that message.
                    updateSelectionBar(false, false, false);

                    AppState.getInstance().setCartSynced(true);
                    searchResult = resultWrapper.getMerchandisedProductSearchResult();
                    addedButtonText = resultWrapper.getAddedButtonText();
                    AppUtils.setTextOrHide(addedMessageText, resultWrapper.getAddedButtonText());
                    updateSelectionBar(false, false, true);
                    AppState.getInstance().setSearchResults(searchResult);
                    LoadMoreProductResults data = resultWrapper.getLoadMoreProductResults();
                    // The reply's search results replace searchProducts outright. The code expects
                    // the reply to contain a load-more result with a non-null product list.
                    searchProducts = null;
                    searchProducts = new ArrayList<>();
                    searchProducts.addAll(data.getProductBasicDataList());
                    showProducts(searchProducts);
                    if (loadedProducts != null && loadedProducts.size() > 0 && data.getProductBasicDataList().size() == 0) {
                        noProductInfoText.setVisibility(View.VISIBLE);
                        isNoMoreProducts = true;
                    } else {
                        noProductInfoText.setVisibility(View.GONE);
                        isNoMoreProducts = false;
                    }
                    if (data.getPageTitle() != null) {
                        listingData.setTitle(data.getPageTitle());
                        if (listener != null) {
                            listener.sendEvent(501, new HeaderData(false, data.getPageTitle(), true, true, true));
                        }
                    }
                }
                break;
        }
        // Runs after every successful reply, matched or not, so the progress dialog is dismissed
        // in all of those cases.
        DialogUtils.dismissProgress();
    }

    @Override
    public void passData(int subscribedEvent, Object data) {
        if (subscribedEvent == 5007) {
            if ((boolean) data) {
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                    snackbar = null;
                }
                refreshProducts();
            }
        }
    }

    @Override
    public void onItemAction(int actionType, Object data) {
        switch (actionType) {
            case R.id.categorytext:
                removeDialog.show();
                break;
            case R.id.framelayout:
                addDialog.show();
                break;
            // When favorites are already selected, the add dialog is shown instead of starting a
            // removal selection. Otherwise the product is marked for removal by article id, and
            // only the remove section is shown.
            case R.id.ll_add_or_remove_to_shop:
                ProductBasicData productData1 = (ProductBasicData) data;
                selectedProduct = productData1;
                //no of items are selected
                if(AppState.getInstance().getFavoriteIds() != null && AppState.getInstance().getFavoriteIds().size() >0){
                    addDialog.show();
                }else {
                    addDialog.cancel();
                    if (productAdapter != null) {
                        productAdapter.selectForRemove(true, productData1.getProductArticleId());
                    }
                    if (productAdapter != null) {
                        if (isMultiSelect) {
                            if (productData1.isSelectedForShop()) addSelectedCount++;
                            else addSelectedCount--;
                            AppUtils.setTextOrHide(removeItemsSelectedText, addSelectedCount + " Items selected");
                        } else {
                            AppUtils.setTextOrHide(removeItemsSelectedText, AppState.getInstance().getTrendingIds().size() + " Items selected");
                        }
                        updateSelectionBar(false, true, false);
                    }
                }
                break;
            // Opens the detail screen. It builds an AllProductData for the clicked product and
            // tags the source as a product list, or as a search with the listing title as source
            // id. It then posts the click event and passes the data to screen 112.
            case R.id.warehouse_product_data:
                ProductBasicData clickedProductData = (ProductBasicData) data;
                ContainerEngagementData containerEngagementData1= new ContainerEngagementData();
                AllProductData allProductData = new AllProductData();
                HashMap<String, Object> params = new HashMap<>();
                if (listingData!= null && !"SEARCH_LISTING".equalsIgnoreCase(listingData.getListingType())){
                    params.put("sourceType", "productList");
                    containerEngagementData1.setSourceType("productList");
                } else{
                    if (listingData!= null && listingData.getTitle()!=null) {
                        params.put("sourceId", listingData.getTitle());
                        containerEngagementData1.setSourceId(listingData.getTitle());
                    }
                    params.put("sourceType", "search");
                    containerEngagementData1.setSourceType("search");
                }
                allProductData.setListingId(clickedProductData.getProductArticleId());
                allProductData.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
                allProductData.setTitle(clickedProductData.getProductText());
                allProductData.setProductDetailFlowType("NORMAL_FLOW");
                params.put("SOURCE", "LISTING_SCREEN");
                if (clickedProductData.getProductText() != null) {
                    params.put("product_title", clickedProductData.getProductText());
                }
                if (clickedProductData.getBuyerPrice() != null) {
                    params.put("price ", clickedProductData.getBuyerPrice());
                }
                if (clickedProductData.getIcon() != null) {
                    params.put("ICON_URL", clickedProductData.getIcon());
                }

                if (clickedProductData.getMrp() != null) {
                    params.put("mrp", clickedProductData.getMrp());
                }
                if ((clickedProductData.getOtherImages() != null) && clickedProductData.getOtherImages().size()>0) {
                    params.put("product_other_images", clickedProductData.getOtherImages());
                }
                if (clickedProductData.getArticleNumber() != null) {
                    params.put("articleNumber", clickedProductData.getArticleNumber());
                }
                if (clickedProductData.getProductCategory() != null) {
                    params.put("productCategory", clickedProductData.getProductCategory());
                }
                if (clickedProductData.getProductColor() != null) {
                    params.put("productColor", clickedProductData.getProductColor());
                }
                if (clickedProductData.getProductSubCategory() != null) {
                    params.put("productSubCategory", clickedProductData.getProductSubCategory());
                }
                if (clickedProductData.getProductSubCategoryType() != null) {
                    params.put("productSubCategoryType", clickedProductData.getProductSubCategoryType());
                }
                if(listingData !=null && listingData.getContainerEngagementData() !=null) {
                    ContainerEngagementData checkLandingData = listingData.getContainerEngagementData();
                    if (checkLandingData.getLandingContainerId() != null) {
                        params.put("containerId", checkLandingData.getLandingContainerId());
                        containerEngagementData1.setLandingContainerId(checkLandingData.getLandingContainerId());
                    }
                }

                if (!PrefsStore.getInstance(hostActivity).isProductClick()) {
                    PrefsStore.getInstance(hostActivity).setProductClick(true);
                    postEvent(new EventData("R_PRODUCT_CLICK", params, allProductData.getListingId(), true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("R_PRODUCT_CLICK", params, allProductData.getListingId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                }
                allProductData.setContainerEngagementData(containerEngagementData1);
                allProductData.setProductBasicData(clickedProductData);
                listener.openScreen(112, allProductData);
                break;
            // With trending ids selected, the remove dialog is shown instead. Otherwise, outside
            // multi-select, the add section count follows AppState's favorite ids, and the bar
            // hides when there are none.
            case R.id.ic_checkbox:
                ProductBasicData productBasicData2 = (ProductBasicData) data;
                if (AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().size() > 0) {
                    removeDialog.show();
                } else {
                    if (isMultiSelect) {
                        if (productBasicData2.isSelectedForShop()) addSelectedCount++;
                        else addSelectedCount--;
                        AppUtils.setTextOrHide(itemsSelectedText, addSelectedCount + " Items selected");
                        updateSelectionBar(true, false, false);
                    } else {
                        if(AppState.getInstance().getFavoriteIds() != null && AppState.getInstance().getFavoriteIds().size() > 0){
                            removeSelectedCount = AppState.getInstance().getFavoriteIds().size();
                            AppUtils.setTextOrHide(itemsSelectedText,removeSelectedCount+ " Items selected");
                            updateSelectionBar(true, false, false);
                        }else{
                            AppUtils.setTextOrHide(itemsSelectedText,"0 Items selected");
                            updateSelectionBar(false, false, false);
                        }
                    }
                }
                break;
            // In multi-select this branch does not decrement below zero. Outside multi-select, the
            // remove section is visible only while AppState holds trending ids.
            case R.id.ic_checkbox_remove:
                ProductBasicData removeCheckboxData = (ProductBasicData) data;
                if (isMultiSelect) {
                    if (removeCheckboxData.isSelectedForShop()) addSelectedCount++;
                    else if (addSelectedCount != 0) addSelectedCount--;
                    else addSelectedCount = 0;
                    AppUtils.setTextOrHide(removeItemsSelectedText, addSelectedCount + " Items selected");
                    updateSelectionBar(false, true, false);
                } else {
                    AppUtils.setTextOrHide(removeItemsSelectedText, AppState.getInstance().getTrendingIds().size() + " Items selected");
                    updateSelectionBar(false, AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().size() > 0, false);
                }
                break;
            // Sharing needs the storage permission. Without it, a request with code 123 is sent
            // and onRequestPermissionsResult completes the share. With it, sharing starts at once,
            // falling back to the product icon when the template gives no image.
            case R.id.iv_share:
                ProductBasicData productData2 = (ProductBasicData) data;
                selectedProduct = productData2;
                SharingData sharingData = SharingDataBuilder.buildSharingData(sharingTemplate, productData2);
                if(sharingData != null) {
                    if (PermissionChecker.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                    } else {
                        try {
                            String sharingImage = sharingData.getSharingImage();
                            if (sharingImage != null)
                                AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(), sharingImage);
                            else AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(), selectedProduct.getIcon());
                        } catch (ActivityNotFoundException e) {
                            DialogUtils.showMessage(hostActivity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                        }
                    }
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_shop_add || id == R.id.tv_d_add_to_shop) {
            addDialog.cancel();
            DialogUtils.showProgress(hostActivity, false);
            browseRequest.setOffset(0);
            browseRequest.setProductIndex(0);
            browseRequest.setEnrichedFilterSearchRequestData(null);
            browseRequest.setSortBy(null);
            // Sends the favorite ids as the selected products with request type 33; the reply is
            // handled in onSuccessResponse.
            ProductAdditionRequest favoriteRequest = new ProductAdditionRequest();
            SearchData searchData = new SearchData(listingData.getTitle(), false,listingData.getSc(), null,0);
            favoriteRequest.setSearchData(searchData);
            favoriteRequest.setMerchandisedProductBrowseRequest(browseRequest);
            favoriteRequest.setIsProductsSelection(true);
            HashMap<String, Object> params = new HashMap<>();
            if (AppState.getInstance().getFavoriteIds() != null) {
                favoriteRequest.setSelectedProductIds(AppState.getInstance().getFavoriteIds());
                params.put("PRODUCT_IDS", AppState.getInstance().getFavoriteIds());
            }
            params.put("ProductAdditionRequest", favoriteRequest);
            params.put("Type", "PRODUCTS");
            params.put("SOURCE", "SEARCH_LISTING_SCREEN");

            if (!PrefsStore.getInstance(hostActivity).isAddProducts()) {
                PrefsStore.getInstance(hostActivity).setAddProducts(true);
                postEvent(new EventData("addProducts", params, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("addProducts", params, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            }
            RequestObject ro = new RequestObject(33, favoriteRequest, getLifecycleActivity(), "addProducts");
            TransportManager.getInstance().passData(ro);
        }else if (id == R.id.tv_shop_remove||id==R.id.tv_d_remove_from_shop) {
            removeDialog.cancel();
            DialogUtils.showProgress(hostActivity, false);
            HashMap<String, Object> params = new HashMap<>();
            browseRequest.setOffset(0);
            browseRequest.setProductIndex(0);
            browseRequest.setEnrichedFilterSearchRequestData(null);
            browseRequest.setSortBy(null);


            // Sends the trending ids with request type 34; when that list is null or empty, no ids
            // are set on the request.
            ProductRemovalRequest removeFavoriteRequest = new ProductRemovalRequest();
            SearchData searchData = new SearchData(listingData.getTitle(), false,listingData.getSc(), null,0);
            removeFavoriteRequest.setSearchData(searchData);
            removeFavoriteRequest.setMerchandisedProductBrowseRequest(browseRequest);
            removeFavoriteRequest.setIsProductsSelection(true);
            if (AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().size() > 0) {
                removeFavoriteRequest.setSelectedProductIds(AppState.getInstance().getTrendingIds());
                params.put("PRODUCT_IDS", AppState.getInstance().getTrendingIds());
            }
            params.put("ProductRemovalRequest", removeFavoriteRequest);
            params.put("SOURCE", "SEARCH_LISTING_SCREEN");
            params.put("Type", "PRODUCTS");

            if (!PrefsStore.getInstance(hostActivity).isRemoveTabProducts()) {
                PrefsStore.getInstance(hostActivity).setRemoveTabProducts(true);
                postEvent(new EventData("RemoveProducts", params, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("RemoveProducts", params, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            }
            RequestObject ro = new RequestObject(34, removeFavoriteRequest, getLifecycleActivity(), "removeTabProducts");
            TransportManager.getInstance().passData(ro);
        }else if(id==R.id.tv_d_add_clear_all){
            // Clear selection from adapter

            if (productAdapter != null) {
                // Clear-all drops the selections in both adapters, closes the dialog and hides
                // every section of the bar.
                productAdapter.clearSelection();
            }

            // Clear selection from tab adapter (if tabs are shown)
            if (tabAdapter != null) {
                tabAdapter.clearCheckboxSelection();
            }
            addDialog.cancel();
            updateSelectionBar(false, false, false);

        }else if(id == R.id.d_iv_remove_add_products){
            addDialog.cancel();
        }else if(id == R.id.tv_d_remove_clear_all){
            // The remove dialog's clear-all mirrors the add one: the product adapter leaves
            // selection mode, the tab adapter drops its remove choices, and the bar is hidden.
            if (productAdapter != null) productAdapter.exitSelectionMode();
            if(tabAdapter != null)tabAdapter.clearTabRemoveSelection();
            removeDialog.cancel();
            updateSelectionBar(false, false, false);

        }else if(id == R.id.d_iv_remove_remove_products){
            removeDialog.cancel();
        }else if(id==R.id.tv_go_to_Shop){
            listener.sendEvent(11, null);
        }else if(id==R.id.top){
            // Scrolling to the top also resets the end-of-list state.
            productRecycler.scrollToPosition(0);
            noProductInfoText.setVisibility(View.GONE);
            isNoMoreProducts = false;
        }
    }

    /**
     * Does nothing for a null or empty list, leaving any current tab strip in place. The selected
     * tab is the one whose title equals the listing title, otherwise the first: for tabs A, B, C
     * and title "B" it is B, and for title "Z" it is A. The adapter is built once with that id;
     * later calls only hand it the new list, and then the strip scrolls to the adapter's selected
     * position.
     */
    public final void setupTabs(List<TabData> tabData) {
        if (tabData != null&& tabData.size()> 0){
            String selectedTabId =null;
            // Pick the tab whose title matches the listing title, otherwise the first tab
            for (TabData clubbed : tabData) {
                if (listingData == null ) {
                    selectedTabId = tabData.get(0).getTitle();
                } else if (listingData.getTitle() != null && listingData.getTitle().equals(clubbed.getTitle())) {
                    selectedTabId = clubbed.getTitle();
                    break;  // Stop checking once we find a match
                } else {
                    selectedTabId = tabData.get(0).getTitle();
                }
            }

            // Initialize tabAdapter if it is null
            if (tabAdapter ==null){
                tabAdapter = new MerchandisingTabAdapter(hostActivity, tabData, selectedTabId);
            } else {
                tabAdapter.setTabs(tabData);
            }

            // Set tab adapter listener
            tabAdapter.setListener(this);
            tabRecycler.setAdapter(tabAdapter);
            tabRecycler.scrollToPosition(tabAdapter.selectedPosition);

        }
    }

    /**
     * Non-empty pages hide the placeholders and merge into loadedProducts. Browse listings append,
     * so two pages of 20 give 40; search listings replace it with the passed list, which already
     * holds every page. An empty or null page shows the no-products layout only when nothing was
     * loaded before, so an empty later page keeps the current grid.
     */
    public final void showProducts(ArrayList<ProductBasicData> products){
        if (products != null && products.size() > 0) {
            shimmerContainer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
            productRecycler.setVisibility(View.VISIBLE);
            noProductInfoText.setVisibility(View.GONE);
            noProductLayout.setVisibility(View.GONE);
            if (!"SEARCH_LISTING".equalsIgnoreCase(listingData.getListingType())){
                if (loadedProducts == null){
                    loadedProducts = new ArrayList<>();
                }
                loadedProducts.addAll(products);
            }else {
                loadedProducts = products;
            }

            // The adapter is created once and later pages go through setProducts. A divider
            // decoration is added only when the list has none yet.
            if (productAdapter == null) {
                productAdapter = new ProductListingAdapter(hostActivity, loadedProducts, false, this);
                if (productRecycler.getItemDecorationCount() == 0)
                    productRecycler.addItemDecoration(new DividerItemDecoration(hostActivity));
                productRecycler.setAdapter(productAdapter);
            } else {
                productAdapter.setProducts(loadedProducts);
            }

        } else {
            if (loadedProducts == null || loadedProducts.size() == 0) {
                isLoading = false;
                productRecycler.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                noProductLayout.setVisibility(View.VISIBLE);
                noProductInfoText.setVisibility(View.GONE);
                isNoMoreProducts = false;
            }
        }
    }

    /**
     * Builds the share event from the sharing text and code. The PrefsStore share flag sets the
     * first-time marker in the same way as the other events.
     */
    public final void logShareEvent(SharingData sharingData, long productId) {
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("MEDIUM", "WHATSAPP");
        params1.put("SHARING_TEXT", sharingData.getSharingText());
        params1.put("SHARING_CODE", sharingData.getSharingCode());
        params1.put("SOURCE", "LISTING_SCREEN");
        params1.put("Type", "buyerSharingData");

        if (!PrefsStore.getInstance(hostActivity).isShareClick()) {
            PrefsStore.getInstance(hostActivity).setShareClick(true);
            postEvent(new EventData("R_SHARE_CLICK", params1, productId, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
        } else {
            postEvent(new EventData("R_SHARE_CLICK", params1, productId, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
        }
    }

    /**
     * Shows an indefinite snackbar explaining the permission, whose action asks again with the
     * same code. Nothing is shown when the fragment has no view.
     */
    public final void showPermissionRationale(int requestCode) {
        if (getView() != null) {
            permissionSnackbar = Snackbar.make(getView(), getString(R.string.permission_rationale_for_sharing), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction("OK", view1 -> requestStoragePermission(requestCode, view1));
            permissionSnackbar.show();
        }
    }

}
