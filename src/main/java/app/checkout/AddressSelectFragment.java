/*
 * Lets the user pick a delivery address for a cart during checkout and send the choice to the
 * server. newInstance stores the cart response in a static field before the fragment exists.
 * onCreateView wires the list and buttons, and onResume fills the list from that cart's addresses
 * whenever there is at least one. A tap on an address row comes back through onItemAction and
 * records the choice; "deliver here" then sends request 127 with the cart id and address id.
 * onSuccessResponse then updates the stored user's city and session flags before leaving the
 * screen, while the add and edit actions open other screens through the event bus.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddressAdapter2;
import app.dialog.DialogUtils;
import app.listener.ItemActionListener;
import com.google.gson.Gson;
import app.session.AppState;
import app.session.PrefsStore;

import com.zalrorel.R;
import com.zalrorel.model.AddressAndCartCheckResponseData;
import com.zalrorel.model.AddressCartRequestData;
import com.zalrorel.model.AddressData;
import com.zalrorel.model.CartCheckoutResponseData;
import com.zalrorel.model.EditAddressCheckoutData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.SelectAddressForAll;
import com.zalrorel.model.UserData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

public class AddressSelectFragment extends BaseFragment implements View.OnClickListener,
        EventListener, ItemActionListener {
    /**
     * Static, so every instance shares it; newInstance sets it before the fragment is built, and
     * onClick, onResume and onItemAction all read the cart id or address list from it.
     */
    public static CartCheckoutResponseData cartCheckoutData;

    public View rootView;
    public Activity activity;
    public RecyclerView addressList;
    /**
     * Null until a row reports R.id.addreessname through onItemAction; while it is null, tapping
     * deliver-here sends nothing.
     */
    public AddressData selectedAddress;

    public static Fragment newInstance(CartCheckoutResponseData cartModel) {
        cartCheckoutData = cartModel;
        return new AddressSelectFragment();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_new_address:
                // The add-address screen receives the whole cart response with the cart display
                // flag set to true, and opens as screen 213.
                SelectAddressForAll addressForAll = new SelectAddressForAll();
                addressForAll.setCartCheckoutResponseData(cartCheckoutData);
                addressForAll.setIsdisplayCart(true);
                eventBus.openScreen(213, addressForAll);
                break;
            case R.id.tv_deliver_here:
                if (selectedAddress != null) {
                    AddressCartRequestData data = new AddressCartRequestData();
                    data.setCartId(cartCheckoutData.getCartId());
                    data.setAddressId(selectedAddress.getAddressid());

                    // The loader is shown before the request goes out; onFailureResponse always
                    // hides it, and onSuccessResponse hides it on code 200.
                    DialogUtils.setLoading(activity, true);

                    RequestObject requestObject = new RequestObject(
                            127, data, activity);
                    TransportManager.getInstance().passData(requestObject);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_select_address_for_checkout,
                container, false);
        setupList();
        activity = getLifecycleActivity();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bus events and the adapter are reapplied each time the user
        // returns from the add or edit screens, picking up the static cart's current address list.
        eventBus.sendEvent(20002, this);
        eventBus.sendEvent(501, new HeaderData(false,
                "Delivery Address", false, true, true, false));
        eventBus.sendEvent(5002, 218);
        eventBus.sendEvent(999,false);

        // A null cart, a null list or an empty list leaves the RecyclerView without an adapter, so
        // no rows appear.
        if (cartCheckoutData != null && cartCheckoutData.getAddressDataList() != null &&
                cartCheckoutData.getAddressDataList().size() > 0) {
            // The adapter gets this fragment as its ItemActionListener, so row taps and edit taps
            // come back through onItemAction.
            AddressAdapter2 addressAdapter = new AddressAdapter2(activity,
                    cartCheckoutData.getAddressDataList(), this);
            addressList.setAdapter(addressAdapter);
        }
    }

    @Override
    public void onSuccessResponse(RequestObject request, Result result) {
        switch (request.getReqType()) {
            case 127:
                // Only code 200 is handled for request 127; any other code takes no action here.
                switch (result.getCode()) {
                    case 200:
                        DialogUtils.hideLoading();
                        AddressAndCartCheckResponseData checkResponseData =
                                (AddressAndCartCheckResponseData) result.getData();

                        // When the pincode is not allowed, nothing below runs and the screen stays
                        // open with the loader already hidden.
                        if (checkResponseData.getIsAllowedPincode()) {
                            // Both branches copy the returned address's city into the stored user
                            // and rebuild the token from that user's JSON. They differ in the
                            // session flags: a modified cart keeps the server's message and sets
                            // offline mode only when address data came back, while an unmodified
                            // cart always sets offline mode and clears any earlier message.
                            // Example: allowed, modified, address null leaves prefs and AppState
                            // untouched and just goes back.
                            if (checkResponseData.getIsCartValuesModified()) {
                                if (checkResponseData.getAddressData() != null) {
                                    AddressData addressData = checkResponseData.getAddressData();
                                    UserData userData = PrefsStore.getInstance(activity).getUserData();
                                    userData.setCity(addressData.getCity());
                                    PrefsStore.getInstance(activity).setUserData(userData);
                                    TransportManager.getInstance().setToken(new Gson()
                                            .toJson(userData), activity);
                                    if (checkResponseData.getCartValueModifiedMessage() != null) {
                                        AppState.getInstance().setCartModifiedMessage(checkResponseData
                                                .getCartValueModifiedMessage());
                                    }
                                    AppState.getInstance().setOfflineMode(true);
                                }
                            } else {
                                if (checkResponseData.getAddressData() != null) {
                                    AddressData addressData = checkResponseData.getAddressData();
                                    UserData userData = PrefsStore.getInstance(activity).getUserData();
                                    userData.setCity(addressData.getCity());
                                    PrefsStore.getInstance(activity).setUserData(userData);
                                    TransportManager.getInstance().setToken(new Gson()
                                                    .toJson(userData), activity);
                                }
                                AppState.getInstance().setOfflineMode(true);
                                AppState.getInstance().setCartModifiedMessage(null);
                            }
                            // The screen closes for every allowed pincode, whichever branch ran.
                            activity.onBackPressed();
                        }
                        break;

                }
                break;
        }
    }

    @Override
    public void onFailureResponse(RequestObject object, Object obj) {
        DialogUtils.hideLoading();
        // The failure object is cast to ErrorData whatever the request type.
        showErrorMessage((ErrorData) obj);
    }

    public final void setupList() {
        // rootView must already be inflated; onCreateView inflates it right before calling this.
        addressList = rootView.findViewById(R.id.rv_select_address);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        addressList.setLayoutManager(layoutManager);


        TextView deliverHere = rootView.findViewById(R.id.tv_deliver_here);
        deliverHere.setOnClickListener(this);
        TextView addNewAddress = rootView.findViewById(R.id.tv_add_new_address);
        addNewAddress.setOnClickListener(this);

    }

    @Override
    public void passData(int what, Object obj) {

    }

    @Override
    public void onItemAction(int actionId, Object o) {
        // Actions are matched by view id; any other id is ignored.
        switch (actionId) {
            case R.id.addreessname:
                selectedAddress = (AddressData) o;
                break;

            case R.id.edit_address:
                AddressData addressData = (AddressData) o;

                EditAddressCheckoutData editAddressData = new EditAddressCheckoutData();
                // The edit screen gets the flow name, the cart id from the static cart data and
                // the address being edited, and is opened as screen 217.
                editAddressData.setFlowName("CHECKOUT_FLOW");
                editAddressData.setCartId(cartCheckoutData.getCartId());
                editAddressData.setAddressData(addressData);

                eventBus.openScreen(217, editAddressData);
                break;
        }

    }
}
