/*
 * Shows a team dashboard in one of two modes: a welcome view with an explainer image and a video
 * picker, or a team view with earnings, team members, a video thumbnail and tabs. onResume sends a
 * dashboard request of type 37; a successful response reaches onSuccessResponse, which stores the
 * data and calls renderDashboard. Taps come through onClick for the fragment's own views and
 * through onItemAction for adapter events. Picking a tab resends the request with that tab. The
 * fields selectedTab and selectedVideo, plus the static teamData set by newInstance, hold the
 * state that is shared between rendering, requests and taps.
 */
package app.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BusinessOwnersAdapter;
import app.adapter.DashboardTabAdapter;
import app.adapter.VideoKeyAdapter;
import app.adapter.VideoListAdapter;
import app.dialog.DialogUtils;
import app.listener.ItemActionListener;
import com.google.gson.Gson;
import app.session.PrefsStore;
import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.activity.VideoActivity;
import com.zalrorel.model.BusinessOwnerStatisticsSummaryData;
import com.zalrorel.model.BusinessOwnersData;
import com.zalrorel.model.DashboardTabData;
import com.zalrorel.model.EarnedDetailsLedgerFragmentData;
import com.zalrorel.model.EarningInfoData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.NetworkDashboardRequestData;
import com.zalrorel.model.ZalrorelData;
import com.zalrorel.model.ZalrorelNetworkDashboardData;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.TeamFragmentData;
import com.zalrorel.model.VideoCardData;
import com.zalrorel.model.VideoData;
import com.zalrorel.model.VideoKeyData;
import com.zalrorel.model.VideoValueData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamFragment extends BaseFragment implements EventListener, ItemActionListener, View.OnClickListener {

    public View rootView;
    public LinearLayout noTeamLayout,  addTeamMemberLayout, teamLayout;
    public ImageView explainerImage, videoImage;
    public ImageView shareWhatsappImage,whatsappImage;
    public ZalrorelNetworkDashboardData dashboardData;
    public RecyclerView networkList, tabList;
    public LinearLayout whatsappShareLayout;
    public TextView totalEarningText, totalOrderText;
    /**
     * Static, so it is shared by every instance. Each call to newInstance replaces it for all of
     * them.
     */
    public static TeamFragmentData teamData;
    public CircleImageView shopImage;
    public TextView  shopNameText;
    public RelativeLayout newTeamLayout, newTeamWithEarningLayout;
    public TextView newTeamText, newTeamWithEarningText;
    public LinearLayout earningInfoLayout;
    public TextView timePeriodInfoLabel, timePeriodInfo, paymentStatusLabel, payoutDateInfo, payoutDateInfoLabel, paymentStatus;

    public RecyclerView languageList, videoList;
    public VideoKeyAdapter languageAdapter;
    public VideoListAdapter videoCardAdapter;
    /**
     * The video that the selected-thumbnail taps play and the share icon shares. It stays null
     * until a list event picks one.
     */
    public VideoValueData selectedVideo;

    public FrameLayout selectedThumbnailLayout;
    public ImageView selectedThumbnailImage;
    public TextView shopInitialText;
    /**
     * The tab that is sent with dashboard requests. When it is set, it takes precedence over the
     * payment-cycle filter from teamData.
     */
    public DashboardTabData selectedTab;

    public static TeamFragment newInstance(TeamFragmentData data){
        teamData = data;
        return new TeamFragment();
    }

    @Override
    public void onItemAction(int id, Object obj) {
        switch (id) {
            case R.id.totalusableincentivesearned:
                BusinessOwnersData businessOwnersData = (BusinessOwnersData) obj;
                EarnedDetailsLedgerFragmentData earnedDetailsLedgerFragmentData = new EarnedDetailsLedgerFragmentData();
                // The shop id is copied only when present; otherwise the ledger data keeps its
                // default.
                if(businessOwnersData.getShopId()!=null) {
                    earnedDetailsLedgerFragmentData.setShopId(businessOwnersData.getShopId());
                }
                // A chosen tab wins. The payment-cycle filter is used only when no tab is
                // selected, and its id is stored as a long.
                if(selectedTab!=null) {
                    earnedDetailsLedgerFragmentData.setDashboardTabData(selectedTab);
                } else if(teamData!=null && teamData.getPaymentCycleId()!=null) {
                    Map<String,Object> filterDataMap = new HashMap<>();
                    filterDataMap.put("paymentCycleId",teamData.getPaymentCycleId().longValue());
                    earnedDetailsLedgerFragmentData.setFilterDataMap(filterDataMap);
                }
                listener.openScreen(211, earnedDetailsLedgerFragmentData);
                break;

            // A language entry was picked. obj is a VideoKeyData, and its linked VideoValueData
            // becomes the selection. The thumbnail and share icon are shown, and the card adapter
            // is told which video is now selected.
            case R.id.rv_video :
                selectedVideo = ((VideoKeyData)obj).getVideoValueData();
                selectedThumbnailLayout.setVisibility(View.VISIBLE);
                shareWhatsappImage.setVisibility(View.VISIBLE);
                AppUtils.loadImage2(activity,selectedVideo.getThumbnailUrl(),selectedThumbnailImage);
                if(videoCardAdapter!=null){
                    videoCardAdapter.notifyVideoSelected(selectedVideo);
                }
                break;

            case R.id.iv_list_of_video :
                selectedVideo = (VideoValueData)obj;
                if(selectedVideo.getVideoKeyDataList()!=null) {
                    selectedThumbnailLayout.setVisibility(View.VISIBLE);
                    shareWhatsappImage.setVisibility(View.VISIBLE);
                    // With one language, the event is re-dispatched as a language pick, which also
                    // loads the thumbnail. With several, a new language adapter is built with the
                    // first entry preselected, and the card's own thumbnail is loaded here.
                    if(selectedVideo.getVideoKeyDataList().size() ==1) {
                        onItemAction(R.id.rv_video, selectedVideo.getVideoKeyDataList().get(0));
                    } else {
                        languageAdapter = new VideoKeyAdapter(activity, selectedVideo.getVideoKeyDataList(), selectedVideo.getVideoKeyDataList().get(0), this);
                        languageList.setAdapter(languageAdapter);
                        AppUtils.loadImage2(activity,selectedVideo.getThumbnailUrl(),selectedThumbnailImage);
                    }
                    // The language row is only useful for cards with more than one language.
                    if(selectedVideo.getVideoKeyDataList().size() ==1) {
                        languageList.setVisibility(View.GONE);
                    } else {
                        languageList.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Cards without a key list hide the thumbnail and the share icon, though
                    // selectedVideo still holds that card.
                    selectedThumbnailLayout.setVisibility(View.GONE);
                    shareWhatsappImage.setVisibility(View.GONE);
                }
                break;
            case R.id.linerarLayout :
                // Saves the picked tab so later loads send it, then requests page 0 of the
                // dashboard for that tab. The response re-renders the screen through
                // onSuccessResponse.
                selectedTab = (DashboardTabData)obj;
                DialogUtils.showProgress(activity,true);
                NetworkDashboardRequestData networkRequestData = new NetworkDashboardRequestData();
                networkRequestData.setOffset(0);
                networkRequestData.setDashboardTabData(selectedTab);
                RequestObject dashboardRequest = new RequestObject(
                        37, networkRequestData,
                        activity,
                        "getNetworkDashboardData"
                );
                TransportManager.getInstance().passData(dashboardRequest);
                break;
            case R.id.iv_video :
                // A video event from a list opens the video screen directly with that video's key.
                VideoValueData videoValueData = (VideoValueData)obj;
                Intent videoActivity = new Intent(activity, VideoActivity.class);
                videoActivity.putExtra("VIDEO_KEY",videoValueData.getVideoKey());
                HashMap<String,Object> data = new HashMap<>();
                data.put("ICON_URL",videoValueData.getThumbnailUrl());
                // Only the first video view on the device posts the event with the flag set to
                // true, and that flag is then stored. Every later view posts false. Both send the
                // stored first-visit time.
                if(!PrefsStore.getInstance(activity).isVideoView()){
                    PrefsStore.getInstance(activity).setVideoView(true);
                    postEvent(new EventData("VIDEO_VIEW", data, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                }else{
                    postEvent(new EventData("VIDEO_VIEW", data, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                }
                activity.startActivity(videoActivity);
                break;
        }
    }

    /**
     * Requests page 0 of the dashboard. A selected tab is sent if there is one. Otherwise the tab
     * is cleared and, when teamData has a payment cycle, a filter on it is added.
     */
    public final void loadDashboard() {
        DialogUtils.showProgress(activity,true);
        NetworkDashboardRequestData networkRequestData = new NetworkDashboardRequestData();
        networkRequestData.setOffset(0);
        if(selectedTab!=null) {
            networkRequestData.setDashboardTabData(selectedTab);
        } else {
            networkRequestData.setDashboardTabData(null);
            if(teamData!=null && teamData.getPaymentCycleId()!=null) {
                Map<String,Object> filterDataMap = new HashMap<>();
                filterDataMap.put("paymentCycleId",teamData.getPaymentCycleId().longValue());
                networkRequestData.setFilterDataMap(filterDataMap);
            }
        }
        RequestObject dashboardRequest = new RequestObject(
                37, networkRequestData,
                activity,
                "getNetworkDashboardData"
        );
        TransportManager.getInstance().passData(dashboardRequest);
    }

    /**
     * Needs rootView and activity to be set first, because the horizontal and vertical layout
     * managers are built with activity.
     */
    public final void bindViews() {
        shareWhatsappImage = rootView.findViewById(R.id.iv_video_share_whatsapp);
        shareWhatsappImage.setOnClickListener(this);

        newTeamLayout = rootView.findViewById(R.id.rl_new_team);
        newTeamLayout.setOnClickListener(this);

        newTeamWithEarningLayout = rootView.findViewById(R.id.rl_new_team_with_earning);
        newTeamWithEarningLayout.setOnClickListener(this);

        newTeamText = rootView.findViewById(R.id.tv_new_team);
        newTeamText.setOnClickListener(this);

        newTeamWithEarningText = rootView.findViewById(R.id.tv_new_team_with_earning);
        newTeamWithEarningText.setOnClickListener(this);

        selectedThumbnailLayout = rootView.findViewById(R.id.fl_selected_thumnail);
        selectedThumbnailLayout.setOnClickListener(this);
        // The thumbnail and the share icon start hidden until rendering or a list event selects a
        // video.
        selectedThumbnailLayout.setVisibility(View.GONE);

        shareWhatsappImage.setVisibility(View.GONE);

        earningInfoLayout = rootView.findViewById(R.id.ll_earning_info);
        timePeriodInfoLabel = rootView.findViewById(R.id.tv_time_period_info_label);
        timePeriodInfo = rootView.findViewById(R.id.tv_time_period_info);
        paymentStatusLabel = rootView.findViewById(R.id.tv_payment_status_label);
        payoutDateInfo = rootView.findViewById(R.id.tv_payout_date_info);
        payoutDateInfoLabel = rootView.findViewById(R.id.tv_payout_date_info_label);
        paymentStatus = rootView.findViewById(R.id.tv_payment_status);

        languageList = rootView.findViewById(R.id.rv_languages_Selection);
        languageList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        selectedThumbnailImage = rootView.findViewById(R.id.iv_seleted_thumbnail);
        selectedThumbnailImage.setOnClickListener(this);

        videoList = rootView.findViewById(R.id.rv_list_of_video);
        videoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        shopNameText = rootView.findViewById(R.id.tv_shop_name);
        whatsappShareLayout = rootView.findViewById(R.id.ll_whatsapp_share);
        whatsappShareLayout.setOnClickListener(this);
        tabList = rootView.findViewById(R.id.rv_tab);
        tabList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        shopImage = rootView.findViewById(R.id.image);
        whatsappImage = rootView.findViewById(R.id.iv_whatsapp);
        whatsappImage.setOnClickListener(this);
        teamLayout = rootView.findViewById(R.id.ll_team);
        noTeamLayout = rootView.findViewById(R.id.ll_no_team);
        explainerImage = rootView.findViewById(R.id.iv_explainer);
        videoImage = rootView.findViewById(R.id.iv_video);
        videoImage.setOnClickListener(this);
        addTeamMemberLayout = rootView.findViewById(R.id.ll_add_team_member);
        addTeamMemberLayout.setOnClickListener(this);
        networkList = rootView.findViewById(R.id.rv_network);
        networkList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        totalEarningText = rootView.findViewById(R.id.tv_total_earning);
        totalOrderText = rootView.findViewById(R.id.tv_total_order);
        shopInitialText = rootView.findViewById(R.id.tv_image_name);
    }

    public final void renderDashboard(ZalrorelNetworkDashboardData data) {
        if (data != null) {
            // The welcome page fills the no-team layout with the video picker. The other branch
            // fills the team layout.
            if (data.getShowNetworkWelcomePage()) {
                noTeamLayout.setVisibility(View.VISIBLE);
                teamLayout.setVisibility(View.GONE);
                AppUtils.loadImage2(activity, data.getIncentiveHierarchyImageUrl(), explainerImage);
                if(data.getShouldShowNewTeamMemberStrip()) {
                    AppUtils.setTextOrHide(newTeamText, data.getNewTeamMemberStripMessage());
                    newTeamLayout.setVisibility(View.VISIBLE);
                } else {
                    newTeamLayout.setVisibility(View.GONE);
                }
                VideoKeyData vKey;
                // Collects one VideoValueData per card, taken from the first entry of that card's
                // map, to feed the card list.
                List<VideoValueData> videoValueDataList = new ArrayList<>();
                if (data.getVideoData() != null) {
                    selectedThumbnailLayout.setVisibility(View.VISIBLE);
                    shareWhatsappImage.setVisibility(View.VISIBLE);
                    boolean isDefaultSelectedVideoSet = false;
                    VideoData videoData = data.getVideoData();
                    if(videoData.getVideoCardDatas() != null) {
                        for(VideoCardData videoCardData : videoData.getVideoCardDatas()) {
                            // A new list per card, shared by every VideoValueData of that card. A
                            // card with two entries ends with both values pointing at the same
                            // two-item list.
                            List<VideoKeyData> videoKeyDataList = new ArrayList<>();
                            if(videoCardData.getVideoMap() != null) {
                                boolean isFirstCardEntrySet = false;
                                // Map keys and values are JSON of the video key and its video
                                for (Map.Entry<String, String> entry : videoCardData.getVideoMap().entrySet()) {
                                    // The key and the value are parsed separately and linked both
                                    // ways: the key points to its value, and the value points to
                                    // the card's shared key list.
                                    String key = entry.getKey();
                                    String value = entry.getValue();
                                    Gson js = new Gson();
                                    VideoValueData videoValueData = js.fromJson(value, VideoValueData.class);
                                    vKey = js.fromJson(key, VideoKeyData.class);
                                    vKey.setVideoValueData(videoValueData);
                                    videoKeyDataList.add(vKey);
                                    videoValueData.setVideoKeyDataList(videoKeyDataList);

                                    // Only the first entry, in the map's iteration order,
                                    // represents the card in the card list.
                                    if(!isFirstCardEntrySet) {
                                        isFirstCardEntrySet =true;
                                        videoValueDataList.add(videoValueData);
                                    }

                                }
                            }

                            // Only the first card sets the default selection, even if its map was
                            // null and its key list is empty. One language selects it as a
                            // language pick. Several languages build a language adapter, if none
                            // exists, with the first entry preselected.
                            if(!isDefaultSelectedVideoSet) {
                                isDefaultSelectedVideoSet =true;
                                if(videoKeyDataList.size()==1) {
                                    onItemAction(R.id.rv_video, videoKeyDataList.get(0));
                                } else if(!videoKeyDataList.isEmpty()) {
                                    if(languageAdapter == null) {
                                        languageAdapter = new VideoKeyAdapter(activity, videoKeyDataList, videoKeyDataList.get(0), this);
                                    }
                                }
                            }
                        }

                        // Built only when none exists. On later renders the existing adapter and
                        // its list are kept, and only its listener is reset.
                        if(videoCardAdapter==null && !videoValueDataList.isEmpty()) {
                            videoCardAdapter = new VideoListAdapter(activity, videoValueDataList, videoValueDataList.get(0), 0);
                        }
                        if(videoCardAdapter!=null) {
                            videoCardAdapter.setListener(this);
                        }
                        // The card row is hidden when there is exactly one card and shown
                        // otherwise, including when there are none.
                        if(videoValueDataList.size() ==1) {
                            videoList.setVisibility(View.GONE);
                        } else {
                            videoList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        selectedThumbnailLayout.setVisibility(View.GONE);
                        shareWhatsappImage.setVisibility(View.GONE);
                    }
                } else {
                    selectedThumbnailLayout.setVisibility(View.GONE);
                    shareWhatsappImage.setVisibility(View.GONE);
                }

                // Attaches whichever adapters exist now, including ones kept from earlier renders.
                if (languageAdapter != null) {
                    languageList.setAdapter(languageAdapter);
                }

                if (videoCardAdapter != null) {
                    videoList.setAdapter(videoCardAdapter);
                }

            } else {
                noTeamLayout.setVisibility(View.GONE);
                // Team view: the no-team layout is hidden and the earnings, members, video and
                // tabs are filled in.
                teamLayout.setVisibility(View.VISIBLE);
                if(data.getShouldShowNewTeamMemberStrip()) {
                    newTeamWithEarningLayout.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrHide(newTeamWithEarningText, data.getNewTeamMemberStripMessage());
                } else {
                    newTeamWithEarningLayout.setVisibility(View.GONE);
                }
                // Each earning line is set through setTextOrHide, and the whole block is hidden
                // when the response has no earning info.
                if (data.getEarningInfoData() != null) {
                    earningInfoLayout.setVisibility(View.VISIBLE);
                    EarningInfoData earningInfoData = data.getEarningInfoData();
                    AppUtils.setTextOrHide(timePeriodInfoLabel, earningInfoData.getTimePeriodInfoLabel());
                    AppUtils.setTextOrHide(timePeriodInfo, earningInfoData.getTimePeriodInfo());
                    AppUtils.setTextOrHide(paymentStatusLabel, earningInfoData.getPaymentStatusLabel());
                    AppUtils.setTextOrHide(payoutDateInfo, earningInfoData.getPayoutDateInfo());
                    AppUtils.setTextOrHide(payoutDateInfoLabel, earningInfoData.getPayoutDateInfoLabel());
                    AppUtils.setTextOrHide(paymentStatus, earningInfoData.getPaymentStatus());
                }else{
                    earningInfoLayout.setVisibility(View.GONE);
                }
                if(data.getBusinessOwnersData()!=null) {
                    BusinessOwnersData businessOwnersData = data.getBusinessOwnersData();
                    if (businessOwnersData.getBusinessOwnerStatisticsSummaryData() != null) {
                        BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData = businessOwnersData.getBusinessOwnerStatisticsSummaryData();
                        AppUtils.setTextOrHide(totalOrderText, String.valueOf(businessOwnerStatisticsSummaryData.getTotalOrderCount()));
                        // The total earnings are shown prefixed with the currency symbol.
                        AppUtils.setTextOrHide(totalEarningText, "\u20b9" + String.valueOf(businessOwnerStatisticsSummaryData.getTotalEarnings()));
                    }

                    // A non-empty member list replaces the shop name text. A new adapter is built
                    // on each render, and it reports member taps here.
                    if (businessOwnersData.getBusinessOwnersDataList() != null && businessOwnersData.getBusinessOwnersDataList().size() > 0) {
                        BusinessOwnersAdapter adapter = new BusinessOwnersAdapter(activity, businessOwnersData.getBusinessOwnersDataList(), TeamFragment.this);
                        networkList.setAdapter(adapter);
                        shopNameText.setVisibility(View.GONE);
                        networkList.setVisibility(View.VISIBLE);
                    } else {
                        networkList.setVisibility(View.GONE);
                        shopNameText.setVisibility(View.VISIBLE);
                    }
                }

                if (data.getVideoData()!=null) {
                    VideoData videoData = data.getVideoData();
                    if (videoData.getVideoCardDatas() != null && videoData.getVideoCardDatas().size()>0) {
                        // The team view uses only the first card.
                        VideoCardData videoCardData = videoData.getVideoCardDatas().get(0);

                        if (videoCardData.getVideoMap() != null) {
                            // Only the first entry's thumbnail is shown
                            for (Map.Entry<String, String> entry : videoCardData.getVideoMap().entrySet()) {
                                String value = entry.getValue();
                                Gson js = new Gson();
                                VideoValueData videoValueData = js.fromJson(value, VideoValueData.class);
                                AppUtils.loadImage2(activity, videoValueData.getThumbnailUrl(), videoImage);
                                break;
                            }
                        }
                    } else {
                        // The video thumbnail is hidden when there are no cards or no video data.
                        videoImage.setVisibility(View.GONE);
                    }
                } else {
                    videoImage.setVisibility(View.GONE);
                }

                if(data.getDashboardTabDataList()!=null && data.getDashboardTabDataList().size() >0) {
                    List<DashboardTabData> dashboardTabDataList = data.getDashboardTabDataList();
                    DashboardTabAdapter tabAdapter = new DashboardTabAdapter(activity, data.getDashboardTabDataList(), null, this);
                    tabList.setAdapter(tabAdapter);
                    // The first tab becomes the selection only when no payment-cycle filter exists
                    // and no tab was chosen, so the next loadDashboard sends that tab. The tab
                    // adapter is given null as its selection.
                    if((teamData==null || teamData.getPaymentCycleId()==null) && selectedTab==null ) {
                        selectedTab = dashboardTabDataList.get(0);
                    }

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All four new-team-member views open screen 21.
            case R.id.tv_new_team_with_earning :
            case R.id.rl_new_team_with_earning :
            case R.id.rl_new_team :
            case R.id.tv_new_team :
                listener.openScreen(21, null);
                break;
            case R.id.iv_video_share_whatsapp :
                // Sharing needs a selected video with sharing data; otherwise the tap does
                // nothing.
                if (selectedVideo!=null && selectedVideo.getVideoSharingData()!=null) {
                    AppUtils.shareToWhatsapp(activity, selectedVideo.getVideoSharingData().getSharingText());
                }
                break;
            // Plays the current selection; nothing happens while no video is selected.
            case R.id.iv_seleted_thumbnail :
            case R.id.fl_selected_thumnail :
                if (selectedVideo == null) {
                    break;
                }
                Intent videoActivity = new Intent(activity, VideoActivity.class);
                videoActivity.putExtra("VIDEO_KEY",selectedVideo.getVideoKey());
                HashMap<String,Object> data = new HashMap<>();
                data.put("ICON_URL",selectedVideo.getThumbnailUrl());
                if(!PrefsStore.getInstance(activity).isVideoView()){
                    PrefsStore.getInstance(activity).setVideoView(true);
                    postEvent(new EventData("VIDEO_VIEW", data, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                }else{
                    postEvent(new EventData("VIDEO_VIEW", data, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                }
                activity.startActivity(videoActivity);
                break;

            // Unlike the list event with the same id in onItemAction, a tap on the view itself
            // opens screen 212 with the shared static data.
            case R.id.iv_video:
                listener.openScreen(212, TeamFragment.teamData);
                break;

            case R.id.ll_whatsapp_share:
            case R.id.ll_add_team_member:
            case R.id.iv_whatsapp:
                // Shares the stored referral text, then posts a share-click event with its medium,
                // text, code and source. The first-click flag works like the video-view flag.
                // Nothing happens when no stored data or sharing data exists.
                ZalrorelData zalrorelData = PrefsStore.getInstance(activity).getZalroRelData();
                if(zalrorelData!=null && zalrorelData.getMlmSharingData()!=null) {
                    SharingData sharingData = zalrorelData.getMlmSharingData();
                    AppUtils.shareToWhatsapp(activity, sharingData.getSharingText());
                    HashMap<String,Object> dataMap = new HashMap<>();
                    dataMap.put("MEDIUM","WHATSAPP");
                    dataMap.put("SHARING_TEXT",sharingData.getSharingText());
                    dataMap.put("SHARING_CODE",sharingData.getSharingCode());
                    dataMap.put("SOURCE","TEAM_PAGE");
                    dataMap.put("Type","mlmSharingData");

                    if(!PrefsStore.getInstance(activity).isShareClick()){
                        PrefsStore.getInstance(activity).setShareClick(true);
                        postEvent(new EventData("R_SHARE_CLICK", dataMap, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    }else{
                        postEvent(new EventData("R_SHARE_CLICK", dataMap, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_team, container, false);
        // activity is set before bindViews, which builds its layout managers with it.
        activity = getLifecycleActivity();
        bindViews();
        return rootView;
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        // Only dashboard responses of type 37 with code 200 are handled. Other successes are
        // ignored here.
        if (requestObject.getReqType() == 37 && result.getCode() == 200) {
            DialogUtils.hideProgress();
            dashboardData = (ZalrorelNetworkDashboardData) result.getData();
            renderDashboard(dashboardData);
        }
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object errorObj) {
        // Every failure hides the progress dialog. errorObj is cast to ErrorData before the error
        // is shown.
        DialogUtils.hideProgress();
        ErrorData errorData = (ErrorData) errorObj;
        showErrorMessage(errorData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the host about this fragment and its header before the data loads.
        listener.sendEvent(20002,this);
        listener.sendEvent(999, true);
        listener.sendEvent(501,new HeaderData(false,"Add Team Member",true,false,true));
        listener.sendEvent(5002, 126);
        listener.sendEvent(9999, 126);
        // The dashboard is requested on every resume, so returning to the screen refreshes it.
        loadDashboard();
        ZalrorelData zalroRelData = PrefsStore.getInstance(activity).getZalroRelData();
        if(zalroRelData!=null) {
            // A logo URL wins. Without one, the first character of the shop name is shown, so
            // "Green Mart" gives "G". With neither, the image view is shown and given the null
            // logo URL.
            if(zalroRelData.getShopLogoUrl() !=null) {
                shopInitialText.setVisibility(View.GONE);
                shopImage.setVisibility(View.VISIBLE);
                AppUtils.loadImage2(activity, zalroRelData.getShopLogoUrl(), shopImage);
            } else if(!TextUtils.isEmpty(zalroRelData.getShopName())) {
                shopInitialText.setVisibility(View.VISIBLE);
                shopImage.setVisibility(View.GONE);
                AppUtils.setTextOrHide(shopInitialText, String.valueOf(zalroRelData.getShopName().toString().charAt(0)));
            } else {
                shopInitialText.setVisibility(View.GONE);
                shopImage.setVisibility(View.VISIBLE);
                AppUtils.loadImage2(activity, zalroRelData.getShopLogoUrl(), shopImage);
            }
            // The shop name text is set each resume, though a non-empty member list hides it again
            // when rendered.
            AppUtils.setTextOrHide(shopNameText, zalroRelData.getShopName());
        }
    }

    @Override
    public void passData(int id, Object obj) {
        // Event 5007 carries a connection flag. When the connection returns while the snackbar is
        // showing, the snackbar is dismissed and cleared.
        if(id == 5007) {
            boolean isConnected = (boolean) obj;
            if(isConnected && snackbar!=null && snackbar.isShown()) {
                snackbar.dismiss();
                snackbar = null;
            }
        }
    }
}
