/*
 * Drives the OTP step of sign-in. It shows the mobile number passed in and accepts a code typed by
 * the user or delivered through passData code 5003. The code goes out as request 26 together with
 * the stored user id. A successful 26 replaces the stored user and shop data, posts analytics
 * events and picks the next screen through bus codes; a failed 26 either shows the error, opens a
 * blocked-sign-in dialog or, once per fragment, reloads launch data with request 18 and resubmits
 * the code. Resend issues request 2, and whenever the user record changes the transport token is
 * rebuilt from its JSON.
 */
package app.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import app.session.AppState;
import app.session.PrefsStore;
import app.ui.AesCipher;
import app.ui.AppUtils;
import app.dialog.DialogUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zalrorel.R;
import com.zalrorel.custom.PinEntryView;
import com.zalrorel.model.AdditionalData;
import com.zalrorel.model.AppLaunchData;
import com.zalrorel.model.CategoryMenuData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.HomeScreenReferenceData;
import com.zalrorel.model.InfoData;
import com.zalrorel.model.InviteCodeRequest;
import com.zalrorel.model.MerchandisedAppLaunchData;
import com.zalrorel.model.PasssingObject;
import com.zalrorel.model.ZalroRelAppLaunchData;
import com.zalrorel.model.ZalrorelData;
import com.zalrorel.model.ZalrorelLoginData;
import com.zalrorel.model.ZalrorelPlatformData;
import com.zalrorel.model.UserData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.HashMap;
import java.util.Map;

public class OtpFragment extends  BaseFragment implements EventListener {
    public PinEntryView otpInput;
    public Button confirmButton;
    public View rootView;
    public TextView resendView;
    public LinearLayout lineerLayout;
    public LinearLayout editMobLayout;
    public Activity activity;
    /**
     * Set when a code is sent; submitAutoOtp skips sending while it is true, and onResendClick
     * clears it so a fresh auto-filled code can go out. submitManualOtp sets it but does not check
     * it.
     */
    public boolean verifying = false;
    /**
     * Static and set by newInstance before construction, so every instance shares it; setupViews
     * and onResendClick read the mobile number from it.
     */
    public static PasssingObject passingObject;
    public static String mobileNumber;
    public TextView mobileNoView;
    public Dialog dialog;
    /**
     * Becomes true once the technical-error retry through request 18 has started, so a later
     * failure of request 26 shows its error instead of retrying again.
     */
    public boolean trytwice=false;
    public TextView tvDetails;

    public static Fragment newInstance(PasssingObject passingObject) {
        OtpFragment.passingObject = passingObject;
        return new OtpFragment();
    }

    /**
     * Static accessors used by the blocked dialog's click listener to reach this instance's dialog
     * and activity.
     */
    public static Dialog getBlockedDialog(OtpFragment fragment) {
        return fragment.dialog;
    }

    public static Activity getHostActivity(OtpFragment fragment) {
        return fragment.activity;
    }

