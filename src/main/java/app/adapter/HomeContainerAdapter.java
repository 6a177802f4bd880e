/*
 * Shows the home screen as a list of ContainerAppVO rows, each drawn by the layout that its
 * container type and layout reference string select. getItemViewType turns those strings into an
 * int type, onCreateViewHolder inflates a layout and holder for that int, and onBindViewHolder
 * reads the same strings again and casts the holder, so the three methods must agree for every
 * layout. Rows that hold a list build a fresh UnitItemsAdapter on each bind and pass this adapter
 * as its listener. Video state (selectedVideo, the two video adapters, videoLoaded), the last
 * add-to-shop adapter and the shared AppState history id list persist across binds. Clicks reach
 * listener as a resource id plus a payload object.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.AppUtils;
import app.ui.VersionChecker;

import com.zalrorel.R;
import com.zalrorel.model.ContainerAppVO;
import com.zalrorel.model.LayoutDetailVO;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.UnitData;
import com.zalrorel.model.UnitDetailsAppVO;
import com.zalrorel.model.VideoCardData;
import com.zalrorel.model.VideoData;
import com.zalrorel.model.VideoKeyData;
import com.zalrorel.model.VideoValueData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.session.AppState;
import com.google.gson.Gson;
import viewholder.AddToShopViewHolder;
import viewholder.AnimatedBannerViewHolder;
import viewholder.BackgroundContainerViewHolder;
import viewholder.BannerViewHolder;
import viewholder.BrandPageViewHolder;
import viewholder.BrandsTopViewHolder;
import viewholder.BrandsViewHolder;
import viewholder.BrighterYouViewHolder;
import viewholder.ComboViewHolder;
import viewholder.FashionTrendsViewHolder;
import viewholder.FlashSaleViewHolder;
import viewholder.FomoProductViewHolder;
import viewholder.GradientContainerViewHolder;
import viewholder.HiddenUnitViewHolder;
import viewholder.NavigationUnitsViewHolder;
import viewholder.NestedRecyclerViewHolder;
import viewholder.NewArrivalViewHolder;
import viewholder.ProductImageLeftViewHolder;
import viewholder.ProductImageRightViewHolder;
import viewholder.ProductListViewHolder;
import viewholder.ProductScrollViewHolder;
import viewholder.ReviewViewHolder;
import viewholder.SunshineViewHolder;
import viewholder.TitledScrollViewHolder;
import viewholder.VideoDataViewHolder;
import viewholder.YoutubeVideoViewHolder;

import app.listener.ItemActionListener;

/**
 * RecyclerView adapter for the home screen. Each ContainerAppVO is one row, and its containerType
 * and layout reference type select the row layout. Many rows hold a nested RecyclerView with its
 * own UnitItemsAdapter, and those adapters receive this class as their ItemActionListener, so
 * their actions pass through onAction here before reaching listener.
 */
public class HomeContainerAdapter extends RecyclerView.Adapter implements ItemActionListener {

    /**
     * Used to inflate every row, format price strings, load images and read the app version for
     * the support check. The same context is passed to each nested adapter created during binding.
     */
    public final Context context;
    /**
     * Held by reference, not copied. getItemCount treats a null list as zero rows, but
     * getItemViewType and onBindViewHolder index it directly, so they run only while it is
     * non-null.
     */
    public List<ContainerAppVO> containers;
    /**
     * Holds the nested adapter from the most recently bound
     * ZALROREL_ADD_TO_SHOP_HORIZONTAL_PRODUCTS row. It is replaced on each such bind and stays
     * null until one is bound, which is why every shop helper below checks for null first.
     */
    public UnitItemsAdapter shopAdapter;
    /**
     * Replaced on every showVideoKeys call. During a VIDEO_DATA bind it is built only while still
     * null, so that bind cannot replace a key adapter that showVideoKeys has set.
     */
    public VideoKeyAdapter videoKeyAdapter;
    /**
     * Built from the first video of each card the first time a VIDEO_DATA row yields at least one
     * video. It is attached to rvVideos on every later bind.
     */
    public VideoListAdapter videoListAdapter;
    /**
     * Receives every row and nested action. No shown method checks it for null, so a null listener
     * makes the first click or nested action throw.
     */
    public ItemActionListener listener;
    /**
     * Set only by updateSelectedVideo and showVideoKeys. When it is set, the VIDEO_DATA row takes
     * its thumbnail from it, and the share and thumbnail clicks send it to listener, even while it
     * is still null.
     */
    public VideoValueData selectedVideo;
    /**
     * Set true when a VIDEO row starts loading its page, and cleared by onItemAction and most
     * click handlers. While it is true, binds skip the VIDEO row's web view setup, so the page is
     * not reloaded on every rebind.
     */
    public boolean videoLoaded;
    /**
     * Every bind that creates a nested UnitItemsAdapter appends it here. This class never
     * removes entries, so rebinding the same row adds another adapter.
     */
    public ArrayList<RecyclerView.Adapter> nestedAdapters = new ArrayList<>();


