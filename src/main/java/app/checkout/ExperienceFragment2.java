/*
 * Shows one merchandising page as a two-column grid filled from paged network replies, and turns
 * taps on its items into screen changes, shares and analytics events. It also reports how long the
 * page stayed open. onResume calls fetchExperienceIfNeeded, which either renders the
 * ExperienceDisplayData already held or sends request type 51; that reply passes through
 * onSuccessResponse and onExperienceLoaded into bindExperience, which builds or refreshes the
 * HomeContainerAdapter. Scrolling near the end calls loadNextPage for request type 52, and its
 * reply or failure reaches appendExperienceData on the UI thread, where loadingMore is cleared.
 * startTime, resumeTime, pauseTime and timeSpent are set by onCreateView, onResume and onPause and
 * summed in onDestroy; onPause skips its accounting while navigating is set.
 */
package app.checkout;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeContainerAdapter;
import app.dialog.DialogUtils;
import app.listener.ItemActionListener;
import app.session.AppState;
import app.session.PrefsStore;
import app.ui.AppUtils;
import app.ui.SharingDataBuilder;

import com.google.android.material.snackbar.Snackbar;
import com.zalrorel.R;
import com.zalrorel.activity.VideoActivity;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.ContainerAppVO;
import com.zalrorel.model.ContainerEngagementData;
import com.zalrorel.model.DynamicRequestData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.ExperienceDisplayData;
import com.zalrorel.model.ExperienceFragmentData;
import com.zalrorel.model.ExperienceRequestData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.MerchandisedProductBrowseRequest;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.ProductRemovalRequest;
import com.zalrorel.model.ZalrorelData;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.SharingTemplateData;
import com.zalrorel.model.UnitData;
import com.zalrorel.model.UserData;
import com.zalrorel.model.UserRedirectionData;
import com.zalrorel.model.VideoKeyData;
import com.zalrorel.model.VideoValueData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three callback roles meet here: onItemAction receives taps the adapters report with a view id
 * and the tapped model, onSuccessResponse and onFailureResponse receive TransportManager replies
 * keyed by request type, and onClick serves the top and remove buttons. The static accessors
 * further down are what the anonymous scroll and span listeners use to reach this instance's
 * fields.
 */
public class ExperienceFragment2 extends BaseFragment implements ItemActionListener, EventListener, View.OnClickListener{
    /**
     * Epoch milliseconds, set in onCreateView and used as the base of the time-on-page total when
     * no resume time applies.
     */
    public Long startTime;
    /**
     * Set by onPause only when navigating is false, so it marks the last pause that was counted.
     */
    public Long pauseTime;
    /**
     * Set on every onResume; with timeSpent already holding a value, the next counted pause or
     * onDestroy adds the span from here.
     */
    public Long resumeTime;
    /**
     * Running total of counted milliseconds on the page; it stays null until the first counted
     * pause or onDestroy fills it.
     */
    public Long timeSpent;
    /**
     * True when the first counted onPause created timeSpent, false once a later pause has added to
     * it; onDestroy chooses its formula by this flag.
     */
    public boolean firstPause;
    /**
     * Taken from getLifecycleActivity in onCreateView; PrefsStore lookups, dialogs and requests
     * here use it, so they need the view to have been created.
     */
    public Activity hostActivity;
    /**
     * Holds the current page data; null means the next fetchExperienceIfNeeded or passData(5007,
     * false) requests page one again, which is why a cart sync and a successful removal clear it.
     */
    public ExperienceDisplayData experience;
    public TextView topButton;
    public RecyclerView toolbarRecyclerView;
    public HomeContainerAdapter toolbarAdapter;
    public RecyclerView recyclerView;
    public HomeContainerAdapter experienceAdapter;
    public LinearLayout headerLayout;
    /**
     * Accumulated page containers handed to the adapter on each appended page; a type-51 reply
     * with containers replaces it with that reply's list.
     */
    public List<ContainerAppVO> containerList = new ArrayList<>();
    /**
     * One request object reused for every call: page loads set its offset, and the remove action
     * resets offset, product index, filters and sort before sending it inside the removal request.
     */
    public MerchandisedProductBrowseRequest browseRequest = new MerchandisedProductBrowseRequest();
    /**
     * Taken from each page reply and passed to the adapter with the containers.
     */
    public int nextOffset;
    public VideoValueData selectedVideo;
    /**
     * Set by loadNextPage and cleared by appendExperienceData; the scroll listener starts a new
     * page load only while this is false.
     */
    public boolean loadingMore;
    /**
     * Set true by branches that open another screen or the login screen, and cleared in onResume,
     * so onPause does not close a time span while the user is elsewhere.
     */
    public boolean navigating;
    /**
     * Records that the remove bar was opened through an incentive tap, so onResume can restore the
     * selected count.
     */
    public boolean itemsSelected;
    public ProgressBar progressBar;
    public TextView removeButton, itemsSelectedText;
    public LinearLayout removeLayout;
    /**
     * Kept so onRequestPermissionsResult can finish the share that was waiting for storage
     * permission.
     */
    public ProductBasicData selectedProduct;
    /**
     * Filled from a type-51 reply and combined with a product by SharingDataBuilder when sharing.
     */
    public SharingTemplateData sharingTemplate;
    /**
     * Kept so onDestroy and a later grant can dismiss the rationale bar it shows.
     */
    public Snackbar permissionSnackbar;
    public LinearLayout ratingsLayout;
    public TextView ratingsText;
    /**
     * The last product container opened from the grid; bindExperience can drop it from the page
     * and from the history ids.
     */
    public ContainerAppVO selectedContainer;
    public View rootView;

    public ExperienceFragment2() {
    }

    public static ExperienceFragment2 newInstance() {
        return new ExperienceFragment2();
    }

    /**
     * Runs on the UI thread through showExperienceOnUi for both page replies and type-52 failures.
     * A null reply, or one with no containers, adds nothing, yet it still clears loadingMore and
     * hides the footer spinner so scrolling can trigger the next attempt. With containers, the
     * whole accumulated list and nextOffset go to the adapter, not only the new page.
     */
    private void appendExperienceData(ExperienceDisplayData experience) {
        if (experience != null && experience.getContainerAppVOs() != null && experience.getContainerAppVOs().size() > 0) {
            if (containerList != null) {
                containerList.addAll(experience.getContainerAppVOs());
            }
            if (experienceAdapter != null) {
                experienceAdapter.setContainers(containerList, nextOffset);
            }
        }
        // This is the only place loadingMore is set back to false, so each started load must end
        // with a type-52 reply or failure that comes through here.
        loadingMore = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Asks for write storage access with request code 124, the only code
     * onRequestPermissionsResult acts on; the granted path there repeats the pending share.
     */
    private void requestStoragePermission(View view) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
    }

