/*
 * Collects a shop name, the user's name and email, and an optional picture, then sends them as
 * request type 35 and stores the returned user and shop data on success. onCreateView inflates the
 * layout, binds views through findViews and fills the name and mobile number from the user kept in
 * PrefsStore. Tapping either picture view opens a gallery-or-camera dialog. Each path checks its
 * permission first, and the grant callback launches the same picker. onActivityResult decodes,
 * shows and compresses the result into imageBytes, which submitShopDetails reads after validating
 * the fields and before starting the request.
 */
package app.checkout;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.google.android.material.snackbar.Snackbar;
import com.zalrorel.R;
import com.zalrorel.model.EventData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.ZalrorelData;
import com.zalrorel.model.ZalrorelLoginData;
import com.zalrorel.model.UserData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;
import de.hdodenhof.circleimageview.CircleImageView;

import app.session.PrefsStore;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import app.dialog.DialogUtils;

public class CreateShopFragment extends BaseFragment implements EventListener, View.OnClickListener {
    /**
     * JPEG bytes at quality 90 of the last picked or captured picture. The value is null until a
     * picture result arrives. A gallery item that fails to decode leaves a zero-length array
     * instead.
     */
    public byte[] imageBytes;
    public View rootView;
    public TextView submitButton;
    public EditText shopNameInput;
    public EditText nameInput;
    public EditText emailInput;
    public TextView mobileNumberText;
    public CircleImageView profileImage;
    public FrameLayout userImageFrame;
    /**
     * Rationale snackbar shown after a storage refusal. Starting the camera path or a storage
     * grant dismisses it and clears this field; onDestroy only dismisses it.
     */
    public Snackbar permissionSnackbar;
    public UserData userData;
    public TextView infoText;
    /**
     * Request code for the capture intent, checked in onActivityResult; its value 0 differs from
     * the gallery's 1, which is how one result handler tells the two sources apart.
     */
    public int cameraRequestCode = 0;
    /**
     * The gallery paths pass the literal 1 rather than this field, so the two must keep the same
     * value.
     */
    public final int galleryRequestCode = 1;

