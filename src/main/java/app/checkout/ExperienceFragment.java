/*
 * Shows a paged list of content containers fetched through TransportManager, records analytics
 * events for scrolling, taps, sharing and time on screen, and sends taps on to other screens
 * through callback. onCreateView stores the user data, hands it to the transport layer as the
 * token, builds the views and attaches the scroll listener. onResume then requests the first page
 * (request type 15) or rebinds an experience that is already loaded. onSuccessResponse binds that
 * page through setExperience and bindExperience. Scrolling near the end calls
 * requestExperienceData (type 16), and its response is appended by appendContainersOnUi.
 * loadingMore, nextOffset and the timing fields (startTime, resumeTime, timeSpent, paused,
 * navigating) are shared across these callbacks, and experienceData must be set through
 * newInstance before the fragment resumes.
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
import com.google.gson.Gson;
import app.listener.ItemActionListener;
import app.session.AppState;
import app.session.PrefsStore;
import app.ui.AppUtils;
import app.ui.SharingDataBuilder;

import com.google.android.material.snackbar.Snackbar;
import com.zalrorel.R;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.ContainerAppVO;
import com.zalrorel.model.ContainerEngagementData;
import com.zalrorel.model.DynamicRequestData;
import com.zalrorel.model.EnrichedFilterData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.ExperienceDisplayData;
import com.zalrorel.model.ExperienceFragmentData;
import com.zalrorel.model.ExperienceRequestData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.MerchandisedProductBrowseRequest;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.SharingTemplateData;
import com.zalrorel.model.UnitData;
import com.zalrorel.model.UserData;
import com.zalrorel.model.UserRedirectionData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own item-action listener for adapter taps, its own transport listener for request
 * results, and its own click listener for the top, sortby and refine views. Most fields are public
 * so that the static accessors below, and the anonymous listener classes that call them, can read
 * the current values at call time.
 */
public class ExperienceFragment extends BaseFragment implements ItemActionListener, EventListener, View.OnClickListener {

    /**
     * Main list. initViews gives it a two-span grid and attaches it; it is null until onCreateView
     * has run.
     */
    public RecyclerView recyclerView;

    /**
     * Created by the first bindExperience call that has a non-empty container list, and reused
     * after that. requestExperienceData reads its selected index, so a page load needs this
     * adapter to exist.
     */
    public HomeContainerAdapter adapter;
    /**
     * Holds the single toolbar container of the first bound page. Later binds reattach it instead
     * of building it again.
     */
    public HomeContainerAdapter toolbarAdapter;
    /**
     * Set in onCreateView. It is the baseline for time spent until the first counted pause.
     */
    public Long startTime;
    /**
     * Milliseconds counted so far. It stays null until the first non-navigating onPause, or until
     * onDestroy computes it.
     */
    public Long timeSpent;
    /**
     * Set on each resume and cleared by a counted pause. Null means no uncounted span is open.
     */
    public Long resumeTime;
    /**
     * After the first page it holds the list returned by getContainerAppVOs. appendContainers adds
     * each later page to it and passes the whole list back to the adapter.
     */
    public List<ContainerAppVO> containers = new ArrayList<>();

    public RecyclerView toolbarRecyclerView;

    /**
     * One request object is reused for every page. The first-page request sets its request data
     * and offset 0, and later page requests only overwrite the offset.
     */
    public MerchandisedProductBrowseRequest browseRequest =  new MerchandisedProductBrowseRequest();
    /**
     * Offset reported by the most recent response. It is passed to the adapter together with the
     * container list.
     */
    public int nextOffset;
    /**
     * Set by requestExperienceData. It is cleared when a type-16 response is appended or a type-16
     * request fails, and the scroll listener sends no new page request while it is true.
     */
    public boolean loadingMore;
    public ProgressBar progressBar;
    /**
     * Filter data from the first page. Whether it is null decides if bottomFilter is shown.
     */
    public EnrichedFilterData filterData;
    public LinearLayout bottomFilter;

    public ExperienceFragmentData experienceData;
    public Activity hostActivity;
    /**
     * onSuccessResponse only looks at filter data from a first-page response while this is false.
     */
    public boolean filterChecked;
    /**
     * Set by onPause and read by onDestroy to choose how the final span is added to timeSpent.
     */
    public boolean paused;
    public TextView topButton;
    public View rootView;
    public ExperienceDisplayData experienceDisplay;
    /**
     * Set true just before another screen is opened from here, and reset to false in onResume.
     * onPause skips time accounting while it is true.
     */
    public boolean navigating;


    // Sharing data
    public ProductBasicData selectedProduct;
    /**
     * selectedProduct and sharingTemplate are kept in fields so that onRequestPermissionsResult
     * can build the share data again after the permission dialog returns.
     */
    public SharingData sharingData;
    /**
     * Rationale bar shown after a denied storage request. It is dismissed on a later grant and in
     * onDestroy.
     */
    public Snackbar permissionSnackbar;
    public SharingTemplateData sharingTemplate;

    /**
     * Rebinds without storing the display in experienceDisplay and without a container to prepend.
     */
    public void showExperience(ExperienceDisplayData experienceDisplayData) {
        bindExperience(experienceDisplayData,null);
    }


    // The request data is kept by each instance, so a nested experience leaves the one below it
    // unchanged.
    public static ExperienceFragment newInstance(ExperienceFragmentData experienceFragmentData) {
        // The static factory needs no Bundle. All of its state is the field set below.
        ExperienceFragment adf = new ExperienceFragment();
        // onResume, passData and requestExperienceData dereference it, so newInstance must run
        // before the fragment resumes.
        adf.experienceData = experienceFragmentData;
        // No other setup is done here. Views and the first request come later from onCreateView
        // and onResume.
        return adf;
    }



    /**
     * Uses request code 124, the code onRequestPermissionsResult acts on. The snackbar's OK action
     * calls this.
     */
    private void requestStoragePermission(View view) {
        ExperienceFragment.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
    }



    /**
     * Stores the display first, so that a recreated view in onCreateView and a later onResume can
     * rebind it without a network call.
     */
    public final void setExperience(ExperienceDisplayData experienceDisplayData){
        this.experienceDisplay = experienceDisplayData;
        bindExperience(experienceDisplayData,null);
    }

