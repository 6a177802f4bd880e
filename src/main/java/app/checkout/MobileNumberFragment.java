/*
 * Screen that takes a phone number, saves it on the stored user record, and sends request type 25
 * through TransportManager, receiving results as the EventListener. Before saving, the number is
 * normalised to a 12-digit form that starts with 91. When type 25 succeeds, the static redirection
 * data picks the next screen, which is handed to the host's navigate. If type 25 fails with one
 * exact technical-error message, request 18 is sent once; its success stores launch data,
 * decrypted keys and configuration, then sends type 25 again. onCreateView must run initViews
 * before any other handler touches the views.
 */
package app.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.session.AppState;
import app.session.PrefsStore;
import app.ui.AesCipher;
import app.ui.AppUtils;
import app.dialog.DialogUtils;

import com.zalrorel.R;
import com.zalrorel.model.AdditionalData;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.AppLaunchData;
import com.zalrorel.model.CategoryMenuData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.HomeScreenReferenceData;
import com.zalrorel.model.InviteCodeRequest;
import com.zalrorel.model.MerchandisedAppLaunchData;
import com.zalrorel.model.ModifiedRequestData;
import com.zalrorel.model.PasssingObject;
import com.zalrorel.model.ZalroRelAppLaunchData;
import com.zalrorel.model.ZalrorelPlatformData;
import com.zalrorel.model.UserData;
import com.zalrorel.model.UserRedirectionData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.Map;

public class MobileNumberFragment extends BaseFragment implements EventListener {

    /**
     * Rootview
     */
    public View rootView;

    /**
     * mobile number editText
     */
    public EditText mobileNumberField;

    /**
     * Button to validate mobile number and get OTP
     */
    public Button signUpButton;

    /**
     * Whether the invite code request has already been sent
     */
    public boolean inviteCodeRequested;
    /**
     * Built as non-cancelable in initViews so only its OK button closes it; shown for
     * USER_SIGNIN_BLOCKED failures.
     */
    public Dialog errorDialog;
    public TextView errorMessageView;
    /**
     * UserRedirectionData object for User redirection from any resource
     */
    public static UserRedirectionData redirectionData;

    /**
     * Parent Activity Object
     */
    public Activity parentActivity;
    /**
     * Replaced by openNextScreen and by the type 25 success path, and this is the object passed to
     * navigate(102, ...).
     */
    public PasssingObject passingObject = new PasssingObject();
    public NestedScrollView scrollView;
    /**
     * Kept in a field so onDestroyView can remove the same listener instance it added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public static Fragment newInstance(UserRedirectionData userRedirectionData) {
        // Stored statically, so it outlives this instance and is read by whichever instance runs
        // onResume or onSuccessResponse; each newInstance call replaces it.
        redirectionData = userRedirectionData;
        return new MobileNumberFragment();
    }

    /**
     * Prepares the object passed on to the next screen
     *
     * @param pageToOpen : integer representing which page to open
     * @param data       : Data which needs to be passed to that page
     */
    public final void openNextScreen(int pageToOpen, Object data) {
        // Only builds passingObject; navigation happens afterwards in onSuccessResponse. The
        // number is taken as typed, usually 10 digits after the text watcher strips a 91 prefix.
        passingObject = new PasssingObject();
        passingObject.setFragmentId(pageToOpen);
        passingObject.setData(data);
        passingObject.setUserRedirectionData(redirectionData);
        passingObject.setMobileNo(mobileNumberField.getText().toString());
    }

    public final void handleFailure(ErrorData errorData) {
        // showErrorMessage also dismisses progress, so this gives the same result; it handles the
        // type 25 failures that get no special treatment.
        DialogUtils.dismissProgress();
        showErrorMessage(errorData);
    }


