/*
 * Shows an earnings summary and a paged ledger of entries for the details passed to newInstance.
 * onResume clears the list and adapter, then loadLedger requests the first page, at offset 0, as
 * request type 53. Scrolling down near the end calls loadMore, which asks for the next page with
 * the offset set to the number of rows already held. Each successful type 53 reply goes to
 * showEarningDetails, which fills the summary, appends the new rows and hands the whole list to
 * updateLedger. CHECK_LIST_IS_NULL gates paging: loadMore sets it before sending, a successful
 * reply sets it to whether the list is empty, and a failure clears it.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.EarnedDetailsLedgerFragmentData;
import com.zalrorel.model.EarningInfoData;
import com.zalrorel.model.EarningLedgerData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.ShopEarningDetailLedgersRequestData;
import com.zalrorel.model.ShopEarningDetailLedgersResponseData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter.EarningLedgerAdapter;

import app.dialog.DialogUtils;

public class EarningLedgerFragment extends BaseFragment implements EventListener {
    public Activity activity;
    public TextView timePeriodLabel, timePeriodInfo, paymentStatusLabel, payoutDateInfo, payoutDateLabel, paymentStatus;
    public LinearLayout earningInfoLayout;
    public View rootView;
    public RecyclerView recyclerView;
    public EarningLedgerAdapter adapter;
    /**
     * Static copy shared across instances; newInstance writes it and onResume restores it from
     * this instance's own ledgerDetails, so the instance resumed last decides what loadLedger and
     * loadMore request.
     */
    public static EarnedDetailsLedgerFragmentData earnedDetails;
    /**
     * Per-instance copy of the same data, used to put the static field back on resume after
     * another instance replaced it.
     */
    private EarnedDetailsLedgerFragmentData ledgerDetails;
    public List<EarningLedgerData> earningLedgerDataList;
    public ProgressBar progressBar;
    /**
     * True while a page request is pending or after a reply left the list empty; while it is true,
     * scrolling neither loads more nor hides the progress bar.
     */
    public boolean CHECK_LIST_IS_NULL;
    public LinearLayoutManager layoutManager;

    public static EarningLedgerFragment newInstance(EarnedDetailsLedgerFragmentData data) {
        earnedDetails = data;
        EarningLedgerFragment fragment = new EarningLedgerFragment();
        fragment.ledgerDetails = data;
        return fragment;
    }

    public final void bindViews() {
        progressBar = rootView.findViewById(R.id.progressBar);
        earningInfoLayout = rootView.findViewById(R.id.ll_earning_info);
        timePeriodLabel = rootView.findViewById(R.id.tv_time_period_info_label);
        timePeriodInfo = rootView.findViewById(R.id.tv_time_period_info);
        paymentStatusLabel = rootView.findViewById(R.id.tv_payment_status_label);
        payoutDateInfo = rootView.findViewById(R.id.tv_payout_date_info);
        payoutDateLabel = rootView.findViewById(R.id.tv_payout_date_info_label);
        paymentStatus = rootView.findViewById(R.id.tv_payment_status);
        recyclerView = rootView.findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

    }

    public EarningLedgerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_earning_details_ledger, container, false);
        // Needed before bindViews, which builds the layout manager with it.
        activity = getLifecycleActivity();
        bindViews();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are considered; a dy of 0 or less does nothing.
                if (dy > 0) {

                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // With 20 rows, itemCount - 1 is 19, so loading starts once the last fully
                    // visible position reaches 15 (19 <= 15 + 4). The position is -1 when no row
                    // is fully visible, and that triggers only with 4 rows or fewer.
                    int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    // Request the next page once the end of the list is within a few rows
                    if (layoutManager.getItemCount() - 1 <= lastItemPosition + 4 && !CHECK_LIST_IS_NULL)
                    {
                        loadMore();

                    } else {
                        // Away from the end, the bar is hidden unless a request is pending.
                        if (!CHECK_LIST_IS_NULL)
                        {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });

        return rootView;
    }

    private void loadMore(){

        // Set first, so later scroll events skip loadMore until a reply clears it; if the static
        // details are null, nothing is sent and the flag stays set.
        CHECK_LIST_IS_NULL = true;
        if (getEarnedDetails() != null){
            ShopEarningDetailLedgersRequestData requestData = new ShopEarningDetailLedgersRequestData();
            if(getEarnedDetails().getDashboardTabData() != null ) {
                requestData.setDashboardTabData(getEarnedDetails().getDashboardTabData());
            }
            if(getEarnedDetails().getShopId() != null ) {
                requestData.setEarnedFromShopId(getEarnedDetails().getShopId());
            }
            if(getEarnedDetails().getFilterDataMap() != null ) {
                requestData.setFilterDataMap(getEarnedDetails().getFilterDataMap());
            }

            // The offset is the row count already held, so after replies totalling 30 rows the
            // next request asks from 30; with no rows the offset is left unset.
            if (getLedgerList() != null && getLedgerList().size() > 0 ){
                requestData.setOffset(getLedgerList().size());
            }

            if (getProgressBar() != null){
                getProgressBar().setVisibility(View.VISIBLE);
            }

            // Uses the same type 53 as loadLedger, and both replies append through
            // showEarningDetails; this is why onResume nulls the list before the first page.
            RequestObject requestObject = new RequestObject(53,
                    requestData, getHostActivity(), "getEarningDetailsLedger");
            TransportManager.getInstance().passData(requestObject);
        }
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object data) {
        DialogUtils.dismissProgress();
        // Clears the pending flag so a later scroll can retry the page.
        CHECK_LIST_IS_NULL = false;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        ErrorData errorData = (ErrorData) data;
        showErrorMessage(errorData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dropping the adapter and list makes the next reply build a fresh list and adapter, so
        // returning to the screen does not append the first page twice.
        adapter = null;
        earningLedgerDataList = null;
        // Puts this instance's details back into the static field in case another newInstance call
        // replaced them.
        if (ledgerDetails != null) {
            earnedDetails = ledgerDetails;
        }
        EventBus.dispatch(5002, 211);
        EventBus.dispatch(20002, this);
        EventBus.dispatch(999, false);
        EventBus.dispatch(501, new HeaderData(false, "Earning Details", false, true, true));
        loadLedger();
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {

        if (requestObject.getReqType() == 53 && result.getCode() == 200) {
            DialogUtils.dismissProgress();
            ShopEarningDetailLedgersResponseData data = (ShopEarningDetailLedgersResponseData) result.getData();
            showEarningDetails(data);
            // Hidden again after updateLedger; unlike there, progressBar is not null-checked here,
            // so bindViews must already have run.
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void loadLedger() {
        if (earnedDetails != null) {
            ShopEarningDetailLedgersRequestData requestData = new ShopEarningDetailLedgersRequestData();
            if(earnedDetails.getDashboardTabData() != null ) {
                requestData.setDashboardTabData(earnedDetails.getDashboardTabData());
            }
            if(earnedDetails.getShopId() != null ) {
                requestData.setEarnedFromShopId(earnedDetails.getShopId());
            }
            if(earnedDetails.getFilterDataMap() != null ) {
                requestData.setFilterDataMap(earnedDetails.getFilterDataMap());
            }


                // The first page always starts at row 0, whatever was loaded before.
                requestData.setOffset(0);

            // This progress is closed by dismissProgress in either reply handler; loadMore uses
            // the inline progress bar instead.
            DialogUtils.showProgress(activity, true);
            RequestObject requestObject = new RequestObject(53,
                    requestData, activity, "getEarningDetailsLedger");
            TransportManager.getInstance().passData(requestObject);
        } else DialogUtils.showMessage(activity, "Something went wrong");
    }

    @Override
    public void passData(int whatToDo, Object data) {

    }

    public final void showEarningDetails(ShopEarningDetailLedgersResponseData data) {
        if (data != null) {
            // Without summary data the whole summary block is hidden; with it, each label and
            // value is set separately.
            if (data.getEarningInfoData() != null) {
                earningInfoLayout.setVisibility(View.VISIBLE);
                EarningInfoData earningInfoData = data.getEarningInfoData();
                AppUtils.setTextOrHide(timePeriodLabel, earningInfoData.getTimePeriodInfoLabel());
                AppUtils.setTextOrHide(timePeriodInfo, earningInfoData.getTimePeriodInfo());
                AppUtils.setTextOrHide(paymentStatusLabel, earningInfoData.getPaymentStatusLabel());
                AppUtils.setTextOrHide(payoutDateInfo, earningInfoData.getPayoutDateInfo());
                AppUtils.setTextOrHide(payoutDateLabel, earningInfoData.getPayoutDateInfoLabel());
                AppUtils.setTextOrHide(paymentStatus, earningInfoData.getPaymentStatus());
            } else {
                earningInfoLayout.setVisibility(View.GONE);
            }

            // Created again after onResume nulled it, so the first reply starts a new list.
            if (earningLedgerDataList == null) earningLedgerDataList = new ArrayList<>();
            // New rows are appended, so 20 held plus 10 received gives 30, and the whole list goes
            // to updateLedger; an empty page adds nothing and leaves the adapter as it is.
            if (data.getEarningLedgerDatas() != null && data.getEarningLedgerDatas().size()> 0){
                earningLedgerDataList.addAll(data.getEarningLedgerDatas());
                updateLedger(earningLedgerDataList);
            }
            boolean isLedgerEmpty = false;
            if (earningLedgerDataList == null || earningLedgerDataList.size()==0){
                isLedgerEmpty = true;
            }
            // An empty list keeps the flag set and blocks further paging; a non-empty list clears
            // it even when this page added nothing, so the next scroll asks again at the same
            // offset.
            CHECK_LIST_IS_NULL = isLedgerEmpty;

        }

    }

    private static EarnedDetailsLedgerFragmentData getEarnedDetails() {
        return earnedDetails;
    }

    /**
     * Called with the list the fragment already owns, so the assignment below keeps the same
     * object.
     */
    public void updateLedger(List<EarningLedgerData> list) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (list == null || list.size() <= 0) {
            return;
        }
        earningLedgerDataList = list;
        // The adapter is created and attached once; later calls hand it the list again through
        // setLedgerData.
        if (adapter == null) {
            adapter = new EarningLedgerAdapter(list);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        } else {
            adapter.setLedgerData(list);
        }
    }

    /**
     * Raw List; only its size is read, in loadMore.
     */
    private List getLedgerList(){
        return earningLedgerDataList;
    }

    private Activity getHostActivity(){
        return activity;
    }

    private ProgressBar getProgressBar(){
        return progressBar;
    }




}
