/*
 * Shows a seller's earnings and payments dashboard and lets the seller switch tabs, play or share
 * explainer videos, and open bank or payment screens. onCreateView inflates the layout and
 * initViews looks up every view and wires its click handler. Each onResume posts header codes to
 * the host listener, fills the shop logo and welcome text from PrefsStore, then calls
 * loadDashboard, which sends request type 45 through TransportManager. A successful type 45
 * response arrives in onSuccessResponse, which calls bindDashboard to fill the two video lists and
 * to switch between the no-earnings and earnings-details layouts. Adapter clicks come back through
 * onItemAction, which reads and updates the shared fields videoValueData, videoKeyAdapter and
 * dashboardTabData.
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

import app.adapter.DashboardTabAdapter;
import app.adapter.PaymentCardAdapter;
import app.adapter.TopSellerAdapter;
import app.adapter.VideoKeyAdapter;
import app.adapter.VideoListAdapter;
import app.dialog.DialogUtils;
import com.google.gson.Gson;
import app.listener.ItemActionListener;
import app.session.PrefsStore;
import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.activity.VideoActivity;
import com.zalrorel.model.BankAccountData;
import com.zalrorel.model.BankDetailSectionData;
import com.zalrorel.model.BusinessOwnerStatisticsSummaryData;
import com.zalrorel.model.DashboardTabData;
import com.zalrorel.model.EarningAndPaymentDashboardRequestData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.PaymentCardViewData;
import com.zalrorel.model.PaymentSectionData;
import com.zalrorel.model.ZalrorelData;
import com.zalrorel.model.ZalrorelEarningAndPaymentDashboardData;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.ShopCustomerSupportData;
import com.zalrorel.model.TeamFragmentData;
import com.zalrorel.model.TopPeformerData;
import com.zalrorel.model.UserData;
import com.zalrorel.model.VideoCardData;
import com.zalrorel.model.VideoData;
import com.zalrorel.model.VideoKeyData;
import com.zalrorel.model.VideoValueData;
import com.zalrorel.model.WelcomeScreenData;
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

public class EarningFragment extends BaseFragment implements View.OnClickListener, EventListener, ItemActionListener {
    /**
     * Set in onCreateView before initViews runs, because initViews finds every view inside it.
     */
    public View rootView;
    /**
     * Each list has an "Exit" or "Exits" twin in the other layout state, and the code gives both
     * members of a pair the same adapter.
     */
    public RecyclerView languagesRecycler,
            videoListRecycler,
            topSellerList,
            videoRecycler,
            topSellerExitList,
            languagesExitsRecycler,
            videoListExitsRecycler,
            videoExitsRecycler,
            dashboardTabList,
            paymentCardList;
    public TextView errorMessageText,
            beneficiaryNameText,
            topSellerExitText,
            topSellerText,
            bankNameText,
            csHeaderText,
            csSmallText,
            csContactText,
            headerText,
            addBankAccountText,
            shopNameText,
            shopImageNameText,
            totalOrderText,
            totalIncentiveText,
            totalStoreViewsText,
            earningDetailsText;
    public LinearLayout topSellerLayout,
            customerSupportLayout,
            topSellerExitLayout,
            noEarningsLayout,
            addBankAccountLayout,
            totalStoreViewLayout,
            statisticsLayout;
    public RelativeLayout bankAccountLayout,
            noBankAccountLayout,
            earningDetailsLayout;
    /**
     * Language-key adapter shared by both language rows. bindDashboard creates it only while it is
     * null, and each multi-key pick in the video list replaces it.
     */
    public VideoKeyAdapter videoKeyAdapter;
    /**
     * Video list adapter shared by both video rows. It is created only while null, so a later
     * bindDashboard keeps the list from the first bind.
     */
    public VideoListAdapter videoValueAdapter;
    public ImageView thumbnailImage,
            shareWhatsappImage,
            shareWhatsappExitsImage,
            thumbnailExitsImage,
            explainerImage,
            explainerExitImage;
    public FrameLayout selectedThumbnailLayout,
            selectedThumbnailExitsLayout;
    /**
     * Last dashboard received with request type 45 and code 200.
     */
    public ZalrorelEarningAndPaymentDashboardData dashboardData;
    /**
     * Currently selected video. The thumbnail and WhatsApp share clicks read it, and the two video
     * branches of onItemAction overwrite it.
     */
    public VideoValueData videoValueData;
    /**
     * Last tab picked in the tab list. loadDashboard sends it again, so a resume reloads the same
     * tab.
     */
    public DashboardTabData dashboardTabData;
    /**
     * Set only when a response carries bank account data, and passed to navigate(209). A later
     * response without account data leaves the previous value in place.
     */
    public BankAccountData bankAccountData;
    public CircleImageView shopLogoImage;
    public LinearLayout shareLayout;

    public static EarningFragment newInstance() {
        return new EarningFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the view.
        rootView = inflater.inflate(R.layout.fragment_earning, container, false);
        // Must follow the inflate, since initViews reads from rootView.
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts these codes to the host listener in a fixed order each time the fragment resumes.
        // Their meaning is defined by the listener.
        listener.post(5002,113);
        listener.post(501, new HeaderData(false, "", false, false, false));
        // Passes this fragment itself to the listener under code 20002.
        listener.post(20002, this);
        listener.post(9999, 113);
        listener.post(999, true);
        // Logo rules: a non-null logo URL shows the image. Without one, a non-empty shop name
        // shows its first letter instead. With neither, the image view is shown and loaded with
        // the null URL.
        ZalrorelData zalrorelData = PrefsStore.getInstance(activity).getZalroRelData();
        if (zalrorelData!=null){
            if (zalrorelData.getShopLogoUrl()!=null){
                shopImageNameText.setVisibility(View.GONE);
                shopLogoImage.setVisibility(View.VISIBLE);
                AppUtils.loadImage2(activity,zalrorelData.getShopLogoUrl(),shopLogoImage);
            }
            else {
                if (!TextUtils.isEmpty(zalrorelData.getShopName())) {
                    shopImageNameText.setVisibility(View.VISIBLE);
                    shopLogoImage.setVisibility(View.GONE);
                    // charAt(0) cannot go out of range here because isEmpty was checked above, so
                    // "Green Mart" shows "G".
                    char firstLetter = zalrorelData.getShopName().toString().charAt(0);
                    AppUtils.setTextOrHide(shopImageNameText, String.valueOf(firstLetter));
                }   else {
                    shopImageNameText.setVisibility(View.GONE);
                    shopLogoImage.setVisibility(View.VISIBLE);
                    AppUtils.loadImage2(activity,zalrorelData.getShopLogoUrl(),shopLogoImage);
                }
            }
        }
        UserData userData = PrefsStore.getInstance(activity).getUserData();
        // A name X gives "Welcome X,". Without a name the generic seller greeting is used.
        if (userData.getName() != null) {
            AppUtils.setTextOrHide(shopNameText, "Welcome " + userData.getName() + ",");
        } else {
            AppUtils.setTextOrHide(shopNameText, "Welcome Seller,");
        }
        // Runs on every resume, so the dashboard is fetched again whenever the fragment comes back
        // to the front.
        loadDashboard();
    }

    @Override
    public void onItemAction(int code, Object event) {
        switch (code) {
            // Opens VideoActivity for the tapped video and logs a VIDEO_VIEW event carrying its
            // thumbnail URL.
            case R.id.iv_video:
                VideoValueData data = (VideoValueData) event;
                Intent intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("VIDEO_KEY", data.getVideoKey());
                HashMap<String, Object> map = new HashMap<>();
                map.put("ICON_URL", data.getThumbnailUrl());
                // The flag is stored before the event is posted, so only the first video view on
                // this install is reported with true and every later one with false.
                if (!PrefsStore.getInstance(activity).isVideoView()) {
                    PrefsStore.getInstance(activity).setVideoView(true);
                    postEvent(new EventData("VIDEO_VIEW", map, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                } else {
                    postEvent(new EventData("VIDEO_VIEW", map, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                }
                activity.startActivity(intent);
                break;
            // A language key was picked. Its value becomes the current selection, both thumbnails
            // show it, and the list adapter is told about it when one exists.
            case R.id.rv_video:
                VideoKeyData videoKeyData = (VideoKeyData) event;
                videoValueData = videoKeyData.getVideoValueData();
                selectedThumbnailLayout.setVisibility(View.VISIBLE);
                selectedThumbnailExitsLayout.setVisibility(View.VISIBLE);
                AppUtils.loadImage2(activity, videoValueData.getThumbnailUrl(), thumbnailImage);
                AppUtils.loadImage2(activity, videoValueData.getThumbnailUrl(), thumbnailExitsImage);
                if (videoValueAdapter != null) {
                    videoValueAdapter.notifyVideoSelected(videoValueData);
                }
                break;
            // A video was picked from the list. With exactly one key it goes straight through the
            // rv_video branch. With several keys a new key adapter starts on the first key and
            // replaces the one on both language rows.
            case R.id.iv_list_of_video:
                videoValueData = (VideoValueData) event;
                if (videoValueData.getVideoKeyDataList() != null) {
                    selectedThumbnailLayout.setVisibility(View.VISIBLE);
                    selectedThumbnailExitsLayout.setVisibility(View.VISIBLE);
                    if (videoValueData.getVideoKeyDataList().size() == 1) {
                        onItemAction(R.id.rv_video, videoValueData.getVideoKeyDataList().get(0));
                    } else {
                        videoKeyAdapter = new VideoKeyAdapter(activity, videoValueData.getVideoKeyDataList(), videoValueData.getVideoKeyDataList().get(0), this);
                        languagesExitsRecycler.setAdapter(videoKeyAdapter);
                        languagesRecycler.setAdapter(videoKeyAdapter);
                        AppUtils.loadImage2(activity, videoValueData.getThumbnailUrl(), thumbnailImage);
                        AppUtils.loadImage2(activity, videoValueData.getThumbnailUrl(), thumbnailExitsImage);
                    }
                } else {
                    selectedThumbnailLayout.setVisibility(View.GONE);
                    selectedThumbnailExitsLayout.setVisibility(View.GONE);
                }
                // Both language rows are hidden when only one key exists, because there is nothing
                // to choose. For example, size 1 hides them and size 3 shows them.
                if (videoValueData.getVideoKeyDataList().size() == 1) {
                    languagesExitsRecycler.setVisibility(View.GONE);
                    languagesRecycler.setVisibility(View.GONE);
                } else {
                    languagesExitsRecycler.setVisibility(View.VISIBLE);
                    languagesRecycler.setVisibility(View.VISIBLE);
                }
                break;
            // A tab was picked. It is stored so later reloads keep it, and the dashboard is
            // requested for it. The result comes back through onSuccessResponse, and no progress
            // dialog is shown on this path.
            case R.id.linerarLayout:
                dashboardTabData = (DashboardTabData) event;
                EarningAndPaymentDashboardRequestData zalrorelEarningAndPaymentDashboardData = new EarningAndPaymentDashboardRequestData();
                zalrorelEarningAndPaymentDashboardData.setDashboardTabData(dashboardTabData);
                // 45 is the request type of the earning and payment dashboard call
                RequestObject earningAndPaymentDashboardObj = new RequestObject(45, zalrorelEarningAndPaymentDashboardData, activity, "getZalrorelEarningAndPaymentDashboardData");
                TransportManager.getInstance().passData(earningAndPaymentDashboardObj);
                break;
            case R.id.ll_add_bank_account:
                listener.navigate(207, null);
                break;
            // Opens destination 126 for a payment card. The cycle id is copied only when the card
            // has one, otherwise an empty TeamFragmentData is sent.
            case R.id.tv_amount:
                PaymentCardViewData paymentCardViewData = (PaymentCardViewData) event;
                TeamFragmentData teamFragmentData = new TeamFragmentData();
                if (paymentCardViewData.getPaymentCycleId() != null) {
                    teamFragmentData.setPaymentCycleId(paymentCardViewData.getPaymentCycleId());
                }
                listener.navigate(126, teamFragmentData);
                break;
            default:
                break;
        }
    }

    /**
     * Wired to the add-bank-account layout in initViews. It navigates to the same place as the
     * ll_add_bank_account item action.
     */
    private void onAddBankAccountClick(View view) {
        listener.navigate(207, null);
    }

    private void onAddBankAccountTextClick(View view) {
        listener.navigate(207, null);
    }

    /**
     * Wired to the bank account layout in initViews and sends the account from the last bind to
     * destination 209.
     */
    private void openBankAccount(View view) {
        listener.navigate(209, bankAccountData);
    }

    /**
     * Handles the views that initViews registers with this fragment or with this::onClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share:
                ZalrorelData zalrorelData = PrefsStore.getInstance(activity).getZalroRelData();
                if (zalrorelData!=null) {
                    SharingData buyerSharingData = zalrorelData.getBuyerSharingData();
                    AppUtils.shareToWhatsapp(activity, buyerSharingData.getSharingText());
                    trackShare(buyerSharingData);
                }
                break;
            case R.id.rl_bank_account_exits:
                listener.navigate(209, bankAccountData);
                break;
            // All four thumbnail views open the selected video the same way. Without a selected
            // video or key, an error alert is shown instead.
            case R.id.iv_seleted_thumbnail:
            case R.id.iv_seleted_thumbnail_exits:
            case R.id.fl_selected_thumnail:
            case R.id.fl_selected_thumnail_exits:
                Intent intent = new Intent(activity, VideoActivity.class);
                if (videoValueData != null && videoValueData.getVideoKey() != null) {
                    intent.putExtra("VIDEO_KEY", videoValueData.getVideoKey());
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ICON_URL", videoValueData.getThumbnailUrl());
                    if (!PrefsStore.getInstance(activity).isVideoView()) {
                        PrefsStore.getInstance(activity).setVideoView(true);
                        postEvent(new EventData("VIDEO_VIEW", map, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    } else {
                        postEvent(new EventData("VIDEO_VIEW", map, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                    }
                    activity.startActivity(intent);
                } else {
                    DialogUtils.showAlert(activity, R.string.Something_went_wrong_error);
                }
                break;
            // Shares the selected video's text. If no video or sharing data is set, the tap does
            // nothing.
            case R.id.iv_video_share_whatsapp:
            case R.id.iv_video_share_whatsapp_exits:
                if (videoValueData != null && videoValueData.getVideoSharingData() != null) {
                    AppUtils.shareToWhatsapp(activity, videoValueData.getVideoSharingData().getSharingText());
                }
                break;
        }
    }


    @Override
    public void onSuccessResponse(RequestObject request, Result result) {
        // Only a successful dashboard request is handled here, and every other response is
        // ignored.
        if (request.getReqType() == 45 && result.getCode() == 200) {
            DialogUtils.hideProgress();
            dashboardData = (ZalrorelEarningAndPaymentDashboardData) result.getData();
            bindDashboard(dashboardData);
        }
    }

    /**
     * Every failure hides the progress dialog. The event is cast to ErrorData before it is shown.
     */
    @Override
    public void onFailureResponse(RequestObject request, Object event) {
        DialogUtils.hideProgress();
        ErrorData error = (ErrorData) event;
        showErrorMessage(error);

    }

    /**
     * Each call builds a new adapter. A null or empty list hides the card list instead.
     */
    public void showPaymentCards(List<PaymentCardViewData> list) {
        if (list != null && list.size() > 0) {
            PaymentCardAdapter paymentCardAdapter = new PaymentCardAdapter(activity, list, this);
            paymentCardList.setVisibility(View.VISIBLE);
            paymentCardList.setAdapter(paymentCardAdapter);
        } else {
            paymentCardList.setVisibility(View.GONE);
        }

    }

    /**
     * Shows progress, then requests the dashboard. The tab is attached only after one has been
     * picked, so the first load sends no tab.
     */
    public final void loadDashboard() {
        DialogUtils.showProgress(activity, true);
        EarningAndPaymentDashboardRequestData zalrorelEarningAndPaymentDashboardData = new EarningAndPaymentDashboardRequestData();
        if (dashboardTabData != null) {
            zalrorelEarningAndPaymentDashboardData.setDashboardTabData(dashboardTabData);
        }
        RequestObject earningAndPaymentDashboardObj = new RequestObject(45, zalrorelEarningAndPaymentDashboardData, activity, "getZalrorelEarningAndPaymentDashboardData");
        TransportManager.getInstance().passData(earningAndPaymentDashboardObj);
    }


    /**
     * Needs rootView already inflated. Some views get this fragment as listener, while the share,
     * bank and add-bank views get lambdas to private handlers.
     */
    public void initViews() {
        this.explainerExitImage = rootView.findViewById(R.id.iv_explainer_exit);
        this.earningDetailsText = rootView.findViewById(R.id.tv_earning_details);
        shareWhatsappExitsImage = rootView.findViewById(R.id.iv_video_share_whatsapp_exits);
        shareWhatsappExitsImage.setOnClickListener(this);
        shareWhatsappImage = rootView.findViewById(R.id.iv_video_share_whatsapp);
        shareWhatsappImage.setOnClickListener(this);
        explainerImage = rootView.findViewById(R.id.iv_explainer);
        selectedThumbnailLayout = rootView.findViewById(R.id.fl_selected_thumnail);
        selectedThumbnailLayout.setOnClickListener(this);
        selectedThumbnailExitsLayout = rootView.findViewById(R.id.fl_selected_thumnail_exits);
        selectedThumbnailExitsLayout.setOnClickListener(this);
        languagesRecycler = rootView.findViewById(R.id.rv_languages_Selection);
        // Language chips, video thumbnails, top sellers and tabs scroll horizontally. The video
        // and payment lists scroll vertically.
        languagesRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        languagesExitsRecycler = rootView.findViewById(R.id.rv_languages_Selection_exits);
        languagesExitsRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        thumbnailImage = rootView.findViewById(R.id.iv_seleted_thumbnail);
        // This method reference calls the same onClick as passing this directly.
        thumbnailImage.setOnClickListener(this::onClick);
        thumbnailExitsImage = rootView.findViewById(R.id.iv_seleted_thumbnail_exits);
        thumbnailExitsImage.setOnClickListener(this::onClick);
        videoListRecycler = rootView.findViewById(R.id.rv_list_of_video);
        videoListRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        videoListExitsRecycler = rootView.findViewById(R.id.rv_list_of_video_exits);
        videoListExitsRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        videoRecycler = rootView.findViewById(R.id.rv_video);
        videoRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        videoExitsRecycler = rootView.findViewById(R.id.rv_video_exits);
        videoExitsRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        this.errorMessageText = rootView.findViewById(R.id.tv_error_message);
        customerSupportLayout = rootView.findViewById(R.id.ll_shop_customer_support);
        bankAccountLayout = rootView.findViewById(R.id.rl_bank_account_exits);
        bankAccountLayout.setOnClickListener(view -> openBankAccount(view));
        noBankAccountLayout = rootView.findViewById(R.id.rl_no_bank_account);
        shareLayout = rootView.findViewById(R.id.ll_share);
        shareLayout.setOnClickListener((View view) -> onShareClick(view));
        topSellerList = rootView.findViewById(R.id.rv_top_seller);
        topSellerList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        topSellerExitList = rootView.findViewById(R.id.rv_top_seller_exit);
        topSellerExitList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        topSellerText = rootView.findViewById(R.id.tv_top_seller);
        topSellerExitText = rootView.findViewById(R.id.tv_top_seller_exit);
        bankNameText = rootView.findViewById(R.id.tv_bank_name);
        beneficiaryNameText = rootView.findViewById(R.id.tv_beneficiary_name);
        csHeaderText = rootView.findViewById(R.id.tv_cs_header);
        csSmallText = rootView.findViewById(R.id.tv_cs_small_text);
        csContactText = rootView.findViewById(R.id.tv_cs_contact);
        headerText = rootView.findViewById(R.id.tv_header_text);
        topSellerLayout = rootView.findViewById(R.id.ll_top_seller);
        topSellerExitLayout = rootView.findViewById(R.id.ll_top_seller_exit);
        noEarningsLayout = rootView.findViewById(R.id.ll_no_earnings);
        totalStoreViewLayout = rootView.findViewById(R.id.ll_total_store_view);
        shopNameText = rootView.findViewById(R.id.tv_shop_name);
        shopImageNameText = rootView.findViewById(R.id.tv_image_name);
        shopLogoImage = rootView.findViewById(R.id.image);
        addBankAccountText = rootView.findViewById(R.id.tv_add_bank_account);
        addBankAccountLayout = rootView.findViewById(R.id.ll_add_bank_account);
        addBankAccountLayout.setOnClickListener(view -> onAddBankAccountClick(view));
        addBankAccountText.setOnClickListener(view -> onAddBankAccountTextClick(view));
        paymentCardList = rootView.findViewById(R.id.rv_tab_payment);
        paymentCardList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        totalOrderText = rootView.findViewById(R.id.tv_total_order);
        totalStoreViewsText = rootView.findViewById(R.id.tv_total_store_views);
        totalIncentiveText = rootView.findViewById(R.id.tv_total_incentive_earned);
        dashboardTabList = rootView.findViewById(R.id.rv_tab);
        dashboardTabList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        earningDetailsLayout = rootView.findViewById(R.id.rl_earning_details_exits);
        statisticsLayout = rootView.findViewById(R.id.ll_Statics);
    }

    /**
     * Accepts and ignores any data passed in.
     */
    @Override
    public void passData(int id, Object data) {

    }

    /**
     * A null dashboard changes nothing. Otherwise the video section is bound first, then one of
     * two layouts is chosen from getIsEarningExists.
     */
    public final void bindDashboard(ZalrorelEarningAndPaymentDashboardData zalrorelEarningAndPaymentDashboardData) {
        if (zalrorelEarningAndPaymentDashboardData != null) {
            // Gathers one value per card: the first entry in that card's map iteration order.
            // These values feed the video list adapter.
            List<VideoValueData> VideoValueListViewDataList = new ArrayList<>();
            if (zalrorelEarningAndPaymentDashboardData.getVideoData() != null) {
                selectedThumbnailLayout.setVisibility(View.VISIBLE);
                shareWhatsappImage.setVisibility(View.VISIBLE);
                selectedThumbnailExitsLayout.setVisibility(View.VISIBLE);
                shareWhatsappExitsImage.setVisibility(View.VISIBLE);
                VideoData VideoData = zalrorelEarningAndPaymentDashboardData.getVideoData();
                if (VideoData.getVideoCardDatas() != null) {
                    // Makes only the first card decide the initial selection.
                    boolean first = false;
                    for (VideoCardData videoCardData : VideoData.getVideoCardDatas()) {
                        // One list per card is shared by every value of that card and keeps
                        // growing. So for a card with entries A and B, both values end with the
                        // key list [A, B].
                        List<VideoKeyData> videoKeyDataList = new ArrayList<>();
                        if (videoCardData.getVideoMap() != null) {
                            boolean valueSelected = false;
                            // keys and values of the video map are JSON for the key and value data
                            for (Map.Entry<String, String> entry : videoCardData.getVideoMap().entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                // Each key and value string is parsed on its own into the key and
                                // value model types.
                                Gson serializer = new Gson();
                                VideoValueData VideoValueData = serializer.fromJson(value, VideoValueData.class);
                                VideoKeyData VideoKeyData = serializer.fromJson(key, VideoKeyData.class);
                                VideoKeyData.setVideoValueData(VideoValueData);
                                videoKeyDataList.add(VideoKeyData);
                                VideoValueData.setVideoKeyDataList(videoKeyDataList);
                                if (!valueSelected) {
                                    VideoValueListViewDataList.add(VideoValueData);
                                    valueSelected = true;
                                }
                            }
                        }
                        // Only the first card sets the initial selection. With a single key it
                        // goes through the rv_video branch of onItemAction. On the first bind
                        // videoValueAdapter is still null at that point, so no selection is pushed
                        // to it.
                        if (!first) {
                            if (videoKeyDataList.size() == 1) {
                                onItemAction(R.id.rv_video, videoKeyDataList.get(0));
                            } else if (videoKeyAdapter == null && !videoKeyDataList.isEmpty()) {
                                videoKeyAdapter = new VideoKeyAdapter(activity, videoKeyDataList, videoKeyDataList.get(0), this);
                            }
                            first = true;
                        }
                    }
                    // The list adapter starts with the first collected video marked as selected,
                    // with 0 as its last argument.
                    if (videoValueAdapter == null && !VideoValueListViewDataList.isEmpty()) {
                        videoValueAdapter = new VideoListAdapter(activity, VideoValueListViewDataList, VideoValueListViewDataList.get(0), 0);
                    }
                    // The listener is set again on every bind, whether or not the adapter is new.
                    if (videoValueAdapter != null) {
                        videoValueAdapter.setListener(this);
                    }
                    // With exactly one video both list rows are hidden, since the thumbnail
                    // already shows it. Zero or two or more keep the rows visible.
                    if (VideoValueListViewDataList.size() == 1) {
                        videoListExitsRecycler.setVisibility(View.GONE);
                        videoListRecycler.setVisibility(View.GONE);
                    } else {
                        videoListExitsRecycler.setVisibility(View.VISIBLE);
                        videoListRecycler.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Video data without cards hides both thumbnails and share icons, the same as
                    // having no video data at all.
                    selectedThumbnailLayout.setVisibility(View.GONE);
                    shareWhatsappImage.setVisibility(View.GONE);
                    selectedThumbnailExitsLayout.setVisibility(View.GONE);
                    shareWhatsappExitsImage.setVisibility(View.GONE);
                }
            } else {
                selectedThumbnailExitsLayout.setVisibility(View.GONE);
                shareWhatsappExitsImage.setVisibility(View.GONE);
                selectedThumbnailLayout.setVisibility(View.GONE);
                shareWhatsappImage.setVisibility(View.GONE);
            }
            // Adapters are attached to both twins after the video section, even when they were
            // created on an earlier bind.
            if (videoKeyAdapter != null) {
                languagesRecycler.setAdapter(videoKeyAdapter);
                languagesExitsRecycler.setAdapter(videoKeyAdapter);
            }
            if (videoValueAdapter != null) {
                videoListRecycler.setAdapter(videoValueAdapter);
                videoListExitsRecycler.setAdapter(videoValueAdapter);
            }
            // No earnings yet: shows the welcome header, the explainer image and top sellers in
            // place of the details layout.
            if (!zalrorelEarningAndPaymentDashboardData.getIsEarningExists()) {
                earningDetailsLayout.setVisibility(View.GONE);
                noEarningsLayout.setVisibility(View.VISIBLE);
                if (zalrorelEarningAndPaymentDashboardData.getWelcomeScreenData() != null) {
                    WelcomeScreenData welcomeScreenData = zalrorelEarningAndPaymentDashboardData.getWelcomeScreenData();
                    AppUtils.setTextOrHide(headerText, welcomeScreenData.getHeaderText());
                }
                AppUtils.loadImage2(activity, zalrorelEarningAndPaymentDashboardData.getIncentiveHierarchyImageUrl(), explainerImage);
                if (zalrorelEarningAndPaymentDashboardData.getTopPeformerData() != null) {
                    TopPeformerData topPeformerData = zalrorelEarningAndPaymentDashboardData.getTopPeformerData();
                    topSellerLayout.setVisibility(View.VISIBLE);
                    topSellerExitLayout.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrHide(topSellerText, topPeformerData.getDisplayText());
                    AppUtils.setTextOrHide(topSellerExitText, topPeformerData.getDisplayText());
                    // The top seller adapter is replaced only for a non-empty list. An empty or
                    // missing list keeps whatever adapter was set before.
                    if (topPeformerData.getPerformerShopDatas() != null && topPeformerData.getPerformerShopDatas().size() > 0) {
                        TopSellerAdapter topSellerData = new TopSellerAdapter(activity, topPeformerData.getPerformerShopDatas());
                        topSellerList.setAdapter(topSellerData);
                        topSellerExitList.setAdapter(topSellerData);
                    }
                } else {
                    topSellerExitLayout.setVisibility(View.GONE);
                    topSellerLayout.setVisibility(View.GONE);
                }
            } else {
                noEarningsLayout.setVisibility(View.GONE);
                earningDetailsLayout.setVisibility(View.VISIBLE);
                // The explainer in the details layout is hidden when no image URL is present.
                if (zalrorelEarningAndPaymentDashboardData.getIncentiveHierarchyImageUrl() != null) {
                    explainerExitImage.setVisibility(View.VISIBLE);
                    AppUtils.loadImage2(activity, zalrorelEarningAndPaymentDashboardData.getIncentiveHierarchyImageUrl(), explainerExitImage);
                } else {
                    explainerExitImage.setVisibility(View.GONE);
                }

                if (zalrorelEarningAndPaymentDashboardData.getTopPeformerData() != null) {
                    TopPeformerData requiredTopPeformerData = zalrorelEarningAndPaymentDashboardData.getTopPeformerData();
                    topSellerLayout.setVisibility(View.VISIBLE);
                    topSellerExitLayout.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrHide(topSellerText, requiredTopPeformerData.getDisplayText());
                    AppUtils.setTextOrHide(topSellerExitText, requiredTopPeformerData.getDisplayText());
                    if (requiredTopPeformerData.getPerformerShopDatas() != null && requiredTopPeformerData.getPerformerShopDatas().size() > 0) {
                        TopSellerAdapter topSellerData = new TopSellerAdapter(activity, requiredTopPeformerData.getPerformerShopDatas());
                        topSellerList.setAdapter(topSellerData);
                        topSellerExitList.setAdapter(topSellerData);
                    }
                } else {
                    topSellerExitLayout.setVisibility(View.GONE);
                    topSellerLayout.setVisibility(View.GONE);
                }
                if (zalrorelEarningAndPaymentDashboardData.getShopCustomerSupportData() != null) {
                    ShopCustomerSupportData shopCustomerSupportData = zalrorelEarningAndPaymentDashboardData.getShopCustomerSupportData();
                    customerSupportLayout.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrHide(csHeaderText, shopCustomerSupportData.getHeaderText());
                    AppUtils.setTextOrHide(csSmallText, shopCustomerSupportData.getSmallText());
                    AppUtils.setTextOrHide(csContactText, shopCustomerSupportData.getSupportCenterContact());
                } else {
                    customerSupportLayout.setVisibility(View.GONE);
                }
                // Shows the saved account when the bank section has one, otherwise the add-account
                // layout. The incorrect-account message is set only when the flag is true.
                if(zalrorelEarningAndPaymentDashboardData.getBankDetailSectionData()!=null){
                    BankDetailSectionData bankDetailSectionData = zalrorelEarningAndPaymentDashboardData.getBankDetailSectionData();
                    if(bankDetailSectionData.getBankAccountData()!=null){
                        bankAccountData = bankDetailSectionData.getBankAccountData();
                        noBankAccountLayout.setVisibility(View.GONE);
                        bankAccountLayout.setVisibility(View.VISIBLE);
                        AppUtils.setTextOrHide(bankNameText,bankAccountData.getBankName());
                        AppUtils.setTextOrHide(beneficiaryNameText,bankAccountData.getBeneficiaryName());
                        if (bankDetailSectionData.getIsAccountDataIncorrect()){
                            AppUtils.setTextOrHide(errorMessageText,bankDetailSectionData.getMessage());
                        }
                    }
                    else {
                        noBankAccountLayout.setVisibility(View.VISIBLE);
                        bankAccountLayout.setVisibility(View.GONE);
                    }
                }
                else {
                    noBankAccountLayout.setVisibility(View.VISIBLE);
                    bankAccountLayout.setVisibility(View.GONE);
                }
                if (zalrorelEarningAndPaymentDashboardData.getDashboardTabDataList() != null && zalrorelEarningAndPaymentDashboardData.getDashboardTabDataList().size() > 0) {
                    // Tabs are bound with null as the third argument and this fragment as the
                    // listener, so tab picks arrive in onItemAction.
                    DashboardTabAdapter dashboardTabAdapter = new DashboardTabAdapter(activity, zalrorelEarningAndPaymentDashboardData.getDashboardTabDataList(), null, this);
                    dashboardTabList.setAdapter(dashboardTabAdapter);
                }
                if (zalrorelEarningAndPaymentDashboardData.getBusinessOwnerStatisticsSummaryData() != null) {
                    BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData = zalrorelEarningAndPaymentDashboardData.getBusinessOwnerStatisticsSummaryData();
                    statisticsLayout.setVisibility(View.VISIBLE);
                    // Total earnings are prefixed with the rupee sign, so 1250 shows as "₹1250".
                    AppUtils.setTextOrHide(totalIncentiveText, "\u20b9" + businessOwnerStatisticsSummaryData.getTotalEarnings());
                    AppUtils.setTextOrHide(totalOrderText, String.valueOf(businessOwnerStatisticsSummaryData.getTotalOrderCount()));
                    // Store views are optional. When absent their whole row is hidden, while
                    // orders and incentive still show.
                    if (businessOwnerStatisticsSummaryData.getTotalStoreViews() != null) {
                        totalStoreViewLayout.setVisibility(View.VISIBLE);
                        AppUtils.setTextOrHide(totalStoreViewsText, String.valueOf(businessOwnerStatisticsSummaryData.getTotalStoreViews()));
                    } else {
                        totalStoreViewLayout.setVisibility(View.GONE);
                    }
                } else {
                    statisticsLayout.setVisibility(View.GONE);
                }
                // The heading and card list are shown only when the payment section has at least
                // one card.
                PaymentSectionData paymentCard = zalrorelEarningAndPaymentDashboardData.getPaymentSectionData();
                if (paymentCard != null) {
                    if (paymentCard.getPaymentCardViewDataList() != null && paymentCard.getPaymentCardViewDataList().size() > 0) {
                        earningDetailsText.setVisibility(View.VISIBLE);
                        showPaymentCards(paymentCard.getPaymentCardViewDataList());
                    } else {
                        earningDetailsText.setVisibility(View.GONE);
                        paymentCardList.setVisibility(View.GONE);
                    }
                } else {
                    earningDetailsText.setVisibility(View.GONE);
                    paymentCardList.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Logs an R_SHARE_CLICK event for a WhatsApp share from this page with the sharing text and
     * code.
     */
    public final void trackShare(SharingData buyerSharingData) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("MEDIUM", "WHATSAPP");
        map.put("SHARING_TEXT", buyerSharingData.getSharingText());
        map.put("SHARING_CODE", buyerSharingData.getSharingCode());
        map.put("SOURCE", "EARNING_PAGE");
        map.put("Type", "buyerSharingData");

        // The flag is stored before posting, so only the first share click on this install is
        // reported with true.
        if (!PrefsStore.getInstance(activity).isShareClick()) {
            PrefsStore.getInstance(activity).setShareClick(true);
            postEvent(new EventData("R_SHARE_CLICK", map, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
        } else {
            postEvent(new EventData("R_SHARE_CLICK", map, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
        }
    }

    /**
     * Tracks the share before handing the text to WhatsApp. Nothing happens when no ZalrorelData
     * is stored.
     */
    private void onShareClick(View view) {
        ZalrorelData zalrorelData = PrefsStore.getInstance(activity).getZalroRelData();
        if (zalrorelData!=null) {
            SharingData buyerSharingData = zalrorelData.getBuyerSharingData();
            trackShare(buyerSharingData);
            AppUtils.shareToWhatsapp(activity, buyerSharingData.getSharingText());
        }
    }
}
