/*
 * Lets the user pick product images, and images of other colour variants, then either download
 * them or share them to WhatsApp together with the product description. newInstance places the
 * data in a static field; onCreateView binds views and prepares a hidden success dialog, and each
 * resume fills the lists, labels and header from the sharing medium. The share button collects the
 * selected URLs and checks storage permission, asking with request code 123 and resuming in
 * onRequestPermissionsResult if needed, then downloads or loads and shares. After a WhatsApp image
 * share, descriptionPending makes the next resume send the description after a delay.
 */
package app.checkout;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiVariantImageAdapter;
import app.adapter.SharingImageAdapter;
import app.dialog.DialogUtils;
import app.ui.AppUtils;

import com.google.android.material.snackbar.Snackbar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalrorel.R;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.SharingFragmentData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SharingFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    public TextView productPhotoLabel,moreVariantLabel,shareButton,sharingTextView;
    public LinearLayout moreVariantContainer;
    public RecyclerView productImageList,moreVariantList;
    public SharingImageAdapter productImageAdapter;

    public MultiVariantImageAdapter otherColorAdapter;
    public CheckBox copyCheckBox;
    /**
     * Static and shared by every instance; set only through newInstance and read without a null
     * check in onResume.
     */
    public static SharingFragmentData sharingData;
    public Dialog successDialog;
    public Snackbar permissionSnackbar;
    /**
     * Set just before the image share is launched and cleared by the next onResume, so the
     * description is sent once, after the user returns.
     */
    public boolean descriptionPending;
    public List<String> selectedImagePaths;
    /**
     * One field reused by the download, share and description flows; each flow replaces it with a
     * new dialog before showing it.
     */
    public ProgressDialog progressDialog;

    public static Fragment newInstance(SharingFragmentData data) {
        sharingData = data;
        return new SharingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.fragment_sharing,container,false);
        bindViews();
        return rootView;
    }

    public final void bindViews() {
        productPhotoLabel = rootView.findViewById(R.id.tv_product_photo);
        moreVariantLabel = rootView.findViewById(R.id.tv_more_varient);
        moreVariantContainer =(LinearLayout) rootView.findViewById(R.id.ll_more_varient);
        shareButton =(TextView) rootView.findViewById(R.id.tv_share);
        shareButton.setOnClickListener(this);
        productImageList =(RecyclerView)rootView.findViewById(R.id.rv_product_image);
        // Both image lists scroll horizontally.
        productImageList.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false));
        moreVariantList = rootView.findViewById(R.id.rv_more_varient);
        moreVariantList.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false));
        copyCheckBox =(CheckBox)rootView.findViewById(R.id.ic_checkbox);
        sharingTextView =(TextView)rootView.findViewById(R.id.tv_sharing_text);
        // The dialog is non-cancelable; its close and OK controls both route to onClick, which
        // cancels it and goes back.
        successDialog = new Dialog(activity, R.style.CustomActionBar);
        successDialog.setCancelable(false);
        View customView = getLayoutInflater().inflate(R.layout.dialog_success, null);
        ((ImageView) customView.findViewById(R.id.iv_close_bank_success)).setOnClickListener(this);
        ((TextView) customView.findViewById(R.id.tv_ok)).setOnClickListener(this);
        TextView details =(TextView)  customView.findViewById(R.id.tv_details);
        AppUtils.setTextOrHide(details,"Images Downloaded and description copied");
        successDialog.setContentView(customView);
        // Cancelling a dialog that was never shown leaves it hidden until finishDescriptionCopy
        // shows it.
        successDialog.cancel();

    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.post(999, false);
        EventBus.post(5002, 220);

        // The variant section is shown only when at least one variant image exists; its label
        // shows the count, e.g. "More Variants (4)".
        if (null != sharingData.getOtherColorSharingImageDataList() && sharingData.getOtherColorSharingImageDataList().size()>0)
        {
            moreVariantContainer.setVisibility(View.VISIBLE);
            AppUtils.setTextOrHide(moreVariantLabel,"More Variants (" +sharingData.getOtherColorSharingImageDataList().size()+")");
           // Adapters are created once and then reused on later resumes, so the same adapter
           // instance and its state are reattached.
           if (null == otherColorAdapter){
               otherColorAdapter = new MultiVariantImageAdapter(activity,sharingData.getOtherColorSharingImageDataList());
           }
            moreVariantList.setAdapter(otherColorAdapter);

        }else {
            moreVariantContainer.setVisibility(View.GONE);
        }
        if (null == productImageAdapter){
            productImageAdapter = new SharingImageAdapter(activity,sharingData.getSharingImageDataList());
        }
        productImageList.setAdapter(productImageAdapter);
        AppUtils.setTextOrHide(productPhotoLabel,"Product Photo (" +sharingData.getSharingImageDataList().size()+")");
        AppUtils.setTextOrHide(sharingTextView,sharingData.getDescription());
        // The medium is matched case-insensitively; any other value leaves the button text and
        // header unchanged.
        if ("DOWNLOAD".equalsIgnoreCase(sharingData.getSharingMedium()))
        {
            AppUtils.setTextOrHide( shareButton,"DOWNLOAD");
            EventBus.post(501, new HeaderData(false, "Download to Gallery", false,  true,true));

        }else if ("WHATSAPP".equalsIgnoreCase(sharingData.getSharingMedium()))
        {
            AppUtils.setTextOrHide( shareButton,"Send to Whatsapp");
            EventBus.post(501, new HeaderData(false, "Send to Whatsapp", false,  true,true));
        }
        // The flag is cleared first so the description goes out only once; the progress dialog
        // stays up until copyDescriptionDelayed runs 1500 ms later.
        if ((null!=sharingData.getDescription())&& descriptionPending)
        {
            descriptionPending = false;
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Sharing Description");
            progressDialog.show();

            new Handler().postDelayed(this::copyDescriptionDelayed, 1500);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_close_bank_success :
            case R.id.tv_ok :
                // Closing the success dialog also leaves the screen.
                successDialog.cancel();
                activity.onBackPressed();
                break;
            case R.id.tv_share:
                if (null !=productImageAdapter)
                {
                    // At least one product image must be selected; variant selections are only
                    // appended and cannot start a share on their own.
                    if (null!=productImageAdapter.getSelectedUrls() && productImageAdapter.getSelectedUrls().size() > 0 )
                    {
                        // Variant URLs are appended to this same list, which the permission
                        // callback reuses if a request is needed.
                        selectedImagePaths = productImageAdapter.getSelectedUrls();
                        if (null != otherColorAdapter)
                        {
                            List<String> list=  otherColorAdapter.getSelectedUrls();
                            selectedImagePaths.addAll(list);
                        }
                        // Without the storage permission the action stops here and continues in
                        // onRequestPermissionsResult with the saved paths.
                        if (PermissionChecker.checkSelfPermission(activity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {


                                this.requestPermissions(
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        123);

                            } else {
                            if ("DOWNLOAD".equalsIgnoreCase(sharingData.getSharingMedium()))
                            {
                                downloadImages();
                            }else if ("WHATSAPP".equalsIgnoreCase(sharingData.getSharingMedium()))
                            {
                                loadAndShareImages(selectedImagePaths);
                            }

                        }

                    }else {
                        DialogUtils.showMessage(activity,"Please select one image ");
                    }
                }else {
                    DialogUtils.showMessage(activity,"Something went wrong");
                }

                break;

        }
    }

    /**
     * Runs 1500 ms after a resume that found descriptionPending set; it sends the description to
     * WhatsApp and closes the progress dialog that onResume opened.
     */
    private void copyDescriptionDelayed() {

        if (null != sharingData.getDescription())
        {
            AppUtils.shareToWhatsapp(activity, sharingData.getDescription());
        }
        progressDialog.cancel();

    }

    /**
     * Runs 500 ms after the download loop. The description is copied and the success dialog shown
     * only when the checkbox is ticked; otherwise only the progress dialog closes.
     */
    private void finishDescriptionCopy() {

        progressDialog.cancel();
        if (copyCheckBox.isChecked())
        {
            if (null != sharingData.getDescription())
            {
                AppUtils.copyToClipboard(activity,sharingData.getDescription());
            }
            successDialog.show();

        }
    }

    /**
     * downloadFile is called for each path in turn; count equals the list size only on the last
     * pass, so the delayed finish is scheduled once. With 3 paths it is scheduled at count 3.
     */
    public final void downloadImages() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Downloading Images ");
        progressDialog.show();
        int count = 0;
        for (String path : selectedImagePaths)
        {

            AppUtils.downloadFile(path,activity);
            count++;

            if (count == selectedImagePaths.size())
            {
                new Handler().postDelayed(this::finishDescriptionCopy, 500);

            }

        }

    }


    /**
     * Loads are asynchronous. Sharing starts only once every selected URL has finished, with the
     * Uris produced, and a failed load, a null bitmap, a null insert result or an exception adds no
     * Uri for that image.
     */
    public final void loadAndShareImages( List<String> selectedUrls)

    {
        // The target count is fixed up front, and the one-element array lets the anonymous
        // listeners increment a shared counter. With 3 URLs where one fails, onImageDone runs
        // three times and the third call shares the 2 Uris.
        int imageCount = selectedUrls.size();
        ArrayList<Uri> uris = new ArrayList<>();
        int[] finished = {0};

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Downloading Images ");
        progressDialog.show();
        for (int i = 0;i < selectedUrls.size();i++) {
            ImageLoader.getInstance()
                    .loadImage(selectedUrls.get(i), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            try {
                                // A return inside try still runs finally, so a null bitmap or null
                                // insert result is still counted as finished.
                                if (loadedImage == null) return;
                                String bitmapPath = MediaStore.Images.Media.insertImage(activity.getContentResolver(), loadedImage, "Storefront - " + Calendar.getInstance().getTime(), null);
                                if (null == bitmapPath) return;
                                Uri bmpUri = Uri.parse(bitmapPath);
                                uris.add(bmpUri);

                            } catch (Exception e) {
                            } finally {
                                onImageDone();
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            onImageDone();
                        }

                        private void onImageDone() {
                            finished[0]++;
                            // Only the call that completes the last image goes on to close the
                            // dialog and share.
                            if (imageCount != finished[0]) return;
                            progressDialog.cancel();
                            // When no image produced a Uri the dialog closes, nothing is shared
                            // and descriptionPending stays false.
                            if (uris.isEmpty()) return;
                            try {
                                // Set before the share starts, so the onResume that follows the
                                // return from WhatsApp sends the description.
                                descriptionPending = true;
                                AppUtils.shareMultipleImagesWhatsapp(activity,uris);
                            } catch (Exception e) {
                            }
                        }
                    });
        }
  }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
         // Only request code 123 is handled; an empty result array, as when the request is
         // interrupted, does nothing.
         if (requestCode == 123) {
            if (grantResults.length > 0) {
                // Check if the only required permission has been granted
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try{
                        // Here any medium other than DOWNLOAD leads to loadAndShareImages, while
                        // onClick requires WHATSAPP for that branch.
                        if ("DOWNLOAD".equalsIgnoreCase(sharingData.getSharingMedium()))
                        {
                            downloadImages();
                        }else {
                            loadAndShareImages(selectedImagePaths);
                        }
                    } catch (final ActivityNotFoundException ignored) {
                        // A missing activity to handle the intent becomes a message that the
                        // feature is not supported.
                        DialogUtils.showMessage(activity, getString(R.string.Dear_customer_this_feature_is_not_supported_on_your_phone));
                    }
                    // A rationale snackbar still on screen from an earlier denial is dismissed
                    // once access is granted.
                    if (permissionSnackbar != null && permissionSnackbar.isShown()) {
                        permissionSnackbar.dismiss();
                        permissionSnackbar = null;
                    }

                } else {
                    // Check if we should show an explanation
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        // When Android says a rationale should be shown, an indefinite snackbar
                        // offers to ask again; otherwise, typically after a permanent denial, a
                        // toast points to settings.
                        showPermissionRationale(requestCode );

                    } else
                    {
                        Toast.makeText(activity, "Go to settings and enable permission", Toast.LENGTH_LONG).show();
                    }
                }
            }

        }
    }

    private void requestStoragePermission(int requestCode, View view) {
        // Request the permission. The result will be received in onRequestPermissionResult().
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }


    /**
     * The snackbar's OK action asks again with the same request code, so the result comes back
     * through onRequestPermissionsResult; nothing is shown if the fragment has no view.
     */
    public final void showPermissionRationale(int requestCode) {

        if (getView() != null) {
            permissionSnackbar = Snackbar.make(getView(), getString(R.string.permission_rationale_for_sharing),
                            Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE)
                    .setAction("OK", view -> requestStoragePermission(requestCode, view));
            permissionSnackbar.show();
        }
    }

}
