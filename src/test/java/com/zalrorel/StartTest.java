package com.zalrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zalrorel.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

import app.checkout.BackendImprovementFragment;
import app.checkout.CreateShopFragment;
import app.checkout.InviteCodeFragment;
import app.checkout.OnboardingFragment;
import app.checkout.SideMenuFragment;
import app.session.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aNewUserGoesFromOnboardingThroughLoginAndShopToAddProducts() throws Exception {
        MainActivity main = AppHarness.signUp("9876500001", "Asha Styles");
        assertTrue(PrefsStore.getInstance(main).getUserData().getisVerified());
        assertEquals("Asha Styles", PrefsStore.getInstance(main).getZalroRelData().getShopName());
    }

    @Test
    public void aForcedUpdateStopsTheLaunchAtTheUpdateDialog() throws Exception {
        AppHarness.backend().setForcedUpdate(true);
        try {
            AppHarness.startSplash();
            AlertDialog dialog = AppHarness.waitForDialog();
            Context app = RuntimeEnvironment.getApplication();
            assertEquals(app.getString(R.string.Please_Update_Your_App), shadowOf(dialog).getMessage().toString());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
        } finally {
            AppHarness.backend().setForcedUpdate(null);
        }
    }

    @Test
    public void withoutNetworkTheLaunchOffersARetryThatContinuesOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AppHarness.startSplash();
        AlertDialog dialog = AppHarness.waitForDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet), shadowOf(dialog).getMessage().toString());
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = AppHarness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(100, next.getIntExtra("fragmentName", 0));
    }

    @Test
    public void aBadGatewayOpensTheBackendImprovementScreen() throws Exception {
        String backendUrl = "http://127.0.0.1:" + AppHarness.backend().port();
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", ex -> {
            ex.sendResponseHeaders(502, -1);
            ex.close();
        });
        gateway.start();
        try {
            System.setProperty("backend.url", "http://127.0.0.1:" + gateway.getAddress().getPort());
            MainActivity main = AppHarness.launch();
            AppHarness.waitForScreen(main, BackendImprovementFragment.class);
        } finally {
            System.setProperty("backend.url", backendUrl);
            gateway.stop(0);
        }
    }

    @Test
    public void onboardingShowsItsSlidesAShopNameUnderTwoCharactersIsRefusedAndAPickedShopPhotoShows() throws Exception {
        MainActivity main = AppHarness.launch();
        OnboardingFragment onboarding = AppHarness.waitForScreen(main, OnboardingFragment.class);
        assertTrue(AppHarness.visibleTexts(onboarding.getView()).contains(main.getString(R.string.ob1)));
        AppHarness.login(main, "9876500011");
        View shop = AppHarness.waitForScreen(main, CreateShopFragment.class).getView();
        AppHarness.type(shop, R.id.et_shop_name, "A");
        AppHarness.type(shop, R.id.et_name, "Anita Rao");
        AppHarness.click(shop, R.id.tv_get_in);
        assertEquals(main.getString(R.string.Shop_Name_should_be_2_40_character), ((EditText) shop.findViewById(R.id.et_shop_name)).getError().toString());
        AppHarness.idle();
        assertTrue(AppHarness.screen(main) instanceof CreateShopFragment);
        assertNull(PrefsStore.getInstance(main).getZalroRelData().getShopName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHarness.click(shop, R.id.fl_user_image);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // Camera
        AppHarness.idle();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        AppHarness.idle();
        assertTrue(shop.findViewById(R.id.circle_image_view).isShown() && !shop.findViewById(R.id.fl_user_image).isShown()); // the picked photo shows
    }

    @Test
    public void aValidInviteCodeLinksTheReferrerAndEmptyOrUnknownCodesShowTheirMessages() throws Exception {
        MainActivity referrer = AppHarness.signUp("9876500021", "Ravi Trends");
        String code = PrefsStore.getInstance(referrer).getZalroRelData().getMlmSharingData().getSharingCode();
        RuntimeEnvironment.getApplication().getSharedPreferences("RapidBox", Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity main = AppHarness.signUp("9876500022", "Meena Closet");
        AppHarness.click(main.getWindow().getDecorView(), R.id.side_menu);
        SideMenuFragment menu = AppHarness.waitForScreen(main, SideMenuFragment.class);
        RecyclerView items = menu.getView().findViewById(R.id.rv_sidemenu_1);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (AppHarness.visibleTexts(row).contains(main.getString(R.string.referral_code))) row.performClick();
        }
        View screen = AppHarness.waitForScreen(main, InviteCodeFragment.class).getView();
        AppHarness.click(screen, R.id.btn_submit);
        assertEquals(main.getString(R.string.Please_provide_referral_code), ((EditText) screen.findViewById(R.id.edt_invite_code)).getError().toString());
        AppHarness.type(screen, R.id.edt_invite_code, "NOSUCHCODE");
        AppHarness.click(screen, R.id.btn_submit);
        TextView error = screen.findViewById(R.id.tv_error_message);
        AppHarness.waitFor(() -> error.getText().length() > 0);
        assertEquals("Invalid referral code \"NOSUCHCODE\". Please check and try again.", error.getText().toString());
        AppHarness.type(screen, R.id.edt_invite_code, code);
        AppHarness.click(screen, R.id.btn_submit);
        TextView success = screen.findViewById(R.id.tv_success_msg);
        AppHarness.waitFor(() -> success.isShown() && success.getText().length() > 0);
        assertEquals("You have joined Ravi Trends's team.", success.getText().toString());
    }
}
