/*
 * Binds one row per ordered product on an order-success list: name, size, quantity, image, price
 * and optional lines for deal code, coins, wallet amount and cash-on-delivery charge. dateColors
 * is read as a list parallel to orders, at the same position, for each row's date text. The
 * strike-through choice is fixed when the adapter is built, so every row's price is drawn the same
 * way.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.DateColorData;
import com.zalrorel.model.DealCoinData;
import com.zalrorel.model.ProductOrderData;

import java.util.List;

public class OrderSuccessAdapter extends RecyclerView.Adapter<OrderSuccessAdapter.OrderViewHolder> {

    private List<ProductOrderData> orders;

    /**
     * Applies to every row and cannot change after construction.
     */
    private final boolean showStrikePrice;

    private final Context context;

    /**
     * Indexed by the same position as orders, so it needs an entry for every bound position.
     */
    private final List<DateColorData> dateColors;

    public OrderSuccessAdapter(Context context, List<ProductOrderData> orders, List<DateColorData> dateColors, boolean showStrikePrice) {
        this.context = context;
        this.orders = orders;
        this.dateColors = dateColors;
        this.showStrikePrice = showStrikePrice;
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder  {

        protected TextView codChargeText;
        protected ImageView productImage;
        protected TextView sizeText;
        protected TextView productNameText;
        protected TextView quantityText;
        protected TextView sellerPriceText;
        protected TextView orderStatusText;
        protected TextView orderDateText;
        protected TextView taxInfoText;
        private TextView dateText;
        protected TextView dealAppliedText;
        protected TextView coinAppliedText;
        protected TextView walletMoneyText;
        private TextView sizeLabel;

        public OrderViewHolder(View view) {
            super(view);
            productImage = view.findViewById(R.id.myorderimage);
            codChargeText = view.findViewById(R.id.tv_cod_charge);
            sizeLabel = view.findViewById(R.id.tv_size_label);
            productNameText = view.findViewById(R.id.myorderproductname);
            sizeText = view.findViewById(R.id.txt_myorder_size);
            quantityText = view.findViewById(R.id.txt_myorder_qty);
            sellerPriceText = view.findViewById(R.id.txt_sellerprice);
            orderStatusText = view.findViewById(R.id.txt_order_status);
            orderDateText = view.findViewById(R.id.txt_order_date);
            taxInfoText = view.findViewById(R.id.txt_tax_info);
            dealAppliedText = view.findViewById(R.id.tv_deal_applied);
            coinAppliedText = view.findViewById(R.id.tv_coinapplied);
            walletMoneyText = view.findViewById(R.id.tv_wallet_money_applied);
            dateText = view.findViewById(R.id.date);
        }

    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_payment_success, parent, false);
        return new OrderSuccessAdapter.OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderSuccessAdapter.OrderViewHolder holder, int position) {
        ProductOrderData order = orders.get(position);
        // Read before the null check on the order; a null order returns early and leaves the
        // holder showing whatever it last displayed.
        DateColorData dateColor = dateColors.get(position);
        if(order == null)
            return;
        // The size label is hidden for "Free Size" and "One Size", compared without case; the size
        // value itself is still set.
        if("Free Size".equalsIgnoreCase(order.getSize()) || "One Size".equalsIgnoreCase(order.getSize())){
            holder.sizeLabel.setVisibility(View.GONE);
        }else {
            holder.sizeLabel.setVisibility(View.VISIBLE);
        }
        holder.sizeText.setText(order.getSize());
        holder.quantityText.setText(String.valueOf(order.getQuantity()));
        holder.productNameText.setText(order.getProductTitle());
        AppUtils.setTextOrHide(holder.dateText,dateColor.getDate());
        // The deal line appears only when a deal code exists, while the coin line is built from
        // the coin count whenever deal/coin data is present; without that data both lines are
        // hidden.
        if(order.getDealCoinData() != null) {
            DealCoinData dealCoinData = order.getDealCoinData();
            if(dealCoinData.getDealCode() != null) {
                AppUtils.setTextOrHide(holder.dealAppliedText, "Deal Applied: " + dealCoinData.getDealCode());
            } else {
                holder.dealAppliedText.setVisibility(View.GONE);
            }
            AppUtils.setTextOrHide(holder.coinAppliedText, "StoreCoins Applied: " + dealCoinData.getCointCount());
        } else {
            holder.dealAppliedText.setVisibility(View.GONE);
            holder.coinAppliedText.setVisibility(View.GONE);
        }
        // Any non-zero wallet amount, negative included, gets a line; zero hides it.
        if(order.getWalletMoney() != 0) {
            AppUtils.setTextOrHide(holder.walletMoneyText, "StoreWallet amount: " + "\u20B9" + order.getWalletMoney());
        }else{
            holder.walletMoneyText.setVisibility(View.GONE);
        }
        // The cash-on-delivery line is shown only when a charge is present.
        if(order.getCodCharge() != null) {
            AppUtils.setTextOrHide(holder.codChargeText, "Cod charge: " + "\u20B9" + order.getCodCharge());
        }else{
            holder.codChargeText.setVisibility(View.GONE);
        }
        // The multiple-quantity price is preferred, and the purchase price is shown only when it
        // is null.
        if(order.getMultipleQuantityPrice() != null) {
            holder.sellerPriceText.setText(context.getString(R.string.ruppes_value, String.valueOf(order.getMultipleQuantityPrice())));
        } else {
            holder.sellerPriceText.setText(context.getString(R.string.ruppes_value, String.valueOf(order.getPurchasePrice())));
        }
        // The strike-through flag is ORed into the existing paint flags and never cleared; because
        // showStrikePrice is the same for every row, recycled holders stay consistent.
        if(showStrikePrice)
            holder.sellerPriceText.setPaintFlags(holder.sellerPriceText.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
        AppUtils.loadImage2(context, order.getIconURL(), holder.productImage);

    }

    @Override
    public int getItemCount() {
        // A null order list shows zero rows.
        return orders != null ? orders.size() : 0;
    }
}
