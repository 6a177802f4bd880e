/*
 * Shows the user's orders in a vertical RecyclerView and asks for more orders as the list is
 * scrolled down. onCreateView inflates the layout and calls bindViews to wire the views. It then
 * adds a scroll listener that sends a request of type 41 through TransportManager when the end is
 * near. Results arrive through showOrders, which builds the adapter once and refreshes it
 * afterwards. isLoading is shared with the listener and stops a second request while one is marked
 * as running. Taps on a row come back through onItemAction.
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

import app.ui.DividerItemDecoration;

import com.zalrorel.R;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.OrderGroupBasicData;
import com.zalrorel.model.OrderTypeRequestData;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.TransportManager;

import java.util.List;

import app.adapter.OrderListAdapter;

import app.listener.ItemActionListener;

public class OrdersFragment extends BaseFragment implements ItemActionListener {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayout emptyOrderLayout;
    public LinearLayoutManager layoutManager;
    public OrderListAdapter adapter;
    /**
     * Set true when a page request is sent. While it is true the scroll listener sends no further
     * request and leaves the progress bar shown.
     */
    public boolean isLoading = false;
    public Activity activity;
    public View rootView;

    /**
     * Sent as the offset of every page request, read as it stands at scroll time.
     */
    public int offset;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_myorders, container, false);
        // The Activity is captured before bindViews and the listener, since both the adapter and
        // each request object are given it.
        activity=getLifecycleActivity();
        bindViews();


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //dx水平滚动的距离
                //dy垂直滚动的距离
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked, so scrolling back up never starts a load.
                if (dy > 0) {
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Example: with 20 items lastItemPosition is 19, so a request goes out once
                    // item 15 is fully visible (19 <= 15 + 4), but not at item 14. With no items
                    // it is -1 and the test passes, since findLastCompletelyVisibleItemPosition
                    // returns -1 when nothing is fully shown.
                    int lastItemPosition = layoutManager.getItemCount() - 1;
                    // load the next page when within four items of the end and not already loading
                    if (lastItemPosition <= (lastVisibleItemPosition + 4) && !isLoading) {
                        isLoading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        OrderTypeRequestData orderTypeRequestData=new OrderTypeRequestData();
                        orderTypeRequestData.setOffset(offset);
                        orderTypeRequestData.setOrderType("ACTIVE");
                        // Request type 41 and the name "getOrderHistoryList" identify the call to
                        // the transport layer. Only active orders from the current offset are
                        // asked for.
                        RequestObject requestObject=new RequestObject(41,orderTypeRequestData,activity,"getOrderHistoryList");
                        TransportManager.getInstance().passData(requestObject);

                    }
                    else {
                        // Away from the end the bar is hidden only when no request is running, so
                        // an ongoing load keeps its indicator.
                        if (!isLoading)
                            progressBar.setVisibility(View.GONE);
                    }

                }
            }
        });
        return rootView;
    }

    /**
     * Must run after rootView is inflated. It also creates the layoutManager that the scroll
     * listener reads positions from.
     */
    public final void bindViews()
    {
        recyclerView = rootView.findViewById(R.id.my_order);
        progressBar= rootView.findViewById(R.id.progressBar);
        emptyOrderLayout = rootView.findViewById(R.id.no_order_layout);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * A null or empty list shows the empty layout. The first non-empty list creates the adapter,
     * and later lists replace its contents through updateList.
     */
    public void showOrders(List<OrderGroupBasicData> orders) {
        //hide the progress bar and view orders

        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
        if (orders != null && orders.size() > 0) {
            if(adapter == null){
                adapter = new OrderListAdapter(activity,orders);
                if(recyclerView != null){
                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                emptyOrderLayout.setVisibility(View.GONE);
            }else{
                adapter.updateList(orders);
            }
            // The listener is set on every call, so taps reach onItemAction whether the adapter is
            // new or reused.
            adapter.setItemActionListener(this);
            // The divider is added only when none is present, so repeated calls do not stack
            // dividers.
            if (recyclerView.getItemDecorationCount() == 0)
                recyclerView.addItemDecoration(new DividerItemDecoration(activity));
            emptyOrderLayout.setVisibility(View.GONE);
        } else {
            // Only the empty layout changes; the RecyclerView keeps its current visibility and
            // contents.
            emptyOrderLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onItemAction(int clickType, Object object) {
        // Both the image and the date text open fragment 116 with the tapped order. object must be
        // an OrderGroupBasicData or the cast throws, and other click types are ignored.
        switch (clickType){
            case R.id.myorderimage:
                OrderGroupBasicData basicData=(OrderGroupBasicData)object;
                fragmentCallback.openFragment(116,basicData);
                break;
            case R.id.txt_date_info:
                OrderGroupBasicData basicData2=(OrderGroupBasicData)object;
                fragmentCallback.openFragment(116,basicData2);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The three host events (999, 5002 with 119, and 501 with a HeaderData titled "Orders")
        // are sent on every resume.
        fragmentCallback.sendEvent(999,Boolean.FALSE);
        fragmentCallback.sendEvent(5002,119);
        fragmentCallback.sendEvent(501,new HeaderData(false,"Orders",false,true,false));
        // onCreateView builds a new RecyclerView whenever the view is recreated, while adapter
        // survives. showOrders only calls setAdapter when it first creates the adapter, so the
        // adapter is attached again here.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

}
