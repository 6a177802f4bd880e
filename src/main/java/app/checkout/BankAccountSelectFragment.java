/*
 * Shows the details of one bank account and, on confirmation, sends it as a transfer request, then
 * shows a success dialog with the server's message. The account is handed in through newInstance
 * and held in a static field, which showBankDetails reads on every resume. onCreateView inflates
 * the layout, and bindViews wires the buttons and builds the dialog once. confirmBankAccount
 * starts the request and opens a progress indicator, which onSuccessResponse or onFailureResponse
 * closes. Closing the dialog also leaves the screen.
 */
package app.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.AppUtils;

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

import app.session.PrefsStore;

public class BankAccountSelectFragment extends BaseFragment implements EventListener, View.OnClickListener {
    public View rootView;
    public Activity activity;
    /**
     * Static, so it is shared by all instances and outlives any one of them; newInstance
     * overwrites it, and the display, the transfer request and the edit action all read whatever
     * was stored last.
     */
    public static BankAccountData bankAccount;
    public TextView accountNumberText, bankDetailsText, submitButton, transferMessageText;
    public Dialog successDialog;

    public BankAccountSelectFragment(){

    }

    /**
     * Stores the account before creating the fragment, because the constructor takes no arguments
     * and no Bundle is used; a later call for another account changes what an existing instance
     * shows on its next resume.
     */
    public static Fragment newInstance(BankAccountData accountData){
        bankAccount = accountData;

        return new BankAccountSelectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_bank_account, container, false);
        // Taken before bindViews, because the success dialog built there needs a Context.
        activity = getLifecycleActivity();
        bindViews();
        return rootView;
    }

    public final void bindViews() {
        accountNumberText = rootView.findViewById(R.id.tv_account_number);
        bankDetailsText = rootView.findViewById(R.id.tv_bank_account_details);

        submitButton = rootView.findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);

        LinearLayout confirmAccountbutton = rootView.findViewById(R.id.ll_confirm_bank_account);
        confirmAccountbutton.setOnClickListener(this);

        // Built once per view and kept hidden; its close and OK controls share this fragment's
        // onClick with the screen's own buttons.
        successDialog = new Dialog(activity,R.style.CustomActionBar);
        // Not cancelable, so back presses and outside touches leave it open; only its close or OK
        // control ends it.
        successDialog.setCancelable(false);


       View dialogView = getLayoutInflater().inflate(R.layout.dialog_bank_transfer_successful, null);

        ImageView closeDialog = dialogView.findViewById(R.id.iv_close_bank_success);
        closeDialog.setOnClickListener(this);

        TextView okButton = dialogView.findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);

        transferMessageText = dialogView.findViewById(R.id.tv_details);

        successDialog.setContentView(dialogView);
        // Keeps the dialog hidden after setup; it is shown only from onSuccessResponse.
        successDialog.cancel();

        LinearLayout editBankDetailsButton = rootView.findViewById(R.id.ll_edit_bank_Account);
        editBankDetailsButton.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.dispatch(20002, this);
        EventBus.dispatch(501, new HeaderData(false, "Select Bank Account ", false, true, true, false));
        EventBus.dispatch(5002, 227);
        EventBus.dispatch(999, false);
        // Runs on every resume, so the text follows the current static account, including one
        // replaced by a later newInstance call.
        showBankDetails();

    }

    public final void showBankDetails(){
        // With no account stored, both text views keep whatever the layout gave them.
        if (bankAccount != null){
            AppUtils.setTextOrHide(accountNumberText, "Account Number:" + bankAccount.getAccountNumber());

            String beneficiaryName = "Beneficiary Name:" + bankAccount.getBeneficiaryName();
            String bankName = "Bank Name:" + bankAccount.getBankName();
            String ifsc = "IFSC Code:" + bankAccount.getIfscCode();

            // Gives three lines, for example Beneficiary Name:<name>, Bank Name:<bank> and IFSC
            // Code:<code>, with no space after any colon.
            String bankDetails = beneficiaryName + "\n" + bankName + "\n" + ifsc;

            AppUtils.setTextOrHide(bankDetailsText, bankDetails);
        }
    }

    private void confirmBankAccount(){
        // The indicator opened here is closed in onFailureResponse, or in onSuccessResponse for a
        // type 141 reply with code 200.
        DialogUtils.showProgress(activity, false);
        // Posts an event naming the wallet-to-bank transfer, together with the stored first-visit
        // time, before the request goes out.
        postEvent(new EventData("R_TRANSFER_MONEY_WALLET_TO_BANK_ACCOUNT", null, false,
                PrefsStore.getInstance(activity).getFirstVisitTime()));
        // Request type 141 carries the whole static account; onSuccessResponse matches on the same
        // type.
        RequestObject requestObject = new RequestObject(141, bankAccount, activity,
                "transfer");
        TransportManager.getInstance().passData(requestObject);
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object data) {
        DialogUtils.dismissProgress();
        // The failure payload is cast straight to ErrorData, so it has to be one.
        ErrorData errorData = (ErrorData) data;
        showErrorMessage(errorData);
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        // Only a type 141 reply with code 200 is handled; other replies change nothing on screen.
        if (requestObject.getReqType() == 141 && result.getCode() == 200){
            DialogUtils.dismissProgress();
            TransferMoneyResponse response = (TransferMoneyResponse) result.getData();
            // The response message is put into the dialog before it is shown.
            AppUtils.setTextOrHide(transferMessageText, response.getRespMessage());
            successDialog.show();
        }
    }

    @Override
    public void passData(int whatToDo, Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The submit text and the confirm row both start the same transfer.
            case R.id.tv_submit:
            case R.id.ll_confirm_bank_account:
                confirmBankAccount();
                break;
            case R.id.iv_close_bank_success:
            case R.id.tv_ok:
                // Closing the dialog also pops this screen through the activity's back handling.
                successDialog.cancel();
                activity.onBackPressed();
                break;
            case R.id.ll_edit_bank_Account:
                // Opens screen code 228 with the same static account; this is the last case, so
                // the missing break lets nothing fall through.
                EventBus.openScreen(228,bankAccount);

        }
    }
}
