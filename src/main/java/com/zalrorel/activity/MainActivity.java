/*
 * Hosts every screen of the app in one container and routes between them by integer ids:
 * navigateTo maps each id to a fragment, pushes it on the back stack, and names the entry and tag
 * with the id's string form. Fragments drive the activity through onEvent, which changes headers,
 * the bottom bar, the cart badge and the back stack. The fragment registered with event 20002
 * receives forwarded SMS and connectivity broadcasts, payment results and network responses.
 * Launch extras, push payloads and onboarding preferences from PrefsStore decide the first screen.
 * Most user actions also record a tracking event with a first-time flag kept in PrefsStore.
 */
package com.zalrorel.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.AppUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zalrorel.R;
import com.zalrorel.model.AddProductInZalroRelFragmentData;
import com.zalrorel.model.AddressData;
import com.zalrorel.model.AllProductData;
import com.zalrorel.model.BankAccountData;
import com.zalrorel.model.CartCheckoutResponseData;
import com.zalrorel.model.EarnedDetailsLedgerFragmentData;
import com.zalrorel.model.EditAddressCheckoutData;
import com.zalrorel.model.EventData;
import com.zalrorel.model.ExperienceFragmentData;
import com.zalrorel.model.HeaderData;
import com.zalrorel.model.NotificationPushData;
import com.zalrorel.model.OrderDataAtProductLevel;
import com.zalrorel.model.OrderGroupBasicData;
import com.zalrorel.model.PasssingObject;
import com.zalrorel.model.PaymentMultiOrderResponse;
import com.zalrorel.model.ZalrorelData;
import com.zalrorel.model.ReturnSubmitData;
import com.zalrorel.model.SearchOrderFragmentData;
import com.zalrorel.model.SelectAddressForAll;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.SharingFragmentData;
import com.zalrorel.model.TeamFragmentData;
import com.zalrorel.model.UserData;
import com.zalrorel.model.UserRedirectionData;
import com.zalrorel.model.ZoomImage;
import com.zalrorel.network.EventListener;
import com.zalrorel.network.RequestObject;
import com.zalrorel.network.Result;
import com.zalrorel.network.TransportManager;
import de.hdodenhof.circleimageview.CircleImageView;
import com.razorpay.PaymentResultListener;

import java.util.HashMap;

import base.BaseActivity;

import app.session.AppState;
import app.session.PrefsStore;

import app.dialog.DialogUtils;

import app.checkout.AboutUsFragment;
import app.checkout.AddAddressFragment;
import app.checkout.AddAddressFragment2;
import app.checkout.AddBankAccountFragment;
import app.checkout.AddressEditFragment;
import app.checkout.AddressSelectFragment;
import app.checkout.BankAccountEditFragment;
import app.checkout.BankAccountEditFragment2;
import app.checkout.BankAccountSelectFragment;
import app.checkout.BankDetailsFragment;
import app.checkout.BackendImprovementFragment;
import app.checkout.CancelOrderFragment;
import app.checkout.CartFragment;
import app.checkout.ConfirmBankAccountFragment;
import app.checkout.CreateShopFragment;
import app.checkout.DeliveryAddressFragment;
import app.checkout.EarningFragment;
import app.checkout.EarningLedgerFragment;
import app.checkout.EditAddressFragment;
import app.checkout.EditBankAccountFragment;
import app.checkout.ExchangeOrderFragment;
import app.checkout.ExperienceFragment;
import app.checkout.ExperienceFragment2;
import app.checkout.HelpAndSupportFragment;
import app.checkout.ImageFullScreenFragment;
import app.checkout.ImageZoomDialogFragment;
import app.checkout.InviteCodeFragment;
import app.checkout.MobileNumberFragment;
import app.checkout.OnboardingFragment;
import app.checkout.OrderDetailFragment;
import app.checkout.OrderHistoryFragment;
import app.checkout.OtpFragment;
import app.checkout.PaymentCodFragment;
import app.checkout.PaymentFragment;
import app.checkout.PaymentSuccessFragment;
import app.checkout.ProductDetailFactory;
import app.checkout.ProductListingFragment;
import app.checkout.ProductListingFragment2;
import app.checkout.AddProductsInZalroRelFragment;
import app.checkout.ProfileFragment;
import app.checkout.ReturnOrderFragment;
import app.checkout.ReturnSubmitFragment;
import app.checkout.ReviewListFragment;
import app.checkout.SafetyAndPoliciesFragment;
import app.checkout.SearchFragment;
import app.checkout.SearchOrdersFragment;
import app.checkout.SharingFragment;
import app.checkout.SideMenuFragment;
import app.checkout.TeamFragment;
import app.checkout.TeamFragment2;
import app.checkout.TeamMemberFragment;
import app.checkout.TransactionFailureFragment;
import app.checkout.WalletFragment;
import app.checkout.WebViewFragment;

import app.listener.CartDataListener;
import app.events.EventBus;

import com.google.gson.Gson;

import startup.AppInitializer;

/**
 * Acts as the single navigation and callback hub: it is the TransportManager listener, the
 * broadcast receiver target, the payment result listener and the click handler for the toolbar
 * icons. Much of its state sits in public fields, so screens can read currentFragmentId or the
 * views directly.
 */
public class MainActivity extends BaseActivity implements EventBus, NavigationView.OnNavigationItemSelectedListener, EventListener, CartDataListener, View.OnClickListener, PaymentResultListener {

    public Toolbar toolbar;
    public AppBarLayout appBar;
    public ImageView sideMenuIcon;
    public ImageView searchIcon;
    public ImageView whatsappIcon;
    public TextView headerText;
    public TextView shopNameText;
    public CircleImageView shopImage;
    public TextView imageNameText;
    public View viewLine;
    public BottomNavigationView bottomNavigation;
    public LinearLayout toolbarContent;
    public FragmentManager fragmentManager;
    /**
     * String form of the id last passed to navigateTo; the same string is used as the back stack
     * entry name and as the fragment tag, so the pop helpers can look entries up by id.
     */
    public String currentTag;
    /**
     * Set on every navigateTo call and by event 5002. It is not restored when the back stack pops,
     * so screens report themselves through 5002 to keep it accurate for the bottom menu checks and
     * for the special back handling of 215.
     */
    public int currentFragmentId;
    public FrameLayout userImageLayout;
    /**
     * Only one fragment receives forwarded callbacks at a time; event 20002 replaces it. While it
     * is null, broadcasts, payment results and non-launch network responses are dropped, except in
     * the payment callbacks, which throw and swallow.
     */
    public EventListener listener;
    /**
     * Starts true and is read on each connectivity broadcast to choose between a direct offline
     * report and a live network check.
     */
    public boolean wasOnline = true;
    /**
     * Push payload taken from the launch extras; handlePendingNotification reads it and does not
     * clear it.
     */
    public NotificationPushData pendingNotification;

