package com.zalrorel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.checkout.AddProductsInZalroRelFragment;
import app.checkout.CreateShopFragment;
import app.checkout.MobileNumberFragment;
import app.checkout.OnboardingFragment;
import app.checkout.OtpFragment;

import com.zalrorel.activity.MainActivity;
import com.zalrorel.activity.SplashActivity;
import com.zalrorel.network.IApiNetwork;
import com.zalrorel.network.TransportManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.session.AppState;
import app.session.PrefsStore;
import backend.BackendServer;

/** Runs the app as its host would: from the launcher, against the backend replacement. */
public final class AppHarness {
    private static BackendServer backend;

    private AppHarness() {
    }

    /** One backend replacement for the whole run; the app reaches it through backend.url. */
    public static BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("backend.url", "http://127.0.0.1:" + backend.port());
        }
        return backend;
    }

    /** The app's process-wide state starts empty, as in a new process. */
    public static void freshProcess() throws Exception {
        PrefsStore.instance = null;
        AppState.instance = null;
        for (Field f : TransportManager.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && (f.getType() == IApiNetwork.class || f.getType() == TransportManager.class)) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    /**
     * Starts SplashActivity with the launcher intent and returns the MainActivity it opens; the
     * backend is the one -Dbackend.url names, else the replacement started here.
     */
    public static MainActivity launch() throws Exception {
        startSplash();
        Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        lastMain = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = lastMain.get();
        idle();
        return main;
    }

    /**
     * A new user from the launcher: onboarding, login with the OTP the backend sent, and a new
     * shop; returns the MainActivity showing the add-products screen.
     */
    public static MainActivity signUp(String mobile, String shopName) throws Exception {
        MainActivity main = login(launch(), mobile);
        CreateShopFragment shop = waitForScreen(main, CreateShopFragment.class);
        type(shop.getView(), R.id.et_shop_name, shopName);
        type(shop.getView(), R.id.et_name, "Owner " + shopName);
        type(shop.getView(), R.id.et_email_id, "owner@example.com");
        click(shop.getView(), R.id.tv_get_in);
        waitForScreen(main, AddProductsInZalroRelFragment.class);
        return main;
    }

    /** Types into the EditText found by id under the given root. */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Lets the main looper run until the value appears (or 15 s pass). */
    public static <T> T waitFor(Supplier<T> value) {
        long deadline = System.currentTimeMillis() + 15000;
        T result = value.get();
        while ((result == null || Boolean.FALSE.equals(result)) && System.currentTimeMillis() < deadline) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            result = value.get();
        }
        assertTrue("timed out waiting", result != null && !Boolean.FALSE.equals(result));
        return result;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** The screen MainActivity shows now. */
    public static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** Waits until the shown screen is of the given class, and lets it settle (answers in flight land) as before a user's tap. */
    public static <T extends Fragment> T waitForScreen(MainActivity main, Class<T> type) {
        T shown;
        try {
            shown = type.cast(waitFor(() -> type.isInstance(screen(main)) && screen(main).isResumed() ? screen(main) : null));
        } catch (AssertionError e) {
            throw new AssertionError("waiting for " + type.getSimpleName() + ", showing " + screen(main), e);
        }
        for (long end = System.currentTimeMillis() + 100; System.currentTimeMillis() < end; ) idle();
        return shown;
    }

    /** The texts a user sees under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText ? ((EditText) view).getText() : ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Clicks a view found by id under the given root. */
    public static void click(View root, int id) {
        View view = root.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        idle();
    }

    /**
     * A finger tap at the view's centre once it is in sight and still: scrolled to, and frames
     * drawn until page slides end; down and up go through the window's root view as the screen
     * sends them.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View root = view.getRootView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        int[] at = new int[2], before = {-1, -1};
        waitFor(() -> {
            root.draw(frame);
            android.graphics.Rect seen = new android.graphics.Rect();
            before[0] = at[0];
            before[1] = at[1];
            view.getLocationInWindow(at);
            return at[0] == before[0] && at[1] == before[1] && view.isShown() && view.getGlobalVisibleRect(seen)
                    && seen.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        });
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** Starts SplashActivity from the launcher in a new process and returns it (for launches that stop at a dialog). */
    public static SplashActivity startSplash() throws Exception {
        if (System.getProperty("backend.url") == null) backend();
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Waits until an AlertDialog is showing and returns it. */
    public static android.app.AlertDialog waitForDialog() {
        return waitFor(() -> {
            android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() ? d : null;
        });
    }

    /** A new user from the onboarding screen through OTP login; returns MainActivity at the next gate. */
    public static MainActivity login(MainActivity main, String mobile) throws Exception {
        click(waitForScreen(main, OnboardingFragment.class).getView(), R.id.tv_continue);
        logIn(main, mobile);
        return main;
    }

    /** Clicks the view showing the text (or its nearest clickable parent), as a tap on a list row. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no view showing " + text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the user sees: the window's texts, the open dialogs' and the latest toast's. */
    public static List<String> shownTexts(MainActivity main) {
        List<String> texts = visibleTexts(main.getWindow().getDecorView());
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) texts.addAll(visibleTexts(dialog.getWindow().getDecorView()));
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) texts.add(toast);
        return texts;
    }

    /** On the login screen: the mobile number, then the OTP the backend sent. */
    public static void logIn(MainActivity main, String mobile) {
        MobileNumberFragment number = waitForScreen(main, MobileNumberFragment.class);
        type(number.getView(), R.id.mobileno, mobile);
        click(number.getView(), R.id.signup_button);
        OtpFragment otp = waitForScreen(main, OtpFragment.class);
        type(otp.getView(), R.id.edittext_otp, waitFor(() -> backend().lastOtp(mobile)));
        click(otp.getView(), R.id.otp_confirm);
    }

    /** Side menu, Logout, Yes: the app stores the fresh guest and opens the login screen. */
    public static void logOut(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.side_menu);
        click(waitForScreen(main, app.checkout.SideMenuFragment.class).getView(), R.id.tv_logout);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_ok);
        waitForScreen(main, MobileNumberFragment.class);
    }

    /** The controller of the MainActivity the last launch opened (to close the app). */
    public static org.robolectric.android.controller.ActivityController<MainActivity> lastMain;

    /**
     * Puts a product in the cart as a user does: the add-products screen's product tap opens the
     * product detail, the size row and the buy button add it (148); returns the cart screen.
     */
    public static app.checkout.CartFragment addToCart(MainActivity main, long productId, String size) {
        if (!(screen(main) instanceof AddProductsInZalroRelFragment)) main.bottomNavigation.setSelectedItemId(R.id.navigation_add_products);
        AddProductsInZalroRelFragment add = waitForScreen(main, AddProductsInZalroRelFragment.class);
        com.zalrorel.model.ProductBasicData card = new com.zalrorel.model.ProductBasicData();
        card.setProductArticleId(productId);
        add.onItemAction(R.id.warehouse_product_data, card);
        app.checkout.ProductDetailFactory detail = waitForScreen(main, app.checkout.ProductDetailFactory.class);
        waitFor(() -> detail.buttonData != null && detail.sizeRecycler.getChildCount() > 0);
        for (int i = 0; i < detail.sizeRecycler.getChildCount(); i++) {
            View row = detail.sizeRecycler.getChildAt(i);
            if (size.equals(((TextView) row.findViewById(R.id.text_size)).getText().toString())) row.performClick();
        }
        click(detail.getView(), R.id.tv_button);
        app.checkout.CartFragment cart = waitForScreen(main, app.checkout.CartFragment.class);
        waitFor(() -> cart.cartData != null && cart.cartRecycler.getChildCount() > 0);
        return cart;
    }

    /** Checkout from the cart to the payment screen; a user with no address first types one (pincode 560001). */
    public static app.checkout.PaymentFragment toPayment(MainActivity main, app.checkout.CartFragment cart) {
        click(cart.getView(), R.id.tv_checkout);
        Fragment next = waitFor(() -> screen(main) instanceof app.checkout.AddAddressFragment || screen(main) instanceof app.checkout.PaymentFragment ? screen(main) : null);
        if (next instanceof app.checkout.AddAddressFragment) {
            View form = next.getView();
            fillAddress(form, "Ravi Kumar", "9811122233", "12 MG Road", "Near Park", "560001");
            waitFor(() -> "Bengaluru".equals(textOf(form, R.id.et_city)));
            click(form, R.id.Continue);
        }
        return waitForScreen(main, app.checkout.PaymentFragment.class);
    }

    /** A cash-on-delivery order of one product, from the add-products screen; returns the success screen's order. */
    public static com.zalrorel.model.PaymentMultiOrderResponse placeCodOrder(MainActivity main, long productId, String size) {
        return payCod(main, addToCart(main, productId, size));
    }

    /** Checks out the cart shown and pays cash on delivery; returns the success screen's order. */
    public static com.zalrorel.model.PaymentMultiOrderResponse payCod(MainActivity main, app.checkout.CartFragment cart) {
        app.checkout.PaymentFragment pay = toPayment(main, cart);
        click(pay.getView(), R.id.txt_cashondelivery);
        app.checkout.PaymentCodFragment cod = waitForScreen(main, app.checkout.PaymentCodFragment.class);
        click(cod.getView(), R.id.txt_cashondelivery);
        waitForScreen(main, app.checkout.PaymentSuccessFragment.class);
        return app.checkout.PaymentSuccessFragment.orderResponse;
    }

    /** Types an address form (the same ids on every address screen); the pincode goes last, as its lookup fills city and state. */
    public static void fillAddress(View form, String name, String mobile, String line1, String line2, String pincode) {
        type(form, R.id.name, name);
        type(form, R.id.mobileno, mobile);
        type(form, R.id.address, line1);
        type(form, R.id.address2, line2);
        type(form, R.id.edit_pincode, pincode);
        idle();
    }

    public static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view at an adapter position of a list, scrolled into view as a user would. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        return waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        });
    }

    /**
     * Opens the side menu from the toolbar and taps the item with the given label; off the root
     * screen the toolbar icon acts as back, so it is tapped until the menu shows.
     */
    public static void sideMenu(MainActivity main, String label) {
        for (int i = 0; i < 10 && !(screen(main) instanceof app.checkout.SideMenuFragment); i++) {
            click(main.getWindow().getDecorView(), R.id.side_menu);
            for (int j = 0; j < 20; j++) idle();
        }
        app.checkout.SideMenuFragment menu = waitForScreen(main, app.checkout.SideMenuFragment.class);
        for (androidx.recyclerview.widget.RecyclerView list : new androidx.recyclerview.widget.RecyclerView[]{menu.menuList1, menu.menuList2})
            for (int i = 0; i < list.getAdapter().getItemCount(); i++)
                if (visibleTexts(row(list, i)).contains(label)) {
                    row(list, i).performClick();
                    idle();
                    return;
                }
        throw new AssertionError("no side menu item " + label);
    }

    /** The message of the latest alert dialog the app showed (DialogUtils.showMessage). */
    public static String lastMessage() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }
}
