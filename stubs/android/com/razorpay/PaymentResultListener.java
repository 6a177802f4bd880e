// Stand-in for Razorpay checkout (a billing service): its result callback.
package com.razorpay;

/**
 * Stand-in for Razorpay checkout's result callback: a billing service cannot be reached from
 * here, so the checkout is replaced by Checkout in this package.
 */
public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String description);
}
