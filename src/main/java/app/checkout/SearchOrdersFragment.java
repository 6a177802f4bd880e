/*
 * Runs an order search and shows the results in a list that loads more as the user nears the
 * bottom. onResume sends the first request (type 144) when no adapter exists yet.
 * onSuccessResponse appends each returned page to orderList, sets offset to the list size and
 * renders it through displayOrders. The scroll listener sends follow-up requests (type 145) from
 * that offset, with endReached allowing only one request at a time and none after an empty page.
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
import com.zalrorel.model.OrderHistoryList;
import com.zalrorel.model.ZalrorelSearchOrderRequestData;
import com.zalrorel.model.SearchOrderFragmentData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OrderListAdapter;
import app.dialog.DialogUtils;
import app.listener.ItemActionListener;

public class SearchOrdersFragment extends BaseFragment implements EventListener , ItemActionListener {

    public LinearLayoutManager layoutManager;
    public Activity activity;
    public RecyclerView orderRecyclerView;
    public LinearLayout noOrderLayout;
    public ProgressBar progressBar ;
    public View rootView;
    /**
     * Static, so every instance reads the criteria from the latest newInstance call; both request
     * builders and the header in onResume take their search text from here.
     */
    public static SearchOrderFragmentData searchOrderData;
    public List<OrderGroupBasicData> orderList;
    public OrderListAdapter adapter ;
    /**
     * Offset sent with the next page request; set to orderList.size() after each successful page,
     * e.g. 20 after a first page of 20 orders.
     */
    public int offset;
    /**
     * Doubles as a request-in-flight flag: true while a page request is pending and after a page
     * comes back empty, which stops the scroll listener from requesting more.
     */
    public boolean endReached = false;


    public static SearchOrdersFragment  newInstance(SearchOrderFragmentData searchOrderFragmentData) {
        searchOrderData = searchOrderFragmentData;
        return new SearchOrdersFragment();
    }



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

                // With 20 items, a last fully visible position of 15 gives 19 > 19, which is
                // false, so the next page loads; at position 14, 19 > 18 is true and only the
                // progress bar is hidden.
                int visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                // load more once the last visible item is within a few rows of the end
                if (!(totalItemCount - 1 > visibleItemCount + 4) && !endReached)
                    loadNextPage();
                else if(!endReached)
                    progressBar.setVisibility(View.GONE);

            }

            private void loadNextPage() {
                // Set before sending so the many onScrolled calls that follow cannot queue
                // duplicate requests; onSuccessResponse clears it when the page is not empty.
                endReached = true;
                progressBar.setVisibility(View.VISIBLE);
                ZalrorelSearchOrderRequestData ord = new ZalrorelSearchOrderRequestData();
                ord.setOffset(offset);
                ord.setSearchText(getSearchOrderData().getSearchText());
                ord.setType(getSearchOrderData().getSearchType());
                // Type 145 routes the reply into the next-page branch of onSuccessResponse; the
                // offset is the count of orders already held.
                RequestObject requestObject = new RequestObject(145, ord, activity,"getOrderHistoryList");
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


    /**
     * Dispatches on the request type: 144 answers fetchOrders and 145 answers loadNextPage. Both
     * act only on code 200; any other code only hides the progress dialog.
     */
    @Override
    public void onSuccessResponse(RequestObject result, Result response) {
        switch (result.getReqType()) {
            // next page of search results
            case 145:
                DialogUtils.hideProgress();

                if (response.getCode() == 200) {
                    OrderHistoryList orderHistoryList = (OrderHistoryList) response.getData();
                    if (orderList == null)
                        orderList = new ArrayList<>();
                    ArrayList<OrderGroupBasicData> list = (ArrayList<OrderGroupBasicData>) orderHistoryList.getOrderGroupBasicDataList();
                    // An empty or null page marks the end; a non-empty page allows one more
                    // scroll-triggered request.
                    endReached = (list == null || list.size() <= 0);
                    if (list != null)
                        orderList.addAll(list);
                    offset = orderList.size();
                    displayOrders(orderList);
                }
                break;

            // first page of search results
            case 144:
                DialogUtils.hideProgress();

                if (response.getCode() == 200) {
                    OrderHistoryList orderHistoryList = (OrderHistoryList) response.getData();
                    if (orderList == null)
                        orderList = new ArrayList<>();

                    // fetchOrders set orderList to null, so a fresh list is built here before the
                    // first page is added.
                    List<OrderGroupBasicData> list = orderHistoryList.getOrderGroupBasicDataList();

                    if (list != null && list.size() > 0) {
                        orderList.addAll(list);
                    }
                    displayOrders(orderList);

                    endReached = (list == null || list.size() <= 0);
                    offset = orderList.size();

                }
                break ;

        }
    }

    @Override
    public void passData(int dataType, Object data) {
        // 5007 carries a Boolean connection state; on reconnect the base class's snackbar, if
        // shown, is dismissed and cleared.
        if(dataType == 5007) {
            boolean isConnected = (boolean) data;
            if (isConnected) {
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                    snackbar = null;
                }

            }
        }
    }

    @Override
    public void onItemAction(int vId, Object itemData) {
        // Taps on the order image or its date text open the tapped order through navigate event
        // 116; other view ids are ignored.
        switch (vId){
            case R.id.myorderimage:
            case R.id.txt_date_info:
                OrderGroupBasicData data = (OrderGroupBasicData) itemData;
                fragmentCallback.navigate(116, data);

        }
    }

    @Override
    public void onFailureResponse(RequestObject result, Object response) {
        DialogUtils.hideProgress();
        progressBar.setVisibility(View.GONE);
        showErrorMessage((ErrorData) response);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentCallback.sendEvent(999, false);
        fragmentCallback.sendEvent(5002, 127);
        fragmentCallback.sendEvent(20002, this);
        fragmentCallback.sendEvent(501, new HeaderData(false, searchOrderData.getSearchText(),false,true, false ));


        // onCreateView builds a new RecyclerView whenever the view is recreated, so a kept adapter
        // is attached to it instead of searching again.
        if(adapter !=null){
            orderRecyclerView.setAdapter(adapter);
        }
        else {
            fetchOrders();

        }

    }

    /**
     * Clears orderList so the first-page handler starts from an empty list, then sends request 144
     * at offset 0 with the progress dialog shown.
     */
    public void fetchOrders(){
        orderList = null;
        ZalrorelSearchOrderRequestData data = new ZalrorelSearchOrderRequestData();
        data.setType( searchOrderData.getSearchType());
        data.setOffset(0);
        data.setSearchText(searchOrderData.getSearchText());
        DialogUtils.showProgress(activity,true);
        RequestObject requestObject = new RequestObject(144, data, activity,"searchOrders");
        TransportManager.getInstance().passData(requestObject);
    }

    /**
     * Creates the adapter on the first non-empty list and later passes the whole accumulated list
     * to updateList; the item listener is set again on every call.
     */
    public void  displayOrders(List<OrderGroupBasicData> orderList){
        progressBar.setVisibility(View.GONE);
        if (orderList != null && orderList.size() > 0) {
            if (adapter == null) {
                adapter = new OrderListAdapter(activity, orderList);
                orderRecyclerView.setAdapter(adapter);
                orderRecyclerView.setVisibility(View.VISIBLE);
                noOrderLayout.setVisibility(View.GONE);
            } else {
                adapter.updateList(orderList);
            }
            adapter.setItemActionListener(this);
            // The count check keeps repeated calls from stacking divider decorations.
            if (orderRecyclerView.getItemDecorationCount() == 0)
                orderRecyclerView.addItemDecoration(new DividerItemDecoration(activity));
            noOrderLayout.setVisibility(View.GONE);
        } else {
            noOrderLayout.setVisibility(View.VISIBLE);
        }
    }

    public static SearchOrderFragmentData getSearchOrderData() {
        return searchOrderData;
    }
}
