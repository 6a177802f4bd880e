package app.session;

import com.zalrorel.model.AddressData;
import com.zalrorel.model.CartCheckoutResponseData;
import com.zalrorel.model.HelpAndSupportData;
import com.zalrorel.model.MainPageProductResults;
import com.zalrorel.model.MerchandisedProductSearchResult;
import com.zalrorel.model.NotificationPushData;
import com.zalrorel.model.PaymentResponse;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.SafetyAndPoliciesData;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.TabData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Process-wide holder of session, catalog, list and configuration state. Fields are public and the
 * accessors only read or assign them, so writing a field directly and calling its setter change
 * the same state.
 */
public class AppState {
    /**
     * Being public, this can be replaced or nulled directly; getInstance() returns whatever it
     * holds, creating a new instance only when it is null.
     */
    public static AppState instance;

    // --- Session ---
    public String cartModifiedMessage;
    public Long userId;
    public boolean loggedIn;
    public boolean promoShown;
    public boolean cartSynced;
    public boolean eventsDisabledFlag;
    public boolean pendingSync;
    public boolean analyticsEnabled;
    public boolean offlineMode;
    /**
     * Nothing sets this yet, so MainActivity never re-requests launch data on resume.
     */
    public boolean refreshRequired;

    // --- Products & Catalog ---
    public MainPageProductResults mainPageResults;
    public MerchandisedProductSearchResult searchResults;
    public ArrayList<ProductBasicData> products;

    // --- Collections & Lists ---
    public List<Long> favoriteIds, recentIds, viewedIds,
            suggestedIds, trendingIds, orderIds, historyIds;
    public List<TabData> tabs;
    public List<AddressData> addresses;
    /**
     * savedAddresses, banners and filters start as empty lists while the other lists start null.
     * Setters and reset() can still make them null, so readers must not rely on them being
     * non-null.
     */
    public List<AddressData> savedAddresses = new ArrayList<AddressData>();
    public List<Map<String, String>> banners = new ArrayList<Map<String, String>>();
    public List<Map<String, String>> filters = new ArrayList<Map<String, String>>();

    // --- Transactional data ---
    public CartCheckoutResponseData checkoutResponse;
    public PaymentResponse paymentResponse;
    public NotificationPushData notification;
    public ArrayList<NotificationPushData> notifications;

    // --- Configuration & policies ---
    public Map<String, String> config;
    public ArrayList<String> disabledEventNames;
    public SafetyAndPoliciesData safetyPolicies;
    public HelpAndSupportData helpData;
    public SharingData sharingData;

    /** Returns the singleton instance. */
    public static AppState getInstance() {
        if (instance == null) instance = new AppState();
        return instance;
    }

    /** Returns the banners. */
    public List<Map<String, String>> getBanners() {
        // Returns the live list, not a copy, so edits by the caller change this state.
        return banners;
    }

    /** Returns the filters. */
    public List<Map<String, String>> getFilters() {
        return filters;
    }

    /** Returns sharing metadata. */
    public SharingData getSharingData() {
        return sharingData;
    }

    /** Returns main-page tabs. */
    public List<TabData> getTabs() {
        return tabs;
    }

    /** Returns {@code true} if the user is logged in. */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** Returns {@code true} if a promotional offer has been shown. */
    public boolean isPromoShown() {
        return promoShown;
    }

    /** Returns {@code true} if the cart is marked as synced. */
    public boolean isCartSynced() {
        return cartSynced;
    }

    /** Returns the events-disabled flag. */
    public boolean isEventsDisabledFlag() {
        return eventsDisabledFlag;
    }

    /** Returns {@code true} if a sync is pending. */
    public boolean isPendingSync() {
        return pendingSync;
    }

    /** Returns {@code true} if analytics are enabled. */
    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    /** Returns {@code true} if launch data should be fetched again. */
    public boolean isRefreshRequired() {
        return refreshRequired;
    }

