/*
 * Lets the user add a new delivery address or edit an existing one, and can fill the street, city,
 * state and pincode from the device's current location. A tap on the location row runs a chain of
 * permission, location-settings and last-known-location checks that ends in
 * fillAddressFromLocation, which reverse-geocodes on a background thread. Entering a six-character
 * pincode sends a lookup whose reply fills state and city and turns Continue on or off. Continue
 * validates the form and sends an add or update request; a successful reply reloads the address
 * list into AppState and leaves the screen. The static editingAddress decides between add and edit
 * mode for every instance.
 */
package app.checkout;

import android.Manifest;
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import app.ui.AppUtils;
import app.session.AppState;
import app.session.PrefsStore;

import app.logging.DebugLog;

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
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.zalrorel.R;
import com.zalrorel.model.AddressData;
import com.zalrorel.model.AllAddressData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.PincodeData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.dialog.DialogUtils;

public class AddressEditFragment extends BaseFragment implements EventListener, View.OnClickListener {
    /**
     * Shared by every instance and set only through newInstance. Null means add mode; otherwise
     * the screen edits this address, and its id is sent with the update.
     */
    public static AddressData editingAddress;
    public EditText stateField, cityField;
    public View rootView;
    public EditText nameField, addressField, mobileField, pincodeField, address2Field;
    public TextView errorText;
    public TextView continueButton;
    public Snackbar rationaleSnackbar;
    public FusedLocationProviderClient locationClient;
    /**
     * Set from the latest device fix in fillAddressFromLocation, before geocoding is tried, and
     * null until the user asks for their location.
     */
    public Double latitude;
    public Double longitude;
    /**
     * state and city are the values Continue sends. They come from the pincode lookup reply or
     * from editingAddress, never from the geocoder, which only writes the text boxes.
     */
    public String state;
    public String city;
    /**
     * Postal code of the last reverse-geocoded address. Continue compares the pincode field with
     * it to decide whether latitude and longitude still describe the entered address.
     */
    public String postalCode;
    public Activity hostActivity;

