/*
 * Takes a referral code typed by the user and sends it as request type 14. An empty code marks the
 * field with an error, focus and a shake. When the reply is successful, any returned UserData is
 * saved to PrefsStore and turned into the transport token, and the entry area gives way to a
 * success area with a continue button. An unsuccessful reply shows its text as an error and keeps
 * the entry area. The continue button posts event 11, and passData dismisses a shown snackbar when
 * event 5007 arrives with true.
 */
package app.checkout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.AppUtils;
import app.session.PrefsStore;

import com.zalrorel.R;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.InviteCodeRequest;
import com.zalrorel.model.InviteCodeResponse;
import com.zalrorel.model.UserData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import com.google.gson.Gson;
import app.dialog.DialogUtils;

public class InviteCodeFragment extends BaseFragment implements EventListener {
    public View rootView;
    public EditText codeInput;
    public TextView successMessage, errorMessage, continueShoppingButton;

    public LinearLayout successLayout, referralLayout;

    public static InviteCodeFragment newInstance() {
        return new InviteCodeFragment();
    }

    /**
     * Sets the starting state: the code field and submit button are visible and continue is hidden
     * until a successful response.
     */
    public final void bindViews() {
        errorMessage = rootView.findViewById(R.id.tv_error_message);
        codeInput = rootView.findViewById(R.id.edt_invite_code);
        codeInput.setVisibility(View.VISIBLE);
        Button submitButton = rootView.findViewById(R.id.btn_submit);
        submitButton.setVisibility(View.VISIBLE);
        successMessage = rootView.findViewById(R.id.tv_success_msg);
        continueShoppingButton = rootView.findViewById(R.id.txt_continue_shoping);
        continueShoppingButton.setVisibility(View.GONE);
        successLayout = rootView.findViewById(R.id.ll_success);
        referralLayout = rootView.findViewById(R.id.referral_layout);

        continueShoppingButton.setOnClickListener(v -> onContinueShoppingClick(v));
        submitButton.setOnClickListener(v -> submitReferralCode(v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_code_entering_screen, container, false);
        // The inherited activity field is set before bindViews, since submitReferralCode,
        // shakeView and the response handling use it.
        activity = getLifecycleActivity();
        bindViews();
        // Both message views are cleared so no old text shows when the view is created again.
        successMessage.setText("");
        errorMessage.setText("");

        return rootView;
    }

    private void onContinueShoppingClick(View v) {
        EventBus.post(11, null);
    }

    @Override
    public void passData(int type, Object data) {
        // Acts only on type 5007 with a true payload; snackbar is cleared after dismissing, so a
        // repeat event does nothing.
        if (type == 5007) {
            if ((boolean) data) {
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                    snackbar = null;
                }
            }
        }

    }

    @Override
    public void onSuccessResponse(RequestObject reqObj, Result result) {
        // Only request type 14 with code 200 is handled; a null response body changes nothing on
        // screen.
        if (reqObj.getReqType() == 14) {
            if (result.getCode() == 200) {
                DialogUtils.dismissProgress();
                InviteCodeResponse response = (InviteCodeResponse) result.getData();
                if (response != null) {
                    // On success, saved user data is optional: the layout switch happens whether
                    // or not UserData came back.
                    if (response.getIsProcessingSuccessful()) {
                        if (response.getUserData() != null) {
                            UserData userdata = response.getUserData();
                            PrefsStore prefsStore = PrefsStore.getInstance(activity);
                            prefsStore.setUserData(userdata);
                            // The token is the Gson JSON of the same UserData just saved to
                            // PrefsStore.
                            TransportManager.getInstance().setToken(new Gson().toJson(userdata), activity);
                        }
                        AppUtils.setTextOrHide(successMessage, response.getResponseText());
                        referralLayout.setVisibility(View.GONE);
                        successLayout.setVisibility(View.VISIBLE);
                        continueShoppingButton.setVisibility(View.VISIBLE);
                    } else {
                        AppUtils.setTextOrHide(errorMessage, response.getResponseText());
                        referralLayout.setVisibility(View.VISIBLE);
                        successLayout.setVisibility(View.GONE);
                        continueShoppingButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onFailureResponse(RequestObject reqObj, Object errorObj) {
        DialogUtils.dismissProgress();
        // Progress is dismissed before the error is shown; the cast assumes ErrorData.
        showErrorMessage((ErrorData) errorObj);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts four events: this fragment under 20002, a HeaderData under 501, false
        // under 999 and 208 under 5002.
        EventBus.post(20002, this);
        EventBus.post(501, new HeaderData(false, "", false, true, true));
        EventBus.post(999, false);
        EventBus.post(5002, 208);
    }

    private void submitReferralCode(View v) {

        // TextUtils.isEmpty rejects only an empty string, so a code of spaces is still sent.
        if (!TextUtils.isEmpty(codeInput.getText().toString())) {
            DialogUtils.hideKeyboard(getView(), activity);
            DialogUtils.showProgress(getLifecycleActivity(), false);
            // The request carries the typed code, null pid and sc, processing turned on and a
            // fixed request type string.
            InviteCodeRequest inviteCodeRequest = new InviteCodeRequest();
            inviteCodeRequest.setReferralCodeFromURLPath(codeInput.getText().toString());
            inviteCodeRequest.setPid(null);
            inviteCodeRequest.setSc(null);
            inviteCodeRequest.setShouldProcessCode(true);
            inviteCodeRequest.setCodeRequestType("MANUALLY_ENTERED_MENUBAR");
            // Type 14 must match the check in onSuccessResponse.
            RequestObject reqObj = new RequestObject(14, inviteCodeRequest,
                    getLifecycleActivity(), "recordReferralRequest");
            TransportManager.getInstance().passData(reqObj);
        } else {
            // An empty code sends nothing; it sets the error text, focuses the field and shakes
            // it.
            codeInput.setError(getString(R.string.Please_provide_referral_code));
            codeInput.requestFocus();
            shakeView(codeInput);
        }
    }

    public final void shakeView(EditText editText) {
        Animation shakeAnimation = AnimationUtils.loadAnimation
                (activity, R.anim.shake);
        editText.startAnimation(shakeAnimation);
    }
}
