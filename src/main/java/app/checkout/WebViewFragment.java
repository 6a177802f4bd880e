/*
 * Shows one web page in a WebView. setUrl must be called before the view is created, because
 * onCreateView loads the URL immediately. JavaScript is enabled, file access is turned off, and
 * the host window is set so the keyboard does not resize it.
 */
package app.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalrorel.R;
import com.zalrorel.model.HeaderData;

public class WebViewFragment extends BaseFragment {
    private String url;
    private WebView webView;
    private Activity hostActivity;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.web_view, container, false);
        hostActivity = getLifecycleActivity();

        webView = mRootView.findViewById(R.id.webView);
        loadPage(url);

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts an empty header title on every resume.
        eventBus.post(501, new HeaderData(false, "", false, true, true));
        eventBus.post(5002, 108);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Loads the stored URL as given, even when it is null.
     */
    private void loadPage(String link) {

        webView.loadUrl(link);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Changes the soft-input mode of the whole host window, not only this fragment.
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }


}
