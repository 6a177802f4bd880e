/*
 * Shows a form prefilled from a bank account record and checks each field in turn when the
 * continue button is tapped. If every check passes, it sends the edited record as request type 140
 * through the shared transport manager. The account to edit is handed over through a static field
 * that newInstance sets before the fragment is built, and populateFields reads it once the views
 * are bound. onResume passes the fragment itself with event 20002. A 200 reply to request 140
 * fills and shows a success dialog that cannot be cancelled; both of its buttons close it and go
 * back.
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
import com.zalrorel.network.TransportManager;

import app.dialog.DialogUtils;

public class EditBankAccountFragment extends BaseFragment implements EventListener,View.OnClickListener {


    public View rootView;
    public Activity hostActivity;
    /**
     * Static, so it is shared by every instance: the last newInstance call decides which account
     * any instance fills in and whose id goes into the request.
     */
    public static BankAccountData savedAccount;

    /**
     * Bound in initViews and read by populateFields and the validation in onClick, so they are
     * null until onCreateView has run.
     */
    public EditText accountNumberInput,reenterAccountInput,beneficiaryInput,bankNameInput,ifscInput;
    public Dialog successDialog;
    public TextView messageView;
    public EditBankAccountFragment() {
        // Required empty public constructor
    }

     /**
      * Only stores the account in the static field and returns a plain fragment, so the account is
      * read later, when the view is created.
      */
     public static Fragment newInstance(BankAccountData account) {

         savedAccount = account;



        return new EditBankAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_edit_bank_account_details, container, false);
        // Must be set before initViews, which builds the success dialog and later the error
        // strings from this activity.
        hostActivity = getLifecycleActivity();
        // initViews must run first, because populateFields writes into the edit texts it binds.
        initViews();
        populateFields();

        return rootView;
    }

    public final void initViews() {
        accountNumberInput = rootView.findViewById(R.id.et_account_number);
        reenterAccountInput = rootView.findViewById(R.id.et_reenter_account_number);
        beneficiaryInput = rootView.findViewById(R.id.et_beneficiary_name);
        bankNameInput = rootView.findViewById(R.id.et_bank_name);
        ifscInput = rootView.findViewById(R.id.et_ifsc_code);
        // The AllCaps filter also applies to text set in code, so an IFSC code stored in lower
        // case shows, validates and is sent in capitals.
        ifscInput.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        TextView saveButton = rootView.findViewById(R.id.tv_continue);
        saveButton.setOnClickListener(this);
        // The dialog and its view are built once per view creation and kept in fields, so
        // onSuccessResponse only has to set the message and show it.
        successDialog= new Dialog(hostActivity,R.style.CustomActionBar);
        successDialog.setCancelable(false);
        View dialogView=getLayoutInflater().inflate(R.layout.dialog_success, null);
        ImageView close = dialogView.findViewById(R.id.iv_close_bank_success);
        close.setOnClickListener(this);
        TextView ok = dialogView.findViewById(R.id.tv_ok);
        ok.setOnClickListener(this);
        messageView = dialogView.findViewById(R.id.tv_details);
        successDialog.setContentView(dialogView);
        // Leaves the dialog hidden after setup; it appears only from onSuccessResponse.
        successDialog.cancel();

    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object o) {
        // Closes the progress dialog opened before request 140 was sent, then hands the error
        // object, cast to ErrorData, to the base class for display.
        DialogUtils.dismissProgress();
        showErrorMessage((ErrorData) o);
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.sendEvent(20002,this);

        EventBus.sendEvent(501, new HeaderData(false, " " , false, true, true,false));
        EventBus.sendEvent(5002, 226);
        EventBus.sendEvent(999,false);
        // Fields are filled when the view is created, so text typed before leaving the screen is
        // kept when the user returns.


    }

    public final void populateFields() {
        if(savedAccount!=null) {
            // The account number goes into both the first and the re-enter field, so the match
            // check passes unless the user changes one of them.
            if(savedAccount.getAccountNumber()!=null) {
                accountNumberInput.setText(savedAccount.getAccountNumber());
                reenterAccountInput.setText(savedAccount.getAccountNumber());
            }
            if(savedAccount.getBeneficiaryName()!=null)
                beneficiaryInput.setText(savedAccount.getBeneficiaryName());
            if(savedAccount.getBankName()!=null)
                bankNameInput.setText(savedAccount.getBankName());
            if(savedAccount.getIfscCode()!=null)
                ifscInput.setText(savedAccount.getIfscCode());
        }
    }


    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        // Only a 200 reply to request type 140 is handled; any other result leaves the progress
        // dialog and the form as they are.
        if(requestObject.getReqType()==140 && result.getCode()==200){
            DialogUtils.dismissProgress();
            TransferMoneyResponse transferMoneyResponse=(TransferMoneyResponse)result.getData();
            AppUtils.setTextOrHide(messageView,transferMoneyResponse.getRespMessage());
            successDialog.show();
        }
    }

    @Override
    public void passData(int dataType, Object data) {

    }

    @Override
    public void onClick(View v) {
        // The checks run in a fixed order and the first failure marks its field and returns, so at
        // most one error is shown per tap.
        switch (v.getId()){
            case R.id.tv_continue:{

                // Fewer than 9 characters fails: "12345678" is rejected and "123456789" passes.
                if(accountNumberInput.getText().toString().isEmpty()||accountNumberInput.getText().length()<9){
                    showError(hostActivity.getString(R.string.account_number_validation),accountNumberInput);
                    return;
                }

                if(reenterAccountInput.getText().toString().isEmpty()){
                    showError(hostActivity.getString(R.string.Please_Reenter_account_Number),reenterAccountInput);
                    return;
                }

                // The two numbers are compared ignoring letter case, so the re-entered value must
                // match the first apart from case.
                if(!reenterAccountInput.getText().toString().equalsIgnoreCase(accountNumberInput.getText().toString())){
                    showError(hostActivity.getString(R.string.reenter_account_number_not_matching),reenterAccountInput);
                    return;
                }

                // A beneficiary name needs at least 2 characters; "A" fails and "Al" passes.
                if(beneficiaryInput.getText().toString().isEmpty()||beneficiaryInput.getText().length()<2){
                    showError(hostActivity.getString(R.string.Beneficiary_should_be_between_character),beneficiaryInput);
                    return;
                }

                if(bankNameInput.getText().toString().isEmpty()){
                    showError(hostActivity.getString(R.string.Please_Enter_Bank_Name),bankNameInput);
                    return;
                }

                if(ifscInput.getText().toString().isEmpty()){
                    showError(hostActivity.getString(R.string.Please_enter_ifsc_code),ifscInput);
                    return;
                }
                // Runs only after the empty check, so a failure here means the format check in
                // AppUtils rejected the text.
                boolean valid = AppUtils.isValidIfsc(ifscInput.getText().toString());

                if(!valid){
                    showError(hostActivity.getString(R.string.Please_enter_valid_ifsc_code),ifscInput);
                    return;
                }

                BankAccountData bankAccountData = new BankAccountData();
                // The id comes from the stored account, while every other field comes from the
                // form, so the request refers to the same record with the edited values.
                bankAccountData.setAccountId(savedAccount.getAccountId());
                bankAccountData.setAccountNumber(accountNumberInput.getText().toString());
                bankAccountData.setBankName(bankNameInput.getText().toString());
                bankAccountData.setBeneficiaryName(beneficiaryInput.getText().toString());
                bankAccountData.setIfscCode(ifscInput.getText().toString());


                // The progress dialog stays up until one of the response callbacks dismisses it.
                DialogUtils.showProgressDialog(hostActivity, false);

                RequestObject requestObject = new RequestObject(140, bankAccountData, hostActivity, "editAccountAndTransfer");

                TransportManager.getInstance().passData(requestObject);
                break;

            }

            case R.id.tv_ok:
            case R.id.iv_close_bank_success:{
                // The success dialog is cancelled before going back, so it does not stay attached
                // to the activity after the screen is left.
                successDialog.cancel();
                hostActivity.onBackPressed();
                break;

            }
        }
    }

    /**
     * Puts the message on the field, moves focus there and plays the shake animation so the user
     * sees which field failed.
     */
    public final void showError(String error, EditText editText){
        editText.setError(error);
        editText.requestFocus();
        shakeView(editText);
    }

    public final void shakeView(EditText shakeItem){
        Animation shakeAnimation;
        shakeAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.shake);
        shakeItem.startAnimation(shakeAnimation);
    }
}
