package com.zalrorel;

import static com.zalrorel.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.AddProductsInZalroRelFragment;
import app.checkout.BankAccountEditFragment2;
import app.checkout.BankDetailsFragment;
import app.checkout.EditBankAccountFragment;
import app.checkout.WalletFragment;
import app.checkout.BankAccountEditFragment;
import app.checkout.BankAccountSelectFragment;
import app.checkout.ConfirmBankAccountFragment;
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
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @Test
    public void earningsDashboardShowsTotalsPaymentCardsAndBankSection() throws Exception {
        MainActivity main = signUp("9876512001", "Meera Looks");
        click(main.findViewById(R.id.bottom_navigation), R.id.navigation_earnings);
        View none = waitForScreen(main, EarningFragment.class).getView(); // no earnings yet: no empty cards
        waitFor(() -> visibleTexts(none).contains("Start earning today"));
        assertFalse(none.findViewById(R.id.ll_Statics).isShown() || none.findViewById(R.id.ll_shop_customer_support).isShown());
        placeOrder(main);
        click(main.findViewById(R.id.bottom_navigation), R.id.navigation_earnings);
        EarningFragment earnings = waitForScreen(main, EarningFragment.class);
        List<String> texts = waitFor(() -> visibleTexts(earnings.getView()).contains("₹70") ? visibleTexts(earnings.getView()) : null);
        assertTrue(texts.toString(), texts.contains("1") && texts.contains("₹70") && texts.stream().noneMatch(t -> t.startsWith("₹₹")));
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
        assertTrue(visibleTexts(team.getView()).contains("₹25") && team.getView().findViewById(R.id.iv_video).isShown());
        click(((RecyclerView) team.getView().findViewById(R.id.rv_network)).getChildAt(0), R.id.totalusableincentivesearned);
        EarningLedgerFragment ledger = waitForScreen(main, EarningLedgerFragment.class);
        waitFor(() -> visibleTexts(ledger.getView()).contains("₹25"));
        assertTrue(visibleTexts(ledger.getView()).toString(), visibleTexts(ledger.getView()).contains("Team sale by Bina Shop"));
        main.onBackPressed();
        click(waitForScreen(main, TeamFragment.class).getView(), R.id.iv_video);
        TeamFragment2 team2 = waitForScreen(main, TeamFragment2.class);
        waitFor(() -> team2.getView().findViewById(R.id.ll_no_team).getVisibility() == View.VISIBLE);
        assertFalse(team2.getView().findViewById(R.id.rl_new_team).isShown() || team2.getView().findViewById(R.id.rl_new_team_with_earning).isShown()
                || team2.getView().findViewById(R.id.ll_earning_info).isShown() || team2.getView().findViewById(R.id.iv_video).isShown());
        main.onBackPressed();
        click(waitForScreen(main, TeamFragment.class).getView(), R.id.rl_new_team_with_earning);
        TeamMemberFragment members = waitForScreen(main, TeamMemberFragment.class);
        waitFor(() -> visibleTexts(members.getView()).contains("Bina Shop"));
    }

    @Test
    public void walletShowsBalanceAndTabsAndWithdrawOpensTheBankScreens() throws Exception {
        MainActivity main = signUp("9876512401", "Ravi Store");
        String code = PrefsStore.getInstance(main).getZalroRelData().getMlmSharingData().getSharingCode();
        String memberOrder = memberJoinsAndOrders(main, code, "9876512402", "Tara Shop");
        logIn(main, "9876512401");
        waitForScreen(main, AddProductsInZalroRelFragment.class);
        WalletFragment wallet = openWallet(main, "₹0.0");
        click(wallet.getView(), R.id.tv_transfer_money);
        assertTrue(shownTexts(main).contains("You don't have wallet balance for withdrawal"));
        backend().advanceOrder(memberOrder, "DELIVERED");
        wallet = openWallet(main, "₹25.0");
        String earning = "Team earning from Tara Shop (order " + memberOrder + ")";
        assertTrue(visibleTexts(wallet.allMoneyFragment.getView()).contains(earning));
        assertTrue(visibleTexts(wallet.inMoneyFragment.getView()).contains(earning));
        ((ViewPager) wallet.getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("[No wallet transactions yet]", visibleTexts(wallet.outMoneyFragment.getView()).toString());
        click(wallet.getView(), R.id.ll_withdraw_amount);
        View form = fill(waitForScreen(main, BankDetailsFragment.class).getView(), "987654321", "Ravi Kumar", "HDFC Bank", "HDFC0000123");
        click(form, R.id.tv_continue);
        click(waitForScreen(main, BankAccountEditFragment.class).getView(), R.id.tv_continue);
        waitFor(() -> shownTexts(main).contains("₹25 will be credited to HDFC Bank account XXXX4321 within 2 working days."));
        main.onEvent(11, null);
        waitForScreen(main, ExperienceFragment2.class);
        backend().advanceOrder(placeOrder(main), "DELIVERED");
        click(openWallet(main, "₹70.0").getView(), R.id.tv_transfer_money);
        BankAccountEditFragment2 withdraw = waitForScreen(main, BankAccountEditFragment2.class);
        assertEquals("Ravi Kumar", ((EditText) withdraw.getView().findViewById(R.id.et_beneficiary_name)).getText().toString());
        click(withdraw.getView(), R.id.tv_continue);
        waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        click(waitForScreen(main, WalletFragment.class).getView(), R.id.rl_edit_bank_account);
        EditBankAccountFragment edit = waitForScreen(main, EditBankAccountFragment.class);
        type(edit.getView(), R.id.et_bank_name, "ICICI Bank");
        lastMain.pause().stop().start().resume(); // away to another app and back: the typed name stays
        assertEquals("ICICI Bank", ((EditText) edit.getView().findViewById(R.id.et_bank_name)).getText().toString());
        click(edit.getView(), R.id.tv_continue);
        waitFor(() -> shownTexts(main).contains("Bank account XXXX4321 updated successfully."));
    }

    private static WalletFragment openWallet(MainActivity main, String balance) {
        sideMenu(main, main.getString(R.string.Wallet));
        WalletFragment wallet = waitForScreen(main, WalletFragment.class);
        waitFor(() -> visibleTexts(wallet.getView()).contains(balance));
        return wallet;
    }

    @Test
    public void aBankAccountAddedFromEarningsTakesTheWalletThenTransfersAndSaves() throws Exception {
        MainActivity main = signUp("9876512201", "Kavi Wear");
        backend().advanceOrder(placeOrder(main), "DELIVERED");
        click(main.findViewById(R.id.bottom_navigation), R.id.navigation_earnings);
        EarningFragment earnings = waitForScreen(main, EarningFragment.class);
        waitFor(() -> earnings.getView().findViewById(R.id.rl_no_bank_account).isShown());
        click(earnings.getView(), R.id.ll_add_bank_account);
        View form = fill(waitForScreen(main, BankDetailsFragment.class).getView(), "123456789012", "Kavi Raman", "State Bank", "SBIN0001234");
        click(form, R.id.tv_continue);
        BankAccountEditFragment edit = waitForScreen(main, BankAccountEditFragment.class);
        assertEquals("123456789012", ((EditText) edit.getView().findViewById(R.id.et_account_number)).getText().toString());
        click(edit.getView(), R.id.tv_continue);
        waitFor(() -> shownTexts(main).contains("₹70 will be credited to State Bank account XXXX9012 within 2 working days."));
        main.onEvent(11, null);
        click(main.findViewById(R.id.bottom_navigation), R.id.navigation_earnings);
        EarningFragment again = waitForScreen(main, EarningFragment.class);
        waitFor(() -> visibleTexts(again.getView()).contains("Kavi Raman"));
        click(again.getView(), R.id.rl_bank_account_exits);
        BankAccountSelectFragment select = waitForScreen(main, BankAccountSelectFragment.class);
        click(select.getView(), R.id.tv_submit);
        waitFor(() -> shownTexts(main).contains("You don't have wallet balance for withdrawal."));
        click(select.getView(), R.id.ll_edit_bank_Account);
        click(waitForScreen(main, ConfirmBankAccountFragment.class).getView(), R.id.ll_confirm_bank_account);
        waitFor(() -> shownTexts(main).contains("Bank account XXXX9012 saved successfully."));
    }

    @Test
    public void theBankFormChecksEachFieldInTurn() throws Exception {
        MainActivity main = signUp("9876512301", "Check Shop");
        placeOrder(main);
        click(main.findViewById(R.id.bottom_navigation), R.id.navigation_earnings);
        EarningFragment earnings = waitForScreen(main, EarningFragment.class);
        waitFor(() -> earnings.getView().findViewById(R.id.rl_no_bank_account).isShown());
        click(earnings.getView(), R.id.ll_add_bank_account);
        View form = waitForScreen(main, BankDetailsFragment.class).getView();
        String[][] cases = {
                {"12345678", "12345678", "Kavi", "SBI", "SBIN0001234", "et_account_number", "account_number_validation"},
                {"123456789", "", "Kavi", "SBI", "SBIN0001234", "et_reenter_account_number", "Please_Reenter_account_Number"},
                {"123456789", "123456780", "Kavi", "SBI", "SBIN0001234", "et_reenter_account_number", "reenter_account_number_not_matching"},
                {"123456789", "123456789", "K", "SBI", "SBIN0001234", "et_beneficiary_name", "Beneficiary_should_be_between_character"},
                {"123456789", "123456789", "Kavi", "", "SBIN0001234", "et_bank_name", "Please_Enter_Bank_Name"},
                {"123456789", "123456789", "Kavi", "SBI", "", "et_ifsc_code", "Please_enter_ifsc_code"},
                {"123456789", "123456789", "Kavi", "SBI", "SBIN1001234", "et_ifsc_code", "Please_enter_valid_ifsc_code"}};
        for (String[] c : cases) {
            fill(form, c[0], c[2], c[3], c[4]);
            type(form, R.id.et_reenter_account_number, c[1]);
            click(form, R.id.tv_continue);
            EditText field = form.findViewById(main.getResources().getIdentifier(c[5], "id", main.getPackageName()));
            assertEquals(main.getString(main.getResources().getIdentifier(c[6], "string", main.getPackageName())), String.valueOf(field.getError()));
            field.setError(null);
        }
        assertTrue(screen(main) instanceof BankDetailsFragment);
    }

    private static View fill(View form, String number, String name, String bank, String ifsc) {
        type(form, R.id.et_account_number, number);
        type(form, R.id.et_reenter_account_number, number);
        type(form, R.id.et_beneficiary_name, name);
        type(form, R.id.et_bank_name, bank);
        type(form, R.id.et_ifsc_code, ifsc);
        return form;
    }

    /** From the user's screen: logout; a new user logs in, makes a shop, joins with the code, orders; logout. */
    static String memberJoinsAndOrders(MainActivity main, String code, String mobile, String shopName) {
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
        String order = placeOrder(main);
        main.onEvent(11, null);
        waitForScreen(main, ExperienceFragment2.class);
        logOut(main);
        return order;
    }

    /** A COD order of product 101 (size M) placed through the checkout screens; returns the order no. */
    static String placeOrder(MainActivity main) {
        return placeCodOrder(main, 101, "M").getOrderDataAtProductLevelList().get(0).getOrderNo();
    }

    static Result send(MainActivity main, RequestObject request) {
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
