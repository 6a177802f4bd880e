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
import android.widget.LinearLayout;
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
import com.zalrorel.model.AddressAndCartCheckResponseData;
import com.zalrorel.model.AddressData;
import com.zalrorel.model.CartCheckoutResponseData;
import com.zalrorel.model.CartPriceSummary;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.PincodeData;
import com.zalrorel.model.SelectAddressForAll;
import com.zalrorel.model.UserData;
import com.zalrorel.model.UserRedirectionData;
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

import com.google.gson.Gson;
import app.dialog.DialogUtils;

public class AddAddressFragment extends BaseFragment implements EventListener, View.OnClickListener {

    /**
     * Set by newInstance and read by onResume, onClick and the success handler. Because it is
     * static, every instance shares it and the last newInstance call decides which checkout flow
     * and cart all of them use, so newInstance must run before the fragment resumes.
     */
    public static SelectAddressForAll selectAddressForAll;
    public TextView continueButton;
    public EditText nameEditText, mobileEditText, addressEditText, address2EditText, cityEditText, stateEditText;
    /**
     * Copied from selectAddressForAll in onResume; the 150 and 1255 handlers write the saved
     * address, transaction type and COD charge into this object before passing it on.
     */
    public CartCheckoutResponseData cartCheckoutData;
    public Activity activity;
    /**
     * Boxed so that null can mean no location has been resolved yet; reverseGeocode fills them,
     * and onClick attaches them to the address only when both are set.
     */
    public Double latitude, longitude;
    public FusedLocationProviderClient fusedLocationClient;
    public TextView errorTextView;
    /**
     * Receives the single update that requestSingleLocationUpdate asks for and sends its
     * coordinates through the same reverse-geocoding path as a cached last location.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            Location location = locationResult.getLastLocation();
            if (location != null) {
                reverseGeocode(location.getLatitude(), location.getLongitude());
            }
        }
    };
    public Snackbar snackbar;
    /**
     * Filled only by the pincode lookup response, not by reverse geocoding, and sent as the city
     * and state of the new address; they become null when the lookup returns no value.
     */
    public String city, state;
    /**
     * Postal code found by the last reverse geocode. onClick compares the typed pincode with it to
     * decide whether the coordinates still describe the entered address.
     */
    public String postalCode;

    public EditText pincodeEditText;
    public View rootView;


    /**
     * The argument goes into the static field rather than into fragment arguments, so it is not
     * carried in a saved Bundle if the fragment is recreated.
     */
    public static Fragment newInstance(SelectAddressForAll selectAddress) {
        selectAddressForAll = selectAddress;
        return new AddAddressFragment();
    }

    /**
     * Must run after onCreateView has inflated rootView, since each lookup reads from it; the
     * use-my-location row is wired here and the continue button separately in bindContinueClick.
     */
    public final void bindViews() {
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_use_my_location);
        linearLayout.setOnClickListener(this);
        errorTextView = rootView.findViewById(R.id.tv_error_text);