    /**
     * Builds a type-52 request whose offset is the adapter's getSelectedIndex, not nextOffset.
     * loadingMore is set before the check, so when that index is zero or less no request goes out
     * and loadingMore stays true until appendExperienceData next runs, which holds back further
     * scroll-driven loads.
     */
    public final void loadNextPage() {
        loadingMore = true;
        ExperienceRequestData experienceRequestData = new ExperienceRequestData();
        browseRequest.setOffset(experienceAdapter.getSelectedIndex());
        experienceRequestData.setMerchandisedProductBrowseRequest(browseRequest);
        if (experienceAdapter.getSelectedIndex() > 0) {
            progressBar.setVisibility(View.VISIBLE);
            // The reply comes back as type 52 to onSuccessResponse or onFailureResponse, and both
            // paths end in showExperienceOnUi, which clears loadingMore again.
            RequestObject requestObject = new RequestObject(52, experienceRequestData, hostActivity, "getZalrorelExperienceData");
            TransportManager.getInstance().passData(requestObject);
        }
    }

    /**
     * Posts the R_SHARE_CLICK analytics event only; callers open the share target themselves. The
     * fourth EventData argument is true just for the first share click stored in PrefsStore, whose
     * flag is set before posting, and the article id is passed through as given, null included.
     */
    public final void shareProduct(SharingData sharingData, Long articleId) {
        HashMap<String, Object> hmap = new HashMap<>();
        hmap.put("MEDIUM", "WHATSAPP");
        hmap.put("SHARING_TEXT", sharingData.getSharingText());
        hmap.put("SHARING_CODE", sharingData.getSharingCode());
        hmap.put("SOURCE", "ZALROREL_PAGE");
        hmap.put("Type", "buyerSharingData");
        if (!PrefsStore.getInstance(hostActivity).isShareClick()) {
            PrefsStore.getInstance(hostActivity).setShareClick(true);
            if (articleId != null)
                postEvent(new EventData("R_SHARE_CLICK", hmap, articleId, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            else
                postEvent(new EventData("R_SHARE_CLICK", hmap, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
        } else {
            if (articleId != null)
                postEvent(new EventData("R_SHARE_CLICK", hmap, articleId, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            else
                postEvent(new EventData("R_SHARE_CLICK", hmap, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
        }

    }

    /**
     * Returns quietly once the view is gone. Otherwise it shows an indefinite bar whose OK action
     * asks for storage permission again, and keeps the bar so it can be dismissed later.
     */
    public final void showPermissionSnackbar() {
        if (getView() == null) {
            return;
        }
        permissionSnackbar = Snackbar.make(getView(), getString(R.string.permission_rationale_for_sharing),
                Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE).setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestStoragePermission(view);
            }
        });
        permissionSnackbar.show();
    }

    /**
     * Static accessors like this one and the ones below let the anonymous listeners built in
     * onCreateView and initViews read this fragment's fields.
     */
    public static RecyclerView getRecyclerView(ExperienceFragment2 experienceFragment2) {
        return experienceFragment2.recyclerView;
    }

    public static HomeContainerAdapter getExperienceAdapter(ExperienceFragment2 experienceFragment2) {
        return experienceFragment2.experienceAdapter;
    }

    public static ExperienceDisplayData getExperienceData(ExperienceFragment2 experienceFragment2) {
        return experienceFragment2.experience;
    }

    public static Activity getHostActivity(ExperienceFragment2 experienceFragment2) {
        return experienceFragment2.hostActivity;
    }

    public static TextView getTopButton(ExperienceFragment2 experienceFragment2) {
        return experienceFragment2.topButton;
    }

    /**
     * Despite the name, this starts the next-page load through loadNextPage; the scroll listener
     * calls it.
     */
    public static void refreshData(ExperienceFragment2 experienceFragment2) {
        experienceFragment2.loadNextPage();
    }

    public static ProgressBar getProgressBar(ExperienceFragment2 experienceFragment2) {
        return experienceFragment2.progressBar;
    }

    /**
     * The action is the id of the tapped view and item is cast to the model that id carries, so a
     * mismatched pair ends in a ClassCastException. Branches that leave the page set navigating
     * first, so the following onPause does not count time. A landing type that matches no branch
     * posts its events and opens nothing.
     */
    @Override
    public void onItemAction(int action, Object item) {

        switch (action) {
            // A merchandising unit tap: its request data goes into AllProductData, and engagement
            // data records the source as "experience" with the experience and landing container
            // ids and names when present. Two events are posted, R_CONTAINER_CLICK and
            // R_CONTAINER_UNIT_CLICK, each with its own first-time flag, and the landing type
            // picks the destination.
            case R.id.component_unit:
                UnitData unitData = (UnitData) item;
                navigating = true;
                DynamicRequestData dynamicRequestData = new DynamicRequestData();
                AllProductData allProductData = new AllProductData();
                ContainerEngagementData containerEngagementData = new ContainerEngagementData();
                dynamicRequestData.setRequestData(unitData.getUnitData());
                allProductData.setDynamicRequestData(dynamicRequestData);
                HashMap<String, Object> hmap = new HashMap<>();
                if (unitData.getIconURL() != null) {
                    hmap.put("ICON_URL", unitData.getIconURL());
                }
                if (unitData.getUnitId() != null) {
                    hmap.put("merchandisingUnitId", unitData.getUnitId());
                }
                if (unitData.getUnitData() != null) {
                    hmap.put("unitData", unitData.getUnitData());
                }
                if (experience != null && experience.getExperienceId() != null) {
                    hmap.put("experienceId", experience.getExperienceId());
                    containerEngagementData.setSourceId(String.valueOf(experience.getExperienceId()));
                    containerEngagementData.setExperience_id(String.valueOf(experience.getExperienceId()));
                    if (experience.getExperienceName() != null) {
                        containerEngagementData.setExperience_Name(experience.getExperienceName());
                    }
                }
                if (unitData.getContainerAppVO() != null) {
                    ContainerAppVO containerAppVO = unitData.getContainerAppVO();
                    if (containerAppVO.getContainerType() != null) {
                        hmap.put("containerType", containerAppVO.getContainerType());
                    }
                    if (containerAppVO.getContainerId() != null) {
                        hmap.put("containerId", containerAppVO.getContainerId());
                        containerEngagementData.setLandingContainerId(String.valueOf(containerAppVO.getContainerId()));
                    }
                    if (containerAppVO.getContainerName() != null) {
                        containerEngagementData.setLandingContainerName(containerAppVO.getContainerName());
                    }
                }
                containerEngagementData.setSourceType("experience");
                allProductData.setContainerEngagementData(containerEngagementData);
                // Both first-time checks post true once per stored flag; the container click flag
                // is set after its event, the unit click flag before.
                if (!PrefsStore.getInstance(hostActivity).isContainerClick()) {
                    postEvent(new EventData("R_CONTAINER_CLICK", hmap, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                    PrefsStore.getInstance(hostActivity).setContainerClick(true);
                } else {
                    postEvent(new EventData("R_CONTAINER_CLICK", hmap, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                }
                if (!PrefsStore.getInstance(hostActivity).isContainerUnitClick()) {
                    PrefsStore.getInstance(hostActivity).setContainerUnitClick(true);
                    postEvent(new EventData("R_CONTAINER_UNIT_CLICK", hmap, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("R_CONTAINER_UNIT_CLICK", hmap, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                }
                // Comparing from the literal side means a null landing type matches nothing
                // instead of throwing.
                if ("PRODUCT_LIST".equalsIgnoreCase(unitData.getLandingType())) {
                    listener.openScreen(106, allProductData);
                } else if ("EXPERIENCE".equalsIgnoreCase(unitData.getLandingType())) {
                    // A nested experience is opened with the unit's request data, the engagement
                    // data and type "OTHERS".
                    ExperienceFragmentData experienceFragmentData = new ExperienceFragmentData();
                    experienceFragmentData.setRequestData(unitData.getUnitData());
                    experienceFragmentData.setContainerEngagementData(containerEngagementData);
                    experienceFragmentData.setExperienceType("OTHERS");
                    listener.openScreen(115, experienceFragmentData);
                } else if ("COMBO_LANDING".equalsIgnoreCase(unitData.getLandingType())) {
                    listener.openScreen(202, allProductData);
                } else if ("APP_UPDATE".equalsIgnoreCase(unitData.getLandingType())) {
                    AppUtils.openPlayStore(hostActivity);
                } else if ("PRODUCT_DETAIL".equalsIgnoreCase(unitData.getLandingType())) {
                    listener.openScreen(112, allProductData);
                }
                break;
            // Opens VideoActivity with the chosen video key and posts VIDEO_VIEW with the
            // thumbnail URL. navigating is not set here, so onPause counts the time up to the
            // moment the video screen covers this page.
            case R.id.fl_selected_thumnail:
                selectedVideo = (VideoValueData) item;
                if (selectedVideo != null) {
                    Intent videoIntent = new Intent(hostActivity, VideoActivity.class);
                    videoIntent.putExtra("VIDEO_KEY", selectedVideo.getVideoKey());
                    HashMap<String, Object> hmap1 = new HashMap<>();
                    hmap1.put("ICON_URL", selectedVideo.getThumbnailUrl());
                    if (!PrefsStore.getInstance(hostActivity).isVideoView()) {
                        PrefsStore.getInstance(hostActivity).setVideoView(true);
                        postEvent(new EventData("VIDEO_VIEW", hmap1, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                    } else {
                        postEvent(new EventData("VIDEO_VIEW", hmap1, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                    }
                    hostActivity.startActivity(videoIntent);
                }
                break;
            // A container tap: the listing type comes from getLayoutDetailVO, which must be
            // non-null here. Engagement data and event fields mirror the unit branch, keyed on the
            // container instead, and only R_CONTAINER_CLICK is posted.
            case R.id.homecomponent:
                ContainerAppVO containerAppVO = ((ContainerAppVO) item);
                navigating = true;
                AllProductData allProductData2 = new AllProductData();
                ContainerEngagementData containerEngagementData2 = new ContainerEngagementData();
                DynamicRequestData dynamicRequestData2 = new DynamicRequestData();
                dynamicRequestData2.setRequestData(containerAppVO.getContainerData());
                allProductData2.setListingType(containerAppVO.getLayoutDetailVO().getLayoutReferenceType());
                allProductData2.setDynamicRequestData(dynamicRequestData2);
                containerEngagementData2.setSourceType("experience");
                HashMap<String, Object> hmap4 = new HashMap<>();

                if (containerAppVO.getMediaUrl() != null) {
                    hmap4.put("ICON_URL", containerAppVO.getMediaUrl());
                }
                if (containerAppVO.getContainerId() != null) {
                    hmap4.put("containerId", containerAppVO.getContainerId());
                    containerEngagementData2.setLandingContainerId(String.valueOf(containerAppVO.getContainerId()));
                }
                if (containerAppVO.getContainerName() != null) {
                    containerEngagementData2.setLandingContainerName(containerAppVO.getContainerName());
                }
                if (containerAppVO.getContainerData() != null) {
                    hmap4.put("containerData", containerAppVO.getContainerData());
                }
                if (experience != null && experience.getExperienceId() != null) {
                    hmap4.put("experienceId", experience.getExperienceId());
                    containerEngagementData2.setExperience_id(String.valueOf(experience.getExperienceId()));
                    containerEngagementData2.setSourceId(String.valueOf(experience.getExperienceId()));
                    if (experience.getExperienceName() != null) {
                        containerEngagementData2.setExperience_Name(experience.getExperienceName());
                    }
                }
                if (containerAppVO.getContainerType() != null) {
                    hmap4.put("containerType", containerAppVO.getContainerType());
                }
                if (!PrefsStore.getInstance(hostActivity).isContainerClick()) {
                    PrefsStore.getInstance(hostActivity).setContainerClick(true);
                    postEvent(new EventData("R_CONTAINER_CLICK", hmap4, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("R_CONTAINER_CLICK", hmap4, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                }
                allProductData2.setContainerEngagementData(containerEngagementData2);
                // App sharing needs a verified user; for one, a plain-text chooser opens when
                // shared data is present in AppState and the share event is logged first, while
                // anyone else is sent to screen 101. getUserData is non-null here because
                // onCreateView stores a UserData before any tap.
                if ("APP_SHARE".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    if (PrefsStore.getInstance(hostActivity).getUserData().getisVerified()) {
                        if (AppState.getInstance().getSharingData() != null) {
                            SharingData sharingData = AppState.getInstance().getSharingData();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            intent.putExtra(Intent.EXTRA_TEXT, AppState.getInstance().getSharingData().getSharingText());
                            shareProduct(sharingData, null);
                            startActivity(Intent.createChooser(intent, "Share With"));
                        }
                    } else {
                        listener.openScreen(101, new UserRedirectionData());
                    }
                } else if ("PRODUCT_LIST".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    listener.openScreen(106, allProductData2);
                } else if ("EXPERIENCE".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    ExperienceFragmentData experienceFragmentData = new ExperienceFragmentData();
                    experienceFragmentData.setRequestData(containerAppVO.getContainerData());
                    experienceFragmentData.setExperienceType("OTHERS");
                    experienceFragmentData.setContainerEngagementData(containerEngagementData2);
                    listener.openScreen(115, experienceFragmentData);
                } else if ("APP_UPDATE".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    AppUtils.openPlayStore(hostActivity);
                } else if ("PRODUCT_DETAIL".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    listener.openScreen(112, allProductData2);
                } else if ("COMBO_LANDING".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    listener.openScreen(202, allProductData2);
                }
                break;
            // Asks the adapter to show the video key list only when the tapped video has one; the
            // tapped item must not be null.
            case R.id.iv_list_of_video:
                selectedVideo = (VideoValueData) item;
                if (selectedVideo.getVideoKeyDataList() != null) {
                    if (experienceAdapter != null) {
                        experienceAdapter.showVideoKeys(selectedVideo);
                    }
                }
                break;
            // Shares only the video's sharing text to WhatsApp, and only when sharing data exists;
            // no event is posted.
            case R.id.iv_video_share_whatsapp:
                selectedVideo = (VideoValueData) item;
                if (selectedVideo != null) {
                    if (selectedVideo.getVideoSharingData() != null) {
                        AppUtils.shareToWhatsapp(hostActivity, selectedVideo.getVideoSharingData().getSharingText());
                    }
                }
                break;
            // Sharing a product: the template and product are merged into SharingData, and
            // verified users also need write storage access. Without it the request goes out under
            // code 124, and onRequestPermissionsResult rebuilds the same share from
            // selectedProduct. The shared image is the sharing image when present, otherwise the
            // product icon, and a phone with no app for the share gets a message instead.
            case R.id.ll_share:
                selectedProduct = (ProductBasicData) item;
                SharingData sharingData = SharingDataBuilder.buildSharingData(sharingTemplate, selectedProduct);
                if (PrefsStore.getInstance(hostActivity).getUserData().getisVerified()) {
                    if (sharingData != null) {
                        if (PermissionChecker.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
                        } else {
                            try {
                                shareProduct(sharingData, selectedProduct.getProductArticleId());
                                if (sharingData.getSharingImage() != null) {
                                    AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(), sharingData.getSharingImage());
                                } else {
                                    AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(), selectedProduct.getIcon());
                                }
                            } catch (ActivityNotFoundException anf) {
                                DialogUtils.showMessage(hostActivity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                            }
                        }
                    }
                } else {
                    navigating = true;
                    listener.openScreen(101, new UserRedirectionData());
                }
                break;
            // Switching to another video key updates the adapter's selected video, which rebinds
            // the player cell with that value.
            case R.id.rv_video:
                VideoKeyData videoKeyData = (VideoKeyData) item;
                selectedVideo = videoKeyData.getVideoValueData();
                if (experienceAdapter != null) {
                    experienceAdapter.updateSelectedVideo(selectedVideo, videoKeyData);
                }
                break;
            // The remove bar follows the count of history ids in AppState rather than the tapped
            // product; for example three ids show "3 Items selected" and keep the bar, while none
            // hide it and clear itemsSelected.
            case R.id.tv_incentive:
                ProductBasicData incentiveProduct = (ProductBasicData) item;
                removeLayout.setVisibility(View.VISIBLE);
                itemsSelected = true;
                if (AppState.getInstance().getHistoryIds() != null && AppState.getInstance().getHistoryIds().size() > 0) {
                    AppUtils.setTextOrHide(itemsSelectedText, AppState.getInstance().getHistoryIds().size() + " Items selected");
                    removeLayout.setVisibility(View.VISIBLE);
                    itemsSelected = true;
                } else {
                    itemsSelected = false;
                    removeLayout.setVisibility(View.GONE);
                    AppUtils.setTextOrHide(itemsSelectedText, "0Items selected");
                }
                break;
            // Opens product detail for a grid product. The container is kept in selectedContainer
            // for bindExperience, the listing is typed LISTING_TYPE_PRODUCT_DETAIL with the
            // article id, and R_PRODUCT_CLICK carries product fields gathered below. When the
            // container has no product, nothing opens, but navigating stays set until onResume.
            case R.id.warehouse_product_data:
                selectedContainer = (ContainerAppVO) item;
                ProductBasicData productBasicData = selectedContainer.getProductBasicData();
                navigating = true;
                ContainerEngagementData containerEngagementData1 = new ContainerEngagementData();
                if (productBasicData != null) {
                    AllProductData allProductData1 = new AllProductData();
                    allProductData1.setListingId(productBasicData.getProductArticleId());
                    allProductData1.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
                    if (productBasicData.getProductText() != null) {
                        allProductData1.setTitle(productBasicData.getProductText());
                    }
                    HashMap<String, Object> hmap3 = new HashMap<>();
                    hmap3.put("SOURCE", "EXPERIENCE");
                    if (experience != null && experience.getExperienceId() != null) {
                        hmap3.put("experienceId", experience.getExperienceId());
                        hmap3.put("sourceId", experience.getExperienceId());
                        containerEngagementData1.setExperience_id(String.valueOf(experience.getExperienceId()));
                        containerEngagementData1.setSourceId(String.valueOf(experience.getExperienceId()));
                        if (experience.getExperienceName() != null) {
                            containerEngagementData1.setExperience_Name(experience.getExperienceName());
                        }
                    }
                    containerEngagementData1.setSourceType("experience");
                    hmap3.put("sourceType", "experience");
                    allProductData1.setContainerEngagementData(containerEngagementData1);
                    if (productBasicData.getProductText() != null) {
                        hmap3.put("product_title", productBasicData.getProductText());
                    }
                    if (productBasicData.getBuyerPrice() != null) {
                        // The key is "price " with a trailing space, matching the scroll event, so
                        // readers of these maps must use the same key.
                        hmap3.put("price ", productBasicData.getBuyerPrice());
                    }
                    if (productBasicData.getIcon() != null) {
                        hmap3.put("ICON_URL", productBasicData.getIcon());
                    }
                    if (productBasicData.getMrp() != null) {
                        hmap3.put("mrp", productBasicData.getMrp());
                    }
                    if (productBasicData.getOtherImages() != null && productBasicData.getOtherImages().size() > 0) {
                        hmap3.put("product_other_images", productBasicData.getOtherImages());
                    }
                    if (productBasicData.getArticleNumber() != null) {
                        hmap3.put("articleNumber", productBasicData.getArticleNumber());
                    }
                    if (productBasicData.getProductCategory() != null) {
                        hmap3.put("productCategory", productBasicData.getProductCategory());
                    }
                    if (productBasicData.getProductColor() != null) {
                        hmap3.put("productColor", productBasicData.getProductColor());
                    }
                    if (productBasicData.getProductSubCategory() != null) {
                        hmap3.put("productSubCategory", productBasicData.getProductSubCategory());
                    }
                    if (productBasicData.getProductSubCategoryType() != null) {
                        hmap3.put("productSubCategoryType", productBasicData.getProductSubCategoryType());
                    }

                    if (!PrefsStore.getInstance(hostActivity).isProductClick()) {
                        PrefsStore.getInstance(hostActivity).setProductClick(true);
                        postEvent(new EventData("R_PRODUCT_CLICK", hmap3, allProductData1.getListingId(), true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                    } else {
                        postEvent(new EventData("R_PRODUCT_CLICK", hmap3, allProductData1.getListingId(), false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                    }
                    // NORMAL_FLOW and the full product data go along so the detail screen receives
                    // the product data along with the listing id.
                    allProductData1.setProductDetailFlowType("NORMAL_FLOW");
                    allProductData1.setProductBasicData(productBasicData);
                    listener.openScreen(112, allProductData1);
                }
                break;

        }
    }

    /**
     * Re-binds held data without the cart count notice that onExperienceLoaded sends.
     */
    public void renderExperience(ExperienceDisplayData experience) {
        bindExperience(experience, null);
    }

    /**
     * Stores the page, sends its cart count to the host under code 5017 when it has one, then
     * binds it; the argument must not be null.
     */
    public final void onExperienceLoaded(ExperienceDisplayData experience) {
        this.experience = experience;
        if (this.experience.getCartCount() != null) {
            if (listener != null) {
                listener.notifyHost(5017, this.experience.getCartCount());
            }
        }
        bindExperience(this.experience, null);
    }

    /**
     * A toolbar adapter built earlier is re-attached to the current toolbar list, which matters
     * after the view is recreated. Otherwise one is built from the page toolbar data as a
     * single-item list, and with no toolbar data the toolbar stays empty. The local list here is
     * the experience's own container list, not the field of the same name.
     */
    public final void bindExperience(ExperienceDisplayData experience, ContainerAppVO containerAppVO) {

        if (toolbarAdapter != null) {
            toolbarRecyclerView.setAdapter(toolbarAdapter);
        } else {
            if (experience.getPageToolBarData() != null) {
                List<ContainerAppVO> containerTollbarList = new ArrayList<>();
                containerTollbarList.add(experience.getPageToolBarData());
                toolbarAdapter = new HomeContainerAdapter(hostActivity, containerTollbarList, 0, this);
                toolbarRecyclerView.setAdapter(toolbarAdapter);
            }
        }
        List<ContainerAppVO> containerList = experience.getContainerAppVOs();
        if (containerList != null && containerList.size() > 0) {
            // Drops the last opened product from the page when the flag is set
            if (AppState.getInstance().isEventsDisabledFlag()) {
                if (selectedContainer != null && selectedContainer.getProductBasicData() != null) {
                    ProductBasicData productBasicData = selectedContainer.getProductBasicData();
                    if (AppState.getInstance().getHistoryIds() != null && AppState.getInstance().getHistoryIds().size() > 0) {
                        AppState.getInstance().getHistoryIds().remove(productBasicData.getProductArticleId());
                    }
                }
                // Removing by equality leaves the list as it was when selectedContainer is null or
                // is not on this page.
                containerList.remove(selectedContainer);
            }
            // The grid adapter is created once; later binds swap its containers and offset in
            // place.
            if (experienceAdapter == null) {
                experienceAdapter = new HomeContainerAdapter(hostActivity, containerList, nextOffset, this);
            } else {
                experienceAdapter.setContainers(containerList, nextOffset);
            }
            // Only the first bind after the view is created attaches the adapter; if a page load
            // is flagged as pending at that moment, another next-page request is started first.
            if (recyclerView.getAdapter() == null) {
                if (loadingMore) {
                    loadNextPage();
                }
                recyclerView.setAdapter(experienceAdapter);
            }
        }
        // The progress dialog is dismissed 100 ms after binding. A Handler made without arguments
        // uses the calling thread's Looper, so this method must run on a thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(DialogUtils::dismissProgressDialog, 100);

    }

    /**
     * The top button jumps to the first grid row. The remove button resets the browse request to
     * the first page without filters or sort and sends the selected history ids for removal as
     * request type 34, after logging RemoveProducts; a 200 reply reloads the page in
     * onSuccessResponse. With no history ids the request goes out without selected ids.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.top:
                recyclerView.scrollToPosition(0);
                break;
            case R.id.tv_shop_remove:
                DialogUtils.showProgressDialog(hostActivity, false);
                browseRequest.setOffset(0);
                browseRequest.setProductIndex(0);
                browseRequest.setEnrichedFilterSearchRequestData(null);
                browseRequest.setSortBy(null);
                ProductRemovalRequest productRemovalRequest = new ProductRemovalRequest();
                productRemovalRequest.setMerchandisedProductBrowseRequest(browseRequest);
                productRemovalRequest.setIsProductsSelection(true);
                HashMap<String, Object> hmap = new HashMap<>();
                if (AppState.getInstance().getHistoryIds() != null && AppState.getInstance().getHistoryIds().size() > 0) {
                    productRemovalRequest.setSelectedProductIds(AppState.getInstance().getHistoryIds());
                    hmap.put("PRODUCT_IDS", AppState.getInstance().getHistoryIds());
                }
                hmap.put("ProductRemovalRequest", productRemovalRequest);
                hmap.put("SOURCE", "ZALROREL_PAGE");
                hmap.put("Type", "PRODUCTS");
                if (!PrefsStore.getInstance(hostActivity).isRemoveTabProducts()) {
                    PrefsStore.getInstance(hostActivity).setRemoveTabProducts(true);
                    postEvent(new EventData("RemoveProducts", hmap, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("RemoveProducts", hmap, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                }
                RequestObject requestObject1 = new RequestObject(34, productRemovalRequest, getLifecycleActivity(), "removeTabProducts");
                TransportManager.getInstance().passData(requestObject1);
                break;
        }
    }

    /**
     * Records the page start time, makes sure a UserData with current screen size, app version and
     * push token is stored and passed to TransportManager, then finds the views, re-binds any held
     * page and installs the scroll listener. The view lookups in initViews must run before the
     * listeners are attached, since they assign topButton and recyclerView.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_zalrorel_experiance, viewGroup, false);
        hostActivity = getLifecycleActivity();
        startTime = System.currentTimeMillis();
        UserData userData = PrefsStore.getInstance(hostActivity).getUserData();
        // With no stored user, a new one is built from the device id, the operator name or "CLONE"
        // for a clone install, the OS code name and the display size.
        if (userData == null) {
            userData = new UserData();
            userData.setAndroidId(AppUtils.getAndroidId(hostActivity));
            if (PrefsStore.getInstance(hostActivity).isCloneApp())
                userData.setTelephoneOperator("CLONE");
            else
                userData.setTelephoneOperator(AppUtils.getOperatorName(hostActivity));
            userData.setDeviceOs(AppUtils.getSdkCodeName(hostActivity));
            userData.setHeight(AppUtils.getDisplaySize(hostActivity).y);
            userData.setWidth(AppUtils.getDisplaySize(hostActivity).x);
        }
        userData.setHeight(AppUtils.getDisplaySize(hostActivity).y);
        userData.setWidth(AppUtils.getDisplaySize(hostActivity).x);
        userData.setAppVersion(AppUtils.getAppVersion(hostActivity));
        // Refreshes the stored push token when it has changed
        if (userData.getTokenId() == null || !userData.getTokenId().equals(PrefsStore.getInstance(hostActivity).getGcmId())) {
            String tokenId = PrefsStore.getInstance(hostActivity).getGcmId();
            if (!(tokenId == null || tokenId.equals(""))) {
                if (userData.getTokenId() == null || !userData.getTokenId().equals(PrefsStore.getInstance(hostActivity).getGcmId())) {
                    userData.setTokenId(PrefsStore.getInstance(hostActivity).getGcmId());
                    userData.setTokenIdChanged(true);
                }
            }
            userData.setAppVersion(AppUtils.getAppVersion(hostActivity));
            userData.setHeight(AppUtils.getDisplaySize(hostActivity).y);
            userData.setWidth(AppUtils.getDisplaySize(hostActivity).x);
        }
        // The updated user is stored, then serialized in full to JSON by Gson and handed to
        // TransportManager.setToken for later requests.
        PrefsStore.getInstance(hostActivity).setUserData(userData);
        String user = new Gson().toJson(userData);
        TransportManager.getInstance().setToken(user, hostActivity);
        initViews();
        topButton.setOnClickListener(this);
        hostActivity = getLifecycleActivity();
        // When page data is already held from an earlier view, it is bound to the new views at
        // once instead of waiting for onResume.
        if (experience != null) {
            bindExperience(experience, null);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The grid manager is a GridLayoutManager, which extends LinearLayoutManager, so
                // this cast holds.
                LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView(ExperienceFragment2.this).getLayoutManager();
                int lastVisibleItem1 = 0;
                if (layoutManager != null) {
                    lastVisibleItem1 = layoutManager.findLastCompletelyVisibleItemPosition();
                }
                // The top button is hidden while position 8 or earlier is the last fully visible
                // item, and shown again further down.
                if (lastVisibleItem1 <= 8) {
                    getTopButton(ExperienceFragment2.this).setVisibility(View.GONE);
                } else {
                    getTopButton(ExperienceFragment2.this).setVisibility(View.VISIBLE);
                }
                // Loads the next page when scrolling down close to the end of the list
                if (dy > 0) {
                    int lastVisibleItem = 0;
                    if (layoutManager != null) {
                        lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    }
                    int totalItemCount = 0;
                    if (layoutManager != null) {
                        totalItemCount = layoutManager.getItemCount() - 1;
                    }

                    if (totalItemCount <= (lastVisibleItem + 4)) {
                        // While a page request is pending, further scrolling starts no new one.
                        if (!loadingMore)
                            refreshData(ExperienceFragment2.this);
                    }
                } else {
                    // Scrolling up or not moving vertically hides the footer spinner unless a load
                    // is running.
                    if (!loadingMore) {
                        getProgressBar(ExperienceFragment2.this).setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports visible products and containers once scrolling stops
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // vo starts as an empty ContainerAppVO rather than null, so the container
                    // impression further down is posted at each idle stop, even when no container
                    // was found in view; its map then holds only the experience fields.
                    List<Long> artIds = new ArrayList<>();
                    ProductBasicData po = null;
                    ContainerAppVO vo = new ContainerAppVO();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView(ExperienceFragment2.this).getLayoutManager();
                    int firstVisibleItem1 = 0;
                    if (layoutManager != null) {
                        // An empty list reports -1 for both positions; the loop clamps the start
                        // to 0, and a last position of -1 makes it run zero times.
                        firstVisibleItem1 = layoutManager.findFirstVisibleItemPosition();
                    }
                    int lastVisibleItem1 = 0;
                    if (layoutManager != null) {
                        lastVisibleItem1 = layoutManager.findLastVisibleItemPosition();
                    }
                    if (getExperienceAdapter(ExperienceFragment2.this) != null) {
                        // Positions run from the first visible item up to and including the
                        // last visible one. po and vo end up as the last product and the last
                        // container found in that range.
                        for (int k = Math.max(firstVisibleItem1, 0); k <= lastVisibleItem1; k++) {

                            // An article id of 0 means the cell holds no product; for example
                            // products at positions 5 and 6 of visible positions 4 to 9 give two
                            // ids.
                            if (getExperienceAdapter(ExperienceFragment2.this).getArticleIdAt(k) != 0)
                                artIds.add(getExperienceAdapter(ExperienceFragment2.this).getArticleIdAt(k));

                            if (getExperienceAdapter(ExperienceFragment2.this).getProductAt(k) != null) {
                                po = getExperienceAdapter(ExperienceFragment2.this).getProductAt(k);
                            }
                            if (getExperienceAdapter(ExperienceFragment2.this).getContainerAt(k) != null) {
                                vo = getExperienceAdapter(ExperienceFragment2.this).getContainerAt(k);
                            }

                        }
                        // The scroll event is posted only when at least one product id was seen,
                        // carrying the ids, the experience id and the fields of the last product
                        // found.
                        if (artIds.size() > 0) {
                            HashMap<String, Object> hmap2 = new HashMap<>();
                            hmap2.put("PRODUCT_SCROLL_IDS", artIds);
                            hmap2.put("SOURCE", "EXPERIENCE");
                            if (getExperienceData(ExperienceFragment2.this) != null && getExperienceData(ExperienceFragment2.this).getExperienceId() != null) {
                                hmap2.put("experienceId", getExperienceData(ExperienceFragment2.this).getExperienceId());
                            }
                            if (po != null) {
                                if (po.getProductText() != null) {
                                    hmap2.put("product_title", po.getProductText());
                                }
                                if (po.getBuyerPrice() != null) {
                                    hmap2.put("price ", po.getBuyerPrice());
                                }
                                if (po.getIcon() != null) {
                                    hmap2.put("ICON_URL", po.getIcon());
                                }
                                if (po.getMrp() != null) {
                                    hmap2.put("mrp", po.getMrp());
                                }
                                if (po.getOtherImages() != null && po.getOtherImages().size() > 0) {
                                    hmap2.put("product_other_images", po.getOtherImages());
                                }
                                if (po.getArticleNumber() != null) {
                                    hmap2.put("articleNumber", po.getArticleNumber());
                                }
                                if (po.getProductCategory() != null) {
                                    hmap2.put("productCategory", po.getProductCategory());
                                }
                                if (po.getProductColor() != null) {
                                    hmap2.put("productColor", po.getProductColor());
                                }
                                if (po.getProductSubCategory() != null) {
                                    hmap2.put("productSubCategory", po.getProductSubCategory());
                                }
                                if (po.getProductSubCategoryType() != null) {
                                    hmap2.put("productSubCategoryType", po.getProductSubCategoryType());
                                }
                            }
                            // As elsewhere, the stored flag is set before posting, so only the
                            // first scroll event is marked true.
                            if (!PrefsStore.getInstance(getHostActivity(ExperienceFragment2.this)).isProductScroll()) {
                                PrefsStore.getInstance(getHostActivity(ExperienceFragment2.this)).setProductScroll(true);
                                if (po != null)
                                    postEvent(new EventData("R_PRODUCT_SCROLL", hmap2, po.getProductArticleId(), true, PrefsStore.getInstance(getHostActivity(ExperienceFragment2.this)).getFirstVisitTime()));
                                else
                                    postEvent(new EventData("R_PRODUCT_SCROLL", hmap2, null, true, PrefsStore.getInstance(getHostActivity(ExperienceFragment2.this)).getFirstVisitTime()));
                            } else {
                                if (po != null)
                                    postEvent(new EventData("R_PRODUCT_SCROLL", hmap2, po.getProductArticleId(), false, PrefsStore.getInstance(getHostActivity(ExperienceFragment2.this)).getFirstVisitTime()));
                                else
                                    postEvent(new EventData("R_PRODUCT_SCROLL", hmap2, null, false, PrefsStore.getInstance(getHostActivity(ExperienceFragment2.this)).getFirstVisitTime()));
                            }

                        }
                        // The impression carries the last container seen, its tags when it has
                        // any, and the experience id and name.
                        if (vo != null) {
                            HashMap<String, Object> hmap3 = new HashMap<>();
                            if (vo.getContainerId() != null) {
                                hmap3.put("containerId", vo.getContainerId());
                            }
                            if (vo.getContainerName() != null) {
                                hmap3.put("containerName", vo.getContainerName());
                            }
                            if (vo.getTagList() != null && vo.getTagList().size() > 0) {
                                hmap3.put("TagList", vo.getTagList());
                            }
                            if (getExperienceData(ExperienceFragment2.this) != null && getExperienceData(ExperienceFragment2.this).getExperienceId() != null) {
                                hmap3.put("experienceId", getExperienceData(ExperienceFragment2.this).getExperienceId());
                            }
                            if (getExperienceData(ExperienceFragment2.this) != null && getExperienceData(ExperienceFragment2.this).getExperienceName() != null) {
                                hmap3.put("experienceName", getExperienceData(ExperienceFragment2.this).getExperienceName());
                            }
                            if (!PrefsStore.getInstance(getHostActivity(ExperienceFragment2.this)).isContainerImpression()) {
                                PrefsStore.getInstance(getHostActivity(ExperienceFragment2.this)).setContainerImpression(true);
                                postEvent(new EventData("R_Container_impression", hmap3, null, true, PrefsStore.getInstance(getHostActivity(ExperienceFragment2.this)).getFirstVisitTime()));
                            } else {
                                postEvent(new EventData("R_Container_impression", hmap3, null, false, PrefsStore.getInstance(getHostActivity(ExperienceFragment2.this)).getFirstVisitTime()));
                            }

                        }
                    }

                }
            }
        });
        return rootView;
    }

    /**
     * Dismisses a showing rationale bar, then closes the time-on-page span and posts
     * R_container_engagement with the total and the experience id and name.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionSnackbar != null && permissionSnackbar.isShown()) {
            permissionSnackbar.dismiss();
        }
        // Adds up the time spent on the page and reports it as an engagement event
        try {
            // Example: start at 0, a first counted pause at 10000 gives timeSpent 10000 with
            // firstPause true; resume at 15000 and destroy at 20000 then give 10000 + 5000 =
            // 15000. With no counted pause at all, destroy at 20000 gives 20000.
            Long currentTime = System.currentTimeMillis();
            // If no pause has been counted yet, the total is taken from startTime. Otherwise the
            // span since the last resume is added to what onPause already summed, unless a pause
            // after that resume has already counted it. The final
            // timeSpent is sent as time_spent in milliseconds.
            if (!firstPause) {
                if (timeSpent != null) {
                    if (resumeTime != null) {
                        if (pauseTime == null || pauseTime < resumeTime) {
                            timeSpent = timeSpent + (currentTime - resumeTime);
                        }
                    } else {
                        timeSpent = timeSpent + (currentTime - startTime);
                    }
                } else {
                    timeSpent = currentTime - startTime;
                }
            } else if (resumeTime != null && pauseTime < resumeTime) {
                timeSpent = timeSpent + (currentTime - resumeTime);
            }
            HashMap<String, Object> hmap5 = new HashMap<>();
            hmap5.put("time_spent", timeSpent);
            if (experience != null) {
                if (experience.getExperienceId() != null) {
                    hmap5.put("container_click_landing_experience_id", experience.getExperienceId());
                }
                if (experience.getExperienceName() != null) {
                    hmap5.put("container_click_landing_experience_name", experience.getExperienceName());
                }
            }
            // The engagement event's first-time flag is set before the event is posted.
            if (!PrefsStore.getInstance(hostActivity).isContainerEngagement()) {
                PrefsStore.getInstance(hostActivity).setContainerEngagement(true);
                postEvent(new EventData("R_container_engagement", hmap5, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("R_container_engagement", hmap5, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A failed page load still goes through appendExperienceData with null, which clears
     * loadingMore and hides the spinner so a later scroll can retry. The error is then shown from
     * the ErrorData passed in.
     */
    @Override
    public void onFailureResponse(RequestObject requestObject, Object errorData) {
        DialogUtils.dismissProgressDialog();
        if (requestObject.getReqType() == 52) {
            showExperienceOnUi(null);
        }
        showErrorMessage((ErrorData) errorData);
    }


    /**
     * Only counted while no other screen was opened from this page. Example: start 1000, first
     * pause 4000 gives timeSpent 3000 and firstPause true; resume 6000 and pause 9000 add 3000 for
     * 6000 and set firstPause false. resumeTime is set because onResume precedes every onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!navigating) {
            pauseTime = System.currentTimeMillis();
            if (timeSpent != null) {
                timeSpent = timeSpent + (pauseTime - resumeTime);
                firstPause = false;
            } else {
                firstPause = true;
                timeSpent = pauseTime - startTime;
            }
        }
    }

    /**
     * Only request code 124 is handled, and an empty result, such as a cancelled dialog, does
     * nothing. On a grant the share is rebuilt from the template and selectedProduct and sent as
     * in the tap branch, verified users only, and any rationale bar is dismissed. On a denial the
     * rationale bar is shown when the system allows it, otherwise a toast points to settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 124) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        SharingData sharingData = SharingDataBuilder.buildSharingData(sharingTemplate, selectedProduct);
                        if (sharingData != null) {
                            if (PermissionChecker.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // If access is missing at this point it is asked for again under
                                // code 123.
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                            } else {
                                if (PrefsStore.getInstance(hostActivity).getUserData().getisVerified()) {
                                    try {
                                        shareProduct(sharingData, selectedProduct.getProductArticleId());
                                        if (sharingData.getSharingImage() != null) {
                                            AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(), sharingData.getSharingImage());
                                        } else {
                                            AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(), selectedProduct.getIcon());
                                        }
                                    } catch (ActivityNotFoundException anf) {
                                        DialogUtils.showMessage(hostActivity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                                    }
                                } else {
                                    navigating = true;
                                    listener.openScreen(101, new UserRedirectionData());
                                }
                            }
                        }
                    } catch (ActivityNotFoundException anf) {
                        DialogUtils.showMessage(hostActivity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                    }
                    // The bar is cleared after dismissal so a later onDestroy does not touch it.
                    if (permissionSnackbar != null && permissionSnackbar.isShown()) {
                        permissionSnackbar.dismiss();
                        permissionSnackbar = null;
                    }
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionSnackbar();
                    } else {
                        Toast.makeText(hostActivity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Starts a new time span, clears navigating, sends the host its header and state codes along
     * with this fragment and the stored cart count, and shows the shop rating when stored data has
     * one. It then loads or re-renders the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        navigating = false;
        resumeTime = System.currentTimeMillis();
        AppState.getInstance().reset();
        listener.notifyHost(5002, 105);
        listener.notifyHost(9999, 105);
        listener.notifyHost(999, true);
        listener.notifyHost(20002, this);
        listener.notifyHost(501, new HeaderData(true, "", true, true, false, true));
        listener.notifyHost(5017, PrefsStore.getInstance(hostActivity).getCartCount());
        ZalrorelData data = PrefsStore.getInstance(hostActivity).getZalroRelData();
        if (data != null) {
            if (data.getShopRatings() != null) {
                ratingsLayout.setVisibility(View.VISIBLE);
                AppUtils.setTextOrHide(ratingsText, String.valueOf(data.getShopRatings()));
            } else {
                ratingsLayout.setVisibility(View.GONE);
            }
        } else {
            ratingsLayout.setVisibility(View.GONE);
        }
        // After a cart sync the held page is dropped and the flag cleared, so the fetch below
        // requests page one again.
        if (AppState.getInstance().isCartSynced()) {
            experience = null;
            AppState.getInstance().setCartSynced(false);

        }
        fetchExperienceIfNeeded();
        // The remove bar is restored only if an incentive tap opened it and history ids remain.
        if (itemsSelected) {
            if (AppState.getInstance().getHistoryIds() != null && AppState.getInstance().getHistoryIds().size() > 0) {
                AppUtils.setTextOrHide(itemsSelectedText, AppState.getInstance().getHistoryIds().size() + " Items selected");
                removeLayout.setVisibility(View.VISIBLE);
                itemsSelected = true;
            }
        }
    }

    /**
     * Type 34 is the removal reply, 51 the first page and 52 a following page. A 200 removal reply
     * drops the page, refetches it and clears the selection. A 200 first-page reply dismisses the
     * dialog, stores the page, its next offset and sharing template, binds it, and then takes its
     * containers as the accumulated list. A page reply is appended whatever its result code, and
     * its next offset is taken before the append.
     */
    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        switch (requestObject.getReqType()) {
            case 34:
                if (result.getCode() == 200) {
                    experience = null;
                    fetchExperienceIfNeeded();
                    AppState.getInstance().setHistoryIds(null);
                    removeLayout.setVisibility(View.GONE);
                    itemsSelected = false;
                }
                break;
            case 51:
                if (result.getCode() == 200) {
                    DialogUtils.dismissProgressDialog();
                    experience = (ExperienceDisplayData) result.getData();
                    if (experience != null) {
                        nextOffset = experience.getNextOffset();
                        recyclerView.setVisibility(View.VISIBLE);
                        if (experience.getSharingTemplateData() != null) {
                            sharingTemplate = experience.getSharingTemplateData();
                        }
                        onExperienceLoaded(experience);
                        if (experience.getContainerAppVOs() != null && experience.getContainerAppVOs().size() > 0) {
                            containerList = experience.getContainerAppVOs();
                        }
                    }
                }
                break;
            case 52:
                ExperienceDisplayData experience1 = (ExperienceDisplayData) result.getData();
                if (experience1 != null) {
                    nextOffset = experience1.getNextOffset();
                }
                showExperienceOnUi(experience1);
                break;
        }


    }


    /**
     * The false branch does the same as fetchExperienceIfNeeded. The cast needs a Boolean in data;
     * other types throw.
     */
    @Override
    public void passData(int requestId, Object data) {

        // For 5007, false loads or renders the experience, using request type 51 when nothing is
        // held. true only dismisses the inherited snackbar if it is showing.
        if (requestId == 5007) {
            if (!(boolean) data) {
                if (experience == null) {
                    ExperienceRequestData experienceRequestData = new ExperienceRequestData();
                    browseRequest.setOffset(0);
                    experienceRequestData.setMerchandisedProductBrowseRequest(browseRequest);
                    DialogUtils.showProgressDialog(hostActivity, false);
                    RequestObject requestObject = new RequestObject(51, experienceRequestData, hostActivity, "getZalrorelExperienceData");
                    TransportManager.getInstance().passData(requestObject);
                } else {
                    renderExperience(experience);
                }
            } else {
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                    snackbar = null;
                }
            }
        }
    }

    /**
     * runOnUiThread runs the append at once when already on the UI thread and queues it otherwise;
     * hostActivity must be set.
     */
    public final void showExperienceOnUi(final ExperienceDisplayData experienceDisplayData) {
        hostActivity.runOnUiThread(() -> appendExperienceData(experienceDisplayData));
    }

    /**
     * Without held data, page one is requested at offset 0 as type 51 behind a progress dialog;
     * with held data, it is only re-rendered.
     */
    public final void fetchExperienceIfNeeded() {
        if (experience == null) {
            ExperienceRequestData experienceRequestData = new ExperienceRequestData();
            browseRequest.setOffset(0);
            experienceRequestData.setMerchandisedProductBrowseRequest(browseRequest);
            DialogUtils.showProgressDialog(hostActivity, false);
            RequestObject requestObject = new RequestObject(51, experienceRequestData, hostActivity, "getZalrorelExperienceData");
            TransportManager.getInstance().passData(requestObject);
        } else {
            renderExperience(experience);
        }
    }

    /**
     * Looks up every view from rootView, so it must run after inflation. The remove bar starts
     * hidden, the toolbar scrolls horizontally, and the grid uses two columns with a span rule.
     */
    public final void initViews() {
        headerLayout = rootView.findViewById(R.id.ll_header_layout);
        removeLayout = rootView.findViewById(R.id.ll_remove_from_shop);
        removeLayout.setVisibility(View.GONE);
        removeButton = rootView.findViewById(R.id.tv_shop_remove);
        removeButton.setOnClickListener(this);
        itemsSelectedText = rootView.findViewById(R.id.tv_items_selected_for_remove);
        ratingsText = rootView.findViewById(R.id.tv_ratings);
        ratingsLayout = rootView.findViewById(R.id.ll_ratings);
        toolbarRecyclerView = rootView.findViewById(R.id.rv_toolbar);
        toolbarRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView = rootView.findViewById(R.id.recyclerviewDynamicHome);
        final GridLayoutManager manager = new GridLayoutManager(
                getLifecycleActivity(), 2);
        // View type 8 takes one column, everything else spans the full row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Before the adapter exists, every position spans both columns; afterwards items
                // of view type 8 sit two to a row.
                if (getExperienceAdapter(ExperienceFragment2.this) != null) {
                    switch (getExperienceAdapter(ExperienceFragment2.this).getItemViewType(position)) {
                        case 8:
                            return 1;
                    }
                }
                return 2;
            }
        });
        recyclerView.setLayoutManager(manager);
        // The footer spinner and top button are looked up last; the scroll listener and
        // loadNextPage use them.
        progressBar = rootView.findViewById(R.id.load_more);
        topButton = rootView.findViewById(R.id.top);
    }

}