    /**
     * Receives the single update that startLocationUpdates requests when no cached fix exists, and
     * feeds it into the same fill path as a cached fix.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult != null) {
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    fillAddressFromLocation(location.getLatitude(), location.getLongitude());
                }

            }
        }
    };

    /**
     * Action of the rationale snackbar. It asks again with request code 125, the code
     * onRequestPermissionsResult matches.
     */
    private void requestLocationPermission(View v) {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 125);
    }

    /**
     * A failed task and a successful task with no cached fix are handled the same way: both fall
     * back to requesting one fresh update.
     */
    private void handleLastLocation(Task<Location> task) {
        Location location = task.isSuccessful() ? task.getResult() : null;
        if (location == null) {
            startLocationUpdates();
        } else {
            fillAddressFromLocation(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Acts only on RESOLUTION_REQUIRED, launching the system dialog that turns location on with
     * request code 1; onActivityResult retries the lookup when that dialog returns RESULT_OK. A
     * passing check and any other status code end the flow here.
     */
    private void handleLocationSettings(Task<LocationSettingsResponse> task) {
        try {
            LocationSettingsResponse response = task.getResult(ApiException.class);
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) exception;

                        startIntentSenderForResult(resolvable.getResolution().getIntentSender(), 1, null, 0, 0, 0, null);

                    } catch (IntentSender.SendIntentException ignored) {

                    }
                    break;
            }
        }
    }

    /**
     * The address goes into the static field instead of fragment arguments, so passing null also
     * clears an address left over from an earlier edit.
     */
    public static Fragment newInstance(AddressData editingAddress) {
        AddressEditFragment fragment = new AddressEditFragment();
        AddressEditFragment.editingAddress = editingAddress;

        return fragment;
    }

    public final void bindClickListeners() {
        continueButton.setOnClickListener(this);
    }

    /**
     * Plays the shake animation from resources on the invalid field, next to its error text.
     */
    public final void shakeField(EditText field) {
        Animation shake = AnimationUtils.loadAnimation(hostActivity, R.anim.shake);
        field.startAnimation(shake);
    }

    /**
     * Runs only while the fragment has a view. The snackbar stays until dismissed, and its OK
     * action requests the permission again.
     */
    public final void showLocationRationale() {
        if (getView() != null) {

            rationaleSnackbar = Snackbar.make(getView(), getString(R.string.permission_rationale_for_location), Snackbar.LENGTH_INDEFINITE
            ).setActionTextColor(Color.WHITE
            ).setAction("OK", this::requestLocationPermission
            );
            rationaleSnackbar.show();
        }
    }

    @SuppressLint("MissingPermission")
    public final void startLocationUpdates() {
        // Asks for exactly one high-accuracy update, delivered to locationCallback on the calling
        // thread's looper. The client field is replaced so that onDestroy removes updates from
        // this client.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);
        locationClient = LocationServices.getFusedLocationProviderClient(hostActivity);
        locationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * Checks whether device settings can serve a high-accuracy request. setAlwaysShow asks for the
     * resolution dialog to be shown, and the result goes to handleLocationSettings.
     */
    public final void requestLocationSettings() {
        LocationRequest locationRequest = LocationRequest
                .create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(500)
                .setFastestInterval(500);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        SettingsClient settingsClient = LocationServices.getSettingsClient(hostActivity);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        task.addOnCompleteListener(this::handleLocationSettings);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code handleLocationSettings uses. Once location is switched on,
        // the lookup starts again from the permission check.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            requestCurrentLocation();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_use_my_location:
                try {
                    // Any exception while getting the client or starting the lookup is swallowed,
                    // so a failure leaves the form unchanged.
                    locationClient = LocationServices.getFusedLocationProviderClient(hostActivity);

                    requestCurrentLocation();

                } catch (Exception e) {

                }
                break;
            case R.id.Continue:

                // Checks run in screen order and stop at the first failure, which marks that
                // field. A one-character name fails here.
                if (nameField.getText().toString().isEmpty() || nameField.getText().length() < 2) {
                    showFieldError(getString(R.string.Name_should_be_2_40_character), nameField);
                    return;
                }
                if (!AppUtils.isValidPhone(mobileField.getText().toString())) {
                    showFieldError(getString(R.string.mobile_number), mobileField);

                    return;
                }

                if (addressField.getText().toString().isEmpty()) {
                    showFieldError(getString(R.string.address_is_required), addressField);

                    return;
                }
                if (address2Field.getText().toString().isEmpty()) {
                    showFieldError(getString(R.string.address_is_required), address2Field);

                    return;
                }
                // The pincode must be exactly six characters, the same length that triggers the
                // lookup in the pincode watcher.
                if (pincodeField.getText().length() != 6) {
                    showFieldError(getString(R.string.pincode_required), pincodeField);

                    return;
                }
                // Both lines are trimmed and compared ignoring case, so "Block A " and "block a"
                // count as the same line.
                if (addressField.getText().toString().trim().equalsIgnoreCase(address2Field.getText().toString().trim())) {

                    showFieldError(getString(R.string.address_1_And_address2_can_not_be_same), address2Field);

                    return;
                }


                // City and state come from the fields, not the text boxes, so they hold whatever
                // the last pincode lookup or editingAddress supplied.
                AddressData address = new AddressData();
                address.setCity(city);
                address.setState(state);
                address.setAddressName(String.valueOf(nameField.getText()));
                address.setPinCode(String.valueOf(pincodeField.getText()));
                address.setIsDefault(true);
                // A 12-character number keeps only its last 10 characters; numbers of any other
                // length are sent as typed.
                if (mobileField.getText().toString().length() == 12) {
                    address.setContact(String.valueOf(mobileField.getText()).substring(2));
                } else {
                    address.setContact(String.valueOf(mobileField.getText()));
                }
                // Coordinates from the device location are only sent while the pincode still matches them
                if (latitude != null && longitude != null)

                {
                    // If the pincode was changed after a location fill, no coordinates are sent,
                    // not even the stored ones of the address being edited.
                    if (pincodeField.getText().toString().equals(postalCode)) {
                        address.setLatitude(latitude);
                        address.setLongitude(longitude);
                    }
                } else {
                    // Without a fresh device fix, an edited address keeps its stored coordinates.
                    if (editingAddress != null && editingAddress.getLatitude() != null) {
                        address.setLatitude(editingAddress.getLatitude());
                        address.setLongitude(editingAddress.getLongitude());
                    }

                }
                address.setAddress1(String.valueOf(addressField.getText()));
                address.setAddress2(String.valueOf(address2Field.getText()));
                // Add mode sends request type 153, and edit mode sends 128 carrying the original
                // address id; onSuccessResponse handles both replies.
                if (editingAddress == null) {
                    DialogUtils.showProgress(hostActivity, false);
                    RequestObject object = new RequestObject(153, address, hostActivity, "addNewAddress");
                    TransportManager.getInstance().passData(object);
                } else {
                    address.setAddressid(editingAddress.getAddressid());
                    DialogUtils.showProgress(hostActivity, false);
                    RequestObject object = new RequestObject(128, address, hostActivity, "updateAddressForCustomer");
                    TransportManager.getInstance().passData(object);
                }


                break;
        }
    }

    /**
     * Entry point of the location chain. With permission and a provider on, it reads the last
     * known fix; with providers off, it asks for a settings change; without permission, it
     * requests it with code 125. Both detours return here through onActivityResult or
     * onRequestPermissionsResult.
     */
    public final void requestCurrentLocation() {
        if (PermissionChecker.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (isLocationEnabled()) {
                // onClick creates the client, but retries from the settings and permission
                // callbacks can arrive without one, and onDestroy sets it to null.
                if (locationClient == null) {
                    locationClient = LocationServices.getFusedLocationProviderClient(hostActivity);
                }
                locationClient.getLastLocation().addOnCompleteListener(this::handleLastLocation);
            } else {
                requestLocationSettings();
            }
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 125);
        }
    }

    /**
     * Must run after rootView is inflated, because every later method reads these fields.
     */
    public final void bindViews() {
        rootView.findViewById(R.id.ll_use_my_location).setOnClickListener(this);
        stateField = rootView.findViewById(R.id.et_state);
        cityField = rootView.findViewById(R.id.et_city);
        errorText = rootView.findViewById(R.id.tv_error_text);

        nameField = rootView.findViewById(R.id.name);
        addressField = rootView.findViewById(R.id.address);
        address2Field = rootView.findViewById(R.id.address2);
        mobileField = rootView.findViewById(R.id.mobileno);
        continueButton = rootView.findViewById(R.id.Continue);
        pincodeField = rootView.findViewById(R.id.edit_pincode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_address_side_menu_with_location, container, false);
        // Kept because many callbacks, including the geocoder thread, use it after onCreateView
        // returns.
        hostActivity = getLifecycleActivity();
        bindViews();
        try {
            if (hostActivity != null) {
                // Resizing the window keeps the lower form fields visible above the soft keyboard.
                hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } catch (Exception e) {
            //Ignore handling of this exp
        }
        bindClickListeners();
        // Prefills the mobile field from the stored user number only when that number is 12
        // characters long, dropping its first two. Other non-empty lengths leave the field as the
        // layout has it.
        String contact_no = PrefsStore.getInstance(hostActivity).getUserData().getMobileNumber();
        if (!(TextUtils.isEmpty(contact_no)) && !(contact_no.equals("null"))) {
            if (contact_no.length() == 12) {
                mobileField.setText(contact_no.substring(2, contact_no.length()));
            }
        } else {
            mobileField.setText("");

        }

        // Edit mode fills every field before the watchers below are attached, so the prefilled
        // pincode starts no lookup. For the same reason, Continue is enabled here directly.
        if (editingAddress != null) {
            nameField.setText(editingAddress.getAddressName());
            addressField.setText(editingAddress.getAddress1());
            if (editingAddress.getAddress2() != null) {
                address2Field.setText(editingAddress.getAddress2());
            }

            pincodeField.setText(editingAddress.getPinCode());
            continueButton.setEnabled(true);
            continueButton.setAlpha(1f);

            city = editingAddress.getCity();
            state = editingAddress.getState();

            stateField.setText(state);
            cityField.setText(city);
            // A stored 12-character contact loses its first two characters, the same rule Continue
            // applies on submit.
            if (editingAddress.getContact() != null && !(editingAddress.getContact().equals(""))) {
                if (editingAddress.getContact().length() == 12) {
                    mobileField.setText(editingAddress.getContact().substring(2, editingAddress.getContact().length()));

                } else {
                    mobileField.setText(editingAddress.getContact());
                }

            }


        }
        // Every change that leaves exactly six characters sends lookup request 149. Typing a
        // seventh character and deleting it sends another lookup.
        pincodeField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 6) {

                    String pincode = String.valueOf(pincodeField.getText());
                    DialogUtils.showLoader(hostActivity, true);
                    RequestObject object = new RequestObject(
                            149, pincode, hostActivity, "getPincodeData");
                    TransportManager.getInstance().passData(object);


                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        mobileField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int after) {
                // Drop the country code prefix from a pasted number
                if (text.length() == 12) {
                    if (text.toString().startsWith("91")) {
                        // Setting the text fires this watcher again with 10 characters, which
                        // changes nothing, so there is no loop. The cursor then moves to the end.
                        // A 12-digit number that doesn't start with 91 is left as typed.
                        mobileField.setText(text.toString().substring(2));
                        mobileField.setSelection(mobileField.getText().length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return rootView;
    }

    public final boolean isLocationEnabled() {
        boolean isLocationEnabled = false;

        if (hostActivity != null) {
            LocationManager lm = (LocationManager) hostActivity
                    .getSystemService(Context.LOCATION_SERVICE);
            // This returns true when either the GPS or the network provider is on, and false when
            // hostActivity is null.
            isLocationEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        }
        return isLocationEnabled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the indefinite snackbar and unregisters locationCallback from the client, so a
        // pending single update is dropped.
        if (rationaleSnackbar != null) {
            rationaleSnackbar.dismiss();
            rationaleSnackbar = null;
        }
        if (locationClient !=null){
            locationClient.removeLocationUpdates(locationCallback);
            locationClient = null;

        }
    }

    @Override
    public void onFailureResponse(RequestObject reqObj, Object error) {
        DialogUtils.dismissLoader();
        // Only a failed pincode lookup disables Continue. Failures of the add, update or reload
        // requests only show the error.
        if (reqObj.getReqType() == 149) {
            continueButton.setEnabled(false);
            continueButton.setAlpha(0.5f);
        }

        showErrorMessage((ErrorData) error);


    }

    @Override
    public void passData(int id, Object data) {

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both permission requests in this fragment use code 125. An empty result array, which a
        // cancelled request can produce, is ignored.
        if (requestCode == 125 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // The catch handles ActivityNotFoundException only. After the retry, any
                    // rationale snackbar still on screen is removed.
                    requestCurrentLocation();
                } catch (ActivityNotFoundException e) {

                    DialogUtils.showMessage(hostActivity,getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                }
                if (rationaleSnackbar != null && rationaleSnackbar.isShown()) {
                    rationaleSnackbar.dismiss();
                    rationaleSnackbar = null;
                }


            } else {

                // If the system would still show the permission dialog, the rationale snackbar
                // offers another request; otherwise a toast sends the user to settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showLocationRationale();
                } else {


                    Toast.makeText(hostActivity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                }

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // The header title shows add or edit mode, depending on whether editingAddress is set.
        if (editingAddress != null) {

            ScreenEvents.post(501, new HeaderData(false, "Edit Address", false, true, true, false));
        } else {

            ScreenEvents.post(501, new HeaderData(false, "Add New Address", false, true, true, false));
        }

        ScreenEvents.post(5002, 231);
        ScreenEvents.post(20002, this);
        ScreenEvents.post(999, Boolean.FALSE);


    }

    @Override
    public void onSuccessResponse(RequestObject reqObj, Result data) {
        switch (reqObj.getReqType()) {

            // A successful add shows a confirmation and then fetches the full address list with
            // request 151. Any other code only dismisses the loader.
            case 153:
                DialogUtils.dismissLoader();
                if (data.getCode() == 200) {
                    DialogUtils.showMessage(hostActivity, getString(R.string.Address_added_Successfully));
                    DialogUtils.showLoader(hostActivity, true);
                    RequestObject object1 = new RequestObject(
                            151, null, hostActivity, "getUserAddresses");
                    TransportManager.getInstance().passData(object1);
                }

                break;
            // An update reply reloads the list whatever its code.
            case 128:
                DialogUtils.dismissLoader();
                RequestObject object = new RequestObject(
                        151, null, hostActivity, "getUserAddresses");
                TransportManager.getInstance().passData(object);
                break;
            // A 200 list reply stores the addresses in AppState and closes the screen through the
            // host's back handling. Other codes leave the screen open.
            case 151:
                if (data.getCode() == 200) {
                    DialogUtils.dismissLoader();
                    AllAddressData allAddressData = (AllAddressData) data.getData();
                    if (allAddressData != null)
                        AppState.getInstance().setAddresses(allAddressData.getAddressDataList());


                    hostActivity.onBackPressed();


                }
                break;
            // A pincode reply writes state and city to both the fields sent on submit and their
            // text boxes. Continue is enabled only when the reply marks the pincode as found.
            case 149:
                DialogUtils.dismissLoader();
                if (data.getCode() == 200) {
                    DialogUtils.dismissLoader();
                    PincodeData pincodeData = (PincodeData) data.getData();


                    state = pincodeData.getState();
                    city = pincodeData.getCity();
                    if (state != null)
                        stateField.setText(state);
                    else
                        stateField.setText("");
                    if (city != null)
                        cityField.setText(city);
                    else
                        cityField.setText("");

                    if (pincodeData.getIsPincodeFound()) {
                        continueButton.setEnabled(true);
                        continueButton.setAlpha(1f);
                    } else {
                        continueButton.setEnabled(false);
                        continueButton.setAlpha(0.5f);
                        DialogUtils.showMessage(hostActivity,getString(R.string.Currently_we_are_not_serving_in_your_area));

                    }


                }
                break;

        }

    }

    /**
     * value and value2 are latitude and longitude. They are stored before geocoding, so a later
     * submit can use them even if the lookup fails. The blocking Geocoder call runs on a new
     * thread, and only the view updates go back to the UI thread.
     */
    public final void fillAddressFromLocation(double value, double value2) {
        latitude = value;
        longitude = value2;
        Geocoder geocoder = new Geocoder(hostActivity, Locale.getDefault());
        // Clears an earlier geocoding error; the IOException handler below shows it again.
        errorText.setVisibility(View.GONE);
        new Thread(() -> {
        try {
            List<Address> addresses = geocoder.getFromLocation(value,
                    value2, 1);
            DebugLog.log("addressss", addresses);
            hostActivity.runOnUiThread(() -> {
            String addressText = "";
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                if (address.getAddressLine(0) != null) {
                    addressText = address.getAddressLine(0);
                    // These locals shadow the fields of the same name, so the geocoder changes
                    // only the text boxes, not the state and city that Continue sends.
                    String city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();


                    if (city != null)
                        cityField.setText(city);
                    else
                        cityField.setText("");
                    if (state != null)
                        stateField.setText(state);
                    else
                        stateField.setText("");

                    postalCode = addresses.get(0).getPostalCode();

                    // Strip country, city, state and postal code so only the street part remains
                    if (country != null && addressText.contains(country)) {
                        addressText = addressText.replace(country, "").trim();
                    }
                    if (addressText != null && city != null && addressText.contains(city)) {
                        addressText = addressText.replace(city, "").trim();
                    }

                    if (addressText != null && state != null && addressText.contains(state)) {
                        addressText = addressText.replace(state, "").trim();
                    }

                    // Example: "A, B, City, State 123456, Country" loses its country, city and
                    // state to become "A, B, ,  123456,". The trailing comma and the postal code
                    // go next, and after the final trim the repeated trailing-comma checks leave
                    // "A, B".
                    if (addressText != null && addressText.startsWith(",")) {
                        addressText = addressText.substring(1).trim();
                    }

                    if (addressText != null && addressText.endsWith(",")) {
                        addressText = addressText.substring(0, addressText.length() - 1);
                    }


                    // The postal code is removed after the first comma trims, which can leave new
                    // trailing commas for the checks below.
                    if (postalCode != null && addressText != null && addressText.contains(postalCode)){
                        addressText = addressText.replace(postalCode,"");
                    }



                    // Drops every character outside the 7-bit ASCII range, such as letters of
                    // non-Latin scripts.
                    addressText = addressText.replaceAll("[^\\x00-\\x7F]", "");

                    addressText = addressText.trim();
                    // Removes up to three trailing commas, one per check.
                    if (addressText.endsWith(",")) {
                        addressText = addressText.substring(0, addressText.length() - 1).trim();
                    }
                    if (addressText.endsWith(",")) {
                        addressText = addressText.substring(0, addressText.length() - 1).trim();
                    }
                    if (addressText.endsWith(",")) {
                        addressText = addressText.substring(0, addressText.length() - 1).trim();
                    }
                    address2Field.setText(addressText.trim());
                    // Setting the pincode runs the pincode watcher, so a six-character postal code
                    // starts the lookup that sets state and city for submit. A null postal code
                    // empties the field.
                    pincodeField.setText(postalCode);

                }
            }
            });
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            hostActivity.runOnUiThread(() -> errorText.setVisibility(View.VISIBLE));


        }
        }).start();
    }

    /**
     * Shows the message on the field, moves focus there and shakes it. Callers return right after,
     * so only one error shows at a time.
     */
    public final void showFieldError(String value, EditText editText) {

        editText.setError(value);
        editText.requestFocus();
        shakeField(editText);
    }


}
