/*
 * Turns Firebase push messages into custom notifications and reports each delivery to a server.
 * onMessageReceived reads the payload's "data" entry as JSON and passes it to showNotification.
 * showNotification parses it into NotificationPushData, stores it in AppState and calls
 * reportNotificationDelivered. It then checks login, app version and notification type before
 * building collapsed and expanded RemoteViews and posting them. A refreshed token is only saved to
 * PrefsStore; reportNotificationDelivered later copies it into the stored UserData and uploads
 * that with the delivery event. Images are fetched with Picasso's blocking get(), which relies on
 * onMessageReceived being called off the main thread.
 */
package com.zalrorel.fcm;

import app.logging.DebugLog;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.ui.AppUtils;
import app.ui.DateFormatter;
import app.ui.VersionChecker;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalrorel.R;
import com.zalrorel.activity.SplashActivity;
import com.zalrorel.model.EventData;
import com.zalrorel.model.NotificationPushData;
import com.zalrorel.model.UserData;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;
import com.squareup.picasso.Picasso;

import startup.AppInitializer;


import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.session.AppState;
import app.session.PrefsStore;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


/**
 * Every message overwrites pushData, autoCancel and the static notificationId. notificationId is
 * shared by all instances, so a value set by one message carries over to the next.
 */
public class ShopFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Serves as both the PendingIntent request code and the id passed to notify. A message without
     * its own id reuses the previous value, so its notification replaces the earlier one; before
     * any id arrives it is 0.
     */
    public static int notificationId = 0;
    public NotificationPushData pushData;
    /**
     * Reset for each message from the push's sticky data, defaulting to true.
     */
    public boolean autoCancel =true;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the "data" entry is read. Any exception thrown while showing the notification is
        // caught and printed, so a bad payload never crashes the service.
        if (remoteMessage.getData() != null) {
            try {
                showNotification(remoteMessage.getData().get("data"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The token is only saved locally here. The server receives it when
     * reportNotificationDelivered finds that it differs from the stored user's token.
     */
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        DebugLog.log( "Refreshed token: ", "[redacted]");
        sendRegistrationToServer(s);
    }

    /**
     * Fallback used when no UserData is stored yet. It builds a fresh record from the device id,
     * OS name, current Firebase token (added only when non-null) and app version, then hands it to
     * TransportManager as JSON. Exceptions are swallowed, so a failed upload does not stop the
     * delivery report that follows.
     */
    public final void sendDeviceInfo(Context context) {
        UserData userData = new UserData();
        userData.setAndroidId(AppUtils.getAndroidId(context));
        userData.setDeviceOs(AppUtils.getSdkCodeName(context));
        if(FirebaseInstanceId.getInstance().getToken()!=null)
            userData.setTokenId(FirebaseInstanceId.getInstance().getToken());
        userData.setAppVersion(AppUtils.getAppVersion(context));
        try {
            TransportManager.getInstance().setToken(new Gson().toJson(userData), null);
        } catch (Exception e) {

        }
    }
    /**
     * Builds the attribute map for one delivery event, syncs user and token data to the server,
     * then posts a single R_NOTIFICATION_DELIVERED event to the stored event URL. Example: push id
     * 7 with two product images gives NOTIFICATION_ID 7, ICON_URL set to the first image, and
     * SOURCE. With null data the map stays empty, and even SOURCE is missing.
     */
    public final void reportNotificationDelivered(NotificationPushData data, String source){
        HashMap hashMap = new HashMap<>();

        if(data!=null){
            if(data.getNotificationId()!=null){
                hashMap.put("NOTIFICATION_ID", data.getNotificationId());
            }
            if(data.getPushId()!=null){
                hashMap.put("PUSH_ID",data.getPushId());
            }
            if(data.getNotificationType()!=null){
                hashMap.put("NOTIFICATION_TYPE",data.getNotificationType());
            }
            if(data.getProductImages()!=null&&data.getProductImages().size()>0){
                hashMap.put("ICON_URL", data.getProductImages().get(0));
            }
            if(data.getNotificationLink()!=null){
                hashMap.put("REFERRAL_LINK_CODE", data.getNotificationLink());
            }
            hashMap.put("SOURCE", source);
        }

        TransportManager tm = TransportManager.getInstance();
        // Without a stored event URL the method returns before any user sync or event upload
        // happens.
        String url = PrefsStore.getInstance(getApplicationContext()).getEventUrl();
        if (url == null)
            return;
        try {
            // Initialisation runs on every report. Its failures are ignored so that the report
            // still proceeds.
            AppInitializer.initialize(getApplicationContext());
        }catch (Exception e){

        }

        UserData userData = PrefsStore.getInstance(getApplicationContext()).getUserData();

        if(userData!=null){
        // USER_PATH is removed from the user info before serialising, so the uploaded JSON never
        // contains it.
        if(userData!=null &&userData.getUserInfo()!=null){
            if(userData.getUserInfo().get("USER_PATH")!=null){
                userData.getUserInfo().remove("USER_PATH");
            }
        }

            String s = PrefsStore.getInstance(getApplicationContext()).getGcmId();
            DebugLog.log("Token id","[redacted]");
        // The token is replaced and marked changed only when the locally saved id is non-empty and
        // differs from the user's token. Example: user token "A" with saved id "B" becomes "B"
        // with changed set to true. An empty saved id leaves "A" as it is.
        if(s!= null && !s.equals("") && (userData.getTokenId()==null ||
                ! userData.getTokenId().equals(PrefsStore.getInstance(getApplicationContext()).getGcmId()))) {
            userData.setTokenId(PrefsStore.getInstance(getApplicationContext()).getGcmId());
            userData.setTokenIdChanged(true);
        }
        // The app version is refreshed on each report, so upgrades reach the server with the next
        // delivery.
        userData.setAppVersion(AppUtils.getAppVersion(getApplicationContext()));
        try {
            TransportManager.getInstance().setToken(new Gson().toJson(userData), null);
        } catch (Exception e) {

        }
        }else {
            // With no stored user, only device-level data is sent.
            sendDeviceInfo(getApplicationContext());
        }

        ArrayList<EventData> eventDataArrayList = new ArrayList<>();
        EventData eventData = null;

        // The fourth EventData argument is true exactly when the stored delivered flag is already
        // true. In that branch the flag is written back as true, so once set it stays set.
        if(PrefsStore.getInstance(getApplicationContext()).isNotificationDelivered()) {
            PrefsStore.getInstance(getApplicationContext()).setNotificationDelivered(true);
            eventData = new EventData("R_NOTIFICATION_DELIVERED", hashMap, null, true,PrefsStore.getInstance(getApplicationContext()).getFirstVisitTime());
            eventDataArrayList.add(eventData);
        }else {
            eventData = new EventData("R_NOTIFICATION_DELIVERED", hashMap, null, false,PrefsStore.getInstance(getApplicationContext()).getFirstVisitTime());
            eventDataArrayList.add(eventData);
        }

        // Exactly one event is always added above, so this check always passes.
        if(eventDataArrayList.size() > 0){
            // Runs as fire-and-forget: completion and errors are ignored, and nothing waits for
            // the upload before the notification is built.
            subscribeWithSchedulers(tm.getService(url).storeEvents(eventDataArrayList), new Subscriber<Result<String>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Result<String> stringResult) {
                    stringResult.getCode();
                }
            });
        }
    }

    /**
     * Parses the payload, reports delivery, applies the visibility gates, then fills both custom
     * views and posts the notification. Any early return after the report leaves the delivery
     * recorded even though nothing is shown.
     */
    public void showNotification(String body) {
                // Default title, kept when the push has no small text or parsing fails.
                String messageTitle = "RapidBox";
        String messageBody = body;
        try {
            Gson serializer = new Gson();
            // Gson returns null for a null body, which happens when the payload has no "data"
            // entry. The later getBigText call then throws into the catch below, leaving pushData
            // null.
            this.pushData =  serializer.fromJson(body,NotificationPushData.class);
            messageBody = body;


            AppState.getInstance().setNotification(pushData);
            // pushData becomes whatever AppState holds after the set, not necessarily the freshly
            // parsed object.
            pushData = AppState.getInstance().getNotification();
            if (pushData != null && pushData.getNotificationId() != null) {
                notificationId = pushData.getNotificationId();
            }
            DebugLog.log("body: e ", body);

            // Title and body come from the push only when bigText is present, and only then is the
            // push added to AppState's notification list. Otherwise the body shown is the raw JSON
            // string.
            if(pushData.getBigText()!=null){

                if(pushData.getBigText()!=null){
                    messageBody =  AppUtils.urlDecode(pushData.getBigText());
                }else {
                    messageBody = body;
                }

                if(pushData.getSmallText()!=null){
                    messageTitle =  AppUtils.urlDecode(pushData.getSmallText());
                }

                AppState.getInstance().addNotification(pushData);

            }



        } catch (Exception e) {
            DebugLog.log("sendNotification: e ", e);
        }

        // The default title is non-empty, so this return needs a small text that decodes to empty
        // along with an empty body.
        if (TextUtils.isEmpty(messageBody) && TextUtils.isEmpty(messageTitle))
            return;

        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only on Android 8 and later. Creating the same id again keeps the
        // importance the channel already has. The id must match the one given to the builder
        // further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_id_02";
            String CHANNEL_NAME = "My Notifications";

            int importance = NotificationManager.IMPORTANCE_MAX;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,CHANNEL_NAME,importance);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0,250,250,250});
            notificationChannel.enableVibration(true);
            if(notificationManager!=null){
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The notification time is passed as a string, or null when there is no push.
        intent.putExtra("fcmTime", pushData!=null?  String.valueOf(pushData.getNotificationTime()) : null);
        intent.putExtra("NotificationPushData", pushData);
        // A unique action makes each Intent distinct under filterEquals. Without it,
        // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier pending notification that
        // shares the same request code.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("fragmentName", 321);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId , intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        boolean bigTextView =true;
        // Shows the notification only if it does not require login, or if the stored user is
        // verified. When login is required and no user data is stored, the exception reaches the
        // catch in onMessageReceived and nothing is shown.
        if(pushData!=null){
            bigTextView = !pushData.getIsLoggedInRequired();
            if(!bigTextView){
               bigTextView = PrefsStore.getInstance(getApplicationContext()).getUserData().getisVerified();
            }
            // Delivery is reported before the version, login and type checks, so suppressed
            // notifications are still counted as delivered.
            reportNotificationDelivered(pushData, "rapidbox_server");
        }else {
            // Without parsed push data nothing is reported or shown.
            return;
        }

        String version = AppUtils.getAppVersion(getApplicationContext());
        // A push limited to other app versions is reported but not shown.
        boolean isSupportedVersion = VersionChecker.isVersionSupported(version, pushData.getSupportedVersion());

        if(!isSupportedVersion){
            return;
        }
        // Applies the login gate computed above, after the delivery report.
        if(!bigTextView){
            return;
        }

        RemoteViews collapsedRemoteView;
        RemoteViews expandedRemoteView;

        // Each recognised type uses the same regular collapsed and expanded layouts. An
        // unrecognised or null type returns without posting, because equalsIgnoreCase(null) is
        // false.
        if("ORDER_DETAIL".equalsIgnoreCase(pushData.getNotificationType())){

            collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_collapse_regular);
            expandedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_expand_regular);

        }else if("ADD_PRODUCTS".equalsIgnoreCase(pushData.getNotificationType())){
            collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_collapse_regular);
            expandedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_expand_regular);

        }else if("REGISTRATION".equalsIgnoreCase(pushData.getNotificationType())){

            collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_collapse_regular);
            expandedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_expand_regular);

        }else if("SHOP_HOME".equalsIgnoreCase(pushData.getNotificationType())){

            collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_collapse_regular);
            expandedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_expand_regular);

        }else if("PRODUCT_LIST".equalsIgnoreCase(pushData.getNotificationType())){
            collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_collapse_regular);
            expandedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_expand_regular);

        }else if("ADD_TEAM".equalsIgnoreCase(pushData.getNotificationType())){
            collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_collapse_regular);
            expandedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_expand_regular);
        }else if("EARNINGS".equalsIgnoreCase(pushData.getNotificationType())){
            collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_collapse_regular);
            expandedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_expand_regular);

        }else if("ORDER_LISTINGS".equalsIgnoreCase(pushData.getNotificationType())){
            collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_collapse_regular);
            expandedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_expand_regular);

        }else if("ORDER_DETAIL".equalsIgnoreCase(pushData.getNotificationType())){
            collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_collapse_regular);
            expandedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_expand_regular);

        }else if("PRODUCT_DETAIL".equalsIgnoreCase(pushData.getNotificationType())){
            collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_collapse_regular);
            expandedRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_expand_regular);

        }else {
            return;
        }


        // The expanded view shows exactly one image row, matching 1, 2 or 3 URLs. Example: two
        // URLs make the double row visible and hide the single and triple rows. Zero or more than
        // three URLs change no visibility, and any IOException while fetching hides all three
        // rows.
        if (pushData != null && pushData.getProductImages() != null) {

            try {
                if (pushData.getProductImages().size() == 3) {
                    expandedRemoteView.setViewVisibility(R.id.ll_notification_triple, View.VISIBLE);
                    Bitmap bitmap = Picasso.with(this).load(pushData.getProductImages().get(0)).get();
                    expandedRemoteView.setImageViewBitmap(R.id.notification_triple_img_1, bitmap);

                    Bitmap bitmap1 = Picasso.with(this).load(pushData.getProductImages().get(1)).get();
                    expandedRemoteView.setImageViewBitmap(R.id.notification_triple_img_2, bitmap1);

                    Bitmap bitmap2 = Picasso.with(this).load(pushData.getProductImages().get(2)).get();
                    expandedRemoteView.setImageViewBitmap(R.id.notification_triple_img_3, bitmap2);


                    expandedRemoteView.setViewVisibility(R.id.ll_notification_double, View.GONE);
                    expandedRemoteView.setViewVisibility(R.id.notification_single_image, View.GONE);

                }else if (pushData.getProductImages().size() == 2) {
                    expandedRemoteView.setViewVisibility(R.id.ll_notification_double, View.VISIBLE);
                    Bitmap bitmap = Picasso.with(this).load(pushData.getProductImages().get(0)).get();
                    expandedRemoteView.setImageViewBitmap(R.id.notification_double_img_1, bitmap);
                    Bitmap bitmap1 = Picasso.with(this).load(pushData.getProductImages().get(1)).get();
                    expandedRemoteView.setImageViewBitmap(R.id.notification_double_img_2, bitmap1);

                    expandedRemoteView.setViewVisibility(R.id.notification_single_image, View.GONE);
                    expandedRemoteView.setViewVisibility(R.id.ll_notification_triple, View.GONE);

                }else if (pushData.getProductImages().size() == 1) {

                    expandedRemoteView.setViewVisibility(R.id.notification_single_image, View.VISIBLE);
                    Bitmap bitmap = Picasso.with(this).load(pushData.getProductImages().get(0)).get();
                    expandedRemoteView.setImageViewBitmap(R.id.notification_single_image, bitmap);

                    expandedRemoteView.setViewVisibility(R.id.ll_notification_double, View.GONE);
                    expandedRemoteView.setViewVisibility(R.id.ll_notification_triple, View.GONE);

                }
            } catch (IOException e) {
                e.printStackTrace();
                expandedRemoteView.setViewVisibility(R.id.notification_single_image, View.GONE);
                expandedRemoteView.setViewVisibility(R.id.ll_notification_double, View.GONE);
                expandedRemoteView.setViewVisibility(R.id.ll_notification_triple, View.GONE);

            }
        }else {
            expandedRemoteView.setViewVisibility(R.id.notification_single_image, View.GONE);
            expandedRemoteView.setViewVisibility(R.id.ll_notification_double, View.GONE);
            expandedRemoteView.setViewVisibility(R.id.ll_notification_triple, View.GONE);
        }
        // The logo is fetched once for each view. If either fetch fails, the small icon is hidden
        // in both.
        if (pushData != null && pushData.getLogo() != null) {
            try {
                collapsedRemoteView.setImageViewBitmap(R.id.small_icon, Picasso.with(this).load(pushData.getLogo()).get());
                expandedRemoteView.setImageViewBitmap(R.id.small_icon, Picasso.with(this).load(pushData.getLogo()).get());
            } catch (IOException e) {
                e.printStackTrace();
                collapsedRemoteView.setViewVisibility(R.id.small_icon, View.GONE);
                expandedRemoteView.setViewVisibility(R.id.small_icon, View.GONE);
            }
        } else {
            collapsedRemoteView.setViewVisibility(R.id.small_icon, View.GONE);
            expandedRemoteView.setViewVisibility(R.id.small_icon, View.GONE);
        }

        // The big icon falls back to the app's own icon resource when it is missing or fails to
        // load.
        if (pushData != null && pushData.getIconImage() != null) {
            try {
                collapsedRemoteView.setImageViewBitmap(R.id.big_icon, Picasso.with(this).load(pushData.getIconImage()).get());
                expandedRemoteView.setImageViewBitmap(R.id.big_icon, Picasso.with(this).load(pushData.getIconImage()).get());
            } catch (IOException e) {
                e.printStackTrace();
                collapsedRemoteView.setImageViewResource(R.id.big_icon,getNotificationIcon());
                expandedRemoteView.setImageViewResource(R.id.big_icon, getNotificationIcon());

            }
        }else {
            collapsedRemoteView.setImageViewResource(R.id.big_icon,getNotificationIcon());
            expandedRemoteView.setImageViewResource(R.id.big_icon, getNotificationIcon());
        }

        // Without share text the share label is hidden rather than left empty.
        if(pushData!=null && pushData.getShareIconReferenceText()!=null){
            collapsedRemoteView.setTextViewText(R.id.sharingrefer, pushData.getShareIconReferenceText());
            expandedRemoteView.setTextViewText(R.id.sharingrefer, pushData.getShareIconReferenceText());
        }else {
            collapsedRemoteView.setViewVisibility(R.id.sharingrefer, View.GONE);
            expandedRemoteView.setViewVisibility(R.id.sharingrefer, View.GONE);
        }
        collapsedRemoteView.setTextViewText(R.id.content_title, messageTitle);
        expandedRemoteView.setTextViewText(R.id.content_title, messageTitle);

        collapsedRemoteView.setTextViewText(R.id.content_text, messageBody);
        expandedRemoteView.setTextViewText(R.id.content_text, messageBody);

        // Both views are stamped with the current time using the pattern hh:mm a.
        expandedRemoteView.setTextViewText(R.id.timestamp, DateFormatter.formatNow("hh:mm a"));
        collapsedRemoteView.setTextViewText(R.id.timestamp,DateFormatter.formatNow("hh:mm a"));

        // The channel id must equal the one created above, or on Android 8 and later the
        // notification has no channel.
        NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder (this, "my_channel_id_02");

        // The dismiss, WhatsApp and Facebook controls are hidden for every notification this
        // method builds.
        expandedRemoteView.setViewVisibility(R.id.txt_dismmis, View.GONE);
        collapsedRemoteView.setViewVisibility(R.id.txt_dismmis, View.GONE);

        expandedRemoteView.setViewVisibility(R.id.img_whatsp, View.GONE);
        collapsedRemoteView.setViewVisibility(R.id.img_whatsp, View.GONE);

        expandedRemoteView.setViewVisibility(R.id.img_facebook, View.GONE);
        collapsedRemoteView.setViewVisibility(R.id.img_facebook, View.GONE);

        // Sticky data decides whether tapping dismisses the notification. Without it, taps dismiss
        // as usual.
        if(pushData!=null && pushData.getStickyData()!=null){
            autoCancel = pushData.getStickyData().getAutoCancelOnClick();
        }else {
            autoCancel = true;
        }


        // PRIORITY_MAX applies before Android 8; after that the channel's importance governs.
        // setOngoing keeps sticky notifications from being swiped away.
        mNotificationBuilder.setSmallIcon(getNotificationIcon())
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(autoCancel)
                .setColor(ContextCompat.getColor(this, R.color.black))
                .setSound(defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setCustomContentView(collapsedRemoteView)
                .setOngoing(pushData.getIsStickNotification())
                .setCustomBigContentView(expandedRemoteView);

        Notification notification = mNotificationBuilder.build();
        // Posting with an id already in use replaces that notification instead of adding a new
        // one.
        notificationManager.notify(notificationId, notification);

        // An app-private broadcast sent only after a notification is actually posted; early
        // returns skip it.
        Intent intent1 = new Intent(getPackageName() + ".notification");
        sendBroadcast(intent1);
    }

    /**
     * Only stores the token in preferences. No network call is made here.
     */
    public final void sendRegistrationToServer(String token) {
        PrefsStore.getInstance(this).setGcmId(token);
        DebugLog.log("sendRegistrationToServer: token ", "[redacted]");
    }
    /**
     * Subscribes on the io scheduler and delivers results on the main thread.
     */
    public <T> void subscribeWithSchedulers(Observable<T> observable, Subscriber<T> observer) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(observer);
    }
    /**
     * Used as the status-bar small icon and as the fallback image for the big icon.
     */
    public final int getNotificationIcon() {
        return R.mipmap.zalrorel_square;
    }

}