    public void saveUserData(UserData userData) {
        //Saving gcm token to userdata
        if (userData.getTokenId() == null || !userData.getTokenId().equals(PrefsStore.getInstance(parentActivity).getGcmId())) {
            String gcmId = PrefsStore.getInstance(parentActivity).getGcmId();
            if (gcmId != null && !gcmId.equals("") && (userData.getTokenId() == null || !userData.getTokenId().equals(PrefsStore.getInstance(parentActivity).getGcmId()))) {
                userData.setTokenId(PrefsStore.getInstance(parentActivity).getGcmId());
                userData.setTokenIdChanged(true);
            }
            PrefsStore.getInstance(parentActivity).setUserData(userData);
            // Pushes the JSON form of the record to TransportManager as its token, so the
            // transport matches what was persisted.
            TransportManager.getInstance().setToken(new com.google.gson.Gson().toJson(userData),parentActivity);
        }
    }


    /**
     * Display animation on editText during validation failure
     *
     * @param editText edittext which to be animated if validation fails
     */
    public final void shakeField(EditText editText) {
        // Loads the animation against parentActivity, so onCreateView must have run first.
        Animation shake = AnimationUtils.loadAnimation(parentActivity, R.anim.shake);
        editText.startAnimation(shake);
    }

    /**
     * Required by EventListener; this screen ignores data passed to it.
     */
    @Override
    public void passData(int code, Object data) {

    }

