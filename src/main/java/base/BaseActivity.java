package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.zalrorel.model.EventData;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.session.AppState;
import app.session.PrefsStore;
import app.ui.AppUtils;
import app.listener.CartDataListener;

/**
 * Base of the app's activities. Analytics events tracked by any activity or screen wait in one
 * process-wide queue until flushEvents sends them as one storeEvents request (type 9) to the
 * stored event URL; the host reports that request's outcome back through onLaunchDataReceived and
 * retryLaunchRequest. SMS and connectivity broadcasts go to the listener given to
 * registerBroadcastListener.
 */
public class BaseActivity extends AppCompatActivity {

    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");
    /**
     * Static, so events tracked by the splash screen are still queued when the main screen sends.
     */
    private static final ArrayList<EventData> pendingEvents = new ArrayList<>();
    /**
     * The events of the last type 9 request, kept until it succeeds so a failure can resend them.
     */
    private static ArrayList<EventData> sentEvents;
    private static long lastSendTime;
    private BroadcastReceiver broadcastReceiver;
    private CartDataListener broadcastListener;

    /**
     * Queues the event with the app version. Events are dropped when the config disables events,
     * all of them or this one by name.
     */
    public void trackEvent(EventData data) {
        AppState appState = AppState.getInstance();
        if (appState.isEventsDisabledByConfig() || appState.getDisabledEventNames().contains(data.getEventName())) {
            return;
        }
        data.setAppVersion(AppUtils.getAppVersion(this));
        pendingEvents.add(data);
    }

    /**
     * Sends every queued event in one type 9 request. Without a stored event URL, or with nothing
     * queued, nothing is sent and the queue is kept.
     */
    public void flushEvents() {
        String eventUrl = PrefsStore.getInstance(this).getEventUrl();
        if (eventUrl == null || pendingEvents.isEmpty()) {
            return;
        }
        ArrayList<EventData> events = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        sendEvents(events, eventUrl);
    }

    /**
     * The events carry the stored user, which the event table does not keep.
     */
    private void sendEvents(ArrayList<EventData> events, String eventUrl) {
        for (EventData event : events) {
            if (event.getUserData() == null) {
                event.setUserData(PrefsStore.getInstance(this).getUserData());
            }
        }
        sentEvents = events;
        lastSendTime = System.currentTimeMillis();
        TransportManager.getInstance().passData(new RequestObject(9, events, eventUrl, this, "storeEvents"));
    }

    /**
     * Sends what is queued when a refresh is due; the response returns as request type 9, like
     * that of flushEvents.
     */
    public void requestLaunchData() {
        flushEvents();
    }

    /**
     * A type 9 request succeeded: its events are stored and are not resent.
     */
    public void onLaunchDataReceived() {
        sentEvents = null;
    }

    /**
     * Milliseconds since the last type 9 request was sent.
     */
    public long getTimeDiff() {
        return System.currentTimeMillis() - lastSendTime;
    }

    /**
     * Resends the events of the failed type 9 request.
     */
    public void retryLaunchRequest() {
        String eventUrl = PrefsStore.getInstance(this).getEventUrl();
        if (sentEvents != null && eventUrl != null) {
            sendEvents(sentEvents, eventUrl);
        }
    }

    /**
     * Passes SMS (with the OTP found in it) and connectivity broadcasts to the listener as
     * onBroadcast(action, data). The receiver is registered once per activity; a later call only
     * replaces the listener. It is unregistered when the activity is destroyed.
     */
    public void registerBroadcastListener(CartDataListener listener) {
        broadcastListener = listener;
        if (broadcastReceiver != null) {
            return;
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onBroadcastReceived(intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    /**
     * An SMS without an OTP in it is not passed on; a connectivity change carries no data.
     */
    private void onBroadcastReceived(Intent intent) {
        String action = intent.getAction();
        if (action == null || broadcastListener == null) {
            return;
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            broadcastListener.onBroadcast(action, null);
            return;
        }
        String text = null;
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(action)) {
            text = intent.getExtras() != null ? intent.getExtras().getString(SmsRetriever.EXTRA_SMS_MESSAGE) : null;
        } else if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(action)) {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages != null) {
                StringBuilder body = new StringBuilder();
                for (SmsMessage message : messages) {
                    body.append(message.getMessageBody());
                }
                text = body.toString();
            }
        }
        if (text != null) {
            Matcher matcher = OTP_PATTERN.matcher(text);
            if (matcher.find()) {
                broadcastListener.onBroadcast(action, matcher.group());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {

            }
            broadcastReceiver = null;
        }
    }
}
