package com.zalrorel;

import static com.zalrorel.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.AddProductsInZalroRelFragment;
import app.checkout.CreateShopFragment;
import app.checkout.EarningFragment;
import app.checkout.EarningLedgerFragment;
import app.checkout.ExperienceFragment2;
import app.checkout.InviteCodeFragment;
import app.checkout.SideMenuFragment;
import app.checkout.TeamFragment;
import app.checkout.TeamFragment2;
import app.checkout.TeamMemberFragment;
import app.session.PrefsStore;

import com.zalrorel.activity.MainActivity;
import com.zalrorel.model.AddressData;
import com.zalrorel.model.ButtonCartAddRequest;
import com.zalrorel.model.CartCheckoutResponseData;
import com.zalrorel.model.PaymentDetail;
import com.zalrorel.model.PaymentMultiOrderResponse;
import com.zalrorel.model.ProductSizeQuantityInputData;
import com.zalrorel.model.SizeQuantityInputData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @Test
    public void earningsDashboardShowsTotalsPaymentCardsAndBankSection() throws Exception {
        MainActivity main = signUp("9876512001", "Meera Looks");
        placeOrder(main);
        click(main.findViewById(R.id.bottom_navigation), R.id.navigation_earnings);
        EarningFragment earnings = waitForScreen(main, EarningFragment.class);
        List<String> texts = waitFor(() -> visibleTexts(earnings.getView()).contains("₹70") ? visibleTexts(earnings.getView()) : null);
        assertTrue(texts.toString(), texts.contains("1"));
        assertEquals(View.VISIBLE, earnings.getView().findViewById(R.id.rl_no_bank_account).getVisibility());
        assertEquals(1, ((RecyclerView) earnings.getView().findViewById(R.id.rv_tab_payment)).getAdapter().getItemCount());
    }

    @Test
    public void teamShowsTheMemberWhoJoinedTheirLedgerRowsAndTheMemberList() throws Exception {
        MainActivity main = signUp("9876512101", "Asha Team");
        String code = PrefsStore.getInstance(main).getZalroRelData().getMlmSharingData().getSharingCode();
        memberJoinsAndOrders(main, code, "9876512102", "Bina Shop");
        logIn(main, "9876512101");
        waitForScreen(main, AddProductsInZalroRelFragment.class);
        click(main.findViewById(R.id.bottom_navigation), R.id.navigation_network);
        TeamFragment team = waitForScreen(main, TeamFragment.class);
        waitFor(() -> visibleTexts(team.getView()).contains("Owner Bina Shop"));
        assertTrue(visibleTexts(team.getView()).contains("₹25"));
        click(((RecyclerView) team.getView().findViewById(R.id.rv_network)).getChildAt(0), R.id.totalusableincentivesearned);
        EarningLedgerFragment ledger = waitForScreen(main, EarningLedgerFragment.class);
        waitFor(() -> visibleTexts(ledger.getView()).contains("₹25"));
        assertTrue(visibleTexts(ledger.getView()).toString(), visibleTexts(ledger.getView()).contains("Team sale by Bina Shop"));
        main.onBackPressed();
        click(waitForScreen(main, TeamFragment.class).getView(), R.id.iv_video);
        TeamFragment2 team2 = waitForScreen(main, TeamFragment2.class);
        waitFor(() -> team2.getView().findViewById(R.id.ll_no_team).getVisibility() == View.VISIBLE);
        main.onEvent(11, null);
        waitForScreen(main, ExperienceFragment2.class);
        click(main.getWindow().getDecorView(), R.id.side_menu);
        clickText(waitForScreen(main, SideMenuFragment.class).getView(), main.getString(R.string.Wallet));
        TeamMemberFragment members = waitForScreen(main, TeamMemberFragment.class);
        waitFor(() -> visibleTexts(members.getView()).contains("Bina Shop"));
    }

    /** From the user's screen: logout; a new user logs in, makes a shop, joins with the code, orders; logout. */
    static void memberJoinsAndOrders(MainActivity main, String code, String mobile, String shopName) {
        logOut(main);
        logIn(main, mobile);
        CreateShopFragment shop = waitForScreen(main, CreateShopFragment.class);
        type(shop.getView(), R.id.et_shop_name, shopName);
        type(shop.getView(), R.id.et_name, "Owner " + shopName);
        click(shop.getView(), R.id.tv_get_in);
        waitForScreen(main, AddProductsInZalroRelFragment.class);
        click(main.getWindow().getDecorView(), R.id.side_menu);
        clickText(waitForScreen(main, SideMenuFragment.class).getView(), main.getString(R.string.referral_code));
        InviteCodeFragment invite = waitForScreen(main, InviteCodeFragment.class);
        type(invite.getView(), R.id.edt_invite_code, code);
        click(invite.getView(), R.id.btn_submit);
        waitFor(() -> invite.getView().findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
        placeOrder(main);
        main.onEvent(11, null);
        waitForScreen(main, ExperienceFragment2.class);
        logOut(main);
    }

    /**
     * A COD order of product 101 (size M) for the signed-in user, sent as the checkout screens send
     * it (153 address, 148 cart, 58 payment): the screens' own path is long. Returns the order no.
     */
    static String placeOrder(MainActivity main) {
        AddressData address = new AddressData();
        address.setAddressName("Meera");
        address.setContact("9876512999");
        address.setAddress1("12 MG Road");
        address.setAddress2("Near the park");
        address.setPinCode("110001");
        address.setCity("New Delhi");
        address.setState("Delhi");
        send(main, new RequestObject(153, address, main, "addNewAddress"));
        ProductSizeQuantityInputData line = new ProductSizeQuantityInputData();
        line.setProductId(101L);
        SizeQuantityInputData size = new SizeQuantityInputData();
        size.setSize("M");
        size.setQuantity(1);
        line.setDataList(size);
        List<ProductSizeQuantityInputData> lines = new ArrayList<>();
        lines.add(line);
        CartCheckoutResponseData cart = (CartCheckoutResponseData) send(main, new RequestObject(148, new ButtonCartAddRequest(lines, "BROWSE", null, null), main, "addToButtonCart")).getData();
        PaymentDetail payment = new PaymentDetail();
        payment.setIsSuccessful(true);
        payment.setPaymentMedium(main.getString(R.string.cod));
        payment.setCartId(cart.getCartId());
        payment.setAddressId(cart.getAddressId());
        payment.setCodCharge(cart.getCodCharge());
        payment.setAmountCharged(cart.getCartPriceSummary().getTotalAmount());
        Result placed = send(main, new RequestObject(58, payment, main, "processPaymentUsingPaymentDetail"));
        return ((PaymentMultiOrderResponse) placed.getData()).getOrderDataAtProductLevelList().get(0).getOrderNo();
    }

    private static Result send(MainActivity main, RequestObject request) {
        Object[] answer = new Object[1];
        main.onEvent(20002, new EventListener() {
            public void onSuccessResponse(RequestObject r, Result result) { if (ours(r)) answer[0] = result; }
            public void onFailureResponse(RequestObject r, Object error) { if (ours(r)) answer[0] = error; }
            boolean ours(RequestObject r) { return r == request || "handleNewRequest".equals(r.getApiName()); }
            public void passData(int type, Object data) { }
        });
        TransportManager.getInstance().passData(request);
        Object result = waitFor(() -> answer[0]);
        assertTrue(String.valueOf(result), result instanceof Result && ((Result) result).getCode() == 200);
        return (Result) result;
    }
}