    /**
     * Stores the list and the listener without refreshing. The first layout pass reads the list,
     * so no notify call is needed here.
     */
    public HomeContainerAdapter(Context context, List<ContainerAppVO> containers, int selectedIndex, ItemActionListener listener) {
        this.context = context;
        this.containers = containers;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    /**
     * Swaps in a new list and refreshes every row. Each rebind creates new nested adapters and
     * appends them to nestedAdapters, so the list grows with each call.
     */
    public void setContainers(List<ContainerAppVO> containers, int selectedIndex) {
        this.containers = containers;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Always records the new selection. The full refresh that redraws the thumbnail runs only when
     * the key reports a user click, so a selection made in code shows at the next natural bind.
     */
    public void updateSelectedVideo(VideoValueData videoValueData, VideoKeyData videoKeyData) {
        this.selectedVideo = videoValueData;
        if (videoKeyData.isUserCLicked()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Reads get(0) of the video's key list, so that list must hold at least one entry. The first
     * key becomes the selected one, and the refresh attaches the new key adapter to the VIDEO_DATA
     * row.
     */
    public void showVideoKeys(VideoValueData selectedVideo) {
        this.selectedVideo = selectedVideo;
        videoKeyAdapter = new VideoKeyAdapter(context, selectedVideo.getVideoKeyDataList(), selectedVideo.getVideoKeyDataList().get(0), this);
        notifyDataSetChanged();
    }


    /**
     * Like the other shop helpers below, it acts only on the adapter of the most recently bound
     * add-to-shop row. It does nothing before that row has been bound.
     */
    public void markShopItemsAdded() {
        if (shopAdapter != null) {
            shopAdapter.markAddedToShop();
        }
    }

    public void clearShopSelection() {
        if (shopAdapter != null) {
            shopAdapter.clearSelectedForShop();
        }
    }

    public void clearShopRemoval() {
        if (shopAdapter != null) {
            shopAdapter.clearSelectedForShopRemove();
        }
    }

    /**
     * Forwards both the flag and the article id to the shop adapter unchanged. Which item matches
     * the id is decided there.
     */
    public void selectShopRemove(boolean isSelected, Long articleId) {
        if (shopAdapter != null) {
            shopAdapter.selectForShopRemove(isSelected, articleId);
        }
    }


    /**
     * Never returns null. An index past the end, a null list or a row without product data yields
     * a new empty ProductBasicData, so callers must check its fields rather than the reference.
     */
    public ProductBasicData getProductAt(int i) {
        if (containers != null && containers.size() > i && containers.get(i).getProductBasicData() != null) {
            return containers.get(i).getProductBasicData();

        } else {
            return new ProductBasicData();
        }
    }

    /**
     * Returns null both for a missing row and for a row whose container id is null. Callers
     * therefore cannot tell these two cases apart.
     */
    public ContainerAppVO getContainerAt(int i) {
        if (containers != null && containers.size() > i && containers.get(i).getContainerId() != null) {
            return containers.get(i);
        } else
            return null;
    }

    /**
     * Falls back to 0L under the same conditions as getProductAt. A zero id therefore also means
     * "no product at this index".
     */
    public Long getArticleIdAt(int i) {
        if (containers != null && containers.size() > i && containers.get(i).getProductBasicData() != null) {
            return containers.get(i).getProductBasicData().getProductArticleId();

        } else {
            return 0l;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    /**
     * Entry point for the nested unit, video key and video list adapters. Clearing videoLoaded
     * before forwarding lets the next bind of a VIDEO row load its page again.
     */
    @Override
    public void onItemAction(int actionId, Object data) {
        videoLoaded = false;
        listener.onAction(actionId, data);
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty screen, not an error.
        return containers != null ? containers.size() : 0;
    }

    /**
     * Maps each container to an int layout type by comparing strings without regard to case. Types
     * 8, 21 to 35, 41 to 48, 51, 61 to 63 and 100 are the values onCreateViewHolder checks for.
     * Adding a layout means adding it here, in onCreateViewHolder and in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        ContainerAppVO container = containers.get(position);

        // The support check runs before any type string is read. A row rejected here gets type
        // 100, which onCreateViewHolder inflates as the hidden row layout, and onBindViewHolder
        // repeats this same test to skip binding it.
        if (!VersionChecker.isVersionSupported(AppUtils.getAppVersion(context), container.getSupportedVersion()) || container.getContainerType() == null) {
            return 100;
        }

        // For example, a container type of "review" still matches "REVIEW" and gets type 33, which
        // becomes a ReviewViewHolder. REVIEW, VIDEO and VIDEO_DATA ignore the layout detail
        // entirely.
        if ("REVIEW".equalsIgnoreCase(container.getContainerType()))
            return 33;
        else if ("VIDEO".equalsIgnoreCase(container.getContainerType())) {
            return 34;
        } else if ("VIDEO_DATA".equalsIgnoreCase(container.getContainerType())) {
            return 35;
        } else if ("PRODUCT".equalsIgnoreCase(container.getContainerType())) {
            // A PRODUCT row with FOMO_MULTI_PRODUCT shares type 45, the single nested list holder,
            // with several OTHERS layouts. FOMO_SINGLE_PRODUCT gets its own type 51.
            if (container.getLayoutDetailVO() != null) {
                LayoutDetailVO layoutDetailVO = container.getLayoutDetailVO();
                if ("FOMO_MULTI_PRODUCT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 45;
                } else if ("FOMO_SINGLE_PRODUCT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 51;
                }
            }

            // A PRODUCT row without layout detail, or with any other reference type, gets the
            // plain product listing layout.
            return 8;
        } else if ("OTHERS".equalsIgnoreCase(container.getContainerType())) {
            // An OTHERS row reads only the layout reference type. Inside this chain the first
            // matching string wins, and any unmatched string falls to the final else and is
            // hidden.
            if (container.getLayoutDetailVO() != null) {
                LayoutDetailVO layoutDetailVO = container.getLayoutDetailVO();
                if ("HORIZONTAL_BORDERLESS_BANNER".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 21;
                } else if ("CIRCULAR_HORIZONTAL_NAVIGATION_UNITS".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 22;
                } else if ("CIRCULAR_3X2_STORE_UNITS".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 23;
                } else if ("BRAND_SHOWCASE_LAYOUT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 24;
                } else if ("TRENDS_2X2".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 25;
                } else if ("TRENDS_1X2".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 26;
                } else if ("PRODUCT_IMAGE_BANNER".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 29;
                } else if ("FLASH_SALE".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 27;
                } else if ("TRENDS_1X2_CUTOUT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 28;
                } else if ("HORIZONTAL_WITH_BORDER_BANNER".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // Different reference types may share one int when they share a holder class.
                    // Here both banner variants use type 29 and the bordered banner layout, and
                    // the bind branch decides which click handler is used.
                    return 29;
                } else if ("TAB_TYPE_LAYOUT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // TAB_TYPE_LAYOUT and FOUR_BY_FOUR_GRID_MATRIX reuse type 22 with
                    // CIRCULAR_HORIZONTAL_NAVIGATION_UNITS. All three bind a
                    // NavigationUnitsViewHolder and differ only in layout manager and nested
                    // adapter setup.
                    return 22;
                } else if ("FOUR_BY_FOUR_GRID_MATRIX".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 22;
                } else if ("BRANDS_TOP_SECTION".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 30;
                } else if ("BRAND_PAGE_IMAGE_ON_LEFT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 31;
                } else if ("BRAND_PAGE_IMAGE_ON_RIGHT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 32;
                } else if ("ANIMATED_HORIZONTAL_BANNER".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 41;
                } else if ("PRODUCT_HORIZONTAL_SCROLL_2.5".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 42;
                } else if ("PRODUCT_FEATURE_IMAGE_ON_LEFT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 43;
                } else if ("PRODUCT_FEATURE_IMAGE_ON_RIGHT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 44;
                } else if ("3X1_HORIZONTAL".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // Types 45 cover every layout that needs nothing but one nested RecyclerView.
                    // The bind branch sets the grid or horizontal layout manager on it.
                    return 45;
                } else if ("BANNER_HORIZONTAL_SCROLL_2.5".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 45;
                } else if ("FOMO_MULTI_PRODUCT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 45;
                } else if ("NEW_ARRIVAL_TRENDING_TOP_BANNER".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 46;
                } else if ("PRODUCT_HORIZONTAL_SCROLL_3.5".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 47;
                } else if ("COMBO_HOME".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 48;
                } else if ("FOMO_MULTI_PRODUCT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 45;
                } else if ("ZALROREL_CIRCULAR_HORIZONTAL_UNITS_WITH_GRAY_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // All four grey gradient layouts map to 61 and all four purple ones to 62. The
                    // type chooses only the inflated layout file, while each bind branch picks its
                    // own layout manager and click handler.
                    return 61;
                } else if ("ZALROREL_CIRCULAR_GRID_3_BY_3_UNITS_WITH_GRAY_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 61;
                } else if ("ZALROREL_CUSTOMER_CIRCULAR_HORIZONTAL_UNITS_WITH_GREY_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 61;
                } else if ("ZALROREL_CUSTOMER_SQUARE_HORIZONTAL_UNITS_WITH_GREY_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 61;
                } else if ("ZALROREL_CIRCULAR_HORIZONTAL_UNITS_WITH_VIVID_PURPLE_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 62;
                } else if ("ZALROREL_CUSTOMER_CIRCULAR_HORIZONTAL_UNITS_WITH_PURPLE_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 62;
                } else if ("ZALROREL_CUSTOMER_SQUARE_HORIZONTAL_UNITS_WITH_PURPLE_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 62;
                } else if ("ZALROREL_CIRCULAR_GRID_3_BY_3_UNITS_WITH_VIVID_PURPLE_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 62;
                } else if ("ZALROREL_ADD_TO_SHOP_HORIZONTAL_PRODUCTS".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    return 63;
                } else {
                    return 100;
                }
            }

        } else
            return 100;


        // Reached only by an OTHERS row whose LayoutDetailVO is null, because every other path
        // returns inside the chain above.
        return 100;
    }

    /**
     * Branches on container type and layout reference in roughly the same order as
     * getItemViewType, then casts the holder to the class that onCreateViewHolder made for that
     * type. Each branch sets only the views it knows, so any value it leaves out keeps what a
     * recycled holder showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ContainerAppVO container = containers.get(position);
        // A null entry returns early and leaves the holder as inflated. getItemViewType has no
        // such check, so a null entry would fail there first.
        if (container == null) {
            return;
        }

        // Mirrors the type-100 test in getItemViewType. Hidden rows get no data or listeners.
        if (!VersionChecker.isVersionSupported(AppUtils.getAppVersion(context), container.getSupportedVersion()) || container.getContainerType() == null) {
            return;
        }

        if ("PRODUCT".equalsIgnoreCase(container.getContainerType())) {
            // Uses the holder's recorded type instead of recomputing it. A PRODUCT type other than
            // 8 arises only from a non-null layout detail with a FOMO reference, which is why
            // layoutDetailVO can be read here without a null check.
            if (holder.getItemViewType() != 8) {
                LayoutDetailVO layoutDetailVO = container.getLayoutDetailVO();
                // Fills one product card from ProductBasicData. Prices go through the ruppes_value
                // string resource with the number converted by String.valueOf. A tap sends the
                // product data itself, not the container.
                if ("FOMO_SINGLE_PRODUCT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    FomoProductViewHolder fomoProductViewHolder = (FomoProductViewHolder) holder;
                    ProductBasicData productBasicData = container.getProductBasicData();
                    AppUtils.loadImage2(context, productBasicData.getIcon(), fomoProductViewHolder.ivProduct);
                    fomoProductViewHolder.tvProductName.setText(productBasicData.getProductText());
                    fomoProductViewHolder.tvBuyerPrice.setText(context.getString(R.string.ruppes_value, String.valueOf(productBasicData.getBuyerPrice())));
                    fomoProductViewHolder.tvMrp.setText(context.getString(R.string.ruppes_value, String.valueOf(productBasicData.getMrp())));
                    // ORs the strike-through flag into the existing paint flags, so the other
                    // flags stay and repeated binds leave the text struck just once.
                    fomoProductViewHolder.tvMrp.setPaintFlags(fomoProductViewHolder.tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    AppUtils.setTextOrHide(fomoProductViewHolder.tvStockCount, String.valueOf(productBasicData.getStockCount()));
                    fomoProductViewHolder.itemView.setOnClickListener(v -> onFomoProductClick(productBasicData, v));

                } else if ("FOMO_MULTI_PRODUCT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    NestedRecyclerViewHolder nestedRecyclerViewHolder = (NestedRecyclerViewHolder) holder;
                    // The layout manager is set again on every bind, whether or not the row has
                    // units. A row with no unit list keeps the manager but gets no new adapter.
                    nestedRecyclerViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            // 205 is passed unchanged to UnitItemsAdapter, the same value the
                            // OTHERS branch uses for this layout.
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 205, nestedRecyclerViewHolder.recyclerView, HomeContainerAdapter.this);
                            nestedRecyclerViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                }


            } else {
                // Type 8 covers PRODUCT rows with no layout detail or a non-FOMO one. A row whose
                // ProductBasicData is null gets no binding at all.
                if (container.getProductBasicData() != null) {
                    ProductListViewHolder productListViewHolder = (ProductListViewHolder) holder;
                    ProductBasicData productBasicData = container.getProductBasicData();
                    // A null incentive writes an empty string rather than skipping the view, so a
                    // recycled row does not keep another product's incentive.
                    if (productBasicData.getIncentive() != null) {
                        productListViewHolder.tvIncentive.setText(context.getString(R.string.ruppes_value, String.valueOf(productBasicData.getIncentive())));
                    } else {
                        productListViewHolder.tvIncentive.setText("");
                    }
                    AppUtils.loadProductImage(context, productBasicData.getIcon(), productListViewHolder.ivProduct);
                    productListViewHolder.tvBuyerPrice.setText(context.getString(R.string.ruppes_value, String.valueOf(productBasicData.getBuyerPrice())));
                    // The checkbox state is read from the shared history id list in AppState, not
                    // from the item's selectedForShop flag. toggleShopSelection keeps the two in
                    // step. The share view is shown only for a product added to the shop.
                    if (productBasicData.getIsAddedToShop()) {
                        productListViewHolder.ivSelect.setVisibility(View.VISIBLE);

                        if (AppState.getInstance().getHistoryIds() != null && AppState.getInstance().getHistoryIds().contains(productBasicData.getProductArticleId())) {
                            productListViewHolder.ivSelect.setImageResource(R.drawable.checkbox_checked_checkbox);
                        } else {
                            productListViewHolder.ivSelect.setImageResource(R.drawable.checkbox_unchecked);
                        }
                        productListViewHolder.shareView.setVisibility(View.VISIBLE);

                    } else {
                        productListViewHolder.ivSelect.setVisibility(View.GONE);
                        productListViewHolder.shareView.setVisibility(View.GONE);
                    }
                    // The checkbox and share listeners are attached in both branches. Only the
                    // visible views take taps, so they act only for products already added to the
                    // shop.
                    productListViewHolder.ivSelect.setOnClickListener(v -> toggleShopSelection(productBasicData, v));

                    productListViewHolder.itemView.setOnClickListener(v -> onProductContainerClick(container, v));
                    productListViewHolder.shareView.setOnClickListener(v -> onShareClick(productBasicData, v));
                }
            }

        } else if ("VIDEO_DATA".equalsIgnoreCase(container.getContainerType())) {
            // Rebuilds the list of videos on every bind from the container's JSON maps. The two
            // adapters are created only once and kept across binds. The thumbnail, share view,
            // loader and both strips are then shown or hidden from the result.
            VideoDataViewHolder videoDataViewHolder = (VideoDataViewHolder) holder;
            videoDataViewHolder.rvVideoKeys.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            videoDataViewHolder.rvVideos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            List<VideoValueData> videoValueDataList = new ArrayList<>();
            if (container.getVideoData() != null) {
                videoDataViewHolder.selectedThumbnailView.setVisibility(View.VISIBLE);
                videoDataViewHolder.shareWhatsappView.setVisibility(View.VISIBLE);
                VideoData videoData = container.getVideoData();
                if (videoData.getVideoCardDatas() != null) {
                    boolean hasInitialized = false;
                    // Each card contributes its own key list. The first entry in its map's
                    // iteration order also adds one video to videoValueDataList, so with cards
                    // A{k1:v1,k2:v2} and B{k3:v3} the list becomes [v1, v3].
                    for (VideoCardData videoCardData : videoData.getVideoCardDatas()) {
                        List<VideoKeyData> videoKeyDatas = new ArrayList<>();
                        if (videoCardData.getVideoMap() != null) {
                            boolean isFirstVideo = false;
                            for (Map.Entry<String, String> entry : videoCardData.getVideoMap().entrySet()) {
                                String keyJson = entry.getKey();
                                String valueJson = entry.getValue();

                                // Both the key and the value of each map entry are JSON text. The
                                // value is parsed into VideoValueData and the key into
                                // VideoKeyData, and the key then points at its value.
                                Gson jsonserializer = new Gson();
                                VideoValueData videoValueData = jsonserializer.fromJson(valueJson, VideoValueData.class);
                                VideoKeyData key = jsonserializer.fromJson(keyJson, VideoKeyData.class);
                                key.setVideoValueData(videoValueData);
                                videoKeyDatas.add(key);

                                // Each parsed video is given the card's key list. Keys added later
                                // in the same loop go into that same list object, which is passed
                                // in again for each entry.
                                videoValueData.setVideoKeyDataList(videoKeyDatas);
                                // Resets per card, so exactly one video per card is taken, not one
                                // per map entry.
                                if (!isFirstVideo) {
                                    videoValueDataList.add(videoValueData);
                                    isFirstVideo = true;
                                }
                            }
                        }

                        // Only the first card, even an empty one, decides the key setup. For
                        // example, a first card with a single key sends that key to onAction under
                        // rv_video, while one with two or more keys feeds the key adapter.
                        if (!hasInitialized) {
                            if (videoKeyDatas.size() == 1) {
                                VideoKeyData videoKeyData = videoKeyDatas.get(0);
                                onAction(R.id.rv_video, videoKeyData);
                            } else if (!videoKeyDatas.isEmpty()) {

                                if (videoKeyAdapter == null) {
                                    // The card's first key is passed in as the selected one. A
                                    // card whose map was null or empty builds no key adapter.
                                    videoKeyAdapter = new VideoKeyAdapter(context, videoKeyDatas, videoKeyDatas.get(0), this);
                                }
                            }
                            hasInitialized = true;
                        }

                    }
                    // When no video has been selected yet, the key strip's visibility is left as
                    // it was. Otherwise the strip is hidden for a video with one key and shown for
                    // one with several.
                    if (selectedVideo != null) {
                        if (selectedVideo.getVideoKeyDataList().size() == 1) {
                            videoDataViewHolder.rvVideoKeys.setVisibility(View.GONE);
                        } else {
                            videoDataViewHolder.rvVideoKeys.setVisibility(View.VISIBLE);
                        }
                    }
                    if (videoKeyAdapter != null) {
                        videoDataViewHolder.rvVideoKeys.setAdapter(videoKeyAdapter);
                    }
                    // The list adapter is built only while it is null. Later binds keep the video
                    // list from the first bind even if the container data has changed. Without a
                    // card whose map had an entry, none is built.
                    if (videoListAdapter == null && !videoValueDataList.isEmpty()) {
                        videoListAdapter = new VideoListAdapter(context, videoValueDataList, videoValueDataList.get(0), 0);

                    }
                    if (videoListAdapter != null) videoListAdapter.setListener(this);
                } else {
                    videoDataViewHolder.selectedThumbnailView.setVisibility(View.GONE);
                    videoDataViewHolder.shareWhatsappView.setVisibility(View.GONE);
                }

            } else {
                videoDataViewHolder.selectedThumbnailView.setVisibility(View.GONE);
                videoDataViewHolder.shareWhatsappView.setVisibility(View.GONE);
            }
            // Repeats the build-if-null and listener wiring for the collected list. With an empty
            // list nothing changes, and rvVideos below receives whatever adapter exists, which may
            // be null.
            if (videoValueDataList.size() > 0) {
                if (videoListAdapter == null) {
                    videoListAdapter = new VideoListAdapter(context, videoValueDataList, videoValueDataList.get(0), 0);

                }
                videoListAdapter.setListener(this);
            }

            // The thumbnail comes from the selected video first and otherwise from the first
            // collected one. When neither exists, the shimmer loader runs and the share view is
            // hidden until a later bind has data.
            if (selectedVideo != null) {
                videoDataViewHolder.shareWhatsappView.setVisibility(View.VISIBLE);
                AppUtils.loadImage2(context, selectedVideo.getThumbnailUrl(), videoDataViewHolder.ivThumbnail);
                videoDataViewHolder.loader.setVisibility(View.GONE);
                videoDataViewHolder.loader.stopShimmer();
            } else {
                if (videoValueDataList.size() > 0) {
                    videoDataViewHolder.shareWhatsappView.setVisibility(View.VISIBLE);
                    AppUtils.loadImage2(context, videoValueDataList.get(0).getThumbnailUrl(), videoDataViewHolder.ivThumbnail);
                    videoDataViewHolder.loader.setVisibility(View.GONE);
                    videoDataViewHolder.loader.stopShimmer();
                } else {
                    videoDataViewHolder.loader.startShimmer();
                    videoDataViewHolder.loader.setVisibility(View.VISIBLE);
                    videoDataViewHolder.shareWhatsappView.setVisibility(View.GONE);
                }
            }

            // Exactly one video hides the video strip. Zero videos or two and more keep it
            // visible, so an empty strip can show while the loader runs.
            if (videoValueDataList.size() == 1) {
                videoDataViewHolder.rvVideos.setVisibility(View.GONE);
            } else {
                videoDataViewHolder.rvVideos.setVisibility(View.VISIBLE);
            }

            // These two taps send selectedVideo rather than the video on screen, so before any
            // selection they pass null even when a fallback thumbnail is shown.
            videoDataViewHolder.shareWhatsappView.setOnClickListener(this::onShareWhatsappClick);
            videoDataViewHolder.selectedThumbnailView.setOnClickListener(this::onThumbnailClick);
            videoDataViewHolder.rvVideos.setAdapter(videoListAdapter);

        } else if ("VIDEO".equalsIgnoreCase(container.getContainerType()) && !videoLoaded) {
            YoutubeVideoViewHolder youtubeVideoViewHolder = (YoutubeVideoViewHolder) holder;
            if (container.getMediaUrl() != null) {
                // JavaScript is switched on for the embedded player. The web view stays hidden
                // behind a running shimmer until the page reports it has finished.
                youtubeVideoViewHolder.webView.getSettings().setJavaScriptEnabled(true);
                youtubeVideoViewHolder.loader.setVisibility(View.VISIBLE);
                youtubeVideoViewHolder.loader.startShimmer();
                youtubeVideoViewHolder.webView.setVisibility(View.GONE);

                // A new client replaces any earlier one on the recycled web view. onPageFinished
                // swaps the loader out and the web view in.
                youtubeVideoViewHolder.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        youtubeVideoViewHolder.loader.stopShimmer();
                        youtubeVideoViewHolder.loader.setVisibility(View.GONE);
                        youtubeVideoViewHolder.webView.setVisibility(View.VISIBLE);
                    }
                });

                String url = container.getMediaUrl();
                // The media URL is split at every '='. For "watch?v=ID1" the parts are ["watch?v",
                // "ID1"], and "ID1" goes to buildYoutubeEmbed. A URL without '=' yields one part
                // and loads nothing.
                String[] urllist = url.split("=");
                // The flag is set before the length check, so a URL that loads nothing still marks
                // the row as loaded until a click or onItemAction clears it.
                videoLoaded = true;
                if (urllist != null && urllist.length > 1) {
                    String videoUrl = AppUtils.buildYoutubeEmbed(urllist[1]);
                    // Loads the HTML built by buildYoutubeEmbed as text/html in UTF-8, with an
                    // empty base URL and an empty history URL.
                    youtubeVideoViewHolder.webView.loadDataWithBaseURL("", videoUrl, "text/html", "UTF-8", "");
                }
            }

        } else if ("REVIEW".equalsIgnoreCase(container.getContainerType())) {
            ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
            if (container.getReviewDataList() != null && container.getReviewDataList().size() > 0) {
                // The review list is cast as a raw ArrayList, so at runtime it must be an
                // ArrayList or the cast throws. A null or empty list leaves the pager and arrows
                // untouched.
                ReviewPagerAdapter reviewPagerAdapter = new ReviewPagerAdapter(context, (ArrayList) container.getReviewDataList());
                reviewViewHolder.viewPager.setAdapter(reviewPagerAdapter);
                reviewViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        reviewViewHolder.ivPrevious.setVisibility(View.VISIBLE);
                        reviewViewHolder.ivNext.setVisibility(View.VISIBLE);
                        if (position == 0) {
                            reviewViewHolder.ivPrevious.setVisibility(View.INVISIBLE);
                        }
                        if (position + 1 == container.getReviewDataList().size()) {
                            reviewViewHolder.ivNext.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The arrows move the pager by one page through the static helpers below. The
                // scroll listener above hides them again at the ends.
                reviewViewHolder.ivPrevious.setOnClickListener(v -> onPreviousPageClick(reviewViewHolder, v));
                reviewViewHolder.ivNext.setOnClickListener(v -> onNextPageClick(reviewViewHolder, v));
            }

        } else {
            // Dispatches on the layout reference string alone. Most branches check for a null unit
            // list before creating a nested adapter, and a reference with no branch here gets no
            // binding.
            if (container.getLayoutDetailVO() != null) {
                LayoutDetailVO layoutDetailVO = container.getLayoutDetailVO();
                // Loads the banner image from the container's media URL. A tap sends the whole
                // container, and the listener is set even when isClickable is false.
                if ("HORIZONTAL_BORDERLESS_BANNER".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                    AppUtils.loadImage2(context, container.getMediaUrl(), bannerViewHolder.ivBanner);
                    bannerViewHolder.bannerLayout.setOnClickListener(v -> onBorderlessBannerClick(container, v));
                } else if ("FOMO_MULTI_PRODUCT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    NestedRecyclerViewHolder nestedRecyclerViewHolder = (NestedRecyclerViewHolder) holder;
                    nestedRecyclerViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 205, nestedRecyclerViewHolder.recyclerView, HomeContainerAdapter.this);
                            nestedRecyclerViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                } else if ("NEW_ARRIVAL_TRENDING_TOP_BANNER".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    NewArrivalViewHolder newArrivalViewHolder = (NewArrivalViewHolder) holder;
                    AppUtils.loadImage2(context, container.getMediaUrl(), newArrivalViewHolder.ivBanner);
                    // Reads three optional keys from the additional data map. A missing key hides
                    // its text view, and a null map hides all three, so recycled rows never keep
                    // stale promo text.
                    if (container.getAdditionalDataMap() != null) {
                        Map<String, String> dataMap = container.getAdditionalDataMap();
                        if (dataMap.containsKey("imageButtonText")) {
                            AppUtils.setTextOrHide(newArrivalViewHolder.tvImageButtonText, dataMap.get("imageButtonText"));
                        } else {
                            newArrivalViewHolder.tvImageButtonText.setVisibility(View.GONE);
                        }
                        if (dataMap.containsKey("promoSmallText")) {
                            AppUtils.setTextOrHide(newArrivalViewHolder.tvPromoSmallText, dataMap.get("promoSmallText"));
                        } else {
                            newArrivalViewHolder.tvPromoSmallText.setVisibility(View.GONE);
                        }
                        if (dataMap.containsKey("promoBigText")) {
                            AppUtils.setTextOrHide(newArrivalViewHolder.tvPromoBigText, dataMap.get("promoBigText"));
                        } else {
                            newArrivalViewHolder.tvPromoBigText.setVisibility(View.GONE);
                        }
                    } else {
                        newArrivalViewHolder.tvImageButtonText.setVisibility(View.GONE);
                        newArrivalViewHolder.tvPromoBigText.setVisibility(View.GONE);
                        newArrivalViewHolder.tvPromoSmallText.setVisibility(View.GONE);
                    }
                    newArrivalViewHolder.bannerLayout.setOnClickListener(v -> onNewArrivalClick(container, v));
                } else if ("ANIMATED_HORIZONTAL_BANNER".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    AnimatedBannerViewHolder animatedBannerViewHolder = (AnimatedBannerViewHolder) holder;
                    // The animation is loaded straight from the media URL. The click listener is
                    // attached only for clickable containers.
                    animatedBannerViewHolder.animationView.setAnimationFromUrl(container.getMediaUrl());
                    if (container.getIsClickable()) {
                        animatedBannerViewHolder.animationView.setOnClickListener(v -> onAnimatedBannerClick(container, v));
                    }
                } else if ("PRODUCT_HORIZONTAL_SCROLL_2.5".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    ProductScrollViewHolder productScrollViewHolder = (ProductScrollViewHolder) holder;
                    AppUtils.setTextOrHide(productScrollViewHolder.tvTitle, container.getTitle());
                    productScrollViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    // The view-more label follows the layout's hasViewMore flag on every bind,
                    // separately from whether the container is clickable.
                    if (layoutDetailVO.isHasViewMore()) {
                        productScrollViewHolder.tvViewMore.setVisibility(View.VISIBLE);
                    } else {
                        productScrollViewHolder.tvViewMore.setVisibility(View.GONE);
                    }
                    if (container.getIsClickable()) {
                        productScrollViewHolder.tvViewMore.setOnClickListener(v -> onScrollViewMoreClick(container, v));
                        productScrollViewHolder.itemView.setOnClickListener(v -> onScrollItemClick(container, v));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            // As in every nested branch, a new UnitItemsAdapter is built on each
                            // bind and appended to nestedAdapters. The fourth argument differs by
                            // layout and is passed through unchanged.
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 200, productScrollViewHolder.recyclerView, HomeContainerAdapter.this);
                            productScrollViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }

                } else if ("HORIZONTAL_WITH_BORDER_BANNER".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                    AppUtils.loadImage2(context, container.getMediaUrl(), bannerViewHolder.ivBanner);
                    bannerViewHolder.bannerLayout.setOnClickListener(v -> onBorderBannerClick(container, v));
                } else if ("PRODUCT_FEATURE_IMAGE_ON_LEFT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    ProductImageLeftViewHolder productImageLeftViewHolder = (ProductImageLeftViewHolder) holder;
                    AppUtils.loadImage2(context, container.getMediaUrl(), productImageLeftViewHolder.ivImage);
                    AppUtils.setTextOrHide(productImageLeftViewHolder.tvTitle, container.getTitle());
                    if (container.getAdditionalDataMap() != null) {
                        Map<String, String> dataMap = container.getAdditionalDataMap();
                        if (dataMap.containsKey("text1")) {
                            AppUtils.setTextOrHide(productImageLeftViewHolder.tvDescription, dataMap.get("text1"));

                        }
                    }
                    if (container.getIsClickable()) {
                        productImageLeftViewHolder.itemView.setOnClickListener(v -> onFeatureLeftClick(container, v));
                    }
                } else if ("PRODUCT_FEATURE_IMAGE_ON_RIGHT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    ProductImageRightViewHolder productImageRightViewHolder = (ProductImageRightViewHolder) holder;
                    AppUtils.loadImage2(context, container.getMediaUrl(), productImageRightViewHolder.ivImage);
                    AppUtils.setTextOrHide(productImageRightViewHolder.tvTitle, container.getTitle());
                    if (container.getAdditionalDataMap() != null) {
                        Map<String, String> dataMap = container.getAdditionalDataMap();
                        if (dataMap.containsKey("text1")) {
                            AppUtils.setTextOrHide(productImageRightViewHolder.tvDescription, dataMap.get("text1"));

                        }
                    }
                    if (container.getIsClickable()) {
                        productImageRightViewHolder.itemView.setOnClickListener(v -> onFeatureRightClick(container, v));
                    }
                } else if ("3X1_HORIZONTAL".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    NestedRecyclerViewHolder nestedRecyclerViewHolder = (NestedRecyclerViewHolder) holder;
                    // A three-column grid, so a list of seven units fills three rows, the last
                    // holding one unit.
                    nestedRecyclerViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 203, nestedRecyclerViewHolder.recyclerView, HomeContainerAdapter.this);
                            nestedRecyclerViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                } else if ("ZALROREL_ADD_TO_SHOP_HORIZONTAL_PRODUCTS".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // The same as the horizontal product scroll, plus a background colour and a
                    // nested adapter that is kept in shopAdapter for the shop helpers.
                    AddToShopViewHolder addToShopViewHolder = (AddToShopViewHolder) holder;

                    addToShopViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    AppUtils.setTextOrHide(addToShopViewHolder.tvTitle, container.getTitle());

                    if (layoutDetailVO.isHasViewMore()) {
                        addToShopViewHolder.tvViewMore.setVisibility(View.VISIBLE);
                    } else {
                        addToShopViewHolder.tvViewMore.setVisibility(View.GONE);
                    }

                    if (container.getIsClickable()) {
                        addToShopViewHolder.tvViewMore.setOnClickListener(v -> onAddToShopViewMoreClick(container, v));
                        addToShopViewHolder.itemView.setOnClickListener(v -> onAddToShopItemClick(container, v));
                    }
                    if (container.getLayoutDetailVO() != null) {
                        LayoutDetailVO containerLayoutDetail = container.getLayoutDetailVO();
                        // Color.parseColor throws IllegalArgumentException on text it cannot read.
                        // The catch ignores it and leaves the background as it was, unlike the
                        // navigation rows, which fall back to white.
                        if (containerLayoutDetail.getBgColor() != null) {
                            try {
                                addToShopViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor(containerLayoutDetail.getBgColor()));
                            } catch (Exception e) {

                            }

                        }
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            // Overwritten on each bind of such a row. With two add-to-shop rows on
                            // screen, the shop helpers reach only the adapter bound last.
                            shopAdapter = new UnitItemsAdapter(context, container, childUnitList, 2005, addToShopViewHolder.recyclerView, HomeContainerAdapter.this);
                            addToShopViewHolder.recyclerView.setAdapter(shopAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(shopAdapter);
                            }
                        }
                    }
                } else if ("PRODUCT_HORIZONTAL_SCROLL_3.5".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    TitledScrollViewHolder titledHorizontalViewHolder = (TitledScrollViewHolder) holder;
                    titledHorizontalViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 300, titledHorizontalViewHolder.recyclerView, HomeContainerAdapter.this);
                            titledHorizontalViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                    AppUtils.setTextOrHide(titledHorizontalViewHolder.tvTitle, container.getTitle());
                } else if ("BANNER_HORIZONTAL_SCROLL_2.5".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    NestedRecyclerViewHolder nestedRecyclerViewHolder = (NestedRecyclerViewHolder) holder;
                    nestedRecyclerViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 204, nestedRecyclerViewHolder.recyclerView, HomeContainerAdapter.this);
                            nestedRecyclerViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                } else if ("CIRCULAR_HORIZONTAL_NAVIGATION_UNITS".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // A null, empty or unreadable colour gives white. For example, "#FFEEDD" is
                    // applied as is, while "not-a-colour" makes parseColor throw and the catch
                    // paints "#FFFFFF".
                    NavigationUnitsViewHolder navigationUnitsViewHolder = (NavigationUnitsViewHolder) holder;
                    navigationUnitsViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    if (layoutDetailVO.getBgColor() != null && !layoutDetailVO.getBgColor().equalsIgnoreCase("")) {
                        try {
                            navigationUnitsViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor(layoutDetailVO.getBgColor()));
                        } catch (Exception e) {
                            navigationUnitsViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        navigationUnitsViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 1, navigationUnitsViewHolder.recyclerView, HomeContainerAdapter.this);
                            navigationUnitsViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }

                } else if ("TAB_TYPE_LAYOUT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // The same colour handling as the navigation row, with a horizontal list and a
                    // different nested adapter argument.
                    NavigationUnitsViewHolder navigationUnitsViewHolder = (NavigationUnitsViewHolder) holder;
                    navigationUnitsViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    if (layoutDetailVO.getBgColor() != null && !layoutDetailVO.getBgColor().equalsIgnoreCase("")) {
                        try {
                            navigationUnitsViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor(layoutDetailVO.getBgColor()));
                        } catch (Exception e) {
                            navigationUnitsViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        navigationUnitsViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 12, navigationUnitsViewHolder.recyclerView, HomeContainerAdapter.this);
                            navigationUnitsViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }

                } else if ("FOUR_BY_FOUR_GRID_MATRIX".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    NavigationUnitsViewHolder navigationUnitsViewHolder = (NavigationUnitsViewHolder) holder;
                    // A four-column grid with the same white fallback background. Sixteen units
                    // fill four rows of four.
                    navigationUnitsViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                    if (layoutDetailVO.getBgColor() != null && !layoutDetailVO.getBgColor().equalsIgnoreCase("")) {
                        try {
                            navigationUnitsViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor(layoutDetailVO.getBgColor()));
                        } catch (Exception e) {
                            navigationUnitsViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        navigationUnitsViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 13, navigationUnitsViewHolder.recyclerView, HomeContainerAdapter.this);
                            navigationUnitsViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }

                } else if ("CIRCULAR_3X2_STORE_UNITS".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // A title over a background image, with units in a three-column grid. The
                    // title colour is applied only when it parses, and the background image takes
                    // the row click for clickable containers.
                    BackgroundContainerViewHolder backgroundContainerViewHolder = (BackgroundContainerViewHolder) holder;
                    backgroundContainerViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    AppUtils.setTextOrHide(backgroundContainerViewHolder.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            backgroundContainerViewHolder.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getIsClickable()) {
                        backgroundContainerViewHolder.ivBackground.setOnClickListener(v -> onCircularStoreClick(container, v));
                    }
                    // The image comes from the layout detail, not from the container's media URL
                    // as in the banner rows.
                    AppUtils.loadImage2(context, layoutDetailVO.getBgImage(), backgroundContainerViewHolder.ivBackground);
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 100, backgroundContainerViewHolder.recyclerView, HomeContainerAdapter.this);
                            backgroundContainerViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }

                } else if ("ZALROREL_CIRCULAR_HORIZONTAL_UNITS_WITH_GRAY_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // Each gradient branch sets the title, an optional title colour, an item click
                    // for clickable containers and a nested list. They differ only in layout
                    // manager, click handler and nested adapter argument.
                    GradientContainerViewHolder containerViewHolderColor = (GradientContainerViewHolder) holder;
                    containerViewHolderColor.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    AppUtils.setTextOrHide(containerViewHolderColor.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            containerViewHolderColor.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getIsClickable()) {
                        containerViewHolderColor.itemView.setOnClickListener(v -> onCircularHorizontalGrayClick(container, v));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 10012, containerViewHolderColor.recyclerView, HomeContainerAdapter.this);
                            containerViewHolderColor.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }

                } else if ("ZALROREL_CIRCULAR_GRID_3_BY_3_UNITS_WITH_GRAY_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    GradientContainerViewHolder containerViewHolderColor = (GradientContainerViewHolder) holder;
                    containerViewHolderColor.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    AppUtils.setTextOrHide(containerViewHolderColor.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            containerViewHolderColor.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getIsClickable()) {
                        containerViewHolderColor.itemView.setOnClickListener(v -> onGrid3x3GrayClick(container, v));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 10012, containerViewHolderColor.recyclerView, HomeContainerAdapter.this);
                            containerViewHolderColor.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                } else if ("ZALROREL_CIRCULAR_HORIZONTAL_UNITS_WITH_VIVID_PURPLE_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    GradientContainerViewHolder containerViewHolderColor = (GradientContainerViewHolder) holder;
                    containerViewHolderColor.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    AppUtils.setTextOrHide(containerViewHolderColor.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            containerViewHolderColor.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getIsClickable()) {
                        containerViewHolderColor.itemView.setOnClickListener(v -> onHorizontalPurpleClick(container, v));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 10011, containerViewHolderColor.recyclerView, HomeContainerAdapter.this);
                            containerViewHolderColor.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                } else if ("ZALROREL_CUSTOMER_CIRCULAR_HORIZONTAL_UNITS_WITH_GREY_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    GradientContainerViewHolder containerViewHolderColor = (GradientContainerViewHolder) holder;
                    // The customer variants use a two-column grid despite their horizontal names,
                    // so six units fill three rows.
                    containerViewHolderColor.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    AppUtils.setTextOrHide(containerViewHolderColor.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            containerViewHolderColor.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getIsClickable()) {
                        containerViewHolderColor.itemView.setOnClickListener(v -> onGridTwoClick(container, v));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 206, containerViewHolderColor.recyclerView, HomeContainerAdapter.this);
                            containerViewHolderColor.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                } else if ("ZALROREL_CUSTOMER_SQUARE_HORIZONTAL_UNITS_WITH_GREY_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    GradientContainerViewHolder containerViewHolderColor = (GradientContainerViewHolder) holder;
                    containerViewHolderColor.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    AppUtils.setTextOrHide(containerViewHolderColor.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            containerViewHolderColor.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getIsClickable()) {
                        containerViewHolderColor.itemView.setOnClickListener(v -> onGridTwoClick(container, v));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 206, containerViewHolderColor.recyclerView, HomeContainerAdapter.this);
                            containerViewHolderColor.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                } else if ("ZALROREL_CUSTOMER_CIRCULAR_HORIZONTAL_UNITS_WITH_PURPLE_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    GradientContainerViewHolder containerViewHolderColor = (GradientContainerViewHolder) holder;
                    containerViewHolderColor.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    AppUtils.setTextOrHide(containerViewHolderColor.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            containerViewHolderColor.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getIsClickable()) {
                        containerViewHolderColor.itemView.setOnClickListener(v -> onDefaultGridClick(container, v));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 206, containerViewHolderColor.recyclerView, HomeContainerAdapter.this);
                            containerViewHolderColor.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                } else if ("ZALROREL_CUSTOMER_SQUARE_HORIZONTAL_UNITS_WITH_PURPLE_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    GradientContainerViewHolder containerViewHolderColor = (GradientContainerViewHolder) holder;
                    containerViewHolderColor.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    AppUtils.setTextOrHide(containerViewHolderColor.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            containerViewHolderColor.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getIsClickable()) {
                        containerViewHolderColor.itemView.setOnClickListener(v -> onDefaultGridClick(container, v));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 206, containerViewHolderColor.recyclerView, HomeContainerAdapter.this);
                            containerViewHolderColor.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                } else if ("ZALROREL_CIRCULAR_GRID_3_BY_3_UNITS_WITH_VIVID_PURPLE_GRADIENT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    GradientContainerViewHolder containerViewHolderColor = (GradientContainerViewHolder) holder;
                    containerViewHolderColor.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    AppUtils.setTextOrHide(containerViewHolderColor.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            containerViewHolderColor.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getIsClickable()) {
                        containerViewHolderColor.itemView.setOnClickListener(v -> onGrid3x3PurpleClick(container, v));
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 10011, containerViewHolderColor.recyclerView, HomeContainerAdapter.this);
                            containerViewHolderColor.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                } else if ("BRAND_SHOWCASE_LAYOUT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // A title, background image and two-column grid with no row click. Taps reach
                    // listener only through the nested adapter's actions.
                    BrandsViewHolder brandsViewHolder = (BrandsViewHolder) holder;
                    AppUtils.setTextOrHide(brandsViewHolder.tvTitle, container.getTitle());
                    AppUtils.loadImage2(context, layoutDetailVO.getBgImage(), brandsViewHolder.ivBackground);
                    brandsViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    if (container.getTitleTextColor() != null) {
                        try {
                            brandsViewHolder.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 101, brandsViewHolder.recyclerView, HomeContainerAdapter.this);
                            brandsViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);

                            }
                        }
                    }

                } else if ("TRENDS_2X2".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // An unreadable background colour is ignored, so the layout's own background
                    // stays.
                    FashionTrendsViewHolder fashionTrendsViewHolder = (FashionTrendsViewHolder) holder;
                    if (layoutDetailVO.getBgColor() != null) {
                        try {
                            fashionTrendsViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor(layoutDetailVO.getBgColor()));
                        } catch (Exception e) {

                        }
                    }
                    AppUtils.setTextOrHide(fashionTrendsViewHolder.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            fashionTrendsViewHolder.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    fashionTrendsViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    // Unlike the new-arrival row, a missing text key leaves its view untouched, so
                    // it keeps whatever it showed before.
                    if (container.getAdditionalDataMap() != null) {
                        Map<String, String> dataMap = container.getAdditionalDataMap();
                        if (dataMap.containsKey("text1")) {
                            AppUtils.setTextOrHide(fashionTrendsViewHolder.tvText1, dataMap.get("text1"));

                        }
                        if (dataMap.containsKey("text2")) {
                            AppUtils.setTextOrHide(fashionTrendsViewHolder.tvText2, dataMap.get("text2"));

                        }
                        if (dataMap.containsKey("text3")) {
                            AppUtils.setTextOrHide(fashionTrendsViewHolder.tvText3, dataMap.get("text3"));

                        }
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 102, fashionTrendsViewHolder.recyclerView, HomeContainerAdapter.this);
                            fashionTrendsViewHolder.recyclerView.setAdapter(productListAdapter);
                            nestedAdapters.add(productListAdapter);
                        }
                    }


                } else if ("TRENDS_1X2".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // Shows the first three units as separate images. Each click handler indexes
                    // into the list, so it sends the unit at the same position.
                    BrighterYouViewHolder brighterYouViewHolder = (BrighterYouViewHolder) holder;
                    if (container.getAdditionalDataMap() != null) {
                        Map<String, String> dataMap = container.getAdditionalDataMap();
                        if (dataMap.containsKey("text1")) {
                            AppUtils.setTextOrHide(brighterYouViewHolder.tvText1, dataMap.get("text1"));

                        }
                        if (dataMap.containsKey("text2")) {
                            AppUtils.setTextOrHide(brighterYouViewHolder.tvText2, dataMap.get("text2"));

                        }
                        if (dataMap.containsKey("text3")) {
                            AppUtils.setTextOrHide(brighterYouViewHolder.tvText3, dataMap.get("text3"));

                        }
                    }
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            // three units are shown, one per image
                            if (childUnitList != null && childUnitList.size() >= 3) {
                                AppUtils.loadImage2(context, childUnitList.get(0).getIconURL(), brighterYouViewHolder.ivFirstUnit);
                                AppUtils.loadImage2(context, childUnitList.get(1).getIconURL(), brighterYouViewHolder.ivSecondUnit);
                                AppUtils.loadImage2(context, childUnitList.get(2).getIconURL(), brighterYouViewHolder.ivThirdUnit);
                                brighterYouViewHolder.ivFirstUnit.setOnClickListener(v -> onTrendsUnit0Click(childUnitList, v));
                                brighterYouViewHolder.ivSecondUnit.setOnClickListener(v -> onTrendsUnit1Click(childUnitList, v));
                                brighterYouViewHolder.ivThirdUnit.setOnClickListener(v -> onTrendsUnit2Click(childUnitList, v));
                            }
                        }
                    }

                } else if ("FLASH_SALE".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // A horizontal list of units whose row and view-more label both send the
                    // container, but only when it is clickable.
                    FlashSaleViewHolder flashSaleViewHolder = (FlashSaleViewHolder) holder;
                    flashSaleViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 201, flashSaleViewHolder.recyclerView, HomeContainerAdapter.this);
                            flashSaleViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }

                    }
                    if (layoutDetailVO.isHasViewMore()) {
                        flashSaleViewHolder.tvViewMore.setVisibility(View.VISIBLE);
                    } else {
                        flashSaleViewHolder.tvViewMore.setVisibility(View.GONE);
                    }
                    if (container.getIsClickable()) {
                        flashSaleViewHolder.itemView.setOnClickListener(v -> onFlashSaleItemClick(container, v));
                        flashSaleViewHolder.tvViewMore.setOnClickListener(v -> onFlashSaleViewMoreClick(container, v));
                    }

                } else if ("COMBO_HOME".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // The row click is attached before the nested list is built. The units go into
                    // a two-column grid.
                    ComboViewHolder comboViewHolder = (ComboViewHolder) holder;
                    if (container.getIsClickable()) {
                        comboViewHolder.itemView.setOnClickListener(v -> onComboClick(container, v));
                    }
                    AppUtils.setTextOrHide(comboViewHolder.tvTitle, container.getTitle());
                    comboViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            UnitItemsAdapter productListAdapter = new UnitItemsAdapter(context, container, childUnitList, 206, comboViewHolder.recyclerView, HomeContainerAdapter.this);
                            comboViewHolder.recyclerView.setAdapter(productListAdapter);
                            if (nestedAdapters != null) {
                                nestedAdapters.add(productListAdapter);
                            }
                        }
                    }
                } else if ("TRENDS_1X2_CUTOUT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // Matches TRENDS_1X2 with a different holder and order. The three images are
                    // set before the texts, and the text keys are optional in the same way.
                    SunshineViewHolder sunshineViewHolder = (SunshineViewHolder) holder;
                    if (container.getUnitDetailsAppVO() != null) {
                        UnitDetailsAppVO unitDetailsAppVO = container.getUnitDetailsAppVO();
                        if (unitDetailsAppVO.getUnitDataList() != null && unitDetailsAppVO.getUnitDataList().size() > 0) {
                            List<UnitData> childUnitList = unitDetailsAppVO.getUnitDataList();
                            // three units are shown, one per image
                            if (childUnitList != null && childUnitList.size() >= 3) {
                                AppUtils.loadImage2(context, childUnitList.get(0).getIconURL(), sunshineViewHolder.ivFirstUnit);
                                AppUtils.loadImage2(context, childUnitList.get(1).getIconURL(), sunshineViewHolder.ivSecondUnit);
                                AppUtils.loadImage2(context, childUnitList.get(2).getIconURL(), sunshineViewHolder.ivThirdUnit);
                                sunshineViewHolder.ivFirstUnit.setOnClickListener(v -> onCutoutUnit0Click(childUnitList, v));
                                sunshineViewHolder.ivSecondUnit.setOnClickListener(v -> onCutoutUnit1Click(childUnitList, v));
                                sunshineViewHolder.ivThirdUnit.setOnClickListener(v -> onCutoutUnit2Click(childUnitList, v));
                            }
                        }
                    }
                    if (container.getAdditionalDataMap() != null) {
                        Map<String, String> dataMap = container.getAdditionalDataMap();
                        if (dataMap.containsKey("text1")) {
                            AppUtils.setTextOrHide(sunshineViewHolder.tvText1, dataMap.get("text1"));

                        }
                        if (dataMap.containsKey("text2")) {
                            AppUtils.setTextOrHide(sunshineViewHolder.tvText2, dataMap.get("text2"));

                        }
                        if (dataMap.containsKey("text3")) {
                            AppUtils.setTextOrHide(sunshineViewHolder.tvText3, dataMap.get("text3"));

                        }
                    }
                } else if ("BRANDS_TOP_SECTION".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // Sets an image, a title and an optional title colour only. There is no click
                    // handler and no nested list.
                    BrandsTopViewHolder brandsTopViewHolder = (BrandsTopViewHolder) holder;
                    AppUtils.loadImage2(context, container.getMediaUrl(), brandsTopViewHolder.ivImage);
                    AppUtils.setTextOrHide(brandsTopViewHolder.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            brandsTopViewHolder.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                } else if ("BRAND_PAGE_IMAGE_ON_LEFT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    // The left and right image variants use the same holder class with different
                    // layout files, so their binding code is the same.
                    BrandPageViewHolder brandPageViewHolder = (BrandPageViewHolder) holder;
                    AppUtils.loadImage2(context, container.getMediaUrl(), brandPageViewHolder.ivImage);
                    AppUtils.setTextOrHide(brandPageViewHolder.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            brandPageViewHolder.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getAdditionalDataMap() != null) {
                        Map<String, String> dataMap = container.getAdditionalDataMap();
                        if (dataMap.containsKey("text1")) {
                            AppUtils.setTextOrHide(brandPageViewHolder.tvDescription, dataMap.get("text1"));

                        }
                    }

                } else if ("BRAND_PAGE_IMAGE_ON_RIGHT".equalsIgnoreCase(layoutDetailVO.getLayoutReferenceType())) {
                    BrandPageViewHolder brandPageViewHolder = (BrandPageViewHolder) holder;
                    AppUtils.loadImage2(context, container.getMediaUrl(), brandPageViewHolder.ivImage);
                    AppUtils.setTextOrHide(brandPageViewHolder.tvTitle, container.getTitle());
                    if (container.getTitleTextColor() != null) {
                        try {
                            brandPageViewHolder.tvTitle.setTextColor(Color.parseColor(container.getTitleTextColor()));
                        } catch (Exception e) {

                        }
                    }
                    if (container.getAdditionalDataMap() != null) {
                        Map<String, String> dataMap = container.getAdditionalDataMap();
                        if (dataMap.containsKey("text1")) {
                            AppUtils.setTextOrHide(brandPageViewHolder.tvDescription, dataMap.get("text1"));

                        }
                    }

                }

            }


        }


    }

    /**
     * Turns the type from getItemViewType into a holder with a newly inflated row. Several types
     * share a holder class, and any unlisted type falls back to the hidden row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The plain product listing row used by PRODUCT containers without a FOMO layout.
        if (viewType == 8) {
            view = LayoutInflater.from(context).inflate(R.layout.row_zalrorel_home_product_listing, parent, false);
            return new ProductListViewHolder(view);
        } else if (viewType == 21) {
            view = LayoutInflater.from(context).inflate(R.layout.row_match_parent_banner, parent, false);
            return new BannerViewHolder(view);

        } else if (viewType == 22) {
            view = LayoutInflater.from(context).inflate(R.layout.row_updated_home_recyclerview, parent, false);
            return new NavigationUnitsViewHolder(view);
        } else if (viewType == 23) {
            view = LayoutInflater.from(context).inflate(R.layout.row_home_background_image_container, parent, false);
            return new BackgroundContainerViewHolder(view);
        } else if (viewType == 24) {
            view = LayoutInflater.from(context).inflate(R.layout.row_home_brands, parent, false);
            return new BrandsViewHolder(view);
        } else if (viewType == 25) {
            view = LayoutInflater.from(context).inflate(R.layout.row_home_fashion_trends, parent, false);
            return new FashionTrendsViewHolder(view);
        } else if (viewType == 26) {
            view = LayoutInflater.from(context).inflate(R.layout.row_home_brighter_you, parent, false);
            return new BrighterYouViewHolder(view);
        } else if (viewType == 27) {
            view = LayoutInflater.from(context).inflate(R.layout.row_home_flash_sale, parent, false);
            return new FlashSaleViewHolder(view);
        } else if (viewType == 28) {
            view = LayoutInflater.from(context).inflate(R.layout.row_home_sunshine, parent, false);
            return new SunshineViewHolder(view);
        } else if (viewType == 29) {
            view = LayoutInflater.from(context).inflate(R.layout.row_border_banner, parent, false);
            return new BannerViewHolder(view);
        } else if (viewType == 30) {
            view = LayoutInflater.from(context).inflate(R.layout.row_brands_top_section, parent, false);
            return new BrandsTopViewHolder(view);
        } else if (viewType == 31) {
            view = LayoutInflater.from(context).inflate(R.layout.row_brands_left_image_details, parent, false);
            return new BrandPageViewHolder(view);
        } else if (viewType == 32) {
            view = LayoutInflater.from(context).inflate(R.layout.row_brands_right_image_details, parent, false);
            return new BrandPageViewHolder(view);

        } else if (viewType == 33) {
            view = LayoutInflater.from(context).inflate(R.layout.row_brands_viewpager, parent, false);
            return new ReviewViewHolder(view);
        } else if (viewType == 34) {
            view = LayoutInflater.from(context).inflate(R.layout.row_home_youtube_video, parent, false);
            return new YoutubeVideoViewHolder(view);
        } else if (viewType == 35) {
            view = LayoutInflater.from(context).inflate(R.layout.row_homescreen_video, parent, false);
            return new VideoDataViewHolder(view);
        } else if (viewType == 41) {
            view = LayoutInflater.from(context).inflate(R.layout.row_animated_horizontal_banner, parent, false);
            return new AnimatedBannerViewHolder(view);
        } else if (viewType == 42) {
            view = LayoutInflater.from(context).inflate(R.layout.row_product_horizontal_scroll, parent, false);
            return new ProductScrollViewHolder(view);
        } else if (viewType == 43) {
            view = LayoutInflater.from(context).inflate(R.layout.row_productfeature_image_on_left, parent, false);
            return new ProductImageLeftViewHolder(view);
        } else if (viewType == 44) {
            view = LayoutInflater.from(context).inflate(R.layout.row_productfeature_image_on_right, parent, false);
            return new ProductImageRightViewHolder(view);
        } else if (viewType == 45) {
            // Shared by every layout that binds nothing but one nested list. The bind branch
            // decides the layout manager.
            view = LayoutInflater.from(context).inflate(R.layout.row_conainer_single_recycleview, parent, false);
            return new NestedRecyclerViewHolder(view);
        } else if (viewType == 46) {
            view = LayoutInflater.from(context).inflate(R.layout.row_new_arrival, parent, false);
            return new NewArrivalViewHolder(view);
        } else if (viewType == 47) {
            view = LayoutInflater.from(context).inflate(R.layout.row_conainer_single_recycleview_with_title, parent, false);
            return new TitledScrollViewHolder(view);
        } else if (viewType == 48) {
            view = LayoutInflater.from(context).inflate(R.layout.row_home_combo, parent, false);
            return new ComboViewHolder(view);
        } else if (viewType == 51) {
            view = LayoutInflater.from(context).inflate(R.layout.row_container_product_fomo, parent, false);

            return new FomoProductViewHolder(view);
        } else if (viewType == 61) {
            // Both gradient types use GradientContainerViewHolder, so the bind code can treat them
            // alike while each inflates its own layout.
            view = LayoutInflater.from(context).inflate(R.layout.row_home_yellow_gradient_container, parent, false);
            return new GradientContainerViewHolder(view);
        } else if (viewType == 62) {
            view = LayoutInflater.from(context).inflate(R.layout.row_home_purple_gradient_container, parent, false);
            return new GradientContainerViewHolder(view);
        } else if (viewType == 63) {
            view = LayoutInflater.from(context).inflate(R.layout.row_conainer_single_recycleview_with_title_with_background, parent, false);
            return new AddToShopViewHolder(view);
        } else if (viewType == 100) {
            view = LayoutInflater.from(context).inflate(R.layout.row_home_visibiltygone, parent, false);
            return new HiddenUnitViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.row_home_visibiltygone, parent, false);
            return new HiddenUnitViewHolder(view);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Resets the added state in the last bound add-to-shop adapter and does nothing if none has
     * been bound.
     */
    public void resetShopAdapter() {
        if (shopAdapter != null) {
            shopAdapter.resetAddedToShop();
        }
    }


    //events

    private void onFomoProductClick(ProductBasicData productBasicData, View v) {
        // Sends the product data rather than the container under warehouse_product_data. The
        // listener therefore sees two payload types under this id.
        videoLoaded = false;
        listener.onAction(R.id.warehouse_product_data, productBasicData);
    }

    /**
     * Flips the product's selectedForShop flag and keeps the AppState history id list in step. For
     * id 42 with no list yet, the first tap creates [42] and sets the flag, and a second tap
     * removes 42 and clears it.
     */
    private void toggleShopSelection(ProductBasicData productBasicData, View v) {
        // The item's flag, not the history list, decides whether this tap adds or removes.
        if (!productBasicData.isSelectedForShop()) {
            if (AppState.getInstance().getHistoryIds() != null) {
                AppState.getInstance().getHistoryIds().add(productBasicData.getProductArticleId());
            } else {
                List<Long> onTheGoList = new ArrayList<>();
                onTheGoList.add(productBasicData.getProductArticleId());
                AppState.getInstance().setHistoryIds(onTheGoList);
            }
            productBasicData.setSelectedForShop(true);
        } else {
            // The article id is a Long, so remove takes it as an object and deletes it by value
            // rather than reading it as an int index.
            if (AppState.getInstance().getHistoryIds() != null) {
                AppState.getInstance().getHistoryIds().remove(productBasicData.getProductArticleId());
            }
            productBasicData.setSelectedForShop(false);
        }
        // After the change is recorded, the listener hears of it under tv_incentive, and a full
        // refresh redraws every checkbox from the updated history list. Every nested adapter is
        // rebuilt and appended to nestedAdapters again.
        listener.onAction(R.id.tv_incentive, productBasicData);
        notifyDataSetChanged();
    }

    /**
     * This handler and the other homecomponent handlers below do the same two steps: clear
     * videoLoaded, then send the whole container. The listener must read the container itself to
     * tell which layout was tapped.
     */
    private void onAnimatedBannerClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onScrollViewMoreClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onScrollItemClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);

    }

    private void onBorderBannerClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);

    }

    private void onFeatureLeftClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);

    }

