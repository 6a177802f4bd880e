/*
 * Lists wallet transactions, one row each with a date, a header and a signed rupee amount.
 * onBindViewHolder fills a row from the MoneyData at its position, using a minus sign and
 * orange-red for debits and a plus sign and green for credits. setWallets replaces the list and
 * redraws all rows.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.MoneyData;

import java.util.List;

import app.ui.AppUtils;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.WalletViewHolder> {

    public final Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    public List<MoneyData> wallets;

    public WalletHistoryAdapter(Context context, List<MoneyData> wallets) {
        this.context = context;
        this.wallets = wallets;
    }

    public static class WalletViewHolder extends RecyclerView.ViewHolder {

        public final TextView date;
        public final TextView amount;
        public final TextView header;

        public WalletViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
            header = itemView.findViewById(R.id.tv_header);
            amount = itemView.findViewById(R.id.tv_amount);
        }
    }

    @NonNull
    @Override
    public WalletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_wallet_history, parent, false);
        return new WalletViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletViewHolder holder, int position) {
        MoneyData data = wallets.get(position);
        // A null entry sets no text or color on its row.
        if (data != null) {
            AppUtils.setTextOrHide(holder.date, data.getTransactionDate());
            AppUtils.setTextOrHide(holder.header, data.getHeader());

            // The amount is appended to the sign and rupee symbol as text, e.g. a debit of 250
            // shows "-₹250"; both branches set the color because rows are reused.
            if (data.getIsDebited()) {
                AppUtils.setTextOrHide(holder.amount, "-₹" + data.getAmount());
                holder.amount.setTextColor(Color.parseColor("#ff5722"));
            } else {
                AppUtils.setTextOrHide(holder.amount, "+₹" + data.getAmount());
                holder.amount.setTextColor(Color.parseColor("#39b54a"));
            }
        }
    }

    public void setWallets(List<MoneyData> wallets) {
        this.wallets = wallets;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wallets != null ? wallets.size() : 0;
    }
}
