/*
 * Collects a delivery address in a form, can pre-fill it from the device location, validates it,
 * and sends it as an add or an update request, then reloads the saved addresses and goes back. The
 * "use my location" path runs fetchLocation, which checks permission (request code 125), then
 * whether a location provider is on (otherwise a settings check whose dialog returns with request
 * code 1), then the last known location. If there is no last location it asks for one fresh fix,
 * and any fix ends in reverseGeocode, which fills the city, state, second address line and pincode
 * fields. When the pincode reaches six characters, a lookup of request type 149 runs; its response
 * sets city and state and turns Continue on or off. The static editingAddress, set by newInstance,
 * chooses between edit and add mode.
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

import app.session.AppState;
import app.session.PrefsStore;
import app.ui.AppUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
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

/**
 * Serves as the click listener for Continue and the location row, and as the network listener
 * whose responses arrive in onSuccessResponse keyed by request type.
 */
public class AddAddressFragment2 extends BaseFragment implements EventListener, View.OnClickListener {

    /**
     * Sent with the address on Continue. It is filled from the pincode lookup response or from the
     * address being edited; the geocoder's city and state only reach the text fields.
     */
    private String city;
    private String state;

    private TextView continueButton;
    private EditText nameField;
    private EditText addressField;
    private EditText address2Field;
    private EditText mobileField;
    private EditText pincodeField;


    private EditText cityField;
    private EditText stateField;

    /**
     * Boxed so that null means no location fix has been geocoded yet; reverseGeocode sets both.
     */
    private Double latitude;
    private Double longitude;


    /**
     * Postal code from the last geocoder result, compared with the pincode field on Continue to
     * decide whether the coordinates still apply.
     */
    private String postalCode;
    private TextView errorText;

    private FusedLocationProviderClient locationClient;
    private Activity hostActivity;

    /**
     * Static, so it is shared by every instance and keeps its value until the next newInstance
     * call; non-null means edit mode.
     */
    private static AddressData editingAddress;
    private View rootView;

    private Snackbar permissionSnackbar;

    /**
     * Stores the address in the static field before creating the fragment; passing null selects
     * add mode.
     */
    public static Fragment newInstance(AddressData addressData) {
        AddAddressFragment2.editingAddress = addressData;
        return new AddAddressFragment2();
    }

    /**
     * Finds the form views in the inflated layout.
     */
    private void bindViews() {

        // The "use my location" row is handled in onClick next to Continue.
        rootView.findViewById(R.id.ll_use_my_location).setOnClickListener(this);

        cityField = rootView.findViewById(R.id.et_city);
        stateField = rootView.findViewById(R.id.et_state);

        errorText = rootView.findViewById(R.id.tv_error_text);

        nameField = rootView.findViewById(R.id.name);
        addressField = rootView.findViewById(R.id.address);
        address2Field = rootView.findViewById(R.id.address2);
        mobileField = rootView.findViewById(R.id.mobileno);
        continueButton = rootView.findViewById(R.id.Continue);
        pincodeField = rootView.findViewById(R.id.edit_pincode);


    }

    /**
     * binds a listener on views so they can interact with user
     */
    private void bindClickListeners() {
        continueButton.setOnClickListener(this);
    }