    /**
     * Binds one page to the two lists. The toolbar adapter is built once from getPageToolBarData
     * and reused. If that data is null, the toolbar gets no adapter. The main list is only touched
     * when the page has containers. An optional container is prepended at index 0, which changes
     * the display's own list. The adapter is then created or refilled, and it is attached to the
     * RecyclerView only the first time. The progress dialog is hidden after a short delay in every
     * case, including when the page is empty.
     */
    public final void bindExperience(ExperienceDisplayData experienceDisplayData,ContainerAppVO containerAppVO){
        String experienceName = experienceDisplayData.getPageTitle();
        if (toolbarAdapter!=null){
            toolbarRecyclerView.setAdapter(toolbarAdapter);
        }else {
            if (experienceDisplayData.getPageToolBarData()!=null){
                List<ContainerAppVO> s =  new ArrayList<>();
                s.add(experienceDisplayData.getPageToolBarData());
                toolbarAdapter = new HomeContainerAdapter(hostActivity,s,0,this);
                toolbarRecyclerView.setAdapter(toolbarAdapter);

            }
        }
        // A null or empty list skips all main-list work below, so the adapter, the list and the
        // filter bar keep their earlier state.
        List<ContainerAppVO> containerAppVOList = experienceDisplayData.getContainerAppVOs();

        if (containerAppVOList!=null&&containerAppVOList.size()>0) {
            if (containerAppVO!=null){
                // Inserting at 0 puts the extra container above every container from the response.
                // For example, a response with 5 containers gives 6 rows, and the extra one comes
                // first.
                containerAppVOList.add(0,containerAppVO);
            }
            // nextOffset is read from the field at this point. onSuccessResponse therefore sets it
            // before it calls setExperience.
            if (adapter == null) {
                adapter = new HomeContainerAdapter(hostActivity, containerAppVOList ,nextOffset,ExperienceFragment.this);
            }else {
                adapter.setContainers(containerAppVOList, nextOffset);
            }

            // Only the first bind attaches the adapter. Later binds only refill it through
            // setContainers.
            if (recyclerView.getAdapter()==null){
                // If a page load was already marked as running when the list is first attached,
                // the request is sent before the adapter goes on the list.
                if(loadingMore){
                    requestExperienceData();
                }
                recyclerView.setAdapter(adapter);
            }

            // The filter bar follows filterData, which onSuccessResponse fills from the first
            // page.
            if (filterData != null){
                bottomFilter.setVisibility(View.VISIBLE);
            }else {
                bottomFilter.setVisibility(View.GONE);
            }
        }

        // Handler() binds to the looper of the calling thread. The dialog is hidden 100 ms after
        // binding, even when nothing was bound.
        new Handler().postDelayed(
                () -> {
                    DialogUtils.hideProgress();
                },
                100);

    }

