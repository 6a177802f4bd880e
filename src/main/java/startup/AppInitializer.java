package startup;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalrorel.model.UserData;
import com.zalrorel.network.TransportManager;

import app.session.PrefsStore;

/**
 * Process set-up shared by the splash screen, the main screen and the push service: the image
 * loader every image view goes through, and the request token rebuilt from the stored user.
 * Safe to call again and from a service; the image loader is set up only once.
 */
public class AppInitializer {

    public static void initialize(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        // Without a stored user the token is left as it is.
        UserData userData = PrefsStore.getInstance(context).getUserData();
        if (userData != null) {
            Activity activity = context instanceof Activity ? (Activity) context : null;
            TransportManager.getInstance().setToken(new Gson().toJson(userData), activity);
        }
    }
}
