/*
 * Collects bank account details, checks them, and passes them on as a BankAccountData when screen
 * 210 is opened. setupViews binds the five inputs and the continue button. onClick runs the checks
 * in a fixed order and stops at the first failure, marking that field with an error, focus and a
 * shake animation.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.BankAccountData;
import com.zalrorel.model.HeaderData;

public class BankDetailsFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    public Activity activity;
    public EditText accountNumberInput, reenterAccountInput;
    public EditText ifscInput, beneficiaryInput, bankNameInput;

    public static Fragment newInstance() {
        return new BankDetailsFragment();
    }

    /**
     * Needs rootView inflated; onCreateView calls it after inflation and after activity is set,
     * which shakeField needs in order to load the animation.
     */
    public final void setupViews() {
        accountNumberInput = rootView.findViewById(R.id.et_account_number);
        reenterAccountInput = rootView.findViewById(R.id.et_reenter_account_number);
        beneficiaryInput = rootView.findViewById(R.id.et_beneficiary_name);
        bankNameInput = rootView.findViewById(R.id.et_bank_name);
        ifscInput = rootView.findViewById(R.id.et_ifsc_code);
        // AllCaps turns typed letters into upper case, so both the IFSC check and the saved code
        // see upper-case text.
        ifscInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        TextView tvContinue = rootView.findViewById(R.id.tv_continue);
        tvContinue.setOnClickListener(this);
    }

    /**
     * Only one error is shown per tap, because onClick's checks are chained and stop at the first
     * one that fails.
     */
    public final void showFieldError(String error, EditText editText) {
        editText.setError(error);
        editText.requestFocus();
        shakeField(editText);
    }

    public final void shakeField(EditText editText) {
        editText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                // Checks run in this order: account number at least 9 characters, re-entry present
                // and equal ignoring case, beneficiary at least 2 characters, bank name present,
                // IFSC present, IFSC valid. Example: an 8-digit account number fails the first
                // test, so the error lands on the account field even when every other field is
                // empty.
                if (!accountNumberInput.getText().toString().isEmpty() && accountNumberInput.getText().length() >= 9) {
                        if (reenterAccountInput.getText().toString().isEmpty()) {
                            showFieldError(activity.getString(R.string.Please_Reenter_account_Number),
                                    reenterAccountInput);
                        } else if (!reenterAccountInput.getText().toString().equalsIgnoreCase(
                                accountNumberInput.getText().toString())) {
                            showFieldError(activity.getString(R.string.reenter_account_number_not_matching),
                                    reenterAccountInput);
                        }
                        else if (!beneficiaryInput.getText().toString().isEmpty() && beneficiaryInput.getText().length() >= 2) {
                            if (bankNameInput.getText().toString().isEmpty()) {
                                showFieldError(activity.getString(R.string.Please_Enter_Bank_Name),
                                        bankNameInput);
                            } else if (ifscInput.getText().toString().isEmpty()) {
                                showFieldError(activity.getString(R.string.Please_enter_ifsc_code),
                                        ifscInput);
                            } else if (!AppUtils.isValidIfsc(ifscInput.getText().toString())) {
                                showFieldError(activity.getString(R.string.Please_enter_valid_ifsc_code),
                                        ifscInput);
                            } else {

                                // Reached only when every check passes; the field text as typed
                                // goes into the model, and screen 210 is opened with it.
                                BankAccountData bankAccountData = new BankAccountData();
                                bankAccountData.setAccountNumber(accountNumberInput.getText().toString());
                                bankAccountData.setBankName(bankNameInput.getText().toString());
                                bankAccountData.setBeneficiaryName(beneficiaryInput.getText().toString());
                                bankAccountData.setIfscCode(ifscInput.getText().toString());


                                eventBus.openScreen(210, bankAccountData);
                            }
                        }else {
                            showFieldError(activity.getString(R.string.Beneficiary_should_be_between_character),
                                    beneficiaryInput);
                        }
                    } else {
                    showFieldError(activity.getString(R.string.account_number_validation),
                            accountNumberInput);
                    }
                break;
            case R.id.tv_ok:
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_bank_account_details, container, false);
        activity = getLifecycleActivity();
        setupViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header and bus events are resent on each resume, so they are applied again whenever
        // the user returns to this screen.
        eventBus.sendEvent(501, new HeaderData(false,
                "Add Bank Details", false, true, true));
        eventBus.sendEvent(5002, 207);
        eventBus.sendEvent(999,false);

    }
}