    /**
     * Returns true on every path, so the tapped item always shows as selected. Each branch first
     * compares currentFragmentId with the id it would open, so tapping the current tab does not
     * push a second copy. The cart branch records its click before that check, while the other
     * tabs record only when they navigate.
     */
    private boolean onBottomMenuSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cart:
                trackBottomMenuClick("BAG");
                if (216 != currentFragmentId) {
                    // Clears the shared checkout response and passes null data, so CartFragment
                    // receives null through setCartData rather than a previous response.
                    AppState.getInstance().setCheckoutResponse(null);
                    navigateTo(216, null);
                }
                break;
            case R.id.navigation_add_products:
                if (104 != currentFragmentId) {
                    trackBottomMenuClick("ADD_PRODUCTS");
                    // Opening add-products from the tab marks it as outside onboarding, unlike the
                    // launch path, which sets the flag to true.
                    AddProductInZalroRelFragmentData data = new AddProductInZalroRelFragmentData();
                    data.setIsOnBoardingFlow(false);
                    navigateTo(104, data);
                }
                break;
            case R.id.navigation_earnings:
                if (113 != currentFragmentId) {
                    trackBottomMenuClick("EARNINGS");
                    navigateTo(113, null);
                }
                break;
            case R.id.navigation_network:
                if (126 != currentFragmentId) {
                    trackBottomMenuClick("YOUR_TEAM");
                    navigateTo(126, new TeamFragmentData());
                }
                break;
            case R.id.navigation_your_shop:
                if (105 != currentFragmentId) {
                    // goHome itself calls trackHomeLanding, so this tap sends two
                    // HomeScreenLanding events; only the first can carry the first-time flag.
                    goHome();
                    trackHomeLanding();
                    trackBottomMenuClick("YOUR_SHOP");
                }
                break;
        }
        return true;
    }

    /**
     * Runs after every back stack change. With more than one entry the side menu icon becomes a
     * back arrow; onClick uses the same count test, so the icon and the tap action match.
     */
    private void updateBackIcon() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 1) {
            sideMenuIcon.setImageResource(R.drawable.ic_noun_back_1548675);
        } else {
            sideMenuIcon.setImageResource(R.drawable.ic_revamp_menu);
        }
    }

    /**
     * Sends one HomeScreenLanding event per call. The first call ever stores the flag and marks
     * the event as first, with true; every later call sends false. The first visit time from
     * PrefsStore goes with both.
     */
    public final void trackHomeLanding() {
        if (!PrefsStore.getInstance(this).isHomeScreenLanding()) {
            PrefsStore.getInstance(this).setHomeScreenLanding(true);
            trackEvent(new EventData("HomeScreenLanding", null, true, PrefsStore.getInstance(this).getFirstVisitTime()));
        } else {
            trackEvent(new EventData("HomeScreenLanding", null, false, PrefsStore.getInstance(this).getFirstVisitTime()));
        }
    }

    /**
     * Starts by clearing the stack and pushing home, so each target screen opens above home and
     * Back returns there. Several cases call goHome again, which clears and re-pushes home before
     * the target is pushed. Unknown types fall back to home. The type must be non-null, because a
     * String switch on null throws NullPointerException.
     */
    public final void handleNotification(NotificationPushData notificationPushData) {
        goHome();
        // Read only by the REGISTRATION case, where a missing user counts as unverified.
        UserData userData = PrefsStore.getInstance(this).getUserData();
        switch (notificationPushData.getNotificationType()) {
            case "EARNINGS":
                goHome();
                navigateTo(113, null);
                break;
            case "ADD_PRODUCTS":
                openAddProducts(false);
                break;
            case "PRODUCT_LIST":
                AllProductData allProductData = new AllProductData();
                allProductData.setListingType("PRODUCT_LIST");
                // The small text of the push is URL-decoded and used as the listing title.
                allProductData.setTitle(AppUtils.urlDecode(notificationPushData.getSmallText()));
                allProductData.setNotificationData(notificationPushData.getNotificationData());
                navigateTo(106, allProductData);
                break;
            case "PRODUCT_DETAIL":
                AllProductData allProductData2 = new AllProductData();
                allProductData2.setNotificationData(notificationPushData.getNotificationData());
                // Id 112 opens ProductDetailFactory, which receives this listing type and the
                // normal flow type through setProductDetails.
                allProductData2.setListingType("LISTING_TYPE_PRODUCT_DETAIL");
                allProductData2.setProductDetailFlowType("NORMAL_FLOW");
                navigateTo(112, allProductData2);
                break;
            case "ORDER_LISTINGS":
                goHome();
                navigateTo(119, null);
                break;
            case "ORDER_DETAIL":
                OrderGroupBasicData orderGroupBasicData = new OrderGroupBasicData();
                orderGroupBasicData.setNotificationData(notificationPushData.getNotificationData());
                navigateTo(116, orderGroupBasicData);
                break;
            case "ADD_TEAM":
                goHome();
                navigateTo(126, new TeamFragmentData());
                break;
            case "REGISTRATION":
                // A missing or unverified user is sent to the mobile number screen (101); a
                // verified user gets only the home screen pushed by the goHome calls.
                if (userData == null || userData.getisVerified() == false) {
                    navigateTo(101, new UserRedirectionData());
                } else {
                    goHome();
                }
                break;
            case "SHOP_HOME":
                goHome();
                break;
            default:
                goHome();
                break;
        }
    }

    /**
     * Dispatches the stored push once the current user is known. If there is a user and the
     * payload requires login, a verified user gets the push handled directly, while an unverified
     * one goes to the mobile number screen with the payload attached. A payload that needs no
     * login, or the case with no user at all, is handled directly whatever the login flag says.
     * Nothing happens when pendingNotification is null.
     */
    public final void handlePendingNotification(UserData freshUser) {

        if (freshUser != null && pendingNotification != null) {
            if (pendingNotification.getIsLoggedInRequired()) {

                if (freshUser.getisVerified()) {
                    handleNotification(pendingNotification);
                } else {
                    UserRedirectionData userRedirectionData = new UserRedirectionData();
                    // The payload travels inside UserRedirectionData, so the mobile number screen
                    // receives the push that started this flow.
                    userRedirectionData.setNotificationPushData(pendingNotification);
                    navigateTo(101, userRedirectionData);
                }
            } else {
                handleNotification(pendingNotification);
            }
        } else {
            if (pendingNotification != null) {
                handleNotification(pendingNotification);
            }
        }
    }

    /**
     * setContentView must come before bindViews, because every findViewById there needs the
     * inflated layout. The bottom bar listener is set before handleLaunchFragment so the first
     * screen already has working tabs. Fragment transactions run later on the main thread, so the
     * back stack listener added last still sees the launch commit and sets the right icon.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        AppInitializer.initialize(this);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // A null tint list leaves the menu icons in their own drawable colours instead of the
        // bar's tint.
        bottomNavigation.setItemIconTintList(null);

        bottomNavigation.setOnItemSelectedListener(item -> onBottomMenuSelected(item));


        handleLaunchFragment();

        getSupportFragmentManager().addOnBackStackChangedListener(this::updateBackIcon);
    }

    /**
     * Registers this activity as the click handler for the WhatsApp, side menu and search views;
     * onClick tells them apart by view id. setSupportActionBar makes the toolbar the activity's
     * action bar.
     */
    public final void bindViews() {
        imageNameText = findViewById(R.id.tv_image_name);
        toolbarContent = findViewById(R.id.ll_main_toolbar_content);
        headerText = findViewById(R.id.text_header);
        shopNameText = findViewById(R.id.tv_shop_name);
        shopImage = findViewById(R.id.civ_shop);
        userImageLayout = findViewById(R.id.fl_user_image);
        toolbar = findViewById(R.id.toolbar_home);
        appBar = findViewById(R.id.MyAppbar);
        whatsappIcon = findViewById(R.id.iv_whatsapp);
        whatsappIcon.setOnClickListener(this);

        viewLine = findViewById(R.id.viewline);
        sideMenuIcon = findViewById(R.id.side_menu);
        sideMenuIcon.setOnClickListener(this);

        setSupportActionBar(toolbar);

        searchIcon = findViewById(R.id.search_bar_home);
        searchIcon.setOnClickListener(this);
    }

    /**
     * GONE rather than INVISIBLE, so the bar gives up its layout space when a screen hides it.
     */
    @SuppressLint("RestrictedApi")
    public final void setBottomNavVisible(boolean isVisible) {
        if (isVisible) {
            bottomNavigation.setVisibility(View.VISIBLE);

        } else {
            bottomNavigation.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no shop data is stored. A logo URL shows the round image. With no URL but
     * a shop name, the first character becomes a text avatar; for example "Asha Store" shows "A".
     * With neither, the image view is shown and loadImage2 gets the null URL.
     */
    public final void updateShopHeader() {
        ZalrorelData zalrorelData = PrefsStore.getInstance(this).getZalroRelData();
        if (zalrorelData != null) {

            AppUtils.setTextOrHide(shopNameText, zalrorelData.getShopName());
            if (zalrorelData.getShopLogoUrl() != null) {
                imageNameText.setVisibility(View.GONE);
                shopImage.setVisibility(View.VISIBLE);
                AppUtils.loadImage2(this, zalrorelData.getShopLogoUrl(), shopImage);
            } else {

                if (!TextUtils.isEmpty(zalrorelData.getShopName())) {
                    imageNameText.setVisibility(View.VISIBLE);
                    shopImage.setVisibility(View.GONE);
                    // isEmpty was checked just above, so charAt(0) has at least one character to
                    // read.
                    char character = zalrorelData.getShopName().toString().charAt(0);
                    AppUtils.setTextOrHide(imageNameText, String.valueOf(character));
                } else {
                    imageNameText.setVisibility(View.GONE);
                    shopImage.setVisibility(View.VISIBLE);
                    AppUtils.loadImage2(this, zalrorelData.getShopLogoUrl(), shopImage);
                }


            }
        }
    }

    /**
     * Clears the whole back stack first, so the chosen launch screen becomes the only entry and
     * the bottom-of-stack rules in onBackPressed and onClick apply to it. With no extras, it
     * records a home landing and opens home.
     */
    public final void handleLaunchFragment() {

        Bundle bundle = getIntent().getExtras();
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ZalrorelData zalrorelData = PrefsStore.getInstance(this).getZalroRelData();
        UserData userData = PrefsStore.getInstance(this).getUserData();
        if (bundle != null) {
            // getInt returns 0 when "fragmentName" is absent; 0 matches no case, so nothing is
            // pushed in that case.
            int launchFragment = bundle.getInt("fragmentName");

            // Each requested start point passes through the later onboarding gates in order:
            // onboarding finished, user verified, shop named, products added, then home. For
            // example, an extra of 101 for a verified user whose shop has a name and products
            // skips every setup screen and lands on 105.
            switch (launchFragment) {
                case 2111:
                    navigateTo(2111, null);
                    break;
                case 100:
                    if (!PrefsStore.getInstance(this).isOnboardingFinish()) {
                        navigateTo(100, new UserRedirectionData());
                    } else {
                        if (userData.getisVerified() == false) {
                            navigateTo(101, new UserRedirectionData());
                        } else {
                            if (zalrorelData != null) {
                                if (zalrorelData.getShopName() == null) {
                                    navigateTo(103, new UserRedirectionData());
                                } else {
                                    if (!zalrorelData.getHasAddedProducts()) {
                                        AddProductInZalroRelFragmentData data = new AddProductInZalroRelFragmentData();
                                        data.setIsOnBoardingFlow(true);

                                        navigateTo(104, data);
                                    } else {
                                        trackHomeLanding();
                                        navigateTo(105, null);
                                    }
                                }
                            } else {
                                navigateTo(103, new UserRedirectionData());
                            }
                        }
                    }
                    break;
                case 101:
                    if (userData.getisVerified() == false) {
                        navigateTo(101, new UserRedirectionData());
                    } else {

                        if (zalrorelData != null) {
                            if (zalrorelData.getShopName() == null) {
                                navigateTo(103, new UserRedirectionData());
                            } else {
                                if (!zalrorelData.getHasAddedProducts()) {
                                    AddProductInZalroRelFragmentData data = new AddProductInZalroRelFragmentData();
                                    data.setIsOnBoardingFlow(true);

                                    navigateTo(104, data);
                                } else {
                                    trackHomeLanding();
                                    navigateTo(105, null);
                                }
                            }
                        } else {
                            navigateTo(103, new UserRedirectionData());
                        }


                    }
                    break;
                case 103:
                    if (zalrorelData != null) {
                        if (zalrorelData.getShopName() == null) {
                            navigateTo(103, new UserRedirectionData());
                        } else {


                            if (!zalrorelData.getHasAddedProducts()) {
                                AddProductInZalroRelFragmentData data = new AddProductInZalroRelFragmentData();
                                data.setIsOnBoardingFlow(true);

                                navigateTo(104, data);
                            } else {
                                trackHomeLanding();
                                navigateTo(105, null);
                            }


                        }
                    } else {
                        navigateTo(103, new UserRedirectionData());
                    }
                    break;
                case 104:
                    // Only stored shop data without products opens add-products in onboarding
                    // mode. Missing shop data, or products already added, sends the user to shop
                    // creation (103).
                    if (zalrorelData != null && !zalrorelData.getHasAddedProducts()) {
                        AddProductInZalroRelFragmentData data = new AddProductInZalroRelFragmentData();
                        data.setIsOnBoardingFlow(true);
                        navigateTo(104, data);
                    } else {
                        navigateTo(103, new UserRedirectionData());
                    }
                    break;
                case 105:
                    trackHomeLanding();
                    // Restores the cart badge from the stored count before home is shown, through
                    // the same 5017 path the screens use.
                    onEvent(5017, PrefsStore.getInstance(this).getCartCount());
                    navigateTo(105, null);
                    break;
                case 1678:
                    // Launched from a push notification
                    UserData freshUser = PrefsStore.getInstance(this).getUserData();
                    // The extra must hold a NotificationPushData, or the cast throws
                    // ClassCastException. It is kept in the field so handlePendingNotification and
                    // later code can read it.
                    pendingNotification = (NotificationPushData) bundle.get("NotificationPushData");
                    onEvent(5017, PrefsStore.getInstance(this).getCartCount());
                    handlePendingNotification(freshUser);
                    break;
            }
        } else {
            trackHomeLanding();
            navigateTo(105, null);
        }
    }

    /**
     * A null header is ignored and leaves the toolbar as it was. Logo mode and text mode are
     * exclusive: one of toolbarContent and headerText is always hidden. Search is hidden with
     * INVISIBLE, which keeps its slot so the layout does not shift, while the WhatsApp icon uses
     * GONE.
     */
    public final void applyHeader(HeaderData headerData) {
        if (headerData != null) {
            if (headerData.isToolbarRequired()) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
            if (headerData.isLogoRequired()) {
                headerText.setVisibility(View.GONE);
                toolbarContent.setVisibility(View.VISIBLE);
            } else {
                toolbarContent.setVisibility(View.GONE);
                headerText.setVisibility(View.VISIBLE);
                headerText.setText(headerData.getText());
            }
            if (headerData.isSearchRequired()) {
                searchIcon.setVisibility(View.VISIBLE);
            } else {
                searchIcon.setVisibility(View.INVISIBLE);
            }
            if (headerData.isWhatsappIconRequired()) {
                whatsappIcon.setVisibility(View.VISIBLE);
            } else {
                whatsappIcon.setVisibility(View.GONE);
            }


            // From Lollipop on, elevation draws the toolbar shadow, so the divider view is hidden;
            // older versions show the divider line instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appBar.setElevation(10f);
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Command dispatcher for fragments. The payload type must match the id: 999 expects a Boolean;
     * 5002, 12, 5015, 5017 and 9999 expect an Integer; 501 expects HeaderData; 20002 expects an
     * EventListener. A wrong type throws ClassCastException, and a null unboxed to int or boolean
     * throws NullPointerException. Unknown ids are ignored.
     */
    @Override
    public void onEvent(int eventId, Object data) {
        switch (eventId) {
            case 8000:
                // Empties the back stack without pushing a new screen; the caller is expected to
                // navigate next.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case 5011:
                popToTag(String.valueOf(data));
                break;
            case 501:
                applyHeader((HeaderData) data);
                break;
            case 999:
                setBottomNavVisible((Boolean) data);
                break;
            case 5002:
                // Lets a screen that appears through a back pop report its id, because navigateTo
                // sets currentFragmentId only when it pushes.
                currentFragmentId = (int) data;
                break;
            case 11:
                goHome();
                break;
            case 20002:
                // The last registration wins; the earlier listener stops receiving forwarded
                // callbacks.
                listener = (EventListener) data;
                break;
            case 1222:

                openShopRedirect();

                break;

            case 1223:
                openAddProducts(true);

                break;
            case 1224:
                openRegistration();

                break;
            case 12:
                popToFragmentId((int) data);
                break;
            case 5015:
                showFragmentIfAbsent((int) data);
                break;
            case 5017:
                // A count of 0 removes the cart badge; any other value is shown as text, for
                // example 3 shows "3". The value is stored so that launch paths 105 and 1678 can
                // restore the badge.
                int cartCount = (int) data;
                if (cartCount == 0) {
                    AppUtils.removeExtraBadge(bottomNavigation, R.id.action_cart);
                } else {
                    AppUtils.addBadge(this, bottomNavigation, R.id.action_cart, String.valueOf(cartCount));
                }
                PrefsStore.getInstance(this).setCartCount(cartCount);
                break;
            case 9999:
                // setSelectedItemId also fires onBottomMenuSelected; because the screen sending
                // this is usually current already, the id checks there skip a second push. The
                // cart tab still records its click. Ids without a tab are ignored.
                int selectedFragmentId = (int) data;
                if (126 == selectedFragmentId) {
                    bottomNavigation.setSelectedItemId(R.id.navigation_network);
                } else if (105 == selectedFragmentId) {
                    bottomNavigation.setSelectedItemId(R.id.navigation_your_shop);
                } else if (113 == selectedFragmentId) {
                    bottomNavigation.setSelectedItemId(R.id.navigation_earnings);
                } else if (104 == selectedFragmentId) {
                    bottomNavigation.setSelectedItemId(R.id.navigation_add_products);
                } else if (216 == selectedFragmentId) {
                    bottomNavigation.setSelectedItemId(R.id.action_cart);
                }
                break;
            case 6066:
                // Back request from a screen. Unlike onBackPressed, it has no special case for
                // 215: it pops when more than one entry remains and otherwise asks before exiting.
                int count = getSupportFragmentManager().getBackStackEntryCount();
                if (count > 1) {
                    super.onBackPressed();
                } else {
                    showExitDialog();
                }
                break;
            case 100000:
                updateShopHeader();
                break;

        }
    }

    /**
     * Matches the dialog click listener signature; the parameters are not used, and finishing the
     * activity ends this screen stack.
     */
    private void finishApp(DialogInterface dialogInterface, int i) {
        finish();
    }

    public static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Does nothing until a fragment has registered through event 20002. Both SMS actions pass
     * their raw payload on under 5003. For connectivity, when wasOnline is false the flag is reset
     * and offline is reported without a check; otherwise the live network state is reported, and
     * when offline the progress dialog is closed and a lost-connection message shown. Action names
     * are compared case-insensitively.
     */
    @Override
    public void onBroadcast(String action, Object data) {

        if (listener == null) {
            return;
        }

        if (action.equalsIgnoreCase(SmsRetriever.SMS_RETRIEVED_ACTION)) {
            listener.passData(5003, data);

        } else if (action.equalsIgnoreCase(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            listener.passData(5003, data);

        } else if (action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (!wasOnline) {
                wasOnline = true;
                listener.passData(5007, Boolean.FALSE);
            } else {
                if (AppUtils.isNetworkAvailable(this)) {
                    listener.passData(5007, Boolean.TRUE);
                } else {
                    listener.passData(5007, Boolean.FALSE);
                    DialogUtils.dismissProgress();
                    DialogUtils.showMessage(MainActivity.this, getString(R.string.Internet_Connection_Lost));
                }
            }
        }
    }

    /**
     * Every case except 109 replaces the single container fragment and adds a back stack entry
     * named like its tag, so the pop helpers and findFragmentByTag can find it by id.
     * commitAllowingStateLoss lets navigation happen from network or result callbacks after state
     * is saved, at the cost that such a transaction is lost if the activity is recreated. Unknown
     * ids still update currentFragmentId and currentTag but show nothing.
     */
    @Override
    public void navigateTo(int fragmentId, Object data) {
        // Each navigation closes any progress dialog and the soft keyboard, so neither stays over
        // the new screen.
        DialogUtils.dismissProgress();
        DialogUtils.hideKeyboard(getCurrentFocus(), this);
        fragmentManager = getSupportFragmentManager();
        // Set before the switch, so even the dialog case 109 and unknown ids become the current
        // id.
        currentFragmentId = fragmentId;
        // The id doubles as back stack name and fragment tag
        currentTag = String.valueOf(fragmentId);
        switch (fragmentId) {
            case 100:
                // Screens without setCustomAnimations switch without a transition; the others use
                // right_enter and left_out on entry and the reverse pair when popped.
                fragmentManager.beginTransaction().addToBackStack(currentTag).replace(R.id.fragment_main, OnboardingFragment.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 101:
                // The data must be a UserRedirectionData or null, since a cast of null succeeds;
                // the same rule applies to each typed cast below.
                UserRedirectionData userRedirectionData = (UserRedirectionData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag).replace(R.id.fragment_main, MobileNumberFragment.newInstance(userRedirectionData), currentTag).commitAllowingStateLoss();
                break;
            case 227:
                BankAccountData bankAccountData = (BankAccountData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, BankAccountEditFragment2.newInstance(bankAccountData), currentTag).commitAllowingStateLoss();
                break;
            case 115:
                ExperienceFragmentData experienceFragmentData = (ExperienceFragmentData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag).replace(R.id.fragment_main, ExperienceFragment.newInstance(experienceFragmentData), currentTag).commitAllowingStateLoss();
                break;
            case 102:
                PasssingObject modelData = (PasssingObject) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, OtpFragment.newInstance(modelData), currentTag).commitAllowingStateLoss();
                break;
            case 103:
                fragmentManager.beginTransaction().addToBackStack(currentTag).setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out).replace(R.id.fragment_main, CreateShopFragment.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 104:
                AddProductInZalroRelFragmentData addProductInZalroRelFragmentData = (AddProductInZalroRelFragmentData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag).setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out).replace(R.id.fragment_main, AddProductsInZalroRelFragment.newInstance(addProductInZalroRelFragmentData), currentTag).commitAllowingStateLoss();
                break;
            case 209:
                BankAccountData bankAccount = (BankAccountData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, BankAccountSelectFragment.newInstance(bankAccount), currentTag).commitAllowingStateLoss();
                break;
            case 210:
                BankAccountData bankAccount1 = (BankAccountData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, BankAccountEditFragment.newInstance(bankAccount1), currentTag).commitAllowingStateLoss();
                break;
            case 207:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, AddBankAccountFragment.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 21:

                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, TeamMemberFragment.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 226:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .replace(R.id.fragment_main, EditBankAccountFragment.newInstance((BankAccountData) data), currentTag).commitAllowingStateLoss();
                break;
            case 228:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, ConfirmBankAccountFragment.newInstance((BankAccountData) data), currentTag).commitAllowingStateLoss();
                break;
            case 211:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .replace(R.id.fragment_main, EarningLedgerFragment.newInstance((EarnedDetailsLedgerFragmentData) data), currentTag).commitAllowingStateLoss();
                break;
            case 126:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.left_enter, R.anim.right_out, R.anim.right_enter, R.anim.left_out)
                        .replace(R.id.fragment_main, TeamFragment.newInstance((TeamFragmentData) data), currentTag).commitAllowingStateLoss();
                break;
            case 213:
                SelectAddressForAll addressPaymentData = (SelectAddressForAll) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)

                        .replace(R.id.fragment_main, AddAddressFragment.newInstance(addressPaymentData), currentTag).commitAllowingStateLoss();
                break;
            case 225:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)

                        .replace(R.id.fragment_main, WalletFragment.newInstance(), currentTag).commitAllowingStateLoss();

                break;
            case 215:
                PaymentMultiOrderResponse response = (PaymentMultiOrderResponse) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)

                        .replace(R.id.fragment_main, PaymentSuccessFragment.newInstance(response), currentTag).commitAllowingStateLoss();

                break;
            case 105:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)

                        .replace(R.id.fragment_main, ExperienceFragment2.newInstance(), currentTag)

                        .commitAllowingStateLoss();
                break;
            case 106:
                AllProductData allProductData = (AllProductData) data;
                // The listing data is passed through a setter on the new instance, not through
                // newInstance, before the transaction commits.
                ProductListingFragment2 productListingFragment2 = ProductListingFragment2.newInstance();
                productListingFragment2.setListingData(allProductData);
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)

                        .replace(R.id.fragment_main, productListingFragment2, currentTag).commitAllowingStateLoss();
                break;
            case 1036:
                AllProductData allProductData1 = (AllProductData) data;
                ProductListingFragment productListingFragment = ProductListingFragment.newInstance();
                productListingFragment.setListingData(allProductData1);
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, productListingFragment, currentTag).commitAllowingStateLoss();
                break;
            case 112:
                AllProductData allProductData2 = (AllProductData) data;
                ProductDetailFactory productDetailFactory = ProductDetailFactory.newInstance();
                productDetailFactory.setProductDetails(allProductData2);
                fragmentManager.beginTransaction().addToBackStack(currentTag).replace(R.id.fragment_main, productDetailFactory, currentTag).commitAllowingStateLoss();
                break;
            case 216:
                CartCheckoutResponseData responseData = (CartCheckoutResponseData) data;
                // CartFragment receives the checkout response through setCartData; the bottom bar
                // passes null here.
                CartFragment cartFragment = CartFragment.newInstance();
                cartFragment.setCartData(responseData);
                fragmentManager.beginTransaction().addToBackStack(currentTag).replace(R.id.fragment_main, cartFragment, currentTag).commitAllowingStateLoss();
                break;
            case 217:
                EditAddressCheckoutData addressData = (EditAddressCheckoutData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, EditAddressFragment.newInstance(addressData), currentTag).commitAllowingStateLoss();
                break;
            case 230:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.left_enter, R.anim.right_out, R.anim.right_enter, R.anim.left_out)
                        .replace(R.id.fragment_main, AddAddressFragment2.newInstance((AddressData) data), currentTag).commitAllowingStateLoss();
                break;
            case 218:
                CartCheckoutResponseData selectAddressData = (CartCheckoutResponseData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag).replace(R.id.fragment_main, AddressSelectFragment.newInstance(selectAddressData), currentTag).commitAllowingStateLoss();
                break;
            case 231:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.left_enter, R.anim.right_out, R.anim.right_enter, R.anim.left_out)
                        .replace(R.id.fragment_main, AddressEditFragment.newInstance((AddressData) data), currentTag).commitAllowingStateLoss();
                break;
            case 116:
                OrderGroupBasicData orderData = (OrderGroupBasicData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, OrderDetailFragment.newInstance(orderData), currentTag).commitAllowingStateLoss();
                break;
            case 119:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, OrderHistoryFragment.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 141:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, DeliveryAddressFragment.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 224:
                OrderDataAtProductLevel exchangeOrder = (OrderDataAtProductLevel) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .replace(R.id.fragment_main, ExchangeOrderFragment.newInstance(exchangeOrder), currentTag).commitAllowingStateLoss();
                break;
            case 222:
                OrderDataAtProductLevel returnOrder = (OrderDataAtProductLevel) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .replace(R.id.fragment_main, ReturnOrderFragment.newInstance(returnOrder), currentTag).commitAllowingStateLoss();
                break;
            case 223:
                ReturnSubmitData returnSubmitData = (ReturnSubmitData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, ReturnSubmitFragment.newInstance(returnSubmitData), currentTag).commitAllowingStateLoss();
                break;
            case 221:
                OrderDataAtProductLevel cancelOrder = (OrderDataAtProductLevel) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .replace(R.id.fragment_main, CancelOrderFragment.newInstance(cancelOrder), currentTag).commitAllowingStateLoss();
                break;
            case 110:
                AllProductData reviewProduct = (AllProductData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, ReviewListFragment.newInstance(reviewProduct), currentTag).commitAllowingStateLoss();
                break;
            case 107:
                ZoomImage zoomImage = (ZoomImage) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, ImageFullScreenFragment.newInstance(zoomImage), currentTag).commitAllowingStateLoss();
                break;
            case 109:
                ZoomImage zoomImage1 = (ZoomImage) data;
                // The image zoom screen is shown as a dialog over the current screen, so the back
                // stack is not changed, although currentFragmentId and currentTag now read 109.
                FragmentManager manager = getSupportFragmentManager();
                new ImageZoomDialogFragment();
                ImageZoomDialogFragment.newInstance(zoomImage1).show(manager, getString(R.string.dialog));
                break;
            case 124:
                // The data is the search mode string; the toolbar search icon passes
                // "PRODUCT_LIST".
                String mode = (String) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag).setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, SearchFragment.newInstance(mode), currentTag)
                        .commitAllowingStateLoss();
                break;
            case 125:
                fragmentManager.beginTransaction()
                        .addToBackStack(currentTag).setCustomAnimations(R.anim.left_enter, R.anim.right_out, R.anim.right_enter, R.anim.left_out)
                        .replace(R.id.fragment_main, ProfileFragment.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 220:
                SharingFragmentData sharingFragmentData = (SharingFragmentData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, SharingFragment.newInstance(sharingFragmentData), currentTag).commitAllowingStateLoss();
                break;
            case 214:
                // The data is the payment type string handed to the failure screen.
                String paymentType = (String) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, TransactionFailureFragment.newInstance(paymentType), currentTag).commitAllowingStateLoss();
                break;
            case 219:
                CartCheckoutResponseData paymentData = (CartCheckoutResponseData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, PaymentFragment.newInstance(paymentData), currentTag).commitAllowingStateLoss();
                break;
            case 127:
                SearchOrderFragmentData searchOrderFragmentData = (SearchOrderFragmentData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, SearchOrdersFragment.newInstance(searchOrderFragmentData), currentTag).commitAllowingStateLoss();
                break;
            case 21111:
                CartCheckoutResponseData placeCodData = (CartCheckoutResponseData) data;
                fragmentManager.beginTransaction().addToBackStack(currentTag).replace(R.id.fragment_main, PaymentCodFragment.newInstance(placeCodData), currentTag).commitAllowingStateLoss();
                break;
            case 229:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out).replace(R.id.fragment_main, BankDetailsFragment.newInstance(), currentTag).commitAllowingStateLoss();

                break;
            case 208:
                fragmentManager.beginTransaction().addToBackStack(currentTag).replace(R.id.fragment_main, InviteCodeFragment.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 2111:
                // This fragment is built with its constructor and takes no data.
                fragmentManager.beginTransaction().addToBackStack(currentTag).replace(R.id.fragment_main, new BackendImprovementFragment(), currentTag).commitAllowingStateLoss();
                break;
            case 129:
                fragmentManager.beginTransaction().addToBackStack(currentTag).setCustomAnimations(R.anim.left_enter, R.anim.right_out, R.anim.right_enter, R.anim.left_out).replace(R.id.fragment_main, SideMenuFragment.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 113:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)

                        .replace(R.id.fragment_main, EarningFragment.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 152:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, SafetyAndPoliciesFragment.Companion.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 151:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, AboutUsFragment.Companion.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 108:
                WebViewFragment webViewFragment = new WebViewFragment();
                // The URL string is handed over through a setter, not through a factory.
                webViewFragment.setUrl((String) data);
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, webViewFragment, currentTag).commitAllowingStateLoss();
                break;
            case 118:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.right_enter, R.anim.left_out, R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.fragment_main, HelpAndSupportFragment.newInstance(), currentTag).commitAllowingStateLoss();
                break;
            case 212:
                fragmentManager.beginTransaction().addToBackStack(currentTag)
                        .setCustomAnimations(R.anim.left_enter, R.anim.right_out, R.anim.right_enter, R.anim.left_out)
                        .replace(R.id.fragment_main, TeamFragment2.newInstance((TeamFragmentData) data), currentTag).commitAllowingStateLoss();
                break;

        }


    }

    /**
     * Handles payment results returned in activity result extras whose "type" matches the checked
     * string. SUCCESS forwards the referenceId under 5006, or the placeholder
     * "NULL_DEFAULT_AUTH_ID" when no reference came back; FAILED forwards the placeholder under
     * 5024. Other statuses, a missing status and a null listener are ignored. The event ids are
     * the same as in the Razorpay callbacks, so the listener sees one result format for both
     * paths.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            Bundle responseData = data.getExtras();
            String type = responseData.getString("type");
            if (type != null && "CashFreeResponse".equalsIgnoreCase(type)) {


                String txStatus = responseData.getString("txStatus");
                String referenceId = responseData.getString("referenceId");

                if (txStatus != null) {
                    if ("SUCCESS".equalsIgnoreCase(txStatus)) {
                        if (referenceId != null) {
                            if (listener != null) {
                                listener.passData(5006, referenceId);
                            }
                        } else {
                            if (listener != null) {
                                listener.passData(5006, "NULL_DEFAULT_AUTH_ID");
                            }
                        }
                    } else if ("FAILED".equalsIgnoreCase(txStatus)) {
                        if (listener != null) {
                            listener.passData(5024, "NULL_DEFAULT_AUTH_ID");
                        }

                    }
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // The screen with id 215 (PaymentSuccessFragment) sends Back to home through event 11
        // instead of popping into the payment screens under it.
        if (currentFragmentId == 215) {
            onEvent(11, null);
        } else if (count <= 1) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The side menu icon opens the side menu (129) from the bottom screen and otherwise behaves as
     * Back, matching the icon chosen by updateBackIcon. The search icon opens search in product
     * list mode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.side_menu:
                int count = getSupportFragmentManager().getBackStackEntryCount();
                if (count <= 1) {
                    navigateTo(129, null);
                } else {
                    onBackPressed();
                }

                break;
            case R.id.search_bar_home:
                navigateTo(124, "PRODUCT_LIST");
                break;
            case R.id.iv_whatsapp:

                ZalrorelData zalrorelData = PrefsStore.getInstance(this).getZalroRelData();
                if (zalrorelData != null) {
                    // Sharing runs only when both sharing objects are present; the text and code
                    // come from the buyer sharing data. The first share ever is flagged through
                    // the stored share-click preference before the share itself starts.
                    if (zalrorelData.getMlmSharingData() != null && zalrorelData.getBuyerSharingData() != null) {
                        SharingData sharingData = zalrorelData.getBuyerSharingData();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("MEDIUM", "WHATSAPP");
                        hashMap.put("SHARING_TEXT", sharingData.getSharingText());
                        hashMap.put("SHARING_CODE", sharingData.getSharingCode());
                        hashMap.put("SOURCE", "TOOLBAR");
                        hashMap.put("Type", "mlmSharingData");

                        if (!PrefsStore.getInstance(this).isShareClick()) {
                            PrefsStore.getInstance(this).setShareClick(true);
                            trackEvent(new EventData("R_SHARE_CLICK", hashMap, null, true, PrefsStore.getInstance(this).getFirstVisitTime()));
                        } else {
                            trackEvent(new EventData("R_SHARE_CLICK", hashMap, null, false, PrefsStore.getInstance(this).getFirstVisitTime()));
                        }


                        AppUtils.shareToWhatsapp(this, sharingData.getSharingText());
                    }
                }

                break;
        }
    }

    /**
     * Opens the id if the fragment manager finds no fragment with that tag. Otherwise it pops
     * entries from the top until it reaches one named with the id or one with no name.
     * popBackStack only queues a pop, so each loop step still reads the original stack. Example:
     * stack 105, 113, 211, 228 with target 113 queues two pops and leaves 113 on top. The loop
     * stops at index 1, so the bottom entry is never examined or popped. Errors are ignored.
     */
    public void showFragmentIfAbsent(int fragmentId) {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(fragmentId));
            if (fragment == null) {
                navigateTo(fragmentId, null);
            } else {
                FragmentManager fm = getSupportFragmentManager();
                int backStackCount = fm.getBackStackEntryCount();
                loop:
                for (int i = backStackCount - 1; i > 0; i--) {
                    FragmentManager.BackStackEntry backStack = fm.getBackStackEntryAt(i);
                    String bSTag = backStack.getName();
                    if (bSTag == null) {
                        break loop;
                    } else if (bSTag.equals(String.valueOf(fragmentId))) {
                        break loop;
                    }
                    fm.popBackStack();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs only when a fragment with the tag exists. It scans down from the top to index 1 and, at
     * the first entry named with the tag, pops once; popBackStack() removes the top entry, not the
     * match. Example: stack 105, 216, 218 with tag "216" matches at index 1 and removes 218.
     */
    public void popToTag(String tag) {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(tag));
            if (fragment != null) {
                FragmentManager fm = getSupportFragmentManager();
                int backStackCount = fm.getBackStackEntryCount();
                loop:
                for (int i = backStackCount - 1; i > 0; i--) {
                    FragmentManager.BackStackEntry backStack = fm.getBackStackEntryAt(i);
                    String bSTag = backStack.getName();
                    if (bSTag != null && bSTag.equals(tag)) {
                        fm.popBackStack();
                        break loop;

                    }

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Yes finishes the activity; No only closes the dialog. A failure in show() is ignored, and in
     * that case no dialog appears.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.exit_message));
        builder.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> finishApp(dialogInterface, i));
        builder.setNegativeButton(getString(R.string.no), (dialogInterface, i) -> dismissDialog(dialogInterface, i));

        Dialog dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception e) {

        }

    }


    /**
     * Records the app exit with the same first-time flag scheme as the other events, then calls
     * flushEvents so queued tracking is sent before the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!PrefsStore.getInstance(this).isAppExit()) {
            PrefsStore.getInstance(this).setAppExit(true);
            trackEvent(new EventData("R_App_Exit", null, null, true, PrefsStore.getInstance(this).getFirstVisitTime()));
        } else {
            trackEvent(new EventData("R_App_Exit", null, null, false, PrefsStore.getInstance(this).getFirstVisitTime()));
        }
        flushEvents();
        DialogUtils.dismissProgress();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tracks going to the background only when AppUtils reports the app is no longer in the
     * foreground, so a pause for a dialog or a screen inside the app records nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!AppUtils.isAppInForeground(this)) {
            if (!PrefsStore.getInstance(this).isAppInBackground()) {
                PrefsStore.getInstance(this).setAppInBackground(true);
                trackEvent(new EventData("R_App_in_background", null, true, PrefsStore.getInstance(this).getFirstVisitTime()));
            } else {
                trackEvent(new EventData("R_App_in_background", null, false, PrefsStore.getInstance(this).getFirstVisitTime()));
            }
        }
    }

    /**
     * Runs on every return to the screen. It takes back the TransportManager callbacks from any
     * other listener, registers the broadcast receiver with failures ignored, and asks for launch
     * data when AppState flags a refresh. It then syncs the push token, saves the user, passes the
     * user as JSON to the transport as its token, and refreshes the shop header.
     */
    @Override
    public void onResume() {
        super.onResume();
        TransportManager.getInstance().setListener(this);
        UserData userData = PrefsStore.getInstance(this).getUserData();
        try {
            registerBroadcastListener(this);
        } catch (Exception e) {

        }
        try {
            if (AppState.getInstance().isRefreshRequired()) {
                requestLaunchData();
            }
        } catch (Exception e) {

        }

        if (userData != null) {
            // The token is copied only when the stored GCM id is non-empty and differs from the
            // user's. For example, token "a" and stored id "b" gives token "b" with the changed
            // flag set; a null or empty stored id leaves the token as it is.
            if (userData.getTokenId() == null || (!userData.getTokenId().equals(PrefsStore.getInstance(getApplicationContext()).getGcmId()))) {
                String gcId_old = PrefsStore.getInstance(getApplicationContext()).getGcmId();
                if (gcId_old != null && !gcId_old.equals("")) {
                    if (userData.getTokenId() == null || (!userData.getTokenId().equals(PrefsStore.getInstance(getApplicationContext()).getGcmId()))) {
                        userData.setTokenId(PrefsStore.getInstance(getApplicationContext()).getGcmId());
                        userData.setTokenIdChanged(true);
                    }
                }
            }

            // Runs for any stored user, so the user is saved again and the transport token reset
            // on every resume even when nothing changed.
            PrefsStore.getInstance(this).setUserData(userData);
            TransportManager.getInstance().setToken(new Gson().toJson(userData), this);
        }
        updateShopHeader();
    }

    /**
     * Relays any event a caller sends to the activity on to the registered fragment; it is dropped
     * when none is registered.
     */
    @Override
    public void passData(int eventId, Object data) {
        if (listener != null) {
            listener.passData(eventId, data);
        }
    }

    /**
     * First merges any userInfo from the result into the stored user and refreshes the transport
     * token with it. Every API except the launch data call then records a session update event.
     * Responses of request type 9 go to onLaunchDataReceived and are not forwarded; all others go
     * to the registered listener, even when the result is null.
     */
    @Override
    public void onSuccessResponse(RequestObject req, Result result) {
        if (req != null) {
            if (result != null) {
                if (result.getUserInfo() != null) {
                    UserData userData = PrefsStore.getInstance(this).getUserData();
                    if (userData != null) {
                        try {
                            userData.setUserInfo(result.getUserInfo());
                            PrefsStore.getInstance(this).setUserData(userData);
                            TransportManager.getInstance().setToken(new Gson().toJson(userData), this);
                        } catch (Exception e) {

                        }

                    }
                }
                if (req.getApiName() != null) {
                    if (!"getZalrorelAppLaunchData".equalsIgnoreCase(req.getApiName())) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("api_request", req.getApiName());
                        hashMap.put("ab_testing_flag", PrefsStore.getInstance(this).isAbTestingFlag());
                        UserData userData = PrefsStore.getInstance(this).getUserData();
                        if (userData != null) {
                            hashMap.put("session_created_time", userData.getSessionStartTimeInMillis());
                        }

                        if (!PrefsStore.getInstance(this).isUserSessionUpdateData()) {
                            PrefsStore.getInstance(this).setUserSessionUpdateData(true);
                            trackEvent(new EventData("user_session_update_data", hashMap, null, true, PrefsStore.getInstance(this).getFirstVisitTime()));
                        } else {
                            trackEvent(new EventData("user_session_update_data", hashMap, null, false, PrefsStore.getInstance(this).getFirstVisitTime()));
                        }
                    }
                }

            }


            if (req.getReqType() == 9) {
                onLaunchDataReceived();
            } else {
                if (listener != null) {
                    listener.onSuccessResponse(req, result);
                }
            }
        }

    }

    /**
     * Each named API failure records a session update event with a false flag, plus an
     * R_API_FAILURE event whose first-ever occurrence is flagged. Failures of request type 9 are
     * retried only when getTimeDiff() exceeds 500; other failures go to the registered listener.
     */
    @Override
    public void onFailureResponse(RequestObject request, Object data) {
        if (request != null) {
            if (request.getApiName() != null) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("api_request", request.getApiName());
                hashMap.put("ab_testing_flag", PrefsStore.getInstance(this).isAbTestingFlag());
                UserData userData = PrefsStore.getInstance(this).getUserData();
                if (userData != null) {
                    hashMap.put("session_created_time", userData.getSessionStartTimeInMillis());
                }
                trackEvent(new EventData("user_session_update_data", hashMap, null, false, PrefsStore.getInstance(this).getFirstVisitTime()));
                HashMap<String, Object> hashMap1 = new HashMap<>();
                hashMap1.put("SOURCE", request.getApiName());
                if (!PrefsStore.getInstance(this).isApiFailure()) {
                    PrefsStore.getInstance(this).setApiFailure(true);
                    trackEvent(new EventData("R_API_FAILURE", hashMap1, null, true, PrefsStore.getInstance(this).getFirstVisitTime()));
                } else {
                    trackEvent(new EventData("R_API_FAILURE", hashMap1, null, false, PrefsStore.getInstance(this).getFirstVisitTime()));
                }
            }


            if (request.getReqType() == 9) {
                if (getTimeDiff() > 500) {
                    retryLaunchRequest();
                }
            } else {
                if (listener != null) {
                    listener.onFailureResponse(request, data);
                }
            }
        }
    }

    /**
     * Every tap records one R_BOTTOM_MENU_CLICK event with the menu name; only the very first one,
     * tracked by a stored flag, is marked as first.
     */
    public final void trackBottomMenuClick(String menuName) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("MENUNAME", menuName);

        if (!PrefsStore.getInstance(this).isBottomMenuClick()) {
            PrefsStore.getInstance(this).setBottomMenuClick(true);
            trackEvent(new EventData("R_BOTTOM_MENU_CLICK", hashMap, null, true, PrefsStore.getInstance(this).getFirstVisitTime()));
        } else {
            trackEvent(new EventData("R_BOTTOM_MENU_CLICK", hashMap, null, false, PrefsStore.getInstance(this).getFirstVisitTime()));
        }
    }

    /**
     * Forwards the payment id under 5006, the same event the activity result path uses, with a
     * placeholder when the id is null. With no registered listener the call throws, and the catch
     * drops the result.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        try {
            if (razorpayPaymentId != null) {
                listener.passData(5006, razorpayPaymentId);
            } else {
                listener.passData(5006, "NULL_DEFAULT_AUTH_ID");
            }

        } catch (Exception e) {

        }
    }

    /**
     * Always closes the progress dialog first. Error code 0 with a message is ignored; any other
     * code, or a null message, sends the placeholder under 5024 to the listener.
     */
    @Override
    public void onPaymentError(int i, String s) {
        DialogUtils.dismissProgress();
        try {
            if (s != null) {
                switch (i) {
                    case 0:
                        break;
                    default:
                        listener.passData(5024, "NULL_DEFAULT_AUTH_ID");
                }
            } else {
                listener.passData(5024, "NULL_DEFAULT_AUTH_ID");

            }

        } catch (Exception e) {

        }

    }

    /**
     * Clears the stack so add-products becomes the only entry, and stores isFeed as the onboarding
     * flag: event 1223 passes true and the ADD_PRODUCTS push passes false.
     */
    public void openAddProducts(boolean isFeed) {
        try {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            AddProductInZalroRelFragmentData data = new AddProductInZalroRelFragmentData();
            data.setIsOnBoardingFlow(isFeed);
            navigateTo(104, data);
        } catch (Exception e) {

        }
    }

    /**
     * Clears the stack and makes shop creation (103) the only entry.
     */
    public void openShopRedirect() {
        try {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            navigateTo(103, new UserRedirectionData());
        } catch (Exception e) {

        }
    }

    /**
     * The pop and the push are queued in order, so the stack is emptied before home (105) is added
     * and home ends up as the only entry, which makes Back show the exit dialog. One
     * HomeScreenLanding event is recorded on each call.
     */
    public void goHome() {
        try {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            trackHomeLanding();
            navigateTo(105, null);
        } catch (Exception e) {

        }
    }

    /**
     * Clears the stack and makes the mobile number screen (101) the only entry, with empty
     * redirection data.
     */
    public void openRegistration() {
        try {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            navigateTo(101, new UserRedirectionData());
        } catch (Exception e) {

        }
    }

    /**
     * Works like showFragmentIfAbsent without the navigate fallback: if a fragment with that tag
     * exists, it queues pops from the top until it reaches the entry named with the id, and
     * unnamed entries are popped as well. Example: stack 105, 116, 222, 223 with id 116 queues two
     * pops. Index 0 is never popped, and nothing changes when no fragment has the tag.
     */
    public void popToFragmentId(int id) {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
            if (fragment != null) {
                FragmentManager fm = getSupportFragmentManager();
                int backStackCount = fm.getBackStackEntryCount();
                loop:
                for (int i = backStackCount - 1; i > 0; i--) {
                    FragmentManager.BackStackEntry backStack = fm.getBackStackEntryAt(i);
                    String bSTag = backStack.getName();
                    if (bSTag != null && bSTag.equals(String.valueOf(id))) {
                        break loop;
                    } else {
                        fm.popBackStack();
                    }

                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Navigation view selections are accepted and marked as handled without any action.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        return true;
    }

}
