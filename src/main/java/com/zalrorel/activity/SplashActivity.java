/*
 * Runs the app launch sequence. It gathers an entry code from a deep link, the Play install
 * referrer or a notification extra, and flags a cloned install from the files directory path. It
 * then builds the serialized user token and sends request type 17, unpacks the response into
 * PrefsStore and AppState, and starts MainActivity on a chosen fragment. onCreate reads the
 * intent, onResume picks the referrer route, processReferrer waits 200 ms and calls
 * continueLaunch, and the network callbacks finish the flow. The fields sessionProductId,
 * referralCode, inviteCode, notificationData and reinstallFlag are shared across these steps, and
 * the analytics methods read them.
 */
package com.zalrorel.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.session.AppState;
import app.session.PrefsStore;
import app.ui.AesCipher;
import app.ui.AppUtils;
import app.ui.CodeParser;
import app.ui.DateFormatter;

import com.zalrorel.R;
import com.zalrorel.model.AppLaunchData;
import com.zalrorel.model.CategoryMenuData;
import com.zalrorel.model.ChannelData;
import com.zalrorel.model.CodeParsedData;
import com.zalrorel.model.CodeVerificationData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HomeScreenReferenceData;
import com.zalrorel.model.InviteCodeRequest;
import com.zalrorel.model.MerchandisedAppLaunchData;
import com.zalrorel.model.NotificationPushData;
import com.zalrorel.model.ZalroRelAppLaunchData;
import com.zalrorel.model.ZalrorelData;
import com.zalrorel.model.ZalrorelPlatformData;
import com.zalrorel.model.UserData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import app.logging.DebugLog;

import startup.AppInitializer;

import java.util.HashMap;
import java.util.Map;

import base.BaseActivity;

import com.google.gson.Gson;

