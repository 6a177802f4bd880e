/*
 * Edits the bank account held in the static editingAccount and submits it together with a
 * wallet-to-bank transfer in one request. onCreateView binds the fields, prepares a hidden success
 * dialog and prefills the form from editingAccount. Continue validates the fields in order, posts
 * an event and sends request 142. A 200 reply shows the dialog with the server message, and
 * closing the dialog returns to the previous screen.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.AppUtils;
import app.session.PrefsStore;

import com.zalrorel.R;
import com.zalrorel.model.BankAccountData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.TransferMoneyResponse;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import app.dialog.DialogUtils;

public class BankAccountEditFragment extends BaseFragment implements EventListener, View.OnClickListener {
    /**
     * Shared by all instances and set by newInstance. Continue copies its account id into the
     * request, so it must be non-null when the form is submitted.
     */
    public static BankAccountData editingAccount;
    public View rootView;
    public EditText accountNumberField;
    public EditText reenterAccountField;
    public EditText beneficiaryField;
    public EditText bankNameField;
    public EditText ifscField;
    public TextView detailsText;
    public Activity hostActivity;
    public Dialog successDialog;

    public static Fragment newInstance(BankAccountData data) {
        BankAccountEditFragment fragment = new BankAccountEditFragment();
        editingAccount = data;
        return fragment;
    }

    public final void bindViews() {
        accountNumberField = rootView.findViewById(R.id.et_account_number);
        reenterAccountField = rootView.findViewById(R.id.et_reenter_account_number);
        beneficiaryField = rootView.findViewById(R.id.et_beneficiary_name);
        bankNameField = rootView.findViewById(R.id.et_bank_name);
        ifscField = rootView.findViewById(R.id.et_ifsc_code);

        // IFSC input is turned to upper case as it is typed, before the validity check in onClick.
        ifscField.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        rootView.findViewById(R.id.tv_continue).setOnClickListener(this);
        // The success dialog is built once here and kept hidden. Its close icon and OK button both
        // go to onClick.
        successDialog = new Dialog(hostActivity, R.style.CustomActionBar);
        successDialog.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_bank_transfer_successful, null);
        ImageView closeButton = dialogView.findViewById(R.id.iv_close_bank_success);
        closeButton.setOnClickListener(this);
        TextView okButton = dialogView.findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
        detailsText = dialogView.findViewById(R.id.tv_details);
        successDialog.setContentView(dialogView);
        successDialog.cancel();
    }

    /**
     * Writes only non-null values. The account number goes into both the entry and re-entry
     * fields, so an unchanged account passes the match check.
     */
    public final void populateFields() {
        if (editingAccount != null) {
            if (editingAccount.getAccountNumber() != null) {
                accountNumberField.setText(editingAccount.getAccountNumber());
                reenterAccountField.setText(editingAccount.getAccountNumber());
            }


            if (editingAccount.getBeneficiaryName() != null) {
                beneficiaryField.setText(editingAccount.getBeneficiaryName());
            }

            if (editingAccount.getBankName() != null) {
                bankNameField.setText(editingAccount.getBankName());
            }

            if (editingAccount.getIfscCode() != null) {
                ifscField.setText(editingAccount.getIfscCode());
            }
        }
    }

    public final void showFieldError(String value, EditText editText) {
        editText.setError(value);
        editText.requestFocus();
        shakeField(editText);
    }

    public final void shakeField(EditText field) {
        Animation shake = AnimationUtils.loadAnimation(hostActivity, R.anim.shake);
        field.startAnimation(shake);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue:
                // Checks run in order and stop at the first failure. An account number under nine
                // characters fails here.
                if (accountNumberField.getText().toString().isEmpty() || accountNumberField.getText().length() < 9) {
                    showFieldError(hostActivity.getString(R.string.account_number_validation), accountNumberField);
                    return;
                }
                if (reenterAccountField.getText().toString().isEmpty()) {
                    showFieldError(hostActivity.getString(R.string.Please_Reenter_account_Number), reenterAccountField);
                    return;
                }
                // Compared ignoring case, so the two entries must match apart from letter case.
                if (!reenterAccountField.getText().toString().equalsIgnoreCase(accountNumberField.getText().toString())) {
                    showFieldError(hostActivity.getString(R.string.reenter_account_number_not_matching), reenterAccountField);
                    return;
                }
                if (beneficiaryField.getText().toString().isEmpty() || beneficiaryField.getText().length() < 2) {
                    showFieldError(hostActivity.getString(R.string.Beneficiary_should_be_between_character), beneficiaryField);
                    return;
                }
                if (bankNameField.getText().toString().isEmpty()) {
                    showFieldError(hostActivity.getString(R.string.Please_Enter_Bank_Name), bankNameField);
                    return;
                }
                if (ifscField.getText().toString().isEmpty()) {
                    showFieldError(hostActivity.getString(R.string.Please_enter_ifsc_code), ifscField);
                    return;
                }
                if (!AppUtils.isValidIfsc(ifscField.getText().toString())) {
                    showFieldError(hostActivity.getString(R.string.Please_enter_valid_ifsc_code), ifscField);
                    return;
                }

                // Fields are copied as typed, without trimming.
                BankAccountData data = new BankAccountData();
                data.setAccountId(editingAccount.getAccountId());
                data.setAccountNumber(accountNumberField.getText().toString());
                data.setBankName(bankNameField.getText().toString());
                data.setBeneficiaryName(beneficiaryField.getText().toString());
                data.setIfscCode(ifscField.getText().toString());

                // Posts an event named for the wallet-to-bank transfer, with the stored
                // first-visit time, before the request goes out.
                postEvent(
                        new EventData("R_TRANSFER_MONEY_WALLET_TO_BANK_ACCOUNT",
                                null,
                                false,
                                PrefsStore.getInstance(hostActivity).getFirstVisitTime()));
                DialogUtils.showProgress(hostActivity, false);
                RequestObject object = new RequestObject(
                        142, data, hostActivity, "editAccountAndTransfer");
                TransportManager.getInstance().passData(object);
                break;
            // Both dialog controls close the dialog and leave the screen.
            case R.id.iv_close_bank_success:
            case R.id.tv_ok:
                successDialog.cancel();
                hostActivity.onBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_bank_account_details, container, false);
        // Set before bindViews, which needs the activity to build the success dialog. The
        // animations and string lookups in later callbacks use it too.
        hostActivity = getLifecycleActivity();
        bindViews();
        populateFields();
        return rootView;
    }

    @Override
    public void onFailureResponse(RequestObject reqObj, Object error) {
        // Every failure dismisses the loader and shows the server error; the form keeps what was
        // entered for another try.
        DialogUtils.dismissLoader();

        showErrorMessage((ErrorData) error);

    }

    @Override
    public void passData(int id, Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the same kinds of screen events as the address screen, with a blank header title.
        ScreenEvents.post(20002, this);
        ScreenEvents.post(501, new HeaderData(false, " ", false, true, true, false));
        ScreenEvents.post(5002, 228);
        ScreenEvents.post(999, Boolean.FALSE);

    }

    @Override
    public void onSuccessResponse(RequestObject reqObj, Result data) {
        switch (reqObj.getReqType()) {
            case 142:
                // Only a 200 reply dismisses the loader and opens the dialog, with the response
                // message passed to setTextOrHide for the details line.
                if (data.getCode() == 200) {
                    DialogUtils.dismissLoader();
                    TransferMoneyResponse response = (TransferMoneyResponse) data.getData();
                    AppUtils.setTextOrHide(detailsText, response.getRespMessage());
                    successDialog.show();
                }
                break;
        }
    }
}
