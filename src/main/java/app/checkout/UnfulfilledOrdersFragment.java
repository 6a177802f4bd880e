/*
 * Lists unfulfilled orders in a list that requests further pages as the user nears the bottom. The
 * scroll listener sends request 4111 with order type UNFULFILLED from the current offset, using
 * endReached so only one request goes out at a time. Orders reach the screen only through the
 * public displayOrders, which checks each view for null so it can run before onCreateView has set
 * them up. onResume sets the header to Orders and reattaches any existing adapter, but starts no
 * request itself.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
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

public class UnfulfilledOrdersFragment extends BaseFragment implements ItemActionListener {

    public LinearLayoutManager layoutManager;
    public Activity activity;
    public RecyclerView orderRecyclerView;
    public LinearLayout noOrderLayout;
    public ProgressBar progressBar ;
    public View rootView;
    public OrderListAdapter adapter ;
    public int offset;
    /**
     * Set to true by loadNextPage before each request, which blocks further page requests from the
     * scroll listener until it is reset.
     */
    public boolean endReached = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflator, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        rootView = inflator.inflate(R.layout.fragment_myorders,viewGroup,false);
        activity = getLifecycleActivity();
        initViews();

        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy <= 0) //check for scroll up
                    return;

                // With 20 items, a last fully visible position of 15 or more loads the next page
                // (19 > 19 is false), while 14 or less only hides the progress bar.
                int visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                // load more once the last visible item is within a few rows of the end
                if (!(totalItemCount - 1 > visibleItemCount + 4) && !endReached)
                    loadNextPage();
                else if(!endReached)
                    progressBar.setVisibility(View.GONE);

            }

            private void loadNextPage() {
                // Set before sending so the onScrolled calls that follow cannot send the same page
                // again.
                endReached = true;
                progressBar.setVisibility(View.VISIBLE);
                OrderTypeRequestData ord = new OrderTypeRequestData();
                ord.setOffset(offset);
                ord.setOrderType("UNFULFILLED");
                RequestObject requestObject = new RequestObject(4111, ord, activity,"getOrderHistoryList");
                TransportManager.getInstance().passData(requestObject);
            }
        });
        return rootView;
    }

    public final void initViews(){
        orderRecyclerView = rootView.findViewById(R.id.my_order);
        progressBar = rootView.findViewById(R.id.progressBar);
        noOrderLayout = rootView.findViewById(R.id.no_order_layout);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        orderRecyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void onItemAction(int vId, Object itemData) {
        // Taps on the date text or the order image open the tapped order through navigate event
        // 116; other ids do nothing.
        switch (vId){

             case R.id.txt_date_info:
             case R.id.myorderimage:
                 OrderGroupBasicData data = (OrderGroupBasicData) itemData;
                 fragmentCallback.navigate(116, data);
                break;

        }
    }

    /**
     * Creates the adapter from the first non-empty list and passes later lists to updateList; an
     * empty or null list only shows the empty-state layout. A call before onCreateView still
     * builds the adapter and sets the item listener without touching any view.
     */
    public void  displayOrders(List<OrderGroupBasicData> orderList){

        if(progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (orderList != null && orderList.size() > 0) {
            if (adapter == null) {
                adapter = new OrderListAdapter(activity, orderList);
                if(orderRecyclerView != null) {
                    orderRecyclerView.setAdapter(adapter);
                    orderRecyclerView.setVisibility(View.VISIBLE);
                }
                if(noOrderLayout != null)
                    noOrderLayout.setVisibility(View.GONE);
            } else {
                adapter.updateList(orderList);
            }
            adapter.setItemActionListener(this);
            // The count check keeps repeated calls from stacking dividers.
            if(orderRecyclerView != null && orderRecyclerView.getItemDecorationCount() == 0)
                orderRecyclerView.addItemDecoration(new DividerItemDecoration(activity));
            if(noOrderLayout != null)
                noOrderLayout.setVisibility(View.GONE);
        } else {
            if(noOrderLayout != null)
                noOrderLayout.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        fragmentCallback.sendEvent(999, false);
        fragmentCallback.sendEvent(501, new HeaderData(false, "Orders",false,true, false ));
        fragmentCallback.sendEvent(5002, 119);
        // A recreated view has a new RecyclerView, so the kept adapter is attached again; with no
        // adapter, nothing is loaded here.
        if(adapter !=null){
            orderRecyclerView.setAdapter(adapter);
        }

    }



}
