/*
 * Lists inventory products with price, incentive, image and per-row controls, keeping two
 * selections in the shared AppState singleton: favoriteIds for products ticked for the shop and
 * trendingIds for products ticked for removal. Outside selection mode a row shows the shop
 * checkbox, or remove and share icons once the product is in the shop; in selection mode, products
 * in trendingIds show a ticked remove checkbox instead. Each tap updates AppState or the product's
 * flags and reports the product to the ItemActionListener under an action id naming the control.
 * selectForRemove enters selection mode; exitSelectionMode and clearSelection reset the two
 * selections.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.session.AppState;
import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.ProductBasicData;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemActionListener;

public class ProductListingAdapter extends RecyclerView.Adapter<ProductListingAdapter.ProductListingViewHolder> {

    public final Context context;
    /**
     * Replaced wholesale by setProducts and kept by reference, so flag changes land on the
     * caller's objects.
     */
    public List<ProductBasicData> products;
    /**
     * False shows shop checkboxes; true shows remove checkboxes for products chosen for removal.
     */
    public boolean selectionMode;
    /**
     * Set to each row's position as it binds and to the tapped row's position on a product click.
     */
    public int selectedPosition = -1;
    public final ItemActionListener actionListener;
    /**
     * Article ids un-ticked from the shop selection, appended on each un-tick so an id can repeat;
     * created lazily and not cleared in this class.
     */
    public List<Long> deselectedForShop;
    /**
     * Article ids un-ticked from the removal selection, kept the same way as deselectedForShop.
     */
    public List<Long> deselectedForRemove;

    public static class ProductListingViewHolder extends RecyclerView.ViewHolder {

        public final ImageView removeCheckbox;
        public final ImageView productImage;
        public final TextView priceText;
        public final TextView incentiveText;
        public final ImageView shareIcon;
        public final ImageView checkbox;
        public final ImageView removeIcon;
        public final LinearLayout actionBackground;
        public final TextView incentiveHeading;
        public View rootView;

        public ProductListingViewHolder(View view) {
            super(view);
            removeCheckbox = view.findViewById(R.id.ic_checkbox_remove);
            productImage = view.findViewById(R.id.productImage);
            priceText = view.findViewById(R.id.warehouseprdctprice);
            incentiveText = view.findViewById(R.id.tv_incentive);
            shareIcon = view.findViewById(R.id.iv_share);
            checkbox = view.findViewById(R.id.ic_checkbox);
            removeIcon = view.findViewById(R.id.iv_remove);
            actionBackground = view.findViewById(R.id.ll_add_or_remove_background);
            incentiveHeading = view.findViewById(R.id.tv_incentive_heading);
            rootView = view;
        }

        public static ImageView getProductImage(ProductListingViewHolder productListingViewHolder) {
            return productListingViewHolder.productImage;
        }

        public static TextView getIncentiveText(ProductListingViewHolder productListingViewHolder) {
            return productListingViewHolder.incentiveText;
        }

        public static TextView getPriceText(ProductListingViewHolder productListingViewHolder) {
            return productListingViewHolder.priceText;
        }

        public static ImageView getRemoveCheckbox(ProductListingViewHolder productListingViewHolder) {
            return productListingViewHolder.removeCheckbox;
        }

        public static ImageView getCheckbox(ProductListingViewHolder productListingViewHolder) {
            return productListingViewHolder.checkbox;
        }

        public static ImageView getRemoveIcon(ProductListingViewHolder productListingViewHolder) {
            return productListingViewHolder.removeIcon;
        }

        public static ImageView getShareIcon(ProductListingViewHolder productListingViewHolder) {
            return productListingViewHolder.shareIcon;
        }
    }

    public ProductListingAdapter(Context context, List<ProductBasicData> products, boolean selectionMode, ItemActionListener itemActionListener) {
        this.context = context;
        this.products = products;
        this.selectionMode = selectionMode;
        this.actionListener = itemActionListener;
    }

    @NonNull
    @Override
    public ProductListingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_zalrorel_inventory_product_listing, parent, false);
        return new ProductListingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListingViewHolder holder, int position) {

        ProductBasicData product = products.get(position);
        AppUtils.loadProductImage(context, product.getIcon(), ProductListingViewHolder.getProductImage(holder));

        // A null incentive clears the text so a recycled row does not keep another product's
        // value.
        if (product.getIncentive() != null) {

            // Incentive and price both go through the ruppes_value format string with the number
            // as its argument.
            ProductListingViewHolder.getIncentiveText(holder).setText(
                    context.getString(R.string.ruppes_value, String.valueOf(product.getIncentive()))
            );
        } else {
            ProductListingViewHolder.getIncentiveText(holder).setText("");
        }

        selectedPosition = position;

        ProductListingViewHolder.getPriceText(holder).setText(
                context.getString(R.string.ruppes_value, String.valueOf(product.getBuyerPrice()))
        );


        // Handle selected items
        if (AppState.getInstance().getFavoriteIds() != null && AppState.getInstance().getFavoriteIds().size() > 0) {
            // This only ever sets the flag to true; it is cleared in onCheckboxClick and clearSelection.
            if (AppState.getInstance().getFavoriteIds().contains(product.getProductArticleId())) {
                product.setSelectedForShop(true);
            }
        }

        // Outside selection mode the remove checkbox is hidden and the shop checkbox image follows
        // favoriteIds directly, not the product's selectedForShop flag.
        if (!selectionMode) {
            ProductListingViewHolder.getRemoveCheckbox(holder).setVisibility(View.GONE);
            ProductListingViewHolder.getCheckbox(holder).setVisibility(View.VISIBLE);

            if (AppState.getInstance().getFavoriteIds() != null && AppState.getInstance().getFavoriteIds().contains(product.getProductArticleId())) {
                ProductListingViewHolder.getCheckbox(holder).setImageResource(R.drawable.checkbox_checked_checkbox);
            } else {
                ProductListingViewHolder.getCheckbox(holder).setImageResource(R.drawable.checkbox_unchecked);
            }

            // A product already in the shop swaps its checkbox for the remove and share icons.
            if (product.getIsAddedToShop()) {
                ProductListingViewHolder.getRemoveIcon(holder).setVisibility(View.VISIBLE);
                ProductListingViewHolder.getCheckbox(holder).setVisibility(View.GONE);
                ProductListingViewHolder.getShareIcon(holder).setVisibility(View.VISIBLE);
            } else {
                ProductListingViewHolder.getCheckbox(holder).setVisibility(View.VISIBLE);
                ProductListingViewHolder.getRemoveIcon(holder).setVisibility(View.GONE);
                ProductListingViewHolder.getShareIcon(holder).setVisibility(View.GONE);
            }
        } else {
            // In selection mode, membership in trendingIds takes precedence over being in the
            // shop: the row shows only the ticked remove checkbox.
            if (AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().contains(product.getProductArticleId())) {
                ProductListingViewHolder.getRemoveCheckbox(holder).setImageResource(R.drawable.checkbox_checked_checkbox);
                ProductListingViewHolder.getRemoveIcon(holder).setVisibility(View.GONE);
                ProductListingViewHolder.getRemoveCheckbox(holder).setVisibility(View.VISIBLE);
                ProductListingViewHolder.getCheckbox(holder).setVisibility(View.GONE);
            } else if (product.getIsAddedToShop()) {
                ProductListingViewHolder.getRemoveIcon(holder).setVisibility(View.VISIBLE);
                ProductListingViewHolder.getRemoveCheckbox(holder).setVisibility(View.GONE);
                ProductListingViewHolder.getCheckbox(holder).setVisibility(View.GONE);
                ProductListingViewHolder.getShareIcon(holder).setVisibility(View.VISIBLE);
            } else {
                ProductListingViewHolder.getShareIcon(holder).setVisibility(View.GONE);
                // Products outside the shop get an unticked shop checkbox in selection mode,
                // whatever favoriteIds holds.
                ProductListingViewHolder.getCheckbox(holder).setImageResource(R.drawable.checkbox_unchecked);
                ProductListingViewHolder.getCheckbox(holder).setVisibility(View.VISIBLE);
                ProductListingViewHolder.getRemoveIcon(holder).setVisibility(View.GONE);
                ProductListingViewHolder.getRemoveCheckbox(holder).setVisibility(View.GONE);
            }
        }

        // All five listeners are reset on every bind so recycled rows act on the product they now
        // show.
        ProductListingViewHolder.getRemoveIcon(holder).setOnClickListener(view -> onAddOrRemoveClick(product, view));

        // position is captured at bind time and stored in selectedPosition when the row is tapped.
        holder.rootView.setOnClickListener(view -> onProductClick(position, product, view));

        ProductListingViewHolder.getShareIcon(holder).setOnClickListener(view -> onShareClick(product, view));

        ProductListingViewHolder.getCheckbox(holder).setOnClickListener(view -> onCheckboxClick(product, view));

        ProductListingViewHolder.getRemoveCheckbox(holder).setOnClickListener(view -> onRemoveCheckboxClick(product, view));
    }


    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    private void onAddOrRemoveClick(ProductBasicData selectedItem, View view) {
        // The remove icon's tap is reported under the add-or-remove action id, leaving the actual
        // change to the listener.
        actionListener.onItemAction(R.id.ll_add_or_remove_to_shop, selectedItem);
    }

    private void onProductClick(int position, ProductBasicData selectedItem, View view) {
        selectedPosition = position;
        // Row taps are reported under R.id.warehouse_product_data.
        actionListener.onItemAction(R.id.warehouse_product_data, selectedItem);
    }

    private void onShareClick(ProductBasicData selectedItem, View view) {
        actionListener.onItemAction(R.id.iv_share, selectedItem);
    }

    private void onCheckboxClick(ProductBasicData selectedItem, View view) {
        // Shop selection only toggles while no items are picked for removal
        if (AppState.getInstance().getTrendingIds() == null || AppState.getInstance().getTrendingIds().size() <= 0) {

            // Ticking adds the id to favoriteIds, creating the list when AppState has none.
            if (!selectedItem.isSelectedForShop()) {

                if (AppState.getInstance().getFavoriteIds() != null) {
                    AppState.getInstance().getFavoriteIds().add(selectedItem.getProductArticleId());
                } else {
                    List<Long> productArticleIds = new ArrayList<>();
                    productArticleIds.add(selectedItem.getProductArticleId());
                    AppState.getInstance().setFavoriteIds(productArticleIds);
                }

                selectedItem.setSelectedForShop(true);
            } else {

                if (AppState.getInstance().getFavoriteIds() != null) {
                    // getProductArticleId returns an object, so this resolves to
                    // List.remove(Object) and drops the first equal id rather than treating it as
                    // an index.
                    AppState.getInstance().getFavoriteIds().remove(selectedItem.getProductArticleId());
                } else {
                    // With no list in AppState, un-ticking stores an empty list, so favoriteIds is
                    // non-null afterwards.
                    List<Long> productArticleIds = new ArrayList<>();
                    productArticleIds.remove(selectedItem.getProductArticleId());
                    AppState.getInstance().setFavoriteIds(productArticleIds);
                }

                if (deselectedForShop == null)
                    deselectedForShop = new ArrayList<>();

                deselectedForShop.add(selectedItem.getProductArticleId());

                selectedItem.setSelectedForShop(false);
            }

            // Redraws only when a toggle happened; the action below is reported even when a
            // removal selection blocked the toggle.
            notifyDataSetChanged();
        }

        actionListener.onItemAction(R.id.ic_checkbox, selectedItem);
    }

    private void onRemoveCheckboxClick(ProductBasicData selectedItem, View view) {
        // Removal ticks mirror shop ticks but use trendingIds and the selectedForShopRemove flag,
        // and are not blocked by the shop selection.
        if (!selectedItem.isSelectedForShopRemove()) {
            if (AppState.getInstance().getTrendingIds() != null) {
                AppState.getInstance().getTrendingIds().add(selectedItem.getProductArticleId());
            } else {
                List<Long> productArticleIds = new ArrayList<>();
                productArticleIds.add(selectedItem.getProductArticleId());
                AppState.getInstance().setTrendingIds(productArticleIds);
            }

            selectedItem.setSelectedForShopRemove(true);
        } else {

            if (AppState.getInstance().getTrendingIds() != null) {
                // With no list, un-ticking leaves trendingIds null.
                AppState.getInstance().getTrendingIds().remove(selectedItem.getProductArticleId());
            }

            if (deselectedForRemove == null)
                deselectedForRemove = new ArrayList<>();

            deselectedForRemove.add(selectedItem.getProductArticleId());

            selectedItem.setSelectedForShopRemove(false);
        }

        // Unlike onCheckboxClick, this always redraws before reporting.
        notifyDataSetChanged();
        actionListener.onItemAction(R.id.ic_checkbox_remove, selectedItem);
    }

    public void setProducts(ArrayList<ProductBasicData> data) {

        // Keeps the new list by reference.
        products = data;
        notifyDataSetChanged();
    }

    public void exitSelectionMode() {
        // Setting trendingIds to null also lifts the block on shop-checkbox toggles in
        // onCheckboxClick; product remove flags are left as they are.
        AppState.getInstance().setTrendingIds(null);
        selectionMode = false;
        notifyDataSetChanged();
    }

    public Long getProductArticleIdAt(int position) {

        // Out of range returns 0 instead of throwing; position must be zero or more, since a
        // negative index passes the size check.
        return products != null && products.size() > position ?
                products.get(position).getProductArticleId() :
                0;
    }

    public ProductBasicData getProductAt(int position) {

        // Out of range yields a fresh empty ProductBasicData rather than null.
        return products != null && products.size() > position ?
                products.get(position) :
                new ProductBasicData();
    }

    /**
     * Adds the id to trendingIds without a duplicate check, flags the first product with that id,
     * then takes the mode from the argument.
     */
    public void selectForRemove(boolean selectionMode, Long productArticleId) {
        if (AppState.getInstance().getTrendingIds() != null) {
            AppState.getInstance().getTrendingIds().add(productArticleId);
        } else {
            List<Long> productArticleIds = new ArrayList<>();
            productArticleIds.add(productArticleId);
            AppState.getInstance().setTrendingIds(productArticleIds);
        }

        for (ProductBasicData selectedItem : products) {
            // Every product needs a non-null article id here, since equals is called on it.
            if (selectedItem.getProductArticleId().equals(productArticleId)) {
                selectedItem.setSelectedForShopRemove(true);
                break;
            }
        }

        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void clearSelection() {

        // The product selectedForShop flags are reset here, since onBindViewHolder only ever sets
        // them to true.
        if (products != null) {
            for (ProductBasicData product : products) {
                product.setSelectedForShop(false);
            }
        }
        // A null list makes the next shop tick in onCheckboxClick build a new one.
        AppState.getInstance().setFavoriteIds(null);
        notifyDataSetChanged();
    }
}
