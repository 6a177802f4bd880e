/*
 * Shows wallet history entries in a list, or an empty-state view when there are none. onCreateView
 * inflates tab_wallet, keeps the activity and binds the list, empty view and progress bar.
 * showWallet, given a list, hides the progress bar and switches between the list and the empty
 * view. It creates WalletHistoryAdapter once and then feeds it new data.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.MoneyData;

import java.util.List;

import app.adapter.WalletHistoryAdapter;

public class WalletFragment4 extends BaseFragment {

    public View rootView;
    public RecyclerView walletList;
    public LinearLayout emptyView;
    public List<MoneyData> moneyList;
    public ProgressBar progressBar;
    public WalletHistoryAdapter walletAdapter;
    public Activity activity;

    public final void initViews() {
        walletList = rootView.findViewById(R.id.rv_wallet_all);
        walletList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        emptyView = rootView.findViewById(R.id.ll_no_wallet_history);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    /**
     * Every view is null-checked, so a call made before onCreateView shows nothing. Even then, a
     * non-empty list is still stored in moneyList. A null or empty list hides the list and shows
     * the empty view.
     */
    public void showWallet(List<MoneyData> moneyList) {

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (moneyList != null && moneyList.size() > 0) {
            this.moneyList = moneyList;
            if (walletList != null) {
                walletList.setVisibility(View.VISIBLE);
                // The first non-empty call creates the adapter; later calls pass the new list
                // through setWallets.
                if (walletAdapter == null) {
                    walletAdapter = new WalletHistoryAdapter(activity, moneyList);
                } else {
                    walletAdapter.setWallets(moneyList);
                }
                // The adapter is set on the list each time, also when an existing adapter is
                // reused.
                walletList.setAdapter(walletAdapter);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }

        } else {
            if (walletList != null) {
                walletList.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_wallet, container, false);
        // Must be set before initViews, because the layout manager is built with it.
        activity = getLifecycleActivity();
        initViews();
        return rootView;
    }
}