    /** Returns {@code true} if the app is in offline mode. */
    public boolean isOfflineMode() {
        return offlineMode;
    }

    /**
     * @param b logged-in status
     */
    public void setLoggedIn(boolean b) {
        loggedIn = b;
    }

    /**
     * @param b promo shown flag
     */
    public void setPromoShown(boolean b) {
        promoShown = b;
    }

    /**
     * @param l saved addresses
     */
    public void setSavedAddresses(List<AddressData> l) {
        savedAddresses = l;
    }

    /**
     * @param l address list
     */
    public void setAddresses(List<AddressData> l) {
        addresses = l;
    }

    /**
     * @param m configuration map
     */
    public void setConfig(Map<String, String> m) {
        config = m;
    }

    /**
     * @param c checkout response
     */
    public void setCheckoutResponse(CartCheckoutResponseData c) {
        checkoutResponse = c;
    }

    /**
     * @param t cart modified message, or null
     */
    public void setCartModifiedMessage(String t) {
        cartModifiedMessage = t;
    }

    /**
     * @param id user identifier
     */
    public void setUserId(Long id) {
        userId = id;
    }

    /**
     * @param h help data
     */
    public void setHelpData(HelpAndSupportData h) {
        helpData = h;
    }

    /**
     * @param r search results
     */
    public void setSearchResults(MerchandisedProductSearchResult r) {
        searchResults = r;
    }

    /**
     * @param p payment response
     */
    public void setPaymentResponse(PaymentResponse p) {
        paymentResponse = p;
    }

    /**
     * @param l favorite product IDs
     */
    public void setFavoriteIds(List<Long> l) {
        favoriteIds = l;
    }

    /**
     * @param l recent IDs
     */
    public void setRecentIds(List<Long> l) {
        recentIds = l;
    }

    /**
     * @param l viewed product IDs
     */
    public void setViewedIds(List<Long> l) {
        viewedIds = l;
    }

    /**
     * @param l suggested product IDs
     */
    public void setSuggestedIds(List<Long> l) {
        suggestedIds = l;
    }

    /**
     * @param n notification to add
     */
    public void addNotification(NotificationPushData n) {
        // The list is created on the first add, so before that the field reads as null. Nothing is
        // deduplicated: the same notification added twice appears twice.
        if (notifications == null) notifications = new ArrayList<NotificationPushData>();
        notifications.add(n);
    }

    public void setTrendingIds(List<Long> l) {
        trendingIds = l;
    }

    /**
     * Appends products to existing search results.
     *
     * @param list products to append
     */
    public void appendProducts(ArrayList<ProductBasicData> list) {
        // Does nothing when there are no search results or their product list is null; the
        // products are handed on only when both exist.
        if (searchResults != null && searchResults.getProductBasicDataList() != null) {
            searchResults.addMoreProduct(list);
        }
    }

    /**
     * @param l order IDs
     */
    public void setOrderIds(List<Long> l) {
        orderIds = l;
    }

    /** Clears several of the cached lists. */
    public void reset() {
        // Sets the filter, favorite, trending, banner, viewed and suggested lists to null. Recent,
        // order and history IDs, addresses, products, config and the session fields keep their
        // values.
        setFilters(null);
        setFavoriteIds(null);
        setTrendingIds(null);
        setFilters(null);
        setBanners(null);
        setFilters(null);
        setViewedIds(null);
        setSuggestedIds(null);
    }

    public void setNotification(NotificationPushData n) {
        notification = n;
    }

    public void setCartSynced(boolean b) {
        cartSynced = b;
    }

    public void clearSearchResults() {
        searchResults = null;
    }

    /**
     * @param l history IDs
     */
    public void setHistoryIds(List<Long> l) {
        historyIds = l;
    }

    public void setEventsDisabledFlag(boolean b) {
        eventsDisabledFlag = b;
    }

    public void clearMainPageResults() {
        mainPageResults = null;
    }

