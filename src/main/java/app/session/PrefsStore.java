package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrorel.model.ZalrorelData;
import com.zalrorel.model.UserData;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.gson.Gson;

/**
 * Typed accessors over one private SharedPreferences file. Each setter writes a single key and
 * calls apply(), and each getter reads that key with a fixed default. A value never set therefore
 * reads as the default rather than failing.
 */
public class PrefsStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Context appContext;
    /**
     * Held for the rest of the process once created. The constructor is public, so further
     * instances can still be made, each with its own editor.
     */
    public static PrefsStore instance;

    public PrefsStore(Context c) {
        appContext = c;
        // The file name and every key string below are the stored identity of the data; changing
        // either leaves values written earlier unread.
        prefs = c.getSharedPreferences("RapidBox", Context.MODE_PRIVATE);
        // One editor is shared by every setter, and apply() commits all puts pending on it. Puts
        // from different setters made before an apply are therefore written together.
        editor = prefs.edit();
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance and
     * ignore their argument, and the first context stays referenced for the life of the process.
     */
    public static PrefsStore getInstance(Context c) {
        if (instance == null) {
            instance = new PrefsStore(c);
        }
        return instance;
    }

    /**
     * Some keys mix upper and lower case, such as "R_App_Exit" and "R_Product_page_engagement".
     * SharedPreferences keys are case-sensitive, so each spelling must stay exactly as stored.
     */
    private static final String KEY_APP_OPEN = "R_APP_OPEN";
    private static final String KEY_SIZE_CHART_CLICK = "R_SIZE_CHART_CLICK";
    private static final String KEY_SHARE_CLICK = "R_SHARE_CLICK";
    private static final String KEY_BOTTOM_MENU_CLICK = "R_BOTTOM_MENU_CLICK";
    private static final String KEY_SIDE_MENU_CLICK = "R_SIDE_MENU_CLICK";
    private static final String KEY_CONTAINER_CLICK = "R_CONTAINER_CLICK";
    private static final String KEY_CONTAINER_UNIT_CLICK = "R_CONTAINER_UNIT_CLICK";
    private static final String KEY_PRODUCT_CLICK = "R_PRODUCT_CLICK";
    private static final String KEY_PRODUCT_SCROLL = "R_PRODUCT_SCROLL";
    private static final String KEY_SEARCH_RESPONSE = "R_SEARCH_RESPONSE";
    private static final String KEY_API_FAILURE = "R_API_FAILURE";
    private static final String KEY_CONFIRM_OTP = "R_CONFIRM_OTP";
    private static final String KEY_RESEND_OTP = "R_RESEND_OTP";
    private static final String KEY_NOTIFICATION_OPEN = "R_NOTIFICATION_OPEN";
    private static final String KEY_NOTIFICATION_DELIVERED = "R_NOTIFICATION_DELIVERED";
    private static final String KEY_PLAYSTORE_REVIEW_CLICK = "R_PLAYSTORE_REVIEW_CLICK";
    private static final String KEY_PRODUCT_PAGE_ENGAGEMENT = "R_Product_page_engagement";
    private static final String KEY_CONTAINER_ENGAGEMENT = "R_container_engagement";
    private static final String KEY_CONTAINER_IMPRESSION = "R_Container_impression";
    private static final String KEY_APP_EXIT = "R_App_Exit";
    private static final String KEY_VERIFY_OTP_REQUEST = "R_VERIFY_OTP_REQUEST";
    private static final String KEY_APP_IN_BACKGROUND = "R_App_in_background";

    /**
     * @param b true if app was opened
     */
    public void setAppOpen(boolean b) {
        editor.putBoolean(KEY_APP_OPEN, b);
        // apply() updates the in-memory values at once, so the matching getter sees the new value
        // immediately. The disk write happens asynchronously and reports no failure.
        editor.apply();
    }

    /**
     * @return true if app was opened
     */
    public boolean isAppOpen() {
        return prefs.getBoolean(KEY_APP_OPEN, false);
    }

    /**
     * @param b true if size chart was clicked
     */
    public void setSizeChartClick(boolean b) {
        editor.putBoolean(KEY_SIZE_CHART_CLICK, b);
        editor.apply();
    }

    /**
     * @return true if size chart was clicked
     */
    public boolean isSizeChartClick() {
        return prefs.getBoolean(KEY_SIZE_CHART_CLICK, false);
    }

    /**
     * @param b true if share was clicked
     */
    public void setShareClick(boolean b) {
        editor.putBoolean(KEY_SHARE_CLICK, b);
        editor.apply();
    }

    /**
     * @return true if share was clicked
     */
    public boolean isShareClick() {
        return prefs.getBoolean(KEY_SHARE_CLICK, false);
    }

    /**
     * @param b true if bottom menu was clicked
     */
    public void setBottomMenuClick(boolean b) {
        editor.putBoolean(KEY_BOTTOM_MENU_CLICK, b);
        editor.apply();
    }

    /**
     * @return true if bottom menu was clicked
     */
    public boolean isBottomMenuClick() {
        return prefs.getBoolean(KEY_BOTTOM_MENU_CLICK, false);
    }

    /**
     * @param b true if side menu was clicked
     */
    public void setSideMenuClick(boolean b) {
        editor.putBoolean(KEY_SIDE_MENU_CLICK, b);
        editor.apply();
    }

    /**
     * @return true if side menu was clicked
     */
    public boolean isSideMenuClick() {
        return prefs.getBoolean(KEY_SIDE_MENU_CLICK, false);
    }

    /**
     * @param b true if container was clicked
     */
    public void setContainerClick(boolean b) {
        editor.putBoolean(KEY_CONTAINER_CLICK, b);
        editor.apply();
    }

    /**
     * @return true if container was clicked
     */
    public boolean isContainerClick() {
        return prefs.getBoolean(KEY_CONTAINER_CLICK, false);
    }

    /**
     * @param b true if container unit was clicked
     */
    public void setContainerUnitClick(boolean b) {
        editor.putBoolean(KEY_CONTAINER_UNIT_CLICK, b);
        editor.apply();
    }

    /**
     * @return true if container unit was clicked
     */
    public boolean isContainerUnitClick() {
        return prefs.getBoolean(KEY_CONTAINER_UNIT_CLICK, false);
    }

    /**
     * @param b true if product was clicked
     */
    public void setProductClick(boolean b) {
        editor.putBoolean(KEY_PRODUCT_CLICK, b);
        editor.apply();
    }

    /**
     * @return true if product was clicked
     */
    public boolean isProductClick() {
        return prefs.getBoolean(KEY_PRODUCT_CLICK, false);
    }

    /**
     * @param b true if products were scrolled
     */
    public void setProductScroll(boolean b) {
        editor.putBoolean(KEY_PRODUCT_SCROLL, b);
        editor.apply();
    }

    /**
     * @return true if products were scrolled
     */
    public boolean isProductScroll() {
        return prefs.getBoolean(KEY_PRODUCT_SCROLL, false);
    }

    /**
     * @param b true if search response received
     */
    public void setSearchResponse(boolean b) {
        editor.putBoolean(KEY_SEARCH_RESPONSE, b);
        editor.apply();
    }

    /**
     * @return true if search response received
     */
    public boolean isSearchResponse() {
        return prefs.getBoolean(KEY_SEARCH_RESPONSE, false);
    }

    /**
     * @param b true if API failure occurred
     */
    public void setApiFailure(boolean b) {
        editor.putBoolean(KEY_API_FAILURE, b);
        editor.apply();
    }

    /**
     * @return true if API failure occurred
     */
    public boolean isApiFailure() {
        return prefs.getBoolean(KEY_API_FAILURE, false);
    }

    /**
     * @param b true if OTP was confirmed
     */
    public void setConfirmOtp(boolean b) {
        editor.putBoolean(KEY_CONFIRM_OTP, b);
        editor.apply();
    }

    /**
     * @return true if OTP was confirmed
     */
    public boolean isConfirmOtp() {
        return prefs.getBoolean(KEY_CONFIRM_OTP, false);
    }

    /**
     * @param b true if OTP resend was triggered
     */
    public void setResendOtp(boolean b) {
        editor.putBoolean(KEY_RESEND_OTP, b);
        editor.apply();
    }

    /**
     * @return true if OTP resend was triggered
     */
    public boolean isResendOtp() {
        return prefs.getBoolean(KEY_RESEND_OTP, false);
    }

    /**
     * @param b true if notification was opened
     */
    public void setNotificationOpen(boolean b) {
        editor.putBoolean(KEY_NOTIFICATION_OPEN, b);
        editor.apply();
    }

    /**
     * @return true if notification was opened
     */
    public boolean isNotificationOpen() {
        return prefs.getBoolean(KEY_NOTIFICATION_OPEN, false);
    }

    /**
     * @param b true if notification was delivered
     */
    public void setNotificationDelivered(boolean b) {
        editor.putBoolean(KEY_NOTIFICATION_DELIVERED, b);
        editor.apply();
    }

    /**
     * @return true if notification was delivered
     */
    public boolean isNotificationDelivered() {
        return prefs.getBoolean(KEY_NOTIFICATION_DELIVERED, false);
    }

    /**
     * @param b true if Play Store review was clicked
     */
    public void setPlaystoreReviewClick(boolean b) {
        editor.putBoolean(KEY_PLAYSTORE_REVIEW_CLICK, b);
        editor.apply();
    }

    /**
     * @return true if Play Store review was clicked
     */
    public boolean isPlaystoreReviewClick() {
        return prefs.getBoolean(KEY_PLAYSTORE_REVIEW_CLICK, false);
    }

    /**
     * @param b true if product page engagement occurred
     */
    public void setProductPageEngagement(boolean b) {
        editor.putBoolean(KEY_PRODUCT_PAGE_ENGAGEMENT, b);
        editor.apply();
    }

    /**
     * @return true if product page engagement occurred
     */
    public boolean isProductPageEngagement() {
        return prefs.getBoolean(KEY_PRODUCT_PAGE_ENGAGEMENT, false);
    }

    /**
     * @param b true if container engagement occurred
     */
    public void setContainerEngagement(boolean b) {
        editor.putBoolean(KEY_CONTAINER_ENGAGEMENT, b);
        editor.apply();
    }

    /**
     * @return true if container engagement occurred
     */
    public boolean isContainerEngagement() {
        return prefs.getBoolean(KEY_CONTAINER_ENGAGEMENT, false);
    }

    /**
     * @param b true if container impression occurred
     */
    public void setContainerImpression(boolean b) {
        editor.putBoolean(KEY_CONTAINER_IMPRESSION, b);
        editor.apply();
    }

    /**
     * @return true if container impression occurred
     */
    public boolean isContainerImpression() {
        return prefs.getBoolean(KEY_CONTAINER_IMPRESSION, false);
    }

    /**
     * @param b true if app exit was triggered
     */
    public void setAppExit(boolean b) {
        editor.putBoolean(KEY_APP_EXIT, b);
        editor.apply();
    }

    /**
     * @return true if app exit was triggered
     */
    public boolean isAppExit() {
        return prefs.getBoolean(KEY_APP_EXIT, false);
    }

    /**
     * @param b true if OTP verification was requested
     */
    public void setVerifyOtpRequest(boolean b) {
        editor.putBoolean(KEY_VERIFY_OTP_REQUEST, b);
        editor.apply();
    }

    /**
     * @return true if OTP verification was requested
     */
    public boolean isVerifyOtpRequest() {
        return prefs.getBoolean(KEY_VERIFY_OTP_REQUEST, false);
    }

    /**
     * @param b true if app is in background
     */
    public void setAppInBackground(boolean b) {
        editor.putBoolean(KEY_APP_IN_BACKGROUND, b);
        editor.apply();
    }

    /**
     * @return true if app is in background
     */
    public boolean isAppInBackground() {
        return prefs.getBoolean(KEY_APP_IN_BACKGROUND, false);
    }

    private static final String KEY_EVENT_URL = "KEY_EVENT_URL";

    /**
     * @param eventUrl event URL string
     */
    public void setEventUrl(String eventUrl) {
        editor.putString(KEY_EVENT_URL, eventUrl);
        editor.apply();
    }

    /**
     * @return event URL string
     */
    public String getEventUrl() {
        // Returns null when unset, while getCurrentAccessTime, getGcmId and getYoutubeVideoKey
        // return an empty string. Callers must test for the matching default.
        return prefs.getString(KEY_EVENT_URL, null);
    }

    /**
     * Both payment-failure values are stored as strings exactly as given; nothing here parses the
     * amount.
     */
    private static final String KEY_PAYMENT_FAILURE_AMOUNT_CHARGED = "KEY_PAYMENT_FAILURE_AMOUNT_CHARGED";
    private static final String KEY_PAYMENT_FAILURE_TECHNICAL_ERROR = "KEY_PAYMENT_FAILURE_TECHNICAL_ERROR";

    /**
     * @param paymentFailureTechnicalError technical error on payment failure
     */
    public void setPaymentFailureTechnicalError(String paymentFailureTechnicalError) {
        editor.putString(KEY_PAYMENT_FAILURE_TECHNICAL_ERROR, paymentFailureTechnicalError);
        editor.apply();
    }

    /**
     * @param paymentFailureAmountCharged amount charged on payment failure
     */
    public void setPaymentFailureAmountCharged(String paymentFailureAmountCharged) {
        editor.putString(KEY_PAYMENT_FAILURE_AMOUNT_CHARGED, paymentFailureAmountCharged);
        editor.apply();
    }

    /**
     * @return technical error on payment failure
     */
    public String getPaymentFailureTechnicalError() {
        return prefs.getString(KEY_PAYMENT_FAILURE_TECHNICAL_ERROR, null);
    }

    /**
     * @return amount charged on payment failure
     */
    public String getPaymentFailureAmountCharged() {
        return prefs.getString(KEY_PAYMENT_FAILURE_AMOUNT_CHARGED, null);
    }

    private static final String KEY_CART_COUNT = "KEY_CART_COUNT";
    private static final String KEY_CURRENT_ACCESS_TIME = "KEY_CURRENT_ACCESS_TIME";

    /**
     * @param currentTime current timestamp as string
     */
    public void setCurrentAccessTime(String currentTime) {
        // The timestamp is kept as a string, not a number, and any format the caller passes is
        // stored unchanged.
        editor.putString(KEY_CURRENT_ACCESS_TIME, currentTime);
        editor.apply();
    }

    /**
     * @return current timestamp as string
     */
    public String getCurrentAccessTime() {
        return prefs.getString(KEY_CURRENT_ACCESS_TIME, "");
    }

    /**
     * @param cartCount cart item count
     */
    public void setCartCount(int cartCount) {
        // Stored as an int, so getCartCount() reads 0 both when unset and when 0 was stored.
        editor.putInt(KEY_CART_COUNT, cartCount);
        editor.apply();
    }

    /**
     * @return cart item count
     */
    public int getCartCount() {
        return prefs.getInt(KEY_CART_COUNT, 0);
    }

    /**
     * All keys share one file, with or without the R_ prefix, so a new key must not repeat an
     * existing string or the two accessors would overwrite each other.
     */
    private static final String KEY_OTP_VERIFICATION_SUCCESS = "OtpVerificationSuccess";

    /**
     * @param b true if OTP verification succeeded
     */
    public void setOtpVerificationSuccess(boolean b) {
        editor.putBoolean(KEY_OTP_VERIFICATION_SUCCESS, b);
        editor.apply();
    }

    /**
     * @return true if OTP verification succeeded
     */
    public boolean isOtpVerificationSuccess() {
        return prefs.getBoolean(KEY_OTP_VERIFICATION_SUCCESS, false);
    }

    private static final String KEY_OTP_VERIFICATION_FAILURE = "OtpVerificationFailure";

    /**
     * @param b true if OTP verification failed
     */
    public void setOtpVerificationFailure(boolean b) {
        editor.putBoolean(KEY_OTP_VERIFICATION_FAILURE, b);
        editor.apply();
    }

    /**
     * @return true if OTP verification failed
     */
    public boolean isOtpVerificationFailure() {
        return prefs.getBoolean(KEY_OTP_VERIFICATION_FAILURE, false);
    }

    private static final String KEY_ONBOARDING_FINISH = "OnboardingFinish";

    /**
     * @param b true if onboarding is finished
     */
    public void setOnboardingFinish(boolean b) {
        editor.putBoolean(KEY_ONBOARDING_FINISH, b);
        editor.apply();
    }

    /**
     * @return true if onboarding is finished
     */
    public boolean isOnboardingFinish() {
        return prefs.getBoolean(KEY_ONBOARDING_FINISH, false);
    }

    private static final String KEY_USER_DATA = "userData";

    /**
     * @param userData user data model
     */
    public void setUserData(UserData userData) {
        // The object is kept only as JSON text, and getUserData() deserializes that text again on
        // every call.
        Gson serializer = new Gson();
        String data = serializer.toJson(userData);
        editor.putString(KEY_USER_DATA, data);
        editor.apply();
    }

    /**
     * @return user data model
     */
    public UserData getUserData() {
        String string = prefs.getString(KEY_USER_DATA, null);
        // With no stored text this returns null without calling the serializer.
        return string != null ? new Gson().fromJson(string, UserData.class) : null;
    }

    private static final String KEY_RAPID_SHOP_DATA = "zalroRelData";

    /**
     * @param zalrorelData shop data model
     */
    public void setZalroRelData(ZalrorelData zalrorelData) {
        Gson serializer = new Gson();
        String data = serializer.toJson(zalrorelData);
        editor.putString(KEY_RAPID_SHOP_DATA, data);
        editor.apply();
    }

    /**
     * @return shop data model
     */
    public ZalrorelData getZalroRelData() {
        String string = prefs.getString(KEY_RAPID_SHOP_DATA, null);
        return string != null ? new Gson().fromJson(string, ZalrorelData.class) : null;
    }

    private static final String KEY_AB_TESTING_FLAG = "ab_testing_flag";

    /**
     * @param b true if A/B testing flag is set
     */
    public void setAbTestingFlag(boolean b) {
        editor.putBoolean(KEY_AB_TESTING_FLAG, b);
        editor.apply();
    }

    /**
     * @return true if A/B testing flag is set
     */
    public boolean isAbTestingFlag() {
        return prefs.getBoolean(KEY_AB_TESTING_FLAG, false);
    }

    private static final String KEY_USER_ID = "USERID";

    /**
     * @param userId user identifier
     */
    public void setUserId(Long userId) {
        // putLong takes a primitive, so a null userId throws NullPointerException on unboxing
        // before anything is written.
        editor.putLong(KEY_USER_ID, userId);
        editor.apply();
    }

    /**
     * @return user identifier
     */
    public Long getUserId() {
        // Never returns null: an unset ID reads as 0 and is boxed to a Long. AppState.getUserId,
        // by contrast, can return null.
        return prefs.getLong(KEY_USER_ID, 0);
    }

    private static final String KEY_ENCRYPTION_KEY = "ENCRYPTIONKEY";

    /**
     * @param key encryption key
     */
    public void setEncryptionKey(String key) {
        editor.putString(KEY_ENCRYPTION_KEY, key);
        editor.apply();
    }

    /**
     * @return encryption key
     */
    public String getEncryptionKey() {
        return prefs.getString(KEY_ENCRYPTION_KEY, null);
    }

    private static final String KEY_GCM_ID = "gcmId";

    /**
     * @param gcmId GCM registration ID
     */
    public void setGcmId(String gcmId) {
        editor.putString(KEY_GCM_ID, gcmId);
        editor.apply();
    }

    /**
     * @return GCM registration ID
     */
    public String getGcmId() {
        return prefs.getString(KEY_GCM_ID, "");
    }

    private static final String KEY_YOUTUBE_VIDEO_KEY = "YOUTUBE_VIDEO_KEY";
    private static final String KEY_VIDEO_VIEW = "VIDEO_VIEW";

    /**
     * @param viewed true if video has been viewed
     */
    public void setVideoView(boolean viewed) {
        editor.putBoolean(KEY_VIDEO_VIEW, viewed);
        editor.apply();
    }

    /**
     * @param key YouTube video key
     */
    public void setYoutubeVideoKey(String key) {
        editor.putString(KEY_YOUTUBE_VIDEO_KEY, key);
        editor.apply();
    }

    /**
     * @return YouTube video key
     */
    public String getYoutubeVideoKey() {
        return prefs.getString(KEY_YOUTUBE_VIDEO_KEY, "");
    }

    /**
     * @return true if video has been viewed
     */
    public boolean isVideoView() {
        return prefs.getBoolean(KEY_VIDEO_VIEW, false);
    }

    private static final String KEY_HOME_SCREEN_LANDING = "HomeScreenLanding";

    /**
     * @param homeScreenLanding home screen landing flag
     */
    public void setHomeScreenLanding(boolean homeScreenLanding) {
        editor.putBoolean(KEY_HOME_SCREEN_LANDING, homeScreenLanding);
        editor.apply();
    }

    /**
     * @return home screen landing flag
     */
    public boolean isHomeScreenLanding() {
        return prefs.getBoolean(KEY_HOME_SCREEN_LANDING, false);
    }

    private static final String KEY_FIRST_VISIT_TIME = "FirstVisitTime";

    /**
     * @param firstVisitTime first visit timestamp
     */
    public void setFirstVisitTime(long firstVisitTime) {
        editor.putLong(KEY_FIRST_VISIT_TIME, firstVisitTime);
        editor.apply();
    }

    /**
     * @return first visit timestamp
     */
    public long getFirstVisitTime() {
        // Reads 0 when no first visit was recorded, so a stored 0 and an unset value look the
        // same.
        return prefs.getLong(KEY_FIRST_VISIT_TIME, 0);
    }

    private static final String KEY_ADD_PRODUCTS = "addProducts";

    /**
     * @param addProducts true if products were added
     */
    public void setAddProducts(boolean addProducts) {
        // "addProducts" here and "AddProduct" below are different keys, so setAddProducts and
        // setAddProduct keep separate values.
        editor.putBoolean(KEY_ADD_PRODUCTS, addProducts);
        editor.apply();
    }

    /**
     * @return true if products were added
     */
    public boolean isAddProducts() {
        return prefs.getBoolean(KEY_ADD_PRODUCTS, false);
    }

    private static final String KEY_ADD_SHOP_DETAIL = "AddShopDetail";

    /**
     * @param addShopDetail true if shop details were added
     */
    public void setAddShopDetail(boolean addShopDetail) {
        editor.putBoolean(KEY_ADD_SHOP_DETAIL, addShopDetail);
        editor.apply();
    }

    /**
     * @return true if shop details were added
     */
    public boolean isAddShopDetail() {
        return prefs.getBoolean(KEY_ADD_SHOP_DETAIL, false);
    }

    private static final String KEY_ADD_PRODUCT = "AddProduct";

    /**
     * @param addProduct true if product was added
     */
    public void setAddProduct(boolean addProduct) {
        editor.putBoolean(KEY_ADD_PRODUCT, addProduct);
        editor.apply();
    }

    /**
     * @return true if product was added
     */
    public boolean isAddProduct() {
        return prefs.getBoolean(KEY_ADD_PRODUCT, false);
    }

    private static final String KEY_REMOVE_PRODUCT = "RemoveProduct";

    /**
     * @param removeProduct true if product was removed
     */
    public void setRemoveProduct(boolean removeProduct) {
        editor.putBoolean(KEY_REMOVE_PRODUCT, removeProduct);
        editor.apply();
    }

    /**
     * @return true if product was removed
     */
    public boolean isRemoveProduct() {
        return prefs.getBoolean(KEY_REMOVE_PRODUCT, false);
    }

    /**
     * The constant name and its stored string differ; the value lives under "RemoveTabProducts",
     * which both setRemoveTabProducts and isRemoveTabProducts use.
     */
    private static final String KEY_IS_DELETE_PRODUCTS = "RemoveTabProducts";

    /**
     * @param isRemoveTabProducts true if tab products were removed
     */
    public void setRemoveTabProducts(boolean isRemoveTabProducts) {
        editor.putBoolean(KEY_IS_DELETE_PRODUCTS, isRemoveTabProducts);
        editor.apply();
    }

    /**
     * @return true if tab products were removed
     */
    public boolean isRemoveTabProducts() {
        return prefs.getBoolean(KEY_IS_DELETE_PRODUCTS, false);
    }

    private static final String KEY_ISINSTAGRAM_CHECK_DONE = "ISINSTAGRAM_CHECK_DONE";

    /**
     * @param isInstagramCheckDone true if Instagram check is done
     */
    public void setInstagramCheckDone(boolean isInstagramCheckDone) {
        editor.putBoolean(KEY_ISINSTAGRAM_CHECK_DONE, isInstagramCheckDone);
        editor.apply();
    }

    /**
     * @return true if Instagram check is done
     */
    public boolean isInstagramCheckDone() {
        return prefs.getBoolean(KEY_ISINSTAGRAM_CHECK_DONE, false);
    }

    private static final String KEY_IS_PLAYSTORE_CHECK_DONE = "ISPLAYSTORECHECKDONE";

    /**
     * @param isPlaystoreCheckDone true if Play Store check is done
     */
    public void setPlaystoreCheckDone(boolean isPlaystoreCheckDone) {
        editor.putBoolean(KEY_IS_PLAYSTORE_CHECK_DONE, isPlaystoreCheckDone);
        editor.apply();
    }

    private static final String KEY_IS_REFERRAL_CHECK_DONE = "ISREFERRALCHECKDONE";

    /**
     * @param isReferralCheckDone true if referral check is done
     */
    public void setReferralCheckDone(boolean isReferralCheckDone) {
        editor.putBoolean(KEY_IS_REFERRAL_CHECK_DONE, isReferralCheckDone);
        editor.apply();
    }

    /**
     * @return true if referral check is done
     */
    public boolean isReferralCheckDone() {
        return prefs.getBoolean(KEY_IS_REFERRAL_CHECK_DONE, false);
    }

    private static final String KEY_SEARCH_DATA = "search_data";

    /**
     * @param isSearch true if search data is present
     */
    public void setSearchData(boolean isSearch) {
        editor.putBoolean(KEY_SEARCH_DATA, isSearch);
        editor.apply();
    }

    /**
     * @return true if search data is present
     */
    public boolean isSearchData() {
        return prefs.getBoolean(KEY_SEARCH_DATA, false);
    }

    private static final String KEY_SAVESEARCHLIST = "SAVESEARCHLIST";

    /**
     * @param saveSearchList list of saved search terms
     */
    public final void saveSearchList(ArrayList<String> saveSearchList) {
        // The list is stored as a JSON array of strings and read back as String[], so only a list
        // of strings round-trips. Each call replaces the whole stored list.
        Gson serializer = new Gson();
        String data = serializer.toJson(saveSearchList);
        editor.putString(KEY_SAVESEARCHLIST, data);
        editor.apply();
    }

    /**
     * @return list of saved search terms
     */
    public ArrayList<String> getSavedSearchList() {
        // Returns null, not an empty list, when no list was ever saved. Otherwise it returns a new
        // mutable ArrayList built from the stored array.
        ArrayList<String> searchTermList = null;

        // The contains check means an absent key yields null without handing null text to the
        // serializer.
        if (prefs.contains(KEY_SAVESEARCHLIST)) {
            String jsonSearchList = prefs.getString(KEY_SAVESEARCHLIST, null);
            String[] searchList = new Gson().fromJson(jsonSearchList, String[].class);
            searchTermList = new ArrayList<String>(Arrays.asList(searchList));
        }

        return searchTermList;
    }

    /**
     * Adds a search term, keeping only the three most recent ones.
     *
     * @param searchTerm search term to add
     */
    public void addSearchTerm(String searchTerm) {
        // Keeps at most three terms in insertion order, oldest at index 0. For example, with [a,
        // b, c] saved, adding d gives [a, b, c, d], then index 0 is dropped and [b, c, d] is
        // stored. Duplicates are kept: adding b to [a, b, c] stores [b, c, b].
        ArrayList<String> searchList = getSavedSearchList();

        if (null == searchList) {
            searchList = new ArrayList<String>();
        }

        int REMOVE_CURRENT_POSITION = 0;
        // The term is added before the size check, so the check counts it. Only one entry is
        // removed per call, so a longer list saved through saveSearchList() shrinks by at most one
        // per added term.
        searchList.add(searchTerm);

        int MAX_SEARCH_TERM_COUNT = 3;
        if (searchList.size() > MAX_SEARCH_TERM_COUNT) {
            searchList.remove(REMOVE_CURRENT_POSITION);
        }

        saveSearchList(searchList);
    }

    private static final String KEY_USER_SESSION_START_DATA = "user_session_start_data";

    /**
     * @param isUserSessionStartData true if user session start data exists
     */
    public void setUserSessionStartData(boolean isUserSessionStartData) {
        editor.putBoolean(KEY_USER_SESSION_START_DATA, isUserSessionStartData);
        editor.apply();
    }

    /**
     * @return true if user session start data exists
     */
    public boolean isUserSessionStartData() {
        return prefs.getBoolean(KEY_USER_SESSION_START_DATA, false);
    }

    private static final String KEY_USER_SESSION_UPDATE_DATA = "user_session_update_data";

    /**
     * @param isUserSessionUpdateData true if user session update data exists
     */
    public void setUserSessionUpdateData(boolean isUserSessionUpdateData) {
        editor.putBoolean(KEY_USER_SESSION_UPDATE_DATA, isUserSessionUpdateData);
        editor.apply();
    }

    /**
     * @return true if user session update data exists
     */
    public boolean isUserSessionUpdateData() {
        return prefs.getBoolean(KEY_USER_SESSION_UPDATE_DATA, false);
    }

    private static final String KEY_SHOULD_OTP_KEY_GENERATED = "shouldOTPKeyGenerated";

    /**
     * @param shouldOTPKeyGenerated true if OTP key should be generated
     */
    public void setShouldOtpKeyGenerated(boolean shouldOTPKeyGenerated) {
        editor.putBoolean(KEY_SHOULD_OTP_KEY_GENERATED, shouldOTPKeyGenerated);
        editor.apply();
    }

    private static final String KEY_ISCLONEAPP = "ISCLONEAPP";

    /**
     * @param isCloneApp true if app is a clone
     */
    public void setCloneApp(boolean isCloneApp) {
        editor.putBoolean(KEY_ISCLONEAPP, isCloneApp);
        editor.apply();
    }

    /**
     * @return true if app is a clone
     */
    public boolean isCloneApp() {
        return prefs.getBoolean(KEY_ISCLONEAPP, false);
    }
}
