/*
 * Hosts three tabbed order lists, labelled Active, Completed and Unfulfilled, in a view pager,
 * plus a search box that offers lookups by order number or phone number. Selecting a tab calls
 * loadPage, which clears that tab's list and requests its first page at offset 0 as request type
 * 38, 39 or 411. onSuccessResponse appends each reply to the matching list and pushes the whole
 * list, the new offset and an end flag into the child fragment. Request types 41, 40 and 4111
 * append into the same three lists, and type 3 turns a single order result into event 116. Once
 * five characters are typed, the search box shows two choices, and picking one posts event 127.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrorel.R;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.OrderDataAtProductLevel;
import com.zalrorel.model.OrderGroupBasicData;
import com.zalrorel.model.OrderHistoryList;
import com.zalrorel.model.OrderTypeRequestData;
import com.zalrorel.model.SearchOrderAdapterData;
import com.zalrorel.model.SearchOrderFragmentData;
import com.zalrorel.model.ShopOwnerOrderDetailData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter.SearchOrderAdapter;

import app.dialog.DialogUtils;

import app.listener.ItemActionListener;

public class OrderHistoryFragment extends BaseFragment implements EventListener,View.OnClickListener, ItemActionListener {


    public View rootView;
    public Activity hostActivity;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public OrderPagerAdapter pagerAdapter;
    public RecyclerView searchResultsView;
    public EditText searchInput;
    public SearchOrderAdapter searchAdapter;





    /**
     * The child fragments are created once in setupTabs and filled from onSuccessResponse; each
     * has its own offset and end flag fields written here.
     */
    public OrdersFragment activeFragment;
    public OrdersFragment2 completedFragment;

    public UnfulfilledOrdersFragment unfulfilledFragment;

    /**
     * Each list collects every order received for its tab since the last load call for that tab,
     * which sets it to null; its size becomes the tab's next offset.
     */
    public List<OrderGroupBasicData> activeOrders,completedOrders,unfulfilledOrders;

    public static Fragment newInstance() {
        return new OrderHistoryFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_order_history, container, false);
        hostActivity = getLifecycleActivity();
        initViews();
        // Must follow initViews, because setupTabs needs the view pager and tab layout that it
        // binds.
        setupTabs(viewPager);

         searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Called before the text has been changed.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called when the text has just been changed.
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after the text has been changed.
                String newText = s.toString();
                if (newText == null) {
                    searchResultsView.setVisibility(View.GONE);
                    searchAdapter = null;
                } else if (TextUtils.isEmpty(newText)) {
                    // Clearing the box hides the results and drops the adapter, so choices only
                    // come back once the text again reaches five characters in searchOrders.
                    searchResultsView.setVisibility(View.GONE);
                    searchAdapter = null;
                    searchResultsView.setAdapter(null);
                } else {
                    // Non-empty text goes to searchOrders, which either updates the existing
                    // choices or builds them once there are enough characters.
                    searchOrders(newText);
                }

            }
        });
        // The keyboard's search action is routed to the same submitSearch used by the search icon.
        searchInput.setOnEditorActionListener(this::onEditorAction);
        return rootView;
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object o) {
        DialogUtils.dismissProgress();
        showErrorMessage((ErrorData) o);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.sendEvent(999,false);
        EventBus.sendEvent(501, new HeaderData(false, "Orders" , false, true, false));
        EventBus.sendEvent(5002, 119);
        // The fragment passes itself with event 20002 after the header events 501, 5002 and 999.
        EventBus.sendEvent(20002,this);

    }



    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {

        switch (requestObject.getReqType()){

            // Request type 3 is a single order lookup; its progress dialog is dismissed only on a
            // 200 code.
            case 3:
                if (result.getCode() == 200) {
                    DialogUtils.dismissProgress();
                    ShopOwnerOrderDetailData shopOwnerOrderDetailData = (ShopOwnerOrderDetailData) result.getData();
                    if(shopOwnerOrderDetailData!=null){
                        if(shopOwnerOrderDetailData.getOrderDataAtProductLevel()!=null){

                            OrderDataAtProductLevel orderDataAtProductLevel = shopOwnerOrderDetailData.getOrderDataAtProductLevel();

                            // Only the order number is copied into a new basic record, which is
                            // posted as event 116.
                            OrderGroupBasicData orderGroupBasicData = new OrderGroupBasicData();
                            orderGroupBasicData.setOrderNo(orderDataAtProductLevel.getOrderNo());

                            // Clearing the text runs afterTextChanged with empty text, which hides
                            // the search results and drops their adapter.
                            searchInput.setText("");

                            EventBus.postEvent(116,orderGroupBasicData);

                        }
                        else{

                            // A 200 reply without product-level data counts as no order found,
                            // with the same message, keyboard hiding and reset as a null reply.
                            DialogUtils.showMessage(hostActivity,hostActivity.getString(R.string.No_Order_found));
                            DialogUtils.hideKeyboard(rootView,hostActivity);
                            searchInput.setText("");

                        }
                    }else{
                        DialogUtils.showMessage(hostActivity,hostActivity.getString(R.string.No_Order_found));
                        DialogUtils.hideKeyboard(rootView,hostActivity);
                        searchInput.setText("");

                    }


                }
                break;

            // Request 39 is the first page of completed orders, since loadCompletedOrders has just
            // set the list to null. loadingMore becomes true when the page is null or empty: 20
            // orders give false and offset 20, then an empty page gives true and offset 20.
            case 39:
                DialogUtils.dismissProgress();
                if (result.getCode() == 200) {
                    OrderHistoryList orderHistoryList=(OrderHistoryList)result.getData();


                    List<OrderGroupBasicData> completedAfter = null;
                    if(completedOrders==null) {
                        completedOrders = new ArrayList<>();
                    }
                    completedAfter = orderHistoryList.getOrderGroupBasicDataList();

                    if (completedAfter != null && completedAfter.size() > 0) {

                        completedOrders.addAll(completedAfter);
                    }


                    if (completedFragment != null) {
                        completedFragment.loadingMore = completedAfter == null || completedAfter.size() <= 0;
                        completedFragment.orderOffset = completedOrders.size();
                        completedFragment.showOrders(completedOrders);
                    }

                }
                break;
            // Request 40 appends another page of completed orders to the existing list. An empty
            // page adds nothing but still sets loadingMore to true.
            case 40:
                DialogUtils.dismissProgress();
                if (result.getCode() == 200) {
                    OrderHistoryList orderHistoryList=(OrderHistoryList)result.getData();


                    List<OrderGroupBasicData> completedList = null;
                    if(completedOrders==null) {
                        completedOrders = new ArrayList<>();
                    }
                    completedList = (ArrayList<OrderGroupBasicData>) orderHistoryList.getOrderGroupBasicDataList();



                    if (completedFragment != null) {
                        completedFragment.loadingMore = completedList == null || completedList.size() <= 0;
                        // If completedFragment is null, the page is not appended at all.
                        if (completedList != null) {

                            completedOrders.addAll(completedList);
                        }
                        completedFragment.orderOffset = completedOrders.size();
                        completedFragment.showOrders(completedOrders);
                    }

                }
                break;
            // Request 38 is the first page of active orders, since loadActiveOrders has just set
            // the list to null. showOrders runs here before isLoading and offset are set, so the
            // child sees the earlier values during that call.
            case 38:
                DialogUtils.dismissProgress();
                if (result.getCode() == 200) {
                    OrderHistoryList orderHistoryList=(OrderHistoryList)result.getData();


                    List<OrderGroupBasicData> completedList = null;
                    if(activeOrders==null) {
                        activeOrders = new ArrayList<>();
                    }
                    completedList = orderHistoryList.getOrderGroupBasicDataList();

                    if (completedList != null && completedList.size() > 0) {

                        activeOrders.addAll(completedList);
                    }


                    if (activeFragment != null) {
                        activeFragment.showOrders(activeOrders);
                        activeFragment.isLoading = completedList == null || completedList.size() <= 0;
                        activeFragment.offset = activeOrders.size();
                    }

                }
                break;

            // Request 411 is the first page of unfulfilled orders. endReached is true when the
            // page is null or empty, and offset becomes the total held so far.
            case 411:
                DialogUtils.dismissProgress();
                if (result.getCode() == 200) {
                    OrderHistoryList orderHistoryList=(OrderHistoryList)result.getData();


                    List<OrderGroupBasicData> unfulfilledAfter = null;
                    if(unfulfilledOrders==null) {
                        unfulfilledOrders = new ArrayList<>();
                    }
                    unfulfilledAfter = orderHistoryList.getOrderGroupBasicDataList();

                    if (unfulfilledAfter != null && unfulfilledAfter.size() > 0) {

                        unfulfilledOrders.addAll(unfulfilledAfter);
                    }


                    if (unfulfilledFragment != null) {
                        unfulfilledFragment.endReached = unfulfilledAfter == null || unfulfilledAfter.size() <= 0;
                        unfulfilledFragment.offset = unfulfilledOrders.size();
                        unfulfilledFragment.displayOrders(unfulfilledOrders);
                    }

                }
                break;

            // Request 4111 appends another unfulfilled page with the same rules as request 40,
            // writing endReached and offset and then redrawing the full list.
            case 4111:
                DialogUtils.dismissProgress();
                if (result.getCode() == 200) {
                    OrderHistoryList orderHistoryList=(OrderHistoryList)result.getData();


                    List<OrderGroupBasicData> unfulfilledList = null;
                    if(unfulfilledOrders==null) {
                        unfulfilledOrders = new ArrayList<>();
                    }
                    unfulfilledList = (ArrayList<OrderGroupBasicData>) orderHistoryList.getOrderGroupBasicDataList();



                    if (unfulfilledFragment != null) {
                        unfulfilledFragment.endReached = unfulfilledList == null || unfulfilledList.size() <= 0;
                        // Nothing is appended while unfulfilledFragment is null.
                        if (unfulfilledList != null) {

                            unfulfilledOrders.addAll(unfulfilledList);
                        }
                        unfulfilledFragment.offset = unfulfilledOrders.size();
                        unfulfilledFragment.displayOrders(unfulfilledOrders);
                    }

                }
                break;
            // Request 41 appends another active page; unlike request 38, it sets isLoading and
            // offset before calling showOrders.
            case 41:
                DialogUtils.dismissProgress();
                if (result.getCode() == 200) {
                    OrderHistoryList orderHistoryList=(OrderHistoryList)result.getData();


                    List<OrderGroupBasicData> activeList = null;
                    if(activeOrders==null) {
                        activeOrders = new ArrayList<>();
                    }
                    activeList = (ArrayList<OrderGroupBasicData>) orderHistoryList.getOrderGroupBasicDataList();



                    if (activeFragment != null) {
                        activeFragment.isLoading = activeList == null || activeList.size() <= 0;
                        // Nothing is appended while activeFragment is null.
                        if (activeList != null && activeList.size() > 0) {

                            activeOrders.addAll(activeList);
                        }
                        activeFragment.offset = activeOrders.size();
                        activeFragment.showOrders(activeOrders);
                    }

                }
                break;


        }
    }

    public final void initViews() {
        searchResultsView = rootView.findViewById(R.id.searchRecyclerView);
        // A vertical linear layout lists the search choices built in submitSearch and
        // searchOrders.
        searchResultsView.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false));


        ImageView searchButton = rootView.findViewById(R.id.img_search);
        searchButton.setOnClickListener(this);
        searchInput = rootView.findViewById(R.id.edt_search);
        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tab);
    }


    /**
     * Returning true consumes only the search action; any other editor action is left to the
     * default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Handle the search action here
            submitSearch();
            return true;
        }
        return false;
    }

    public final void submitSearch() {
        // Empty text marks the box with an error; otherwise the two choices are built right away,
        // without the five character minimum used while typing.
        if(searchInput.getText().toString().isEmpty()){
            showError(hostActivity.getString(R.string.Please_enter_valid_order_number),searchInput);
        }
        else{

            ArrayList<SearchOrderAdapterData> searchOrderAdapterData = new ArrayList<>();

            // Both choices carry the same text and differ only in search type, which onItemAction
            // later reads.
            searchOrderAdapterData.add(new SearchOrderAdapterData(searchInput.getText().toString(),"ORDER_NO","Search by OrderNumber"));
            searchOrderAdapterData.add(new SearchOrderAdapterData(searchInput.getText().toString(),"PHONE_NO","Search by Mobile Number"));

             searchAdapter = new SearchOrderAdapter(
                    searchOrderAdapterData, this);
              searchResultsView.setAdapter(searchAdapter);



            searchResultsView.setVisibility(View.VISIBLE);
        }

    }

    public final void showError(String error, EditText editText){
        editText.setError(error);
        editText.requestFocus();
        shakeView(editText);
    }

    /**
     * Because the adapter and child fragments are kept in fields, a later call reuses them and
     * adds no tab twice; the adapter uses the child fragment manager. The order of addFragment
     * calls fixes the positions 0, 1 and 2 that loadPage relies on.
     */
    public final void setupTabs(ViewPager viewPager) {


        if(pagerAdapter==null) {
            pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        }
         if(activeFragment==null) {
            activeFragment = new OrdersFragment();
            pagerAdapter.addFragment(activeFragment, "Active");
        }
        if(completedFragment==null) {
            completedFragment = new OrdersFragment2();
            pagerAdapter.addFragment(completedFragment, "Completed");
        }

        if(unfulfilledFragment==null) {
            unfulfilledFragment = new UnfulfilledOrdersFragment();
            pagerAdapter.addFragment(unfulfilledFragment, "Unfulfilled");
        }


        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Set listener to load data for each tab
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                loadPage(position);
            }



            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Setting the adapter does not report a page selection for the first page, so tab 0 is
        // loaded here directly.
        loadPage(0); // Load initial tab data
    }

    /**
     * Positions other than 0, 1 and 2 load nothing.
     */
    public final void loadPage(int position) {
        if (position == 0) {
            loadActiveOrders(true);
        } else if (position == 1) {
            loadCompletedOrders();
        } else if (position == 2) {
            loadUnfulfilledOrders();
        }
    }

    /**
     * Setting the list to null makes the matching reply start a fresh list instead of appending to
     * old data. Only this loader can skip the loading dialog, through its flag.
     */
    public void loadActiveOrders(boolean dialog){
        activeOrders=null;
        OrderTypeRequestData orderTypeRequestData = new OrderTypeRequestData();
        orderTypeRequestData.setOrderType("ACTIVE");
        orderTypeRequestData.setOffset(0);
        if (dialog)
        DialogUtils.showLoadingDialog(hostActivity, true);
        RequestObject requestObject = null;
        requestObject = new RequestObject(38, orderTypeRequestData, hostActivity, "getOrderHistoryList");
        TransportManager.getInstance().passData(requestObject);
    }


    /**
     * Resets the completed list and requests its first page as type 39, always with the loading
     * dialog.
     */
    public void loadCompletedOrders() {
        completedOrders=null;
        OrderTypeRequestData orderTypeRequestData = new OrderTypeRequestData();
        orderTypeRequestData.setOrderType("COMPLETE");
        orderTypeRequestData.setOffset(0);

        DialogUtils.showLoadingDialog(hostActivity, true);
        RequestObject requestObject = null;
        requestObject = new RequestObject(39, orderTypeRequestData, hostActivity, "getOrderHistoryList");
        TransportManager.getInstance().passData(requestObject);
    }

    /**
     * Resets the unfulfilled list and requests its first page as type 411, always with the loading
     * dialog.
     */
    public void loadUnfulfilledOrders() {
        unfulfilledOrders=null;
        OrderTypeRequestData orderTypeRequestData = new OrderTypeRequestData();
        orderTypeRequestData.setOrderType("UNFULFILLED");
        orderTypeRequestData.setOffset(0);

        DialogUtils.showLoadingDialog(hostActivity, true);
        RequestObject requestObject = null;
        requestObject = new RequestObject(411, orderTypeRequestData, hostActivity, "getOrderHistoryList");
        TransportManager.getInstance().passData(requestObject);
    }

    @Override
    public void passData(int dataType, Object data) {

        switch (dataType){
            // A true value for event 5007 dismisses the shared snackbar in BaseFragment and clears
            // the reference, if one is showing.
            case 5007: {
                if((boolean)data){
                    if (BaseFragment.snackbar != null && BaseFragment.snackbar.isShown()) {
                        BaseFragment.snackbar.dismiss();
                        BaseFragment.snackbar=null;
                    }
                }
                break;
            }


        }
    }

    public final void shakeView(EditText shakeItem){
        Animation shakeAnimation;
        shakeAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.shake);
        shakeItem.startAnimation(shakeAnimation);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.img_search){
            submitSearch();
        }
    }

    /**
     * Only taps on the card view are handled. The search type comes from the tapped item, while
     * the search text is read from the box at the time of the tap.
     */
    @Override
    public void onItemAction(int actionId, Object o) {
        switch (actionId) {

            case R.id.card_view: {

                if("ORDER_NO".equalsIgnoreCase(((SearchOrderAdapterData) o).getSearchType())){
                    SearchOrderFragmentData searchOrderFragmentData = new SearchOrderFragmentData();
                    searchOrderFragmentData.setSearchText(searchInput.getText().toString());
                    searchOrderFragmentData.setSearchType("ORDER_NO");
                    EventBus.postEvent(127,searchOrderFragmentData);
                }
                else{
                    SearchOrderFragmentData searchOrderFragmentData = new SearchOrderFragmentData();
                    searchOrderFragmentData.setSearchText(searchInput.getText().toString());
                    searchOrderFragmentData.setSearchType("PHONE_NO");
                    EventBus.postEvent(127,searchOrderFragmentData);
                }

                break;
            }
        }

    }


    /**
     * Fragments and titles are kept in two lists that stay in step, so the title at an index
     * belongs to the fragment at the same index.
     */
    public static class OrderPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public OrderPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    /**
     * The results view is made visible first. An existing adapter only receives the new text;
     * without one, the choices are built once the text reaches five characters. For example,
     * "1234" builds nothing and "12345" builds both choices.
     */
    public final void searchOrders(String query) {
        if (query!=null) {
            searchResultsView.setVisibility(View.VISIBLE);
            if (searchAdapter != null) {
                searchAdapter.updateSearchText(query);
            }
            else{
                if(query.length()>=5) {
                    ArrayList<SearchOrderAdapterData> searchOrderAdapterData = new ArrayList<>();

                    // The choices are built from the box's current text, which matches the query
                    // when called from afterTextChanged.
                    searchOrderAdapterData.add(new SearchOrderAdapterData(searchInput.getText().toString(), "ORDER_NO","Search by OrderNumber"));
                     searchOrderAdapterData.add(new SearchOrderAdapterData(searchInput.getText().toString(), "PHONE_NO","Search by Mobile Number"));


                    searchAdapter = new SearchOrderAdapter(
                            searchOrderAdapterData, this);
                    searchResultsView.setAdapter(searchAdapter);

                    searchResultsView.setVisibility(View.VISIBLE);
                }

            }


            }
        else {

            searchResultsView.setVisibility(View.GONE);
        }
    }


}
