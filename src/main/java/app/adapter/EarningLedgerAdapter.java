/*
 * Lists earning ledger entries in a RecyclerView, one row per entry, showing the amount, two
 * dates, a date label and the order number. Rows are inflated in onCreateViewHolder, and their
 * views are found once in the holder. onBindViewHolder fills each view through
 * AppUtils.setTextOrHide. setLedgerData replaces the whole list and redraws every row. There is no
 * click handling.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.EarningLedgerData;

import java.util.List;

import app.ui.AppUtils;

public class EarningLedgerAdapter extends RecyclerView.Adapter<EarningLedgerAdapter.EarningLedgerViewHolder> {

    /**
     * A null list counts as empty in getItemCount.
     */
    public List<EarningLedgerData> ledgerData;

    public EarningLedgerAdapter(List<EarningLedgerData> ledgerData) {
        this.ledgerData = ledgerData;
    }

    @NonNull
    @Override
    public EarningLedgerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_earning_details_ledger, parent, false);
        return new EarningLedgerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EarningLedgerViewHolder holder, int position) {
        EarningLedgerData data = ledgerData.get(position);

        // An optional colour code from the entry tints the amount. If Color.parseColor cannot read
        // the value, it throws, the exception is ignored, and the text view keeps whatever colour
        // it already has.
        if (data.getDisplayColorCode() != null) {
            try {
                EarningLedgerViewHolder.getAmountText(holder).setTextColor(Color.parseColor(data.getDisplayColorCode()));
            } catch (Exception ex) {
            }
        }

        // The rupee sign is joined in front before the call, so this text always has content. For
        // example, an amount of 250 gives "₹250".
        AppUtils.setTextOrHide(EarningLedgerViewHolder.getAmountText(holder), "\u20b9" + data.getEarningAmount());
        AppUtils.setTextOrHide(EarningLedgerViewHolder.getRelatedInfoDateText(holder), data.getEarningRelatedInfoDate());
        AppUtils.setTextOrHide(EarningLedgerViewHolder.getRelatedInfoDateLabelText(holder), data.getEarningRelatedInfoDateLabel());
        AppUtils.setTextOrHide(EarningLedgerViewHolder.getDateText(holder), data.getEarningDate());
        AppUtils.setTextOrHide(EarningLedgerViewHolder.getOrderNoText(holder), data.getOrderNo());
    }

    @Override
    public int getItemCount() {
        return ledgerData != null ? ledgerData.size() : 0;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show after the next redraw
     * request.
     */
    public void setLedgerData(List<EarningLedgerData> orderData) {
        this.ledgerData = orderData;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's five text views, looked up once by id when the row is created.
     */
    public static class EarningLedgerViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountText;
        public final TextView relatedInfoDateText;
        public final TextView relatedInfoDateLabelText;
        public final TextView dateText;
        public final TextView orderNoText;

        public EarningLedgerViewHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.tv_earning_amount);
            relatedInfoDateText = itemView.findViewById(R.id.tv_earning_related_info_date);
            relatedInfoDateLabelText = itemView.findViewById(R.id.tv_earning_related_info_date_label);
            dateText = itemView.findViewById(R.id.tv_earning_date);
            orderNoText = itemView.findViewById(R.id.tv_order_no);
        }

        public static TextView getAmountText(EarningLedgerViewHolder holder) {
            return holder.amountText;
        }

        public static TextView getRelatedInfoDateText(EarningLedgerViewHolder holder) {
            return holder.relatedInfoDateText;
        }

        public static TextView getRelatedInfoDateLabelText(EarningLedgerViewHolder holder) {
            return holder.relatedInfoDateLabelText;
        }

        public static TextView getDateText(EarningLedgerViewHolder holder) {
            return holder.dateText;
        }

        public static TextView getOrderNoText(EarningLedgerViewHolder holder) {
            return holder.orderNoText;
        }
    }
}
