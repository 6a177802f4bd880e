/*
 * Base fragment for the checkout screens that holds the host activity, the host's EventBus, and
 * one shared Snackbar for user-facing messages. When the fragment attaches, the host is stored as
 * Activity and AppCompatActivity. If the host implements EventBus, it is also stored under every
 * alias field. showMessage replaces the static Snackbar, and onCreate, onDestroy and onDetach
 * dismiss and clear it. When there is no view, messages fall back to a toast on the stored
 * activity.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.zalrorel.model.EventData;
import com.zalrorel.network.ErrorData;

import app.events.EventBus;
import app.dialog.DialogUtils;

public abstract class BaseFragment extends Fragment {

    /**
     * Stays null when the host does not implement EventBus, so screens that post events need such
     * a host.
     */
    public EventBus eventBus;
    /**
     * Static, so one Snackbar is shared by every BaseFragment instance; one fragment's lifecycle
     * callbacks can dismiss a message that another fragment showed.
     */
    public static Snackbar snackbar;
    /**
     * The host under the names the screens call it by, EventBus.x(...) and ScreenEvents.post(...)
     * included; all are set with eventBus in onAttach.
     */
    public EventBus listener, fragmentCallback, fragmentListener, hostListener, hostCallback, callback, EventBus, ScreenEvents;
    public AppCompatActivity appCompatActivity;
    public Activity activity;

    /**
     * Forwards to the host's trackEvent and requires onAttach to have set eventBus first.
     */
    public void postEvent(EventData data) {
        eventBus.trackEvent(data);
    }

    public Activity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Method to handle Snackbar Dismiss button click
     *
     * @param view clicked view. Not used.
     */
    private void onSnackbarAction(View view) {
        // Acts only while this fragment still has a view; the shared reference is not cleared
        // here.
        if (getView() != null && snackbar != null) {
            snackbar.dismiss();
        }
    }

    public void dismissSnackbar() {
        // Clears the shared reference only when the Snackbar is on screen; one that is already
        // hidden keeps its reference.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    public AppCompatActivity getAppCompatActivity() {
        return appCompatActivity;
    }

    public void showErrorMessage(ErrorData data) {
        // Progress is dismissed even when there is nothing to show; null data or an empty
        // displayable message shows nothing.
        DialogUtils.dismissProgress();
        if (data != null && !TextUtils.isEmpty(data.getDisplayableMesage())) {
            // Removes the current indefinite Snackbar so the new message does not stack over it.
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
                snackbar = null;
            }
            showMessage(data.getDisplayableMesage());
        }
    }

    /**
     * Method to show Snackbar instead of toast
     *
     * @param message: Message to be displayed
     */
    public void showMessage(final String message) {
        // A null message is ignored entirely.
        if (message != null) {
            if (getView() != null) {
                try {
                    // LENGTH_INDEFINITE keeps the message until the Dismiss action or a lifecycle
                    // callback hides it.
                    snackbar = Snackbar
                            .make(getView(), message, Snackbar.LENGTH_INDEFINITE)
                            .setActionTextColor(Color.WHITE)
                            .setAction("Dismiss", view -> onSnackbarAction(view));
                    snackbar.show();
                } catch (Exception e) {
                    // Falls back to a toast when Snackbar.make throws, for example when it finds
                    // no suitable parent for the view.
                    if (activity != null) {
                        DialogUtils.showToast(activity, message);
                    }
                }
            } else {
                if (activity != null) {
                    DialogUtils.showToast(activity, message);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an AppCompatActivity; any other activity throws
        // ClassCastException here.
        this.appCompatActivity = (AppCompatActivity) activity;
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears a Snackbar still shown by an earlier fragment, since the field is static.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses whether or not it is shown, unlike onCreate and onDetach.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // listener is the alias MobileNumberFragment checks before navigating, so clearing it
        // stops navigation from responses that arrive after detach.
        listener = null;
        appCompatActivity = null;
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard from the focused view, but only while the view still exists.
        if (getView() != null) {
            DialogUtils.hideKeyboard(getView().findFocus(), getLifecycleActivity());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // The framework's onAttach(Context) also calls onAttach(Activity) when the host is an
        // activity, so the activity fields are set before this check. The host references stay
        // null if the host does not implement EventBus.
        super.onAttach(context);
        if (context instanceof EventBus) {
            eventBus = listener = fragmentCallback = fragmentListener = hostListener = hostCallback = callback
                    = EventBus = ScreenEvents = (EventBus) context;
        }
    }
}
