/*
 * Shows the team dashboard, with its shop header, an incentive hierarchy image and a strip of
 * videos that can be played or shared through WhatsApp. Each onResume sends request type 37,
 * scoped either by the selected tab or by the payment cycle in the static teamFragmentData. A
 * successful response decodes each card's video map with Gson and sets up the video list and video
 * key adapters. Adapter callbacks reach onItemAction, which selects or plays videos, opens the
 * ledger fragment (211) or reloads for a tab. View clicks reach onClick, which shares, opens
 * fragment 212 or plays the selected video. Both handlers read and write selectedVideo and
 * selectedTab.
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

import app.adapter.VideoKeyAdapter;
import app.adapter.VideoListAdapter;
import app.dialog.DialogUtils;
import app.listener.ItemActionListener;
import app.session.PrefsStore;
import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.activity.VideoActivity;
import com.zalrorel.model.BusinessOwnersData;
import com.zalrorel.model.DashboardTabData;
import com.zalrorel.model.EarnedDetailsLedgerFragmentData;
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

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

public class TeamFragment2 extends BaseFragment implements EventListener,ItemActionListener, View.OnClickListener {

    /**
     * Created on the first dashboard whose first card has several keys, or rebuilt whenever a list
     * item with several keys is picked.
     */
    public VideoKeyAdapter videoKeyAdapter;
    public VideoListAdapter videoAdapter;
    public LinearLayout teamLayout,noTeamLayout;
    public View rootView;
    public ImageView shareVideoButton,selectedThumbnail,hierarchyImage,videoButton;
    /**
     * The video that the thumbnail click plays and the share button shares; null until a dashboard
     * or item action selects one.
     */
    public VideoValueData selectedVideo;
    /**
     * Set when a tab is picked; while it is non-null, requests and the ledger use it instead of
     * the payment-cycle filter.
     */
    public DashboardTabData selectedTab;
    public RecyclerView videoKeyRecyclerView,videoListRecyclerView;
    public TextView totalEarningText,totalOrderText,imageNameText,shopNameText;
    public CircleImageView shopLogoImage;
    public FrameLayout selectedThumbnailLayout;
    /**
     * Static, so the data from the latest newInstance call applies to every instance of this
     * fragment.
     */
    public static TeamFragmentData teamFragmentData;

    /**
     * Stores the argument in the static field before creating the fragment.
     */
    public static TeamFragment2 newInstance(TeamFragmentData teamFragmentData) {
        TeamFragment2.teamFragmentData = teamFragmentData;
        return new TeamFragment2();
    }

    @Override
    public void passData(int eventId, Object eventObj) {
        switch (eventId) {
            case 5007:
                final boolean canRetry = (boolean) eventObj;
                if (canRetry) {
                    if (BaseFragment.snackbar != null && BaseFragment.snackbar.isShown()) {
                        BaseFragment.snackbar.dismiss();
                        BaseFragment.snackbar = null;
                    }
                }
                break;
        }

    }
    @Override
    public void onItemAction(int viewId, Object obj) {
        switch (viewId) {
            case R.id.iv_video:
                VideoValueData videoValueData=(VideoValueData)obj;
                // Plays the tapped video. The VIDEO_VIEW event is marked as first only once per
                // install, because the preferences flag is set before the event is posted.
                Intent intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("VIDEO_KEY", videoValueData.getVideoKey());
                HashMap<String,Object> map=new HashMap<>();
                map.put("ICON_URL",videoValueData.getThumbnailUrl());
                if(!PrefsStore.getInstance(activity).isVideoView()) {
                    PrefsStore.getInstance(activity).setVideoView(true);
                    postEvent(new EventData("VIDEO_VIEW",map,null,true,PrefsStore.getInstance(activity).getFirstVisitTime()));
                }else {
                    postEvent(new EventData("VIDEO_VIEW",map,null, false,PrefsStore.getInstance(activity).getFirstVisitTime()));
                }
                activity.startActivity(intent);
                break;
            case R.id.rv_video:
                // Selects the key's video, shows its thumbnail and the share button, and tells the
                // list adapter so it can mark the selection. The notify step is skipped while
                // videoAdapter is still null.
                VideoKeyData videoKeyData=(VideoKeyData) obj;
                selectedVideo = videoKeyData.getVideoValueData();
                selectedThumbnailLayout.setVisibility(View.VISIBLE);
                shareVideoButton.setVisibility(View.VISIBLE);
                AppUtils.loadImage2(activity, selectedVideo.getThumbnailUrl(), selectedThumbnail);
                if (null != videoAdapter)
                    videoAdapter.notifyVideoSelected(selectedVideo);
                break;
            case R.id.iv_list_of_video:
                // A list item with exactly one key is handled as a click on that key. With several
                // keys, a new key adapter replaces the old one, with the first key preselected. In
                // both cases the thumbnail then shows the list item's own image. The key strip is
                // hidden when there is only one key.
                selectedVideo=(VideoValueData)obj;
                if (selectedVideo.getVideoKeyDataList() != null) {
                    selectedThumbnailLayout.setVisibility(View.VISIBLE);
                    shareVideoButton.setVisibility(View.VISIBLE);
                    if(selectedVideo.getVideoKeyDataList().size()==1){
                        onItemAction(R.id.rv_video,selectedVideo.getVideoKeyDataList().get(0));
                    }else {
                        videoKeyAdapter = new VideoKeyAdapter(activity, selectedVideo.getVideoKeyDataList(), selectedVideo.getVideoKeyDataList().get(0) ,this);
                        videoKeyRecyclerView.setAdapter(videoKeyAdapter);
                    }
                    AppUtils.loadImage2(activity, selectedVideo.getThumbnailUrl(), selectedThumbnail);
                }
                else{
                    selectedThumbnailLayout.setVisibility(View.GONE);
                    shareVideoButton.setVisibility(View.GONE);
                }
                if(selectedVideo.getVideoKeyDataList().size()==1){
                    videoKeyRecyclerView.setVisibility(View.GONE);
                }else{
                    videoKeyRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.totalusableincentivesearned:
                // Builds the ledger arguments. The shop id is added only when it is present. A
                // selected tab is used if there is one; otherwise a paymentCycleId filter is added
                // if teamFragmentData has one. Fragment 211 then opens with these arguments.
                BusinessOwnersData businessOwnersData=(BusinessOwnersData)obj;
                EarnedDetailsLedgerFragmentData earnedDetailsLedgerFragmentData=new EarnedDetailsLedgerFragmentData();
                if(businessOwnersData.getShopId()!=null){
                    earnedDetailsLedgerFragmentData.setShopId(businessOwnersData.getShopId());
                }

                if(selectedTab!=null){
                    earnedDetailsLedgerFragmentData.setDashboardTabData(selectedTab);
                }else {
                    if(teamFragmentData!=null && teamFragmentData.getPaymentCycleId()!=null){
                        Map<String, Object> filterMap = new HashMap<>();
                        filterMap.put("paymentCycleId", teamFragmentData.getPaymentCycleId());
                        earnedDetailsLedgerFragmentData.setFilterDataMap(filterMap);
                    }
                }
                eventBus.openFragment(211, earnedDetailsLedgerFragmentData);
                break;
            case R.id.linerarLayout:
                // Remembers the picked tab and reloads the first page (offset 0) for it; the
                // response goes through onSuccessResponse like the initial load. This is the last
                // case, so it needs no break.
                selectedTab=(DashboardTabData) obj;
                DialogUtils.showProgress(activity,true);
                NetworkDashboardRequestData requestData = new NetworkDashboardRequestData();
                requestData.setOffset(0);
                requestData.setDashboardTabData(selectedTab);
                RequestObject requestObject = new RequestObject(37, requestData, activity, "getNetworkDashboardData");
                TransportManager.getInstance().passData(requestObject);
        }
    }


    /**
     * Sends request type 37 from offset 0. With a selected tab, only the tab scopes the request.
     * Without one, the tab is explicitly null and, when teamFragmentData carries a payment cycle
     * such as "7", the filter map becomes {paymentCycleId=7}.
     */
    public final void fetchDashboardData() {
        DialogUtils.showProgress(activity,true);
        NetworkDashboardRequestData requestData = new NetworkDashboardRequestData();
        requestData.setOffset(0);
        if(selectedTab!=null){
            requestData.setDashboardTabData(selectedTab);
        }else {
            requestData.setDashboardTabData(null);
            if(teamFragmentData!=null && teamFragmentData.getPaymentCycleId()!=null){
                Map<String, Object> map = new HashMap<>();
                map.put("paymentCycleId", teamFragmentData.getPaymentCycleId());
                requestData.setFilterDataMap(map);
            }
        }
        RequestObject requestObject = new RequestObject(37, requestData, activity, "getNetworkDashboardData");
        TransportManager.getInstance().passData(requestObject);
    }

    /**
     * Attaches click listeners and starts with the hierarchy layout, the new-team layout, the
     * thumbnail and the share button hidden. The key, video and tab lists scroll horizontally and
     * the network list vertically. The tab and network lists get layout managers here but no
     * adapter.
     */
    public final void initViews() {
        shareVideoButton=rootView.findViewById(R.id.iv_video_share_whatsapp);
        shareVideoButton.setOnClickListener(this);
        RelativeLayout hierarchyLayout=rootView.findViewById(R.id.rl_new_team_with_earning);
        hierarchyLayout.setVisibility(View.GONE);
        RelativeLayout listLayout=rootView.findViewById(R.id.rl_new_team);
        listLayout.setVisibility(View.GONE);
        selectedThumbnailLayout=rootView.findViewById(R.id.fl_selected_thumnail);
        selectedThumbnailLayout.setOnClickListener(this);
        selectedThumbnailLayout.setVisibility(View.GONE);
        shareVideoButton.setVisibility(View.GONE);
        videoKeyRecyclerView=rootView.findViewById(R.id.rv_languages_Selection);
        videoKeyRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        selectedThumbnail=rootView.findViewById(R.id.iv_seleted_thumbnail);
        selectedThumbnail.setOnClickListener(this);
        videoListRecyclerView = rootView.findViewById(R.id.rv_list_of_video);
        videoListRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        shopNameText=rootView.findViewById(R.id.tv_shop_name);
        LinearLayout lLayoutWhatsappShare=rootView.findViewById(R.id.ll_whatsapp_share);
        lLayoutWhatsappShare.setOnClickListener(this);
        RecyclerView tabRecyclerView=rootView.findViewById(R.id.rv_tab);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        shopLogoImage=rootView.findViewById(R.id.image);
        ImageView whatsappImage=rootView.findViewById(R.id.iv_whatsapp);
        whatsappImage.setOnClickListener(this);
        teamLayout=rootView.findViewById(R.id.ll_team);
        noTeamLayout=rootView.findViewById(R.id.ll_no_team);
        hierarchyImage=rootView.findViewById(R.id.iv_explainer);
        videoButton=rootView.findViewById(R.id.iv_video);
        videoButton.setOnClickListener(this);
        LinearLayout addTeamLayout=rootView.findViewById(R.id.ll_add_team_member);
        addTeamLayout.setOnClickListener(this);
        RecyclerView networkRecyclerView=rootView.findViewById(R.id.rv_network);
        networkRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        totalEarningText=rootView.findViewById(R.id.tv_total_earning);
        totalOrderText=rootView.findViewById(R.id.tv_total_order);
        imageNameText=rootView.findViewById(R.id.tv_image_name);
    }



    /**
     * A null response changes nothing. Any non-null response shows noTeamLayout and hides
     * teamLayout before the videos are processed.
     */
    public final void showNetworkDashboard(ZalrorelNetworkDashboardData networkDashboardData) {
        if(networkDashboardData!=null){
            noTeamLayout.setVisibility(View.VISIBLE);
            teamLayout.setVisibility(View.GONE);
            AppUtils.loadImage2(activity,networkDashboardData.getIncentiveHierarchyImageUrl(),hierarchyImage);
            List<VideoValueData> list=new ArrayList<>();
            if(networkDashboardData.getVideoData()!=null){
                selectedThumbnailLayout.setVisibility(View.VISIBLE);
                shareVideoButton.setVisibility(View.VISIBLE);
                VideoData videoData=networkDashboardData.getVideoData();
                if(null!=videoData.getVideoCardDatas()){
                    boolean firstTime=true;
                    // In each card, every map key and value is a JSON string that is decoded
                    // separately into a VideoKeyData and a VideoValueData. All values in a card
                    // share the same videoDataList, so after the loop each value's key list holds
                    // every key of its card. Only the first entry the map iterator returns
                    // represents the card in the list.
                    for(VideoCardData videoCardData:videoData.getVideoCardDatas()){
                        List<VideoKeyData> videoDataList=new ArrayList<>();
                        if(null!=videoCardData.getVideoMap()){
                            // the first video of each card stands for the card in the video list
                            boolean icon=true;
                            for(Map.Entry<String,String> entry:videoCardData.getVideoMap().entrySet()){
                                String key=entry.getKey();
                                String value=entry.getValue();
                                Gson serializer=new Gson();
                                VideoValueData videoValueData=serializer.fromJson(value,VideoValueData.class);
                                VideoKeyData videoKeyData=serializer.fromJson(key,VideoKeyData.class);
                                videoKeyData.setVideoValueData(videoValueData);
                                videoDataList.add(videoKeyData);
                                videoValueData.setVideoKeyDataList(videoDataList);
                                if(icon) {
                                    list.add(videoValueData);
                                    icon=false;
                                }
                            }
                        }
                        // Only the first card sets the initial selection. A single key selects it
                        // through onItemAction; videoAdapter is usually still null then, so no
                        // list notification happens. With several keys, the first key's video is
                        // selected and a key adapter is built, but only if none exists yet. For
                        // example, with keys A and B, selectedVideo becomes A's video and A is
                        // preselected.
                        if(firstTime){
                            if(videoDataList.size()==1){
                                onItemAction(R.id.rv_video,videoDataList.get(0));
                            }else if(null==videoKeyAdapter && !videoDataList.isEmpty()){
                                selectedVideo=videoDataList.get(0).getVideoValueData();
                                videoKeyAdapter=new VideoKeyAdapter(activity,videoDataList,videoDataList.get(0),this);
                            }
                            firstTime=false;
                        }
                    }
                    // The list adapter is built only once, with the first card preselected; later
                    // responses do not rebuild it, but the listener is set again each time.
                    if(list.size()>0){
                        if(null==videoAdapter)
                            videoAdapter = new VideoListAdapter(activity, list, list.get(0),0);
                        videoAdapter.setListener(this);
                    }
                    // With a single card there is nothing to choose between, so the video list is
                    // hidden.
                    if(list.size()==1){
                        videoListRecyclerView.setVisibility(View.GONE);
                    }else {
                        videoListRecyclerView.setVisibility(View.VISIBLE);
                    }
                }else {
                    selectedThumbnailLayout.setVisibility(View.GONE);
                    shareVideoButton.setVisibility(View.GONE);
                }
            }else{
                selectedThumbnailLayout.setVisibility(View.GONE);
                shareVideoButton.setVisibility(View.GONE);
            }
            // The adapters are attached only after the loop, once they may have been created.
            if(null!=videoKeyAdapter)
                videoKeyRecyclerView.setAdapter(videoKeyAdapter);
            if(null!=videoAdapter){
                videoListRecyclerView.setAdapter(videoAdapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_whatsapp_share:
            case R.id.iv_whatsapp:
            case R.id.ll_add_team_member:
                ZalrorelData zalrorelData = PrefsStore.getInstance(activity).getZalroRelData();
                if (zalrorelData != null && zalrorelData.getMlmSharingData() != null) {
                    SharingData sharingData = zalrorelData.getMlmSharingData();
                    HashMap<String,Object> map=new HashMap<>();
                    map.put("MEDIUM","WHATSAPP");
                    map.put("SHARING_TEXT",sharingData.getSharingText());
                    map.put("SHARING_CODE",sharingData.getSharingCode());
                    map.put("SOURCE","TEAM_PAGE");
                    map.put("Type","mlmSharingData");
                    if(!PrefsStore.getInstance(activity).isShareClick()){
                        PrefsStore.getInstance(activity).setShareClick(true);
                        postEvent(new EventData("R_SHARE_CLICK",map,null,true,PrefsStore.getInstance(activity).getFirstVisitTime()));
                    }else {
                        postEvent(new EventData("R_SHARE_CLICK",map,null,false,PrefsStore.getInstance(activity).getFirstVisitTime()));
                    }
                    AppUtils.shareToWhatsapp(activity, sharingData.getSharingText());
                }
                break;
            case R.id.iv_video_share_whatsapp:
                // Shares the selected video's own sharing text, and only when both the video and
                // its sharing data exist.
                if(null!=selectedVideo && null!=selectedVideo.getVideoSharingData()){
                    AppUtils.shareToWhatsapp(activity,selectedVideo.getVideoSharingData().getSharingText());
                }
                break;
            case R.id.iv_video:
                // Adapters report their iv_video events through onItemAction, which plays the
                // video. A click on the fragment's own iv_video view opens fragment 212 instead.
                eventBus.openFragment(212, teamFragmentData);
                break;
            case R.id.iv_seleted_thumbnail:
                // Plays selectedVideo in the same way as the adapter's iv_video action, and does
                // nothing if no video is selected yet.
                if (selectedVideo == null) {
                    break;
                }
                Intent intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("VIDEO_KEY", selectedVideo.getVideoKey());
                HashMap<String,Object> map=new HashMap<>();
                map.put("ICON_URL",selectedVideo.getThumbnailUrl());
                if(!PrefsStore.getInstance(activity).isVideoView()) {
                    PrefsStore.getInstance(activity).setVideoView(true);
                    postEvent(new EventData("VIDEO_VIEW",map,null, true,PrefsStore.getInstance(activity).getFirstVisitTime()));
                }else {
                    postEvent(new EventData("VIDEO_VIEW",map,null, false,PrefsStore.getInstance(activity).getFirstVisitTime()));
                }
                activity.startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_team, container, false);
        // The inherited activity field is set before initViews, because initViews passes it to
        // every layout manager.
        activity=getLifecycleActivity();
        initViews();
        return rootView;
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object error) {
        // Closes the progress dialog that the dashboard request opened, then shows the error
        // through BaseFragment.
        DialogUtils.dismissProgress();
        ErrorData errorData = (ErrorData) error;
        super.showErrorMessage(errorData);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.sendData(20002,this);
        eventBus.sendData(999, false);
        eventBus.sendData(501, new HeaderData(false, "", true, false, true));
        eventBus.sendData(5002,212);
        fetchDashboardData();
        ZalrorelData zalrorelData = PrefsStore.getInstance(activity).getZalroRelData();
        if (zalrorelData != null) {
            if (null != zalrorelData.getShopLogoUrl()) {
                imageNameText.setVisibility(View.GONE);
                shopLogoImage.setVisibility(View.VISIBLE);
                AppUtils.loadImage2(activity, zalrorelData.getShopLogoUrl(), shopLogoImage);
            } else if(!TextUtils.isEmpty(zalrorelData.getShopName())) {
                imageNameText.setVisibility(View.VISIBLE);
                shopLogoImage.setVisibility(View.GONE);
                AppUtils.setTextOrHide(imageNameText, String.valueOf(zalrorelData.getShopName().toString().charAt(0)));
            }else{
                imageNameText.setVisibility(View.GONE);
                shopLogoImage.setVisibility(View.VISIBLE);
                AppUtils.loadImage2(activity, zalrorelData.getShopLogoUrl(), shopLogoImage);
            }
            AppUtils.setTextOrHide(shopNameText, zalrorelData.getShopName());
        }
    }


    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        // Only a type 37 response with code 200 closes the progress dialog and renders the
        // dashboard; any other response is ignored here.
        if (requestObject.getReqType() == 37) {
            if (result.getCode() == HttpURLConnection.HTTP_OK) {
                DialogUtils.dismissProgress();
                ZalrorelNetworkDashboardData zalrorelNetworkDashboardData = (ZalrorelNetworkDashboardData) result.getData();
                showNetworkDashboard(zalrorelNetworkDashboardData);
            }
        }
    }
}
