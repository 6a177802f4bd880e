package com.zalrorel;

import static com.zalrorel.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.AboutUsFragment;
import app.checkout.BackendImprovementFragment;
import app.checkout.DeliveryAddressFragment;
import app.checkout.EarningFragment;
import app.checkout.ExperienceFragment2;
import app.checkout.HelpAndSupportFragment;
import app.checkout.InviteCodeFragment;
import app.checkout.MobileNumberFragment;
import app.checkout.OrderDetailFragment;
import app.checkout.OrderHistoryFragment;
import app.checkout.ProductDetailFactory;
import app.checkout.ProfileFragment;
import app.checkout.SafetyAndPoliciesFragment;
import app.checkout.SideMenuFragment;
import app.checkout.WalletFragment;
import app.checkout.WebViewFragment;
import app.session.PrefsStore;
import barcode.AztecWriter;

import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.sun.net.httpserver.HttpServer;
import com.zalrorel.activity.MainActivity;
import com.zalrorel.activity.SplashActivity;
import com.zalrorel.fcm.ShopFirebaseMessagingService;
import com.zalrorel.model.ProductAdditionRequest;
import com.zalrorel.model.UserData;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.TransportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void profileEditsShopNameOwnerEmailAndLogo() throws Exception {
        MainActivity main = signUp("9876513001", "First Name Shop");
        ProfileFragment profile = (ProfileFragment) openFromMenu(main, R.string.Profile, ProfileFragment.class);
        assertEquals("First Name Shop", ((EditText) profile.getView().findViewById(R.id.et_shop_name)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(profile.getView(), R.id.circle_image_view);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) camera = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idle();
        type(profile.getView(), R.id.et_shop_name, "Second Name Shop");
        type(profile.getView(), R.id.et_name, "Nila Devi");
        type(profile.getView(), R.id.et_email_id, "nila@example.com");
        click(profile.getView(), R.id.tv_get_in);
        waitForScreen(main, ExperienceFragment2.class);
        assertEquals("Second Name Shop", PrefsStore.getInstance(main).getZalroRelData().getShopName());
        assertTrue(PrefsStore.getInstance(main).getZalroRelData().getShopLogoUrl().contains("/media/shopLogo/"));
        assertEquals("nila@example.com", PrefsStore.getInstance(main).getUserData().getEmail());
        assertEquals("Nila Devi", PrefsStore.getInstance(main).getUserData().getName());
    }

    @Test
    public void profileChecksShopNameAndNameAndShowsTheServersEmailMessage() throws Exception {
        MainActivity main = signUp("9876513002", "Checked Shop");
        View form = openFromMenu(main, R.string.Profile, ProfileFragment.class).getView();
        type(form, R.id.et_shop_name, "S");
        click(form, R.id.tv_get_in);
        assertEquals(main.getString(R.string.Shop_Name_should_be_2_40_character), String.valueOf(((EditText) form.findViewById(R.id.et_shop_name)).getError()));
        type(form, R.id.et_shop_name, "Checked Shop");
        type(form, R.id.et_name, "N");
        click(form, R.id.tv_get_in);
        assertEquals(main.getString(R.string.Name_should_be_2_40_character), String.valueOf(((EditText) form.findViewById(R.id.et_name)).getError()));
        type(form, R.id.et_name, "Nila");
        type(form, R.id.et_email_id, "not-an-email");
        click(form, R.id.tv_get_in);
        waitFor(() -> shownTexts(main).contains("Please enter a valid email address."));
        assertTrue(screen(main) instanceof ProfileFragment);
    }

    @Test
    public void sideMenuItemsOpenTheirScreensAndLogoutStartsAFreshGuestAtLogin() throws Exception {
        MainActivity main = signUp("9876513003", "Menu Shop");
        Object[][] items = {{R.string.Profile, ProfileFragment.class}, {R.string.Wallet, WalletFragment.class},
                {R.string.Address, DeliveryAddressFragment.class}, {R.string.referral_code, InviteCodeFragment.class},
                {R.string.Support, HelpAndSupportFragment.class}, {R.string.Safety_and_Policies, SafetyAndPoliciesFragment.class},
                {R.string.About_Us, AboutUsFragment.class}};
        for (Object[] item : items) openFromMenu(main, (Integer) item[0], (Class<? extends Fragment>) item[1]);
        clickText(openMenu(main).getView(), "Orders");
        waitForScreen(main, OrderHistoryFragment.class);
        clickText(openMenu(main).getView(), main.getString(R.string.Share_App));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        main.onEvent(11, null);
        waitForScreen(main, ExperienceFragment2.class);
        Long member = PrefsStore.getInstance(main).getUserData().getUserId();
        logOut(main);
        UserData guest = PrefsStore.getInstance(main).getUserData();
        assertTrue(!guest.getisVerified() && !member.equals(guest.getUserId()));
        assertEquals(null, PrefsStore.getInstance(main).getZalroRelData());
        click(main.getWindow().getDecorView(), R.id.side_menu);
        clickText(waitForScreen(main, SideMenuFragment.class).getView(), main.getString(R.string.Profile));
        waitForScreen(main, MobileNumberFragment.class);
    }

    @Test
    public void helpSafetyAndAboutShowTheBackendsContentAndAPolicyOpensInTheWebView() throws Exception {
        MainActivity main = signUp("9876513004", "Info Shop");
        Fragment help = openFromMenu(main, R.string.Support, HelpAndSupportFragment.class);
        waitFor(() -> visibleTexts(help.getView()).contains("support@zalrorel.example"));
        assertTrue(visibleTexts(help.getView()).contains("+91 80000 00001"));
        Fragment about = openFromMenu(main, R.string.About_Us, AboutUsFragment.class);
        waitFor(() -> visibleTexts(about.getView()).contains("Grow a team and earn a commission on their sales too."));
        Fragment safety = openFromMenu(main, R.string.Safety_and_Policies, SafetyAndPoliciesFragment.class);
        waitFor(() -> visibleTexts(safety.getView()).contains("Terms of use"));
        clickText(safety.getView(), "Terms of use");
        WebView web = waitForScreen(main, WebViewFragment.class).getView().findViewById(R.id.webView);
        assertEquals(backend().baseUrl() + "policies/terms", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aLaunchThatFindsTheBackendUnavailableOpensTheImprovementScreen() throws Exception {
        backend();
        String root = System.getProperty("backend.url");
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", ex -> { ex.sendResponseHeaders(503, -1); ex.close(); });
        down.start();
        try {
            System.setProperty("backend.url", "http://127.0.0.1:" + down.getAddress().getPort());
            MainActivity main = launch();
            Fragment improving = waitForScreen(main, BackendImprovementFragment.class);
            assertTrue(visibleTexts(improving.getView()).contains(main.getString(R.string.lbl_we_are_improving_our_systems)));
        } finally {
            System.setProperty("backend.url", root);
            down.stop(0);
        }
    }

    @Test
    public void aPushIsShownAndReportedAndItsTapOpensTheScreenItsTypeNames() throws Exception {
        MainActivity main = signUp("9876513005", "Push Shop");
        addProductToShop(main);
        Robolectric.buildService(ShopFirebaseMessagingService.class).create().get().onNewToken("fcm-41");
        Notification shown = push(41, "EARNINGS", true, null);
        waitFor(() -> backend().eventLog().stream().anyMatch(e -> e.contains("R_NOTIFICATION_DELIVERED") && e.contains("P41")));
        java.lang.reflect.Field token = TransportManager.class.getDeclaredField("token"); // the user data the app now sends
        token.setAccessible(true);
        assertTrue(((String) token.get(TransportManager.getInstance())).contains("\"tokenId\":\"fcm-41\""));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        waitForScreen(tap(shown), EarningFragment.class);
    }

    @Test
    public void aPushThatNeedsNoLoginReachesAGuestAndDetailPushesOpenTheirProductAndOrder() throws Exception {
        MainActivity main = signUp("9876513008", "Detail Push Shop");
        addProductToShop(main);
        String order = placeCodOrder(main, 103, "M").getOrderNumber() + "-1";
        main.onEvent(11, null);
        waitForScreen(main, ExperienceFragment2.class);
        logOut(main);
        assertNull(push(42, "SHOP_HOME", true, null));
        assertNotNull(push(43, "SHOP_HOME", false, null));
        logIn(main, "9876513008");
        waitForScreen(main, ExperienceFragment2.class);
        ProductDetailFactory product = waitForScreen(tap(push(44, "PRODUCT_DETAIL", true, "\"productId\":\"101\"")), ProductDetailFactory.class);
        waitFor(() -> product.productResponse);
        assertTrue(visibleTexts(product.getView()).contains("Indigo Block Print Cotton Kurti"));
        OrderDetailFragment detail = waitForScreen(tap(push(45, "ORDER_DETAIL", true, "\"orderNo\":\"" + order + "\"")), OrderDetailFragment.class);
        waitFor(() -> detail.orderData != null && order.equals(detail.orderData.getOrderNo()));
    }

    /** Adds product 101 to the shop with request 33, as the add-products screen sends it (its selection path is long). */
    private static void addProductToShop(MainActivity main) {
        ProductAdditionRequest add = new ProductAdditionRequest();
        add.setIsProductsSelection(true);
        add.setSelectedProductIds(java.util.Collections.singletonList(101L));
        MoneyTest.send(main, new RequestObject(33, add, main, "addProducts"));
    }

    /** Hands the messaging service a push of the given type; returns the notification it shows, or null. */
    private static Notification push(int id, String type, boolean loginRequired, String notificationData) {
        ShopFirebaseMessagingService service = Robolectric.buildService(ShopFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("data", "{\"notificationType\":\"" + type + "\",\"notificationId\":" + id
                + ",\"pushId\":\"P" + id + "\",\"isLoggedInRequired\":" + loginRequired + ",\"smallText\":\"Earnings%20credited\",\"bigText\":\"You%20earned%20more\""
                + (notificationData == null ? "" : ",\"notificationData\":{" + notificationData + "}") + "}").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    /** Taps the notification in a new process: SplashActivity, then the MainActivity it starts. */
    private static MainActivity tap(Notification shown) throws Exception {
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Intent next = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(1678, next.getIntExtra("fragmentName", 0));
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void eventsTheScreensRecordReachTheBackendWhenTheAppCloses() throws Exception {
        MainActivity main = signUp("9876513006", "Events Shop");
        click(main.findViewById(R.id.bottom_navigation), R.id.navigation_earnings);
        waitForScreen(main, EarningFragment.class);
        String user = "\"mobileNumber\":\"919876513006\"";
        assertTrue(backend().eventLog().stream().noneMatch(e -> e.contains("R_BOTTOM_MENU_CLICK") && e.contains(user)));
        lastMain.pause().stop().destroy();
        waitFor(() -> backend().eventLog().stream().anyMatch(e -> e.contains("R_BOTTOM_MENU_CLICK") && e.contains("EARNINGS") && e.contains(user)));
        assertTrue(backend().eventLog().stream().anyMatch(e -> e.contains("R_App_Exit") && e.contains(user)));
    }

    @Test
    public void comingBackOnlineResendsTheScreensRequest() throws Exception {
        MainActivity main = signUp("9876513007", "Offline Shop");
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Fragment safety = openFromMenu(main, R.string.Safety_and_Policies, SafetyAndPoliciesFragment.class);
        idle();
        assertTrue(shownTexts(main).contains(main.getString(R.string.connection_not_available)));
        assertEquals(null, ((RecyclerView) safety.getView().findViewById(R.id.recyclerview)).getAdapter());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> visibleTexts(safety.getView()).contains("Privacy policy"));
    }

    @Test
    public void aztecWriterEncodesTextThatReadsBack() throws Exception {
        BitMatrix code = new AztecWriter().encode("ZR100001-1", BarcodeFormat.AZTEC, 200, 200);
        assertEquals(200, code.getWidth());
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) pixels[y * 200 + x] = code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
        assertEquals("ZR100001-1", new AztecReader().decode(image).getText());
    }

    @Test
    public void aztecWriterKeepsTheCodesOwnSizeWhenAskedForLessAndEncodesOnlyAztec() {
        BitMatrix small = new AztecWriter().encode("ZR100001-1", BarcodeFormat.AZTEC, 1, 1);
        assertTrue(small.getWidth() > 1 && small.getWidth() == small.getHeight());
        assertThrows(IllegalArgumentException.class, () -> new AztecWriter().encode("x", BarcodeFormat.QR_CODE, 100, 100));
    }

    private static SideMenuFragment openMenu(MainActivity main) {
        main.onEvent(11, null);
        waitForScreen(main, ExperienceFragment2.class);
        click(main.getWindow().getDecorView(), R.id.side_menu);
        return waitForScreen(main, SideMenuFragment.class);
    }

    private static Fragment openFromMenu(MainActivity main, int item, Class<? extends Fragment> screen) {
        clickText(openMenu(main).getView(), main.getString(item));
        return waitForScreen(main, screen);
    }
}