    /**
     * used to show an animation on field badly filled
     *
     * @param view targeting view
     */
    private void shakeView(EditText view) {
        // Loads the shake animation from resources on each call and plays it on the given field.
        Animation shakeAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.shake);
        view.startAnimation(shakeAnimation);
    }

    /**
     * Asks for exactly one high-accuracy fix (setNumUpdates(1)) with a 5 ms interval and a fastest
     * interval of 0, so the first available fix is delivered to locationCallback on the calling
     * thread's looper. Permission has already been checked by fetchLocation before this runs, and
     * any exception is swallowed.
     */
    @SuppressLint("MissingPermission")
    private void requestLocationUpdates3() {

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5);
        locationRequest.setFastestInterval(0);
        locationRequest.setNumUpdates(1);

        try {
            // Replaces locationClient so that onDestroy removes the request from the same client
            // that registered it.
            locationClient = LocationServices.getFusedLocationProviderClient(hostActivity);
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        } catch (Exception e) {
        }

    }

    /**
     * Stores the coordinates first, then runs the blocking Geocoder lookup on a new thread and
     * posts every view change back through runOnUiThread. The error text is hidden before the
     * lookup, and an IOException shows it again.
     */
    private void reverseGeocode(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;

        Geocoder geocoder = new Geocoder(hostActivity, Locale.getDefault());
        errorText.setVisibility(View.GONE);
        new Thread(() -> {
        try {
            List<Address> addresses = geocoder.getFromLocation(
                    latitude,
                    longitude, 1);
            hostActivity.runOnUiThread(() -> {
            // Only the first result is used, and only when it has a first address line; otherwise
            // no field changes.
            if (addresses != null && addresses.size() > 0 && addresses.get(0).getAddressLine(0) != null) {
                String addressLine = addresses.get(0).getAddressLine(0); // Full address including city, state, and country
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();

                // A null locality clears the field so that stale text from an earlier lookup does
                // not remain.
                if (city != null) {
                    cityField.setText(city);
                } else {
                    cityField.setText("");
                }

                if (state != null) {
                    stateField.setText(state);
                } else {
                    stateField.setText("");
                }

                // Stored even when null; a null postal code never equals the pincode text on
                // Continue, so the coordinates are then not sent.
                postalCode = addresses.get(0).getPostalCode(); // Postal code

                // Remove unwanted components
                if (country != null && addressLine.contains(country)) {
                    addressLine = addressLine.replace(country, "").trim();
                }
                if (city != null && addressLine.contains(city)) {
                    addressLine = addressLine.replace(city, "").trim();
                }
                if (state != null && addressLine.contains(state)) {
                    addressLine = addressLine.replace(state, "").trim();
                }

                // Remove leading comma if present
                if (addressLine.startsWith(",")) {
                    addressLine = addressLine.substring(1).trim();
                }

                // Remove trailing comma if present
                if (addressLine.endsWith(",")) {
                    // This first trailing-comma removal does not trim, so a space before the comma
                    // can remain until the later trims.
                    addressLine = addressLine.substring(0, addressLine.length() - 1);
                }

                // Remove postal code
                if (postalCode != null && addressLine.contains(postalCode)) {
                    addressLine = addressLine.replace(postalCode, "");
                }

                // Remove non-ASCII characters
                addressLine = addressLine.replaceAll("[^\\x00-\\x7F]", "").trim();

                // Remove trailing commas
                if (addressLine.endsWith(",")) {
                    addressLine = addressLine.substring(0, addressLine.length() - 1).trim();
                }
                if (addressLine.endsWith(",")) {
                    addressLine = addressLine.substring(0, addressLine.length() - 1).trim();
                }
                if (addressLine.endsWith(",")) {
                    addressLine = addressLine.substring(0, addressLine.length() - 1).trim();
                }

                address2Field.setText(addressLine.trim());
                // Setting the pincode fires the pincode TextWatcher, so a six-character postal
                // code immediately starts the 149 lookup, which overwrites the city and state
                // fields.
                pincodeField.setText(postalCode);
            }
            });
        } catch (IOException e) {
            hostActivity.runOnUiThread(() -> errorText.setVisibility(View.VISIBLE));
        }
        }).start();
    }

    /**
     * Kept in a field so that onDestroy can unregister the same instance; null results and null
     * locations are ignored.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@Nullable LocationResult locationResult) {
            if (locationResult != null) {
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    reverseGeocode(location.getLatitude(), location.getLongitude());
                }
            }
        }
    };

    private void requestLocationPermission(View view) {

        // Request code 125 is the one matched in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 125);
    }

    /**
     * Shows an indefinite snackbar whose OK action asks for the permission again. It returns
     * without showing anything when the fragment has no view. The snackbar is kept in a field so
     * that a granted result or onDestroy can dismiss it.
     */
    private void showPermissionRationale() {

        if (getView() == null) {

            return;
        }

        permissionSnackbar = Snackbar.make(getView(), getString(R.string.permission_rationale_for_location), Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(Color.WHITE)
                .setAction("OK", (view) -> AddAddressFragment2.this.requestLocationPermission(view));

        permissionSnackbar.show();
    }

    /**
     * True when either the GPS or the network provider is enabled; false when there is no host
     * activity.
     */
    private boolean isLocationEnabled() {
        boolean isLocationEnabled = false;
        if (hostActivity != null) {
            LocationManager locationManager = (LocationManager) hostActivity.getSystemService(Context.LOCATION_SERVICE);
            isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        }


        return isLocationEnabled;
    }

    /**
     * Asks the Play services settings client whether the device settings meet a high-accuracy
     * request. setAlwaysShow makes the resolution dialog appear, and the outcome goes to
     * onLocationSettingsResult. No location updates are requested here; the intervals only
     * describe the settings being checked.
     */
    private void checkLocationSettings2() {
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(500)
                .setFastestInterval(500);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest
                .Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(hostActivity)
                .checkLocationSettings(builder.build());

        task.addOnCompleteListener(this::onLocationSettingsResult);
    }

    /**
     * Called with the result of the location settings check.
     *
     * @param task This object tells whether Location is On or Off;
     *             if it is off and can be resolved, the user is asked to turn it ON
     */
    private void onLocationSettingsResult(Task<LocationSettingsResponse> task) {

        try {
            // getResult throws ApiException when the settings are not satisfied; on success this
            // method does nothing further.
            task.getResult(ApiException.class);
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                // Only RESOLUTION_REQUIRED is handled. It launches the system dialog with request
                // code 1, which comes back in onActivityResult; other status codes end here
                // silently.
                case CommonStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                        startIntentSenderForResult(resolvableApiException.getResolution().getIntentSender(), 1, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                    }
                    break;
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 with RESULT_OK means the user turned location on, so the whole fetchLocation
        // check runs again from the start.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            fetchLocation();
        }
    }

    @Override
    public void onClick(View view) {

        // Validations run in order, and the first failure flags its field and returns, so only one
        // error shows at a time.
        if (view.getId() == R.id.Continue) {

            // validating for name
            if (nameField.getText().toString().isEmpty() || nameField.getText().length() < 2) {
                showFieldError(getString(R.string.Name_should_be_2_40_character), nameField);
                return;
            }

            // validating for contact
            if (!AppUtils.isValidPhone(mobileField.getText().toString())) {
                showFieldError(getString(R.string.mobile_number), mobileField);
                return;
            }

            // validating for address field
            if (addressField.getText().toString().isEmpty()) {
                showFieldError(getString(R.string.address_is_required), addressField);
                return;
            }
            // checking address fields
            if (address2Field.getText().toString().isEmpty()) {
                showFieldError(getString(R.string.address_is_required), address2Field);
                return;
            }
            // pin code
            if (pincodeField.getText().length() != 6) {
                showFieldError(getString(R.string.pincode_required), pincodeField);
                return;
            }
            // checking for address 1 AND Address 2 fields don't have same values
            if (addressField.getText().toString().trim().equalsIgnoreCase(address2Field.getText().toString().trim())) {
                showFieldError(getString(R.string.address_1_And_address2_can_not_be_same), address2Field);
                return;
            }
            pincodeField.setError(null);
            AddressData addressData = new AddressData();
            addressData.setCity(city);
            addressData.setState(state);
            addressData.setAddressName(String.valueOf(nameField.getText()));
            addressData.setPinCode(String.valueOf(pincodeField.getText()));
            addressData.setIsDefault(true);
            // A 12-character number loses its first two characters ("919876543210" becomes
            // "9876543210"); any other length is sent as typed.
            if (mobileField.getText().toString().length() == 12) {
                addressData.setContact(String.valueOf(mobileField.getText()).substring(2));
            } else {
                addressData.setContact(String.valueOf(mobileField.getText()));
            }
            // Coordinates are attached only when a fix exists and the pincode still equals the
            // geocoded postal code. If the user changes the pincode after using location, the
            // address is sent without coordinates.
            if (latitude != null && longitude != null && pincodeField.getText().toString().equals(postalCode)) {
                addressData.setLatitude(latitude);
                addressData.setLongitude(longitude);
            }
            addressData.setAddress1(String.valueOf(addressField.getText()));
            addressData.setAddress2(String.valueOf(address2Field.getText()));
            // Add uses request type 153. Update copies the existing address id, shows progress and
            // uses type 128. Both responses are handled in onSuccessResponse.
            if (editingAddress == null) {
                //add Address
                RequestObject requestObject = new RequestObject(153, addressData, hostActivity, "addNewAddress");
                TransportManager.getInstance().passData(requestObject);
            } else {
                //update address
                addressData.setAddressid(editingAddress.getAddressid());
                DialogUtils.showProgress(hostActivity, false);
                RequestObject requestObject = new RequestObject(128, addressData, hostActivity, "updateAddressForCustomer");
                TransportManager.getInstance().passData(requestObject);
            }

        } else if (view.getId() == R.id.ll_use_my_location) {

            // Any exception from creating the client or starting the fetch is swallowed.
            try {
                locationClient = LocationServices.getFusedLocationProviderClient(hostActivity);
                fetchLocation();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs a three-step gate: permission, then an enabled provider, then the last location. Each
     * failing step starts its own asynchronous path that calls back into this method, either from
     * the permission result or from the settings activity result.
     */
    private void fetchLocation() {
        if (PermissionChecker.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
            if (isLocationEnabled()) {
                //fetch address
                if (locationClient == null) {
                    locationClient = LocationServices.getFusedLocationProviderClient(hostActivity);
                }
                // getLastLocation can yield null when there is no recent fix; onLastLocation
                // handles that case.
                locationClient.getLastLocation().addOnCompleteListener(this::onLastLocation);
            } else {
                checkLocationSettings2();
            }
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 125);
        }
    }

    /**
     * A failed task or a null location falls back to one fresh update through locationCallback,
     * which ends in reverseGeocode just like the direct path below.
     */
    private void onLastLocation(Task<Location> t) {
        Location location = t.isSuccessful() ? t.getResult() : null;

        //location is not available
        if (location == null) {

            requestLocationUpdates3();

            return;
        }

        reverseGeocode(location.getLatitude(), location.getLongitude());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be inflated before bindViews, which looks up every field in it.
        rootView = inflater.inflate(R.layout.fragment_addaddress_sidemenu_with_get_location, container, false);
        hostActivity = getLifecycleActivity();
        try {
            // Resizing the window keeps the fields above the keyboard; a failure here is ignored.
            hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            //Added to avoid unwanted crash
        }

        bindViews();
        bindClickListeners();

        // Pre-fills the mobile number from stored user data, treating an empty value or the
        // literal string "null" as missing. Only a 12-character number is copied, with its first
        // two characters dropped; other lengths leave the field as inflated.
        String mobileNumber = PrefsStore.getInstance(hostActivity).getUserData().getMobileNumber();
        if (TextUtils.isEmpty(mobileNumber) || mobileNumber.equals("null")) {
            mobileField.setText("");
        } else {
            if (mobileNumber.length() == 12) {
                mobileField.setText(mobileNumber.substring(2, mobileNumber.length()));
            }
        }
        // In edit mode the fields come from the edited address and Continue is enabled up front.
        // The pincode is set before its TextWatcher is added below, so pre-filling does not start
        // a lookup. City and state are taken from the edited address and stay unchanged unless a
        // new lookup runs.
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
            // The contact follows the same 12-character rule as the stored mobile number.
            if (editingAddress.getContact() != null && !editingAddress.getContact().equals("")) {
                if (editingAddress.getContact().length() == 12) {
                    mobileField.setText(editingAddress.getContact().substring(2, editingAddress.getContact().length()));
                } else {
                    mobileField.setText(editingAddress.getContact());
                }
            }
        }


        // Each time the text becomes exactly six characters, including through setText from the
        // geocoder, this shows the loader and sends a 149 lookup; seven or more characters do not
        // trigger it.
        pincodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 6) {
                    String pinCode = String.valueOf(pincodeField.getText());
                    DialogUtils.showLoader(hostActivity, false);
                    RequestObject requestObject = new
                            RequestObject(149,
                            pinCode,
                            hostActivity,
                            "getPincodeData");
                    TransportManager.getInstance().passData(requestObject);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mobileField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Strips a leading "91" from 12-character input, for example when "919876543210"
                // is pasted. The setText call fires this watcher again with 10 characters, which
                // does not match, so there is no loop. The cursor is then moved to the end.
                if (charSequence.length() == 12 && charSequence.toString().startsWith("91")) {
                    mobileField.setText(charSequence.toString().substring(2));
                    mobileField.setSelection(mobileField.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        return rootView;
    }

    @Override
    public void onDestroy() {

        // Dismisses the rationale snackbar and removes any pending single-fix request so that
        // locationCallback is not called after the fragment is destroyed.
        super.onDestroy();

        if (permissionSnackbar != null) {
            permissionSnackbar.dismiss();
            permissionSnackbar = null;
        }

        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
            locationClient = null;
        }
    }

    @Override
    public void passData(int requestType, Object object) {

    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object object) {
        // Hides progress and casts the payload to ErrorData; any other payload type would throw
        // ClassCastException.
        DialogUtils.hideProgress();
        ErrorData errorData = (ErrorData) object;
        showErrorMessage(errorData);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request 125 with a non-empty result array is handled; an empty array, as when the
        // request is interrupted, is ignored.
        if (requestCode == 125 && grantResults.length > 0) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission granted

                try {
                    // ActivityNotFoundException from the fetch chain is shown as an "unsupported
                    // on this phone" message.
                    fetchLocation();
                } catch (ActivityNotFoundException e) {
                    DialogUtils.showMessage(hostActivity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                }

                // Once permission is granted, the rationale snackbar is no longer needed.
                if (permissionSnackbar != null && permissionSnackbar.isShown()) {
                    permissionSnackbar.dismiss();
                    permissionSnackbar = null;
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionRationale();
            } else {
                Toast.makeText(hostActivity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header title follows the mode chosen by editingAddress and is posted again on every
        // resume.
        if (editingAddress != null) {
            eventBus.post(501, new HeaderData(false, "Edit Address", false, false,true,false));
        } else {
            eventBus.post(501, new HeaderData(false, "Add New Address", false, true, true, false));
        }
        eventBus.post(5002, 230);
        eventBus.post(20002, this);
        eventBus.post(999, false);
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        // Dispatches on the request type given when each RequestObject was built; unknown types
        // are ignored.
        switch (requestObject.getReqType()) {
            case 149:
                // For the pincode lookup, a non-200 code changes nothing. On 200, the city and
                // state used on Continue are stored and mirrored into the fields, and Continue is
                // enabled only when the pincode is found.
                if (result.getCode() == 200) {
                    DialogUtils.hideProgress();
                    PincodeData pincodeData = (PincodeData) result.getData();
                    state = pincodeData.getState();
                    city = pincodeData.getCity();
                    if (pincodeData.getCity() != null) {
                        cityField.setText(pincodeData.getCity());
                    } else {
                        cityField.setText("");
                    }
                    if (pincodeData.getState() != null) {
                        stateField.setText(pincodeData.getState());
                    } else {
                        stateField.setText("");
                    }
                    if (pincodeData.getIsPincodeFound()) {
                        continueButton.setEnabled(true);
                        continueButton.setAlpha(1f);
                        pincodeField.setError(null);
                    } else {
                        //Data not found on for the entered pincode
                        continueButton.setEnabled(false);
                        continueButton.setAlpha(.5f);
                        DialogUtils.hideProgress();
                        showFieldError(getString(R.string.Currently_we_are_not_serving_in_your_area), pincodeField);
                    }
                }
                break;

            // After a successful add, a message is shown and the full address list is reloaded
            // with request type 151.
            case 153:
                DialogUtils.hideProgress();
                if (result.getCode() == 200) {
                    DialogUtils.showMessage(hostActivity, getString(R.string.Address_added_Successfully));
                    DialogUtils.showLoader(hostActivity, true);
                    // for getting the whole data
                    RequestObject requestObject1 = new RequestObject(151, null, hostActivity, "getUserAddresses");
                    TransportManager.getInstance().passData(requestObject1);

                }
                break;

            // success of address update result
            case 128:
                // After an update, the list is reloaded whatever the result code.
                DialogUtils.hideProgress();
                // for getting the whole data
                RequestObject requestObject1 = new RequestObject(151, null, hostActivity, "getUserAddresses");
                TransportManager.getInstance().passData(requestObject1);
                break;

            // On 200, the reloaded list is stored in AppState when present, then the screen goes
            // back even if the data was null; a non-200 code keeps the user on the form.
            case 151:
                //if success of getting full address data
                if (result.getCode() == 200) {
                    DialogUtils.hideProgress();
                    AllAddressData allAddressData = (AllAddressData) result.getData();
                    //setting address data to state
                    if (allAddressData != null) {
                        AppState.getInstance().setAddresses(allAddressData.getAddressDataList());
                    }

                    hostActivity.onBackPressed();
                }
                break;
        }

    }

    /**
     * Shows an animation on editText if there is an error.
     *
     * @param message  to tell user must enter the field
     * @param editText which has error
     */
    private void showFieldError(String message, EditText editText) {

        editText.setError(message);
        editText.requestFocus();
        shakeView(editText);
    }
}
