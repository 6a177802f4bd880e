/*
 * Edits a saved delivery address in a form and submits it. Before submitting, it checks the
 * pincode with the server, and it can fill city, state, street and pincode from the device
 * location. The static editData, set by newInstance, supplies the address to edit, the flow name
 * and the cart id; onCreateView copies that address into the form and starts a pincode lookup. Any
 * edit that leaves the pincode six characters long sends a lookup whose answer enables or disables
 * the deliver button and sets city and state. The location path goes permission check, settings
 * check, last known location or one fresh fix, then reverse geocoding on a worker thread.
 */
package app.checkout;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import app.ui.AppUtils;

import app.logging.DebugLog;

import app.session.AppState;
import app.session.PrefsStore;

import com.google.gson.Gson;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.zalrorel.R;
import com.zalrorel.model.AddressAndCartCheckResponseData;
import com.zalrorel.model.AddressData;
import com.zalrorel.model.CartCheckoutResponseData;
import com.zalrorel.model.EditAddressCheckoutData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.PincodeData;
import com.zalrorel.model.UserData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.dialog.DialogUtils;

/**
 * Implements the network EventListener callbacks that handle the request types this fragment
 * sends, and the click listener for the use-my-location row and the deliver button.
 */
public class EditAddressFragment extends BaseFragment implements EventListener, View.OnClickListener {

