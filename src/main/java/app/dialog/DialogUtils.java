package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Dialogs, toasts and the keyboard. One blocking progress dialog is shown at a time: each
 * show-progress call replaces it and each dismiss-progress call closes it, whichever name is used.
 * The alert slot holds the dialog of showDialog and showAlertDialog until dismiss() closes it.
 */
public class DialogUtils {

    private static Dialog progressDialog;
    private static Dialog alertDialog;

    /**
     * Shows the blocking progress dialog over the activity. The flag says whether back cancels it.
     */
    public static void showProgress(Activity activity, boolean cancelable) {
        dismissProgress();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            progressDialog = dialog;
        } catch (Exception e) {
            progressDialog = null;
        }
    }

    public static void showProgressDialog(Activity activity, boolean cancelable) {
        showProgress(activity, cancelable);
    }

    public static void showLoader(Activity activity, boolean cancelable) {
        showProgress(activity, cancelable);
    }

    public static void showLoadingDialog(Activity activity, boolean cancelable) {
        showProgress(activity, cancelable);
    }

    public static void showLoading(Activity activity, boolean cancelable) {
        showProgress(activity, cancelable);
    }

    public static void setLoading(Activity activity, boolean cancelable) {
        showProgress(activity, cancelable);
    }

    public static void toggleProgress(Activity activity, boolean cancelable) {
        showProgress(activity, cancelable);
    }

    public static void setBusy(Activity activity, boolean cancelable) {
        showProgress(activity, cancelable);
    }

    public static void setProgressVisible(Activity activity, boolean cancelable) {
        showProgress(activity, cancelable);
    }

    /**
     * Closes the progress dialog; does nothing when none is shown.
     */
    public static void dismissProgress() {
        Dialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    public static void hideProgress() {
        dismissProgress();
    }

    public static void dismissProgressDialog() {
        dismissProgress();
    }

    public static void dismissLoader() {
        dismissProgress();
    }

    public static void hideLoading() {
        dismissProgress();
    }

    public static void dismissDialog() {
        dismissProgress();
    }

    public static void hideProgressDialog() {
        dismissProgress();
    }

    /**
     * Shows the message in a dialog with an OK button. Where no dialog can be shown (a context
     * that is not a running activity), the message is shown as a toast instead.
     */
    public static void showMessage(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        try {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                    .show();
        } catch (Exception e) {
            showToast(context, message);
        }
    }

    public static void showMessage(Context context, int messageId) {
        if (context != null) {
            showMessage(context, context.getString(messageId));
        }
    }

    public static void showMessageById(Activity activity, int messageId) {
        showMessage(activity, messageId);
    }

    public static void showAlert(Activity activity, int messageId) {
        showMessage(activity, messageId);
    }

    public static void showDialog(Activity activity, String message) {
        showMessage(activity, message);
    }

    /**
     * Shows the message with an OK button that closes the dialog and then calls the listener with
     * the button. The dialog cannot be cancelled otherwise.
     */
    public static void showDialog(Activity activity, String message, View.OnClickListener listener) {
        showAlertDialog(activity, null, message, activity.getString(android.R.string.ok), view -> {
            dismiss();
            listener.onClick(view);
        });
    }

    /**
     * Shows a dialog that cannot be cancelled; its one button calls the listener with the button
     * and leaves the dialog open until dismiss() is called.
     */
    public static void showAlertDialog(Activity activity, String title, String message, String buttonText, View.OnClickListener listener) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonText, null)
                    .setCancelable(false)
                    .create();
            dialog.setOnShowListener(dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(listener));
            dialog.show();
            alertDialog = dialog;
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * Closes the dialog opened by showDialog or showAlertDialog, if any.
     */
    public static void dismiss() {
        Dialog dialog = alertDialog;
        alertDialog = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    public static void showToast(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int messageId) {
        if (context != null) {
            Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the soft keyboard. The view may be null; the activity's window is used then.
     */
    public static void hideKeyboard(View view, Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View target = view != null ? view : activity.getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * Taps that start a request or leave the input first close the keyboard.
     */
    public static void disableView(View view, Activity activity) {
        hideKeyboard(view, activity);
    }
}