    /**
     * Only the top button has a case here. It jumps the list back to position 0.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top:
                recyclerView.scrollToPosition(0);
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, as the fragment framework requires. The host activity is
        // cached here because the transport, preference and dialog calls below all need a context.
        rootView = inflater.inflate(R.layout.fragment_experiance, container, false);
        hostActivity = getLifecycleActivity();
        // Start of the time-spent measurement that onPause and onDestroy use.
        startTime = System.currentTimeMillis();
        // Build the user data and pass it to the transport layer as token
        UserData userData = PrefsStore.getInstance(hostActivity).getUserData();
        // With no stored user data, a new record is filled with the device id, the operator name
        // (or "CLONE" when isCloneApp is true), the OS name and the display size.
        if (userData == null) {
            userData = new UserData();
            userData.setAndroidId(AppUtils.getAndroidId(hostActivity));
            if (PrefsStore.getInstance(hostActivity).isCloneApp()){
                userData.setTelephoneOperator("CLONE");
            }else {
                userData.setTelephoneOperator(AppUtils.getOperatorName(hostActivity));
            }
            userData.setDeviceOs(AppUtils.getSdkCodeName(hostActivity));
            userData.setHeight(AppUtils.getDisplaySize(hostActivity).y);
            userData.setWidth(AppUtils.getDisplaySize(hostActivity).x);
        }
        // Size and app version are written on every call, for stored records too, so each view
        // creation sends the current display size and app version.
        userData.setHeight(AppUtils.getDisplaySize(hostActivity).y);
        userData.setWidth(AppUtils.getDisplaySize(hostActivity).x);
        userData.setAppVersion(AppUtils.getAppVersion(hostActivity));
        // The token is synced with the id from getGcmId. It is replaced only by a non-empty id
        // that differs from the stored token, and then setTokenIdChanged(true) is set. For
        // example, a stored token of null and an id of "abc" give token "abc" with the flag set.
        // If the ids already match, nothing here runs.
        if (userData.getTokenId() == null || (!userData.getTokenId().equals(PrefsStore.getInstance(hostActivity).getGcmId()))) {
            String tokenId = PrefsStore.getInstance(hostActivity).getGcmId();
            if (tokenId != null && !tokenId.equals("")) {
                if (userData.getTokenId() == null || !userData.getTokenId().equals(PrefsStore.getInstance(hostActivity).getGcmId())) {
                    userData.setTokenId(PrefsStore.getInstance(hostActivity).getGcmId());
                    userData.setTokenIdChanged(true);
                }
            }

            userData.setAppVersion(AppUtils.getAppVersion(hostActivity));
            userData.setHeight(AppUtils.getDisplaySize(hostActivity).y);
            userData.setWidth(AppUtils.getDisplaySize(hostActivity).x);
        }
        // The record is saved first and then serialised to JSON with Gson. The JSON string becomes
        // the transport token, so the requests that onResume sends afterwards carry it.
        PrefsStore.getInstance(hostActivity).setUserData(userData);
        String s = new Gson().toJson(userData);
        TransportManager.getInstance().setToken(s, hostActivity);
        // Must run before topButton is used on the next line and before any bind, because those
        // calls dereference the views that initViews looks up.
        initViews();
        topButton.setOnClickListener(this);

        hostActivity = getLifecycleActivity();
        // A display that is already loaded (for example, when the view is created again for the
        // same fragment instance) is shown at once, without a request.
        if(experienceDisplay!=null) {
            bindExperience(experienceDisplay,null);
        }
        // The listener has two jobs. onScrolled toggles the top button and starts the next page
        // near the end. onScrollStateChanged posts impression events each time scrolling stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initViews installs a GridLayoutManager, which is a
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) getRecyclerView(ExperienceFragment.this).getLayoutManager());
                int totalItemCount=0,lastVisibleItem=0;
                if (layoutManager != null) {
                    totalItemCount = layoutManager.findLastCompletelyVisibleItemPosition();
                }
                // The top button is hidden while the last fully visible position is 8 or less.
                // That includes -1, when no item is fully visible. Further down it is shown.
                if (totalItemCount <= 8) {
                    topButton.setVisibility(View.GONE);
                } else {
                    topButton.setVisibility(View.VISIBLE);
                }
                // Only downward scrolls can start a page load. totalItemCount is reused as the
                // last adapter position. With 40 items it becomes 39, so a last fully visible
                // position of 35 gives 39 <= 39 and loads the next page, while 34 gives 39 <= 38
                // and does not.
                if (dy > 0) {
                    if (layoutManager != null) {
                        lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    }
                    if (layoutManager != null) {
                        totalItemCount = layoutManager.getItemCount() - 1;
                    }
                    if (totalItemCount <= (lastVisibleItem + 4) && !loadingMore) {
                        // loadingMore becomes true inside requestExperienceData, so further scroll
                        // events while that request runs do not send another one.
                        loadNextPage(ExperienceFragment.this);
                    }
                }
                else {
                    // On an upward or zero scroll, the footer progress bar is hidden unless a page
                    // load is still running.
                    if (!loadingMore)
                        progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisibleItemPosition = 0;
                int lastVisibleItemPosition = 0;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    List<Long> screenModuleIds = new ArrayList<>();
                    ProductBasicData productBasicData = null;
                    // Starts as an empty object and is only replaced by non-null containers. The
                    // impression block below therefore runs on every idle that has an adapter,
                    // even when no visible row holds a container.
                    ContainerAppVO containerAppVO = new ContainerAppVO();

                    LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView(ExperienceFragment.this).getLayoutManager();
                    if (layoutManager != null) {
                        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    }
                    if (layoutManager != null) {
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    }
                    if ((getAdapter(ExperienceFragment.this)!=null)) {
                        // The upper bound is inclusive. With first = 3 and last = 7, positions 3 to
                        // 7 are read. If nothing is laid out, both positions are -1 and the loop
                        // does not run.
                        for (int i = Math.max(firstVisibleItemPosition, 0); i <= lastVisibleItemPosition; i++) {
                            // An article id of 0 means the row has no product id. Only non-zero
                            // ids are collected, in row order.
                            if (getAdapter(ExperienceFragment.this).getArticleIdAt(i)!=0L){
                                screenModuleIds.add(getAdapter(ExperienceFragment.this).getArticleIdAt(i));
                            }
                            if (getAdapter(ExperienceFragment.this).getProductAt(i)!=null){
                                // The loop overwrites this on each match, so the product and
                                // container reported are those of the last visible row that has
                                // one.
                                productBasicData = getAdapter(ExperienceFragment.this).getProductAt(i);
                            }
                            if (getAdapter(ExperienceFragment.this).getContainerAt(i)!=null){
                                containerAppVO = getAdapter(ExperienceFragment.this).getContainerAt(i);
                            }
                        }

                        // No product-scroll event is posted when no visible row has a non-zero
                        // article id.
                        if (screenModuleIds.size()> 0){
                            HashMap<String,Object> eventPayload = new HashMap<>();
                            eventPayload.put("PRODUCT_SCROLL_IDS",screenModuleIds);
                            eventPayload.put("SOURCE","EXPERIENCE");

                            // The experience id comes from the first page's display data, which
                            // onSuccessResponse stores.
                            if (getExperienceDisplay(ExperienceFragment.this)!=null){
                                if (getExperienceDisplay(ExperienceFragment.this).getExperienceId()!=null){
                                    eventPayload.put("experienceId", getExperienceDisplay(ExperienceFragment.this).getExperienceId());
                                }
                            }


                            //always populate details in last screen module ID
                            if (productBasicData!=null){
                                // Each product field is added only when it is non-null, so the
                                // payload's keys vary by product.
                                if (productBasicData.getProductText()!=null)
                                    eventPayload.put("product_title",productBasicData.getProductText());
                                if (productBasicData.getBuyerPrice()!=null)
                                    eventPayload.put("price ",productBasicData.getBuyerPrice());
                                if (productBasicData.getIcon()!=null)
                                    eventPayload.put("ICON_URL",productBasicData.getIcon());
                                if (productBasicData.getMrp()!=null)
                                    eventPayload.put("mrp", productBasicData.getMrp());

                                if (productBasicData.getOtherImages()!=null&&productBasicData.getOtherImages().size()>0)
                                    eventPayload.put("product_other_images", productBasicData.getOtherImages());

                                if (productBasicData.getArticleNumber()!=null){
                                    eventPayload.put("articleNumber",productBasicData.getArticleNumber());
                                }

                                if (productBasicData.getProductCategory()!=null){
                                    eventPayload.put("productCategory",productBasicData.getProductCategory());
                                }

                                if (productBasicData.getProductColor()!=null){
                                    eventPayload.put("productColor",productBasicData.getProductColor());
                                }

                                if (productBasicData.getProductSubCategory()!=null){
                                    eventPayload.put("productSubCategory",productBasicData.getProductSubCategory());
                                }

                                if (productBasicData.getProductSubCategoryType()!=null){
                                    eventPayload.put("productSubCategoryType",productBasicData.getProductSubCategoryType());
                                }
                            }


                            // First-occurrence pattern, also used by the other events here. A
                            // stored preference flag marks whether this event was ever posted on
                            // the device. It is set before posting, so only the first event
                            // carries true as its fourth argument, and every later one carries
                            // false. The first-visit time is always passed along.
                            if (!(PrefsStore.getInstance(activityOf(ExperienceFragment.this)).isProductScroll())) {
                                PrefsStore.getInstance(activityOf(ExperienceFragment.this)).setProductScroll(true);
                                if (productBasicData!=null) {
                                    // The event's id argument is the article id of the last
                                    // visible product, or null when no visible row held a product.
                                    postEvent(new EventData("R_PRODUCT_SCROLL", eventPayload,productBasicData.getProductArticleId(), true, PrefsStore.getInstance(activityOf(ExperienceFragment.this)).getFirstVisitTime()));
                                }else {
                                    postEvent(new EventData("R_PRODUCT_SCROLL", eventPayload,null, true, PrefsStore.getInstance(activityOf(ExperienceFragment.this)).getFirstVisitTime()));
                                }
                            } else {
                                if (productBasicData!=null) {
                                    postEvent(new EventData("R_PRODUCT_SCROLL", eventPayload,productBasicData.getProductArticleId(), false, PrefsStore.getInstance(activityOf(ExperienceFragment.this)).getFirstVisitTime()));
                                }else {
                                    postEvent(new EventData("R_PRODUCT_SCROLL", eventPayload,null, false, PrefsStore.getInstance(activityOf(ExperienceFragment.this)).getFirstVisitTime()));
                                }
                            }
                        }

                        // Container details come from the last visible row that has a container,
                        // and otherwise from the empty object created above.
                        if (containerAppVO!=null) {
                            HashMap<String, Object> eventPayload = new HashMap<>();

                            //always populate details in last screen module ID
                            if (containerAppVO.getContainerId()!=null)
                                eventPayload.put("containerId",containerAppVO.getContainerId());
                            if (containerAppVO.getContainerName()!=null)
                                eventPayload.put("containerName",containerAppVO.getContainerName());

                            if (containerAppVO.getTagList()!=null&&containerAppVO.getTagList().size()>0)
                                eventPayload.put("TagList",containerAppVO.getTagList());
                            if (getExperienceDisplay(ExperienceFragment.this)!=null){
                                if (getExperienceDisplay(ExperienceFragment.this).getExperienceId()!=null){
                                    eventPayload.put("experienceId", getExperienceDisplay(ExperienceFragment.this).getExperienceId());
                                }
                            }

                            if (getExperienceDisplay(ExperienceFragment.this)!=null){
                                if (getExperienceDisplay(ExperienceFragment.this).getExperienceName()!=null){
                                    eventPayload.put("experienceName", getExperienceDisplay(ExperienceFragment.this).getExperienceName());
                                }
                            }

                            // Source id and type come from the engagement data that this fragment
                            // was opened with. onItemAction fills that data when it opens a nested
                            // experience.
                            if (getExperienceFragmentData()!=null){
                                if (getExperienceFragmentData().getContainerEngagementData()!=null){
                                    ContainerEngagementData containerEngagementData = getExperienceFragmentData().getContainerEngagementData();
                                    if (containerEngagementData.getSourceId()!=null){
                                        eventPayload.put("sourceId",containerEngagementData.getSourceId());
                                    }

                                    if (containerEngagementData.getSourceType()!=null){
                                        eventPayload.put("sourceType",containerEngagementData.getSourceType());
                                    }
                                }
                            }

                            // Same first-occurrence flag pattern, using the container-impression
                            // preference.
                            if (!(PrefsStore.getInstance(activityOf(ExperienceFragment.this)).isContainerImpression())) {
                                PrefsStore.getInstance(activityOf(ExperienceFragment.this)).setContainerImpression(true);
                                postEvent(new EventData("R_Container_impression", eventPayload, null, true, PrefsStore.getInstance(activityOf(ExperienceFragment.this)).getFirstVisitTime()));
                            }else {
                                postEvent(new EventData("R_Container_impression", eventPayload, null, false, PrefsStore.getInstance(activityOf(ExperienceFragment.this)).getFirstVisitTime()));
                            }
                        }
                    }
                }
            }
        });


        return rootView;

    }


    /**
     * The static accessors read fields of the given fragment at call time. The anonymous listener
     * classes use them, so they always see the current adapter, views and display.
     */
    public static RecyclerView getRecyclerView(@NonNull ExperienceFragment experienceFragment) {
        return experienceFragment.recyclerView;
    }

