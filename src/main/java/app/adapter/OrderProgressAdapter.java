/*
 * Draws an order progress tracker as one row per order status, each with a status icon, a label
 * and connecting lines above and below. onBindViewHolder takes the row's status and the one after
 * it, formats the label from the status enum, then colours the icon, label and top line by whether
 * this status is achieved and the bottom line by whether the next one is. The first row hides its
 * top line and the last row hides its bottom line, so the rows join into one continuous track.
 * showRefundToWallet only changes how the refund label is worded.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.OrderStatusData;
import com.zalrorel.model.OrderStatusEnumData;

import java.util.ArrayList;

public class OrderProgressAdapter extends RecyclerView.Adapter<OrderProgressAdapter.OrderProgressViewHolder> {

    public final Context context;
    public final ArrayList<OrderStatusData> statuses;
    /**
     * When false, a label that would read "Refunded\nTo Wallet" is shortened to "Refunded".
     */
    public final boolean showRefundToWallet;

    public OrderProgressAdapter(Context context, ArrayList<OrderStatusData> statuses, boolean showRefundToWallet) {
        this.context = context;
        this.statuses = statuses;
        this.showRefundToWallet = showRefundToWallet;
    }
    public static class OrderProgressViewHolder extends RecyclerView.ViewHolder {

        public final TextView statusText;
        public final ImageView statusImage;
        public View topLine;
        public View bottomLine;
        /**
         * Width of the top line as inflated from the layout, captured once so a recycled holder
         * can be restored after serving as the first row.
         */
        private final int topLineWidth;

        public OrderProgressViewHolder(View view) {
            super(view);
            statusText = view.findViewById(R.id.order_text);
            topLine = view.findViewById(R.id.viewline);
            bottomLine = view.findViewById(R.id.viewline2);
            statusImage = view.findViewById(R.id.order_status_image);
            // Read before any bind changes it, so this is the layout's own value.
            topLineWidth = topLine.getLayoutParams().width;
        }

        public static ImageView getStatusImage(OrderProgressViewHolder orderProgressViewHolder) {
             return orderProgressViewHolder.statusImage;
        }

        public static TextView getStatusText(OrderProgressViewHolder orderProgressViewHolder) {
            return orderProgressViewHolder.statusText;
        }
    }

    @NonNull
    @Override
    public OrderProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_orderprogressbartext, parent, false);

        return new OrderProgressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderProgressViewHolder holder, int i) {

        OrderStatusData current = statuses.get(i);
        // Stays null for the last row, which hides the bottom line further down.
        OrderStatusData next = null;

        if (i < statuses.size() - 1) {
            next = statuses.get(i + 1);
        }
        // Labels for every status are rebuilt on each bind, though only entry i is used below.
        ArrayList<String> orderProgressValues = new ArrayList<>();

        for(int j = 0, iMax = statuses.size(); j< iMax; j++){
            OrderStatusEnumData orderStatusEnumData = OrderStatusEnumData.valueOf(statuses.get(j).getOrderStatusEnum());
            String status = orderStatusEnumData.getStatus();
            if (status != null) {
                // Put everything after the first word on a second line
                String[] statusText = status.split(" ");
                String statusTextStr = "";
                int k = 0;
                // For "Refunded To Wallet" the loop yields "Refunded\nTo Wallet": the first word
                // stands alone, the second starts a new line and later words join with spaces; a
                // one-word status is unchanged.
                for (String temp : statusText) {
                    if (k == 0)
                        statusTextStr = temp;
                    else if (k == 1)
                        statusTextStr += "\n" + temp;
                    else{
                        statusTextStr += " " + temp;
                    }
                    k++;
                }
                status = statusTextStr;
            }
            // A null status is added as null, keeping label indexes aligned with statuses.
            orderProgressValues.add(status);
        }

        if (current.getIsAchieved()) {
            OrderProgressViewHolder.getStatusImage(holder).setBackgroundResource(R.drawable.ic_icons_ok);
            OrderProgressViewHolder.getStatusText(holder).setTextColor(Color.parseColor("#63a56c"));
        } else {
            OrderProgressViewHolder.getStatusImage(holder).setBackgroundResource(R.drawable.ordercircle);
            OrderProgressViewHolder.getStatusText(holder).setTextColor(Color.parseColor("#222e4b"));
        }

        String statusValue = orderProgressValues.get(i);
        if (!showRefundToWallet) {
            // The match ignores case and depends on the newline inserted by the loop above.
            if ("Refunded\nTo Wallet".equalsIgnoreCase(statusValue)) statusValue = "Refunded";
        }
        OrderProgressViewHolder.getStatusText(holder).setText(statusValue);

        if (i == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
            // The first row's hidden top line gets a fixed width of 100 pixels, since layout
            // params widths are in pixels.
            holder.topLine.getLayoutParams().width = 100;
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            // Restores the captured width because this holder may have been bound as the first row
            // earlier.
            holder.topLine.getLayoutParams().width = holder.topLineWidth;
        }

        if (current.getIsAchieved()) {
            // The line above a status takes that status's colour, so the link into a status turns
            // to the achieved colour once that status is achieved.
            holder.topLine.setBackgroundColor(Color.parseColor("#63a56c"));
        } else {
            holder.topLine.setBackgroundColor(Color.parseColor("#222e4b"));
        }

        if (next == null) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);

            // The line below follows the next status, matching that row's top line so both halves
            // of one link share a colour.
            if (next.getIsAchieved()) {
                holder.bottomLine.setBackgroundColor(Color.parseColor("#63a56c"));
            } else {
                holder.bottomLine.setBackgroundColor(Color.parseColor("#222e4b"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty tracker instead of an exception.
        return statuses != null ? statuses.size() : 0;
    }
}
