package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalrorel.R;

import app.dialog.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppUtils {

    public static void addBadge(Context context, BottomNavigationView bottomNavigationView, @IdRes int itemId, String value) {
        removeExtraBadge(bottomNavigationView, itemId);

        if (bottomNavigationView != null) {
            BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
            View badge = LayoutInflater.from(context).inflate(R.layout.custom_badge, bottomNavigationView, false);
            TextView myTextView = badge.findViewById(R.id.notification_badge);
            myTextView.setText(value);

            itemView.addView(badge);
        }
    }

    public static void shareToWhatsapp(Context context, String text) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.whatsapp");

        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            context.startActivity(shareIntent);
        } catch (Exception e) {
            DialogUtils.showToast(context, R.string.Something_went_wrong_error);
        }
    }

    public static String getOperatorName(Activity activity) {
        String operatorName = "NOT_FOUND";

        TelephonyManager telephonyManager = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            operatorName = telephonyManager.getNetworkOperatorName();

            if ("Android".equalsIgnoreCase(operatorName)) {
                operatorName = "EMULATOR";
            } else if (operatorName == null || operatorName.equals("")) {
                operatorName = "NOT_FOUND";
            }
        }

        return operatorName;
    }


    public static void shareToInstagram(final Context context, String text, String sharingImage) {
        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.instagram.android");

        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);

        AppUtils.copyToClipboard(context, text);


        if (sharingImage != null) {
            ImageLoader.getInstance().loadImage(sharingImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), loadedImage, "Northmart - " + Calendar.getInstance().getTime(), null);
                        if (path != null) {
                            Uri imageUri2 = Uri.parse(path);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri2);
                            shareIntent.setType("image/*");
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                context.startActivity(shareIntent);
                            } catch (ActivityNotFoundException ignored) {
                                DialogUtils.showToast(context, R.string.Something_went_wrong_error);
                            }
                        }
                    }
                }
            });
        } else {
            try {
                context.startActivity(shareIntent);
            } catch (ActivityNotFoundException ignored) {
                DialogUtils.showToast(context, R.string.Something_went_wrong_error);
            }
        }
    }

    public static void shareWithChooser(final Context context, String text, String sharingImage) {
        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        if (sharingImage != null) {
            ImageLoader.getInstance().loadImage(sharingImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), loadedImage, "Northmart - " + Calendar.getInstance().getTime(), null);
                        if (path != null) {
                            Uri imageUri2 = Uri.parse(path);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri2);
                            shareIntent.setType("image/*");
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                context.startActivity(Intent.createChooser(shareIntent, "Share With"));
                            } catch (ActivityNotFoundException ignored) {
                                DialogUtils.showToast(context, R.string.Something_went_wrong_error);
                            }
                        }
                    }
                }
            });
        } else {
            try {
                context.startActivity(Intent.createChooser(shareIntent, "Share With"));
            } catch (ActivityNotFoundException ignored) {
                DialogUtils.showToast(context, R.string.Something_went_wrong_error);
            }
        }
    }

    public static void shareImageToWhatsapp(final Context context, String text, String sharingImage) {
        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setPackage("com.whatsapp");
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);


        if (sharingImage != null) {
            ImageLoader.getInstance().loadImage(sharingImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    if (loadedImage != null) {

                        try {
                            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), loadedImage, "Mapletrade - " + Calendar.getInstance().getTime(), null);

                            if (path != null) {

                                Uri imageUri2 = Uri.parse(path);

                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri2);
                                shareIntent.setType("image/*");
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                                try {
                                    context.startActivity(shareIntent);
                                } catch (ActivityNotFoundException ignored) {
                                    DialogUtils.showToast(context, R.string.Something_went_wrong_error);
                                }
                            }
                        } catch (Exception e) {
                            DialogUtils.showToast(context, R.string.Something_went_wrong_error);
                        }


                    }

                }
            });
        } else {
            try {
                context.startActivity(shareIntent);
            } catch (ActivityNotFoundException ignored) {
                DialogUtils.showToast(context, R.string.Something_went_wrong_error);
            }
        }
    }

    public static void shareMultipleImagesWhatsapp(Context context, ArrayList<Uri> uris) {

        if (uris != null && uris.size() > 0) {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setPackage("com.whatsapp");
            shareIntent.setType("image/*");

            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            try {
                context.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                DialogUtils.showToast(context, R.string.Something_went_wrong_error);
            }

        }
    }

    public static String formatRupee(String amount) {
        String formattedPrice = "";

        if (TextUtils.isEmpty(amount)) {
            return formattedPrice;
        }

        formattedPrice = "\u20b9" + amount;

        return formattedPrice;
    }

    public static boolean isAppInForeground(Context context) {
        boolean isInForeground = false;

        if (context != null) {

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();

                if (runningAppProcesses != null && runningAppProcesses.size() > 0) {

                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = runningAppProcesses.get(0);

                    if (runningAppProcessInfo != null) {
                        String processName = runningAppProcessInfo.processName;
                        int importance = runningAppProcessInfo.importance;

                        if (processName != null && processName.equalsIgnoreCase(context.getPackageName())) {

                            if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                //we know we are in foreground
                                isInForeground = true;
                            }

                        }
                    }

                }
            }


        }

        return isInForeground;
    }

    public static void copyToClipboard(Context context, String text) {

        if (context != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    public static String urlDecode(String url) {

        String decodedValue = url;

        if (url != null) {
            try {
                decodedValue = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }

        }

        return decodedValue;
    }



    public static String getAppVersion(Context context) {
        // version is hard-coded
        return "1.2.12";
    }


    public static void loadImage2(Context context, String url, ImageView imageView) {

        if (imageView == null) {
            return;
        }


        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.img_placeholder_square);
            return;
        }


        try {
            ImageLoader.getInstance().displayImage(url, imageView, new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .resetViewBeforeLoading(true)
                    .showImageForEmptyUri(R.drawable.img_placeholder_square)
                    .showImageOnFail(R.drawable.img_placeholder_square)
                    .showImageOnLoading(R.drawable.img_placeholder_square)
                    .build());

        } catch (Exception error) {

            imageView.setImageResource(R.drawable.img_placeholder_square);

        }
    }

    public static void loadProductImage(Context context, String url, ImageView imageView) {

        if (imageView == null) {
            return;
        }


        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.img_placeholder_square_productlist);
            return;
        }


        try {
            ImageLoader.getInstance().displayImage(url, imageView, new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .resetViewBeforeLoading(true)
                    .showImageForEmptyUri(R.drawable.img_placeholder_square_productlist)
                    .showImageOnFail(R.drawable.img_placeholder_square_productlist)
                    .showImageOnLoading(R.drawable.img_placeholder_square_productlist)
                    .build());

        } catch (Exception error) {

            imageView.setImageResource(R.drawable.img_placeholder_square_productlist);

        }
    }


    public static void downloadFile(String url, Activity context) {

        if (url != null) {
            String fileName = url.substring(url.lastIndexOf('/'), url.length());

            // Create request for android download manager
            DownloadManager downloadManager = null;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(fileName);

            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            int downloadEnableStatus = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");

            if (downloadEnableStatus == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    || downloadEnableStatus == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || downloadEnableStatus == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                DialogUtils.showToast(context, "Please enable download manager permission ");
                return;
            }

            try {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                if (downloadManager != null) {
                    downloadManager.enqueue(request);
                } else {
                    DialogUtils.showToast(context, "Download manager not found");
                }
            } catch (Exception e) {
                DialogUtils.showToast(context, "Download manager not found");
            }

        } else {
            DialogUtils.showToast(context, "Download file not found");
        }

    }

    public static String getAndroidId(Context activity) {

        String androidId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        return androidId;
    }

    public static String getSdkCodeName(Context context) {

        String codeName = "NOT_FOUND";        // if below list fails

        // code fetches the codename of current build
        Field[] fields = Build.VERSION_CODES.class.getFields();
        if (fields != null) {
            if (fields.length > Build.VERSION.SDK_INT + 1) {
                codeName = fields[Build.VERSION.SDK_INT + 1].getName();
            }
        }

        return codeName;
    }

    public static Point getDisplaySize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        return size;
    }

    public static String buildYoutubeEmbed(String videoId) {

        String youtubIfrme = "<iframe class=\"youtube-player\" style=\"border: 0; width: 100%; height: 96%;"
                + "padding:0px; margin:0px\" id=\"ytplayer\" type=\"text/html\" src=\"https://www"
                + ".youtube.com/embed/" + videoId + "?&theme=dark&autohide=2&modestbranding=1&loop=1&showinfo=0&autoplay=0\fs=0\" "
                + "frameborder=\"0\" allowfullscreen autobuffer controls onclick=\"this.play()\">\n"
                + "</iframe>\n";

        return youtubIfrme;
    }


    public static String getQueryParam(String queryString, String queryParam) {

        String resultString = null;

        int startIdx = queryString.indexOf(queryParam, queryString.indexOf("?"));

        if (startIdx != -1) {
            int nextEqualTo = queryString.indexOf("=", startIdx);

            if (nextEqualTo != -1) {
                int nextAmpersand = queryString.indexOf("&", nextEqualTo);

                if (nextAmpersand == -1) {
                    nextAmpersand = queryString.length();
                }

                if (nextEqualTo + 1 == nextAmpersand) {
                    resultString = null;
                } else {
                    resultString = queryString.substring(nextEqualTo + 1, nextAmpersand);
                }
            }
        }

        return resultString;
    }

    public static String getLastPathSegment(String url) {

        String lastSegemt = null;

        if (url != null) {
            int lastIndexOf = url.lastIndexOf("/");

            if (lastIndexOf != -1 && lastIndexOf < url.length() - 1) {
                lastSegemt = url.substring(lastIndexOf + 1);
            }

        }

        return lastSegemt;
    }

    public static Long getCurrentTimestamp() {

        Long currentIstTime = Calendar.getInstance().getTimeInMillis();

        return currentIstTime;

    }

    public static boolean isNetworkAvailable(Context context) {

        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;

        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /*
     * IFSC: four letters, a zero, then six letters or digits.
     */
    public static boolean isValidIfsc(String content) {


        if (content.length() > 0) {

            String pattern = "^[A-Z]{4}[0][A-Z0-9]{6}$";
            return content.matches(pattern);
        }

        return false;
    }

    /**
     * 1) If string has more than 12 characters, invalid
     * 2) if string has 12 and starts with 91, valid, else invalid
     * 3) if string has 11, invalid
     * 4) if string has less than 10, invalid
     * 5) If string has 10 characters then valid
     */
    public static boolean isValidPhone(String content) {

        if (content == null) {
            return false;
        }


        if (content.length() > 12) {
            return false;
        }

        if (content.length() == 12) {

            if (content.startsWith("91")) {
                return true;
            } else {
                return false;
            }

        }

        if (content.length() == 11) {
            return false;
        }

        if (content.length() < 10) {
            return false;
        }

        if (content.length() == 10) {
            return true;
        }

        return false;
    }


    public static void openPlayStore(Activity activity) {

        final String appPackageName = activity.getPackageName();

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
        }

    }

    public static void removeExtraBadge(BottomNavigationView bottomNavigationView, @IdRes int itemId) {
        if (bottomNavigationView != null) {
            BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
            if (itemView.getChildCount() == 3) {
                itemView.removeViewAt(2);
            }
        }
    }


    /**
     * Shows the text and makes the view visible; hides the view when the text is null or "null".
     */
    public static void setTextOrHide(TextView textView, String text) {

        if (textView != null) {

            if (text == null || text.equalsIgnoreCase("null")) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }

        }
    }

}
