/*
 * Shows the product lines of one order group, where each row mixes fields of its own item (size,
 * quantity, price, image, COD charge, incentive) with fields shared by the whole group (date label
 * and colour, order date, order number, customer name). Tapping a row writes that item into the
 * shared group object and reports the group to the listener. The adapter also implements
 * ItemActionListener itself and passes any action it receives on to that same listener. Every
 * position is given its own view type.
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
import com.zalrorel.model.DateColorData;
import com.zalrorel.model.OrderGroupBasicData;
import com.zalrorel.model.ProductOrderData;

import java.util.List;

import app.ui.AppUtils;
import app.listener.ItemActionListener;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyOrderViewHolder> implements ItemActionListener {
    public final Context context;
    public final List<ProductOrderData> items;
    public final ItemActionListener listener;
    /**
     * Index of the last tapped row; it starts at 0 before any tap.
     */
    public int selectedPosition;
    public final OrderGroupBasicData orderGroup;

    public MyOrderAdapter(Context context, List<ProductOrderData> items, OrderGroupBasicData orderGroup, ItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.orderGroup = orderGroup;
        this.listener = listener;
    }

    /**
     * The one orderGroup object is shared by all rows, so a tap overwrites its product data with
     * the tapped item, and the listener receives the group rather than the bare item.
     */
    private void onRowClicked(int position, ProductOrderData item, View view) {
        selectedPosition = position;
        orderGroup.setProductOrderData(item);
        listener.onItemAction(R.id.txt_date_info, orderGroup);
    }

    /**
     * Passes the action on unchanged, which lets this adapter stand in wherever an
     * ItemActionListener is expected.
     */
    @Override
    public void onItemAction(int actionType, Object data) {
        listener.onItemAction(actionType, data);
    }

    public static class MyOrderViewHolder extends RecyclerView.ViewHolder {
        public final TextView size;
        public final TextView quantity;
        public final TextView productName;
        public final TextView price;
        public final TextView sizeLabel;
        public final TextView codCharge;
        public final ImageView productImage;
        public final TextView dateInfo;
        public final TextView date;
        public final TextView customerName;
        public final TextView orderedOn;
        public final TextView orderNumber;
        public final TextView incentive;

        public MyOrderViewHolder(View itemView) {
            super(itemView);
            sizeLabel = itemView.findViewById(R.id.tv_size_label);
            codCharge = itemView.findViewById(R.id.tv_cod_charge);
            dateInfo = itemView.findViewById(R.id.txt_date_info);
            date = itemView.findViewById(R.id.txt_date);
            productImage = itemView.findViewById(R.id.myorderimage);
            productName = itemView.findViewById(R.id.myorderproductname);
            size = itemView.findViewById(R.id.txt_myorder_size);
            quantity = itemView.findViewById(R.id.txt_myorder_qty);
            price = itemView.findViewById(R.id.txt_sellerprice);
            incentive = itemView.findViewById(R.id.tv_incentive);
            customerName = itemView.findViewById(R.id.tv_customer_name);
            orderedOn = itemView.findViewById(R.id.tv_order_on);
            orderNumber = itemView.findViewById(R.id.tv_order_number);
        }

    }

    // Every row gets its own view type, so holders are never shared between positions.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    @NonNull
    public MyOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View myOrderView = inflater.inflate(R.layout.row_my_order, parent, false);
        return new MyOrderViewHolder(myOrderView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrderViewHolder holder, int position) {
        ProductOrderData item = items.get(position);
        // A null entry returns before any view is set or any click listener is attached, so that
        // row keeps what the freshly inflated layout shows.
        if (item == null) {
            return;
        }
        // COD charge and incentive are hidden when null; otherwise they are prefixed with the
        // rupee sign, so a charge of 40 reads "Cod charge: ₹40".
        if (item.getCodCharge() != null) {
            AppUtils.setTextOrHide(holder.codCharge,"Cod charge: \u20B9" + item.getCodCharge());
        } else {
            holder.codCharge.setVisibility(View.GONE);
        }
        if (item.getIncentive() != null) {
            AppUtils.setTextOrHide(holder.incentive,"Incentive - \u20B9" + item.getIncentive());
        } else {
            holder.incentive.setVisibility(View.GONE);
        }
        holder.size.setText(item.getSize());
        holder.quantity.setText(String.valueOf(item.getQuantity()));
        holder.productName.setText(item.getProductTitle());
        // When a multiple-quantity price is present it replaces the purchase price, and both are
        // formatted through the ruppes_value string resource.
        if (item.getMultipleQuantityPrice() != null) {
            holder.price.setText(context.getString(R.string.ruppes_value, String.valueOf(item.getMultipleQuantityPrice())));
        } else {
            holder.price.setText(context.getString(R.string.ruppes_value, String.valueOf(item.getPurchasePrice())));
        }
        // The size label is hidden only for "Free Size" or "One Size", matched in any letter case.
        if ("Free Size".equalsIgnoreCase(item.getSize()) || "One Size".equalsIgnoreCase(item.getSize())) {
            holder.sizeLabel.setVisibility(View.GONE);
        } else {
            holder.sizeLabel.setVisibility(View.VISIBLE);
        }
        AppUtils.loadImage2(context, item.getIconURL(), holder.productImage);
        // The date row is filled only when the group has DateColorData; Color.parseColor needs a
        // form such as "#RRGGBB" and throws IllegalArgumentException on anything it cannot parse.
        if (orderGroup.getDateColorData() != null) {
            DateColorData dateColorData = orderGroup.getDateColorData();
            holder.dateInfo.setText(dateColorData.getDateLabel());
            holder.date.setText(dateColorData.getDate());
            holder.date.setTextColor(Color.parseColor(dateColorData.getColorCode()));

        }
        // These group fields are the same on every row of the adapter.
        AppUtils.setTextOrHide(holder.orderedOn,"Ordered on " + orderGroup.getOrderedOn());
        AppUtils.setTextOrHide(holder.orderNumber,orderGroup.getOrderNo());
        AppUtils.setTextOrHide(holder.customerName,orderGroup.getCustomerName());
        // Captures the bind-time position and item for the tap.
        holder.itemView.setOnClickListener(v -> {
            onRowClicked(position, item, v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }

}
