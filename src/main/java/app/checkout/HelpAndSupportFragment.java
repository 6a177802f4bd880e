/*
 * Shows the help-and-support screen, filling its texts and contact list from a server response and
 * letting the user call or email support. Each onResume posts header and other events through
 * eventBus, then sends request type 11; onSuccessResponse matches that type, stores the result in
 * AppState and fills the address, email, info text and contact list. The call button dials the
 * number from the AppState copy, while the email button builds a send intent from the supportData
 * field and the user details in PrefsStore. A 5007 event carrying true dismisses the shared
 * snackbar and sends the request again. onCreateView must run before onResume, because onResume
 * sets click listeners on views that initViews looks up.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactNumberAdapter;
import app.dialog.DialogUtils;
import app.session.AppState;
import app.session.PrefsStore;

import com.zalrorel.R;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.HelpAndSupportData;
import com.zalrorel.model.UserData;
import com.zalrorel.network.ErrorData;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;

import java.net.HttpURLConnection;
import java.util.List;

public class HelpAndSupportFragment extends BaseFragment implements EventListener, View.OnClickListener {

    public TextView callButton, emailText, sendEmailButton, addressText,supportInfoText;
    public RecyclerView contactRecyclerView;
    public ContactNumberAdapter contactAdapter;
    /**
     * Holds the last successful response and stays null until one arrives, so until then the email
     * button does nothing.
     */
    public HelpAndSupportData supportData;
    public View rootView;
    /**
     * Captured in onCreateView and used as the context for preferences, the loader, requests and
     * intents.
     */
    public Activity hostActivity;

    public static Fragment newInstance() {
        return new HelpAndSupportFragment();
    }

    /**
     * get Help and support data from server
     */
    public final void fetchSupportData() {
        DialogUtils.showLoader(hostActivity,true);
        // Request type 11 with a null payload; onSuccessResponse checks the same type before
        // reading the result.
        RequestObject requestObject = new RequestObject(11, null, hostActivity, "getHelpAndSupportData");
        TransportManager.getInstance().passData(requestObject);
    }

    /**
     * A null or empty list returns early and leaves any earlier adapter and rows as they are. The
     * adapter is created once and then only given the new list, but it is attached to the
     * RecyclerView again on every call.
     */
    public final void showContactNumbers(List<String> contactNumbers) {
        if (contactNumbers != null && contactNumbers.size() > 0) {
            if (contactAdapter == null) {
                contactAdapter = new ContactNumberAdapter(contactNumbers);
            } else {
                contactAdapter.setContactNumbers(contactNumbers);
            }
            contactRecyclerView.setAdapter(contactAdapter);
        }
    }

    /**
     * Each field defaults to an empty string, so a null userData or a null getter still yields
     * every label. The mobile number comes from getMobileNumber2, which reads PrefsStore rather
     * than the userData argument. The shop name is read from PrefsStore even when userData is
     * null. The four leading newlines leave blank space above the details.
     */
    public final String buildEmailBody(UserData userData) {
       String name = "";
        String email = "";
        String mobileNumber = "";
        String appVersion = "";
        String deviceOsVersion = "";
        String deviceId = "";
        if (userData != null) {

            if (userData.getName() != null) {
                name = userData.getName();
            }

            mobileNumber = getMobileNumber2();
            if (userData.getEmail() != null) {
                email = userData.getEmail();
            }

            if (userData.getAppVersion() != null) {
                appVersion = userData.getAppVersion();
            }
            if (userData.getDeviceOs() != null) {
                deviceOsVersion = userData.getDeviceOs();
            }

            if (userData.getAndroidId() != null) {
                deviceId = userData.getAndroidId();
            }
        }
        String rapidshopname = "";
        if (PrefsStore.getInstance(hostActivity).getZalroRelData() != null) {
            rapidshopname = PrefsStore.getInstance(hostActivity).getZalroRelData().getShopName();
        }
        return "\n\n\n\nName : " + name + "\nMobile Number : " + mobileNumber +
                "\nEmail Id : " + email + "\nApp Version :" + appVersion + "\nOs Version :"
                + deviceOsVersion + "\nDevice ID :" + deviceId + "\nZalroRel Name" + rapidshopname;
    }

    /**
     * Must run after rootView is inflated and hostActivity is set, because the layout manager is
     * built with hostActivity. The contact list scrolls vertically and has a fixed size.
     */
    public final void initViews() {
        addressText = rootView.findViewById(R.id.tv_support_address);
        callButton = rootView.findViewById(R.id.call);
        contactRecyclerView = rootView.findViewById(R.id.rv_contact_list);
        contactRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false);
        contactRecyclerView.setLayoutManager(layoutManager);
        emailText = rootView.findViewById(R.id.email);
        supportInfoText=rootView.findViewById(R.id.support_info);
        sendEmailButton = rootView.findViewById(R.id.tv_send_email);
    }

    @Override
    public void passData(int eventId, Object eventObj) {
        switch (eventId) {
            case 5007:
                final boolean canRetry = (boolean) eventObj;
                if (canRetry) {
                    if (BaseFragment.snackbar != null && BaseFragment.snackbar.isShown()) {
                        BaseFragment.snackbar.dismiss();
                        BaseFragment.snackbar = null;
                    }
                    fetchSupportData();
                }
                break;
        }
    }

    /**
     * Drops the first two characters only when the stored number has exactly 12 characters; for
     * example "121234567890" becomes "1234567890", and a 10-character number is returned
     * unchanged. An empty value or the literal text "null" becomes "".
     */
    public final String getMobileNumber2() {
        String mobileNumber = PrefsStore.getInstance(hostActivity).getUserData().getMobileNumber();
        if (!TextUtils.isEmpty(mobileNumber) && !mobileNumber.equals("null")) {
            // strip the two-digit prefix from 12-digit numbers
            if (mobileNumber.length() == 12) {
                mobileNumber = mobileNumber.substring(2);
            }
        } else {
            mobileNumber = "";
        }
        return mobileNumber;
    }


    @Override
    public void onClick(View v) {
        // The call button delegates to callSupport. The email button only builds an intent when
        // supportData and its email are non-null; the same address goes in both To and CC, and the
        // subject ends with the trimmed mobile number.
        switch (v.getId()) {
            case R.id.call:
                callSupport();
                break;
            case R.id.tv_send_email:
                try{
                    String mobileNumber = getMobileNumber2();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    if (supportData != null  && supportData.getEmail() != null) {
                        String[] to = {supportData.getEmail()};
                        sharingIntent.putExtra(Intent.EXTRA_EMAIL, to);

                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "FeedBack Email: " + mobileNumber);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, buildEmailBody(PrefsStore.getInstance(hostActivity).getUserData()));
                        sharingIntent.putExtra(Intent.EXTRA_CC, new String[]{supportData.getEmail()});
                        sharingIntent.setType("text/html");

                        // The intent targets the Gmail package only. Any exception while building
                        // or starting it is logged.
                        sharingIntent.setPackage("com.google.android.gm");
                        startActivity(Intent.createChooser(sharingIntent, "Send mail"));
                    }
                }catch (Exception e){
                    Log.e("HelpAndSupportFragment", "Unable to send support email", e);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_helpandsupport, container, false);
        // Assigned before initViews, which needs it for the layout manager.
        hostActivity=getLifecycleActivity();
        initViews();
        return rootView;
    }

    @Override
    public void onFailureResponse(RequestObject requestObject, Object error) {
        // Closes the progress dialog before BaseFragment shows the error. The error object must be
        // an ErrorData.
        DialogUtils.dismissProgress();
        ErrorData errorData = (ErrorData) error;
        super.showErrorMessage(errorData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the "Support" header and other events on every resume. The data is fetched again
        // each time, and the listeners are attached here rather than in initViews.
        eventBus.sendData(501, new HeaderData(false, "Support", false, true, true));
        eventBus.sendData(5002,118);
        eventBus.sendData(20002, this);
        eventBus.sendData(999, false);
        fetchSupportData();
        sendEmailButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
    }

    @Override
    public void onSuccessResponse(RequestObject requestObject, Result result) {
        // Only request type 11 is handled. A non-200 code or null data leaves the views as they
        // were. The progress dialog is dismissed again after the block for every response.
        if (requestObject.getReqType() == 11) {
            DialogUtils.dismissProgress();
            if (result.getCode() == HttpURLConnection.HTTP_OK) {
                supportData = (HelpAndSupportData) result.getData();
                if (supportData != null) {
                    // Stored in AppState so that callSupport can read the call number from it.
                    AppState.getInstance().setHelpData(supportData);
                    showContactNumbers(supportData.getContactNumberList());
                    addressText.setText(supportData.getAddress());
                    emailText.setText(supportData.getEmail());
                    supportInfoText.setText(supportData.getInfoText());
                }
            }
        }
        DialogUtils.dismissProgress();
    }

    public final void callSupport() {
        // Reads AppState instead of the supportData field. Nothing happens when there is no stored
        // data or the call number is null or empty; otherwise it opens an ACTION_VIEW intent with
        // a URI such as "tel:12345".
        HelpAndSupportData helpAndSupportData = AppState.getInstance().getHelpData();
        if (helpAndSupportData != null) {
            if (!TextUtils.isEmpty(helpAndSupportData.getCallNumber())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String phoneNumbers = "tel:" + helpAndSupportData.getCallNumber();
                intent.setData(Uri.parse(phoneNumbers));
                hostActivity.startActivity(intent);
            }
        }
    }
}