        nameEditText = rootView.findViewById(R.id.name);
        addressEditText = rootView.findViewById(R.id.address);
        address2EditText = rootView.findViewById(R.id.address2);
        cityEditText = rootView.findViewById(R.id.et_city);
        stateEditText = rootView.findViewById(R.id.et_state);
        mobileEditText = rootView.findViewById(R.id.mobileno);
        continueButton = rootView.findViewById(R.id.Continue);
        pincodeEditText = rootView.findViewById(R.id.edit_pincode);
    }

    public final void bindContinueClick() {
        continueButton.setOnClickListener(this);
    }

    /**
     * An empty value or the literal text "null" clears the field. A stored number of any length
     * other than 12 leaves the field unchanged, so it keeps whatever it already holds.
     */
    public final void prefillMobileNumber() {
        UserData userData = PrefsStore.getInstance(activity).getUserData();
        String phone = userData.getMobileNumber();
        if (TextUtils.isEmpty(phone) || phone.equals("null")) {
            mobileEditText.setText("");
        } else {
            // Stored numbers carry a two-digit country prefix
            if (phone.length() == 12) {
                mobileEditText.setText(phone.substring(2));
            }
        }
    }

    public final void shakeView(EditText editText1) {
        Animation animShake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        editText1.startAnimation(animShake);
    }

    /**
     * The View parameter is there only so this can serve as the snackbar action; request code 125
     * is the one onRequestPermissionsResult checks.
     */
    private void requestLocationPermission(View view) {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 125);
    }

    /**
     * Needs an attached view and activity; otherwise it does nothing. The snackbar stays until its
     * OK action asks again or the grant path or onDestroy dismisses it.
     */
    public final void showPermissionRationale() {
        if (getView() != null && activity != null) {
            try {
                snackbar = Snackbar.make(getView(),
                                getString(R.string.permission_rationale_for_location),
                                Snackbar.LENGTH_INDEFINITE)
                        .setActionTextColor(Color.WHITE)
                        .setAction("OK", this::requestLocationPermission);
                snackbar.show();
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * getResult throws ApiException when the settings check fails. Only RESOLUTION_REQUIRED is
     * acted on, by starting the system dialog under request code 1, which onActivityResult waits
     * for; every other status ends the location attempt silently.
     */
    private void handleSettingsResult(Task<LocationSettingsResponse> task) {
        try {
            LocationSettingsResponse locationSettingsResponse = task.getResult(ApiException.class);
            // Location settings are satisfied.
        } catch (ApiException exception) {
            if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                    // Show the dialog by calling startIntentSenderForResult(), and check the result in onActivityResult().
                    this.startIntentSenderForResult(
                            resolvableApiException.getResolution().getIntentSender(),
                            1, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException sendIntentException) {
                }
            }
        }
    }

    /**
     * Reached when neither GPS nor network location is on. setAlwaysShow(true) asks for the enable
     * dialog to be shown even when the user has declined it before, and the 500 ms interval only
     * describes the accuracy the check is made for.
     */
    public final void requestLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(500)
                .setFastestInterval(500);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        SettingsClient client = LocationServices.getSettingsClient(this.activity);
        Task<LocationSettingsResponse> locationSettingsResponseTask = client.checkLocationSettings(builder.build());
        locationSettingsResponseTask.addOnCompleteListener(this::handleSettingsResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // User chose to enable the settings, proceed with the location lookup.
                requestLocation();
            }
        }
    }

    /**
     * Decides between three routes in order: without fine-location permission it asks for it (code
     * 125); with permission but location off it opens the settings check; with both it asks for
     * the cached last location, whose result goes to handleLastLocation.
     */
    public final void requestLocation() {
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
            // Permission already granted, request location updates
            if (isLocationEnabled()) {
                // A recreated fragment reaches here from a permission or settings result without a
                // client, so one is built.
                if (fusedLocationClient == null) {
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.activity);
                }
                fusedLocationClient.getLastLocation()
                        .addOnCompleteListener(this::handleLastLocation);
            } else {
                requestLocationSettings();
            }
        } else {
            // Request location permission
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 125);
        }
    }

    /**
     * Either the GPS or the network provider is enough. With no activity it returns false, which
     * sends requestLocation to the settings path.
     */
    public final boolean isLocationEnabled() {
        if (this.activity != null) {
            LocationManager locationManager = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return false;
    }

    /**
     * A null cached location, which is common right after location has been switched on, falls
     * back to a fresh one-shot update. Any exception from the task is swallowed and the lookup
     * silently stops.
     */
    private void handleLastLocation(Task<Location> task) {
        Location lastLocation;
        try {
            lastLocation = task.getResult();
            if (lastLocation == null) {
                requestSingleLocationUpdate();
            } else {
                reverseGeocode(lastLocation.getLatitude(), lastLocation.getLongitude());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Only reached through requestLocation after the permission check, which is why the lint
     * warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    public final void requestSingleLocationUpdate() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5);
        locationRequest.setFastestInterval(0);
        locationRequest.setNumUpdates(1);

        // Replaces any client built earlier, so onDestroy removes the callback from this newest
        // client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.activity);

        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * Stores the coordinates first so onClick can use them even if geocoding fails.
     * Geocoder.getFromLocation does blocking I/O, so it runs on a new thread and every view update
     * goes back through runOnUiThread; an IOException only shows the error text that was hidden at
     * the start.
     */
    public final void reverseGeocode(double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;

        Geocoder geocoder = new Geocoder(this.activity, Locale.getDefault());
        errorTextView.setVisibility(View.GONE);
        new Thread(() -> {
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);

            activity.runOnUiThread(() -> {
            // An empty or null result list, or a first result without an address line, leaves
            // every field as it was.
            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);

                if (address != null) {
                    // These locals shadow the city and state fields, so geocoding fills only the
                    // edit texts; the values sent with the address stay those from the pincode
                    // lookup.
                    String city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();

                    if (city != null) {
                        cityEditText.setText(city);
                    } else {
                        cityEditText.setText("");

                    }

                    if (state != null) {
                        stateEditText.setText(state);
                    } else {
                        stateEditText.setText("");
                    }

                    postalCode = addresses.get(0).getPostalCode();
                    // Strip country, city, state and postal code from the street line
                    if (country != null && address.contains(country)) {
                        address = address.replace(country, "").trim();
                    }
                    if (city != null && address.contains(city)) {
                        address = address.replace(city, "").trim();
                    }
                    if (state != null && address.contains(state)) {
                        address = address.replace(state, "").trim();
                    }
                    if (address.startsWith(",")) {
                        address = address.substring(1).trim();
                    }
                    if (address.endsWith(",")) {
                        address = address.substring(0, address.length() - 1);
                    }
                    if (postalCode != null && address.contains(postalCode)) {
                        address = address.replace(postalCode, "");
                    }

                    // Removes every character outside the 7-bit ASCII range, such as text in a
                    // local script. Continuing the example, this and the trim leave "5 Main St,
                    // ,".
                    address = address.replaceAll("[^\\x00-\\x7F]", "").trim();

                    // Each removed part can leave its own separator, so trailing commas are
                    // stripped up to three times; in the example two passes are needed to reach "5
                    // Main St" and the third finds nothing.
                    if (address.endsWith(",")) {
                        address = address.substring(0, address.length() - 1).trim();
                    }
                    if (address.endsWith(",")) {
                        address = address.substring(0, address.length() - 1).trim();
                    }
                    if (address.endsWith(",")) {
                        address = address.substring(0, address.length() - 1).trim();
                    }
                    address2EditText.setText(address.trim());
                    // A six-digit postal code set here fires the pincode watcher, which starts the
                    // serviceability lookup just as typing would.
                    pincodeEditText.setText(postalCode);
                }


            }
            });
        } catch (IOException e) {
            activity.runOnUiThread(() -> errorTextView.setVisibility(View.VISIBLE));
        }
        }).start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.Continue) {
            // Checks run in a fixed order and stop at the first failure, which gets the error
            // text, the focus and the shake; for example a 9-digit mobile with an empty address
            // reports only the mobile.
            if (nameEditText.getText().toString().isEmpty() || nameEditText.getText().length() < 2) {
                String field = getString(R.string.Name_should_be_2_40_character);
                showFieldError(field, nameEditText);
            } else if (!AppUtils.isValidPhone(mobileEditText.getText().toString())) {
                String field = getString(R.string.mobile_number);
                showFieldError(field, mobileEditText);
            } else if (addressEditText.getText().toString().isEmpty()) {
                String field = getString(R.string.address_is_required);
                showFieldError(field, addressEditText);
            } else if (address2EditText.getText().toString().isEmpty()) {
                String field = getString(R.string.address_is_required);
                showFieldError(field, address2EditText);
            } else if (pincodeEditText.getText().length() != 6) {
                String field = getString(R.string.pincode_required);
                showFieldError(field, pincodeEditText);
            } else if (addressEditText.getText().toString().trim().equalsIgnoreCase(address2EditText.getText().toString().trim())) {
                String field = getString(R.string.address_1_And_address2_can_not_be_same);
                showFieldError(field, address2EditText);
            } else {


                pincodeEditText.setError(null);
                AddressData addressData = new AddressData();
                addressData.setAddressName(String.valueOf(nameEditText.getText()));
                addressData.setPinCode(String.valueOf(pincodeEditText.getText()));
                // A 12-character entry is sent without its first two characters, the same
                // country-prefix rule the mobile watcher applies while typing.
                if (mobileEditText.getText().toString().length() == 12) {
                    addressData.setContact(String.valueOf(mobileEditText.getText()).substring(2));
                } else {
                    addressData.setContact(String.valueOf(mobileEditText.getText()));
                }
                // Coordinates are only sent when the pincode still matches the located one
                if (latitude != null && longitude != null) {
                    // For example, located at 411001 and then retyped as 411002, the address is
                    // saved without coordinates.
                    if (pincodeEditText.getText().toString().equals(postalCode)) {
                        addressData.setLatitude(latitude);
                        addressData.setLongitude(longitude);
                    }
                }
                addressData.setAddress1(String.valueOf(addressEditText.getText()));
                addressData.setAddress2(String.valueOf(address2EditText.getText()));
                addressData.setCity(city);
                addressData.setState(state);
                addressData.setIsDefault(true);

                RequestObject requestObject;
                // Both branches need a cart id from the shared checkout data and otherwise show a
                // generic message. The combo flow sends request type 1255 without showing a
                // progress dialog; the regular flow shows one and sends 150. With no checkout data
                // at all, the regular flow sends nothing.
                if (selectAddressForAll.isComboFlow()) {
                    CartCheckoutResponseData cartCheckoutResponseData = selectAddressForAll.getCartCheckoutResponseData();
                    if (cartCheckoutResponseData != null) {
                        if (cartCheckoutResponseData.getCartId() != null) {
                            requestObject = new RequestObject(1255, addressData, cartCheckoutResponseData.getCartId(), this.activity, "addAddressAndCheckCartForCheckOut");
                            TransportManager.getInstance().passData(requestObject);
                        } else {
                            DialogUtils.showMessage(activity, "Something went wrong");
                        }
                    } else {
                        DialogUtils.showMessage(activity, "Something went wrong");
                    }
                } else {
                    if (selectAddressForAll.getCartCheckoutResponseData() != null) {
                        CartCheckoutResponseData cartCheckoutResponseData = selectAddressForAll.getCartCheckoutResponseData();
                        if (cartCheckoutResponseData.getCartId() != null) {
                            DialogUtils.showProgress(activity, true);
                            requestObject = new RequestObject(150, addressData, cartCheckoutResponseData.getCartId(), this.activity, "addAddressAndCheckCartForCheckOut");
                            TransportManager.getInstance().passData(requestObject);
                        } else {
                            DialogUtils.showMessage(activity, "Something went wrong");
                        }
                    }
                }
            }
        } else if (id == R.id.ll_use_my_location) {
            // Builds a fresh client on each tap before starting the permission, settings and
            // lookup chain; any exception on the way is swallowed.
            try {
                this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.activity);
                requestLocation();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_addaddress_for_all_with_current_location, viewGroup, false);
        // activity is set before the helper calls below, since prefillMobileNumber and the
        // watchers use it.
        this.activity = getLifecycleActivity();
        if (this.activity != null) {
            try {
                // Resizing the window for the keyboard keeps the lower fields and the continue
                // button reachable while typing.
                this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } catch (Exception ignore) {
            }
        }
        bindViews();
        bindContinueClick();
        prefillMobileNumber();

        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drop a pasted "91" country prefix
                if (s.length() == 12 && s.toString().startsWith("91")) {
                    mobileEditText.setText(s.toString().substring(2));
                    mobileEditText.setSelection(mobileEditText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        pincodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires each time the text reaches exactly six characters, whether typed, pasted
                // or set by reverse geocoding; the response arrives in onSuccessResponse under
                // type 149.
                if (s.length() == 6) {
                    DialogUtils.showProgress(activity, true);
                    String pincode = String.valueOf(pincodeEditText.getText());
                    RequestObject requestObject = new RequestObject(149, pincode, activity, "getPincodeData");
                    TransportManager.getInstance().passData(requestObject);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.snackbar != null) {
            this.snackbar.dismiss();
            this.snackbar = null;
        }
        // Any location callback that is still registered is removed before the reference is dropped.
        if (this.fusedLocationClient != null) {
            this.fusedLocationClient.removeLocationUpdates(locationCallback);
            this.fusedLocationClient = null;
        }

    }

    @Override
    public void onFailureResponse(RequestObject reqObj, Object obj) {
        DialogUtils.hideProgress();
        showErrorMessage((ErrorData) obj);
    }


    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        if (i == 125 && iArr.length > 0) {
            if (iArr[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    requestLocation();
                } catch (ActivityNotFoundException e) {
                    DialogUtils.showMessage(this.activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                }
                if (this.snackbar != null && this.snackbar.isShown()) {
                    this.snackbar.dismiss();
                    this.snackbar = null;
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionRationale();
            } else {
                Toast.makeText(this.activity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        // Each resume re-posts its bus events, reloads the checkout data from the static holder
        // and relabels the continue button, so returning to this screen picks up changes made
        // elsewhere.
        super.onResume();
        EventBus.post(501, new HeaderData(false, "Add New Address", false, true, true, false));
        EventBus.post(5002, 213);
        EventBus.post(999, false);
        EventBus.post(20002, this);
        if (selectAddressForAll.getCartCheckoutResponseData() != null) {
            cartCheckoutData = selectAddressForAll.getCartCheckoutResponseData();
            DialogUtils.hideProgress();
        }
        // The label shows whether the address is for a cart being checked out or for confirming an
        // order.
        if (selectAddressForAll.getCartCheckoutResponseData() != null) {

            continueButton.setText(getString(R.string.Deliver_Here));
        } else {
            continueButton.setText(getString(R.string.Confirm_Order));
        }
    }

    @Override
    public void onSuccessResponse(RequestObject reqObj, Result result) {
        AddressData address;
        switch (reqObj.getReqType()) {
            case 149:
                if (result.getCode() == 200) {
                    DialogUtils.hideProgress();
                    PincodeData pincodeData = (PincodeData) result.getData();
                    // The edit texts are filled first so the user sees the result; the city and
                    // state fields, read by onClick, are set further down.
                    if (pincodeData.getCity() != null) {
                        cityEditText.setText(pincodeData.getCity());

                    } else {
                        cityEditText.setText("");

                    }
                    if (pincodeData.getState() != null) {
                        stateEditText.setText(pincodeData.getState());
                    } else {
                        stateEditText.setText("");
                    }
                    // An unserviceable pincode disables and dims the continue button until a later
                    // lookup finds one, and reports the pincode from the request in a failure
                    // event.
                    if (pincodeData.getIsPincodeFound()) {
                        pincodeEditText.setError(null);
                        continueButton.setEnabled(true);
                        continueButton.setAlpha(1f);
                    } else {
                        continueButton.setEnabled(false);
                        continueButton.setAlpha(0.5f);
                        String field = getString(R.string.Currently_we_are_not_serving_in_your_area);
                        showFieldError(field, pincodeEditText);
                        HashMap<String, Object> metaData = new HashMap<>();
                        metaData.put("PINCODE", reqObj.getReqData());
                        EventData eventData = new EventData("R_PINCODE_FAILURE", metaData, null, false, PrefsStore.getInstance(activity).getFirstVisitTime());
                        postEvent(eventData);
                    }

                    if (pincodeData.getCity() != null) {
                        city = pincodeData.getCity();
                    } else {
                        city = null;
                    }

                    if (pincodeData.getState() != null) {
                        state = pincodeData.getState();
                    } else {
                        state = null;
                    }
                }
                break;
            case 150:
                if (result.getCode() == 200) {
                    AddressAndCartCheckResponseData cartAddressAndCheckResponseData = (AddressAndCartCheckResponseData) result.getData();
                    DialogUtils.hideProgress();
                    if (cartAddressAndCheckResponseData == null) {

                        return;
                    }
                    // A pincode the server rejects at save time shows the same not-serving error
                    // on the pincode field as the lookup does.
                    if (cartAddressAndCheckResponseData.getIsAllowedPincode()) {
                        AddressData addressData = cartAddressAndCheckResponseData.getAddressData();
                        if (cartAddressAndCheckResponseData.getCodCharge() != null) {
                            cartCheckoutData.setCodCharge(cartAddressAndCheckResponseData.getCodCharge());
                        } else {
                            cartCheckoutData.setCodCharge(null);
                        }
                        // The new address is kept in the shared lists only when the server
                        // returned an id other than 0.
                        if (addressData.getAddressid() != 0) {
                            ArrayList<AddressData> addressDataList = (ArrayList) AppState.getInstance().getCheckoutResponse().getAddressDataList();
                            if (addressDataList == null) {
                                addressDataList = new ArrayList<>();
                            }
                            // Inserted at the front so the new address is listed first; the loop
                            // below then makes it the only default, setting every other entry to
                            // not default.
                            addressDataList.add(0, addressData);
                            // Make the new address the only default one
                            if (addressData.getAddressid() != null) {
                                for (int i = 0; i < addressDataList.size(); i++) {
                                    if (addressDataList.get(i).getAddressid().equals(addressData.getAddressid())) {
                                        addressDataList.set(i, addressData);
                                        addressDataList.get(i).setIsDefault(true);
                                    } else {
                                        addressDataList.get(i).setIsDefault(false);
                                    }
                                }
                            }


                            // The saved city is written into the stored user, and the same user,
                            // as JSON, goes to the transport layer via setToken.
                            UserData userData = PrefsStore.getInstance(activity).getUserData();
                            userData.setCity(addressData.getCity());
                            PrefsStore.getInstance(activity).setUserData(userData);
                            TransportManager.getInstance().setToken(new Gson().toJson(userData), activity);
                            AppState.getInstance().getCheckoutResponse().setAddressDataList(addressDataList);
                            AppState.getInstance().setSavedAddresses(addressDataList);
                            AppState.getInstance().getCheckoutResponse().setAddressId(addressData.getAddressid());
                            AppState.getInstance().getCheckoutResponse().setTxnType(addressData.getDeliverySupportType());
                            // Verified users go back to checkout with the updated cart unless the
                            // cart values changed or the cart is meant to be shown again; in those
                            // cases the cart-modified message is stored, offline mode is set and
                            // event 12 is posted. Unverified users are sent on with the mobile
                            // number from the address.
                            if (userData.getisVerified()) {
                                if (cartAddressAndCheckResponseData.getIsCartValuesModified()) {
                                    AppState.getInstance().setCartModifiedMessage(cartAddressAndCheckResponseData.getCartValueModifiedMessage());
                                    AppState.getInstance().setOfflineMode(true);
                                    EventBus.post(12, 216);
                                } else {
                                    if (!selectAddressForAll.isIsdisplayCart()) {
                                        AppState.getInstance().setOfflineMode(false);
                                        AppState.getInstance().setCartModifiedMessage(null);
                                        cartCheckoutData.setAddressId(addressData.getAddressid());
                                        cartCheckoutData.setTxnType(addressData.getDeliverySupportType());
                                        cartCheckoutData.setAddressData(addressData);
                                        if (cartAddressAndCheckResponseData.getCodCharge() != null) {
                                            cartCheckoutData.setCodCharge(cartAddressAndCheckResponseData.getCodCharge());
                                        } else {
                                            cartCheckoutData.setCodCharge(null);
                                        }

                                        if (cartCheckoutData != null) {
                                            cartCheckoutData.setAddressDataList(addressDataList);
                                        }
                                        AppState.getInstance().setOfflineMode(false);
                                        // Leaves this screen before delivering the checkout data,
                                        // so the previous screen receives event 219 with the new
                                        // address.
                                        activity.onBackPressed();
                                        EventBus.deliver(219, cartCheckoutData);
                                    } else {
                                        AppState.getInstance().setCartModifiedMessage(cartAddressAndCheckResponseData.getCartValueModifiedMessage());
                                        AppState.getInstance().setOfflineMode(true);
                                        EventBus.post(12, 216);
                                    }
                                }
                            } else {
                                if (cartAddressAndCheckResponseData.getIsCartValuesModified()) {
                                    AppState.getInstance().setCartModifiedMessage(cartAddressAndCheckResponseData.getCartValueModifiedMessage());
                                    AppState.getInstance().setOfflineMode(true);
                                    EventBus.post(12, 216);
                                } else {
                                    AppState.getInstance().setOfflineMode(false);
                                    AppState.getInstance().setCartModifiedMessage(null);
                                    cartCheckoutData.setAddressId(addressData.getAddressid());
                                    cartCheckoutData.setTxnType(addressData.getDeliverySupportType());
                                    cartCheckoutData.setAddressData(addressData);
                                    UserRedirectionData userRedirectionData = new UserRedirectionData();
                                    userRedirectionData.setCartCheckoutResponseData(cartCheckoutData);
                                    userRedirectionData.setMobileNumber(addressData.getContact());
                                    EventBus.post(12, 216);
                                    EventBus.deliver(101, userRedirectionData);
                                }
                            }
                        }
                    } else {
                        String field = getString(R.string.Currently_we_are_not_serving_in_your_area);
                        showFieldError(field, pincodeEditText);
                    }

                    DialogUtils.hideProgress();
                }
                break;
            case 1255:
                if (result.getCode() == 200) {
                    DialogUtils.hideProgress();
                    AddressAndCartCheckResponseData cartAddressAndCheckResponseData = (AddressAndCartCheckResponseData) result.getData();
                    // In the combo flow the COD charge is copied before the null-address check, so
                    // it is updated even when no address comes back.
                    address = cartAddressAndCheckResponseData.getAddressData();


                    if (cartAddressAndCheckResponseData.getCodCharge() != null) {
                        cartCheckoutData.setCodCharge(cartAddressAndCheckResponseData.getCodCharge());
                    } else {
                        cartCheckoutData.setCodCharge(null);
                    }
                    if (address == null) {
                        return;
                    }
                    if (address.getAddressid() != 0) {

                        ArrayList<AddressData> addressDataList = (ArrayList) AppState.getInstance().getCheckoutResponse().getAddressDataList();
                        if (addressDataList == null) {
                            addressDataList = new ArrayList<>();
                        }
                        // Unlike the regular flow, the address is appended at the end and the
                        // default flags of the other entries are left as they are.
                        addressDataList.add(address);


                        UserData userData = PrefsStore.getInstance(activity).getUserData();
                        userData.setCity(address.getCity());
                        PrefsStore.getInstance(activity).setUserData(userData);
                        TransportManager.getInstance().setToken(new Gson().toJson(userData), activity);
                        AppState.getInstance().getCheckoutResponse().setAddressDataList(addressDataList);
                        AppState.getInstance().setSavedAddresses(addressDataList);
                        AppState.getInstance().getCheckoutResponse().setAddressId(address.getAddressid());
                        AppState.getInstance().getCheckoutResponse().setTxnType(address.getDeliverySupportType());
                        // Only verified users move on; for others the address is saved and they
                        // stay on this screen.
                        if (userData.getisVerified()) {
                            AppState.getInstance().setOfflineMode(false);
                            AppState.getInstance().setCartModifiedMessage(null);
                            cartCheckoutData.setAddressId(address.getAddressid());
                            cartCheckoutData.setTxnType(address.getDeliverySupportType());
                            cartCheckoutData.setAddressData(address);
                            CartPriceSummary cartPriceSummary = cartCheckoutData.getCartPriceSummary();
                            if (cartCheckoutData.getComboCartData() != null) {
                                // intValue drops any fraction of the combo price, so 499.75
                                // becomes a total of 499.0.
                                cartPriceSummary.setTotalAmount((double) cartCheckoutData.getComboCartData().getComboPrice().intValue());
                            }
                            cartCheckoutData.setCartPriceSummary(cartPriceSummary);
                            AppState.getInstance().setOfflineMode(false);
                            activity.onBackPressed();
                            EventBus.deliver(219, cartCheckoutData);
                        }
                    }
                }
                // Closes the progress dialog for any 1255 response except one with a null address,
                // which returned earlier.
                DialogUtils.hideProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void passData(int reqType, Object obj) {

    }

    /**
     * Sets the error text on the field, moves focus to it and plays the shake animation, so the
     * user sees which field to correct.
     */
    public final void showFieldError(String str, EditText editText) {
        editText.setError(str);
        editText.requestFocus();
        shakeView(editText);
    }
}
