/*
 * Lists the user's saved delivery addresses and lets the user edit one, add a new one, or remove
 * one after a Yes/No prompt. onResume and refresh code 5007 both call loadAddresses, which sends
 * request type 151. Its reply stores the list in AppState, and showAddresses renders either the
 * list or an empty state. Removal sends type 154 with the address id; its reply closes the prompt
 * and fetches the list again with another 151 request. The delete dialog and its OK button are
 * built once in bindViews and reused for every address.
 */
package app.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.AddressData;
import com.zalrorel.model.AllAddressData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.util.ArrayList;

import app.adapter.AddressAdapter;
import app.session.AppState;

import app.dialog.DialogUtils;

import app.listener.ItemActionListener;

public class DeliveryAddressFragment extends BaseFragment implements ItemActionListener, EventListener, View.OnClickListener {

    public View rootView;
    public Activity activity;
    public RelativeLayout selectAddressLayout;
    public LinearLayout noAddressLayout;
    public AddressAdapter addressAdapter;
    public TextView addNewAddressButton,okButton;
    public RecyclerView addressRecyclerView;
    public Dialog deleteDialog;
    public DeliveryAddressFragment(){}

    public static DeliveryAddressFragment newInstance(){
        return new DeliveryAddressFragment();
    }

    /**
     * Receives row actions from the listener set on AddressAdapter in showAddresses, keyed by the
     * tapped view's resource id.
     */
    @Override
    public void onItemAction(int actionId, Object object) {
        switch (actionId) {
            case R.id.edit_address:
                AddressData addressData = (AddressData) object;
                // A null payload shows a please-select-address message instead of opening screen
                // 231.
                if (addressData != null) {
                    EventBus.openScreen(231,addressData);
                    // Edit Address
                } else {
                    DialogUtils.showMessage(activity,getString(R.string
                            .please_select_address));
                }
                break;

            case R.id.iv_delete_address:
                AddressData deletedAddress = (AddressData)object;

                deleteDialog.show();

                // The OK listener is replaced on each delete tap, so Yes always removes the
                // address tapped most recently, not an earlier one.
                okButton.setOnClickListener(view ->{
                    removeAddress(deletedAddress, view);
                });
                break;

            }
        }

    /**
     * Closes the prompt without sending any request.
     */
    private void cancelDelete(View view){
        deleteDialog.cancel();
    }

    private void removeAddress(AddressData address, View view){
        // The progress is dismissed by the 154 reply or by onFailureResponse; on failure the
        // prompt stays open.
        DialogUtils.showProgress(activity, false);
        // Only the address id is sent, under request type 154.
        TransportManager.getInstance().passData(new RequestObject(154,
                address.getAddressid(), activity, "removeAddressForCustomer"));
    }

    public final void loadAddresses() {

        // Shows the loader, then asks for the full address list as request type 151 with no
        // payload.
        DialogUtils.showLoader(activity, true);
        RequestObject requestObject = new RequestObject(151, null, activity,
                "getUserAddresses");
        TransportManager.getInstance().passData(requestObject);


    }
    public final void bindViews() {
        addressRecyclerView = rootView.findViewById(R.id.rv_delivery_address);
        // Vertical, non-reversed list.
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        addNewAddressButton = rootView.findViewById(R.id.tv_add_new_address);
        addNewAddressButton.setOnClickListener(this);
        noAddressLayout = rootView.findViewById(R.id.no_address);
        TextView btnaddNewAddress = rootView.findViewById(R.id.addnewaddress);
        btnaddNewAddress.setOnClickListener(this);
        selectAddressLayout=rootView.findViewById(R.id.selectaddressrealtive);
        // Built once per view. The OK listener is attached later, per address, in onItemAction.
        deleteDialog = new Dialog(activity,R.style.Button_Dialog);
        deleteDialog.setCancelable(true);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_cancel_ok_button,null);
        TextView cancelButton = inflate.findViewById(R.id.txt_cancel);
        okButton = inflate.findViewById(R.id.tv_ok);
        // The shared cancel/ok layout is relabelled No and Yes for this prompt.
        cancelButton.setText("No");
        okButton.setText("Yes");
        TextView textView = inflate.findViewById(R.id.tv_details);
        textView.setText(getString(R.string.Are_you_sure_want_to_remove_address));
        deleteDialog.setContentView(inflate);
        cancelButton.setOnClickListener(view -> {
            cancelDelete(view);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_new_address:
            case R.id.addnewaddress:
                // Both add buttons open screen 230 with no address, whereas editing passes the
                // chosen address to 231.
                EventBus.openScreen(230, null);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_selectaddress_sidemenu_latest, container,false);
        // Read before bindViews, which needs it for the layout manager and the dialog.
        activity = getLifecycleActivity();
        bindViews();
        return rootView;
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object data) {
        DialogUtils.dismissProgress();
        ErrorData errorData = (ErrorData) data;
        showErrorMessage(errorData);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.dispatch(20002, this);
        EventBus.dispatch(501, new HeaderData(false, "Delivery Address", false, true, true, false));
        EventBus.dispatch(5002, 141);
        EventBus.dispatch(999, false);
        loadAddresses();

    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {

        switch (requestObject.getReqType()) {

            case 151:
                // A 151 reply with any other code, or with no data, leaves the current list on
                // screen.
                if (result.code == 200) {
                    DialogUtils.dismissProgress();
                    AllAddressData data = (AllAddressData) result.getData();
                    if (data != null) {
                        // The same list is stored as both the current and the saved addresses,
                        // then read back from AppState for display; the raw cast requires AppState
                        // to hold an ArrayList.
                        AppState.getInstance().setAddresses(data.getAddressDataList());
                        AppState.getInstance().setSavedAddresses(data.getAddressDataList());
                        showAddresses((ArrayList) AppState.getInstance().getAddresses());
                    }

                }
                break;
            case 154:
                // Closes the progress and the prompt, requests the list again as type 151 and
                // confirms the removal; the redraw happens when that 151 reply arrives.
                DialogUtils.dismissProgress();
                deleteDialog.cancel();
                RequestObject r = new RequestObject(151, null, activity,
                        "getUserAddresses");
                TransportManager.getInstance().passData(r);
                DialogUtils.showMessage(activity,getString(R.string.Address_removed_Successfull));
                break;
        }

    }

    @Override
    public void passData(int whatToDo, Object data) {
        switch (whatToDo){
            // Code 5007 with true dismisses any snackbar still showing and reloads the list; false
            // does nothing.
            case 5007:
                boolean isNeedToRefresh = (boolean) data;
                if (isNeedToRefresh){
                    if (snackbar != null && snackbar.isShown()){
                        snackbar.dismiss();
                        snackbar = null;
                    }
                    loadAddresses();
                }
                break;
        }

    }

    public final void showAddresses(ArrayList<AddressData> addresses) {
        if (addresses != null && addresses.size() > 0) {
            // The adapter is created once and then given each new list, so the recycler keeps the
            // same adapter across reloads.
            if (addressAdapter == null) {
                addressAdapter = new AddressAdapter(activity, addresses);
            } else {
                addressAdapter.setAddresses(addresses);
            }
            addressAdapter.setListener(this);
            addressRecyclerView.setAdapter(addressAdapter);
            noAddressLayout.setVisibility(View.GONE);
            addressRecyclerView.setVisibility(View.VISIBLE);
            addNewAddressButton.setVisibility(View.VISIBLE);
        } else {
            addressRecyclerView.setVisibility(View.GONE);
            addNewAddressButton.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
            selectAddressLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

}
