// Stand-in for Razorpay checkout (a billing service, never reached from here): answers unpaid unless a test sets it paid.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for Razorpay checkout: a billing service cannot be reached from here, and nothing may
 * be charged. open() shows nothing and answers unpaid: the activity's PaymentResultListener gets
 * onPaymentError, posted on the main looper. Only a test can make the next answer a payment, with
 * setNextResultPaid.
 */
public class Checkout {

    /**
     * The error code sent for the unpaid answer; MainActivity reports every code but 0 as a
     * failed payment.
     */
    private static final int PAYMENT_FAILED = 2;
    private static String nextPaymentId;

    /**
     * For tests only: the next open() answers onPaymentSuccess with this payment id.
     */
    public static void setNextResultPaid(String paymentId) {
        nextPaymentId = paymentId;
    }

    public static void preload(Context context) {
    }

    public void setImage(int drawableRes) {
    }

    public void setFullScreenDisable(boolean disable) {
    }

    public void open(Activity activity, JSONObject options) {
        final String paymentId = nextPaymentId;
        nextPaymentId = null;
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId);
            } else {
                listener.onPaymentError(PAYMENT_FAILED, "Payment not completed");
            }
        });
    }
}