    public final void submitMobileNumber() {
        // On a failed validation the field is marked, focused and shaken, and no request is sent.
        if (!AppUtils.isValidPhone(mobileNumberField.getText().toString())) {
            mobileNumberField.setError(getString(R.string.validate_mobile));
            mobileNumberField.requestFocus();
            shakeField(mobileNumberField);
        } else {
            UserData userData = PrefsStore.getInstance(parentActivity).getUserData();
            // A first-time user gets a new record holding the device id, the operator ("CLONE" for
            // clone apps) and the current GCM id.
            if (userData == null) {
                userData = new UserData();
                userData.setAndroidId(AppUtils.getAndroidId(parentActivity));

                if (PrefsStore.getInstance(parentActivity).isCloneApp()) {
                    userData.setTelephoneOperator("CLONE");
                } else {
                    userData.setTelephoneOperator(AppUtils.getOperatorName(parentActivity));
                }

                userData.setTokenId(PrefsStore.getInstance(parentActivity).getGcmId());
            }
            // Normalises to 12 digits starting with 91. "9876543210" becomes "919876543210"; a
            // 12-digit value starting with 91 is kept; a 12-digit value with another prefix has
            // its first two digits replaced by 91. Any other length leaves the record's number
            // unchanged.
            if (mobileNumberField.getText().toString() != null && !mobileNumberField.getText().toString().equals("")) {
                if (mobileNumberField.getText().toString().length() == 12) {
                    if (mobileNumberField.getText().toString().startsWith("91")) {
                        userData.setMobileNumber(mobileNumberField.getText().toString());
                    } else {
                        userData.setMobileNumber("91" + mobileNumberField.getText().toString().substring(2, mobileNumberField.length()));
                    }
                } else if (mobileNumberField.getText().toString().length() == 10) {
                    userData.setMobileNumber("91" + mobileNumberField.getText());
                }
            }
            DialogUtils.hideKeyboard(getView(), parentActivity);
            saveUserData(userData);

            // saveUserData may skip persisting, so the token is pushed again here before the
            // request.
            TransportManager.getInstance().setToken(new com.google.gson.Gson().toJson(userData), parentActivity);
            // This progress is dismissed by the type 25 success path or by the failure handlers.
            DialogUtils.showProgress(parentActivity, false);
            ModifiedRequestData additionalRequestData = new ModifiedRequestData();
            AdditionalData additionalData = new AdditionalData();
            if (PrefsStore.getInstance(parentActivity).getUserId() != null) {
                additionalData.setAdditionalData(String.valueOf(PrefsStore.getInstance(parentActivity).getUserId()));
            }
            additionalRequestData.setAdditionalData(additionalData);
            // Request type 25 carries the stored user id when one exists; its result arrives in
            // onSuccessResponse or onFailureResponse.
            RequestObject requestObject = new RequestObject(25, additionalRequestData, parentActivity, "requestData");
            TransportManager.getInstance().passData(requestObject);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mobile_number, container, false); //Inflate layout for the fragment
        // Set before initViews, which builds the error dialog and animations with it.
        parentActivity = getLifecycleActivity();
        initViews();
        mobileNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Strips a 91 prefix from a 12-character entry, e.g. "919876543210" becomes
                // "9876543210". setText re-enters this callback with 10 characters, which does not
                // match, so it stops. The cursor is then moved to the end.
                if (s.length() == 12 && s.toString().startsWith("91")) {
                    getMobileNumberField(MobileNumberFragment.this).setText(s.toString().substring(2));
                    getMobileNumberField(MobileNumberFragment.this).setSelection(getMobileNumberField(MobileNumberFragment.this).getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return rootView;
    }

    @Override
    public void onFailureResponse(RequestObject request, Object errorObject) {

        DialogUtils.dismissProgress();
        // A null error object, or a request type other than 14 and 25, gets nothing beyond the
        // progress dismissal.
        if (errorObject != null) {

            switch (request.getReqType()) {


                case 14: {
                    DialogUtils.dismissProgress();
                    showErrorMessage((ErrorData) errorObject);
                    break;
                }


                case 25: {

                    ErrorData errorData = (ErrorData) errorObject;
                    // Only the first type 25 failure can trigger request 18. Once the flag is set,
                    // the same message is shown as an ordinary error, so requests 18 and 25 do not
                    // repeat each other endlessly.
                    if (!inviteCodeRequested) {
                        if (errorData.getMessage() != null) {
                            // The match must be exact, case included, unlike the case-insensitive
                            // USER_SIGNIN_BLOCKED check.
                            if (errorData.getMessage().equals("Dear customer, there is technical error. Please relaunch app and try again.")) {
                                //Invite-code is requested only once
                                inviteCodeRequested = true;
                                // A loading dialog covers the wait for request 18.
                                DialogUtils.showLoadingDialog(parentActivity, true);
                                InviteCodeRequest inviteCodeRequest = new InviteCodeRequest();
                                RequestObject requestObject = new RequestObject(18, inviteCodeRequest, parentActivity);
                                TransportManager.getInstance().passData(requestObject);
                            } else {
                                // A blocked sign-in shows the non-cancelable dialog with the
                                // displayable message; any Snackbar is dismissed first.
                                if (errorData.getMessage().equalsIgnoreCase("USER_SIGNIN_BLOCKED")) {
                                    dismissSnackbar();
                                    AppUtils.setTextOrHide(errorMessageView, errorData.getDisplayableMesage());
                                    errorDialog.show();
                                } else {
                                    handleFailure(errorData);
                                }
                            }
                        } else {
                            handleFailure(errorData);
                        }
                    } else {
                        if (errorData.getMessage() != null) {
                            if (errorData.getMessage().equalsIgnoreCase("USER_SIGNIN_BLOCKED")) {
                                AppUtils.setTextOrHide(errorMessageView, errorData.getDisplayableMesage());
                                dismissSnackbar();
                                errorDialog.show();
                            } else {
                                // After the retry, every message except a blocked sign-in goes
                                // straight to showErrorMessage.
                                showErrorMessage(errorData);
                            }
                        } else {
                            handleFailure(errorData);
                        }
                    }
                    break;
                }

            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Assumes the host implements EventBus. The listener is assigned only in onAttach,
        // and this call fails if it is null.
        listener.update(5002, 101);
        listener.update(20002, this);
        listener.update(999, Boolean.FALSE);
        listener.update(501, new HeaderData(false, "", false, false, false));
        // A prefilled number from redirection data loses its first two characters when it has 12
        // characters; the literal text "null" is skipped.
        if (redirectionData != null) {
            if (redirectionData.getMobileNumber() != null) {
                String mobileNumber = redirectionData.getMobileNumber();
                if (!TextUtils.isEmpty(mobileNumber) && !mobileNumber.equals("null")) {
                    if (mobileNumber.length() == 12) {
                        mobileNumberField.setText(mobileNumber.substring(2, mobileNumber.length()));
                    } else {
                        mobileNumberField.setText(mobileNumber);
                    }
                }
            }
        }
        // Unlike saveUserData, the saved record is persisted and pushed to TransportManager
        // whenever it exists, even when its token already matches.
        UserData userData = PrefsStore.getInstance(parentActivity).getUserData();
        if (userData != null) {
            if (userData.getTokenId() == null || !userData.getTokenId().equals(PrefsStore.getInstance(parentActivity).getGcmId())) {
                String gcmId = PrefsStore.getInstance(parentActivity).getGcmId();
                if (gcmId != null && !gcmId.equals("") && (userData.getTokenId() == null || !userData.getTokenId().equals(PrefsStore.getInstance(parentActivity).getGcmId()))) {
                    userData.setTokenId(PrefsStore.getInstance(parentActivity).getGcmId());
                    userData.setTokenIdChanged(true);
                }

            }
            PrefsStore.getInstance(parentActivity).setUserData(userData);
            TransportManager.getInstance().setToken(new com.google.gson.Gson().toJson(userData),parentActivity);
        }
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result response) {
        switch (requestObject.getReqType()) {



            case 14: {
                DialogUtils.dismissProgress();
                break;
            }

            case 18: {
                if (response.getCode() == 200) {
                    // A 200 response is assumed to carry ZalroRelAppLaunchData with merchandised
                    // data present. A non-200 response is ignored here.
                    ZalroRelAppLaunchData zalroRelAppLaunchData = (ZalroRelAppLaunchData) response.getData();
                    MerchandisedAppLaunchData merchandisedAppLaunchData = zalroRelAppLaunchData.getMerchandisedAppLaunchData();
                    AppLaunchData appLaunchData = merchandisedAppLaunchData.getAppLaunchData();

                    if (appLaunchData != null) {
                        PrefsStore.getInstance(parentActivity).setAbTestingFlag(appLaunchData.isAbTestingFlag());

                        // The server's user record replaces the local one and gets the typed
                        // number, normalised the same way as in submitMobileNumber.
                        UserData userData = appLaunchData.getUserData();
                        if (mobileNumberField.getText().toString() != null && !mobileNumberField.getText().toString().equals("")) {
                            if (mobileNumberField.getText().toString().length() == 12) {
                                if (mobileNumberField.getText().toString().startsWith("91")) {
                                    userData.setMobileNumber(mobileNumberField.getText().toString());
                                } else {
                                    userData.setMobileNumber("91" + mobileNumberField.getText().toString().substring(2, mobileNumberField.length()));
                                }
                            } else if (mobileNumberField.getText().toString().length() == 10) {
                                userData.setMobileNumber("91" + mobileNumberField.getText());
                            }
                        }
                        if (zalroRelAppLaunchData.getZalrorelPlatformData() != null) {
                            ZalrorelPlatformData zalrorelPlatformData = zalroRelAppLaunchData.getZalrorelPlatformData();
                            if (zalrorelPlatformData.getParam() != null) {
                                // The key is userEventId padded to 16 characters with the tail of
                                // the constant; e.g. a 7-character id takes the constant's last 9
                                // characters. A failed decrypt leaves the stored video key
                                // unchanged.
                                String key = appLaunchData.getUserEventId() + "RPDBXRPDBXRPDBXR".substring(appLaunchData.getUserEventId().length());

                                String youtubeKey;
                                try {
                                    youtubeKey = AesCipher.decrypt(zalrorelPlatformData.getParam(), key);
                                    PrefsStore.getInstance(parentActivity).setYoutubeVideoKey(youtubeKey);
                                } catch (Exception ignored) {
                                }

                            }
                        }
                        if (merchandisedAppLaunchData.getCategoryMenuData() != null) {
                            CategoryMenuData categoryMenuData = merchandisedAppLaunchData.getCategoryMenuData();
                            if (categoryMenuData.getHomeScreenReferenceData() != null) {
                                HomeScreenReferenceData homeScreenReferenceData = categoryMenuData.getHomeScreenReferenceData();
                                if (homeScreenReferenceData.getMenuData() != null && appLaunchData.getUserEventId() != null) {
                                    String menuId = null;
                                    // If decryption fails, menuId stays null and null is stored as
                                    // the encryption key.
                                    try {
                                        menuId = AesCipher.decrypt(homeScreenReferenceData.getMenuData(), appLaunchData.getUserEventId() + "RPDBXRPDBXRPDBXR".substring(appLaunchData.getUserEventId().length()));
                                    } catch (Exception ignored) {
                                    }
                                    PrefsStore.getInstance(parentActivity).setEncryptionKey(menuId);
                                }
                            }
                        }
                        PrefsStore.getInstance(parentActivity).setUserData(userData);
                        TransportManager.getInstance().setToken(new com.google.gson.Gson().toJson(userData),parentActivity);
                        // The user id is stored only when present; the request below and
                        // submitMobileNumber read it back from PrefsStore.
                        if (userData.getUserId() != null) {
                            PrefsStore.getInstance(parentActivity).setUserId(userData.getUserId());
                        }
                        if (appLaunchData.getAppConfiguration() != null) {
                            if (appLaunchData.getAppConfiguration().getConfigurationData() != null) {
                                // The whole map goes to AppState, and only three keys are also
                                // copied to PrefsStore, each only if present.
                                Map<String, String> configurationMap = appLaunchData.getAppConfiguration().getConfigurationData();
                                AppState.getInstance().setConfig(configurationMap);
                                if (configurationMap.containsKey("eventBaseURL")) {
                                    PrefsStore.getInstance(parentActivity).setEventUrl(configurationMap.get("eventBaseURL"));
                                }
                                if (configurationMap.containsKey("payment_failure_technical_error")) {
                                    PrefsStore.getInstance(parentActivity).setPaymentFailureTechnicalError(configurationMap.get("payment_failure_technical_error"));
                                }
                                if (configurationMap.containsKey("payment_failure_amount_charged")) {
                                    PrefsStore.getInstance(parentActivity).setPaymentFailureAmountCharged(configurationMap.get("payment_failure_amount_charged"));
                                }
                            }
                        }


                        // Sends type 25 again, now with the user id from the launch data,
                        // completing the retry begun in onFailureResponse.
                        DialogUtils.showProgress(parentActivity, false);
                        ModifiedRequestData additionalRequestData = new ModifiedRequestData();
                        AdditionalData additionalData = new AdditionalData();
                        if (PrefsStore.getInstance(parentActivity).getUserId() != null) {
                            additionalData.setAdditionalData(String.valueOf(PrefsStore.getInstance(parentActivity).getUserId()));
                        }
                        additionalRequestData.setAdditionalData(additionalData);
                        RequestObject inviteRequestObject = new RequestObject(25, additionalRequestData, parentActivity, "requestData");
                        TransportManager.getInstance().passData(inviteRequestObject);


                    } else {
                        // Launch data without appLaunchData shows a toast and sends no retry.
                        DialogUtils.showToast(parentActivity, getString(R.string.unable_process));
                    }
                }
                break;
            }
            case 25: {

                // Only a 200 response acts. With no redirection data it just dismisses progress
                // and does not navigate.
                if (response.getCode() == 200) {
                    DialogUtils.dismissProgress();

                    if (redirectionData != null) {
                        if (redirectionData.getProductId() != null) {

                            // A product id opens screen 112 with a product-detail listing. If the
                            // id does not parse as a long, Long.valueOf throws before 112 is set
                            // and screen 1055 is used instead; e.g. "abc" gives 1055.
                            AllProductData allProductData = new AllProductData();
                            passingObject = new PasssingObject();
                            try {
                                allProductData.setProductDetailFlowType("NORMAL_FLOW");
                                allProductData.setListingId(Long.valueOf(redirectionData.getProductId()));
                                passingObject.setFragmentId(112);

                            } catch (Exception e) {
                                passingObject.setFragmentId(1055);
                            }
                            allProductData.setListingType("LISTING_TYPE_PRODUCT_DETAIL");

                            passingObject.setData(allProductData);

                            passingObject.setUserRedirectionData(redirectionData);
                            passingObject.setMobileNo(mobileNumberField.getText().toString());
                        } else if (redirectionData.getFragmentName() != 0) {
                            if (redirectionData.getData() != null) {
                                openNextScreen(redirectionData.getFragmentName(), redirectionData.getData());

                            } else {
                                openNextScreen(redirectionData.getFragmentName(), null);
                            }
                        } else {
                            passingObject = new PasssingObject();
                            passingObject.setFragmentId(1055);
                            passingObject.setData(null);
                            passingObject.setUserRedirectionData(redirectionData);
                            passingObject.setMobileNo(mobileNumberField.getText().toString());
                        }
                        // Because of the stored flag, the event's boolean is true only while the
                        // flag is still unset, and false on every later request.
                        if (!PrefsStore.getInstance(parentActivity).isVerifyOtpRequest()) {
                            PrefsStore.getInstance(parentActivity).setVerifyOtpRequest(true);
                            postEvent(new EventData("R_VERIFY_OTP_REQUEST", null, true, PrefsStore.getInstance(parentActivity).getFirstVisitTime()));
                        } else {
                            postEvent(new EventData("R_VERIFY_OTP_REQUEST", null, false, PrefsStore.getInstance(parentActivity).getFirstVisitTime()));
                        }
                        // listener is cleared in onDetach, so a response that arrives after detach
                        // navigates nowhere.
                        if (listener != null) {
                            listener.navigate(102, passingObject);
                        }


                    }
                }
                break;
            }


        }

    }


    /**
     * Initializing Views
     */
    public void initViews() {
        // Must run after onCreateView has set rootView and parentActivity.
        errorDialog = new Dialog(parentActivity, R.style.Button_Dialog);
        errorDialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_single_button_new, null);
        ((ImageView) view.findViewById(R.id.iv_close_single_button_dialog)).setVisibility(View.GONE);
        TextView ok = view.findViewById(R.id.tv_ok_single_button_dialog);
        errorMessageView = view.findViewById(R.id.tv_details_single_button_dialog);
        errorDialog.setContentView(view);
        ok.setOnClickListener(this::onDialogOkClicked);
        //Initialize Button
        signUpButton = rootView.findViewById(R.id.signup_button);
        signUpButton.setOnClickListener(this::onSignUpClicked);
        scrollView = rootView.findViewById(R.id.nestedscroll);

        //EditText
        mobileNumberField = rootView.findViewById(R.id.mobileno);

        layoutListener = this::onLayoutChanged;
        // The listener checks keyboard visibility on every layout pass of the window.
        mobileNumberField.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    @Override
    public void onDestroyView() {
        if (parentActivity != null && layoutListener != null) {
            // The view is already detached here, so its own observer is a new empty one. The
            // listener sits in the window's observer, which it joined when the view was attached.
            ViewTreeObserver observer = parentActivity.getWindow().getDecorView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(layoutListener);
            }
            // Nulling the field makes a repeated call skip the removal.
            layoutListener = null;
        }
        super.onDestroyView();
    }

    private void onDialogOkClicked(View view) {
        errorDialog.cancel();
    }

    private void onLayoutChanged() {
        if (isKeyboardShown(mobileNumberField.getRootView())) {
            // Scrolls the sign-up button's bottom edge into view while the keyboard takes up
            // space.
            scrollView.smoothScrollTo(0, signUpButton.getBottom());
        }
    }

    private void onSignUpClicked(View view) {
        submitMobileNumber();
    }

    public final boolean isKeyboardShown(View rootView) {
        // Worked example: with density 3 the threshold is 300 px, so a 900 px gap between the root
        // view's bottom and the visible frame's bottom counts as a shown keyboard, while a 48 px
        // gap does not.
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /* heightDiff = rootView height - status bar height (r.top) - visible frame height (r.bottom - r.top) */
        int heightDiff = rootView.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;

        return isKeyboardShown;
    }

    /**
     * Static accessor the text watcher uses to reach this instance's field.
     */
    public static EditText getMobileNumberField(MobileNumberFragment obj) {
        return obj.mobileNumberField;
    }
}
