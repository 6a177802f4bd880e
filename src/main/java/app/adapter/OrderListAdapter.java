package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.OrderGroupBasicData;

import java.util.List;

import app.listener.ItemActionListener;

/**
 * Lists order groups. Each row holds a MyOrderAdapter over the group's product orders, so a tap
 * on a product reaches the listener with the group and that product attached.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderGroupViewHolder> {
    public final Context context;
    public List<OrderGroupBasicData> orders;
    public ItemActionListener listener;

    public OrderListAdapter(Context context, List<OrderGroupBasicData> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Must be set before rows are bound, because each row's MyOrderAdapter is given this
     * listener.
     */
    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void updateList(List<OrderGroupBasicData> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public static class OrderGroupViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView productList;

        public OrderGroupViewHolder(View itemView) {
            super(itemView);
            productList = itemView.findViewById(R.id.rv_products);
        }
    }

    @NonNull
    @Override
    public OrderGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_list, parent, false);
        return new OrderGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderGroupViewHolder holder, int position) {
        OrderGroupBasicData orderGroup = orders.get(position);
        Context rowContext = holder.itemView.getContext();
        holder.productList.setLayoutManager(new LinearLayoutManager(rowContext, LinearLayoutManager.VERTICAL, false));
        holder.productList.setAdapter(new MyOrderAdapter(rowContext, orderGroup.getProductOrderDataList(), orderGroup, listener));
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }
}