import app.dialog.DialogUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class SplashActivity extends BaseActivity implements EventListener {

    /**
     * Extra data for the R_APP_OPEN event. It is a field, so each trackSessionStart call
     * overwrites the same keys in one map rather than starting a fresh one.
     */
    public HashMap<String,Object> appOpenParams = new HashMap<String,Object>();
    /**
     * Product id taken from a landing code of type P, either from the deep link in onCreate or
     * from the raw install referrer in processReferrer. It is also parsed into the numeric event
     * id for analytics.
     */
    public String sessionProductId;
    public String inviteCode;
    /**
     * Push payload from the launch extras, read only when the activity was not opened from
     * history. Its presence changes the SOURCE tag, the request body, the chosen fragment and the
     * task flags.
     */
    public NotificationPushData notificationData;
    /**
     * Set to false in continueLaunch when a stored user exists and to true in
     * sendCloneRegistration when none does. trackSessionStart reports it as is_re_installation for
     * repeat users, so it must be set before the launch response arrives.
     */
    public boolean reinstallFlag;
    /**
     * Copied from the launch response before any analytics call, so the session event carries the
     * server's value.
     */
    public boolean abTestingEnabled;

    // Request type 17 loads the app launch data
    private void onRetryLaunchClick(View view) {
        // Retry button of the no-internet dialog from onFailureResponse. It resends request 17
        // with no body, so the codes gathered in continueLaunch are not sent again, and it closes
        // the activity if the network is still down.
        if (AppUtils.isNetworkAvailable(SplashActivity.this)) {
            RequestObject requestObject = new RequestObject(17, null, SplashActivity.this, "getZalrorelAppLaunchData");
            TransportManager.getInstance(SplashActivity.this).passData(requestObject);
        } else {
            finish();
        }
    }


    private void onExitClick(View view) {
        finish();
    }

    private void onUpdateClick(View view){
        DialogUtils.dismiss();
        final String appPackageName = getPackageName();

        try {
            // Opens the Play Store listing for this package. If no app can handle the link, the
            // exception is swallowed and the activity still finishes, so a forced update always
            // ends the splash.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
        }
        finish();

    }

    private void onGenericErrorExitClick(View view){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean openedFromHistory = false;
        // Hide title bar and status bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try{
            // Fullscreen is set before setContentView. A failure here is ignored so the splash
            // still loads.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch (Exception e){

        }
        setContentView(R.layout.activity_splash_screen);
        AppInitializer.initialize(this);
        // The first visit time is written once, while the stored value is 0. It is then passed as
        // the last argument of every EventData built in this class.
        if(PrefsStore.getInstance(this).getFirstVisitTime() == 0){
            PrefsStore.getInstance(this).setFirstVisitTime(AppUtils.getCurrentTimestamp());
        }

        // Check if opened from history
        Intent intent = getIntent();
        int flag = intent.getFlags();
        Bundle bundle = getIntent().getExtras();

        // A task restored from recents carries its old intent, so with this flag set the
        // notification and the link are not processed again.
        openedFromHistory = ((flag & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
                == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        if (!isOpenedFromHistory() && bundle != null) {
            notificationData = (NotificationPushData) bundle.get("NotificationPushData");
        }

        // Only process deep link if NOT from history
        if (!openedFromHistory && intent.getDataString() != null) {
            // The last path segment of the link becomes referralCode. It stays set even when it
            // does not parse as a product code, and a non-null value later stops the install
            // referrer from replacing it.
            referralCode = AppUtils.getLastPathSegment(intent.getDataString());
            if (referralCode != null) {
                CodeParsedData data = CodeParser.parseData(referralCode);
                if (data != null) {
                    if (data.getLandingCodeType() != null && "P".equalsIgnoreCase(data.getLandingCodeType())) {
                        if (data.getLandingCodeValue() != null) {
                            sessionProductId = data.getLandingCodeValue();
                        }
                    }
                }
                // Clearing the data makes later reads of this intent's data string return null, so
                // the same link is not parsed twice.
                intent.setData(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Code from the deep link, or else from the install referrer unless that contains utm_source.
     * It is sent with the launch and referral requests and logged as REFERRAL_LINK_CODE.
     */
    public String referralCode = null;
    /**
     * Copied into the fresh UserData that sendCloneRegistration builds.
     */
    public String tokenId = null;

    @Override
    public void onResume() {
        super.onResume();
        try {
            String path = this.getFilesDir().getPath();

            // A files path containing 999, or one with more than one dot, is treated as a cloned
            // install. In that case the referrer is always fetched and true is passed on, which
            // later tags the user's operator as CLONE.
            if (path.contains("999")) {
                fetchInstallReferrer(true);
            } else if (countPathDots(path) > 1){
                fetchInstallReferrer(true);
            } else {
                // Otherwise the referrer API is asked only once per install. Once the check is
                // stored, the flow goes straight to processReferrer with no code and no clone
                // flag.
                if(!PrefsStore.getInstance(this).isReferralCheckDone()) {
                    fetchInstallReferrer(false);
                }else{
                    processReferrer("com.android.vending.INSTALL_REFERRER", null, false);
                }
            }
        } catch (Exception ex) {
            // If reading the path throws, the same non-clone route is taken.
            if(!PrefsStore.getInstance(this).isReferralCheckDone()) {
                fetchInstallReferrer(false);
            }else{
                processReferrer("com.android.vending.INSTALL_REFERRER", null, false);
            }
        }
    }

    @Override
    public void onFailureResponse(RequestObject request, Object failure) {
        // The failure object is cast to ErrorData without a check, so only that type is expected
        // for request 17.
        ErrorData data = (ErrorData) failure;
        if (request.getReqType() == 17){
            // Code 300 shows a no-internet dialog whose button retries without a request body.
            if (data.getCode() == 300) {
                DialogUtils.showDialog(SplashActivity.this,getString(R.string.no_internet),SplashActivity.this::onRetryLaunchClick);
            } else {
                // A 502 skips the dialogs and opens MainActivity on its error fragment. Any other
                // code logs an API failure and a NETWORK_ERROR session, then offers only an exit.
                if (data.getCode() == 502){
                    openMainWithError();
                }else {
                    trackApiFailure();
                    trackSessionStart("NETWORK_ERROR");
                    DialogUtils.showDialog(SplashActivity.this, getString(R.string.generic_error), SplashActivity.this::onExitClick);
                }
            }
        }
    }

    @Override
    public void onSuccessResponse(RequestObject request, Result result) {
        if (request.getReqType() == 17) {
            if (result.getCode() == 200) {

                // A 200 result is expected to carry ZalroRelAppLaunchData with non-null
                // merchandised data; only appLaunchData itself is null-checked.
                ZalroRelAppLaunchData zalroRelAppLaunchData = (ZalroRelAppLaunchData)result.getData();
                MerchandisedAppLaunchData merchandisedAppLaunchData = zalroRelAppLaunchData.getMerchandisedAppLaunchData();
                AppLaunchData appLaunchData = merchandisedAppLaunchData.getAppLaunchData();
                if (appLaunchData == null) {
                    DialogUtils.showToast(getApplicationContext(),getString(R.string.unable_process));
                } else {
                    // The flag is stored before the update check, so both the update path and the
                    // normal path keep it.
                    abTestingEnabled = appLaunchData.isAbTestingFlag();
                    PrefsStore.getInstance(this).setShouldOtpKeyGenerated(zalroRelAppLaunchData.getShouldOTPKeyGenerated());
                    PrefsStore.getInstance(this).setAbTestingFlag(abTestingEnabled);
                    // A forced update stops the flow here: nothing else from the response is
                    // stored and MainActivity is not started. The dialog leads to the store and
                    // then finishes.
                    if (appLaunchData.getIsForcedUpdate()) {
                        DialogUtils.showAlertDialog(SplashActivity.this,getString(R.string.Update_Required),getString(R.string.Please_Update_Your_App),getString(R.string.update),this::onUpdateClick);
                    } else {
                        if(zalroRelAppLaunchData.getZalrorelPlatformData() != null){
                            ZalrorelPlatformData data = zalroRelAppLaunchData.getZalrorelPlatformData();
                            if(data.getParam() != null){
                                // Key is the user event id padded to 16 characters
                                int eventIdLen = appLaunchData.getUserEventId().length();
                                // The padding string is 16 characters long and substring keeps its
                                // tail, so an id of up to 16 characters gives a 16-character key.
                                // For example, a 5-character id is followed by the last 11 padding
                                // characters. The decrypted value is saved as the YouTube key that
                                // VideoActivity hands to the player; a failed decryption leaves
                                // the old stored value in place.
                                String baseKey = appLaunchData.getUserEventId() + "KEY_PADDING_HERE".substring(eventIdLen);
                                try {
                                    String decryptedKey = AesCipher.decrypt(data.getParam(), baseKey);
                                    PrefsStore.getInstance(this).setYoutubeVideoKey(decryptedKey);
                                }catch (Exception ex){

                                }
                            }
                        }
                        if(merchandisedAppLaunchData.getCategoryMenuData() != null){
                            CategoryMenuData categoryMenuData = merchandisedAppLaunchData.getCategoryMenuData();
                            if(categoryMenuData.getHomeScreenReferenceData() != null){
                                HomeScreenReferenceData homeScreenReferenceData = categoryMenuData.getHomeScreenReferenceData();
                                if(homeScreenReferenceData.getMenuData() != null && appLaunchData.getUserEventId() !=null) {
                                    String baseKey = null;
                                    try {
                                        String encrytpedMenu = homeScreenReferenceData.getMenuData();
                                        int eventIdLen = appLaunchData.getUserEventId().length();
                                        // Builds the same 16-character key from the user event id.
                                        // The decrypted menu data is stored as the encryption key,
                                        // which continueLaunch later copies into the user's
                                        // tokenId. If decryption throws, baseKey stays null and
                                        // null is stored.
                                        baseKey = AesCipher.decrypt(encrytpedMenu, appLaunchData.getUserEventId() + "KEY_PADDING_HERE".substring(eventIdLen));
                                    }catch (Exception ex){

                                    }
                                    PrefsStore.getInstance(this).setEncryptionKey(baseKey);
                                }
                            }
                        }
                        if(appLaunchData.getAppConfiguration() != null && appLaunchData.getAppConfiguration().getConfigurationData() != null) {
                            Map<String,String> configData = appLaunchData.getAppConfiguration().getConfigurationData();
                            // The whole config map goes to AppState, and only the three keys below
                            // are also persisted. A key that is absent leaves its stored value
                            // unchanged.
                            AppState.getInstance().setConfig(configData);
                            if(configData.containsKey("eventBaseURL")) {
                                PrefsStore.getInstance(this).setEventUrl(configData.get("eventBaseURL"));
                            }
                            // Generic error messages for payment failures
                            if(configData.containsKey("payment_failure_technical_error")) {
                                PrefsStore.getInstance(this).setPaymentFailureTechnicalError(configData.get("payment_failure_technical_error"));
                            }
                            if(configData.containsKey("payment_failure_amount_charged")) {
                                PrefsStore.getInstance(this).setPaymentFailureAmountCharged(configData.get("payment_failure_amount_charged"));
                            }
                        }
                        UserData userData = appLaunchData.getUserData();
                        // The user is stored even when null; the user id is copied only when
                        // present.
                        PrefsStore.getInstance(this).setUserData(userData);

                        if (userData != null && userData.getUserId() != null) {
                            PrefsStore.getInstance(this).setUserId(userData.getUserId());
                        }

                        Gson serial = new Gson();
                        String token = serial.toJson(userData);
                        // The token is the Gson form of the server's user and replaces the one
                        // built in continueLaunch. onLaunchDataReady sets it again after adding
                        // the last access time.
                        TransportManager.getInstance().setToken(token,this);

                        // Any entry code, whether product id, invite or referral, is also sent as
                        // a DETECTED request 13 through the application context.
                        if (sessionProductId != null || inviteCode != null || referralCode != null) {
                            InviteCodeRequest codeRequest = new InviteCodeRequest();
                            codeRequest.setInviteCode(inviteCode);
                            codeRequest.setPid(sessionProductId);
                            codeRequest.setReferralCodeFromURLPath(referralCode);
                            codeRequest.setCodeRequestType("DETECTED");
                            // Request type 13 records the referral
                            RequestObject requestObject1 = new RequestObject(13, codeRequest, this.getApplicationContext(), "recordReferralRequest");
                            TransportManager.getInstance().passData(requestObject1);
                        }
                        // Navigation happens only on this path. A forced update, or missing launch
                        // data with its toast, leaves the splash on screen.
                        onLaunchDataReady(userData,zalroRelAppLaunchData);

                    }
                }
            } else {
                // Non-200 results mirror onFailureResponse: 502 opens the error fragment, and
                // anything else shows a dialog that only exits.
                if (result.getCode() == 502){
                    openMainWithError();
                }else {
                    DialogUtils.showDialog(SplashActivity.this, getString(R.string.generic_error), SplashActivity.this::onGenericErrorExitClick);
                }
            }
        }
    }

    @Override
    public void passData(int method, Object value) {
        // Unused
    }


    /**
     * Stores the access times and the user, logs install and session events, then picks the first
     * fragment for MainActivity and replaces the splash with it. A null user returns early, so no
     * activity is started.
     */
    public final void onLaunchDataReady(UserData userData,ZalroRelAppLaunchData zalrorelAppLaunchData){

        if(userData == null)
            return;
        MerchandisedAppLaunchData merchandisedAppLaunchData = zalrorelAppLaunchData.getMerchandisedAppLaunchData();
        // The previous access time is copied into the user before being overwritten with now, so
        // these two lines must stay in this order.
        userData.setLastAccessTime(PrefsStore.getInstance(this).getCurrentAccessTime());
        PrefsStore.getInstance(this).setCurrentAccessTime(DateFormatter.formatNow("dd/MM/yyyy hh:mm a"));
        PrefsStore.getInstance(getApplicationContext()).setUserData(userData);
        Gson serial = new Gson();
        String token = serial.toJson(userData);
        TransportManager.getInstance().setToken(token,this);

        // A first-time user gets an R_NEW_INSTALLATION event with the referral code and any
        // channel name and type. eventId is the product id as a number, for example 42 from "42",
        // and null when the id is absent or not numeric.
        if (userData.getIsFirstTimeUser()) {
            Long eventId = null;
            if (sessionProductId != null) {
                try {
                    eventId = Long.parseLong(sessionProductId);
                } catch (Exception ex) {

                }
            }

            HashMap<String,Object> params = new HashMap<>();
            params.put("REFERRAL_LINK_CODE",referralCode);
            if(merchandisedAppLaunchData.getChannelData() != null) {
                ChannelData channelData = merchandisedAppLaunchData.getChannelData();
                if (channelData.getChannelName() != null)
                    params.put("ChannelName", channelData.getChannelName());
                if (channelData.getChannelType() != null)
                    params.put("ChannelType", channelData.getChannelType());
            }

            EventData eventData = new EventData("R_NEW_INSTALLATION",params,eventId,true,PrefsStore.getInstance(this).getFirstVisitTime());
            trackEvent(eventData);
            trackSessionStart("FIRSTTIME_USER");
        } else {
            trackSessionStart("REPEAT_USER");

        }

        Intent intent = new Intent(this, MainActivity.class);
        ZalrorelData zalrorelData = zalrorelAppLaunchData.getZalrorelData();
        PrefsStore.getInstance(this).setZalroRelData(zalrorelData);
        // Id of the fragment MainActivity opens first
        int fragment = 1678;
        // Traced choices: a first-time user gets 100 and an unverified user gets 101. A verified
        // user with a record but no shop name gets 103, and one with a shop but no products gets
        // 104. In all other cases the result is 105 without a notification, while a notification
        // keeps 1678.
        if(userData.getIsFirstTimeUser()){
            fragment = 100;
        }else if(!userData.getisVerified()){
            fragment = 101;
        }else{

            if(zalrorelData != null) {
                if (zalrorelData.getShopName() == null) {
                    fragment = 103;
                } else {
                    if (!zalrorelData.getHasAddedProducts()) {
                        fragment = 104;
                    } else {
                        if(notificationData == null) {
                            fragment = 105;
                        }
                    }
                }
            }else{
                if(notificationData == null) {
                    fragment = 105;
                }
            }
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("sessionProductId", sessionProductId);
        intent.putExtra("fragmentName", fragment);
        if(notificationData != null) {
            intent.putExtra("NotificationPushData", notificationData);
        }
        // A product id, invite code or notification clears the whole task so MainActivity becomes
        // its root. A referral code alone keeps CLEAR_TOP without clearing the task.
        if(sessionProductId != null || inviteCode != null || notificationData != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
        finish();

    }

    /**
     * Takes a product id from the referrer string if it parses as a P landing code, which may
     * overwrite one from the deep link. It then runs continueLaunch 200 ms later through a new
     * Handler, passing the clone flag through.
     */
    public final void processReferrer(String source, String referralCode, boolean shouldClone) {
        // The parameter hides the field, so the full raw referrer is parsed here rather than the
        // filtered field value. The no-referrer paths pass null.
        CodeParsedData data =  CodeParser.parseData(referralCode);
        if(data != null){
            if(data.getLandingCodeType() != null && "P".equalsIgnoreCase(data.getLandingCodeType())){
                if(data.getLandingCodeValue() != null){
                    sessionProductId = data.getLandingCodeValue();
                }
            }
        }
        new Handler().postDelayed(
                () -> continueLaunch(shouldClone),
                200);


    }

    /**
     * Builds the client token and sends request 17. A stored user is refreshed in place; with no
     * stored user, sendCloneRegistration builds a fresh one. The body tells the server to process
     * a code taken from the product id or referral code, or else from the notification link.
     */
    private void continueLaunch(boolean HasClone){

        UserData userData = PrefsStore.getInstance(getApplicationContext()).getUserData();
        if (userData != null) {
            reinstallFlag=false;
            // USER_PATH is dropped from the stored user's info before the user is serialized.
            if(userData.getUserInfo() != null && userData.getUserInfo().get("USER_PATH") != null){
                userData.getUserInfo().remove("USER_PATH");
            }
            String tokenId = PrefsStore.getInstance(getApplicationContext()).getEncryptionKey();
            // A non-empty stored key replaces the user's tokenId when the two differ, and the
            // change is flagged. A null or empty key leaves the tokenId untouched.
            if(tokenId != null && !tokenId.equals("")) {
                if(userData.getTokenId() == null || !userData.getTokenId().equals(PrefsStore.getInstance(getApplicationContext()).getEncryptionKey())) {
                    userData.setTokenId(PrefsStore.getInstance(getApplicationContext()).getEncryptionKey());
                    userData.setTokenIdChanged(true);
                }
            }
            if(inviteCode != null){
                CodeVerificationData codeVerificationData = userData.getCodeVerificationData();
                if(codeVerificationData == null){
                    codeVerificationData = new CodeVerificationData();
                    codeVerificationData.setInviteCodeTakenFromLink(inviteCode);
                    userData.setCodeVerificationData(codeVerificationData);
                }else{
                    codeVerificationData.setInviteCodeTakenFromLink(inviteCode);
                }
            }
            if(userData.getCodeVerificationData() == null && inviteCode != null){
                CodeVerificationData codeVerificationData = new CodeVerificationData();
                codeVerificationData.setInviteCodeTakenFromLink(inviteCode);
            }

            String appVersion = AppUtils.getAppVersion(this);
            userData.setAppVersion(appVersion);
            // The clone flag from onResume decides both the operator that is sent and the stored
            // clone marker.
            if(HasClone) {
                userData.setTelephoneOperator("CLONE");
                PrefsStore.getInstance(this).setCloneApp(true);
            }else{
                String operatorName = AppUtils.getOperatorName(this);
                userData.setTelephoneOperator(operatorName);
                PrefsStore.getInstance(this).setCloneApp(false);
            }
            Gson serial = new Gson();
            userData.setSessionStartTimeInMillis(System.currentTimeMillis());
            String token = serial.toJson(userData);
            TransportManager.getInstance().setToken(token,this);

        }else{
            sendCloneRegistration(this.getApplicationContext(),HasClone);
        }
        InviteCodeRequest request = new InviteCodeRequest();
        if(inviteCode != null){
            request.setInviteCode(inviteCode);
        }
        if(sessionProductId != null){
            request.setPid(sessionProductId);
        }
        // Process the referral code only if one is present
        if(sessionProductId != null || referralCode != null) {
            request.setShouldProcessCode(true);
            request.setCodeRequestType("DETECTED");
            request.setReferralCodeFromURLPath(referralCode);
        } else if(notificationData != null) {
            request.setShouldProcessCode(true);
            request.setReferralCodeFromURLPath(notificationData.getNotificationLink());
        } else {
            // Nothing to process
            request.setShouldProcessCode(false);
        }

        // When offline, the dialog keeps this request so the retry sends the same codes;
        // retryLaunchWithRequest finishes the activity if the network is still down.
        if (AppUtils.isNetworkAvailable(SplashActivity.this)) {
            RequestObject requestObject = new RequestObject(17, request, SplashActivity.this,"getZalrorelAppLaunchData");
            TransportManager.getInstance(SplashActivity.this).passData(requestObject);
        } else {
            DialogUtils.showDialog(SplashActivity.this,getString(R.string.no_internet), (view) -> SplashActivity.this.retryLaunchWithRequest(request, view));
        }
    }

    private void retryLaunchWithRequest(InviteCodeRequest baseRequest, View view) {
        if (AppUtils.isNetworkAvailable(SplashActivity.this)) {
            RequestObject requestObject = new RequestObject(17, baseRequest, SplashActivity.this,"getZalrorelAppLaunchData");
            TransportManager.getInstance(SplashActivity.this).passData(requestObject);
        } else {
            finish();
        }
    }

    public boolean isOpenedFromHistory() {
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) ==
                Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
    }

    // Counts dots in the path, stopping once more than one is found
    public final int countPathDots(String path) {
        // Counting stops at 2, so the result is 0, 1 or 2. For example, /data/a.b/files gives 1,
        // while /data/a.b.c/files stops at the second dot and gives 2.
        int count = 0;
        for (int i = 0; i < path.length(); i++) {
            if (path.charAt(i) == '.') count++;
            if (count > 1) break;
        }
        return count;
    }

    /**
     * Asks the Play install referrer service for the referrer string. Every outcome marks the
     * referral check done, so onResume skips this API on later launches, and each outcome ends in
     * processReferrer with the clone flag passed through.
     */
    public final void fetchInstallReferrer(final boolean HasClone) {
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int i) {
                switch (i) {
                    // Connection established
                    case 0:
                        try {
                            ReferrerDetails details = client.getInstallReferrer();
                            // The referrer fills referralCode only when the deep link left it
                            // null. A referrer containing utm_source is dropped from the field,
                            // but the raw string still goes to processReferrer.
                            if(referralCode == null){
                                referralCode = details.getInstallReferrer();
                                if(referralCode != null && referralCode.contains("utm_source")){
                                    referralCode = null;
                                }
                            }
                            processReferrer("com.android.vending.INSTALL_REFERRER", details.getInstallReferrer(), HasClone);
                            PrefsStore.getInstance(SplashActivity.this).setReferralCheckDone(true);
                            client.endConnection();
                        } catch (RemoteException e) {
                            DebugLog.logError("REFERRER_API", "error in referrer API");
                            client.endConnection();
                            PrefsStore.getInstance(SplashActivity.this).setReferralCheckDone(true);
                            processReferrer("com.android.vending.INSTALL_REFERRER", null, HasClone);
                        }
                        break;
                    // Any other response code ends the connection and continues with no referrer.
                    case 1:
                    case 2:
                    default:
                        client.endConnection();
                        PrefsStore.getInstance(SplashActivity.this).setReferralCheckDone(true);
                        processReferrer("com.android.vending.INSTALL_REFERRER", null, HasClone);
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // A dropped service connection also marks the check done and continues with no
                // code.
                PrefsStore.getInstance(SplashActivity.this).setReferralCheckDone(true);
                processReferrer("com.android.vending.INSTALL_REFERRER", null, HasClone);

            }
        });
    }

    /**
     * Builds a new UserData for a launch with no stored user, filling in the device id, OS name,
     * operator or CLONE, app version, start time and any invite code, then serializes it as the
     * token. It marks this launch as a reinstallation for the session event.
     */
    public final void sendCloneRegistration(Context context, boolean hasClone) {
        UserData userData = new UserData();
        userData.setTokenId(tokenId);
        String androidId = AppUtils.getAndroidId(context);
        userData.setAndroidId(androidId);
        String deviceOs = AppUtils.getSdkCodeName(context);
        userData.setDeviceOs(deviceOs);
        if(hasClone) {
            userData.setTelephoneOperator("CLONE");
        }else{
            String operatorName = AppUtils.getOperatorName(this);
            userData.setTelephoneOperator(operatorName);
        }
        userData.setSessionStartTimeInMillis(System.currentTimeMillis());
        String appVersion = AppUtils.getAppVersion(this);
        userData.setAppVersion(appVersion);

        if (inviteCode != null) {
            CodeVerificationData codeVerificationData = new CodeVerificationData();
            codeVerificationData.setInviteCodeTakenFromLink(inviteCode);
            userData.setCodeVerificationData(codeVerificationData);
        }
        reinstallFlag=true;
        Gson serialize = new Gson();
        String token = serialize.toJson(userData);
        TransportManager.getInstance().setToken(token,this);
    }
    /**
     * Logs the session start for userStatus, which the callers here pass as FIRSTTIME_USER,
     * REPEAT_USER or NETWORK_ERROR. It sends user_session_start_data and R_APP_OPEN, plus
     * R_NOTIFICATION_OPEN when a push opened the app.
     */
    public final void trackSessionStart(String userStatus){
        appOpenParams.put("REFERRAL_LINK_CODE",referralCode);
        appOpenParams.put("USER_STATUS",userStatus);
        Long eventId = null;
        if (sessionProductId != null) {
            try {
                eventId = Long.parseLong(sessionProductId);
            } catch (Exception ex) {

            }
        }
        // SOURCE order: a product id or referral code gives DEEP_LINKING even when a notification
        // is present, then NOTIFICATION, then ORGANIC.
        if(sessionProductId != null || referralCode != null) {
            appOpenParams.put("SOURCE", "DEEP_LINKING");
        }else{
            if(notificationData != null)
                appOpenParams.put("SOURCE", "NOTIFICATION");
            else
                appOpenParams.put("SOURCE", "ORGANIC");
        }
        HashMap<String,Object> params = new HashMap<>();
        HashMap<String,Object> params1 = new HashMap<>();
        params.put("session_referral_code",referralCode);
        // Only FIRSTTIME_USER counts as new. NETWORK_ERROR is logged as a repeat user with the
        // current reinstallFlag.
        if("FIRSTTIME_USER".equalsIgnoreCase(userStatus)){
            params.put("is_new_user",true);
            params.put("is_re_installation",false);
        }else{
            params.put("is_new_user",false);
            params.put("is_re_installation",reinstallFlag);
        }
        params.put("ab_testing_flag", abTestingEnabled);
        // The fourth EventData argument is true only the first time per install, while the stored
        // flag is still unset. The flag is set before sending, so every later event passes false.
        if(!PrefsStore.getInstance(this).isUserSessionStartData()) {
            PrefsStore.getInstance(this).setUserSessionStartData(true);
            EventData eventData = new EventData("user_session_start_data", params, eventId, true,PrefsStore.getInstance(this).getFirstVisitTime());
            trackEvent(eventData);
        }else{
            EventData eventData = new EventData("user_session_start_data", params, eventId, false,PrefsStore.getInstance(this).getFirstVisitTime());
            trackEvent(eventData);
        }

        if(!PrefsStore.getInstance(this).isAppOpen()) {
            PrefsStore.getInstance(this).setAppOpen(true);
            EventData eventData1 = new EventData("R_APP_OPEN", appOpenParams, eventId, true, PrefsStore.getInstance(this).getFirstVisitTime());
            trackEvent(eventData1);
        }else{
            EventData eventData1 = new EventData("R_APP_OPEN", appOpenParams, eventId, false, PrefsStore.getInstance(this).getFirstVisitTime());
            trackEvent(eventData1);
        }
        if(notificationData != null){
            if(notificationData.getPushId() != null){
                params1.put("PUSH_ID", notificationData.getPushId());
            }
            if(notificationData.getNotificationType() != null){
                params1.put("NOTIFICATION_TYPE", notificationData.getNotificationType());
            }
            if(notificationData.getNotificationLink() != null){
                params1.put("REFERRAL_LINK_CODE", notificationData.getNotificationLink());
            }
            if(notificationData.getNotificationId() != null){
                params1.put("NOTIFICATION_ID", notificationData.getNotificationId());
            }
            // Only the first product image is sent as the icon.
            if(notificationData.getProductImages() != null && notificationData.getProductImages().size() > 0){
                params1.put("ICON_URL", notificationData.getProductImages().get(0));
            }
            params1.put("USER_STATUS",userStatus);
            params1.put("SOURCE","NOTIFICATION");
            if(!PrefsStore.getInstance(this).isNotificationOpen()) {
                PrefsStore.getInstance(this).setNotificationOpen(true);
                EventData eventData = new EventData("R_NOTIFICATION_OPEN", params1, null, true, PrefsStore.getInstance(this).getFirstVisitTime());
                trackEvent(eventData);
            }else{
                EventData eventData = new EventData("R_NOTIFICATION_OPEN", params1, null, false, PrefsStore.getInstance(this).getFirstVisitTime());
                trackEvent(eventData);
            }

        }
    }
    /**
     * Opens MainActivity on fragment 2111 with the product id but without the notification or the
     * task-clearing flags. It still records the access time.
     */
    public final void openMainWithError(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("sessionProductId", sessionProductId);
        PrefsStore.getInstance(this).setCurrentAccessTime(DateFormatter.formatNow("dd/MM/yyyy hh:mm a"));
        // Network failure fragment
        intent.putExtra("fragmentName", 2111);
        startActivity(intent);
        finish();

    }

    /**
     * Logs R_API_FAILURE with the referral code, using the same first-per-install true argument as
     * trackSessionStart.
     */
    public final void trackApiFailure(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("REFERRAL_LINK_CODE",referralCode);
        params.put("SOURCE","getZalrorelAppLaunchData");
        Long eventId = null;
        if (sessionProductId != null) {
            try {
                eventId = Long.parseLong(sessionProductId);
            } catch (Exception ex) {

            }
        }
        if(!PrefsStore.getInstance(this).isApiFailure()) {
            PrefsStore.getInstance(this).setApiFailure(true);
            EventData eventData = new EventData("R_API_FAILURE", params, eventId, true, PrefsStore.getInstance(this).getFirstVisitTime());
            trackEvent(eventData);
        }else{
            EventData eventData = new EventData("R_API_FAILURE", params, eventId, false, PrefsStore.getInstance(this).getFirstVisitTime());
            trackEvent(eventData);
        }

    }
}