    private void onFeatureRightClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onAddToShopViewMoreClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onAddToShopItemClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onCircularStoreClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onCircularHorizontalGrayClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    /**
     * Shares warehouse_product_data with onFomoProductClick but sends the container, not its
     * ProductBasicData.
     */
    private void onProductContainerClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.warehouse_product_data, container);
    }

    private void onDefaultGridClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onGrid3x3GrayClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onGrid3x3PurpleClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onGridTwoClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onHorizontalPurpleClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    /**
     * Each trends and cutout unit handler sends the unit at a fixed index. The bind code attaches
     * them only when the list holds at least three units.
     */
    private void onTrendsUnit0Click(List<UnitData> childUnitList, View v) {
        videoLoaded = false;
        listener.onAction(R.id.component_unit, childUnitList.get(0));
    }

    private void onTrendsUnit1Click(List<UnitData> childUnitList, View v) {
        videoLoaded = false;
        listener.onAction(R.id.component_unit, childUnitList.get(1));
    }

    private void onTrendsUnit2Click(List<UnitData> childUnitList, View v) {
        videoLoaded = false;
        listener.onAction(R.id.component_unit, childUnitList.get(2));
    }

    private void onFlashSaleItemClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);

    }

    private void onFlashSaleViewMoreClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);

    }

    /**
     * Sends the product data under ll_share. Only the product listing row's share view, shown for
     * products added to the shop, calls it.
     */
    private void onShareClick(ProductBasicData productBasicData, View v) {
        videoLoaded = false;
        listener.onAction(R.id.ll_share, productBasicData);
    }

    private void onComboClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onCutoutUnit0Click(List<UnitData> childUnitList, View v) {
        videoLoaded = false;
        listener.onAction(R.id.component_unit, childUnitList.get(0));
    }

    private void onCutoutUnit1Click(List<UnitData> childUnitList, View v) {
        videoLoaded = false;
        listener.onAction(R.id.component_unit, childUnitList.get(1));

    }

    private void onCutoutUnit2Click(List<UnitData> childUnitList, View v) {
        videoLoaded = false;
        listener.onAction(R.id.component_unit, childUnitList.get(2));

    }

    /**
     * Unlike the other handlers, this one and onThumbnailClick leave videoLoaded as it is and send
     * selectedVideo, which stays null until a selection has been made.
     */
    private void onShareWhatsappClick(View v) {
        listener.onAction(R.id.iv_video_share_whatsapp, selectedVideo);
    }

    private void onThumbnailClick(View v) {
        listener.onAction(R.id.fl_selected_thumnail, selectedVideo);
    }

    /**
     * Static, since it only moves the pager in the given holder. ViewPager clamps the target, so a
     * tap on page 0 stays on page 0.
     */
    public static void onPreviousPageClick(ReviewViewHolder reviewViewHolder, View v) {
        int current = reviewViewHolder.viewPager.getCurrentItem();
        reviewViewHolder.viewPager.setCurrentItem(current - 1);
    }

    /**
     * Steps one page forward. On the last page the clamped target leaves the pager where it is.
     */
    public static void onNextPageClick(ReviewViewHolder reviewViewHolder, View v) {
        int current = reviewViewHolder.viewPager.getCurrentItem();
        reviewViewHolder.viewPager.setCurrentItem(current + 1);
    }

    /**
     * The same as the other homecomponent handlers, for the borderless banner and, below, for the
     * new-arrival banner.
     */
    private void onBorderlessBannerClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    private void onNewArrivalClick(ContainerAppVO container, View v) {
        videoLoaded = false;
        listener.onAction(R.id.homecomponent, container);
    }

    /**
     * Set by the constructor and setContainers and read back through getSelectedIndex. Binding
     * does not read it.
     */
    public int selectedIndex = 0;
}
