/*
 * Builds a side menu with a header and two lists of DrawerItem rows, and turns taps into fragment
 * changes, analytics events, a share sheet, a rating dialog and a logout. onCreateView inflates
 * the layout and lets bindViews find the views and build the logout and rating dialogs. It then
 * fills both lists with item ids that onItemAction switches on. onResume fills the header from the
 * user and ZalroRel data in PrefsStore and shows either the login or the logout link. Confirming
 * logout sends request type 12, and onSuccessResponse stores the returned user and token and
 * clears the stored ZalroRel data. Several events carry a first-time flag kept in PrefsStore.
 */
package app.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.DrawerItem;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.ZalrorelData;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.UserData;
import com.zalrorel.model.UserRedirectionData;
import com.zalrorel.model.UserSwitchData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.DrawerMenuAdapter;

import app.session.AppState;
import app.session.PrefsStore;

import com.google.gson.Gson;

import app.dialog.DialogUtils;

import app.listener.ItemActionListener;

public class SideMenuFragment extends BaseFragment implements ItemActionListener,View.OnClickListener,EventListener {
    /**
     * Taken in onCreateView from getLifecycleActivity. Every PrefsStore lookup, both dialogs and
     * the list layout managers use it.
     */
    public Activity activity;
    public View rootView;
    public ImageView closeView;
    public RecyclerView menuList1;
    public RecyclerView menuList2;
    public TextView userNameView;
    public TextView imageNameView;
    public TextView mobileNumberView;
    public ImageView profileImageView;
    public TextView logoutView;
    public TextView loginView;
    /**
     * Confirmation dialog opened by the logout link: yes sends the logout request, no just closes
     * it.
     */
    public Dialog logoutDialog;
    public TextView cancelView;
    public TextView okView;
    public TextView detailsView;

    /**
     * Built once in bindViews and shown from menu item 146. Its two choices are handled in
     * onClick.
     */
    public Dialog rateDialog;



    /**
     * No arguments are set; everything the menu shows is read from PrefsStore in onResume.
     */
    public static SideMenuFragment newInstance() {
        return new SideMenuFragment();
    }



    /**
     * Verified users go straight to fragment 125. Others go to fragment 101 with redirection data
     * naming 125, the same rule menu item 125 follows.
     */
    private void onProfileImageClicked(View view) {
        if(PrefsStore.getInstance(activity).getUserData().getisVerified()){
            fragmentCallback.openFragment(125, null);
        }else{
            UserRedirectionData userRedirectionData=new UserRedirectionData();
            userRedirectionData.setFragmentName(125);
            fragmentCallback.openFragment(101,userRedirectionData);
        }

    }

    @Override
    public void passData(int fragmentType, Object reqObj) {

    }

