/*
 * Presents a bank account form and checks its fields in a fixed order. The first failing field is
 * flagged, shaken and focused. Valid input becomes a BankAccountData that is handed to the event
 * bus as action 210. A successful response of request type 143 fills and shows a success dialog
 * built once in bindViews; that dialog's close and OK buttons hide it and go back.
 */
package app.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.BankAccountData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.TransferMoneyResponse;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;

import app.dialog.DialogUtils;

/**
 * Receives clicks from the Continue button and from both success-dialog buttons, and receives
 * network responses.
 */
public class AddBankAccountFragment extends BaseFragment implements EventListener, View.OnClickListener {

    private EditText accountNumberField;
    private EditText reenterAccountField;
    private EditText beneficiaryField;
    private EditText bankNameField;
    private EditText ifscField;

    /**
     * Built once in bindViews and kept hidden until a 143 response succeeds.
     */
    private Dialog successDialog;
    private TextView detailsText;

    private Activity hostActivity;

    private View rootView;

    public static Fragment newInstance() {
        return new BankDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_add_bank_account_details, container, false);
        // hostActivity must be set before bindViews, because the dialog and the shake animation
        // use it.
        hostActivity = getLifecycleActivity();

        bindViews();
        return rootView;
    }

    private void bindViews() {

        accountNumberField = rootView.findViewById(R.id.et_account_number);
        reenterAccountField = rootView.findViewById(R.id.et_reenter_account_number);
        beneficiaryField = rootView.findViewById(R.id.et_beneficiary_name);
        bankNameField = rootView.findViewById(R.id.et_bank_name);
        ifscField = rootView.findViewById(R.id.et_ifsc_code);
        // The AllCaps filter upper-cases the IFSC code as it is typed.
        ifscField.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        TextView continueButton = rootView.findViewById(R.id.tv_continue);
        continueButton.setOnClickListener(this);

        // The dialog is not cancelable, so only its close and OK buttons dismiss it.
        successDialog = new Dialog(hostActivity, R.style.CustomActionBar);
        successDialog.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_bank_transfer_successful, null);
        dialogView.findViewById(R.id.iv_close_bank_success).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(this);
        detailsText = dialogView.findViewById(R.id.tv_details);
        successDialog.setContentView(dialogView);
        // Keeps the dialog hidden until onSuccessResponse shows it.
        successDialog.cancel();
    }

    @Override
    public void passData(int requestType, Object object) {

    }

    /**
     * Shows an animation on editText if there is an error.
     *
     * @param message  to tell user must enter the field
     * @param editText which has error
     */
    private void showFieldError(String message, EditText editText) {

        editText.setError(message);
        editText.requestFocus();
        shakeView(editText);
    }

    /**
     * used to show an animation on field badly filled
     *
     * @param view targeting view
     */
    private void shakeView(EditText view) {
        Animation shakeAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.shake);
        view.startAnimation(shakeAnimation);
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Validation stops at the first failure, in this order: account, re-entry, beneficiary,
        // bank name, IFSC.
        if (id == R.id.tv_continue) {
            // Account Validation
            if (accountNumberField.getText().toString().isEmpty() || accountNumberField.getText().length() < 9) {
                showFieldError(hostActivity.getString(R.string.account_number_validation), accountNumberField);
                return;
            }

            if (reenterAccountField.getText().toString().isEmpty()) {
                showFieldError(hostActivity.getString(R.string.Please_Reenter_account_Number), reenterAccountField);
                return;
            }

            // The match ignores case, so "00123abc" and "00123ABC" pass.
            if (!reenterAccountField.getText().toString().equalsIgnoreCase(accountNumberField.getText().toString())) {
                showFieldError(hostActivity.getString(R.string.reenter_account_number_not_matching), reenterAccountField);
                return;
            }

            // validating beneficiary field
            if (beneficiaryField.getText().toString().isEmpty() || beneficiaryField.getText().length() < 2) {
                showFieldError(hostActivity.getString(R.string.Beneficiary_should_be_between_character), beneficiaryField);
                return;
            }

            // validating Bank Name field
            if (bankNameField.getText().toString().isEmpty()) {
                showFieldError(hostActivity.getString(R.string.Please_Enter_Bank_Name), bankNameField);
                return;
            }

            if (ifscField.getText().toString().isEmpty()) {
                showFieldError(hostActivity.getString(R.string.Please_enter_ifsc_code), ifscField);
                return;
            }

            // The format is checked only after the empty check, so an empty field gets the "please
            // enter" message rather than the "invalid" one.
            if (!AppUtils.isValidIfsc(ifscField.getText().toString())) {
                showFieldError(hostActivity.getString(R.string.Please_enter_valid_ifsc_code), ifscField);
                return;
            }

            BankAccountData bankAccountData = new BankAccountData();
            bankAccountData.setAccountNumber(accountNumberField.getText().toString());
            bankAccountData.setBankName(bankNameField.getText().toString());
            bankAccountData.setBeneficiaryName(beneficiaryField.getText().toString());
            bankAccountData.setIfscCode(ifscField.getText().toString());

            // No network request is sent from here; the data goes to the event bus as action 210.
            eventBus.postAction(210, bankAccountData);
        } else if (id == R.id.iv_close_bank_success || id == R.id.tv_ok) {
            successDialog.cancel();
            hostActivity.onBackPressed();
        }
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        switch (requestObject.getReqType()) {
            case 143:
                if (result.getCode() == 200) {
                    DialogUtils.hideProgress();
                    TransferMoneyResponse responseData = (TransferMoneyResponse) result.getData();
                    // Shows the response message in the dialog, or hides the text view when the
                    // message is empty.
                    AppUtils.setTextOrHide(detailsText, responseData.getRespMessage());
                    successDialog.show();
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object object) {
        // Hides progress and casts the payload to ErrorData for display.
        DialogUtils.hideProgress();
        ErrorData errorData = (ErrorData) object;
        showErrorMessage(errorData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment and sets the header on each resume.
        eventBus.post(20002, this);
        eventBus.post(501, new HeaderData(false, "Add Bank Details", false, true, true, false));
        eventBus.post(5002, 229);
        eventBus.post(999, false);
    }
}
