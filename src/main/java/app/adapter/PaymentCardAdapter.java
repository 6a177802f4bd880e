/*
 * Lists payment records as cards and forwards a tap on any card to an ItemActionListener.
 * onBindViewHolder fills the card's text views from PaymentCardViewData and tints the amount view
 * with a colour code carried in the data. onPaymentClick reports the tap under the R.id.tv_amount
 * action id together with the tapped record, leaving all handling to the listener.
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

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.PaymentCardViewData;

import java.util.List;

import app.listener.ItemActionListener;

public class PaymentCardAdapter extends RecyclerView.Adapter<PaymentCardAdapter.PaymentCardViewHolder> {

    public final Context context;
    public final List<PaymentCardViewData> payments;
    /**
     * Called on every card tap without a null check, so it must be supplied.
     */
    public final ItemActionListener actionListener;

    public static class PaymentCardViewHolder extends RecyclerView.ViewHolder {

        public final TextView earningHeader;
        public final TextView earningInfo;
        public final TextView amount;
        public final TextView type;
        public final TextView errorMessage;

        public PaymentCardViewHolder(View view) {
            super(view);
            earningHeader = view.findViewById(R.id.tv_earning_header);
            earningInfo = view.findViewById(R.id.tv_earning_info);
            amount = view.findViewById(R.id.tv_amount);
            type = view.findViewById(R.id.tv_type);
            errorMessage = view.findViewById(R.id.tv_error_message);
        }

        public static TextView getAmountText(PaymentCardViewHolder paymentCardViewHolder) {
            return paymentCardViewHolder.amount;
        }

        public static TextView getEarningInfoText(PaymentCardViewHolder paymentCardViewHolder) {
            return paymentCardViewHolder.earningInfo;
        }

        public static TextView getEarningHeaderText(PaymentCardViewHolder paymentCardViewHolder) {
            return paymentCardViewHolder.earningHeader;
        }

        public static TextView getTypeText(PaymentCardViewHolder paymentCardViewHolder) {
            return paymentCardViewHolder.type;
        }

        public static TextView getErrorMessageText(PaymentCardViewHolder paymentCardViewHolder) {
            return paymentCardViewHolder.errorMessage;
        }
    }

    public PaymentCardAdapter(
            Context context,
            List<PaymentCardViewData> payments,
            ItemActionListener itemActionListener) {
        this.context = context;
        this.payments = payments;
        actionListener = itemActionListener;
    }

    @NonNull
    @Override
    public PaymentCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_payment, parent, false);

        return new PaymentCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentCardViewHolder holder, int position) {

        // An entry may be null; its texts are then left untouched, but the click listener below is
        // still set and passes null on.
        PaymentCardViewData payment = payments.get(position);

        if (payment != null) {

            // The view named amount shows the status text, while the header view below shows the
            // amount.
            AppUtils.setTextOrHide(
                    PaymentCardViewHolder.getAmountText(holder),
                    payment.getStatus());

            // Start and end dates are joined as "start - end"; string concatenation turns a null
            // date into the text "null".
            AppUtils.setTextOrHide(PaymentCardViewHolder.getEarningInfoText(holder),
                    payment.getPaymentStartDate() + " - "
                            + payment.getPaymentEndDate());

            // Prefixes the amount with a currency sign and no space.
            AppUtils.setTextOrHide(PaymentCardViewHolder.getEarningHeaderText(holder),
                    "\u20B9"+ payment.getAmount());

            // Only a non-null, non-empty payout string is written; otherwise the type view keeps
            // whatever a recycled holder last showed.
            if (payment.getPayoutInfoDateString() != null && !payment.getPayoutInfoDateString().equals("")) {
                AppUtils.setTextOrHide(PaymentCardViewHolder.getTypeText(holder),
                        payment.getPayoutInfoDateString());
            }

            AppUtils.setTextOrHide(PaymentCardViewHolder.getErrorMessageText(holder), payment.getMessage());

            // Color.parseColor throws IllegalArgumentException for an unrecognised code; catching
            // it keeps the view's current colour.
            if (payment.getStatusColorCode() != null) {

                try {
                    PaymentCardViewHolder.getAmountText(holder).setTextColor(Color.parseColor(payment.getStatusColorCode()));
                } catch (Exception e) {
                    // Invalid color codes are ignored
                }
            }
        }

        // Set on every bind so a recycled card reports the record it now shows.
        holder.itemView.setOnClickListener(view -> onPaymentClick(payment, view));
    }

    @Override
    public int getItemCount() {
        // A null list yields no cards instead of an exception.
        return payments !=null ? payments.size() : 0;
    }

    private void onPaymentClick(PaymentCardViewData selectedItem, View view) {

        // Every card tap is reported under the same id, R.id.tv_amount, wherever on the card it
        // lands.
        actionListener.onItemAction(R.id.tv_amount, selectedItem);
    }
}
