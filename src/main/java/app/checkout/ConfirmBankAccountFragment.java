/*
 * Shows a bank account held in a static field so the user can check it, then either sends it to
 * the server or goes back to the previous screen. newInstance stores the account. onCreateView
 * inflates the layout and wires the edit and confirm rows to onClick. onResume fills the two text
 * views from the stored account. Confirming shows a progress dialog and passes a type 49 request
 * to TransportManager; the dialog is closed by a 200 reply in onSuccessResponse or by
 * onFailureResponse.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class ConfirmBankAccountFragment extends BaseFragment implements EventListener, View.OnClickListener {

    public TextView accountNumberText, detailsText;
    /**
     * Static, so every instance shares it until newInstance is called again. Both showDetails and
     * the confirm request read it.
     */
    public static BankAccountData account;
    public View rootView;
    public Activity activity;

    public ConfirmBankAccountFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance(BankAccountData bankAccount) {
        // The account is stored in the static field, not in fragment arguments, so a re-created
        // fragment sees whatever account was stored last.
        ConfirmBankAccountFragment.account = bankAccount;
        return new ConfirmBankAccountFragment();
    }

    @Override
    public void passData(int type, Object obj) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_confirm_bank_account, container, false);
        activity = getLifecycleActivity();
        initViews();
        return rootView;
    }

    public final void initViews() {
        accountNumberText = rootView.findViewById(R.id.tv_account_number);
        detailsText = rootView.findViewById(R.id.tv_bank_account_details);
        LinearLayout edit = rootView.findViewById(R.id.ll_edit_bank_Account);
        edit.setOnClickListener(this);
        LinearLayout confirm = rootView.findViewById(R.id.ll_confirm_bank_account);
        confirm.setOnClickListener(this);
    }

    public final void showDetails() {

        // With no stored account, both text views keep what the layout gave them.
        if (account != null) {
            // Label and value are joined by a colon with no space, so account number 1234 gives
            // "Account Number:1234". A null field is concatenated as the text null.
            String acno = "Account Number" + ":" + account.getAccountNumber();
            AppUtils.setTextOrHide(accountNumberText, acno);

            String beneficiaryName = "Beneficiary Name" + ":" + account.getBeneficiaryName();
            String bankName = "Bank Name" + ":" + account.getBankName();
            String ifsc = "IFSC Code" + ":" + account.getIfscCode();
            String details = beneficiaryName + "\n" + bankName + "\n" + ifsc;
            AppUtils.setTextOrHide(detailsText, details);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_confirm_bank_account) {

            DialogUtils.showProgress(activity, false);
            // The stored account is the request body. The type 49 set here is the one
            // onSuccessResponse checks for.
            RequestObject requestObject = new RequestObject(49, account, activity, "addAccountData");
            TransportManager.getInstance().passData(requestObject);

        } else if (id == R.id.ll_edit_bank_Account || id == R.id.tv_ok) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.send(20002, this);

        HeaderData headerData = new HeaderData(false,
                "",
                false,
                true,
                true);

        EventBus.send(501, headerData);

        EventBus.send(5002, 210);
        EventBus.send(999, false);
        // Runs last, after onCreateView has found the text views it writes to.
        showDetails();
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {

            if (requestObject.getReqType() == 49) {
                if (result.getCode() == 200) {
                    DialogUtils.dismissProgress();
                    // The success payload is cast to a String and shown in a dialog, then code 11
                    // is sent on EventBus with null data.
                    String data=(String)result.getData();
                    DialogUtils.showDialog(activity,data);
                    EventBus.send(11,null);
                }
            }
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object result) {

        DialogUtils.dismissProgress();
        // The failure payload is cast to ErrorData, so any other type throws ClassCastException
        // here.
        ErrorData errorData=(ErrorData)result;
        showErrorMessage(errorData);
    }

}
