/*
 * Shows the products of one combo order group as rows with an image, name, size, quantity,
 * struck-through price, an optional COD charge, an optional rating and an optional date line. Each
 * row is bound from a ProductOrderData in the orders list. A rating change writes the new star
 * value back into that item's review data and is forwarded with the row position. A tap on a row
 * records its position in selectedPosition and forwards the shared group object, and events
 * arriving through onItemAction go to the same listener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.DateColorData;
import com.zalrorel.model.OrderBasicDataWithPosition;
import com.zalrorel.model.OrderGroupBasicData;
import com.zalrorel.model.ProductOrderData;

import java.util.List;

import app.listener.ItemActionListener;
import app.ui.AppUtils;

public class ComboProductOrderAdapter extends RecyclerView.Adapter<ComboProductOrderAdapter.ComboProductOrderViewHolder> implements ItemActionListener {
    public final Context context;
    public final List<ProductOrderData> orders;
    public final ItemActionListener listener;
    public final OrderGroupBasicData group;
    /**
     * Set only by onGroupClicked, to the position of the last tapped row; it stays at its default
     * of 0 until a row is tapped.
     */
    public int selectedPosition;

    public ComboProductOrderAdapter(Context context, List<ProductOrderData> orders, OrderGroupBasicData group, ItemActionListener listener) {
        this.context = context;
        this.orders = orders;
        this.group = group;
        this.listener = listener;
    }

    @Override
    public void onItemAction(int eventName, Object data) {
        // Passes the event unchanged to the constructor's listener through forwardEvent.
        listener.forwardEvent(eventName, data);
    }

    @Override
    public void onBindViewHolder(@NonNull ComboProductOrderViewHolder holder, int position) {
        ProductOrderData order = orders.get(position);
        // A null entry leaves the holder's views as they were inflated or last bound.
        if (order == null) {
            return;
        }
        if (order.getCodCharge() != null) {
            AppUtils.setTextOrHide(holder.codCharge, "Cod charge: ₹" + order.getCodCharge());
        } else {
            holder.codCharge.setVisibility(View.GONE);
        }

        holder.sizeText.setText(order.getSize());
        holder.quantityText.setText(String.valueOf(order.getQuantity()));
        holder.productName.setText(order.getProductTitle());
        // The multiple-quantity price wins when present, otherwise the purchase price is shown;
        // both go through the ruppes_value string resource, e.g. a multiple-quantity price of 499
        // passes "499" into the format.
        if (order.getMultipleQuantityPrice() != null) {
            holder.sellerPrice.setText(context.getString(R.string.ruppes_value, String.valueOf(order.getMultipleQuantityPrice())));
        } else {
            holder.sellerPrice.setText(context.getString(R.string.ruppes_value, String.valueOf(order.getPurchasePrice())));
        }
        // OR-ing the strike-through flag keeps the view's other paint flags, and repeating it on a
        // rebind changes nothing.
        holder.sellerPrice.setPaintFlags(holder.sellerPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The match ignores case, so "free size" or "ONE SIZE" also hides the label; a null size
        // matches neither and leaves the label visible.
        if ("Free Size".equalsIgnoreCase(order.getSize()) || "One Size".equalsIgnoreCase(order.getSize())) {
            holder.sizeLabel.setVisibility(View.GONE);
        } else {
            holder.sizeLabel.setVisibility(View.VISIBLE);
        }

        AppUtils.loadImage2(context, order.getIconURL(), holder.productImage);

        if (order.getReviewData() != null) {
            holder.reviewLayout.setVisibility(View.VISIBLE);
            // The listener is attached before the stored rating is applied, so the setRating below
            // fires it with fromUser false, which onRatingChanged ignores. It is attached only
            // when review data exists, so the handler can call getReviewData() without a null
            // check.
            holder.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
                    onRatingChanged(order, position, ratingBar, rating, fromUser));
            if (order.getReviewData().getRatingStar() != null) {
                // The Double star value is narrowed to float for the RatingBar; with no stored
                // value the bar keeps its current rating.
                float ratingValue = (float) order.getReviewData().getRatingStar().doubleValue();
                holder.ratingBar.setRating(ratingValue);
            }
        } else {
            holder.reviewLayout.setVisibility(View.GONE);
        }

        if (order.getDateColorData() != null) {
            DateColorData dateColorData = order.getDateColorData();
            holder.dateInfo.setText(dateColorData.getDateLabel());
            holder.dateText.setText(dateColorData.getDate());
            // parseColor needs a string such as "#RRGGBB" or a known color name and throws
            // IllegalArgumentException for anything else.
            holder.dateText.setTextColor(Color.parseColor(dateColorData.getColorCode()));
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateInfo.setVisibility(View.VISIBLE);
        } else {
            holder.dateInfo.setVisibility(View.GONE);
            holder.dateText.setVisibility(View.GONE);
        }

        // The position passed on is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> onGroupClicked(position, v));

    }

    private void onRatingChanged(ProductOrderData order, int position, RatingBar ratingBar, float rating, boolean fromUser) {
        // Only user touches are stored and forwarded; programmatic setRating calls, including the
        // clamp below, arrive with fromUser false and stop here.
        if (fromUser) {
            // A user rating never goes below one star
            if (rating < 1) {
                // E.g. a touch giving 0.5 resets the bar to 1 and stores 1.0, so the forwarded
                // review never holds less than one star.
                ratingBar.setRating(1);
                order.getReviewData().setRatingStar(1.0);
            } else {
                order.getReviewData().setRatingStar((double) rating);
            }
            // The event carries the row position together with the updated review data, so the
            // receiver can tell which item was rated.
            OrderBasicDataWithPosition orderBasicDataWithPosition = new OrderBasicDataWithPosition();

            orderBasicDataWithPosition.setSelectedPosition(position);
            orderBasicDataWithPosition.setReviewData(order.getReviewData());
            listener.forwardEvent(R.id.ratingBar_order, orderBasicDataWithPosition);
        }
    }

    private void onGroupClicked(int position, View v) {
        selectedPosition = position;
        // The forwarded data is the group, which is the same for every row; a receiver can read
        // selectedPosition to learn which row was tapped.
        listener.forwardEvent(R.id.ll_group_level, group);
    }


    @NonNull
    @Override
    public ComboProductOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_combo_product_order, parent, false);
        return new ComboProductOrderViewHolder(view);
    }

    // Each row gets its own view type, so holders are never reused across positions
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return orders != null ? orders.size() : 0;
    }

    /**
     * Holds the views of row_combo_product_order, looked up once so that binding does not search
     * the view tree again.
     */
    public static class ComboProductOrderViewHolder extends RecyclerView.ViewHolder {
        public final TextView sizeLabel;
        public final TextView codCharge;
        public final ImageView productImage;
        public final RatingBar ratingBar;
        public final LinearLayout reviewLayout;
        public TextView productName;
        public TextView dateInfo;
        public TextView dateText;
        public TextView sizeText;
        public TextView quantityText;
        public TextView sellerPrice;

        public ComboProductOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            sizeLabel = itemView.findViewById(R.id.tv_size_label);
            codCharge = itemView.findViewById(R.id.tv_cod_charge);
            productImage = itemView.findViewById(R.id.myorderimage);
            productName = itemView.findViewById(R.id.myorderproductname);
            sizeText = itemView.findViewById(R.id.txt_myorder_size);
            quantityText = itemView.findViewById(R.id.txt_myorder_qty);
            sellerPrice = itemView.findViewById(R.id.txt_sellerprice);
            ratingBar = itemView.findViewById(R.id.ratingBar_order);
            reviewLayout = itemView.findViewById(R.id.reviewlayout);
            dateInfo = itemView.findViewById(R.id.txt_date_info);
            dateText = itemView.findViewById(R.id.txt_date);
        }
    }

}
