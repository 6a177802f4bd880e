/*
 * Shows the wallet balance, a description, and transaction history split into All, Money In and
 * Money Out tabs, each a child fragment in a ViewPager. onCreateView binds the views and builds
 * the pager. onResume and a reconnect event (5007) fetch wallet data with request 139, and a 200
 * response is bound to the header views and pushed into the three tabs. Tapping transfer or
 * withdraw (only with a nonzero balance), or the bank account row, requests account data as type
 * 48 or 488, and the response decides where eventBus navigates. Each request shows a progress
 * dialog that a 200 response or a failure hides.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.dialog.DialogUtils;
import app.ui.AppUtils;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.zalrorel.R;
import com.zalrorel.model.BankAccountData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.MoneyData;
import com.zalrorel.model.WalletData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends BaseFragment implements EventListener, View.OnClickListener {

    /**
     * Starts as a default-constructed WalletData so refreshTab and onClick can read it before the
     * first response. Each 200 response for type 139 replaces it.
     */
    public WalletData walletData = new WalletData();
    /**
     * Lists taken from the latest response. A list missing from a later response leaves the
     * previous one here, while the tabs receive the new value as it is.
     */
    public List<MoneyData> allMoneyData, inMoneyData, outMoneyData;
    public TextView transferButton;
    public TextView walletAmountText;
    public LinearLayout withdrawLayout;
    /**
     * The three tab fragments are created once in setupViewPager, so bindWalletData, which calls
     * into them, can only run after onCreateView.
     */
    public WalletFragment2 allMoneyFragment;
    public WalletFragment3 inMoneyFragment;
    public WalletFragment4 outMoneyFragment;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public RelativeLayout bankAccountLayout;
    public WalletPagerAdapter pagerAdapter;
    public Activity hostActivity;
    public TextView bottomMessageText;
    public View rootView;



    public static Fragment newInstance() {
        return new WalletFragment();
    }

    /**
     * Called on every resume and on reconnect; the result arrives in case 139 of
     * onSuccessResponse.
     */
    public final void fetchWalletData(){
        DialogUtils.showProgressDialog(hostActivity, true);
        RequestObject requestObject = new RequestObject(139, null, hostActivity, "getWalletDataV2");
        TransportManager.getInstance().passData(requestObject);
    }

    public final void bindViews() {
        bankAccountLayout = rootView.findViewById(R.id.rl_edit_bank_account);
        bankAccountLayout.setOnClickListener(this);
        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tab);
        transferButton = rootView.findViewById(R.id.tv_transfer_money);
        transferButton.setOnClickListener(this);
        walletAmountText = rootView.findViewById(R.id.tv_wallet_amount);
        withdrawLayout = rootView.findViewById(R.id.ll_withdraw_amount);
        withdrawLayout.setOnClickListener(this);
        bottomMessageText = rootView.findViewById(R.id.tv_wallet_bottom_message);
    }

    public final void bindWalletData(WalletData walletData){
        if(walletData != null) {
            // The rupee sign is prefixed to the total's default double string; for example, a
            // total of 150.5 shows as the sign followed by 150.5.
            AppUtils.setTextOrHide(walletAmountText, "\u20B9" + walletData.getTotalAmount());
            AppUtils.setTextOrHide(bottomMessageText, walletData.getWalletDescriptionText());
            if(walletData.getAllMoneyData() != null){
                allMoneyData = walletData.getAllMoneyData();
            }
            if(walletData.getInMoneyData() != null){
                inMoneyData = walletData.getInMoneyData();
            }
            if (walletData.getOutMoneyData() != null){
                outMoneyData = walletData.getOutMoneyData();
            }
            //view pager
            allMoneyFragment.showWalletHistory(walletData.getAllMoneyData());
            inMoneyFragment.showMoneyHistory(walletData.getInMoneyData());
            outMoneyFragment.showWallet(walletData.getOutMoneyData());

            // Exact comparison with 0.0: only a zero total dims the transfer button to half
            // opacity and greys the withdraw background. onClick applies the same test before
            // sending any request.
            if(walletData.getTotalAmount() != 0.0){
                transferButton.setAlpha(1.0f);
                try{
                    // If loading the drawable throws, the empty catch keeps the old background and
                    // lets binding continue.
                    withdrawLayout.setBackground(getResources().getDrawable(R.drawable.round_linearlayout_without_border));
                }
                catch (Exception ae) {}
            }
            else {
                transferButton.setAlpha(0.5f);
                try{
                    withdrawLayout.setBackground(getResources().getDrawable(R.drawable.round_linearlayout_withoutborder_grey));
                }
                catch (Exception ae) {}
            }
            // getHasAccountDetails returns a Boolean, so null counts as false and hides the
            // edit-bank-account row.
            if(walletData.getHasAccountDetails() != null && walletData.getHasAccountDetails()){
                bankAccountLayout.setVisibility(View.VISIBLE);
            }
            else {
                bankAccountLayout.setVisibility(View.GONE);
            }

        }

    }

    public final void setupViewPager(ViewPager viewPager){
        // The adapter and each child fragment are created only while still null, so a second call
        // after the view is recreated reuses them without adding duplicate pages.
        if(pagerAdapter == null)
            pagerAdapter = new WalletPagerAdapter(getChildFragmentManager());
        if(allMoneyFragment == null) {
            allMoneyFragment = new WalletFragment2();
            // Insertion order fixes positions 0, 1 and 2 as All, Money In and Money Out, the
            // indexes refreshTab matches on.
            pagerAdapter.addFragment(allMoneyFragment, "All");
        }
        if(inMoneyFragment == null) {
            inMoneyFragment = new WalletFragment3();
            pagerAdapter.addFragment(inMoneyFragment, "Money In");
        }
        if (outMoneyFragment == null) {
            outMoneyFragment = new WalletFragment4();
            pagerAdapter.addFragment(outMoneyFragment, "Money Out");
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
    //do nothing
            }

            @Override
            public void onPageSelected(int i) {
                refreshTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // ViewPager does not call onPageSelected for the initial page, so tab 0 is filled here
        // explicitly.
        refreshTab(0);
    }

    public final void refreshTab(int tabId) {
        // Any index other than 0, 1 or 2 does nothing.
        if (tabId == 0 && walletData != null && allMoneyFragment != null){
            allMoneyFragment.showWalletHistory(walletData.getAllMoneyData());
        } else if (tabId == 1 && walletData != null && inMoneyFragment != null) {
            inMoneyFragment.showMoneyHistory(walletData.getInMoneyData());
        } else if (tabId == 2 && walletData != null && outMoneyFragment != null){
            outMoneyFragment.showWallet(walletData.getOutMoneyData());
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if(id == R.id.tv_transfer_money || id == R.id.ll_withdraw_amount){
            // The button and the layout send the same type 48 request; its response navigates to
            // one of two screens depending on whether an account id exists.
            if(walletData != null && walletData.getTotalAmount() != 0.0) {
                DialogUtils.showProgressDialog(hostActivity, false);
                RequestObject requestObject = new RequestObject(48, null, hostActivity, "getAccountData");
                TransportManager.getInstance().passData(requestObject);
            }
            else {
                //show dialog
                DialogUtils.showMessage(hostActivity, "You don't have wallet balance for withdrawal");
            }
        }
        else if(id == R.id.rl_edit_bank_account){
            DialogUtils.showProgressDialog(hostActivity, false);
            // Type 488 uses the same endpoint name as 48 but is handled differently: an existing
            // account navigates to 226, and otherwise the bank account row is hidden.
            RequestObject requestObject = new RequestObject(488, null, hostActivity, "getAccountData");
            TransportManager.getInstance().passData(requestObject);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
        // Stored once here and used as the context for every dialog and request this fragment
        // makes.
        hostActivity = getLifecycleActivity();
        bindViews();
        setupViewPager(viewPager);
        return rootView;
    }

    @Override
    public void onFailureResponse(RequestObject reqObj, Object failureObj) {
        DialogUtils.hideProgress();
        ErrorData errorData = (ErrorData) failureObj;
        showErrorMessage(errorData);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.sendEvent(999, false);
        eventBus.sendEvent(501, new HeaderData(false,  "", false, true, true, false));
        eventBus.sendEvent(5002, 225);
        eventBus.sendEvent(20002, this);
        fetchWalletData();
    }

    @Override
    public void onSuccessResponse(RequestObject reqObj, Result result) {
        switch (reqObj.getReqType()) {
            case 48:
                if(result.getCode() == 200) {
                    DialogUtils.hideProgress();
                    BankAccountData accountData = (BankAccountData) result.getData();
                    // A non-null account id passes the account data to destination 227; without
                    // one, navigation goes to 229 with no data.
                    if (accountData.getAccountId()!= null) {
                        eventBus.navigateTo(227, accountData);
                    } else {
                        eventBus.navigateTo(229, null);
                    }
                }
                break;
            case 139:
                if(result.getCode() == 200) {
                    DialogUtils.hideProgress();
                    walletData = (WalletData) result.getData();
                    bindWalletData(walletData);
                }
                break;
            case 488:
                if(result.getCode() == 200){
                    DialogUtils.hideProgress();
                    BankAccountData bankAccountData = (BankAccountData) result.getData();
                    if(bankAccountData.getAccountId()!= null){
                        eventBus.navigateTo(226,bankAccountData);
                    }
                    else {
                        bankAccountLayout.setVisibility(View.GONE);
                    }
                }
        }

    }

    @Override
    public void passData(int code, Object data) {
        switch (code){
            case
                    5007: Boolean isConnected = (Boolean) data;
                    // Only a true connectivity value acts: the snackbar shared through
                    // BaseFragment is dismissed and cleared before the wallet is fetched again.
                    if (isConnected) {
                        if (BaseFragment.snackbar != null && BaseFragment.snackbar.isShown()) {
                            BaseFragment.snackbar.dismiss();
                            BaseFragment.snackbar = null;
                        }
                        fetchWalletData();
                    }
            break;

        }
    }

    public class WalletPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists, where titles.get(i) is the tab label for fragments.get(i), so
         * addFragment adds to both together.
         */
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();
        public WalletPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
