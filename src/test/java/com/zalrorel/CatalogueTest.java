package com.zalrorel;

import static com.zalrorel.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.checkout.AddProductsInZalroRelFragment;
import app.checkout.CartFragment;
import app.checkout.ExperienceFragment;
import app.checkout.ExperienceFragment2;
import app.checkout.ImageFullScreenFragment;
import app.checkout.ImageZoomDialogFragment;
import app.checkout.ProductDetailFactory;
import app.checkout.ProductListingFragment;
import app.checkout.ProductListingFragment2;
import app.checkout.ReviewListFragment;
import app.checkout.SearchFragment;
import app.checkout.SharingFragment;
import app.checkout.WebViewFragment;
import com.zalrorel.activity.MainActivity;
import com.zalrorel.activity.VideoActivity;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UnitItemsAdapter;
import com.zalrorel.model.ContainerAppVO;
import com.zalrorel.model.ExperienceDisplayData;
import com.zalrorel.model.ProductAndSimilarProductsResponseData;
import com.zalrorel.model.UnitData;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CatalogueTest {

    @Test
    public void addProductsPagesAddsAndRemovesSelectedProducts() throws Exception {
        MainActivity main = signUp("9876514001", "Cat One");
        AddProductsInZalroRelFragment add = addToShop(main, 2);
        assertEquals("2 products added to your shop", add.addedMessageText.getText().toString());
        add.recyclerView.scrollBy(0, 2000);
        waitFor(() -> add.containerList.size() > 3);

        main.findViewById(R.id.navigation_your_shop).performClick();
        idle();
        main.findViewById(R.id.navigation_add_products).performClick();
        AddProductsInZalroRelFragment again = waitForScreen(main, AddProductsInZalroRelFragment.class);
        waitFor(() -> again.adapter);
        assertTrue(visibleTexts(again.getView()).contains("You have 2 products in your shop. Add more to earn more."));
        views(again.getView(), R.id.iv_remove).get(0).performClick();
        click(again.getView(), R.id.tv_shop_remove);
        waitFor(() -> again.addedMessageText.getText().toString().equals("1 product removed from your shop"));
    }

    @Test
    public void homeFeedShowsShopProductsPagesAndRemovesSelected() throws Exception {
        MainActivity main = signUp("9876514002", "Cat Two");
        AddProductsInZalroRelFragment add = addToShop(main, 6);
        assertEquals("6 products added to your shop", add.addedMessageText.getText().toString());
        click(add.getView(), R.id.tv_go_to_Shop);
        ExperienceFragment2 home = waitForScreen(main, ExperienceFragment2.class);
        waitFor(() -> home.experienceAdapter);
        assertTrue(visibleTexts(home.getView()).contains("Shop by category"));
        home.recyclerView.scrollBy(0, 3000);
        waitFor(() -> home.containerList.size() == 8);
        home.recyclerView.scrollToPosition(2);
        idle();
        View box = views(home.getView(), R.id.ic_checkbox).get(0);
        View item = box;
        while (item.getParent() != home.recyclerView) item = (View) item.getParent();
        Long removed = home.containerList.get(home.recyclerView.getChildLayoutPosition(item)).getProductBasicData().getProductArticleId();
        box.performClick();
        idle();
        assertEquals("1 Items selected", home.itemsSelectedText.getText().toString());
        ExperienceDisplayData before = home.experience;
        click(home.getView(), R.id.tv_shop_remove);
        waitFor(() -> home.experience != null && home.experience != before);
        for (ContainerAppVO c : home.experience.getContainerAppVOs())
            assertTrue(c.getProductBasicData() == null || !removed.equals(c.getProductBasicData().getProductArticleId()));
    }

    @Test
    public void homeVideoOpensThePlayerWithItsKey() throws Exception {
        MainActivity main = signUp("9876514011", "Cat Eleven");
        main.findViewById(R.id.navigation_your_shop).performClick();
        ExperienceFragment2 home = waitForScreen(main, ExperienceFragment2.class);
        waitFor(() -> home.experienceAdapter);
        idle();
        views(home.getView(), R.id.fl_selected_thumnail).get(0).performClick();
        Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("vid-add-products", intent.getStringExtra("VIDEO_KEY"));
        Robolectric.buildActivity(VideoActivity.class, intent).setup();
        waitFor(() -> YouTubePlayerView.getLoadedVideoId());
        assertEquals("vid-add-products", YouTubePlayerView.getLoadedVideoId());
        clickText(home.getView(), "Hindi");
        views(home.getView(), R.id.fl_selected_thumnail).get(0).performClick();
        intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("vid-earnings", intent.getStringExtra("VIDEO_KEY"));
    }

    @Test
    public void collectionPageShowsTheTappedCategoryWithFilterAndPages() throws Exception {
        MainActivity main = signUp("9876514003", "Cat Three");
        main.findViewById(R.id.navigation_your_shop).performClick();
        ExperienceFragment2 home = waitForScreen(main, ExperienceFragment2.class);
        waitFor(() -> home.experienceAdapter);
        clickText(home.getView(), "Women");
        ExperienceFragment women = waitForScreen(main, ExperienceFragment.class);
        waitFor(() -> women.adapter);
        assertTrue(visibleTexts(women.getView()).containsAll(List.of("Kurtis", "Sarees", "Tops")));
        assertTrue(women.bottomFilter.isShown());
        women.recyclerView.scrollBy(0, 3000);
        waitFor(() -> women.containers.size() == 4);
    }

    @Test
    public void listingShowsTabsPagesAndAddsAndRemovesWholeTabs() throws Exception {
        MainActivity main = signUp("9876514004", "Cat Four");
        AddProductsInZalroRelFragment add = waitForScreen(main, AddProductsInZalroRelFragment.class);
        waitFor(() -> add.adapter);
        clickText(add.getView(), "View more");
        ProductListingFragment2 list = waitForScreen(main, ProductListingFragment2.class);
        waitFor(() -> list.productAdapter);
        assertEquals(10, list.products.size());
        assertTrue(visibleTexts(list.tabList).containsAll(List.of("All", "Kurtis")));
        list.productList.scrollBy(0, 3000);
        waitFor(() -> list.products.size() == 12);
        tap(withText(list.tabList, "Kurtis")); // a finger on the tab's name
        waitFor(() -> list.products != null && list.products.size() == 3);
        row(list.tabList, "Kurtis").findViewById(R.id.ic_checkbox).performClick();
        waitFor(() -> list.selectedCountText.isShown() && list.selectedCountText.getText().toString().equals("3 Items selected") && shown(list)); // the bar shows before the ticked list is redrawn
        click(list.getView(), R.id.tv_shop_add);
        waitFor(() -> list.addedMessage.getText().toString().equals("3 products added to your shop"));
        waitFor(() -> list.productAdapter != null && list.productList.getAdapter() == list.productAdapter ? withText(list.tabList, "T-Shirts") : null);
        clickText(list.tabList, "T-Shirts");
        waitFor(() -> list.products != null && list.products.size() == 2 && shown(list));
        for (int i = 0; i < 2; i++) {
            views(list.productList, R.id.ic_checkbox).get(0).performClick();
            idle();
        }
        assertFalse(list.addToShopLayout.isShown()); // nothing ticked: no Add bar, so nothing to add
        views(list.productList, R.id.ic_checkbox).get(0).performClick();
        click(list.getView(), R.id.tv_shop_add);
        waitFor(() -> list.addedMessage.getText().toString().equals("1 product added to your shop") && shown(list));
        clickText(list.tabList, "Kurtis");
        waitFor(() -> list.products != null && list.products.size() == 3 && list.productList.getAdapter() == list.productAdapter);
        row(list.tabList, "Kurtis").findViewById(R.id.iv_remove).performClick();
        waitFor(() -> list.removeSelectedCountText.isShown() && list.removeSelectedCountText.getText().toString().equals("3 Items selected") && list.productList.isShown());
        click(list.getView(), R.id.tv_shop_remove);
        waitFor(() -> list.addedMessage.getText().toString().equals("3 products removed from your shop"));
    }

    @Test
    public void listingAddsATabLessItsUntickedProductThenAReTickedProduct() throws Exception {
        MainActivity main = signUp("9876514014", "Cat Fourteen");
        AddProductsInZalroRelFragment add = waitForScreen(main, AddProductsInZalroRelFragment.class);
        waitFor(() -> add.adapter);
        clickText(add.getView(), "View more");
        ProductListingFragment2 list = waitForScreen(main, ProductListingFragment2.class);
        waitFor(() -> list.productAdapter);
        clickText(list.tabList, "Kurtis");
        waitFor(() -> list.products != null && list.products.size() == 3);
        row(list.tabList, "Kurtis").findViewById(R.id.ic_checkbox).performClick();
        waitFor(() -> list.selectedCountText.getText().toString().equals("3 Items selected") && shown(list));
        views(list.productList, R.id.ic_checkbox).get(0).performClick();
        click(list.getView(), R.id.tv_shop_add);
        waitFor(() -> list.addedMessage.getText().toString().equals("2 products added to your shop"));
        waitFor(() -> shown(list));
        for (int i = 0; i < 3; i++) {
            views(list.productList, R.id.ic_checkbox).get(0).performClick();
            idle();
        }
        click(list.getView(), R.id.tv_shop_add);
        waitFor(() -> list.addedMessage.getText().toString().equals("1 product added to your shop"));
    }

    @Test
    public void listingClearAllLetsTheNextTickSelectAgain() throws Exception {
        MainActivity main = signUp("9876514015", "Cat Fifteen");
        AddProductsInZalroRelFragment add = waitForScreen(main, AddProductsInZalroRelFragment.class);
        waitFor(() -> add.adapter);
        clickText(add.getView(), "View more");
        ProductListingFragment2 list = waitForScreen(main, ProductListingFragment2.class);
        waitFor(() -> shown(list));
        views(list.productList, R.id.ic_checkbox).get(0).performClick();
        waitFor(() -> list.selectedCountText.isShown() && list.selectedCountText.getText().toString().equals("1 Items selected"));
        list.addDialogClearAllButton.performClick();
        waitFor(() -> !list.addToShopLayout.isShown() && shown(list));
        views(list.productList, R.id.ic_checkbox).get(0).performClick();
        waitFor(() -> list.addToShopLayout.isShown() && list.selectedCountText.getText().toString().equals("1 Items selected"));
    }

    /** The listing shows its current products with their tick boxes. */
    static boolean shown(ProductListingFragment2 list) {
        return list.productAdapter != null && list.productList.getAdapter() == list.productAdapter && list.productList.isShown() && !views(list.productList, R.id.ic_checkbox).isEmpty();
    }

    @Test
    public void searchSuggestsAsTypedShowsResultsAndAddsAndRemoves() throws Exception {
        MainActivity main = signUp("9876514005", "Cat Five");
        main.findViewById(R.id.search_bar_home).performClick();
        SearchFragment search = waitForScreen(main, SearchFragment.class);
        type(search.getView(), R.id.edt_search, "kurt");
        waitFor(() -> search.suggestionAdapter);
        assertTrue(visibleTexts(search.recyclerView).containsAll(List.of("Kurtis", "Indigo Block Print Cotton Kurti")));
        type(search.getView(), R.id.edt_search, "  ");
        assertFalse(search.recyclerView.isShown());
        assertFalse(search.progressBar.isShown());
        type(search.getView(), R.id.edt_search, "kurt");
        waitFor(() -> search.recyclerView.isShown());
        clickText(search.recyclerView, "Kurtis");
        ProductListingFragment results = waitForScreen(main, ProductListingFragment.class);
        waitFor(() -> results.productAdapter);
        assertEquals(3, results.searchProducts.size());
        idle();
        views(results.getView(), R.id.ic_checkbox).get(0).performClick();
        click(results.getView(), R.id.tv_shop_add);
        waitFor(() -> results.addedMessageText.getText().toString().equals("1 product added to your shop"));
        idle();
        views(results.getView(), R.id.iv_remove).get(0).performClick();
        click(results.getView(), R.id.tv_shop_remove);
        waitFor(() -> results.addedMessageText.getText().toString().equals("1 product removed from your shop"));
    }

    @Test
    public void productDetailShowsProductReviewsDeliveryAndAddsAndRemovesFromShop() throws Exception {
        MainActivity main = signUp("9876514006", "Cat Six");
        ProductDetailFactory detail = openProduct(main, "Kurtis", 0);
        waitFor(() -> detail.reviews);
        List<String> texts = visibleTexts(detail.getView());
        assertTrue(texts.containsAll(List.of("Indigo Block Print Cotton Kurti", "₹499", "S", "M", "L", "XL", "Great buy", "Similar products")));
        assertEquals(3, detail.imageUrls.size());
        assertFalse(texts.contains("You earn") || detail.shareIcon.isShown() || detail.deliveryDaysText.isShown() || detail.codText.isShown() || detail.changePincodeText.isShown());
        clickText(detail.sizeRecycler, "M");
        click(detail.getView(), R.id.textviewpincode);
        detail.pincodeEdit.setText("560001");
        detail.checkPincodeButton.performClick();
        waitFor(() -> detail.deliveryDaysText.getText().toString().equals("Delivery within \nDelivery in 4-6 days"));
        assertEquals("COD available", detail.codText.getText().toString());

        detail.addToShopText.performClick();
        waitFor(() -> detail.addedToShopText.isShown());
        assertEquals("Added to your shop", ShadowToast.getTextOfLatestToast());
        detail.addedToShopText.performClick();
        waitFor(() -> detail.addToShopText.isShown());
        assertEquals("Removed from your shop", ShadowToast.getTextOfLatestToast());
        tap(waitFor(() -> detail.similarRecycler.getChildAt(0)).findViewById(R.id.image));
        waitFor(() -> screen(main) instanceof ProductDetailFactory && screen(main) != detail);
    }

    @Test
    public void deliveryCheckRefusesShortPincodesAndShowsTheServersAnswers() throws Exception {
        MainActivity main = signUp("9876514013", "Cat Thirteen");
        ProductDetailFactory detail = openProduct(main, "Kurtis", 0);
        clickText(detail.sizeRecycler, "L");
        click(detail.getView(), R.id.textviewpincode);
        detail.pincodeEdit.setText("56000");
        detail.checkPincodeButton.performClick();
        assertEquals("Please Provide Vaild Pincode", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.pincodeDialog.isShowing());
        detail.pincodeEdit.setText("744101");
        detail.checkPincodeButton.performClick();
        waitFor(() -> detail.shippingData);
        assertEquals(main.getString(R.string.sorry_we_do_not_ship_to_this_pinCode_Try_another), detail.deliveryDaysText.getText().toString());
        click(detail.getView(), R.id.tv_change);
        detail.pincodeEdit.setText("56000a");
        detail.checkPincodeButton.performClick();
        waitFor(() -> detail.snackbar != null && "Please enter a valid 6 digit pincode.".equals(
                ((TextView) detail.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString()));
    }

    @Test
    public void productDetailSwitchesColourAndBuysIntoTheCart() throws Exception {
        MainActivity main = signUp("9876514007", "Cat Seven");
        ProductDetailFactory detail = openProduct(main, "Kurtis", 0);
        ProductAndSimilarProductsResponseData blue = detail.productResponse;
        detail.colorRecycler.getChildAt(1).findViewById(R.id.ll_othercolor).performClick();
        waitFor(() -> detail.productResponse != blue);
        assertEquals(Long.valueOf(102), detail.productDetails.getListingId());
        idle();
        clickText(detail.sizeRecycler, "L");
        detail.buttonText.performClick();
        CartFragment cart = waitForScreen(main, CartFragment.class);
        waitFor(() -> visibleTexts(cart.getView()).contains("Indigo Block Print Cotton Kurti") ? true : null);
    }

    @Test
    public void reviewsShowTopAndRecentWithPaging() throws Exception {
        MainActivity main = signUp("9876514008", "Cat Eight");
        ProductDetailFactory detail = openProduct(main, "Kurtis", 0);
        waitFor(() -> detail.reviews);
        click(detail.getView(), R.id.viewallreview);
        ReviewListFragment reviews = waitForScreen(main, ReviewListFragment.class);
        waitFor(() -> reviews.topReviews != null && reviews.topReviews.size() == 10);
        assertEquals("Rekha", reviews.topReviews.get(0).getReviewerName());
        assertEquals("(13)", reviews.reviewCountView.getText().toString());
        idle();
        reviews.topReviewsFragment.reviewRecycler.scrollBy(0, 500);
        waitFor(() -> reviews.topReviews.size() == 13);
        // As the spinner reports the pick (Robolectric's setSelection would report it twice).
        reviews.reviewTypeSpinner.getOnItemSelectedListener().onItemSelected(reviews.reviewTypeSpinner, null, 1, 1);
        waitFor(() -> reviews.recentReviews != null && reviews.recentReviews.size() == 10);
        assertEquals("Geeta", reviews.recentReviews.get(0).getReviewerName());
        idle();
        reviews.recentReviewsFragment.reviewList.scrollBy(0, 500);
        waitFor(() -> reviews.recentReviews.size() == 13);
    }

    @Test
    public void productImagesOpenFullScreenAndReviewImagesZoom() throws Exception {
        MainActivity main = signUp("9876514009", "Cat Nine");
        ProductDetailFactory detail = openProduct(main, "Kurtis", 0);
        waitFor(() -> detail.reviews);
        idle();
        detail.productViewPager.getChildAt(0).performClick();
        ImageFullScreenFragment full = waitForScreen(main, ImageFullScreenFragment.class);
        assertEquals(3, full.viewPager.getAdapter().getCount());
        assertEquals("1/3", full.slideNumberText.getText().toString());
        for (View arrow : List.of(full.nextButton, full.nextButton, full.previousButton, full.previousButton)) {
            arrow.performClick();
            idle();
        }
        assertEquals("1/3", full.slideNumberText.getText().toString());
        for (View image : views(full.viewPager, R.id.imageViewfull)) assertEquals(full.viewPager.getWidth(), image.getWidth());
        full.cancelButton.performClick();
        ProductDetailFactory again = waitForScreen(main, ProductDetailFactory.class);
        waitFor(() -> again.reviewRecycler.getAdapter());
        idle();
        views(row(again.reviewRecycler, "Great buy"), R.id.image).get(1).performClick(); // 0 is the reviewer's avatar
        idle();
        ImageZoomDialogFragment zoom = (ImageZoomDialogFragment) waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.dialog)));
        assertTrue(zoom.getDialog().isShowing());
        assertEquals(2, zoom.viewPager.getAdapter().getCount());
        zoom.nextButton.performClick();
        zoom.previousButton.performClick();
        idle();
        assertEquals("1/2", zoom.slideNumberText.getText().toString());
        Bundle saved = new Bundle(); // the system keeps the open dialog when it stops the app, then restores it in a new process
        lastMain.pause().stop().saveInstanceState(saved).destroy();
        ImageZoomDialogFragment.zoomImage = null;
        freshProcess();
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved).get();
        idle();
        assertTrue(((DialogFragment) restored.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.dialog))).getDialog().isShowing());
    }

    @Test
    public void sharingBuildsItsContentAndFiresTheShareIntent() throws Exception {
        MainActivity main = signUp("9876514010", "Cat Ten");
        ProductDetailFactory detail = openProduct(main, "Kurtis", 0);
        detail.addToShopText.performClick();
        waitFor(() -> detail.shareIcon.isShown());
        detail.shareIcon.performClick();
        detail.shareDialogView.findViewById(R.id.ll_whatsapp_share).performClick();
        SharingFragment share = waitForScreen(main, SharingFragment.class);
        idle();
        assertTrue(visibleTexts(share.getView()).containsAll(List.of("Product Photo (3)", "More Variants (1)", "Send to Whatsapp")));
        assertTrue(share.sharingTextView.getText().toString().startsWith("Indigo Block Print Cotton Kurti\n"));
        views(share.productImageList, R.id.ic_checkbox).get(0).performClick();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The phone's gallery: the shared image is saved to the media store before it is sent.
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), ByteArrayOutputStream::new);
        share.shareButton.performClick();
        Intent sent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(1, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void sizeChartLinkOpensTheWebViewOnItsUrl() throws Exception {
        MainActivity main = signUp("9876514012", "Cat Twelve");
        ProductDetailFactory detail = openProduct(main, "Kurtis", 0);
        idle();
        clickText(detail.getView(), "Size chart");
        assertTrue(detail.sizeChartDialog.isShowing());
        detail.sizeChartDialog.cancel();
        row(detail.detailsRecycler, "Size chart").findViewById(R.id.ll_detail_link_layout).performClick();
        WebViewFragment web = waitForScreen(main, WebViewFragment.class);
        WebView view = web.getView().findViewById(R.id.webView);
        assertEquals(backend().baseUrl() + "img/sizechart-women.png", shadowOf(view).getLastLoadedUrl());
    }

    /** Opens the product at the given place of a product row on the add-products screen. */
    static ProductDetailFactory openProduct(MainActivity main, String rowTitle, int index) {
        AddProductsInZalroRelFragment add = waitForScreen(main, AddProductsInZalroRelFragment.class);
        waitFor(() -> add.adapter);
        idle();
        View container = row(add.recyclerView, rowTitle);
        RecyclerView nested = (RecyclerView) firstOf(container, RecyclerView.class);
        nested.getChildAt(index).performClick();
        ProductDetailFactory detail = waitForScreen(main, ProductDetailFactory.class);
        waitFor(() -> detail.productResponse);
        return detail;
    }

    static View firstOf(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = firstOf(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    /** Ticks n different products on the add-products screen, scrolling down for more, and adds them to the shop. */
    static AddProductsInZalroRelFragment addToShop(MainActivity main, int n) {
        AddProductsInZalroRelFragment add = waitForScreen(main, AddProductsInZalroRelFragment.class);
        waitFor(() -> add.adapter);
        idle();
        Set<Long> picked = new HashSet<>();
        while (picked.size() < n) {
            for (View box : views(add.getView(), R.id.ic_checkbox)) {
                View item = box;
                while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
                RecyclerView row = (RecyclerView) item.getParent();
                UnitData unit = ((UnitItemsAdapter) row.getAdapter()).units.get(row.getChildLayoutPosition(item));
                if (picked.size() < n && picked.add(unit.getProductBasicData().getProductArticleId())) box.performClick();
            }
            add.recyclerView.scrollBy(0, 300);
            idle();
        }
        click(add.getView(), R.id.tv_shop_add);
        waitFor(() -> add.addedMessageText.isShown());
        return add;
    }

    /** Clicks the nearest clickable view holding the given text. */
    static void clickText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no text " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The list row (a RecyclerView child) holding the given text. */
    static View row(View list, String text) {
        View v = withText(list, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static View withText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && root.isShown()) out.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        return out;
    }
}
