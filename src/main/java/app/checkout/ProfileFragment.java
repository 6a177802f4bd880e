/*
 * Lets the user edit a profile (name, email, shop name and shop image) prefilled from PrefsStore,
 * then submits it as a type 35 request through TransportManager. onCreateView binds the views and
 * fills the fields. Tapping the image opens a Gallery/Camera dialog, which either starts the
 * picker or asks for the runtime permission it needs; onRequestPermissionsResult resumes the same
 * flow once the permission is granted. onActivityResult decodes the chosen picture, shows it and
 * keeps its JPEG bytes in imageBytes, which submitShopDetails later sends. On a 200 response for
 * type 35, the returned user and shop data overwrite what PrefsStore and the token hold.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import app.dialog.DialogUtils;
import com.google.gson.Gson;
import app.session.PrefsStore;
import app.ui.AppUtils;

import com.google.android.material.snackbar.Snackbar;
import com.zalrorel.R;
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

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ProfileFragment extends BaseFragment implements EventListener, View.OnClickListener {


    /**
     * Hidden while any of the three text inputs has focus and shown again when one of them loses
     * it, through the focus listeners attached in onResume.
     */
    public TextView infoText;
    public View rootView;
    public EditText nameInput;
    public EditText emailInput;
    public TextView submitButton;
    public EditText shopNameInput;
    public CircleImageView profileImage;
    public TextView mobileNumberText;
    /**
     * JPEG bytes of the last picked or captured picture. This stays null until a picture is
     * chosen, and becomes a zero-length array when a gallery image could not be decoded.
     */
    public byte[] imageBytes;
    /**
     * Loaded from PrefsStore in onCreateView and edited in place by submitShopDetails, so it must
     * be non-null before either of them runs.
     */
    public UserData userData;

    /**
     * Activity request codes passed to startActivityForResult and matched in onActivityResult.
     * They are separate from the permission request codes 123 (storage) and 100 (camera).
     */
    public final int CAMERA_SOURCE = 0, GALLERY_SOURCE =  1;

    public ProfileFragment() {
    }

    private void onNameFocusChange(View v, boolean hasFocus){
        if(hasFocus){
            infoText.setVisibility(View.GONE);
        }
        else {
            infoText.setVisibility(View.VISIBLE);
        }
    }

    private void onEmailFocusChange(View v, boolean hasFocus){
        if(hasFocus){
            infoText.setVisibility(View.GONE);
        }
        else {
            infoText.setVisibility(View.VISIBLE);
        }
    }
    private void onShopNameFocusChange(View v, boolean hasFocus){
        if(hasFocus){
            infoText.setVisibility(View.GONE);
        }
        else {
            infoText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Takes a View only so it can serve as the Snackbar action in showPermissionRationale. It asks
     * for storage again with code 123, and the answer comes back to onRequestPermissionsResult.
     */
    private void requestStoragePermission(View view){
        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
    }

    private void onGalleryChosen(DialogInterface dialog, int option) {

        // Without the permission nothing is opened here; the picker is started from case 123 of
        // onRequestPermissionsResult once the user grants it.
        if (PermissionChecker.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 123);


        } else {
            try {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The result arrives in onActivityResult with requestCode GALLERY_SOURCE and the
                // picked image's content Uri in data.
                startActivityForResult(i, GALLERY_SOURCE);
            } catch (ActivityNotFoundException anfe) {
                //display an error message
                String errorMessage = getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone);
                // Thrown when no installed app handles the intent.
                DialogUtils.showMessage(activity, errorMessage);
            }
        }
    }

    private void onCameraChosen(DialogInterface dialog, int option) {

        // A storage rationale Snackbar left over from an earlier gallery denial is removed before
        // the camera flow starts.
        if(permissionSnackbar != null && permissionSnackbar.isShown()){
            permissionSnackbar.dismiss();
            permissionSnackbar = null;
        }
        if (PermissionChecker.checkSelfPermission(activity,
                Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED){
            // Code 100 sends the answer to the camera branch of onRequestPermissionsResult.
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 100);
        }
        else {
            try {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With no output Uri given, the camera app returns a small bitmap in the "data"
                // extra, which onActivityResult reads.
                startActivityForResult(intent, CAMERA_SOURCE);
            } catch (ActivityNotFoundException ae) {
                //display an error message
                String errorMessage = getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone);
                DialogUtils.showMessage(activity, errorMessage);
            }
        }



    }

    /**
     * Indefinite Snackbar set by showPermissionRationale. It is dismissed and cleared when storage
     * is granted or the camera is chosen, and dismissed in onDestroy.
     */
    public Snackbar permissionSnackbar;
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }
    public final void showPermissionRationale(){
        // Snackbar.make needs a view to attach to, so nothing is shown before onCreateView or
        // after the view is gone.
        if(getView() != null) {

            permissionSnackbar = Snackbar.make(getView(), getString(R.string.permission_rationale), Snackbar.LENGTH_INDEFINITE).
                    setActionTextColor(Color.WHITE).setAction("OK", this::requestStoragePermission);
            permissionSnackbar.show();

        }
    }
    public final void showImagePickerDialog(){
        // The positive button starts the gallery flow and the negative button the camera flow;
        // neither handler uses the button index it is passed.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getLifecycleActivity());
        alertDialogBuilder.setTitle(getString(R.string.Upload_Pictures_Option));
        alertDialogBuilder.setPositiveButton(getString(R.string.Gallery),
                (dialog, which) -> onGalleryChosen(dialog, which));
        alertDialogBuilder.setNegativeButton(getString(R.string.Camera),
                (dialog, which) -> onCameraChosen(dialog, which));
        alertDialogBuilder.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or capture usually returns no Intent, so any result with null data is
        // ignored without a message.
        if (data == null) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GALLERY_SOURCE) {
                try {
                    final Uri imageUri = data.getData();

                    Bitmap bm;
                    // try-with-resources closes the stream even when decoding throws. If
                    // openInputStream fails with FileNotFoundException, that lands in the
                    // IOException catch below.
                    try (InputStream in = activity.getContentResolver().openInputStream(imageUri)) {
                        bm = BitmapFactory.decodeStream(in);
                    }
                    profileImage.setImageBitmap(bm);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // decodeStream returns null for data it cannot decode. In that case the image
                    // view is cleared and imageBytes becomes a zero-length array instead of null.
                    if(bm != null)
                        bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);

                    imageBytes = baos.toByteArray();

                } catch (IOException e) {
                    //display an error message
                    String errorMessage = getString(R.string.Something_went_wrong_error);
                    DialogUtils.showMessage(activity, errorMessage);
                }
            } else if(requestCode == CAMERA_SOURCE && resultCode == Activity.RESULT_OK) {

                Bundle extras = data.getExtras();
                // Missing extras and a missing "data" bitmap both end in the generic error message
                // and leave imageBytes unchanged.
                Bitmap bm = extras != null ? (Bitmap) extras.get("data") : null;
                if (bm == null) {
                    DialogUtils.showMessage(activity, getString(R.string.Something_went_wrong_error));
                    return;
                }

                try {
                    profileImage.setImageBitmap(bm);
                } catch (Exception e) {}

                //Compress Bitmap
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The bitmap is re-encoded as JPEG at quality 90 out of 100, and the bytes replace
                // any earlier gallery pick.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);

                imageBytes = baos.toByteArray();
            } else {
                // Reached only for an OK result whose request code is neither GALLERY_SOURCE nor
                // CAMERA_SOURCE.
                DialogUtils.showMessage(activity, "You haven't picked Image");
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // bindViews makes this fragment the click listener for both views; any other id is
        // ignored.
        if(id == R.id.tv_get_in){
            submitShopDetails();
        }
        else if(id == R.id.circle_image_view){
            showImagePickerDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        bindViews();
        // populateFields dereferences this value, so PrefsStore must already hold user data when
        // the profile screen opens.
        userData = PrefsStore.getInstance(activity).getUserData();
        populateFields(userData);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(permissionSnackbar != null && permissionSnackbar.isShown()){
            permissionSnackbar.dismiss();
        }
    }

    @Override
    public void onFailureResponse(RequestObject reqObj, Object failureObj) {
        DialogUtils.hideProgress();
        // The cast assumes failures always arrive as ErrorData; any other type throws
        // ClassCastException here.
        ErrorData errorData = (ErrorData) failureObj;
        showErrorMessage(errorData);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123:
                // An empty result array means the request was interrupted. Then nothing happens
                // and no rationale is shown.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i, GALLERY_SOURCE);
                        } catch (ActivityNotFoundException anfe) {
                            //display an error message
                            String errorMessage = getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone);
                            DialogUtils.showMessage(activity, errorMessage);
                        }
                        // Once storage is granted the rationale is no longer needed, so it is
                        // removed and the field is reset to null.
                        if(permissionSnackbar != null && permissionSnackbar.isShown()){
                            permissionSnackbar.dismiss();
                            permissionSnackbar = null;
                        }
                    } else {
                        // This returns false when the user has asked not to be asked again, which
                        // leaves the system settings as the only route.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE)) {

                            //show permission rationale here
                            showPermissionRationale();
                        } else {

                            Toast.makeText(activity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case 100:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try {

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, CAMERA_SOURCE);
                    } catch (ActivityNotFoundException ae) {
                        //display an error message
                        String errorMessage = getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone);
                        DialogUtils.showMessage(activity, errorMessage);
                    }
                }
                else{
                    // Unlike a storage denial, a camera denial shows no rationale Snackbar;
                    // tapping the image again restarts the flow.
                    DialogUtils.showMessage(activity, "Please provide access for taking picture to update your profile image. ");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.sendEvent(5002, 125);
        eventBus.sendEvent(999, false);
        eventBus.sendEvent(20002, this);
        eventBus.sendEvent(501, new HeaderData(false,  "Profile", false, false, true));
        // setOnFocusChangeListener replaces any earlier listener, so attaching them again on every
        // resume does not stack them.
        nameInput.setOnFocusChangeListener(this::onNameFocusChange);
        emailInput.setOnFocusChangeListener(this::onEmailFocusChange);
        shopNameInput.setOnFocusChangeListener(this::onShopNameFocusChange);
    }

    @Override
    public void onSuccessResponse(RequestObject reqObj, Result result) {

        // Type 35 is the shop-details request built in submitShopDetails; responses with other
        // types or codes are not handled here.
        if(reqObj.getReqType() == 35 && result.getCode() == 200){
            DialogUtils.hideProgress();
            ZalrorelLoginData data = (ZalrorelLoginData) result.getData();
            ZalrorelData zalrorelData = data.getZalrorelData();
            final UserData userData = data.getUserData();
            //save userData
            PrefsStore.getInstance(activity).setUserData(userData);
            //save token
            TransportManager.getInstance().setToken(new Gson().toJson(userData), activity);
            //save zalrorel data
            PrefsStore.getInstance(activity).setZalroRelData(zalrorelData);
            // These events are sent after all three stores are written, so anything they trigger
            // runs after PrefsStore and the token are updated.
            eventBus.sendEvent(100000, null);
            eventBus.sendEvent(11, null);

        }
    }


    public final void submitShopDetails(){

        // The shop name is checked before the name, so only the first failing field gets the
        // error, the focus and the shake. Blank or whitespace-only text fails; otherwise at least
        // two characters are needed, counted before trimming. Email is not checked.
        final boolean validShop = !shopNameInput.getText().toString().trim().isEmpty()
                && shopNameInput.getText().length() >= 2;
        if(!validShop){
            shopNameInput.setError(getString(R.string.Shop_Name_should_be_2_40_character));
            shopNameInput.requestFocus();
            shakeView(shopNameInput);
            return;
        }
        final boolean validName = !nameInput.getText().toString().trim().isEmpty()
                && nameInput.getText().length() >= 2;
        if(!validName){
            nameInput.setError(getString(R.string.Name_should_be_2_40_character));
            nameInput.requestFocus();
            shakeView(nameInput);
            return;
        }
        //Update userData
        userData.setEmail(emailInput.getText().toString());
        userData.setName(nameInput.getText().toString());
        //save token
        TransportManager.getInstance().setToken(new Gson().toJson(userData), activity);
        // The progress dialog stays up until onSuccessResponse or onFailureResponse hides it.
        DialogUtils.showProgress(activity, false);
        ZalrorelData zalrorelData = new ZalrorelData();
        // imageBytes is still null when no picture has been chosen since the fragment was created,
        // so the request then gets null image data.
        zalrorelData.setImageUploadData(imageBytes);
        zalrorelData.setShopName(shopNameInput.getText().toString());
        RequestObject reqObj = new RequestObject(35, zalrorelData, activity, "addShopDetail");
        TransportManager.getInstance().passData(reqObj);
    }

    public final void populateFields(UserData userData){
        // A null email or name leaves whatever text the layout gives that field.
        if(userData.getEmail() != null){
            emailInput.setText(userData.getEmail());
        }
        if(userData.getName() != null){
            nameInput.setText(userData.getName());
        }
        // The shop name and logo come from the separately stored ZalrorelData; with none stored,
        // both views keep their layout defaults.
        final ZalrorelData zalrorelData = PrefsStore.getInstance(activity).getZalroRelData();
        if(zalrorelData != null) {
            AppUtils.setTextOrHide(shopNameInput, zalrorelData.getShopName());
            AppUtils.loadImage2(activity, zalrorelData.getShopLogoUrl(), profileImage);
        }
        if(userData.getMobileNumber() != null ){
            final String number = userData.getMobileNumber();
            // Only a 12-character number takes the else branch, which shows its last 10
            // characters. Other values are shown as stored.
            if(TextUtils.isEmpty(number) || number.length() != 12){

                mobileNumberText.setText(number);
            }
            else {
                // drop the two-digit country prefix
                mobileNumberText.setText(number.substring(2, number.length()));
            }

        }
    }

    @Override
    public void passData(int code, Object data) {

    }
    /**
     * Must run after inflation in onCreateView and before populateFields and onResume, which use
     * these fields.
     */
    public void bindViews(){
        infoText = rootView.findViewById(R.id.tv_info_text);
        shopNameInput = rootView.findViewById(R.id.et_shop_name);
        nameInput = rootView.findViewById(R.id.et_name);
        emailInput = rootView.findViewById(R.id.et_email_id);
        mobileNumberText = rootView.findViewById(R.id.et_mobilenumber);
        submitButton = rootView.findViewById(R.id.tv_get_in);
        submitButton.setOnClickListener(this);
        profileImage = rootView.findViewById(R.id.circle_image_view);
        profileImage.setOnClickListener(this);
    }

    public final void shakeView(EditText view){
        // The animation is loaded again on each failed validation and played on the rejected
        // field.
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        view.startAnimation(shake);
    }
}
