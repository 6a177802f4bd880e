package app.listener;

/**
 * Receives the broadcasts registered through BaseActivity.registerBroadcastListener: the action
 * of each intent and its data (the OTP for an SMS, nothing for a connectivity change).
 */
public interface CartDataListener {

    void onBroadcast(String action, Object data);
}
