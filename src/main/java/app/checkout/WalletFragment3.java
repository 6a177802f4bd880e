/*
 * Shows a wallet money history as a vertical list, with a progress bar and an empty-state view.
 * onCreateView inflates and binds the views, and callers push data through showMoneyHistory, which
 * hides the progress bar and shows either the list or the empty view.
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

public class WalletFragment3 extends BaseFragment {

    public RecyclerView walletRecycler;
    public LinearLayout emptyView;
    public Activity activity;
    public WalletHistoryAdapter adapter;
    public ProgressBar progressBar;
    public List<MoneyData> walletList;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_wallet, container, false);
        activity = getLifecycleActivity();
        bindViews();
        return rootView;
    }

    public final void bindViews() {
        walletRecycler = rootView.findViewById(R.id.rv_wallet_all);
        walletRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        emptyView = rootView.findViewById(R.id.ll_no_wallet_history);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    /**
     * Every view is null-checked, so a call before the views are bound leaves them untouched; the
     * adapter is created once and later given each new list.
     */
    public void showMoneyHistory(List<MoneyData> wallets) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (wallets != null && wallets.size() > 0) {
            walletList = wallets;
            if (walletRecycler != null) {
                walletRecycler.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new WalletHistoryAdapter(activity, wallets);
                } else {
                    adapter.setWallets(wallets);
                }
                walletRecycler.setAdapter(adapter);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        } else {
            // A null or empty list hides the recycler and shows the empty view, while walletList
            // keeps the previous list.
            if (walletRecycler != null)
                walletRecycler.setVisibility(View.GONE);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            if (emptyView != null)
                emptyView.setVisibility(View.VISIBLE);
        }
    }
}
