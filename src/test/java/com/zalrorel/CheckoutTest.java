package com.zalrorel;

import static com.zalrorel.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.checkout.CartFragment;
import app.checkout.PaymentFragment;
import app.checkout.PaymentSuccessFragment;
import app.checkout.TransactionFailureFragment;

import com.razorpay.Checkout;

import com.zalrorel.activity.MainActivity;
import com.zalrorel.model.PaymentMultiOrderResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /** The cart badge's text, or null when none is shown. */
    private static String badge(MainActivity main) {
        TextView t = main.bottomNavigation.findViewById(R.id.action_cart).findViewById(R.id.notification_badge);
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void cartShowsItemsAndTotalsAndChangesQuantityAndRemoves() throws Exception {
        MainActivity main = signUp("9876510001", "Cart Shop");
        CartFragment cart = addToCart(main, 109, "M");
        assertTrue(visibleTexts(cart.getView()).contains("Graphic Print Cotton T-Shirt"));
        assertEquals("1", badge(main));
        assertEquals(279.0 + 49, cart.cartData.getCartPriceSummary().getTotalAmount(), 0.01);
        View row = cart.cartRecycler.getChildAt(0);
        ((Spinner) row.findViewById(R.id.sp_qty)).setSelection(1);
        waitFor(() -> cart.cartData.getCartPriceSummary().getTotalAmount() == 558.0 + 49);
        assertTrue(visibleTexts(cart.getView()).toString(), visibleTexts(cart.getView()).contains("₹607.0"));
        click(cart.cartRecycler.getChildAt(0), R.id.removecartlayout);
        cart.okText.performClick();
        waitFor(() -> cart.cartData.getProductSizeQuantityInputBasicDetailDataList().isEmpty());
        assertNull(badge(main));
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderAndEmptiesTheCart() throws Exception {
        MainActivity main = signUp("9876510005", "Cod Shop");
        PaymentMultiOrderResponse order = placeCodOrder(main, 109, "L");
        PaymentSuccessFragment done = (PaymentSuccessFragment) screen(main);
        assertEquals("Your order has been placed successfully!", textOf(done.getView(), R.id.order_success));
        assertTrue(visibleTexts(done.getView()).contains("Graphic Print Cotton T-Shirt"));
        assertEquals("Cash On Delivery", order.getPaymentMedium());
        assertEquals(279 + 49 + 40, order.getOrderAmount(), 0.01);
        assertNull(badge(main));
        main.bottomNavigation.setSelectedItemId(R.id.action_cart);
        CartFragment cart = waitForScreen(main, CartFragment.class);
        waitFor(() -> cart.cartData != null && cart.cartData.getProductSizeQuantityInputBasicDetailDataList().isEmpty());
    }

    @Test
    public void unpaidOnlinePaymentEndsOnTheFailureScreen() throws Exception {
        MainActivity main = signUp("9876510004", "Unpaid Shop");
        PaymentFragment pay = toPayment(main, addToCart(main, 109, "S"));
        click(pay.getView(), R.id.netBanking);
        TransactionFailureFragment failed = waitForScreen(main, TransactionFailureFragment.class);
        assertEquals("TRANSACTION_FAILURE", TransactionFailureFragment.transactionType);
        assertTrue(visibleTexts(failed.getView()).contains("If money was deducted, it will be refunded to your account within 5-7 working days."));
        assertEquals("1", badge(main));
    }

    @Test
    public void paidOnlinePaymentPlacesTheOrder() throws Exception {
        MainActivity main = signUp("9876510006", "Paid Shop");
        PaymentFragment pay = toPayment(main, addToCart(main, 109, "S"));
        Checkout.setNextResultPaid("pay_test_1");
        click(pay.getView(), R.id.netBanking);
        waitForScreen(main, PaymentSuccessFragment.class);
        assertEquals("Prepaid", PaymentSuccessFragment.orderResponse.getPaymentMedium());
        assertNull(badge(main));
    }

    @Test
    public void walletOnlyPaymentPlacesTheOrder() throws Exception {
        MainActivity main = signUp("9876510007", "Wallet Shop");
        PaymentFragment pay = toPayment(main, addToCart(main, 106, "M"));
        Checkout.setNextResultPaid("pay_test_2");
        click(pay.getView(), R.id.netBanking);
        waitForScreen(main, PaymentSuccessFragment.class);
        backend().advanceOrder(PaymentSuccessFragment.orderResponse.getOrderNumber(), "CANCELLED"); // refunded to the wallet
        PaymentFragment again = toPayment(main, addToCart(main, 106, "M"));
        click(again.getView(), R.id.ll_wallet);
        again.walletConfirmDialog.findViewById(R.id.tv_place_order_wallet).performClick();
        waitForScreen(main, PaymentSuccessFragment.class);
        assertEquals("Wallet", PaymentSuccessFragment.orderResponse.getPaymentMedium());
        assertNull(badge(main));
    }
}