    public static ExperienceDisplayData getExperienceDisplay(@NonNull ExperienceFragment experienceFragment) {
        return experienceFragment.experienceDisplay;
    }

    public static boolean isLoadingMore(@NonNull ExperienceFragment experienceFragment) {
        return experienceFragment.loadingMore;
    }

    public static HomeContainerAdapter getAdapter(@NonNull ExperienceFragment experienceFragment) {
        return experienceFragment.adapter;
    }

    /**
     * Starts the next page through requestExperienceData, which marks loadingMore and may send a
     * type-16 request.
     */
    public static void loadNextPage(@NonNull ExperienceFragment experienceFragment) {
        experienceFragment.requestExperienceData();
    }

    public static TextView getTopButton(@NonNull ExperienceFragment experienceFragment) {
        return experienceFragment.topButton;
    }

    /**
     * Returns the cached host activity, which can be null before onCreateView has run.
     */
    public static Activity activityOf(@NonNull ExperienceFragment experienceFragment) {
        return experienceFragment.hostActivity;
    }

    /**
     * Null until newInstance has set it. onResume and passData dereference it without checking.
     */
    public ExperienceFragmentData getExperienceFragmentData() {
        return experienceData;
    }

    public static ProgressBar getProgressBar(@NonNull ExperienceFragment experienceFragment) {
        return experienceFragment.progressBar;
    }

    /**
     * Dismisses the rationale bar, works out the total time spent, and posts one
     * container-engagement event. Everything after the dismissal sits in a try block whose catch
     * is empty, so any exception there only means no event is posted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionSnackbar != null && permissionSnackbar.isShown()) {
            permissionSnackbar.dismiss();
        }


        try {

            // Time spent in milliseconds. If the fragment was never paused, it is destroy time
            // minus startTime: created at 1000 and destroyed at 9000 gives 8000. Otherwise only a
            // span since a resume that no pause has counted yet is added.
            Long currentTime = System.currentTimeMillis();
            // Worked case for the paused branch: start 1000 and a first pause at 6000 give 5000
            // with paused true. A resume at 10000 followed by destruction at 12000, with no pause
            // in between, adds 2000 for a total of 7000. If a pause did run before destruction,
            // resumeTime is null and nothing is added.
            if (!paused) {
                if (timeSpent != null) {
                    if (resumeTime != null)
                        timeSpent = timeSpent + (currentTime - resumeTime);
                } else {
                    timeSpent = currentTime - startTime;
                }
            } else if (resumeTime != null) {
                timeSpent = timeSpent + (currentTime - resumeTime);
            }

            // time_spent is in milliseconds. The landing container and source experience come from
            // the data this fragment was opened with.
            HashMap<String,Object> engagementPayload = new HashMap<>();
            engagementPayload.put("time_spent",timeSpent);

            if (getExperienceFragmentData()!=null){
                if (getExperienceFragmentData().getContainerEngagementData()!=null){
                    ContainerEngagementData containerEngagementData = getExperienceFragmentData().getContainerEngagementData();
                    if (containerEngagementData.getLandingContainerId()!=null)
                        engagementPayload.put("containerId",containerEngagementData.getLandingContainerId());
                    if (containerEngagementData.getLandingContainerName()!=null)
                        engagementPayload.put("containerName",containerEngagementData.getLandingContainerName());
                    if (containerEngagementData.getExperience_id()!=null)
                        engagementPayload.put("container_source_experience_id",containerEngagementData.getExperience_id());
                    if (containerEngagementData.getExperience_Name()!=null)
                        engagementPayload.put("container_source_experience_name",containerEngagementData.getExperience_Name());
                }
            }

            // The landing experience is this screen's own experience, taken from the first-page
            // display.
            if (experienceDisplay!=null){
                if (experienceDisplay.getExperienceId()!=null)
                    engagementPayload.put("container_click_landing_experience_id",experienceDisplay.getExperienceId());
                if (experienceDisplay.getExperienceName()!=null)
                    engagementPayload.put("container_click_landing_experience_name",experienceDisplay.getExperienceName());
            }

            // Same first-occurrence flag pattern, using the container-engagement preference.
            if (!(PrefsStore.getInstance(hostActivity).isContainerEngagement())) {
                PrefsStore.getInstance(hostActivity).setContainerEngagement(true);
                postEvent(new EventData("R_container_engagement", engagementPayload, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            }else {
                postEvent(new EventData("R_container_engagement", engagementPayload, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * For a failed page request (type 16), loadingMore is cleared and the footer bar hidden on the
     * UI thread, so a later scroll can try again. For every request type, obj is cast to ErrorData
     * and shown, so it must be an ErrorData or null.
     */
    @Override
    public void onFailureResponse(RequestObject requestObject, Object obj) {
        DialogUtils.hideProgress();
        if (requestObject.getReqType() == 16) {
            hostActivity.runOnUiThread(() -> {
                loadingMore = false;
                progressBar.setVisibility(View.GONE);
            });
        }
        showErrorMessage((ErrorData) obj);

    }

