package com.zalrorel;

import static com.zalrorel.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.checkout.AddAddressFragment;
import app.checkout.AddAddressFragment2;
import app.checkout.AddressEditFragment;
import app.checkout.AddressSelectFragment;
import app.checkout.DeliveryAddressFragment;
import app.checkout.CartFragment;
import app.checkout.EditAddressFragment;
import app.checkout.MobileNumberFragment;
import app.checkout.OnboardingFragment;
import app.checkout.PaymentCodFragment;
import app.checkout.PaymentFragment;
import app.checkout.PaymentSuccessFragment;
import app.checkout.TransactionFailureFragment;

import com.razorpay.Checkout;

import com.zalrorel.activity.MainActivity;
import com.zalrorel.model.ButtonCartAddRequest;
import com.zalrorel.model.PaymentMultiOrderResponse;
import com.zalrorel.model.ProductSizeQuantityInputData;
import com.zalrorel.model.SizeQuantityInputData;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.TransportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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
        settle(cart);
        ((Spinner) cart.cartRecycler.getChildAt(0).findViewById(R.id.sp_size)).setSelection(2);
        waitFor(() -> "L".equals(cart.cartData.getProductSizeQuantityInputBasicDetailDataList().get(0)
                .getProductSizeQuantityInputData().getSizeQuantityInputDataList().get(0).getSize()));
        assertEquals("Item Size successfully changed", ShadowToast.getTextOfLatestToast());
        settle(cart);
        click(cart.cartRecycler.getChildAt(0), R.id.removecartlayout);
        cart.okText.performClick();
        waitFor(() -> cart.cartData.getProductSizeQuantityInputBasicDetailDataList().isEmpty());
        assertNull(badge(main));
    }

    /** The reloaded row's repeated spinner events are answered and its change animation ends, as before a user's next tap. */
    private static void settle(CartFragment cart) {
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; ) idle();
        waitFor(() -> !cart.cartRecycler.isAnimating() && cart.cartRecycler.getChildCount() == 1);
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderAndEmptiesTheCart() throws Exception {
        MainActivity main = signUp("9876510005", "Cod Shop");
        click(toPayment(main, addToCart(main, 109, "L")).getView(), R.id.txt_cashondelivery);
        PaymentCodFragment cod = waitForScreen(main, PaymentCodFragment.class);
        assertFalse(cod.getView().findViewById(R.id.cb_wallet).isShown()); // an empty wallet
        click(cod.getView(), R.id.txt_cashondelivery);
        PaymentSuccessFragment done = waitForScreen(main, PaymentSuccessFragment.class);
        PaymentMultiOrderResponse order = PaymentSuccessFragment.orderResponse;
        assertEquals("Your order has been placed successfully!", textOf(done.getView(), R.id.order_success));
        List<String> texts = visibleTexts(done.getView());
        assertTrue(texts.contains("Graphic Print Cotton T-Shirt") && !texts.contains("Cash on delivery charges") && !texts.contains("Wallet amount used"));
        assertFalse(done.getView().findViewById(R.id.tv_combo_price).isShown());
        TextView price = row(done.getView().findViewById(R.id.recyclerview), 0).findViewById(R.id.txt_sellerprice);
        assertEquals(0, price.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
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
        assertTrue(again.getView().findViewById(R.id.tv_wallet_available_balance).isShown() && !again.getView().findViewById(R.id.cb_wallet).isShown());
        click(again.getView(), R.id.ll_wallet);
        again.walletConfirmDialog.findViewById(R.id.tv_place_order_wallet).performClick();
        waitForScreen(main, PaymentSuccessFragment.class);
        assertEquals("Wallet", PaymentSuccessFragment.orderResponse.getPaymentMedium());
        assertNull(badge(main));
    }

    @Test
    public void anAddressWithItsOwnDeliveryFeeSendsTheUserBackToTheCartWithTheChangedTotal() throws Exception {
        MainActivity main = signUp("9876510011", "Fee Shop");
        click(addToCart(main, 106, "M").getView(), R.id.tv_checkout);
        AddAddressFragment add = waitForScreen(main, AddAddressFragment.class);
        fillAddress(add.getView(), "Ravi Kumar", "9811122233", "3 Park Street", "Near Museum", "700001");
        waitFor(() -> "Kolkata".equals(textOf(add.getView(), R.id.et_city)));
        click(add.getView(), R.id.Continue);
        CartFragment cart = waitForScreen(main, CartFragment.class);
        waitFor(() -> cart.getView().findViewById(R.id.cart_changing_info).isShown());
        assertEquals("Delivery charges for this address changed your total from ₹398 to ₹408.", textOf(cart.getView(), R.id.cart_changing_info));
        PaymentMultiOrderResponse order = payCod(main, cart);
        assertEquals(349 + 59 + 45, order.getOrderAmount(), 0.01);
        CartFragment next = addToCart(main, 106, "M");
        assertFalse(next.getView().findViewById(R.id.cart_changing_info).isShown());
        click(next.getView(), R.id.ll_address_layout);
        click(waitForScreen(main, AddressSelectFragment.class).getView(), R.id.tv_add_new_address);
        AddAddressFragment mumbai = waitForScreen(main, AddAddressFragment.class);
        fillAddress(mumbai.getView(), "Meena Shah", "9822233344", "4 Marine Drive", "Flat 9", "400001");
        waitFor(() -> "Mumbai".equals(textOf(mumbai.getView(), R.id.et_city)));
        click(mumbai.getView(), R.id.Continue);
        cartAddress(main, "Mumbai");
        assertEquals("Delivery charges for this address changed your total from ₹408 to ₹398.", textOf(screen(main).getView(), R.id.cart_changing_info));
        click(screen(main).getView(), R.id.ll_address_layout);
        AddressSelectFragment select = waitForScreen(main, AddressSelectFragment.class);
        click(row(select.addressList, 0), R.id.select_linear);
        click(select.getView(), R.id.tv_deliver_here);
        CartFragment same = waitForScreen(main, CartFragment.class);
        waitFor(() -> !same.getView().findViewById(R.id.cart_changing_info).isShown() ? same : null);
    }

    @Test
    public void aWalletThatCoversPartOfTheOrderShowsItsAmountAndCanBeUnticked() throws Exception {
        MainActivity main = signUp("9876510012", "Part Wallet Shop");
        PaymentFragment pay = toPayment(main, addToCart(main, 109, "S"));
        assertTrue(!pay.getView().findViewById(R.id.ll_wallet).isShown() && !pay.getView().findViewById(R.id.ll_partial_wallet_payment).isShown());
        Checkout.setNextResultPaid("pay_test_3");
        click(pay.getView(), R.id.netBanking);
        waitForScreen(main, PaymentSuccessFragment.class);
        backend().advanceOrder(PaymentSuccessFragment.orderResponse.getOrderNumber(), "CANCELLED"); // ₹328 refunded to the wallet
        PaymentFragment part = toPayment(main, addToCart(main, 106, "M"));
        View view = part.getView();
        assertTrue(view.findViewById(R.id.cb_wallet).isShown() && !view.findViewById(R.id.ll_wallet).isShown());
        assertEquals("₹328.0", textOf(view, R.id.tv_partial_wallet_money));
        assertEquals("₹70.0", textOf(view, R.id.tv_payment_charged));
        click(view, R.id.cb_wallet);
        assertEquals("₹398.0", textOf(view, R.id.tv_payment_charged));
    }

    @Test
    public void withCashfreeAsThePrepaidGatewayAnUnpaidOrderEndsOnTheFailureScreen() throws Exception {
        MainActivity main = signUp("9876510013", "Cashfree Shop");
        PaymentFragment pay = toPayment(main, addToCart(main, 109, "S"));
        backend().setConfig("prepaidGateway", "cashfree");
        Checkout.setNextResultPaid("pay_not_used"); // Razorpay would pay; the Cashfree stand-in does not
        try {
            click(pay.getView(), R.id.netBanking);
            waitForScreen(main, TransactionFailureFragment.class);
            assertEquals("1", badge(main));
        } finally {
            backend().setConfig("prepaidGateway", "razorpay");
            Checkout.setNextResultPaid(null);
        }
    }

    /** The cart's delivery address line, once the cart has reloaded with the given text in it. */
    private static String cartAddress(MainActivity main, String part) {
        CartFragment cart = waitForScreen(main, CartFragment.class);
        return waitFor(() -> textOf(cart.getView(), R.id.tv_displayble_address).contains(part) ? textOf(cart.getView(), R.id.tv_displayble_address) : null);
    }

    @Test
    public void checkoutAddressesAreAddedChosenAndEdited() throws Exception {
        MainActivity main = signUp("9876510008", "Address Shop");
        toPayment(main, addToCart(main, 109, "S"));
        main.onBackPressed();
        click(waitForScreen(main, CartFragment.class).getView(), R.id.ll_address_layout);
        click(waitForScreen(main, AddressSelectFragment.class).getView(), R.id.tv_add_new_address);
        AddAddressFragment add = waitForScreen(main, AddAddressFragment.class);
        fillAddress(add.getView(), "Meena Shah", "9822233344", "4 Marine Drive", "Flat 9", "400001");
        waitFor(() -> "Maharashtra".equals(textOf(add.getView(), R.id.et_state)));
        assertEquals("Mumbai", textOf(add.getView(), R.id.et_city));
        click(add.getView(), R.id.Continue);
        assertEquals("4 Marine Drive Flat 9\nMumbai-400001,Maharashtra", cartAddress(main, "Mumbai"));

        click(waitForScreen(main, CartFragment.class).getView(), R.id.ll_address_layout);
        AddressSelectFragment select = waitForScreen(main, AddressSelectFragment.class);
        click(row(select.addressList, 1), R.id.select_linear);
        click(select.getView(), R.id.tv_deliver_here);
        cartAddress(main, "Bengaluru");

        click(waitForScreen(main, CartFragment.class).getView(), R.id.ll_address_layout);
        AddressSelectFragment again = waitForScreen(main, AddressSelectFragment.class);
        click(row(again.addressList, 0), R.id.edit_address);
        EditAddressFragment edit = waitForScreen(main, EditAddressFragment.class);
        assertEquals("12 MG Road", textOf(edit.getView(), R.id.address));
        type(edit.getView(), R.id.address, "14 Brigade Road");
        click(edit.getView(), R.id.tv_deliver_here);
        cartAddress(main, "14 Brigade Road");
    }

    @Test
    public void addressFormChecksFieldsAndUnservedPincodes() throws Exception {
        MainActivity main = signUp("9876510009", "Form Shop");
        click(addToCart(main, 109, "S").getView(), R.id.tv_checkout);
        AddAddressFragment add = waitForScreen(main, AddAddressFragment.class);
        View form = add.getView();
        click(form, R.id.Continue);
        assertEquals(main.getString(R.string.Name_should_be_2_40_character), ((EditText) form.findViewById(R.id.name)).getError().toString());
        fillAddress(form, "Ravi Kumar", "12345", "12 MG Road", "12 mg road", "560001");
        click(form, R.id.Continue);
        assertEquals(main.getString(R.string.mobile_number), ((EditText) form.findViewById(R.id.mobileno)).getError().toString());
        type(form, R.id.mobileno, "9811122233");
        click(form, R.id.Continue);
        assertEquals(main.getString(R.string.address_1_And_address2_can_not_be_same), ((EditText) form.findViewById(R.id.address2)).getError().toString());
        type(form, R.id.edit_pincode, "744101");
        waitFor(() -> !form.findViewById(R.id.Continue).isEnabled());
        assertEquals(main.getString(R.string.Currently_we_are_not_serving_in_your_area), ((EditText) form.findViewById(R.id.edit_pincode)).getError().toString());
        assertEquals("Port Blair", textOf(form, R.id.et_city));
        type(form, R.id.address2, "Near Park");
        type(form, R.id.edit_pincode, "380001");
        waitFor(() -> form.findViewById(R.id.Continue).isEnabled());
        click(form, R.id.Continue);
        CartFragment cart = waitForScreen(main, CartFragment.class); // back to the cart: 380001's delivery fee changed the total
        waitFor(() -> cart.getView().findViewById(R.id.cart_changing_info).isShown());
        click(cart.getView(), R.id.tv_checkout);
        PaymentFragment pay = waitForScreen(main, PaymentFragment.class);
        assertEquals("Cash on delivery is not available at 380001.", textOf(pay.getView(), R.id.textMessage));
        assertTrue(!pay.getView().findViewById(R.id.txt_cashondelivery).isEnabled());
    }

    @Test
    public void savedAddressesAreListedAddedEditedAndDeleted() throws Exception {
        MainActivity main = signUp("9876510010", "Saved Shop");
        sideMenu(main, main.getString(R.string.Address));
        DeliveryAddressFragment list = waitForScreen(main, DeliveryAddressFragment.class);
        waitFor(() -> list.noAddressLayout.getVisibility() == View.VISIBLE);
        click(list.getView(), R.id.addnewaddress);
        AddAddressFragment2 add = waitForScreen(main, AddAddressFragment2.class);
        fillAddress(add.getView(), "Asha Rao", "9833344455", "7 Park Street", "Block B", "110001");
        waitFor(() -> "New Delhi".equals(textOf(add.getView(), R.id.et_city)));
        click(add.getView(), R.id.Continue);
        DeliveryAddressFragment back = waitForScreen(main, DeliveryAddressFragment.class);
        assertTrue(visibleTexts(waitFor(() -> back.addressRecyclerView.getChildAt(0))).contains("Asha Rao"));

        click(row(back.addressRecyclerView, 0), R.id.edit_address);
        AddressEditFragment edit = waitForScreen(main, AddressEditFragment.class);
        assertEquals("7 Park Street", textOf(edit.getView(), R.id.address));
        type(edit.getView(), R.id.name, "Asha R Rao");
        click(edit.getView(), R.id.Continue);
        DeliveryAddressFragment edited = waitForScreen(main, DeliveryAddressFragment.class);
        waitFor(() -> visibleTexts(row(edited.addressRecyclerView, 0)).contains("Asha R Rao"));

        click(row(edited.addressRecyclerView, 0), R.id.iv_delete_address);
        edited.okButton.performClick();
        waitFor(() -> edited.noAddressLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aGuestsCheckoutAsksForLogin() throws Exception {
        MainActivity main = launch();
        waitForScreen(main, OnboardingFragment.class);
        ProductSizeQuantityInputData line = new ProductSizeQuantityInputData();
        line.setProductId(109L);
        SizeQuantityInputData size = new SizeQuantityInputData();
        size.setSize("S");
        size.setQuantity(1);
        line.setDataList(size);
        ButtonCartAddRequest request = new ButtonCartAddRequest(java.util.Collections.singletonList(line), "BROWSE", "BUY_NOW", null);
        request.setCartFlowType("REGULAR");
        TransportManager.getInstance().passData(new RequestObject(148, request, main, "addToButtonCart"));
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; ) idle(); // the 148 answer lands first
        main.navigateTo(216, null); // as the product detail opens the cart after 148
        CartFragment cart = waitForScreen(main, CartFragment.class);
        waitFor(() -> cart.cartData != null && !cart.cartData.getProductSizeQuantityInputBasicDetailDataList().isEmpty());
        click(cart.getView(), R.id.tv_checkout);
        waitForScreen(main, MobileNumberFragment.class);
    }
}
