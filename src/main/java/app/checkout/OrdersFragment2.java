/*
 * Shows a vertical list of completed orders and pages more in as the user scrolls. onCreateView
 * inflates the layout, binds the views and adds a scroll listener. When the user scrolls down near
 * the end of the list, the listener sends an order-history request carrying orderOffset. Order
 * lists are passed to showOrders, which creates or refreshes the adapter. Taps on an item's date
 * or image reach onItemAction, which opens screen 116 with that order.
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

import app.adapter.OrderListAdapter;
import app.listener.ItemActionListener;
import app.ui.DividerItemDecoration;

import com.zalrorel.R;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.OrderGroupBasicData;
import com.zalrorel.model.OrderTypeRequestData;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.TransportManager;

import java.util.List;

public class OrdersFragment2 extends BaseFragment implements ItemActionListener {

    public View rootView;
    public RecyclerView orderList;
    /**
     * Sent as the offset of each page request in loadMore.
     */
    public int orderOffset;
    /**
     * Set to true when a page request starts. While true, the scroll handler neither starts
     * another request nor hides the spinner.
     */
    public boolean loadingMore=false;
    public Activity activity;
    public OrderListAdapter orderAdapter;
    public LinearLayoutManager layoutManager;
    public LinearLayout noOrderLayout;
    public ProgressBar spinner;

    @Override
    public void onItemAction(int eventType, Object data) {
        // Both ids open the same screen, and data is cast to OrderGroupBasicData, so item events
        // with these ids must carry that type.
        switch (eventType) {
            case R.id.txt_date_info:
            case R.id.myorderimage:
                OrderGroupBasicData orderHistoryData = (OrderGroupBasicData) data;
                listener.openScreen(116, orderHistoryData);
                break;
        }
    }

    /**
     * Needs rootView to be inflated first. The layout manager is kept in a field because the
     * scroll listener reads item positions from it.
     */
    public final void bindViews() {
        orderList = rootView.findViewById(R.id.my_order);
        spinner = rootView.findViewById(R.id.progressBar);
        noOrderLayout = rootView.findViewById(R.id.no_order_layout);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        orderList.setLayoutManager(layoutManager);
    }

    /**
     * Null or empty input shows the empty layout and leaves any existing adapter untouched. The
     * first non-empty list creates the adapter, and later ones go to updateList.
     */
    public void showOrders(List<OrderGroupBasicData> orderHistoryDataList) {
        spinner.setVisibility(View.GONE);
        if (orderHistoryDataList != null && orderHistoryDataList.size() > 0) {
            if (orderAdapter == null) {
                orderAdapter = new OrderListAdapter(activity, orderHistoryDataList);
                orderList.setAdapter(orderAdapter);
                noOrderLayout.setVisibility(View.GONE);
            } else {
                orderAdapter.updateList(orderHistoryDataList);
            }
            // Set on every non-empty call, so a new adapter and an updated one both report item
            // taps here.
            orderAdapter.setItemActionListener(this);
            // Guards against stacking a new divider each time a later list arrives.
            if (orderList.getItemDecorationCount() == 0) {
                orderList.addItemDecoration(new DividerItemDecoration(activity));
            }
            noOrderLayout.setVisibility(View.GONE);
        } else {
            noOrderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_myorders, container, false);
        // The adapter and each page request take this activity.
        activity = getLifecycleActivity();
        bindViews();
        orderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a load. Upward scrolls and horizontal-only
                // movement (dy <= 0) are ignored.
                if (dy > 0) //check for scroll down
                {
                    int lastLoadedPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();

                    // Loads when the last fully visible row is within four of the last item. With
                    // 20 items: row 15 gives 19 <= 19, so it loads; row 14 gives 19 <= 18, so it
                    // only hides the spinner. If no row is fully visible (-1), it loads only while
                    // there are at most 4 items.
                    if (((itemCount - 1) <= lastLoadedPosition + 4) && !loadingMore) {
                        loadMore();
                    } else if(!loadingMore) {
                        spinner.setVisibility(View.GONE);
                    }
                }
            }
            public final void loadMore() {
                // The flag is raised before the request is sent, so scroll events that arrive
                // meanwhile cannot send a duplicate request.
                loadingMore=true;
                spinner.setVisibility(View.VISIBLE);
                OrderTypeRequestData requestData = new OrderTypeRequestData();
                requestData.setOffset(orderOffset);
                requestData.setOrderType("COMPLETE");
                RequestObject orderRequest = new RequestObject(
                        40, requestData,
                        activity,
                        "getOrderHistoryList"
                );
                // The request is handed off here. Nothing is returned, and the spinner stays
                // visible.
                TransportManager.getInstance().passData(orderRequest);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.sendEvent(999, false);
        listener.sendEvent(5002, 119);
        listener.sendEvent(501,new HeaderData(false,"Orders",false,true,false));
        // Reattaches the existing adapter on return so the list shows the orders already loaded.
        if(orderAdapter !=null){
            orderList.setAdapter(orderAdapter);
        }
    }
}
