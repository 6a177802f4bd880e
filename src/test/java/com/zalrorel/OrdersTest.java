package com.zalrorel;

import static com.zalrorel.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.CancelOrderFragment;
import app.checkout.ExchangeOrderFragment;
import app.checkout.OrderDetailFragment;
import app.checkout.OrderHistoryFragment;
import app.checkout.PaymentSuccessFragment;
import app.checkout.ReturnOrderFragment;
import app.checkout.ReturnSubmitFragment;
import app.checkout.WalletFragment;
import app.checkout.SearchOrdersFragment;

import com.zalrorel.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private static OrderHistoryFragment orders(MainActivity main) {
        sideMenu(main, "Orders");
        return waitForScreen(main, OrderHistoryFragment.class);
    }

    /** The side menu's order history, showing its active tab's list. */
    private static java.util.function.Supplier<RecyclerView> activeList(MainActivity main) {
        OrderHistoryFragment history = orders(main);
        return () -> history.activeFragment.recyclerView;
    }

    /** Taps the picture of the order row showing orderNo in a history list; returns the loaded detail screen. */
    private static OrderDetailFragment open(MainActivity main, java.util.function.Supplier<RecyclerView> lists, String orderNo) {
        View order = waitFor(() -> {
            RecyclerView list = lists.get();
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                RecyclerView products = row(list, i).findViewById(R.id.rv_products);
                if (products.getChildCount() > 0 && visibleTexts(products.getChildAt(0)).contains(orderNo)) return products.getChildAt(0);
            }
            return null;
        });
        tap(order.findViewById(R.id.myorderimage));
        OrderDetailFragment detail = waitForScreen(main, OrderDetailFragment.class);
        waitFor(() -> detail.orderData != null && orderNo.equals(detail.orderData.getOrderNo()));
        idle();
        return detail;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone-sized screen, where whole order rows fit and paging can start
    public void historyShowsActiveCompleteAndUnfulfilledTabsPagesAndOpensAnOrder() throws Exception {
        MainActivity main = signUp("9876520001", "History Shop");
        String[][] lines = {{"101", "M"}, {"102", "L"}, {"103", "S"}, {"104", "Free"}, {"106", "S"}, {"107", "L"},
                {"108", "XL"}, {"109", "L"}, {"110", "L"}, {"111", "4-5Y"}, {"112", "6-7Y"}};
        for (String[] line : lines) addToCart(main, Long.parseLong(line[0]), line[1]);
        String first = payCod(main, waitForScreen(main, app.checkout.CartFragment.class)).getOrderNumber();
        addToCart(main, 109, "M");
        String second = payCod(main, addToCart(main, 103, "M")).getOrderNumber();
        backend().advanceOrder(second + "-2", "DELIVERED");
        backend().advanceOrder(second + "-1", "CANCELLED");
        OrderHistoryFragment history = orders(main);
        RecyclerView active = history.activeFragment.recyclerView;
        waitFor(() -> active.getAdapter() != null && active.getAdapter().getItemCount() == 10 && active.getChildCount() > 0);
        for (int i = 0; i < 3; i++) { // scrolling to the end asks for the next page (41) until an empty one comes back
            active.scrollBy(0, 20000);
            waitFor(() -> history.activeFragment.progressBar.getVisibility() == View.GONE);
        }
        assertEquals(11, active.getAdapter().getItemCount());
        assertTrue(history.activeFragment.isLoading);
        history.tabLayout.getTabAt(1).select();
        open(main, () -> history.completedFragment.orderList, second + "-2");
        main.onBackPressed();
        history.tabLayout.getTabAt(2).select();
        open(main, () -> history.unfulfilledFragment.orderRecyclerView, second + "-1");
        main.onBackPressed();
        history.tabLayout.getTabAt(0).select();
        OrderDetailFragment detail = open(main, () -> history.activeFragment.recyclerView, first + "-9");
        assertTrue(visibleTexts(detail.getView()).contains("Polo Pique T-Shirt"));
    }

    @Test
    public void orderDetailShowsJourneyAmountsAddressEarningAndTheAllowedButtons() throws Exception {
        MainActivity main = signUp("9876520002", "Detail Shop");
        String order = placeCodOrder(main, 109, "XL").getOrderNumber() + "-1";
        OrderDetailFragment detail = open(main, activeList(main), order);
        List<String> texts = visibleTexts(detail.getView());
        for (String shown : new String[]{order, "Order placed", "Shipped", "Delivered", "₹368.0", "Cash On Delivery", "Cancel order",
                "Ravi Kumar, 12 MG Road, Near Park, Bengaluru, Karnataka - 560001 (9811122233)", "₹40 pending (credited on delivery)"})
            assertTrue(shown + " in " + texts, texts.contains(shown));
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.startsWith("Order status") || t.startsWith("Order date") || t.equals("Your earning")));
        assertEquals(View.VISIBLE, detail.cancelOrderLayout.getVisibility());
        assertEquals(View.GONE, detail.returnOrderLayout.getVisibility());
        backend().advanceOrder(order, "DELIVERED");
        main.onBackPressed();
        OrderHistoryFragment history = waitForScreen(main, OrderHistoryFragment.class);
        history.tabLayout.getTabAt(1).select();
        OrderDetailFragment delivered = open(main, () -> history.completedFragment.orderList, order);
        assertEquals(View.GONE, delivered.cancelOrderLayout.getVisibility());
        assertEquals(View.VISIBLE, delivered.returnOrderLayout.getVisibility());
        assertEquals(View.VISIBLE, delivered.exchangeOrderLayout.getVisibility());
    }

    @Test
    public void cancellingNeedsAReasonAndMovesTheOrderToUnfulfilled() throws Exception {
        MainActivity main = signUp("9876520003", "Cancel Shop");
        String order = placeCodOrder(main, 109, "S").getOrderNumber() + "-1";
        click(open(main, activeList(main), order).getView(), R.id.cancelorderlayout);
        CancelOrderFragment cancel = waitForScreen(main, CancelOrderFragment.class);
        waitFor(() -> cancel.reasonList.getChildCount() > 0);
        click(cancel.getView(), R.id.tv_confirm);
        assertEquals(main.getString(R.string.Please_Select_Reason), lastMessage());
        row(cancel.reasonList, 1).performClick();
        type(cancel.getView(), R.id.editTextCancel, "Customer asked");
        click(cancel.getView(), R.id.tv_confirm);
        waitFor(() -> ("Order " + order + " has been cancelled.").equals(lastMessage()));
        OrderDetailFragment detail = waitForScreen(main, OrderDetailFragment.class);
        waitFor(() -> detail.orderActionLayout.getVisibility() == View.GONE);
        main.onBackPressed();
        OrderHistoryFragment history = waitForScreen(main, OrderHistoryFragment.class);
        history.tabLayout.getTabAt(2).select();
        open(main, () -> history.unfulfilledFragment.orderRecyclerView, order);
    }

    @Test
    public void aDeliveredOrderIsReturnedTheReturnCancelledAndTheRefundLinkOpensTheWallet() throws Exception {
        MainActivity main = signUp("9876520004", "Return Shop");
        String order = placeCodOrder(main, 109, "M").getOrderNumber() + "-1";
        backend().advanceOrder(order, "DELIVERED");
        OrderHistoryFragment history = orders(main);
        history.tabLayout.getTabAt(1).select();
        ReturnSubmitFragment submitted = requestReturn(main, open(main, () -> history.completedFragment.orderList, order));
        assertEquals("Your return request for order " + order + " has been placed.", submitted.returnsSuccessMsg.getText().toString());
        assertTrue(submitted.tvPickupDate.getText().length() > 0);
        main.onEvent(11, null);
        OrderDetailFragment detail = open(main, activeList(main), order);
        click(detail.getView(), R.id.cancelreturnorderlayout);
        detail.yesReturnText.performClick();
        waitFor(() -> ("Your return request for order " + order + " has been cancelled.").equals(lastMessage()));
        waitFor(() -> detail.returnOrderLayout.getVisibility() == View.VISIBLE);
        requestReturn(main, detail);
        backend().advanceOrder(order, "RETURNED");
        main.onEvent(11, null);
        OrderHistoryFragment again = orders(main);
        again.tabLayout.getTabAt(1).select();
        clickText(open(main, () -> again.completedFragment.orderList, order).getView(), "Wallet");
        WalletFragment wallet = waitForScreen(main, WalletFragment.class);
        waitFor(() -> visibleTexts(wallet.getView()).contains("Refund for returned order " + order));
    }

    private static ReturnSubmitFragment requestReturn(MainActivity main, OrderDetailFragment detail) {
        click(detail.getView(), R.id.returnorderlayout);
        ReturnOrderFragment ret = waitForScreen(main, ReturnOrderFragment.class);
        waitFor(() -> ret.reasonList.getChildCount() > 0);
        row(ret.reasonList, 0).performClick();
        click(ret.getView(), R.id.tv_confirm);
        return waitForScreen(main, ReturnSubmitFragment.class);
    }

    @Test
    public void aDeliveredOrderIsExchangedForAnotherSizeAndTheExchangeCancelled() throws Exception {
        MainActivity main = signUp("9876520005", "Exchange Shop");
        String order = placeCodOrder(main, 110, "M").getOrderNumber() + "-1";
        backend().advanceOrder(order, "DELIVERED");
        OrderHistoryFragment history = orders(main);
        history.tabLayout.getTabAt(1).select();
        click(open(main, () -> history.completedFragment.orderList, order).getView(), R.id.exchangeorderlayout);
        ExchangeOrderFragment exchange = waitForScreen(main, ExchangeOrderFragment.class);
        waitFor(() -> exchange.sizeRecyclerView.getChildCount() > 0);
        click(exchange.getView(), R.id.txt_confirm);
        assertEquals(main.getString(R.string.Please_Select_Size), lastMessage());
        row(exchange.sizeRecyclerView, 1).performClick();
        type(exchange.getView(), R.id.editTextExchange, "Too small");
        click(exchange.getView(), R.id.txt_confirm);
        waitForScreen(main, PaymentSuccessFragment.class);
        assertTrue(PaymentSuccessFragment.orderResponse.getConfirmationMessage().endsWith("(size L)."));
        OrderDetailFragment detail = open(main, activeList(main), order);
        click(detail.getView(), R.id.cancelexchangeorderlayout);
        detail.yesExchangeText.performClick();
        waitFor(() -> ("Your exchange request for order " + order + " has been cancelled.").equals(lastMessage()));
        waitFor(() -> detail.exchangeOrderLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void ordersAreFoundByOrderNumberOrMobileAndNoMatchSaysSo() throws Exception {
        MainActivity main = signUp("9876520006", "Search Shop");
        String group = placeCodOrder(main, 109, "M").getOrderNumber();
        OrderHistoryFragment history = orders(main);
        click(history.getView(), R.id.img_search);
        assertEquals(main.getString(R.string.Please_enter_valid_order_number), history.searchInput.getError().toString());
        type(history.getView(), R.id.edt_search, group);
        row(history.searchResultsView, 0).performClick();
        SearchOrdersFragment byNumber = waitForScreen(main, SearchOrdersFragment.class);
        waitFor(() -> byNumber.orderRecyclerView.getAdapter() != null && visibleTexts(row(byNumber.orderRecyclerView, 0)).contains(group + "-1"));
        main.onBackPressed();
        type(waitForScreen(main, OrderHistoryFragment.class).getView(), R.id.edt_search, "9811122233");
        click(history.getView(), R.id.img_search);
        row(history.searchResultsView, 1).performClick();
        SearchOrdersFragment byMobile = waitForScreen(main, SearchOrdersFragment.class);
        waitFor(() -> byMobile.orderRecyclerView.getAdapter() != null && visibleTexts(row(byMobile.orderRecyclerView, 0)).contains(group + "-1"));
        main.onBackPressed();
        type(waitForScreen(main, OrderHistoryFragment.class).getView(), R.id.edt_search, "ZR999999");
        click(history.getView(), R.id.img_search);
        row(history.searchResultsView, 0).performClick();
        SearchOrdersFragment none = waitForScreen(main, SearchOrdersFragment.class);
        waitFor(() -> none.noOrderLayout.getVisibility() == View.VISIBLE);
    }
}
