/*
 * Shows the screen after a failed payment and picks its description from two stored messages
 * according to the failure type given to newInstance. Tapping the dismiss text sends event 11.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.HeaderData;

import app.session.AppState;
import app.session.PrefsStore;

public class TransactionFailureFragment extends BaseFragment {

    public View rootView;
    public Activity activity;
    /**
     * Static, so the type passed to the latest newInstance call applies to every instance.
     */
    public static String transactionType ;
    public TextView dismissText;
    public TextView descText;

    private void onDismissClicked(View view) {
        fragmentCallback.sendEvent(11, null);
    }

    public static Fragment newInstance(String data){
        transactionType = data;
        return new TransactionFailureFragment();
    }

    public final void initViews(){
        dismissText = rootView.findViewById(R.id.txt_dismiss);
        descText = rootView.findViewById(R.id.desc_trans);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transaction_failure, viewGroup, false);
        initViews();
        // Clears the stored checkout response each time the view is created.
        AppState.getInstance().setCheckoutResponse(null);
        // Set here, before onResume reads PrefsStore with it.
        activity = getLifecycleActivity();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentCallback.sendEvent(501, new HeaderData(false, "", false, true, true,false));
        fragmentCallback.sendEvent(5002, 214);
        dismissText.setOnClickListener(this::onDismissClicked);
        // A type of TRANSACTION_FAILURE in any letter case selects the amount-charged message and
        // any other non-null type the technical-error message; a null type leaves the layout's own
        // text.
        if(transactionType != null){

            if("TRANSACTION_FAILURE".equalsIgnoreCase(transactionType)){
                AppUtils.setTextOrHide(descText, PrefsStore.getInstance(activity).getPaymentFailureAmountCharged());
            }
            else {
                AppUtils.setTextOrHide(descText, PrefsStore.getInstance(activity).getPaymentFailureTechnicalError());
            }
        }
    }
}
