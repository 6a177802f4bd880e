/*
 * Edits a bank account's details. newInstance stores the given BankAccountData in a static field,
 * and onCreateView copies it into five text fields. Pressing continue checks the fields in a fixed
 * order and stops at the first failure, marking that field with an error, focus and a shake. When
 * every check passes, it shows a loading dialog and sends request type 49 through
 * TransportManager. The reply comes back through onSuccessResponse or onFailureResponse, which
 * dismiss the progress dialog; a success also shows a toast and goes back.
 */
package app.checkout;

import android.app.Activity;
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
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import app.dialog.DialogUtils;

public class BankAccountEditFragment2 extends BaseFragment implements EventListener, View.OnClickListener {

    public View rootView;
    public EditText accountNumberInput, reenterAccountInput, beneficiaryInput, bankNameInput, ifscInput;
    /**
     * Static, so every instance shares the value from the last newInstance call; populateFields
     * reads it, and onClick takes the account id from it.
     */
    public static BankAccountData accountData;
    public Activity parentActivity;

    /**
     * The data goes into the static field, not fragment arguments, so it must be set before the
     * view is created for populateFields to see it.
     */
    public static Fragment newInstance(BankAccountData bankAccountData) {
        BankAccountEditFragment2.accountData = bankAccountData;
        return new BankAccountEditFragment2();
    }

    /**
     * Needs rootView already inflated, since each lookup searches it.
     */
    public final void bindViews() {
        accountNumberInput = rootView.findViewById(R.id.et_account_number);
        reenterAccountInput = rootView.findViewById(R.id.et_reenter_account_number);
        beneficiaryInput = rootView.findViewById(R.id.et_beneficiary_name);
        bankNameInput = rootView.findViewById(R.id.et_bank_name);
        ifscInput = rootView.findViewById(R.id.et_ifsc_code);
        // Uppercases the IFSC text as it enters the field, before isValidIfsc checks it and before
        // it is sent.
        ifscInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        TextView textView = rootView.findViewById(R.id.tv_continue);
        textView.setOnClickListener(this);
    }

    /**
     * Null fields are skipped and keep their layout defaults; the account number fills both
     * account fields so the match check passes unless the user edits one.
     */
    public final void populateFields() {
        if (accountData != null) {
            if (accountData.getAccountNumber() != null) {
                accountNumberInput.setText(accountData.getAccountNumber());
                reenterAccountInput.setText(accountData.getAccountNumber());
            }
            if (accountData.getBeneficiaryName() != null) {
                beneficiaryInput.setText(accountData.getBeneficiaryName());
            }
            if (accountData.getBankName() != null) {
                bankNameInput.setText(accountData.getBankName());
            }
            if (accountData.getIfscCode() != null) {
                ifscInput.setText(accountData.getIfscCode());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: populateFields writes into the fields that bindViews looks up, and
        // shakeView and onClick use parentActivity.
        rootView = inflater.inflate(R.layout.fragment_edit_bank_account_details, container, false);
        parentActivity = getLifecycleActivity();
        bindViews();
        populateFields();
        return rootView;
    }

    @Override
    public void passData(int i, Object value) {

    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        // Only request type 49 with result code 200 is acted on; then it dismisses progress, shows
        // a "Success" toast and leaves through the activity's back handling.
        if (requestObject.getReqType() == 49) {
            if (result.getCode() == 200) {
                DialogUtils.dismissProgress();
                String data = (String) result.getData();
                DialogUtils.showToast(parentActivity, "Success");
                parentActivity.onBackPressed();
            }
        }
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object errors) {
        DialogUtils.dismissProgress();
        // The cast assumes the transport always delivers ErrorData here.
        showErrorMessage((ErrorData) errors);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts four events: this fragment under 20002, a HeaderData under 501, 209
        // under 5002 and false under 999.
        EventBus.post(20002, this);
        EventBus.post(501, new HeaderData(false, " ", false, true, true));
        EventBus.post(5002, 209);
        EventBus.post(999, false);
    }

    /**
     * Marks one field as invalid: error text, focus, then the shake animation.
     */
    public final void showFieldError(String text, EditText inputText) {
        inputText.setError(text);
        inputText.requestFocus();
        shakeView(inputText);
    }

    public final void shakeView(EditText editText) {
        Animation shakeAnimation = AnimationUtils.loadAnimation
                (parentActivity, R.anim.shake);
        editText.startAnimation(shakeAnimation);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_continue) {
            // The account number needs at least 9 characters, so "12345678" falls to the last else
            // and shows account_number_validation on the first field.
            if (!accountNumberInput.getText().toString().isEmpty() && accountNumberInput.getText().length() >= 9) {
                if (reenterAccountInput.getText().toString().isEmpty()) {
                    showFieldError(parentActivity.getString(R.string.Please_Reenter_account_Number), reenterAccountInput);
                } else if (!reenterAccountInput.getText().toString().equalsIgnoreCase(accountNumberInput.getText().toString())) {
                    showFieldError(parentActivity.getString(R.string.reenter_account_number_not_matching), reenterAccountInput);
                } else if (!beneficiaryInput.getText().toString().isEmpty() && beneficiaryInput.getText().length() >= 2) {
                    if (bankNameInput.getText().toString().isEmpty()) {
                        showFieldError(parentActivity.getString(R.string.Please_Enter_Bank_Name), bankNameInput);
                    } else if (ifscInput.getText().toString().isEmpty()) {
                        showFieldError(parentActivity.getString(R.string.Please_enter_ifsc_code), ifscInput);
                    } else if (!AppUtils.isValidIfsc(ifscInput.getText().toString())) {
                        showFieldError(parentActivity.getString(R.string.Please_enter_valid_ifsc_code), ifscInput);
                    } else {
                        // A new object is built: the id comes from the static accountData, and
                        // every other value is taken from the inputs as typed, without trimming.
                        BankAccountData bankAccountData = new BankAccountData();
                        bankAccountData.setAccountId(accountData.getAccountId());
                        bankAccountData.setAccountNumber(accountNumberInput.getText().toString());
                        bankAccountData.setBankName(bankNameInput.getText().toString());
                        bankAccountData.setBeneficiaryName(beneficiaryInput.getText().toString());
                        bankAccountData.setIfscCode(ifscInput.getText().toString());
                        // The loading dialog stays up until either response callback dismisses it.
                        DialogUtils.showLoading(parentActivity, false);
                        // The type 49 here must match the check in onSuccessResponse, or success
                        // is never handled.
                        RequestObject reqObj = new RequestObject(49, bankAccountData,
                                parentActivity, "editAccountAndTransfer");
                        TransportManager.getInstance().passData(reqObj);
                    }
                } else {
                    showFieldError(parentActivity.getString(R.string.Beneficiary_should_be_between_character), beneficiaryInput);
                }
            } else {
                showFieldError(parentActivity.getString(R.string.account_number_validation), accountNumberInput);
            }
        }
    }
}