    @Override
    public void onItemAction(int clickType, Object object) {

        // Only click type 777 is handled, and object must then be a DrawerItem. Its item id
        // selects a case below; ids with no case do nothing.
        if(clickType==777){
            DrawerItem menuItem=(DrawerItem)object;
            // Read once per tap and used by the cases that check verification.
            UserData userData=PrefsStore.getInstance(activity).getUserData();
            switch (menuItem.getItemId()){
                case 125:
                    if(userData.getisVerified()){
                        trackMenuClick("PROFILE");
                        fragmentCallback.openFragment(125, null);
                    }else{
                        UserRedirectionData userRedirectionData=new UserRedirectionData();
                        userRedirectionData.setFragmentName(125);
                        fragmentCallback.openFragment(101,userRedirectionData);

                    }
                    break;
                case 119:
                    trackMenuClick("ORDERS");
                    fragmentCallback.openFragment(119, null);
                    break;

                case 141:
                    trackMenuClick("ADDRESS");
                    fragmentCallback.openFragment(141, null);
                    break;

                case 145:
                    // Unverified users are sent to fragment 101, but with fragment name 129 rather
                    // than 145.
                    if(userData.getisVerified()){
                        // With no ZalroRel data or no sharing data the tap does nothing at all:
                        // no event and no chooser.
                        if(PrefsStore.getInstance(activity).getZalroRelData()!=null){
                            ZalrorelData zalrorelData=PrefsStore.getInstance(activity).getZalroRelData();
                            if(zalrorelData.getMlmSharingData()!=null){
                                SharingData sharingData=zalrorelData.getMlmSharingData();
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                // Plain-text share with the app name as subject and the sharing
                                // text as body. The event parameters carry a fixed medium value
                                // whatever app the user picks.
                                shareIntent.putExtra(Intent.EXTRA_TEXT, sharingData.getSharingText());
                                HashMap<String, Object> param = new HashMap<>();
                                param.put("MEDIUM","WHATSAPP");
                                param.put("SHARING_TEXT",sharingData.getSharingText());
                                param.put("SHARING_CODE",sharingData.getSharingCode());
                                param.put("SOURCE","SHAREAPP");
                                Long shopId = null;
                                // The shop id comes from the "pid" query parameter of the sharing
                                // URL. When that parameter is absent shopId stays null; a
                                // non-numeric value makes Long.valueOf throw
                                // NumberFormatException.
                                String shopIdStr = AppUtils.getQueryParam(sharingData.getSharingURL(), "pid") ;
                                if(shopIdStr != null) {
                                    shopId = Long.valueOf(shopIdStr);
                                }
                                param.put("Type", "mlmSharingData");
                                // While the share-click flag is unset, the tap stores it and posts
                                // the event with true. Every later tap posts the same parameters
                                // with false.
                                if(!PrefsStore.getInstance(activity).isShareClick()){
                                    PrefsStore.getInstance(activity).setShareClick(true);
                                    EventData eventData=new EventData("R_SHARE_CLICK",param,shopId,true,PrefsStore.getInstance(activity).getFirstVisitTime());
                                    postEvent(eventData);

                                }else{
                                    EventData eventData=new EventData("R_SHARE_CLICK",param,shopId,false,PrefsStore.getInstance(activity).getFirstVisitTime());
                                    postEvent(eventData);

                                }
                                // Both events are posted before the chooser opens, so they are
                                // recorded even if no app is picked.
                                trackMenuClick("SHAREAPP");
                                startActivity(Intent.createChooser(shareIntent, "Share With"));



                            }

                        }

                    }else{
                        UserRedirectionData userRedirectionData=new UserRedirectionData();
                        userRedirectionData.setFragmentName(129);
                        fragmentCallback.openFragment(101,userRedirectionData);

                    }

                    break;
                case 208:
                    trackMenuClick("ENTER_REFERRAL_CODE");
                    fragmentCallback.openFragment(208, null);
                    break;
                case 225:
                    // Unlike the other items, the wallet posts R_SIDE_MENU_CLICK itself with the
                    // flag always false. So it never sets the side-menu-click preference that
                    // trackMenuClick uses.
                    if(userData.getisVerified()) {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("MENUNAME", "RAPIDWALLET");
                        EventData eventData = new EventData("R_SIDE_MENU_CLICK", param, null, false, PrefsStore.getInstance(activity).getFirstVisitTime());
                        postEvent(eventData);
                        fragmentCallback.openFragment(225, null);
                    }else {
                        UserRedirectionData userRedirectionData=new UserRedirectionData();
                        userRedirectionData.setFragmentName(225);
                        fragmentCallback.openFragment(101,userRedirectionData);

                    }
                    break;
                case 146:
                    try {
                        // The click is tracked before show, so the event is posted even when show
                        // throws. That exception is caught and nothing else happens.
                        trackMenuClick("RATEUS");
                        rateDialog.show();
                    } catch (Exception e) {
                    }
                    break;
                case 118:
                    trackMenuClick("SUPPORTS");
                    fragmentCallback.openFragment(118, null);
                    break;
                case 151:
                    trackMenuClick("ABOUT_US");
                    fragmentCallback.openFragment(151, null);
                    break;
                case 152:
                    trackMenuClick("SAFTY_AND_POLICIES");
                    fragmentCallback.openFragment(152, null);
                    break;
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragement_sidemenu, container, false);
        activity=getLifecycleActivity();
        bindViews();
        // First list. The ids are the values onItemAction switches on, and list order is display
        // order.
        ArrayList<DrawerItem> arrayList=new ArrayList<>();
        arrayList.add(new DrawerItem(119,"Orders", R.drawable.ic_icons_orders_mb));
        arrayList.add(new DrawerItem(225,getString(R.string.Wallet), R.drawable.ic_wallet_sidemenu));
        arrayList.add(new DrawerItem(146,getString(R.string.Rate_us), R.drawable.ic_icons_star_empty));
        arrayList.add(new DrawerItem(141,getString(R.string.Address), R.drawable.ic_icons_address_mb));
        arrayList.add(new DrawerItem(125,getString(R.string.Profile), R.drawable.ic_icons_profile_mb));
        arrayList.add(new DrawerItem(208,getString(R.string.referral_code), R.drawable.ic_icon_deal));

        // Second list: share, support, safety and about. Both adapters get this fragment as
        // listener, so taps from either list arrive in onItemAction.
        ArrayList<DrawerItem> arrayList2=new ArrayList<>();
        arrayList2.add(new DrawerItem(145,getString(R.string.Share_App), R.drawable.ic_share_arrow_side_menu));
        arrayList2.add(new DrawerItem(118,getString(R.string.Support), R.drawable.ic_icon_help_mb));
        arrayList2.add(new DrawerItem(152,getString(R.string.Safety_and_Policies), R.drawable.ic_icons_security));
        arrayList2.add(new DrawerItem(151,getString(R.string.About_Us), R.drawable.ic_icons_about_us));
        DrawerMenuAdapter menuAdapter=new DrawerMenuAdapter(activity,arrayList,this);
        menuList1.setAdapter(menuAdapter);
        DrawerMenuAdapter menuAdapter2=new DrawerMenuAdapter(activity,arrayList2,this);
        menuList2.setAdapter(menuAdapter2);
        return rootView;
    }

    /**
     * Needs rootView and activity set first, since it reads views from rootView and builds the
     * layout managers and dialogs on activity.
     */
    public final void bindViews() {
        imageNameView=rootView.findViewById(R.id.tv_image_name);
        userNameView=rootView.findViewById(R.id.tv_user_name);
        mobileNumberView=rootView.findViewById(R.id.tv_mobile_number);
        closeView=rootView.findViewById(R.id.iv_cross);
        profileImageView=rootView.findViewById(R.id.img_profile_nav_header);
        menuList1=rootView.findViewById(R.id.rv_sidemenu_1);
        menuList1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        menuList2=rootView.findViewById(R.id.rv_sidemenu_2);
        menuList2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        logoutView=rootView.findViewById(R.id.tv_logout);
        logoutView.setOnClickListener(this);
        loginView=rootView.findViewById(R.id.tv_login);
        loginView.setOnClickListener(this);

        // Both dialogs are built once per view and kept hidden until shown. Their buttons, like
        // the login and logout links, send clicks to onClick, which tells them apart by view id.
        logoutDialog = new Dialog(activity,R.style.Button_Dialog);
        logoutDialog.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        View logout = inflater.inflate(R.layout.dialog_cancel_ok_button, null);
        cancelView = logout.findViewById(R.id.txt_cancel);
        okView = logout.findViewById(R.id.tv_ok);
        // The shared two-button layout is relabelled no and yes for the logout question.
        cancelView.setText(getString(R.string.no));
        okView.setText(getString(R.string.yes));
        detailsView=(TextView)logout.findViewById(R.id.tv_details);
        detailsView.setText(getString(R.string.Are_you_sure_want_to_logout));
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        logoutDialog.setContentView(logout);

        rateDialog = new Dialog(activity,R.style.Button_Dialog);
        rateDialog.setCancelable(true);
        LayoutInflater layoutInflater = getLayoutInflater();
        View rateUs = layoutInflater.inflate(R.layout.dialog_rate_us, null);
        // Both rating choices close the dialog in onClick: love opens the store, meh opens a
        // feedback mail.
        LinearLayout lovedLayout=(LinearLayout)rateUs.findViewById(R.id.li_love);
        LinearLayout mehLayout=(LinearLayout)rateUs.findViewById(R.id.li_meh);
        lovedLayout.setOnClickListener(this);
        mehLayout.setOnClickListener(this);
        rateDialog.setContentView(rateUs);
    }

    private void onCloseClicked(View view) {
        // Closing hands control to the activity's back handling rather than removing the fragment
        // here.
        activity.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Host events sent on each resume; the fourth passes this fragment itself with event
        // 20002.
        fragmentCallback.sendEvent(999,Boolean.FALSE);
        fragmentCallback.sendEvent(501,new HeaderData(false,"",false,false,false));
        fragmentCallback.sendEvent(5002,129);
        fragmentCallback.sendEvent(20002,this);
        UserData userData=PrefsStore.getInstance(activity).getUserData();
        // Header text is refreshed on every resume, so changes to the stored user show on
        // returning to the menu.
        AppUtils.setTextOrHide(mobileNumberView,userData.getMobileNumber());
        if(PrefsStore.getInstance(activity).getZalroRelData()!=null){
            ZalrorelData zalrorelData=PrefsStore.getInstance(activity).getZalroRelData();
            // A null shop name leaves the user name view untouched.
            if(zalrorelData.getShopName()!=null){
                AppUtils.setTextOrHide(userNameView,zalrorelData.getShopName());
            }
            // With a logo URL the image replaces the initial. Without one, a non-empty shop name
            // shows its first character instead, e.g. "Bakery" gives "B".
            if(zalrorelData.getShopLogoUrl()!=null){
                imageNameView.setVisibility(View.GONE);
                profileImageView.setVisibility(View.VISIBLE);

                AppUtils.loadImage2(activity,zalrorelData.getShopLogoUrl(),profileImageView);
            }else{
                if(!TextUtils.isEmpty(zalrorelData.getShopName())) {
                    imageNameView.setVisibility(View.VISIBLE);
                    profileImageView.setVisibility(View.GONE);
                    AppUtils.setTextOrHide(imageNameView,String.valueOf(zalrorelData.getShopName().toString().charAt(0)));
                }else{
                    imageNameView.setVisibility(View.GONE);
                    profileImageView.setVisibility(View.VISIBLE);
                    AppUtils.loadImage2(activity,zalrorelData.getShopLogoUrl(),profileImageView);
                }
            }

        }
        // Click listeners are set here rather than in bindViews, so they are set again on each
        // resume.
        closeView.setOnClickListener(view -> onCloseClicked(view));
        profileImageView.setOnClickListener(view -> onProfileImageClicked(view));
        // Exactly one of the login and logout links is visible, chosen by the stored logged-in
        // flag.
        if(userData.getIsLoggedIn()){
            logoutView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.GONE);
        }else{
            logoutView.setVisibility(View.GONE);
            loginView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onSuccessResponse(RequestObject reqObj, Result response) {
        int reqType = reqObj.getReqType();
        // Only a reply of type 12 with HTTP 200 is acted on here; other types or codes do nothing.
        if (reqType == 12 && response.getCode() == HttpURLConnection.HTTP_OK) {
            DialogUtils.dismissProgressDialog();
            UserSwitchData userSwitchData = (UserSwitchData) response.getData();
            if(userSwitchData.getSharingData() != null) {
                // Sharing data is copied to AppState only when the reply carries some.
                AppState.getInstance().setSharingData(userSwitchData.getSharingData());
            }
            UserData userData = userSwitchData.getUserData();
            // The returned user replaces the stored one, and its Gson JSON form is handed to
            // TransportManager as the token.
            PrefsStore.getInstance(activity).setUserData(userData);
            Gson jsonSerializer = new Gson();
            TransportManager.getInstance().setToken(jsonSerializer.toJson(userData), activity);
            // Clearing the stored ZalroRel data makes the next onResume skip the shop header. The
            // dialog then closes and the profile image loads the new user's icon.
            PrefsStore.getInstance(activity).setZalroRelData(null);
            logoutDialog.cancel();
            AppUtils.loadImage2(activity,userData.getProfileIconUrl(),profileImageView);
            PrefsStore.getInstance(activity).setZalroRelData(null);
            // Event 1224 goes to the host after the stored state is updated, and AppState is reset
            // last.
            fragmentCallback.sendEvent(1224, null);
            AppState.getInstance().reset();

        }
    }

    @Override
    public void onFailureResponse(RequestObject reqObj, Object object) {
        // Every failure dismisses the progress dialog and shows the error; object must be an
        // ErrorData.
        DialogUtils.dismissProgressDialog();
        ErrorData data = (ErrorData) object;
        showErrorMessage(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Meh opens a feedback mail with the formatted mobile number in the subject and the
            // user's details in the body.
            case R.id.li_meh:
                rateDialog.cancel();
                String mobileNumber=getFormattedMobileNumber();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL,new String[]{"support@shop.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT,"FeedBack Email: " + mobileNumber);
                intent.putExtra(Intent.EXTRA_TEXT, buildFeedbackText(PrefsStore.getInstance(activity).getUserData()));
                intent.putExtra(Intent.EXTRA_CC,new String[]{"support@shop.example"});
                intent.setType("text/html");
                // setPackage restricts the send intent to a single app package.
                intent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(intent, "Send mail"));
                break;
            case R.id.li_love:
                rateDialog.cancel();
                // The Play Store check is marked done before the event is posted and before the
                // store opens.
                PrefsStore.getInstance(activity).setPlaystoreCheckDone(true);
                // While the review-click flag is unset, the tap stores it and posts true. Later
                // taps post false with the same source parameter.
                if(!PrefsStore.getInstance(activity).isPlaystoreReviewClick()){
                    PrefsStore.getInstance(activity).setPlaystoreReviewClick(true);
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("SOURCE", "SIDE_MENU_RATEUS_POPUP");
                    EventData eventData=new EventData("R_PLAYSTORE_REVIEW_CLICK",param,null,true,PrefsStore.getInstance(activity).getFirstVisitTime());
                    postEvent(eventData);
                }else{
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("SOURCE", "SIDE_MENU_RATEUS_POPUP");
                    EventData eventData=new EventData("R_PLAYSTORE_REVIEW_CLICK",param,null,false,PrefsStore.getInstance(activity).getFirstVisitTime());
                    postEvent(eventData);
                }
                AppUtils.openPlayStore(activity);
                break;
            case R.id.txt_cancel:
                logoutDialog.cancel();
                break;
            case R.id.tv_ok:
                // Yes in the logout dialog tracks the click, shows a progress dialog and sends
                // request 12 with no body. onSuccessResponse acts on that request type, and
                // onFailureResponse dismisses the progress dialog.
                trackMenuClick("LOGOUT");
                DialogUtils.showProgressDialog(activity,false);
                RequestObject requestObject=new RequestObject(12,null,activity,"logoutAndGetUserSwitchData");
                TransportManager.getInstance().passData(requestObject);

                break;
            case R.id.tv_logout:
                // A failure to show the dialog is caught and ignored.
                try {
                    logoutDialog.show();
                } catch (Exception e) {
                }
                break;
            case R.id.tv_login:
                // Login opens fragment 101 with empty redirection data, unlike the verification
                // redirects, which name a target fragment.
                UserRedirectionData userRedirectionData=new UserRedirectionData();
                fragmentCallback.openFragment(101,userRedirectionData);
                break;
            default:
                break;

        }

    }
    /**
     * Builds the mail body: four newlines, then one labelled line per field. A null userData or a
     * null field gives an empty value, e.g. no email yields "Email Id : ".
     */
    public final String buildFeedbackText(UserData userData) {
        String mobileNumber = "";
        String email = "";
        String appVersion = "";
        String osVersion = "";
        String userName = "";
        String deviceId = "";

        if(userData != null) {
            if(userData.getName() != null) {
                userName = userData.getName();
            }
            // The mobile number is read from PrefsStore by getFormattedMobileNumber, not from the
            // userData argument.
            mobileNumber = getFormattedMobileNumber();
            if(userData.getEmail() != null) {
                email = userData.getEmail();
            }
            if(userData.getAppVersion() != null) {
                appVersion = userData.getAppVersion();
            }

            if(userData.getDeviceOs() != null) {
                osVersion = userData.getDeviceOs();
            }

            if(userData.getAndroidId() != null) {
                deviceId = userData.getAndroidId();
            }

        }

        String builder = "\n" +
                "\n"
                +"\n"
                +"\n"+
                "Name : " + userName +
                "\n" +
                "Mobile Number :" + mobileNumber +
                "\n" +
                "Email Id : " + email +
                "\n" +
                "App Version :" + appVersion +
                "\n" +
                "Os Version :" + osVersion +
                "\n" +
                "Device ID :" + deviceId;

        return builder;
    }
    /**
     * Reads the stored user's number; an empty value or the text "null" becomes "". A 12-character
     * number loses its first two characters, e.g. "001234567890" becomes "1234567890". Any other
     * length is returned as stored.
     */
    public final String getFormattedMobileNumber() {
        String mobileNumber = PrefsStore.getInstance(activity).getUserData().getMobileNumber();
        if(TextUtils.isEmpty(mobileNumber) || mobileNumber.equals("null")) {
            mobileNumber = "";
        }else {

            if(mobileNumber.length() == 12) {
                mobileNumber = mobileNumber.substring(2,mobileNumber.length());
            }

        }
        return mobileNumber;
    }

    /**
     * Posts R_SIDE_MENU_CLICK with the menu name. While the side-menu-click flag is unset, the
     * call stores it and posts true; every later call posts false.
     */
    public final void trackMenuClick(String menuName){
        HashMap<String, Object> param = new HashMap<>();
        param.put("MENUNAME", menuName);
        if(!PrefsStore.getInstance(activity).isSideMenuClick()) {
            PrefsStore.getInstance(activity).setSideMenuClick(true);
            EventData eventData = new EventData("R_SIDE_MENU_CLICK", param, null, true, PrefsStore.getInstance(activity).getFirstVisitTime());
            postEvent(eventData);
        }else{
            EventData eventData = new EventData("R_SIDE_MENU_CLICK", param, null, false, PrefsStore.getInstance(activity).getFirstVisitTime());
            postEvent(eventData);
        }
    }


}