    public View rootView;
    public EditText stateInput;
    public EditText cityInput;
    public TextView errorText;
    public EditText nameInput;
    public EditText address1Input;
    public EditText address2Input;
    public EditText mobileInput;
    public TextView deliverButton;
    public EditText pincodeInput;
    /**
     * The submitted city and state come from these fields, not from the city and state text boxes;
     * they are set from the saved address in fillForm and overwritten by each successful pincode
     * lookup.
     */
    public String state;
    public String city;
    public Activity activity;
    /**
     * Static, so it is shared by every instance and outlives each one; newInstance must set it
     * before the view is created, and onClick reads its flow name and cart id on submit.
     */
    public static EditAddressCheckoutData editData;
    public Snackbar snackbar;
    /**
     * latitude, longitude and postalCode are set by reverseGeocode and stay null until a location
     * has been geocoded; onClick attaches the coordinates only while the pincode box still equals
     * postalCode.
     */
    public Double latitude;
    public Double longitude;
    public String postalCode;
    public AddressData address;
    public FusedLocationProviderClient locationClient;
    /**
     * Id of the address being submitted, set in onClick and used by the responses to find the
     * entry to replace in a cached address list.
     */
    public Long addressId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_editaddressforcheckout_with_location, container, false);
        activity = getLifecycleActivity();
        bindViews();

        // Resize mode lets the form shrink above the soft keyboard; any exception while setting it
        // is ignored so view creation continues.
        try {
            if (activity != null) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } catch (Exception e) {

        }
        // address stays null when editData or its address is missing, and fillForm then leaves the
        // form empty.
        if (editData != null && editData.getAddressData() != null) {
            address = editData.getAddressData();
        }

        // fillForm runs before the pincode watcher is attached, so setting the saved pincode does
        // not fire the watcher; fillForm sends its own lookup instead.
        fillForm();
        pincodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on each edit that leaves exactly six characters, including text set by
                // reverseGeocode, so a geocoded pincode is also checked; the answer arrives in
                // onSuccessResponse case 149.
                if (s.length() == 6) {
                    final String pincode = String.valueOf(pincodeInput.getText());
                    DialogUtils.showLoader(activity, true);
                    RequestObject requestObject = new RequestObject(149, pincode, activity, "getPincodeData");
                    TransportManager.getInstance().passData(requestObject);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strip the "91" country prefix from a pasted 12-digit number
                if (s.length() == 12 && s.toString().startsWith("91")) {
                    // Setting the text re-enters this watcher with ten characters, which no longer
                    // matches, and the cursor is then moved to the end; "91" followed by ten
                    // digits leaves just the ten digits.
                    mobileInput.setText(s.toString().substring(2));
                    mobileInput.setSelection(mobileInput.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        deliverButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any rationale snackbar and unregisters locationCallback, so no further fix is
        // delivered to this fragment after it is destroyed.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }

        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
            locationClient = null;
        }
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object obj) {
        DialogUtils.dismissDialog();
        // A failed pincode lookup leaves the deliver button disabled and dimmed; the error data is
        // shown for every failed request type.
        if (requestObject.getReqType() == 149) {
            deliverButton.setEnabled(false);
            deliverButton.setAlpha(.5f);
        }
        showErrorMessage((ErrorData) obj);
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        switch (requestObject.getReqType()) {
            // Type 128 is the edit flow. On code 200 the returned address replaces the cached
            // saved entry whose id equals addressId and becomes the only default there; the loader
            // is dismissed and the screen is closed whatever the code.
            case 128: {
                if (result.getCode() == 200) {
                    AddressData addressData = (AddressData) result.getData();
                    addressData.setIsDefault(true);
                    ArrayList<AddressData> addressLists = (ArrayList<AddressData>) AppState.getInstance().getSavedAddresses();
                    if (addressLists != null && addressLists.size() > 0 && addressId != null) {
                        for (int i = 0; i < addressLists.size(); i++) {
                            if (addressLists.get(i).getAddressid().equals(addressId)) {
                                addressLists.set(i, addressData);
                                addressLists.get(i).setIsDefault(true);
                            } else {
                                addressLists.get(i).setIsDefault(false);
                            }
                        }

                    }
                }
                DialogUtils.dismissDialog();
                if (getLifecycleActivity() != null) {
                    getLifecycleActivity().onBackPressed();
                }
                break;
            }
            // Type 129 is the checkout flow. If the pincode is allowed, the stored user's city is
            // updated, the user data is serialised to JSON and handed to the transport as its
            // token, and the cached saved addresses are updated as in case 128. The host is then
            // sent a message; a non-200 code shows the not-served message instead.
            case 129: {
                if (result.getCode() == 200) {

                    DialogUtils.dismissDialog();
                    AddressAndCartCheckResponseData data = (AddressAndCartCheckResponseData) result.getData();
                    if (data == null) return;
                    if (data.getIsAllowedPincode()) {
                        AddressData addressData = data.getAddressData();
                        addressData.setIsDefault(true);
                        UserData userData = PrefsStore.getInstance(activity).getUserData();
                        userData.setCity(addressData.getCity());
                        PrefsStore.getInstance(activity).setUserData(userData);
                        String s = new Gson().toJson(userData);
                        TransportManager.getInstance().setToken(s, activity);
                        ArrayList<AddressData> addressLists = (ArrayList<AddressData>) AppState.getInstance().getSavedAddresses();
                        if (addressLists != null && addressId != null) {
                            for (int i = 0; i < addressLists.size(); i++) {
                                if (addressLists.get(i).getAddressid().equals(addressId)) {
                                    addressLists.set(i, addressData);
                                    addressLists.get(i).setIsDefault(true);
                                } else {
                                    addressLists.get(i).setIsDefault(false);
                                }
                            }

                        }
                    }
                    // The response's message is stored only when the cart values changed;
                    // otherwise any earlier message is cleared.
                    if (data.getIsCartValuesModified()) {
                        AppState.getInstance().setOfflineMode(true);
                        AppState.getInstance().setCartModifiedMessage(data.getCartValueModifiedMessage());
                    } else {
                        AppState.getInstance().setOfflineMode(true);
                        AppState.getInstance().setCartModifiedMessage(null);
                    }
                    hostListener.send(12, 216);
                }else {
                    DialogUtils.showMessageById(activity, R.string.Currently_we_are_not_serving_in_your_area);
                }
                break;
            }
            // Type 130 is the combo flow. It matches case 129, except that it updates the address
            // list held in editData's cart checkout data and goes back instead of messaging the
            // host.
            case 130: {
                if (result.getCode() == 200) {

                    DialogUtils.dismissDialog();
                    AddressAndCartCheckResponseData data = (AddressAndCartCheckResponseData) result.getData();
                    if (data == null) return;
                    if (data.getIsAllowedPincode()) {
                        AddressData addressData = data.getAddressData();
                        addressData.setIsDefault(true);
                        UserData userData = PrefsStore.getInstance(activity).getUserData();
                        userData.setCity(addressData.getCity());
                        PrefsStore.getInstance(activity).setUserData(userData);
                        String s = new Gson().toJson(userData);
                        TransportManager.getInstance().setToken(s, activity);
                        if (editData != null && editData.getCartCheckoutResponseData() != null) {
                            CartCheckoutResponseData cartCheckoutResponseData = editData.getCartCheckoutResponseData();
                            if (cartCheckoutResponseData.getAddressDataList() != null && cartCheckoutResponseData.getAddressDataList().size() > 0) {
                                ArrayList<AddressData> addressLists = (ArrayList<AddressData>) cartCheckoutResponseData.getAddressDataList();

                                if (addressLists != null && addressId != null) {
                                    for (int i = 0; i < addressLists.size(); i++) {
                                        if (addressLists.get(i).getAddressid().equals(addressId)) {
                                            addressLists.set(i, addressData);
                                            addressLists.get(i).setIsDefault(true);
                                        } else {
                                            addressLists.get(i).setIsDefault(false);
                                        }
                                    }

                                }
                                cartCheckoutResponseData.setAddressDataList(addressLists);
                            }
                        }
                    }
                    if (data.getIsCartValuesModified()) {
                        AppState.getInstance().setOfflineMode(true);
                        AppState.getInstance().setCartModifiedMessage(data.getCartValueModifiedMessage());
                    } else {
                        AppState.getInstance().setOfflineMode(true);
                        AppState.getInstance().setCartModifiedMessage(null);
                    }
                    activity.onBackPressed();

                }else {
                    DialogUtils.showMessageById(activity, R.string.Currently_we_are_not_serving_in_your_area);
                }
                break;
            }

            // Answer to a pincode lookup. A found pincode enables the deliver button. An unknown
            // one disables it, posts an R_PINCODE_FAILURE event carrying the pincode and shows the
            // not-served message.
            case 149: {

                DialogUtils.dismissDialog();
                if (result.getCode() == 200) {
                    PincodeData pincodeData = (PincodeData) result.getData();
                    if (pincodeData.getIsPincodeFound()) {
                        deliverButton.setEnabled(true);
                        deliverButton.setAlpha(1f);
                    } else {
                        deliverButton.setEnabled(false);
                        deliverButton.setAlpha(.5f);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("PINCODE", requestObject.getReqData());
                        postEvent(new EventData("R_PINCODE_FAILURE", map, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
                        DialogUtils.showMessage(activity, getString(R.string.Currently_we_are_not_serving_in_your_area));
                    }

                    // City and state are overwritten on every 200 answer and cleared when the
                    // lookup lacks them, so values from an earlier pincode are not submitted with
                    // a new one.
                    if (pincodeData.getCity() != null) {
                        this.city = pincodeData.getCity();
                    } else {
                        this.city = null;
                    }
                    if (pincodeData.getState() != null) {
                        this.state = pincodeData.getState();
                    } else {
                        this.state = null;
                    }

                    if (state != null) {
                        stateInput.setText(state);
                    } else {
                        stateInput.setText("");
                    }
                    if (city != null) {
                        cityInput.setText(city);
                    } else {
                        cityInput.setText("");
                    }
                }
            }
        }
    }

    @Override
    public void passData(int type, Object data) {

    }

    /**
     * Without the fine location permission, it asks for it, and onRequestPermissionsResult calls
     * back here. With location turned off, it runs the settings check, and onActivityResult calls
     * back here on RESULT_OK. Otherwise it asks for the last known location.
     */
    public final void requestLocation() {

        if (PermissionChecker.checkSelfPermission(activity, ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
            if (isLocationEnabled()) {
                if (locationClient == null) {
                    locationClient = LocationServices.getFusedLocationProviderClient(activity);
                }
                locationClient.getLastLocation().addOnCompleteListener(this::handleLastLocation);
            } else {
                requestLocationSettings();
            }
        } else {
            requestPermissions(new String[]{ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Must run after rootView is inflated and before fillForm or the watchers touch the fields.
     */
    public final void bindViews() {
        LinearLayout useMyLocationContainer = rootView.findViewById(R.id.ll_use_my_location);
        useMyLocationContainer.setOnClickListener(this);
        stateInput = rootView.findViewById(R.id.et_state);
        cityInput = rootView.findViewById(R.id.et_city);
        errorText = rootView.findViewById(R.id.tv_error_text);
        nameInput = rootView.findViewById(R.id.name);
        address1Input = rootView.findViewById(R.id.address);
        address2Input = rootView.findViewById(R.id.address2);
        mobileInput = rootView.findViewById(R.id.mobileno);
        deliverButton = rootView.findViewById(R.id.tv_deliver_here);
        pincodeInput = rootView.findViewById(R.id.edit_pincode);
    }

    /**
     * Request codes that route the permission and settings dialogs back to
     * onRequestPermissionsResult and onActivityResult.
     */
    private final static int LOCATION_PERMISSION_REQUEST_CODE = 125;
    private final static int REQUEST_CHECK_SETTINGS = 1;

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.ll_use_my_location: {
                try {
                    // A fresh client is created on each tap; any exception while starting the
                    // location path is ignored and the form is left as it is.
                    locationClient = LocationServices.getFusedLocationProviderClient(activity);
                    requestLocation();
                } catch (Exception e) {

                }
                break;
            }

            case R.id.tv_deliver_here: {
                // Checks stop at the first failing field, which gets an error, focus and a shake.
                // The order is: name of at least two characters, phone, both address lines,
                // six-character pincode, then two different address lines.
                if (nameInput.getText().toString().isEmpty() || nameInput.getText().length() < 2) {
                    showFieldError(getString(R.string.Name_should_be_2_40_character), nameInput);
                    return;
                }
                if (!AppUtils.isValidPhone(mobileInput.getText().toString())) {
                    showFieldError(getString(R.string.mobile_number), mobileInput);
                    return;
                }
                if (address1Input.getText().toString().isEmpty()) {
                    showFieldError(getString(R.string.address_is_required), address1Input);
                    return;
                }

                if (address2Input.getText().toString().isEmpty()) {
                    showFieldError(getString(R.string.address_is_required), address2Input);
                    return;
                }
                if (pincodeInput.getText().length() != 6) {
                    showFieldError(getString(R.string.pincode_required), pincodeInput);
                    return;
                }
                // Lines are compared trimmed and ignoring case, so "12 Main St" and " 12 main st "
                // count as the same.
                if (address1Input.getText().toString().trim().equalsIgnoreCase(address2Input.getText().toString().trim())) {
                    showFieldError(getString(R.string.address_1_And_address2_can_not_be_same), address2Input);
                    return;
                }
                AddressData addressData = new AddressData();
                // The edited address keeps the id of the address it came from, and addressId
                // remembers it so the response can find that entry.
                addressId = address.getAddressid();
                addressData.setAddressid(address.getAddressid());
                addressData.setAddressName(String.valueOf(nameInput.getText()));
                addressData.setAddress1(String.valueOf(address1Input.getText()));
                addressData.setAddress2(String.valueOf(address2Input.getText()));
                addressData.setPinCode(String.valueOf(pincodeInput.getText()));

                addressData.setCity(this.city);
                addressData.setState(this.state);
                addressData.setIsDefault(true);
                // Geocoded coordinates are only used while the pincode still matches the geocoded one
                if (latitude != null && longitude != null) {
                    // When a location was geocoded but the pincode was changed afterwards, neither
                    // the new nor the saved coordinates are sent.
                    if (pincodeInput.getText().toString().equals(postalCode)) {
                        addressData.setLatitude(latitude);
                        addressData.setLongitude(longitude);
                    }
                } else {
                    // With no geocoded location, the saved address's coordinates are carried over
                    // when it has a latitude.
                    if (editData != null && editData.getAddressData() != null) {
                        AddressData addressData1 = editData.getAddressData();
                        if (addressData1.getLatitude() != null) {
                            addressData.setLatitude(addressData1.getLatitude());
                            addressData.setLongitude(addressData1.getLongitude());
                        }
                    }
                }
                // A 12-character contact loses its first two characters, matching the watcher's
                // prefix strip.
                if (mobileInput.getText().toString().length() == 12) {
                    String contact = String.valueOf(mobileInput.getText());
                    addressData.setContact(contact.substring(2));
                } else {
                    addressData.setContact(String.valueOf(mobileInput.getText()));
                }
                // The flow name picks the request type: EDIT_FLOW sends 128 without the cart id,
                // and CHECKOUT_FLOW sends 129 and COMBO_FLOW 130 with it. Any other name sends
                // nothing.
                if ("EDIT_FLOW".equalsIgnoreCase(editData.getFlowName())) {
                    DialogUtils.showProgressDialog(activity, false);
                    final RequestObject requestObject = new RequestObject(128,
                            addressData, activity, "updateAddressForCustomer");
                    TransportManager.getInstance().passData(requestObject);
                } else if ("CHECKOUT_FLOW".equalsIgnoreCase(editData.getFlowName())) {
                    DialogUtils.showProgressDialog(activity, true);
                    final RequestObject requestObject = new RequestObject(129,
                            addressData, editData.getCartId(), activity, "updateAddressForCustomer");
                    TransportManager.getInstance().passData(requestObject);
                } else if ("COMBO_FLOW".equalsIgnoreCase(editData.getFlowName())) {
                    DialogUtils.showProgressDialog(activity, true);
                    final RequestObject requestObject = new RequestObject(130,
                            addressData, editData.getCartId(), activity, "updateAddressForCustomer");
                    TransportManager.getInstance().passData(requestObject);
                }
            }
        }
    }

    private void handleLastLocation(final Task<Location> task) {

        // A failed task and a null last location are treated alike, both falling back to a single
        // fresh fix.
        final Location location = task.isSuccessful() ? task.getResult() : null;
        if (location == null) {
            requestSingleLocationUpdate();
        } else {
            reverseGeocode(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Receives the snackbar action's view, which it ignores, and asks for the permission again.
     */
    private void requestLocationPermission(final View view) {
        requestPermissions(new String[]{ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_REQUEST_CODE);
    }

    /**
     * Indefinite snackbar whose OK action repeats the permission request; it is kept in snackbar
     * so a later grant or onDestroy can dismiss it.
     */
    public final void showPermissionRationale() {

        if (getView() != null) {
            snackbar = Snackbar.make(getView(), getString(R.string.permission_rationale_for_location), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction("OK", this::requestLocationPermission);
            snackbar.show();
        }
    }

    /**
     * Asks the settings client whether a high-accuracy request can be met; setAlwaysShow requests
     * the resolution dialog, which handleSettingsResult starts.
     */
    public final void requestLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(500)
                .setFastestInterval(500);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
        result.addOnCompleteListener(this::handleSettingsResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a positive answer from the settings dialog restarts the location path.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
            requestLocation();
        }
    }

    /**
     * A successful check does nothing further here. RESOLUTION_REQUIRED starts the resolution
     * dialog, whose result reaches onActivityResult under REQUEST_CHECK_SETTINGS; other status
     * codes are ignored.
     */
    private void handleSettingsResult(final Task<LocationSettingsResponse> task) {

        try {
            LocationSettingsResponse response;
            response = task.getResult(ApiException.class);
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        final ResolvableApiException resolvable = (ResolvableApiException) exception;
                        startIntentSenderForResult(resolvable.getResolution().getIntentSender(), REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is read, since one permission was requested. Granted: the location
        // path restarts and the rationale is dismissed. Denied: the rationale is shown if the
        // system says to, else a toast points to settings.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    requestLocation();
                } catch (ActivityNotFoundException e) {
                    DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                }
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                    snackbar = null;
                }
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, ACCESS_FINE_LOCATION)) {
                    showPermissionRationale();
                } else {
                    Toast.makeText(activity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Location counts as on when either the GPS or the network provider is enabled; without an
     * activity it reports off.
     */
    public final boolean isLocationEnabled() {
        if (activity != null) {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } else
            return false;
    }

    /**
     * Requests exactly one high-accuracy update, delivered to locationCallback on the calling
     * thread's looper; when reached through requestLocation, the permission has already been
     * checked.
     */
    @SuppressLint("MissingPermission")
    public final void requestSingleLocationUpdate() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5);
        locationRequest.setFastestInterval(0);
        locationRequest.setNumUpdates(1);
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * Receives the single fix and geocodes its last location; onDestroy unregisters it.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult != null) {
                Location lastLocation = locationResult.getLastLocation();
                if (lastLocation != null) {
                    reverseGeocode(lastLocation.getLatitude(), lastLocation.getLongitude());
                }
            }
        }
    };

    /**
     * Copies the saved address into the form; the city and state fields keep earlier values when
     * the saved ones are null. A six-character saved pincode is looked up here, and a 12-character
     * contact is shown without its first two characters.
     */
    public final void fillForm() {
        if (address != null) {
            nameInput.setText(address.getAddressName());
            address1Input.setText(address.getAddress1());
            if (address.getAddress2() != null) {
                address2Input.setText(address.getAddress2());
            }

            pincodeInput.setText(address.getPinCode());
            if (address.getCity() != null) {
                city = address.getCity();
            }

            if (address.getState() != null) {
                state = address.getState();
            }

            stateInput.setText(state);
            cityInput.setText(city);

            if (address.getPinCode() != null && address.getPinCode().length() == 6) {
                final String pincode = String.valueOf(pincodeInput.getText());
                DialogUtils.showLoader(activity, false);
                RequestObject requestObject = new RequestObject(149, pincode, activity, "getPincodeData");
                TransportManager.getInstance().passData(requestObject);
            }
            if (address.getContact() != null && !address.getContact().equals("")) {
                if (address.getContact().length() == 12) {
                    mobileInput.setText(address.getContact().substring(2, address.getContact().length()));
                } else {
                    mobileInput.setText(address.getContact());
                }
            }
        }
    }

    /**
     * Stores the coordinates at once, then runs Geocoder's blocking lookup on a new thread and
     * applies the result on the UI thread. An IOException shows the error text, which each call
     * first hides.
     */
    public final void reverseGeocode(double latitude, double longitude) {

        this.latitude = latitude;
        this.longitude = longitude;
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        errorText.setVisibility(View.GONE);
        new Thread(() -> {
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            DebugLog.log("addressss", addresses);
            activity.runOnUiThread(() -> {
            // Only the first result is used, and only when it has a first address line.
            if (addresses != null && addresses.size() > 0) {
                String address1 = addresses.get(0).getAddressLine(0);
                if (address1 != null) {
                    final String city2 = addresses.get(0).getLocality();
                    final String state2 = addresses.get(0).getAdminArea();
                    final String country = addresses.get(0).getCountryName();
                    if (city2 != null) {
                        cityInput.setText(city2);
                    } else {
                        cityInput.setText("");
                    }
                    if (state2 != null) {
                        stateInput.setText(state2);
                    } else {
                        stateInput.setText("");
                    }
                    // Kept so onClick can tell whether the pincode box still holds the geocoded
                    // value.
                    postalCode = addresses.get(0).getPostalCode();

                    // Reduce the full address line to the street part by removing country, city, state and pincode
                    String addressResult = address1;
                    // For "12 Park Road, Pune, Maharashtra 411001, India" with city Pune, state
                    // Maharashtra and pincode 411001, removing country, city and state leaves "12
                    // Park Road, ,  411001,". The trailing comma and the pincode are then removed,
                    // and the comma passes below leave "12 Park Road".
                    if (country != null && addressResult.contains(country)) {
                        addressResult = addressResult.replace(country, "");
                        addressResult = addressResult.trim();
                    }

                    if (city2 != null && addressResult.contains(city2)) {
                        addressResult = addressResult.replace(city2, "");
                        addressResult = addressResult.trim();
                    }

                    if (state2 != null && addressResult.contains(state2)) {
                        addressResult = addressResult.replace(state2, "");
                        addressResult = addressResult.trim();
                    }
                    if (addressResult.startsWith(",")) {
                        addressResult = addressResult.substring(1);
                        addressResult = addressResult.trim();
                    }
                    if (addressResult.endsWith(",")) {
                        addressResult = addressResult.substring(0, addressResult.length() - 1);
                    }

                    if (postalCode != null) {
                        if (addressResult.contains(postalCode)) {
                            addressResult = addressResult.replace(postalCode, "");
                        }
                    }
                    // Drops every non-ASCII character; up to three trailing commas are then
                    // stripped, each followed by a trim.
                    addressResult = addressResult.replaceAll("[^\\x00-\\x7F]", "");
                    addressResult = addressResult.trim();

                    if (addressResult.endsWith(",")) {
                        addressResult = addressResult.substring(0, addressResult.length() - 1);
                        addressResult = addressResult.trim();
                    }

                    if (addressResult.endsWith(",")) {
                        addressResult = addressResult.substring(0, addressResult.length() - 1);
                        addressResult = addressResult.trim();
                    }

                    if (addressResult.endsWith(",")) {
                        addressResult = addressResult.substring(0, addressResult.length() - 1);
                        addressResult = addressResult.trim();
                    }

                    // Only the second address line is filled; setting a six-character pincode
                    // fires the watcher, whose lookup then sets city and state.
                    address2Input.setText(addressResult.trim());
                    pincodeInput.setText(postalCode);
                }
            }
            });
        } catch (IOException e) {
            activity.runOnUiThread(() -> errorText.setVisibility(View.VISIBLE));
        }
        }).start();
    }

    /**
     * Shared by every validation step in onClick: error text, focus, then the shake animation.
     */
    public final void showFieldError(String errorMsg, EditText editText) {
        editText.setError(errorMsg);
        editText.requestFocus();
        shakeView(editText);
    }

    public final void shakeView(EditText view) {
        Animation animationShake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        view.startAnimation(animationShake);
    }

    /**
     * Runs on every resume, sending the host a header titled with the edit-address string and
     * three further messages.
     */
    @Override
    public void onResume() {
        super.onResume();
        hostListener.send(501, new HeaderData(false, getString(R.string.edit_address), false, true, true, false));
        hostListener.send(20002, this);
        hostListener.send(5002, 217);
        hostListener.send(999, false);
    }

    /**
     * Stores the data in the static field rather than in fragment arguments, so the latest call
     * decides what every instance reads.
     */
    public static Fragment newInstance(EditAddressCheckoutData editAddressCheckoutData) {
        editData = editAddressCheckoutData;
        return new EditAddressFragment();
    }

}