    /**
     * Starts the SMS Retriever client and forwards the start task's success or failure to the
     * static handlers below. Any exception thrown while starting is caught and dropped, so the
     * screen still opens when the client cannot start.
     */
    public final void startSmsRetriever2() {
        try {
            // Get an instance of SmsRetrieverClient, used to start listening for a matching
            // SMS message.
            SmsRetrieverClient client = SmsRetriever.getClient(activity /* context */);

            // Starts SmsRetriever, which waits for a matching SMS message.
                Task<Void> task = client.startSmsRetriever();

            // Listen for success/failure of the start Task.
                    task.addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            onSmsRetrieverSucceeded(aVoid);
                        }
                    });

                    task.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            onSmsRetrieverFailed(e);
                        }
                    });
        }
        catch(Exception e){

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_otp, container, false);
        // activity is assigned first because setupViews builds the dialog with it and later calls
        // use it as the context; setupViews must in turn run before otpInput is focused, since it
        // assigns otpInput.
        activity=getLifecycleActivity();
        setupViews();
       startSmsRetriever2();
        otpInput.requestFocus();


                // The token is rebuilt as soon as the screen opens. A stored user gets the Android
                // id, the operator name ("CLONE" when the prefs store reports a clone app) and the
                // OS name written over it; with no stored user, a new one carries only the Android
                // id and OS name.
                UserData userData=null;
                if(PrefsStore.getInstance(activity).getUserData()!=null) {
                    userData = PrefsStore.getInstance(activity).getUserData();
                    userData.setAndroidId(AppUtils.getAndroidId(activity));
                    if (PrefsStore.getInstance(activity).isCloneApp()) {
                        userData.setTelephoneOperator("CLONE");
                    } else {
                        userData.setTelephoneOperator(AppUtils.getOperatorName(activity));
                    }
                    userData.setDeviceOs(AppUtils.getSdkCodeName(activity));
                }
                else{
                    userData=new UserData();
                    userData.setAndroidId(AppUtils.getAndroidId(activity));
                    userData.setDeviceOs(AppUtils.getSdkCodeName(activity));

                }
                TransportManager.getInstance().setToken(new Gson().toJson(userData), activity);


        // Click handlers are attached only after setupViews has assigned these views.
        lineerLayout.setOnClickListener(this::onLineerClick);
        editMobLayout.setOnClickListener(this::onBackClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        resendView.setOnClickListener(this::onResendClick);

        return rootView;
    }

    private void onLineerClick(View view) {
        DialogUtils.disableView(lineerLayout,activity);
    }

    private void onBackClick(View view) {
        activity.onBackPressed();
    }

    private void onConfirmClick(View view) {
        submitManualOtp();
    }

    private void onResendClick(View view) {
        // Prepares for a new code: clears the typed code and the verifying flag, rebuilds the
        // token with the mobile number, posts the resend event and sends request 2, whose success
        // shows a confirmation message.
        DialogUtils.disableView(view,activity );
        DialogUtils.setBusy(activity, false);
        otpInput.clearText();
        UserData userData=PrefsStore.getInstance(activity).getUserData();
        if(userData==null){
            userData=new UserData();
            userData.setAndroidId(AppUtils.getAndroidId(activity));
            userData.setDeviceOs(AppUtils.getSdkCodeName(activity));
        }
        // A 12-character number from passingObject is treated as already prefixed, and the static
        // mobileNumber is used; any other length gets "91" in front, so a 10-digit entry becomes
        // 12 digits.
        if(passingObject.getMobileNo().length()==12) {
            userData.setMobileNumber(mobileNumber);
        }
        else{
            userData.setMobileNumber("91"+passingObject.getMobileNo());
        }
        TransportManager.getInstance().setToken(new Gson().toJson(userData), activity);
        verifying=false;

        // The event's boolean is true only on the first resend recorded in the prefs store; the
        // flag is then set, so all later resends post false. The confirm, verification-success and
        // verification-failure events follow the same pattern.
        if(!PrefsStore.getInstance(activity).isResendOtp()){
            PrefsStore.getInstance(activity).setResendOtp(true);

            EventData eventData = new EventData("R_RESEND_OTP", null, true,
                    PrefsStore.getInstance(activity).getFirstVisitTime());

            postEvent(eventData);
        }else {

            EventData eventData = new EventData("R_RESEND_OTP", null, false,
                    PrefsStore.getInstance(activity).getFirstVisitTime());
            postEvent(eventData);
        }
        // Request 2 carries no body.
        RequestObject requestObject=new RequestObject(2,null,activity,"resendOTP");
        TransportManager.getInstance().passData(requestObject);
    }

    /**
     * Sends an auto-filled code only while verifying is false, so a second fill that arrives
     * before a response does not send it again. Both branches send the same request 26 tagged with
     * confirm method AUTO.
     */
    private void submitAutoOtp() {
        String enteredOtp = otpInput.getText().toString().trim();
        if (enteredOtp.isEmpty()) {
            DialogUtils.showMessage(activity, getString(R.string.please_enter_otp));
        } else if (!verifying) {

            if(passingObject.getUserRedirectionData()!=null){
                passingObject.getUserRedirectionData();
            verifying = true;
            DialogUtils.disableView(confirmButton, activity);
            DialogUtils.setLoading(activity, false);
            sendConfirmEvent("AUTO");
                InfoData registerData = new InfoData();
            registerData.setInfo(otpInput.getText().toString());
            PrefsStore.getInstance(activity).getUserData();

            AdditionalData additionalData=new AdditionalData();

            // The stored user id, when present, is attached as additional data in string form;
            // otherwise the AdditionalData object goes along without it being set.
            if (PrefsStore.getInstance(activity).getUserId()!=null) {
                additionalData.setAdditionalData(String.valueOf(PrefsStore.getInstance(activity).getUserId()));
            }
                registerData.setAdditionalData(additionalData);
            RequestObject requestObject = new RequestObject(26,
                    registerData,activity,"processInfoData");
            TransportManager.getInstance().passData(requestObject);
        }
            else{
                verifying = true;
                DialogUtils.disableView(confirmButton, activity);
                DialogUtils.setLoading(activity, false);
                sendConfirmEvent("AUTO");
                InfoData registerData = new InfoData();
                registerData.setInfo(otpInput.getText().toString());

                AdditionalData additionalData=new AdditionalData();

                if (PrefsStore.getInstance(activity).getUserId()!=null) {
                    additionalData.setAdditionalData(String.valueOf(PrefsStore.getInstance(activity).getUserId()));
                }
                registerData.setAdditionalData(additionalData);
                RequestObject requestObject = new RequestObject(26,
                        registerData,activity,"processInfoData");
                TransportManager.getInstance().passData(requestObject);
            }
        }
    }

    /**
     * Called from the confirm button and again after the request 18 retry succeeds; it does not
     * check verifying, so each call with a non-blank code sends request 26. A blank or
     * whitespace-only code shows a message instead.
     */
    public final void submitManualOtp() {
        String enteredOtp = otpInput.getText().toString().trim();
        if (enteredOtp.isEmpty()) {
            DialogUtils.showMessage(activity, getString(R.string.please_enter_otp));
        } else {
            verifying = true;
            DialogUtils.disableView(confirmButton, activity);
            DialogUtils.setLoading(activity, false);
            sendConfirmEvent("MANUAL");

            InfoData registerData = new InfoData();
            registerData.setInfo(otpInput.getText().toString());
            AdditionalData additionalData = new AdditionalData();
            if (PrefsStore.getInstance(activity).getUserId() != null) {
                additionalData.setAdditionalData(String.valueOf(PrefsStore.getInstance(activity).getUserId()));
            }
            registerData.setAdditionalData(additionalData);
            RequestObject requestObject = new RequestObject(26,
                    registerData, activity,"processInfoData");
            TransportManager.getInstance().passData(requestObject);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.sendEvent(999,false);
        eventBus.sendEvent(5002, 102);
        eventBus.sendEvent(20002, this);
        HeaderData headerData = new HeaderData(false, "", false,
                false, false);
        eventBus.sendEvent(501, headerData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccessResponse(RequestObject request, Result result) {
        switch (request.getReqType()) {
            case 2:
                if (result.getCode() == 200) {
                    String s = (String) result.getData();
                    DialogUtils.hideLoading();
                    DialogUtils.showMessage(activity, "A one-Time-password has been sent to your device. please check your messages.");
                }
                break;
            // Request 18 is the retry started by onFailureResponse. Its launch data is unpacked
            // into the prefs store and AppState, then submitManualOtp resends the typed code. A
            // missing AppLaunchData shows an error and returns before anything is stored.
            case 18:
                if (result.getCode() == 200) {
                    ZalroRelAppLaunchData zalroRelAppLaunchData =
                            (ZalroRelAppLaunchData) result.getData();
                    MerchandisedAppLaunchData merchandisedAppLaunchData = zalroRelAppLaunchData.getMerchandisedAppLaunchData();
                    AppLaunchData appLaunchData = merchandisedAppLaunchData.getAppLaunchData();
                    if (appLaunchData == null) {
                        DialogUtils.showMessage(activity, getString(R.string.unable_process));
                        return;
                    }
                    PrefsStore.getInstance(activity).setAbTestingFlag(appLaunchData.isAbTestingFlag());

                    if (zalroRelAppLaunchData.getZalrorelPlatformData() != null) {

                        ZalrorelPlatformData zalrorelPlatformData =
                                zalroRelAppLaunchData.getZalrorelPlatformData();

                        if (zalrorelPlatformData.getParam() != null) {

                            String embedKey3 = zalrorelPlatformData.getParam();

                            // The decryption key is the user event id followed by the tail of the
                            // 16-character constant, starting at the id's length, so the key stays
                            // 16 characters: a 6-character id takes the last 10. A failed decrypt
                            // is caught and nothing is stored for it.
                            int length3 = appLaunchData.getUserEventId().length();
                            String enc_key3 = "RPDBXRPDBXRPDBXR";
                            String login_IV = enc_key3.substring(length3);
                            String indEmbedKey = appLaunchData.getUserEventId() + login_IV;
                            try {
                                String sp = AesCipher.decrypt(embedKey3, indEmbedKey);
                                PrefsStore.getInstance(activity).setYoutubeVideoKey(sp);

                            } catch (Exception e) {

                            }
                        }
                    }
                    if (merchandisedAppLaunchData.getCategoryMenuData() != null) {
                        CategoryMenuData categoryMenuData = merchandisedAppLaunchData.getCategoryMenuData();
                        if (categoryMenuData.getHomeScreenReferenceData() != null) {
                            HomeScreenReferenceData data = categoryMenuData.getHomeScreenReferenceData();
                            if (data.getMenuData() != null) {

                                // The key is built the same way as above. If decryption throws,
                                // menuString stays null and that null is still written as the
                                // encryption key.
                                if(appLaunchData.getUserEventId()!=null) {
                                    String c = data.getMenuData();
                                    String m = appLaunchData.getUserEventId();
                                    int length2 = m.length();
                                    String eat = "RPDBXRPDBXRPDBXR";
                                    String substring = eat.substring(length2);
                                    String dkey = m + substring;

                                    String menuString = null;
                                    try {
                                        menuString = AesCipher.decrypt(c, dkey);
                                    } catch (Exception e) {

                                    }
                                    PrefsStore.getInstance(activity).setEncryptionKey(menuString);


                                }
                            }
                        }

                    }

                    UserData userData = appLaunchData.getUserData();

                    // The user id is stored only when the server sent one.
                    if (userData.getUserId() != null) {
                        PrefsStore.getInstance(activity).setUserId(userData.getUserId());
                    }

                    // The number shown on screen is normalised to 12 digits starting with 91. A
                    // 12-digit number starting with 91 is kept, other 12-digit numbers have their
                    // first two characters replaced by 91, and a 10-digit number gets 91 in front.
                    // Any other length leaves the server's number in place.
                    if(mobileNoView.getText().toString()!=null&&!mobileNoView.getText().toString().equals("")) {
                        if (mobileNoView.getText().toString().length() == 12) {
                            if (mobileNoView.getText().toString().startsWith("91")) {
                                userData.setMobileNumber(mobileNoView.getText().toString());

                            } else {
                                userData.setMobileNumber("91" + mobileNoView.getText().toString().substring(2, mobileNoView.length()));
                            }
                        } else if (mobileNoView.getText().toString().length() == 10) {
                            userData.setMobileNumber("91" + mobileNoView.getText());
                        }
                    }
                    PrefsStore.getInstance(activity).setUserData(userData);
                    TransportManager.getInstance().setToken(new Gson().toJson(userData), activity);

                    // The whole configuration map goes to AppState; three of its keys are also
                    // copied into the prefs store when present.
                    if (appLaunchData.getAppConfiguration() != null) {
                        if (appLaunchData.getAppConfiguration().getConfigurationData() != null) {

                            Map<String, String> map = appLaunchData.getAppConfiguration().getConfigurationData();
                            AppState.getInstance().setConfig(map);
                            if (map.containsKey("eventBaseURL")) {
                                PrefsStore.getInstance(activity).setEventUrl(map.get("eventBaseURL"));
                            }
                            if (map.containsKey("payment_failure_technical_error")) {
                                PrefsStore.getInstance(activity).setPaymentFailureTechnicalError(map.get("payment_failure_technical_error"));
                            }
                            if (map.containsKey("payment_failure_amount_charged")) {
                                PrefsStore.getInstance(activity).setPaymentFailureAmountCharged(map.get("payment_failure_amount_charged"));
                            }
                        }
                    }
                    // Resubmits the typed code now that the launch data and token are refreshed;
                    // trytwice is already true, so another technical failure will not start a
                    // second retry.
                    submitManualOtp();

                }
                break;
            case 26:

                // The loader is hidden for every result code of request 26, before the code is
                // inspected.
                DialogUtils.hideLoading();

                switch (result.getCode()) {
                    case 200:
                        ZalrorelLoginData mainResponseData = (ZalrorelLoginData) result.getData();

                        if (mainResponseData != null) {
                            DialogUtils.hideLoading();

                            // AppState is reset before the new user and shop data are stored.
                            AppState.getInstance().reset();

                            UserData userData = mainResponseData.getUserData();
                            PrefsStore.getInstance(activity).setUserData(userData);
                            TransportManager.getInstance().setToken(new Gson()
                                    .toJson(userData), activity);

                            ZalrorelData zalrorelData = mainResponseData.getZalrorelData();
                            PrefsStore.getInstance(activity).setZalroRelData(zalrorelData);
                            if (!PrefsStore.getInstance(activity).isOtpVerificationSuccess()) {
                                PrefsStore.getInstance(activity).setOtpVerificationSuccess(true);

                                EventData eventData = new EventData("OtpVerificationSuccess", null, true,
                                        PrefsStore.getInstance(activity).getFirstVisitTime());

                                postEvent(eventData);
                            } else {

                                EventData eventData = new EventData("OtpVerificationSuccess", null, false,
                                        PrefsStore.getInstance(activity).getFirstVisitTime());
                                postEvent(eventData);
                            }

                            // Code 100000 is sent first, then one routing code: 1222 when there is
                            // no shop data or no shop name, 1223 when a shop exists but has no
                            // added products, and 11 otherwise. Example: a shop name set with
                            // getHasAddedProducts false gives 1223.
                            eventBus.sendEvent(100000, null);

                            if (zalrorelData != null) {
                                if (zalrorelData.getShopName() == null) {
                                    eventBus.sendEvent(1222, null);
                                } else if (!zalrorelData.getHasAddedProducts()) {
                                    eventBus.sendEvent(1223, null);
                                } else {
                                    eventBus.sendEvent(11, null);
                                }
                            } else {
                                eventBus.sendEvent(1222, null);
                            }
                        }
                        break;
                }
                break;
        }
        // Runs after the switch for any response that has not returned early, so the loader is
        // also hidden for request 2, request 18 and non-200 results.
        DialogUtils.hideLoading();
    }


    @Override
    public void onFailureResponse(RequestObject request, Object errorObj) {
        DialogUtils.hideLoading();
        ErrorData errorData = (ErrorData) errorObj;
        switch (request.getReqType()) {
            case 26:

                // Each failure of request 26 posts a failure event; the boolean is true only for
                // the first failure recorded in the prefs store.
                if(!PrefsStore.getInstance(activity).isOtpVerificationFailure()) {
                    PrefsStore.getInstance(activity).setOtpVerificationFailure(true);

                    EventData eventData = new EventData("OtpVerificationFailure", null, true,
                            PrefsStore.getInstance(activity).getFirstVisitTime());

                    postEvent(eventData);
                }else {

                    EventData eventData = new EventData("OtpVerificationFailure", null, false,
                            PrefsStore.getInstance(activity).getFirstVisitTime());
                    postEvent(eventData);
                }

                // Before the retry has been used, the exact technical-error message starts request
                // 18 with a newly built InviteCodeRequest instead of showing the error.
                // USER_SIGNIN_BLOCKED, matched ignoring case, fills the dialog text and shows the
                // blocked dialog, whose OK button closes it and leaves the screen. Any other
                // message, or none, is shown as an error. After the retry, only the blocked and
                // default cases remain.
                if(!trytwice) {
                    if (errorData.getMessage() != null) {
                        if (errorData.getMessage() .equals("Dear customer, there is technical error. Please relaunch app and try again.")) {

                            trytwice=true;
                            DialogUtils.setLoading(activity,true);

                                InviteCodeRequest inviteCodeRequest=new InviteCodeRequest();
                                RequestObject requestObject=new RequestObject(18,inviteCodeRequest,activity,
                                        "getZalrorelAppLaunchData");

                                TransportManager.getInstance().passData(requestObject);

                        }
                        else if (errorData.getMessage().equalsIgnoreCase("USER_SIGNIN_BLOCKED")) {
                            dismissSnackbar();
                            AppUtils.setTextOrHide(tvDetails, errorData.getDisplayableMesage());

                            dialog.show();
                        }
                        else {
                            showErrorMessage(errorData);
                        }
                    }
                    else{
                        showErrorMessage(errorData);
                    }
                }
                else {
                    if(errorData.getMessage()!=null) {
                        if (errorData.getMessage().equalsIgnoreCase("USER_SIGNIN_BLOCKED")) {
                            AppUtils.setTextOrHide(tvDetails, errorData.getDisplayableMesage());

                            dismissSnackbar();

                            dialog.show();
                        } else {
                            showErrorMessage(errorData);
                        }
                    }
                    else{
                        showErrorMessage(errorData);
                    }
                }


                break;
            // Failures of request 2, 18 or any other type just show the error.
            default:
                showErrorMessage(errorData);
        }
    }

    @Override
    public void passData(int what, Object obj) {
        switch (what) {
            case 5003:
                // The code arriving under 5003 is written into the pin view first, because
                // submitAutoOtp reads it from there. new Handler() binds to the calling thread's
                // Looper, so this must be called on a thread that has one, such as the main
                // thread.
                otpInput.setText((String) obj);
                new Handler().postDelayed(() -> submitAutoOtp(), 100); // submit the filled-in OTP after a short delay
                break;
        }
    }



    /**
     * Posts R_CONFIRM_OTP with a VERIFY_BY parameter of AUTO or MANUAL; the boolean is true only
     * on the first confirm recorded in the prefs store.
     */
    public final void sendConfirmEvent(String verifyMethod) {

        HashMap<String, Object> paramsMap =
                new HashMap<>();
        paramsMap.put("VERIFY_BY", verifyMethod);


        if(!PrefsStore.getInstance(activity).isConfirmOtp()){
            PrefsStore.getInstance(activity).setConfirmOtp(true);

            EventData eventData = new EventData("R_CONFIRM_OTP", paramsMap, null, true,
                    PrefsStore.getInstance(activity).getFirstVisitTime());

            postEvent(eventData);
        }
        else {

            EventData eventData = new EventData("R_CONFIRM_OTP", paramsMap, null, false,
                    PrefsStore.getInstance(activity).getFirstVisitTime());

            postEvent(eventData);
        }
    }

    public final void setupViews() {
        // Builds the blocked-sign-in dialog up front, so onFailureResponse can fill tvDetails and
        // show it. The dialog cannot be cancelled and its close icon is hidden, so the user leaves
        // it through OK, which cancels the dialog and goes back.
        dialog=new Dialog(activity,R.style.Button_Dialog);
        dialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_single_button_new, null);
        ImageView ivClose =
                view.findViewById(R.id.iv_close_single_button_dialog);
        ivClose.setVisibility(View.GONE);
        TextView tvOk = view.findViewById(R.id.tv_ok_single_button_dialog);
        tvDetails = view.findViewById(R.id.tv_details_single_button_dialog);

        dialog.setContentView(view);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBlockedDialog(OtpFragment.this).cancel();

                getHostActivity(OtpFragment.this).onBackPressed();
            }
        });

        otpInput = rootView.findViewById(R.id.edittext_otp);
        confirmButton = rootView.findViewById(R.id.otp_confirm);
        resendView = rootView.findViewById(R.id.otp_resend);
        editMobLayout = rootView.findViewById(R.id.edit_mob);
        mobileNoView = rootView.findViewById(R.id.mobileno);
        // passingObject can be null here, in which case the number field keeps its inflated text.
        if(passingObject!=null){
            mobileNoView.setText(passingObject.getMobileNo());
        }
        lineerLayout = rootView.findViewById(R.id.lineer);

    }

    public static void onSmsRetrieverSucceeded(Void aVoid) {
    }

    public static void onSmsRetrieverFailed(Exception e) {
    }
}