    public void clearProducts() {
        // Empties the existing list in place, so any other holder of the same list sees it empty
        // too; a null list stays null.
        if (products != null) products.clear();
    }

    public List<AddressData> getSavedAddresses() {
        return savedAddresses;
    }

    /**
     * @param b pending sync flag
     */
    public void setPendingSync(boolean b) {
        pendingSync = b;
    }

    public List<AddressData> getAddresses() {
        return addresses;
    }

    /**
     * @param b analytics enabled flag
     */
    public void setAnalyticsEnabled(boolean b) {
        analyticsEnabled = b;
    }

    /** Returns the event names disabled by the config, parsing them on first use. */
    public ArrayList<String> getDisabledEventNames() {
        // The parsed list is cached on the first call and kept even when empty, so a later
        // setConfig() does not change the result until disabledEventNames is set back to null.
        if (disabledEventNames == null) disabledEventNames = parseDisabledEventNames();
        return disabledEventNames;
    }

    /**
     * @param s safety/policies data
     */
    public void setSafetyPolicies(SafetyAndPoliciesData s) {
        safetyPolicies = s;
    }

    public CartCheckoutResponseData getCheckoutResponse() {
        return checkoutResponse;
    }

    /**
     * @param l banners
     */
    public void setBanners(List<Map<String, String>> l) {
        banners = l;
    }

    public String getCartModifiedMessage() {
        return cartModifiedMessage;
    }

    /**
     * @param l filters
     */
    public void setFilters(List<Map<String, String>> l) {
        filters = l;
    }

    public boolean isEventsDisabledByConfig() {
        // False when config is null or has no "disableEvents" entry. Otherwise it is true only for
        // "true" in any letter case, because parseBoolean reads everything else, including null,
        // as false.
        return config != null && config.containsKey("disableEvents")
                ? Boolean.parseBoolean(config.get("disableEvents")) : false;
    }

    /**
     * @param b offline mode flag
     */
    public void setOfflineMode(boolean b) {
        offlineMode = b;
    }

    /**
     * Returns a new, mutable list on every call, empty when config is null or lacks
     * "eventNamesToBeDisabled".
     */
    public final ArrayList<String> parseDisabledEventNames() {
        ArrayList<String> result = new ArrayList<String>();
        if (config != null && config.containsKey("eventNamesToBeDisabled")) {
            String raw = config.get("eventNamesToBeDisabled");
            // Splits on commas without trimming, and String.split drops trailing empty pieces. For
            // example, "view,click," gives [view, click], "a, b" gives [a, " b"], and "" gives a
            // list holding one empty string. A null value stored under the key throws
            // NullPointerException. Copying into an ArrayList makes the fixed-size Arrays.asList
            // result growable.
            result = new ArrayList<String>(Arrays.asList(raw.split(",")));
        }
        return result;
    }

    /**
     * @param s sharing data
     */
    public void setSharingData(SharingData s) {
        sharingData = s;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * @param t tab data list
     */
    public void setTabs(List<TabData> t) {
        tabs = t;
    }

    public HelpAndSupportData getHelpData() {
        return helpData;
    }

    public PaymentResponse getPaymentResponse() {
        return paymentResponse;
    }

    public List<Long> getFavoriteIds() {
        return favoriteIds;
    }

    public List<Long> getRecentIds() {
        return recentIds;
    }

    public List<Long> getViewedIds() {
        return viewedIds;
    }

    public List<Long> getSuggestedIds() {
        return suggestedIds;
    }

    public List<Long> getTrendingIds() {
        return trendingIds;
    }

    public List<Long> getOrderIds() {
        return orderIds;
    }

    public NotificationPushData getNotification() {
        return notification;
    }

    public List<Long> getHistoryIds() {
        return historyIds;
    }

    public SafetyAndPoliciesData getSafetyPolicies() {
        return safetyPolicies;
    }
}