    /**
     * When another screen is opened from here (navigating is true), the pause is not counted.
     * Otherwise the first pause sets timeSpent to now minus startTime and marks paused. Later
     * pauses add now minus resumeTime and clear paused. For example, start 1000 and a pause at
     * 4000 give 3000; a resume at 10000 and a pause at 12000 then give 5000.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!navigating) {
            Long currentTime = System.currentTimeMillis();
            if (timeSpent != null) {
                // Needs a non-null resumeTime, which onResume sets before any pause after the
                // first one.
                timeSpent = timeSpent + (currentTime - resumeTime);
                paused = false;
            } else {
                paused = true;
                timeSpent = currentTime - startTime;
            }
            // Closing the span means a later onDestroy will not count it again.
            resumeTime = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 124 with a non-empty result is handled. The first result belongs to
        // the storage permission, the only one requested with this code.
        if (requestCode == 124 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try { // Check whether WhatsApp is installed

                    // Built again from the template and the product chosen in onItemAction, into a
                    // local variable. The sharingData field is not changed here.
                    SharingData sharingData = SharingDataBuilder.buildSharingData(sharingTemplate,selectedProduct);
                    if (sharingData != null) {

                        // The permission is checked again against the host activity before
                        // sharing. If it is still missing, it is requested again under code 123.
                        if (PermissionChecker.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                        } else if (PrefsStore.getInstance(hostActivity).getUserData().getisVerified()) {
                            try { // Check whether WhatsApp is installed
                                trackShareClick(sharingData,selectedProduct.getProductArticleId());
                                // The image from the share data is preferred, and the product icon
                                // is used when there is none.
                                if (sharingData.getSharingImage()!=null) {
                                    AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(),sharingData.getSharingImage());
                                }else {
                                    AppUtils.shareImageToWhatsapp(hostActivity, sharingData.getSharingText(),selectedProduct.getIcon());
                                }
                            } catch (ActivityNotFoundException e) {
                                DialogUtils.showMessage(hostActivity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                            }
                        }else {
                            // Set before opening another screen, so the coming onPause skips time
                            // accounting.
                            ExperienceFragment.this.navigating = true;
                            callback.openScreen(101, new UserRedirectionData());
                        }
                    }

                } catch (ActivityNotFoundException e) {
                    DialogUtils.showMessage(hostActivity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                }


                // After a grant, any rationale bar from an earlier denial is dismissed and the
                // field cleared.
                if (this.permissionSnackbar != null && this.permissionSnackbar.isShown()) {
                    this.permissionSnackbar.dismiss();
                    this.permissionSnackbar = null;
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this.hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionSnackbar();
            } else {
                Toast.makeText(this.hostActivity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        navigating = false;
        resumeTime = System.currentTimeMillis();

        AppState.getInstance().setFilters(null);
        AppState.getInstance().setFavoriteIds(null);
        AppState.getInstance().setTrendingIds(null);
        AppState.getInstance().setFilters(null);
        AppState.getInstance().setBanners(null);
        callback.sendEvent(999, Boolean.FALSE);
        callback.sendEvent(20002, this);
        callback.sendEvent(5002, 115);
        callback.sendEvent(501, new HeaderData(false, "", false, true, true));

        // With no page loaded yet, a first-page request of type 15 at offset 0 is built from
        // experienceData, which must be non-null, and a blocking progress dialog is shown.
        // bindExperience or a failure response hides that dialog.
        if (experienceDisplay==null) {
            ExperienceRequestData experienceRequestData = new ExperienceRequestData();
            browseRequest.setRequestData(experienceData.getRequestData());
            browseRequest.setOffset(0);

            if (experienceData.getExperienceType() != null) {
                experienceRequestData.setExperienceRequestType(experienceData.getExperienceType());
            }
            experienceRequestData.setMerchandisedProductBrowseRequest(browseRequest);

            DialogUtils.showProgress(hostActivity, false);
            RequestObject requestObject = new RequestObject(15, experienceRequestData, hostActivity, "getExperienceData");
            TransportManager.getInstance().passData(requestObject);

        }else {
            // An already loaded page is rebound without a request. The display is not stored again
            // and no container is prepended.
            showExperience(experienceDisplay);
        }

    }

    /**
     * Type 15 is the first page, and onResume and passData send it. Type 16 is a following page,
     * and requestExperienceData sends it. Any other type is ignored.
     */
    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        switch (requestObject.getReqType()) {
            case 15:
                if (result.getCode() == 200) {
                    // The field is overwritten even when the data is null. onResume will then
                    // request the first page again.
                    experienceDisplay = (ExperienceDisplayData) result.getData();
                    if (experienceDisplay!=null) {
                        // nextOffset is set before setExperience, because bindExperience passes it
                        // to the adapter.
                        nextOffset = experienceDisplay.getNextOffset();
                        recyclerView.setVisibility(View.VISIBLE);
                        if (experienceDisplay.getSharingTemplateData()!=null){
                            sharingTemplate =  experienceDisplay.getSharingTemplateData();
                        }
                        setExperience(experienceDisplay);
                        if (experienceDisplay.getContainerAppVOs()!=null&&experienceDisplay.getContainerAppVOs().size()>0){
                            // Only a non-empty list replaces containers. Later pages are appended
                            // to this list by appendContainers.
                            containers = experienceDisplay.getContainerAppVOs();
                        }
                        // The filter bar is updated from this response only while filterChecked is
                        // false.
                        if (!filterChecked) {
                            if (experienceDisplay.getEnrichedFilterData() != null) {
                                filterData = experienceDisplay.getEnrichedFilterData();
                                bottomFilter.setVisibility(View.VISIBLE);
                            } else {
                                bottomFilter.setVisibility(View.GONE);
                            }
                            filterChecked = false;
                        }
                    }else {
                        // With a successful code but no data, the filter bar is hidden and the
                        // progress dialog closed, because no bind will run to close it.
                        bottomFilter.setVisibility(View.GONE);
                        DialogUtils.hideProgress();
                    }
                }

                break;
            case 16:
                // The local variable hides the field, so later pages never replace the first-page
                // display that the events and the toolbar use.
                ExperienceDisplayData experienceDisplay = (ExperienceDisplayData) result.getData();
                if (experienceDisplay != null) {
                    nextOffset = experienceDisplay.getNextOffset();
                }
                // A null display still goes through, and appendContainers then shows the
                // no-more-products message and clears loadingMore.
                appendContainersOnUi(experienceDisplay);
                break;
        }
    }
    /**
     * Posts one share-click event with a fixed medium, source and type, plus the share text and
     * code. productId is the product's article id, or null when the app itself is shared, and it
     * is passed as the event id. The first-occurrence flag pattern uses the share-click
     * preference.
     */
    public final void trackShareClick(SharingData sharingData,Long productId) {
        HashMap<String, Object> hashMapOf = new HashMap<>();
        hashMapOf.put("MEDIUM", "WHATSAPP");
        hashMapOf.put("SHARING_TEXT", sharingData.getSharingText());
        hashMapOf.put("SHARING_CODE", sharingData.getSharingCode());
        hashMapOf.put("SOURCE","EXPERIENCE");
        hashMapOf.put("Type","buyerSharingData");
        if (!(PrefsStore.getInstance(ExperienceFragment.this.hostActivity).isShareClick())) {
            PrefsStore.getInstance(ExperienceFragment.this.hostActivity).setShareClick(true);
            if (productId!=null) {
                ExperienceFragment.this.postEvent(new EventData("R_SHARE_CLICK", hashMapOf,productId, true, PrefsStore.getInstance(ExperienceFragment.this.hostActivity).getFirstVisitTime()));
            }else {
                ExperienceFragment.this.postEvent(new EventData("R_SHARE_CLICK", hashMapOf,null, true, PrefsStore.getInstance(ExperienceFragment.this.hostActivity).getFirstVisitTime()));
            }
        }else {
            if (productId!=null) {
                ExperienceFragment.this.postEvent(new EventData("R_SHARE_CLICK", hashMapOf,productId, false, PrefsStore.getInstance(ExperienceFragment.this.hostActivity).getFirstVisitTime()));
            }else {
                ExperienceFragment.this.postEvent(new EventData("R_SHARE_CLICK", hashMapOf,null, false, PrefsStore.getInstance(ExperienceFragment.this.hostActivity).getFirstVisitTime()));
            }
        }

    }
    /**
     * Called from onRequestPermissionsResult when the storage permission was denied but a
     * rationale may still be shown.
     */
    public final void showPermissionSnackbar() {
        if (ExperienceFragment.this.getView() != null) {
            // The bar stays until dismissed. The OK action asks for the storage permission again.
            // Nothing is shown when the fragment has no view.
            ExperienceFragment.this.permissionSnackbar = Snackbar.make(ExperienceFragment.this.getView(), ExperienceFragment.this.getString(R.string.permission_rationale_for_sharing), Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE).setAction("OK", view -> ExperienceFragment.this.requestStoragePermission(view));
            ExperienceFragment.this.permissionSnackbar.show();
        }
    }

    @Override
    public void passData(int id, Object data) {
        if (id == 5007) {
            if (!((Boolean) data)) {
                if (experienceDisplay==null) {
                    ExperienceRequestData experienceRequestData = new ExperienceRequestData();
                    // The first page is always requested at offset 0 with the fragment's original
                    // request data.
                    browseRequest.setRequestData(experienceData.getRequestData());
                    browseRequest.setOffset(0);

                    if (experienceData.getExperienceType() != null) {
                        experienceRequestData.setExperienceRequestType(experienceData.getExperienceType());
                    }
                    experienceRequestData.setMerchandisedProductBrowseRequest(browseRequest);

                    DialogUtils.showProgress(hostActivity, false);
                    RequestObject requestObject = new RequestObject(15, experienceRequestData, hostActivity, "getExperienceData");
                    TransportManager.getInstance().passData(requestObject);

                }else {
                    showExperience(experienceDisplay);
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
     * hostActivity must be non-null; the append runs on the main thread.
     */
    public final void appendContainersOnUi(ExperienceDisplayData experienceDisplay) {
        // Transport responses may arrive off the main thread, and appendContainers changes views
        // and the adapter.
        hostActivity.runOnUiThread(
                () -> appendContainers(experienceDisplay));


    }

    /**
     * A non-empty page is appended to containers, and the full list is pushed to the adapter with
     * the new nextOffset. A null or empty page shows the no-more-products message instead. In both
     * cases loadingMore is cleared and the footer bar hidden, so the next scroll near the end can
     * request again.
     */
    private void appendContainers(ExperienceDisplayData experienceDisplay) {
        if (experienceDisplay!=null && experienceDisplay.getContainerAppVOs()!=null && experienceDisplay.getContainerAppVOs().size()>0){
            if (containers!=null) {
                // If containers is null, nothing is appended, but the adapter is still refilled
                // with the null list.
                containers.addAll(experienceDisplay.getContainerAppVOs());
            }
            if (adapter!=null) {
                adapter.setContainers(containers, nextOffset);
            }
        }else {
            DialogUtils.showMessage(getLifecycleActivity(), getString(R.string.nomoreproductavailable));

        }
        loadingMore = false;
        progressBar.setVisibility(View.GONE);
    }

    public final void initViews() {
        // Looks up every view that the other methods use. sortby and refine get this fragment as
        // their click listener, and the toolbar list scrolls horizontally.
        bottomFilter = rootView.findViewById(R.id.bottom_filter);
        rootView.findViewById(R.id.sortby).setOnClickListener(this);
        rootView.findViewById(R.id.refine).setOnClickListener(this);
        toolbarRecyclerView = rootView.findViewById(R.id.rv_toolbar);
        toolbarRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false));
        recyclerView =  rootView.findViewById(R.id.recyclerviewDynamicHome);
        // Two spans per row. The lookup below decides which rows share a row and which take it
        // whole.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getLifecycleActivity() , 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 8 takes one span, so two of those rows sit side by side. Every other
                // type, including 2, takes both spans and fills the row. With no adapter, each
                // position takes the full width.
                int spanCount = 2;
                if (getAdapter(ExperienceFragment.this)!=null){
                    if (getAdapter(ExperienceFragment.this).getItemViewType(position)==8){
                        spanCount = 1;
                    }else if(getAdapter(ExperienceFragment.this).getItemViewType(position)==2){
                        spanCount = 2;
                    }

                }
                return spanCount;
            }
        });
        // The scroll listener in onCreateView relies on this grid, whose manager it casts to
        // LinearLayoutManager.
        recyclerView.setLayoutManager(gridLayoutManager);
        // Footer bar for page loads, separate from the blocking dialog used for the first page.
        progressBar = rootView.findViewById(R.id.load_more);
        topButton = rootView.findViewById(R.id.top);
    }



    public final void requestExperienceData() {
        // Marked before anything else, so that the scroll listener does not start a second load
        // while this one is being built.
        loadingMore = true;
        ExperienceRequestData experienceRequestData = new ExperienceRequestData();
        // The offset comes from the adapter's selected index, so the adapter must exist. The
        // request data set by the first-page request stays on browseRequest.
        browseRequest.setOffset(adapter.getSelectedIndex());
        if (experienceData.getExperienceType()!=null){
            experienceRequestData.setExperienceRequestType(experienceData.getExperienceType());
        }

        experienceRequestData.setMerchandisedProductBrowseRequest(browseRequest);

        // The request is sent only for a positive index. For example, an index of 20 sends type 16
        // at offset 20 and shows the footer bar, while an index of 0 sends nothing.
        if (adapter.getSelectedIndex() > 0) {
            progressBar.setVisibility(View.VISIBLE);

            RequestObject requestObject = new RequestObject(16, experienceRequestData, hostActivity, "getExperienceData");
            TransportManager.getInstance().passData(requestObject);
        }
    }

    @Override
    public void onItemAction(int id, Object object) {
        switch (id) {
            case R.id.homecomponent:
                // Container tap. The container's data becomes the request of the next screen, and
                // the engagement data records this experience as the source, so the next screen
                // can report where the user came from.
                ContainerAppVO containerAppVO = (ContainerAppVO)object;
                navigating = true;
                AllProductData allProductData = new AllProductData();
                ContainerEngagementData containerEngagementData = new ContainerEngagementData();
                DynamicRequestData dynamicRequestData = new DynamicRequestData();
                dynamicRequestData.setRequestData(containerAppVO.getContainerData());
                // getLayoutDetailVO must be non-null for every tapped container.
                allProductData.setListingType(containerAppVO.getLayoutDetailVO().getLayoutReferenceType());
                allProductData.setDynamicRequestData(dynamicRequestData);
                containerEngagementData.setSourceType("experience");
                HashMap<String, Object> eventProperties = new HashMap<>();

                if (containerAppVO.getMediaUrl() != null) {
                    eventProperties.put("ICON_URL", containerAppVO.getMediaUrl());
                }


                if (containerAppVO.getContainerId() != null)
                {
                    eventProperties.put("containerId", containerAppVO.getContainerId());
                    // Container ids are stored as strings in the engagement data but as they are
                    // in the event payload.
                    containerEngagementData.setLandingContainerId(String.valueOf(containerAppVO.getContainerId()));
                }
                if (containerAppVO.getContainerName() != null)
                    containerEngagementData.setLandingContainerName(containerAppVO.getContainerName());
                if (containerAppVO.getContainerData() != null)
                    eventProperties.put("containerData", containerAppVO.getContainerData());

                // The experience id fills both experience_id and sourceId, and the name is added
                // only when the id exists.
                if (experienceDisplay!=null){
                    if (experienceDisplay.getExperienceId()!=null){
                        eventProperties.put("experienceId", experienceDisplay.getExperienceId());
                        containerEngagementData.setExperience_id(String.valueOf(experienceDisplay.getExperienceId()));
                        containerEngagementData.setSourceId(String.valueOf(experienceDisplay.getExperienceId()));
                        if(experienceDisplay.getExperienceName()!=null) {
                            containerEngagementData.setExperience_Name(experienceDisplay.getExperienceName());
                        }
                    }
                }

                if (containerAppVO.getContainerType() != null)
                    eventProperties.put("containerType", containerAppVO.getContainerType());
                // Same first-occurrence flag pattern, using the container-click preference.
                if (!(PrefsStore.getInstance(hostActivity).isContainerClick())) {
                    PrefsStore.getInstance(hostActivity).setContainerClick(true);
                    postEvent(new EventData("R_CONTAINER_CLICK", eventProperties, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("R_CONTAINER_CLICK", eventProperties, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                }
                allProductData.setContainerEngagementData(containerEngagementData);
                // Landing types are compared without regard to case. Types that match no branch
                // below only post the click event.
                if ("APP_SHARE".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    UserData userData = PrefsStore.getInstance(hostActivity).getUserData();
                    // Verified users get a plain-text chooser, but only when AppState already
                    // holds sharing data. Unverified users are sent to screen 101.
                    if (userData.getisVerified()) {

                        if (AppState.getInstance().getSharingData() != null) {
                            SharingData sharingDataNew = AppState.getInstance().getSharingData();
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            String shareBody = AppState.getInstance().getSharingData().getSharingText();
                            share.putExtra(Intent.EXTRA_TEXT, shareBody);
                            trackShareClick(sharingDataNew,null);
                            startActivity(Intent.createChooser(share, "Share With"));
                        }

                    } else {

                        callback.openScreen(101, new UserRedirectionData());
                    }
                } else if ("PRODUCT_LIST".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    callback.openScreen(106, allProductData);
                } else if ("EXPERIENCE".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    // A nested experience uses the "OTHERS" type and carries this tap's engagement
                    // data, so its own impression and engagement events can name this experience
                    // and container as their source.
                    ExperienceFragmentData experienceFragmentData = new ExperienceFragmentData();
                    experienceFragmentData.setRequestData(containerAppVO.getContainerData());
                    experienceFragmentData.setExperienceType("OTHERS");
                    experienceFragmentData.setContainerEngagementData(containerEngagementData);
                    callback.openScreen(115, experienceFragmentData);
                } else if ("APP_UPDATE".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    AppUtils.openPlayStore(hostActivity);
                } else if ("PRODUCT_DETAIL".equalsIgnoreCase(containerAppVO.getLandingType())) {

                    callback.openScreen(112, allProductData);

                }
                else if ("COMBO_LANDING".equalsIgnoreCase(containerAppVO.getLandingType())) {
                    callback.openScreen(202, allProductData);
                }
                break;
            case R.id.ll_share:
                // Share tap. The product is stored so that a permission result arriving later can
                // build the same share data again.
                ProductBasicData ProductBasicData = (ProductBasicData) object;
                this.selectedProduct = ProductBasicData;
                this.sharingData = SharingDataBuilder.buildSharingData(sharingTemplate,selectedProduct);

                // getUserData must be non-null, which onCreateView guarantees by saving a record
                // on every view creation.
                if (PrefsStore.getInstance(ExperienceFragment.this.hostActivity).getUserData().getisVerified()) {
                    // Nothing happens when no share data can be built from the template and the
                    // product.
                    if (this.sharingData != null) {

                        if (PermissionChecker.checkSelfPermission(this.hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // The share continues in onRequestPermissionsResult under code 124.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
                        } else {
                            try {
                                trackShareClick(this.sharingData,this.selectedProduct.getProductArticleId());
                                // As in the permission path, the share image is preferred and the
                                // product icon is used when there is none.
                                if (sharingData.getSharingImage()!=null) {
                                    AppUtils.shareImageToWhatsapp(ExperienceFragment.this.hostActivity, this.sharingData.getSharingText(),sharingData.getSharingImage());
                                }else {
                                    AppUtils.shareImageToWhatsapp(ExperienceFragment.this.hostActivity, this.sharingData.getSharingText(),selectedProduct.getIcon());
                                }
                            } catch (ActivityNotFoundException error) {
                                DialogUtils.showMessage(ExperienceFragment.this.hostActivity, ExperienceFragment.this.getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                            }

                        }
                    }
                } else {
                    // Unverified users are redirected, and navigating is set so the pause is not
                    // counted.
                    this.navigating = true;
                    callback.openScreen(101, new UserRedirectionData());
                }
                break;
            case R.id.warehouse_product_data:
                // Product tap. Nothing is posted or opened when the tapped object is null,
                // although navigating is already set.
                ProductBasicData ProductBasicData1 = (ProductBasicData) object;
                this.navigating = true;
                ContainerEngagementData containerEngagementData1 = new ContainerEngagementData();
                if (ProductBasicData1 != null) {
                    AllProductData productData = new AllProductData();
                    // The detail screen gets the product's article id as its listing id and a
                    // fixed listing type.
                    productData.setListingId(ProductBasicData1.getProductArticleId());
                    productData.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
                    if (ProductBasicData1.getProductText() != null)
                        productData.setTitle(ProductBasicData1.getProductText());
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("SOURCE","EXPERIENCE");
                    if (experienceDisplay!=null){
                        if (experienceDisplay.getExperienceId()!=null){
                            hashMap.put("experienceId", experienceDisplay.getExperienceId());
                            hashMap.put("sourceId",experienceDisplay.getExperienceId());
                            containerEngagementData1.setExperience_id(String.valueOf(experienceDisplay.getExperienceId()));
                            containerEngagementData1.setSourceId(String.valueOf(experienceDisplay.getExperienceId()));
                            if(experienceDisplay.getExperienceName()!=null) {
                                containerEngagementData1.setExperience_Name(experienceDisplay.getExperienceName());
                            }
                        }
                    }
                    containerEngagementData1.setSourceType("experience");
                    hashMap.put("sourceType","experience");

                    // The landing container from the data this fragment was opened with is passed
                    // through, so the detail screen keeps the container that led here.
                    if (experienceData!=null){
                        if (experienceData.getContainerEngagementData()!=null){
                            ContainerEngagementData containerEngagementData5 = experienceData.getContainerEngagementData();
                            if (containerEngagementData5.getLandingContainerId()!=null)
                                containerEngagementData1.setLandingContainerId(containerEngagementData5.getLandingContainerId());
                            if (containerEngagementData5.getLandingContainerName()!=null)
                                containerEngagementData1.setLandingContainerName(containerEngagementData5.getLandingContainerName());
                        }
                    }

                    productData.setContainerEngagementData(containerEngagementData1);

                    if(experienceData!=null) {
                        if (experienceData.getContainerEngagementData() != null) {
                            ContainerEngagementData containerEngagementData5 = experienceData.getContainerEngagementData();
                            if (containerEngagementData5.getLandingContainerId() != null)
                                hashMap.put("containerId", containerEngagementData5.getLandingContainerId());
                        }
                    }

                    // The product fields are copied only when non-null, with the same keys the
                    // scroll event uses.
                    if (ProductBasicData1.getProductText() != null)
                        hashMap.put("product_title", ProductBasicData1.getProductText());
                    if (ProductBasicData1.getBuyerPrice() != null)
                        hashMap.put("price ", ProductBasicData1.getBuyerPrice());
                    if (ProductBasicData1.getIcon() != null)
                        hashMap.put("ICON_URL", ProductBasicData1.getIcon());
                    if (ProductBasicData1.getMrp() != null)
                        hashMap.put("mrp", ProductBasicData1.getMrp());

                    if (ProductBasicData1.getOtherImages() != null && ProductBasicData1.getOtherImages().size() > 0)
                        hashMap.put("product_other_images", ProductBasicData1.getOtherImages());

                    if (ProductBasicData1.getArticleNumber()!=null){
                        hashMap.put("articleNumber",ProductBasicData1.getArticleNumber());
                    }

                    if (ProductBasicData1.getProductCategory()!=null){
                        hashMap.put("productCategory",ProductBasicData1.getProductCategory());
                    }

                    if (ProductBasicData1.getProductColor()!=null){
                        hashMap.put("productColor",ProductBasicData1.getProductColor());
                    }

                    if (ProductBasicData1.getProductSubCategory()!=null){
                        hashMap.put("productSubCategory",ProductBasicData1.getProductSubCategory());
                    }

                    if (ProductBasicData1.getProductSubCategoryType()!=null){
                        hashMap.put("productSubCategoryType",ProductBasicData1.getProductSubCategoryType());
                    }

                    // Same first-occurrence flag pattern, using the product-click preference. The
                    // listing id goes in as the event id.
                    if (!(PrefsStore.getInstance(ExperienceFragment.activityOf(ExperienceFragment.this)).isProductClick())) {
                        PrefsStore.getInstance(ExperienceFragment.activityOf(ExperienceFragment.this)).setProductClick(true);
                        ExperienceFragment.this.postEvent(new EventData("R_PRODUCT_CLICK", hashMap, productData.getListingId(), true, PrefsStore.getInstance(activityOf(this)).getFirstVisitTime()));
                    } else {
                        ExperienceFragment.this.postEvent(new EventData("R_PRODUCT_CLICK", hashMap, productData.getListingId(), false, PrefsStore.getInstance(activityOf(this)).getFirstVisitTime()));
                    }
                    // The product detail screen is opened with the normal flow type.
                    productData.setProductDetailFlowType("NORMAL_FLOW");
                    callback.openScreen(112, productData);
                }
                break;
            case R.id.component_unit:
                // Unit tap. The unit's data becomes the next request, and the same payload is
                // posted as both a container click and a unit click, each with its own
                // first-occurrence flag.
                UnitData unit = (UnitData) object;
                this.navigating = true;
                DynamicRequestData dynamicRequestData2 = new DynamicRequestData();
                AllProductData alldata = new AllProductData();
                ContainerEngagementData containerEngagementData2 = new ContainerEngagementData();
                dynamicRequestData2.setRequestData(unit.getUnitData());
                alldata.setDynamicRequestData(dynamicRequestData2);

                HashMap<String, Object> eventProperties2 = new HashMap<>();
                if (unit.getIconURL() != null)
                    eventProperties2.put("ICON_URL", unit.getIconURL());
                if (unit.getUnitId() != null)
                    eventProperties2.put("merchandisingUnitId", unit.getUnitId());
                if (unit.getUnitData() != null)
                    eventProperties2.put("unitData", unit.getUnitData());

                if (experienceDisplay!=null){
                    if (experienceDisplay.getExperienceId()!=null){
                        eventProperties2.put("experienceId", experienceDisplay.getExperienceId());
                        containerEngagementData2.setSourceId(String.valueOf(experienceDisplay.getExperienceId()));
                        containerEngagementData2.setExperience_id(String.valueOf(experienceDisplay.getExperienceId()));
                        if(experienceDisplay.getExperienceName()!=null) {
                            containerEngagementData2.setExperience_Name(experienceDisplay.getExperienceName());
                        }
                    }
                }

                // Container fields are taken from the unit's parent container when the unit
                // carries one.
                if (unit.getContainerAppVO() != null) {
                    ContainerAppVO containerAppVO1 = unit.getContainerAppVO();
                    if (containerAppVO1.getContainerType() != null)
                        eventProperties2.put("containerType", containerAppVO1.getContainerType());
                    if (containerAppVO1.getContainerId() != null) {
                        eventProperties2.put("containerId", containerAppVO1.getContainerId());
                        containerEngagementData2.setLandingContainerId(String.valueOf(containerAppVO1.getContainerId()));
                    }
                    if (containerAppVO1.getContainerName() != null)
                        containerEngagementData2.setLandingContainerName(containerAppVO1.getContainerName());
                }

                containerEngagementData2.setSourceType("experience");
                alldata.setContainerEngagementData(containerEngagementData2);

                if (!(PrefsStore.getInstance(hostActivity).isContainerClick())) {
                    PrefsStore.getInstance(hostActivity).setContainerClick(true);
                    postEvent(new EventData("R_CONTAINER_CLICK", eventProperties2, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("R_CONTAINER_CLICK", eventProperties2, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                }

                if (!(PrefsStore.getInstance(hostActivity).isContainerUnitClick())) {
                    PrefsStore.getInstance(hostActivity).setContainerUnitClick(true);
                    postEvent(new EventData("R_CONTAINER_UNIT_CLICK", eventProperties2, null, true, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("R_CONTAINER_UNIT_CLICK", eventProperties2, null, false, PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                }

                // Routing by landing type, compared without regard to case. A nested experience
                // again gets "OTHERS" and this tap's engagement data. Unmatched types only post
                // the events.
                if ("PRODUCT_LIST".equalsIgnoreCase(unit.getLandingType())) {
                    callback.openScreen(106, alldata);
                } else if ("EXPERIENCE".equalsIgnoreCase(unit.getLandingType())) {
                    ExperienceFragmentData experienceFragmentData = new ExperienceFragmentData();
                    experienceFragmentData.setRequestData(unit.getUnitData());
                    experienceFragmentData.setContainerEngagementData(containerEngagementData2);
                    experienceFragmentData.setExperienceType("OTHERS");
                    callback.openScreen(115, experienceFragmentData);
                }else if ("COMBO_LANDING".equalsIgnoreCase(unit.getLandingType())) {
                    callback.openScreen(202, alldata);
                } else if ("APP_UPDATE".equalsIgnoreCase(unit.getLandingType())) {
                    AppUtils.openPlayStore(hostActivity);
                } else if ("PRODUCT_DETAIL".equalsIgnoreCase(unit.getLandingType())) {
                    callback.openScreen(112, alldata);
                }
                break;
        }
    }
}