    /**
     * Hides the info text while the name field has focus and shows it again when focus leaves;
     * onResume attaches it.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            infoText.setVisibility(View.GONE);
        } else {
            infoText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same show/hide rule as the name field, applied to the email field.
     */
    private void onEmailFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            infoText.setVisibility(View.GONE);
        } else {
            infoText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same show/hide rule, applied to the shop name field.
     */
    private void onShopNameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            infoText.setVisibility(View.GONE);
        } else {
            infoText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Action of the rationale snackbar: asks again for storage read access with code 123, so the
     * answer reaches the 123 branch of onRequestPermissionsResult. Any exception from the request
     * is caught and ignored.
     */
    private void requestStoragePermission(View view) {
        try {
            this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        } catch (Exception e) {

        }
    }

    /**
     * Positive-button handler of the picker dialog. Without storage permission it only requests
     * it, and the picker then opens from onRequestPermissionsResult. With permission it starts
     * ACTION_PICK on external images with code 1. A device with no app for that intent gets a
     * message instead of a crash.
     */
    private void openGallery(DialogInterface dialogInterface, int button) {
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
            this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        } else {
            try {
                Intent chooserIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(chooserIntent, 1);
            } catch (ActivityNotFoundException e) {
                DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
            }
        }
    }

    /**
     * Negative-button handler. A visible rationale snackbar is dismissed first so it does not stay
     * over the camera flow. Without camera permission it requests it with code 100. Otherwise it
     * starts ACTION_IMAGE_CAPTURE, whose result carries a thumbnail bitmap under the "data" extra.
     */
    private void openCamera(DialogInterface dialogInterface, int button) {
        if (permissionSnackbar != null && permissionSnackbar.isShown()) {
            permissionSnackbar.dismiss();
            permissionSnackbar = null;
        }

        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PermissionChecker.PERMISSION_GRANTED) {
            this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, cameraRequestCode);
            } catch (ActivityNotFoundException e) {
                DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
            }
        }
    }

    /**
     * Factory with no arguments; the fragment reads what it needs from PrefsStore in onCreateView.
     */
    public static CreateShopFragment newInstance() {
        return new CreateShopFragment();
    }

    /**
     * Shows an indefinite snackbar whose OK action requests storage again; nothing appears if the
     * fragment has no view yet. The reference is kept so a later grant, the camera path or
     * onDestroy can dismiss it.
     */
    public final void showPermissionRationale() {
        if (getView() != null) {
            permissionSnackbar = Snackbar.make(getView(), getString(R.string.permission_rationale), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction("OK", view -> requestStoragePermission(view));

            permissionSnackbar.show();
        }
    }

    /**
     * The positive button leads to openGallery and the negative button to openCamera.
     */
    public final void showImagePickerDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());

        builder.setTitle(getString(R.string.Upload_Pictures_Option));

        builder.setPositiveButton(getString(R.string.Gallery), (dialogInterface, i) -> openGallery(dialogInterface, i));

        builder.setNegativeButton(getString(R.string.Camera), (dialogInterface, i) -> openCamera(dialogInterface, i));

        builder.show();
    }

    /**
     * A missing intent or any result other than RESULT_OK (-1) returns silently, so a cancelled
     * pick keeps the current picture and imageBytes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (data == null || resultCode != -1) {
            return;
        }

        // Gallery result: the content URI is opened through the content resolver and decoded.
        // Try-with-resources closes the stream before the bitmap is used.
        if (requestCode == 1) {
            Uri imageUri = null;
            try {
                imageUri = data.getData();
                Bitmap bitmap;
                try (InputStream inputStream = activity.getContentResolver().openInputStream(imageUri)) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                profileImage.setImageBitmap(bitmap);
                profileImage.setVisibility(View.VISIBLE);
                userImageFrame.setVisibility(View.GONE);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // If decoding returned null, nothing is written to the stream, so imageBytes
                // becomes an empty array rather than null.
                if (bitmap != null)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);

                imageBytes = byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                DialogUtils.showMessage(activity, getString(R.string.Something_went_wrong_error));
            }

        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            // Camera result: the bitmap comes from the "data" extra. A missing extra or bitmap
            // shows an error and keeps the previous bytes.
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = extras != null ? (Bitmap) extras.get("data") : null;
            if (imageBitmap == null) {
                DialogUtils.showMessage(activity, getString(R.string.Something_went_wrong_error));
                return;
            }

            try {
                profileImage.setVisibility(View.VISIBLE);
                userImageFrame.setVisibility(View.GONE);
                profileImage.setImageBitmap(imageBitmap);
            } catch (Exception e) {

            }

            // The same JPEG quality as the gallery path, so both sources give the upload the same
            // format.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);

            imageBytes = byteArrayOutputStream.toByteArray();
        } else {
            // Reached only for a request code other than 0 or 1, because cancelled and empty
            // results returned earlier.
            DialogUtils.showMessage(activity, "You haven't picked Image");
        }
    }

    @Override
    public void onClick(View v) {
        // Both picture views open the picker dialog, so a tap works whichever of the two is
        // visible.
        switch (v.getId()) {
            case R.id.circle_image_view:
            case R.id.fl_user_image:
                showImagePickerDialog();
                break;
            case R.id.tv_get_in:
                submitShopDetails();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // findViews must run before populateUserData, which writes into the views it binds.
        // populateUserData dereferences the loaded user, so a stored user is required here. The
        // same object is what submitShopDetails later edits.
        rootView = inflater.inflate(R.layout.fragment_create_zalrorel, container, false);
        findViews();
        PrefsStore prefsStore = PrefsStore.getInstance(activity);
        userData = prefsStore.getUserData();
        populateUserData(userData);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses an indefinite snackbar that would otherwise stay up; the field itself is not
        // cleared.
        if (permissionSnackbar != null && permissionSnackbar.isShown()) {
            permissionSnackbar.dismiss();
        }
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object response) {
        // Closes the progress dialog opened by submitShopDetails before showing the error. The
        // response is cast to ErrorData, so failures must carry that type.
        DialogUtils.hideProgress();
        showErrorMessage(((ErrorData) response));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 123 is storage, from openGallery and the snackbar; code 100 is camera. An empty
        // grant array does nothing for 123 and falls into the denial message for 100.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0) {
                    // On a grant the gallery opens at once, so the user need not press the dialog
                    // button again, and any rationale snackbar is removed.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            Intent intent =
                                    new Intent(Intent.ACTION_PICK,
                                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 1);
                        } catch (ActivityNotFoundException e) {
                            DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                        }
                        if (permissionSnackbar != null && permissionSnackbar.isShown()) {
                            permissionSnackbar.dismiss();
                            permissionSnackbar = null;
                        }
                    } else {
                        // After a denial, the rationale check is true while the system still
                        // allows prompting again; then the snackbar offers a retry. Otherwise only
                        // a toast pointing to settings is shown.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showPermissionRationale();
                        } else {
                            Toast.makeText(activity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            // A camera grant starts the same capture with cameraRequestCode that openCamera would
            // have started.
            case 100: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, cameraRequestCode);
                    } catch (ActivityNotFoundException e) {
                        DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                    }
                } else {
                    DialogUtils.showMessage(activity, "Please provide access for taking picture to update your profile image. ");
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume it sends fixed action codes to the host listener, along with this
        // fragment under 20002 and a header description; the listener decides what each code does.
        listener.onAction(5002, 103);
        listener.onAction(999, Boolean.FALSE);
        listener.onAction(20002, this);
        listener.onAction(501, new HeaderData(false, "", false, false, false));
        // Focus listeners are attached here rather than in findViews, so they are set again on
        // every resume.
        nameInput.setOnFocusChangeListener((v, hasFocus) -> onNameFocusChanged(v, hasFocus));
        emailInput.setOnFocusChangeListener((v, hasFocus) -> onEmailFocusChanged(v, hasFocus));
        shopNameInput.setOnFocusChangeListener((v, hasFocus) -> onShopNameFocusChanged(v, hasFocus));
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result response) {

        // Only request type 35 with code 200 is handled; other types or codes are ignored here.
        if (requestObject.getReqType() == 35 && response.getCode() == 200) {
            DialogUtils.hideProgress();
            ZalrorelLoginData zalrorelLoginData = (ZalrorelLoginData) response.getData();
            ZalrorelData zalrorelData = zalrorelLoginData.getZalrorelData();
            UserData userData = zalrorelLoginData.getUserData();
            // When present, the shop id from the shop part of the response is copied into the
            // user, so the stored user carries it.
            if (zalrorelData.getShopId() != null) {
                userData.setShopId(zalrorelData.getShopId());
            }
            PrefsStore.getInstance(activity).setUserData(userData);
            // The updated user is serialised with Gson and passed to TransportManager as the
            // token, the same step submitShopDetails takes before sending.
            Gson jsonSerializer = new Gson();
            String userDataString = jsonSerializer.toJson(userData);
            TransportManager.getInstance().setToken(userDataString, activity);
            PrefsStore.getInstance(activity).setZalroRelData(zalrorelData);
            // The host is notified with two action codes only after the user and shop data are
            // stored.
            if (listener != null) {
                listener.onAction(100000, null);
                listener.onAction(1223, null);
            }
        }
    }

    public final void submitShopDetails() {
        // The shop name is checked before the name, so only the first failing field gets the
        // error, focus and shake. A value fails if it is blank after trimming or shorter than 2
        // untrimmed characters; for example " a " trims to "a", which is not empty, and is 3 long,
        // so it passes.
        if (shopNameInput.getText().toString().trim().isEmpty() || shopNameInput.getText().length() < 2) {
            shopNameInput.setError(getString(R.string.Shop_Name_should_be_2_40_character));
            shopNameInput.requestFocus();
            shakeView(shopNameInput);
        } else if (nameInput.getText().toString().trim().isEmpty()|| nameInput.getText().length() < 2) {
            nameInput.setError(getString(R.string.Name_should_be_2_40_character));
            nameInput.requestFocus();
            shakeView(nameInput);
        } else {
            // Email is taken as typed, with no check. The user from onCreateView is changed in
            // place and then serialised into the transport token.
            userData.setEmail(emailInput.getText().toString());
            userData.setName(nameInput.getText().toString());
            Gson jsonSerializer = new Gson();
            String userDataString = jsonSerializer.toJson(userData);
            TransportManager.getInstance().setToken(userDataString, activity);
            DialogUtils.showProgress(activity, false);
            ZalrorelData zalrorelData = new ZalrorelData();
            // The body carries imageBytes, which is null when no picture was picked, and the
            // untrimmed shop name.
            zalrorelData.setImageUploadData(imageBytes);
            zalrorelData.setShopName(shopNameInput.getText().toString());
            HashMap<String, Object> hashMap = new HashMap<>();
            // The event flag is true only while the AddShopDetail preference is still unset. The
            // preference is set before the event is posted, so later submissions send false.
            if (!PrefsStore.getInstance(activity).isAddShopDetail()) {
                PrefsStore.getInstance(activity).setAddShopDetail(true);
                postEvent(new EventData("AddShopDetail", hashMap, null, true, PrefsStore.getInstance(activity).getFirstVisitTime()));
            } else {
                postEvent(new EventData("AddShopDetail", hashMap, null, false, PrefsStore.getInstance(activity).getFirstVisitTime()));
            }
            // Type 35 is the value onSuccessResponse checks for.
            RequestObject addShopDetailRequest = new RequestObject(35, zalrorelData, activity, "addShopDetail");
            TransportManager.getInstance().passData(addShopDetailRequest);
        }
    }

    @Override
    public void passData(int requestCode, Object response) {

    }

    /**
     * Fills only the name field and the mobile number text; the email field keeps whatever the
     * layout gives it.
     */
    public final void populateUserData(UserData userData) {
        if (userData.getName() != null) {
            nameInput.setText(userData.getName());
        }

        if (userData.getMobileNumber() != null) {
            String mobileNumber = userData.getMobileNumber();

            // Only a 12-character number loses its first two characters and becomes 10
            // characters. Other values are shown as stored.
            if (!TextUtils.isEmpty(mobileNumber) && mobileNumber.length() == 12) {
                mobileNumber = mobileNumber.substring(2, mobileNumber.length());
                mobileNumberText.setText(mobileNumber);
            } else {
                mobileNumberText.setText(mobileNumber);
            }
        }
    }

    /**
     * Reads from rootView, so it must run after inflation. The submit button and both picture
     * views send their taps to onClick.
     */
    public void findViews() {
        infoText = rootView.findViewById(R.id.tv_info_text);
        shopNameInput = rootView.findViewById(R.id.et_shop_name);
        nameInput = rootView.findViewById(R.id.et_name);
        emailInput = rootView.findViewById(R.id.et_email_id);
        mobileNumberText = rootView.findViewById(R.id.et_mobilenumber);
        submitButton = rootView.findViewById(R.id.tv_get_in);
        submitButton.setOnClickListener(this);
        profileImage = rootView.findViewById(R.id.circle_image_view);
        profileImage.setOnClickListener(this);
        userImageFrame = rootView.findViewById(R.id.fl_user_image);
        userImageFrame.setOnClickListener(this);
    }

    /**
     * Plays the shake animation on the field that failed validation.
     */
    public final void shakeView(EditText editText) {
        editText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
    }
}
