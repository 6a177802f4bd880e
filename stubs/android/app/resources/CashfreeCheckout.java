// Stand-in for the Cashfree checkout SDK (a billing service, not served here): answers unpaid unless a test sets it paid.
package app.resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stand-in for the Cashfree payment SDK: its artifact is served only from Cashfree's own
 * repository, and a billing service cannot be reached from here anyway. doPayment() shows nothing
 * and answers FAILED the way the SDK does, as an activity result for the paying activity (extras
 * "type" = "CashFreeResponse", "txStatus", "orderId", "referenceId"), posted on the main looper.
 * Only a test can make the next answer a payment, with setNextResultPaid.
 */
public class CashfreeCheckout {

    /**
     * The request code the SDK's result comes back under.
     */
    public static final int REQUEST_CODE = 9919;
    private static CashfreeCheckout instance;
    private static String nextReferenceId;

    public static CashfreeCheckout getInstance() {
        if (instance == null) {
            instance = new CashfreeCheckout();
        }
        return instance;
    }

    /**
     * For tests only: the next doPayment() answers SUCCESS with this reference id.
     */
    public static void setNextResultPaid(String referenceId) {
        nextReferenceId = referenceId;
    }

    public void setOrientation(int orientation) {
    }

    public void doPayment(Context context, Map<String, String> params, String token, String stage, String color1, String color2, boolean hideOrderId) {
        final String referenceId = nextReferenceId;
        nextReferenceId = null;
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        final Intent result = new Intent();
        result.putExtra("type", "CashFreeResponse");
        result.putExtra("orderId", params != null ? params.get("orderId") : null);
        if (referenceId != null) {
            result.putExtra("txStatus", "SUCCESS");
            result.putExtra("referenceId", referenceId);
        } else {
            result.putExtra("txStatus", "FAILED");
        }
        new Handler(Looper.getMainLooper()).post(() -> deliverResult(activity, result));
    }

    /**
     * onActivityResult is protected in Activity; the SDK's own activity reaches it through the
     * framework, which this stand-in does not start.
     */
    private static void deliverResult(Activity activity, Intent result) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, result);
        } catch (Exception e) {

        }
    }
}
