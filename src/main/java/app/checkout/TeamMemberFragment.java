/*
 * Lists team members in a RecyclerView and fetches more as the user scrolls down. onResume clears
 * the list and adapter and requests the first page at offset 0. Each type 54 reply is appended to
 * members by handleMembersResponse and shown through showMembers, which creates the adapter once
 * and updates it after that. A scroll listener requests the next page, offset by the number of
 * members held, when the last fully visible row nears the end of the list.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.MemberData;
import com.zalrorel.model.TeamMemberData;
import com.zalrorel.model.TeamMemberRequestData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TeamMemberAdapter;

import app.dialog.DialogUtils;

public class TeamMemberFragment extends BaseFragment implements EventListener {

    public RecyclerView recyclerView;
    public TeamMemberAdapter adapter;
    public List<MemberData> members;
    public View rootView;
    public Activity activity;
    /**
     * Set true when a page request goes out, so scrolling sends no second request. A successful
     * reply clears it only if members then holds at least one entry.
     */
    public boolean noData = false;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;

    public TeamMemberFragment() {
        // Required empty public constructor
    }


    public static TeamMemberFragment newInstance() {

        return new TeamMemberFragment();
    }

    public final void initViews() {
        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.rv_team);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Takes the passed list as members. A null or empty list only hides the progress bar and
     * leaves the adapter unchanged.
     */
    public void showMembers(List<MemberData> members) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        if (members != null && members.size() > 0) {
            this.members = members;
            if (adapter == null) {
                adapter = new TeamMemberAdapter(activity, members);
                if (recyclerView != null)
                    recyclerView.setAdapter(adapter);
            } else {
                adapter.setMembers(members);
            }

        }
    }

    @Override
    public void passData(int type, Object obj) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_team_member, container, false);
        activity = getLifecycleActivity();
        initViews();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls check for paging.
                if (dy > 0) {

                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int pageSize = layoutManager.getItemCount();

                    // With 20 items loaded, pageSize - 1 is 19, so a page is requested once the
                    // last fully visible position reaches 15. When no row is fully visible the
                    // position is -1, and the test passes only with at most 4 items.
                    if (pageSize - 1 <= lastPosition + 4) {
                        if (!noData) {
                            loadNextPage();
                        }
                    } else {
                        if (!noData) {
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Sets noData first, so later scroll events send nothing until a reply clears it. With
            // no members held, the flag is still set and the progress bar shown, but no request is
            // sent.
            public final void loadNextPage() {
                noData = true;
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);

                TeamMemberRequestData requestData = new TeamMemberRequestData();
                if (members != null && members.size() > 0) {
                    requestData.setOffset(members.size());
                    RequestObject requestObject = new RequestObject(54, requestData, activity, "getTeamMembersData");
                    TransportManager.getInstance().passData(requestObject);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so the first page starts a new list and a new adapter instead of
        // appending to what was shown before.
        adapter = null;
        members = null;
        EventBus.send(5002, 21);
        EventBus.send(20002, this);
        EventBus.send(999, false);

        HeaderData headerData = new HeaderData(false, "Team Details", false,
                true,
                true);

        EventBus.send(501, headerData);

        requestMembers();

    }



    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {

        if (requestObject.getReqType() == 54) {
            if (result.getCode() == 200) {
                DialogUtils.dismissProgress();
                TeamMemberData teamdata = (TeamMemberData) result.getData();
                handleMembersResponse(teamdata);
            }
        }

    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object result) {

        DialogUtils.dismissProgress();
        ErrorData errorData = (ErrorData) result;
        showErrorMessage(errorData);

    }

    public final void requestMembers() {

        // Closed by a 200 reply in onSuccessResponse or by onFailureResponse.
        DialogUtils.showProgress(activity, true);

        TeamMemberRequestData requestData = new TeamMemberRequestData();
        requestData.setOffset(0);
        RequestObject requestObject = new RequestObject(54, requestData, activity, "getTeamMembersData");
        TransportManager.getInstance().passData(requestObject);

    }

    public final void handleMembersResponse(TeamMemberData teamdata) {

        if (teamdata != null) {
            progressBar.setVisibility(View.GONE);

            if (members == null) {
                members = new ArrayList<>();
            }
            if (teamdata.getMemberDataList() != null && teamdata.getMemberDataList().size() > 0) {
                // Pages are appended in the order they arrive, and the whole accumulated list, not
                // only this page, is passed to showMembers.
                members.addAll(teamdata.getMemberDataList());
                showMembers(members);
            }

            noData = members == null || members.size() == 0;
        }
    }

}
