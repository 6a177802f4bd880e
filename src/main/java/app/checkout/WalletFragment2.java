/*
 * Shows a wallet history list, switching between the list and an empty-state view when data
 * arrives through showWalletHistory. onCreateView inflates the layout and binds the list, empty
 * view and progress bar, and showWalletHistory then hides the progress bar and picks which of the
 * other two to show.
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

import app.adapter.WalletHistoryAdapter;

import com.zalrorel.R;
import com.zalrorel.model.MoneyData;

import java.util.List;

public class WalletFragment2 extends BaseFragment{


    public View rootView;
    public Activity hostActivity;
    public RecyclerView walletRecyclerView;
    public LinearLayout emptyView;
    public ProgressBar progressBar;
    public List<MoneyData> walletBalance;
    public WalletHistoryAdapter walletAdapter;

    

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_wallet, container, false);
        hostActivity = getLifecycleActivity();
        bindViews();
        return rootView;
    }

    public final void bindViews() {

        walletRecyclerView = rootView.findViewById(R.id.rv_wallet_all);
        walletRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        emptyView = rootView.findViewById(R.id.ll_no_wallet_history);
        progressBar = rootView.findViewById(R.id.progressBar);
    }


    /**
     * Each view is null-checked, so this can be called before views are bound. A null or empty
     * list shows only the empty view. Otherwise one adapter is created on the first call and later
     * calls pass the new list to setWallets.
     */
    public void showWalletHistory(List<MoneyData> walletLists) {

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if(walletLists != null && walletLists.size() > 0) {
            //Finally update the list
            walletBalance = walletLists;
            if (walletRecyclerView != null) {

                walletRecyclerView.setVisibility(View.VISIBLE);
                if (walletAdapter == null) {
                    walletAdapter = new WalletHistoryAdapter(hostActivity, walletLists);
                } else {
                    walletAdapter.setWallets(walletLists);
                }

                // The adapter is attached again on every update, even when it is the same
                // instance.
                walletRecyclerView.setAdapter(walletAdapter);

                if(emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        } else {
            if (walletRecyclerView != null) {
                walletRecyclerView.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }



}
