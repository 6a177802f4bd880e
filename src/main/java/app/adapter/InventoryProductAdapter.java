/*
 * Renders products as RecyclerView rows and runs two tick-box selection flows on them, both kept
 * in the shared AppState singleton so they outlive the adapter. A single add-to-shop tick puts the
 * product id in the favorite and viewed id lists and sets selectedForShop. A removal tick on a
 * product already in the shop puts its id in the trending and suggested id lists and sets
 * selectedForShopRemove. selectionMode picks which tick box a row shows, each bind rereads the
 * AppState lists, and each click reaches the ItemActionListener last, tagged with the id of the
 * view standing for the action.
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

import com.zalrorel.R;
import com.zalrorel.model.ProductBasicData;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemActionListener;
import app.session.AppState;
import app.ui.AppUtils;

public class InventoryProductAdapter extends RecyclerView.Adapter<InventoryProductAdapter.ProductViewHolder> {

    /**
     * May be null, and getItemCount then reports 0, but it must be non-null before
     * selectAllForShop, setRemoveMode, the deselectAll methods or markSelectedForRemove run, since
     * they iterate it directly.
     */
    public List<ProductBasicData> products;
    /**
     * False shows the add-to-shop tick box on rows not yet in the shop; true shows the removal
     * tick box on rows whose id is in the trending list. Set by markSelectedForRemove and
     * setRemoveMode, cleared by clearRemoveSelection.
     */
    public boolean selectionMode;
    public final Context context;

    /**
     * Ids unticked in the shop flow and in the remove flow; each list stays null until its first
     * untick and is only appended to here, so an id ticked and unticked twice appears twice.
     */
    public List<Long> deselectedShopIds;
    public List<Long> deselectedRemoveIds;

    /**
     * Overwritten with each position bound in onBindViewHolder and again on a row click, so it
     * holds whichever happened last; -1 until the first bind.
     */
    public int clickedPosition = -1;
    public ItemActionListener listener;

    public InventoryProductAdapter(Context context, List<ProductBasicData> products,
                                   boolean selectionMode,
                                   ItemActionListener listener) {
        this.context = context;
        this.products = products;
        this.selectionMode = selectionMode;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ProductBasicData product = products.get(position);


        AppUtils.loadProductImage(context,product.getIcon(), holder.getProductImage());
        if (product.getIncentive() != null) {
            // Price and incentive share the same rupee format string; a null incentive sets empty
            // text so a recycled row does not keep the previous product's value.
            holder.getIncentiveText().setText(context.getString(R.string.ruppes_value,String.valueOf(product.getIncentive())));
        } else {
            holder.getIncentiveText().setText("");
        }
        clickedPosition = position;
        holder.getPriceText().setText(context.getString(R.string.ruppes_value,String.valueOf(product.getBuyerPrice())));
        // A product whose id is in the favorite list is marked selected for the shop; once it is
        // already in the shop its id is dropped from that list, so it no longer counts as a
        // pending add. The id is a Long, so List.remove(Object) drops one equal entry rather than
        // an index.
        if (AppState.getInstance().getFavoriteIds() != null && AppState.getInstance().getFavoriteIds().size() > 0) {
            if (AppState.getInstance().getFavoriteIds().contains(product.getProductArticleId())) {
                product.setSelectedForShop(true);
                if (product.getIsAddedToShop()) {
                    AppState.getInstance().getFavoriteIds().remove(product.getProductArticleId());
                }
            }
        }
        // Outside selection mode a row already in the shop shows the remove and share icons and
        // hides the tick box whatever the favorite list holds; any other row shows a tick box,
        // checked only when its id is in the favorite list.
        if (!selectionMode) {
            holder.getRemoveCheckbox().setVisibility(View.GONE);
            holder.getCheckbox().setVisibility(View.VISIBLE);
            if ((AppState.getInstance().getFavoriteIds() != null &&
                    AppState.getInstance().getFavoriteIds().contains(product.getProductArticleId()))) {
                holder.getCheckbox().setImageResource(R.drawable.checkbox_checked_checkbox);
            } else {
                holder.getCheckbox().setImageResource(R.drawable.checkbox_unchecked);
            }
            if (product.getIsAddedToShop()) {
                holder.getRemoveIcon().setVisibility(View.VISIBLE);
                holder.getCheckbox().setVisibility(View.GONE);
                holder.getShareIcon().setVisibility(View.VISIBLE);
            } else {
                holder.getCheckbox().setVisibility(View.VISIBLE);
                holder.getRemoveIcon().setVisibility(View.GONE);
                holder.getShareIcon().setVisibility(View.GONE);
            }
        } else {
            // In selection mode a row in the trending list shows the checked removal box and hides
            // the remove icon and add box, leaving the share icon as it was; other rows fall back
            // to remove and share icons for products in the shop, or an unchecked add box.
            if (AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().contains(product.getProductArticleId())) {
                holder.getRemoveCheckbox().setImageResource(R.drawable.checkbox_checked_checkbox);
                holder.getRemoveIcon().setVisibility(View.GONE);
                holder.getRemoveCheckbox().setVisibility(View.VISIBLE);
                holder.getCheckbox().setVisibility(View.GONE);
            } else if (product.getIsAddedToShop()) {
                holder.getRemoveIcon().setVisibility(View.VISIBLE);
                holder.getRemoveCheckbox().setVisibility(View.GONE);
                holder.getCheckbox().setVisibility(View.GONE);
                holder.getShareIcon().setVisibility(View.VISIBLE);
            } else {
                holder.getCheckbox().setImageResource(R.drawable.checkbox_unchecked);
                holder.getCheckbox().setVisibility(View.VISIBLE);
                holder.getRemoveIcon().setVisibility(View.GONE);
                holder.getRemoveCheckbox().setVisibility(View.GONE);
                holder.getShareIcon().setVisibility(View.GONE);
            }
        }
        // Listeners are set again on every bind so each captures this row's current product and
        // position; a recycled view never acts on the product it showed before.
        holder.getRemoveIcon().setOnClickListener(view -> {
            onAddRemoveClick(product, view);
        });

        holder.rootView.setOnClickListener(view -> {
            onItemClick(position, product, view);
        });

        holder.getShareIcon().setOnClickListener(view -> {
            onShareClick(product, view);
        });

        holder.getCheckbox().setOnClickListener(view -> {
            onShopCheckboxClick(product, view);
        });

        // Runs after the visibility choice above, so it only syncs the product flag with the
        // trending list, making the next removal tick on this row take the untick branch.
        if (AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().size() > 0) {
            if (AppState.getInstance().getTrendingIds().contains(product.getProductArticleId())) {
                product.setSelectedForShopRemove(true);
            }
        }
        holder.getRemoveCheckbox().setOnClickListener(view -> {
            onRemoveCheckboxClick(product, view);
        });
    }

    private void onAddRemoveClick(ProductBasicData productBasicData, View view) {
        listener.onItemAction(R.id.ll_add_or_remove_to_shop ,productBasicData);
    }

    /**
     * The position is recorded before the callback so the listener can read clickedPosition.
     */
    private void onItemClick(int position, ProductBasicData productBasicData, View view) {
        clickedPosition = position;
        listener.onItemAction(R.id.warehouse_product_data, productBasicData);
    }

    private void onShareClick(ProductBasicData productBasicData, View view) {
        listener.onItemAction(R.id.iv_share, productBasicData);
    }

    /**
     * Toggles only while no removal is pending, that is while the trending list is null or empty;
     * otherwise the listener still hears of the click but nothing changes. Ticking appends the id
     * to the favorite and viewed lists, creating a list when null, and sets the flag; unticking
     * removes it from both, records it in deselectedShopIds and clears the flag.
     */
    private void onShopCheckboxClick(ProductBasicData productBasicData, View view) {
        if (!(AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().size() > 0)) {
            if (!productBasicData.isSelectedForShop()) {
                if (AppState.getInstance().getFavoriteIds() != null) {
                    AppState.getInstance().getFavoriteIds().add(productBasicData.getProductArticleId());
                } else {
                    List<Long> longs1 = new ArrayList<>();
                    longs1.add(productBasicData.getProductArticleId());
                    AppState.getInstance().setFavoriteIds(longs1);
                }
                productBasicData.setSelectedForShop(true);

                if (AppState.getInstance().getViewedIds() != null) {
                    AppState.getInstance().getViewedIds().add(productBasicData.getProductArticleId());
                } else {
                    List<Long> longs1 = new ArrayList<>();
                    longs1.add(productBasicData.getProductArticleId());
                    AppState.getInstance().setViewedIds(longs1);
                }
            } else {
                if (AppState.getInstance().getFavoriteIds() != null) {
                    AppState.getInstance().getFavoriteIds().remove(productBasicData.getProductArticleId());
                } else {
                    // With a null favorite list, removing from a fresh list does nothing, so the
                    // net effect is storing an empty list in AppState.
                    List<Long> longs1 = new ArrayList<>();
                    longs1.remove(productBasicData.getProductArticleId());
                    AppState.getInstance().setFavoriteIds(longs1);
                }
                if (deselectedShopIds == null) {
                    deselectedShopIds = new ArrayList<>();
                }
                deselectedShopIds.add(productBasicData.getProductArticleId());
                productBasicData.setSelectedForShop(false);
                if (AppState.getInstance().getViewedIds() != null) {
                    AppState.getInstance().getViewedIds().remove(productBasicData.getProductArticleId());
                } else {
                    List<Long> longs1 = new ArrayList<>();
                    longs1.remove(productBasicData.getProductArticleId());
                    AppState.getInstance().setViewedIds(longs1);
                }
            }
            // A whole-list refresh, because every row's tick state is read from the shared lists.
            notifyDataSetChanged();
        }
        listener.onItemAction(R.id.ic_checkbox, productBasicData);
    }

    /**
     * Toggles by the product's selectedForShopRemove flag, with no check on the favorite list.
     * Ticking adds the id to the trending and suggested lists, creating either when null;
     * unticking removes it from both, records it in deselectedRemoveIds and clears the flag. A
     * first tick on id 7 with both lists null leaves each holding [7].
     */
    private void onRemoveCheckboxClick(ProductBasicData productBasicData, View view) {
        if (!productBasicData.isSelectedForShopRemove()) {
            if (AppState.getInstance().getTrendingIds() != null) {
                AppState.getInstance().getTrendingIds().add(productBasicData.getProductArticleId());
            } else {
                List<Long> longs1 = new ArrayList<>();
                longs1.add(productBasicData.getProductArticleId());
                AppState.getInstance().setTrendingIds(longs1);
            }
            productBasicData.setSelectedForShopRemove(true);
            if (AppState.getInstance().getSuggestedIds() != null) {
                AppState.getInstance().getSuggestedIds().add(productBasicData.getProductArticleId());
            } else {
                List<Long> longs1 = new ArrayList<>();
                longs1.add(productBasicData.getProductArticleId());
                AppState.getInstance().setSuggestedIds(longs1);
            }
        } else {
            if (AppState.getInstance().getTrendingIds() != null) {
                AppState.getInstance().getTrendingIds().remove(productBasicData.getProductArticleId());
            }
            if (deselectedRemoveIds == null) {
                deselectedRemoveIds = new ArrayList<>();
            }
            deselectedRemoveIds.add(productBasicData.getProductArticleId());
            if (AppState.getInstance().getSuggestedIds() != null) {
                AppState.getInstance().getSuggestedIds().remove(productBasicData.getProductArticleId());
            } else {
                List<Long> longs1 = new ArrayList<>();
                longs1.remove(productBasicData.getProductArticleId());
                AppState.getInstance().setSuggestedIds(longs1);
            }
            productBasicData.setSelectedForShopRemove(false);
        }
        notifyDataSetChanged();
        listener.onItemAction(R.id.ic_checkbox_remove, productBasicData);
    }


    /**
     * This drops both shop id lists and clears the per-product selectedForShop flags.
     */
    public void clearShopSelection() {
        AppState.getInstance().setFavoriteIds(null);
        AppState.getInstance().setViewedIds(null);
        if (products != null) {
            for (ProductBasicData product : products) {
                product.setSelectedForShop(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Drops both removal lists and leaves selection mode; products' selectedForShopRemove flags
     * are left as they are.
     */
    public void clearRemoveSelection() {
        AppState.getInstance().setTrendingIds(null);
        AppState.getInstance().setSuggestedIds(null);
        this.selectionMode = false;
        notifyDataSetChanged();
    }

    /**
     * Returns 0L when the list is null or the position is at or past its end, e.g. position 3 in a
     * list of 3.
     */
    public Long getProductId(int position) {
        if (products != null && products.size() > position) {
            return products.get(position).getProductArticleId();
        }
        return 0L;
    }

    public List<Long> getDeselectedShopIds() {
        return deselectedShopIds;
    }

    public List<Long> getDeselectedRemoveIds() {
        return deselectedRemoveIds;
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    /**
     * With no list or a position past the end it returns a new empty ProductBasicData, so callers
     * must not treat the result as a row of the list.
     */
    public ProductBasicData getProduct(int position) {
        if (products != null && products.size() > position) {
            return products.get(position);
        }
        return new ProductBasicData();
    }

    /**
     * productId joins the trending list only if absent, while the suggested list, when null or
     * empty, is replaced by a new list holding just productId. Only the first product with a
     * matching id gets its removal flag; removeMode then becomes selectionMode and every row is
     * rebound.
     */
    public void markSelectedForRemove(boolean removeMode, Long productId) {
        if (AppState.getInstance().getTrendingIds() != null) {
            if (!AppState.getInstance().getTrendingIds().contains(productId)) {
                AppState.getInstance().getTrendingIds().add(productId);
            }
        } else {
            List<Long> longs1 = new ArrayList<>();
            longs1.add(productId);
            AppState.getInstance().setTrendingIds(longs1);
        }
        if (AppState.getInstance().getSuggestedIds() != null && AppState.getInstance().getSuggestedIds().size() > 0) {
            if (!AppState.getInstance().getSuggestedIds().contains(productId)) {
                AppState.getInstance().getSuggestedIds().add(productId);
            }
        } else {
            List<Long> longs1 = new ArrayList<>();
            longs1.add(productId);
            AppState.getInstance().setSuggestedIds(longs1);
        }
        for (ProductBasicData product : products) {
            if (product.getProductArticleId().equals(productId)) {
                product.setSelectedForShopRemove(true);
                break;
            }
        }
        this.selectionMode = removeMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_zalrorel_inventory_product_listing, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated row so binding needs no findViewById;
     * rootView is the whole row and takes the row click.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ImageView productImage, checkbox, removeIcon, checkboxRemove, shareIcon;
        public final TextView priceText, incentiveText, incentiveHeadingText;
        public View rootView;
        public final LinearLayout actionLayout;

        public ImageView getProductImage() {
            return productImage;
        }

        public TextView getIncentiveText() {
            return incentiveText;
        }

        public TextView getPriceText() {
            return priceText;
        }

        public ImageView getRemoveCheckbox() {
            return checkboxRemove;
        }

        public ImageView getCheckbox() {
            return checkbox;
        }

        public ImageView getRemoveIcon() {
            return removeIcon;
        }

        public ImageView getShareIcon() {
            return shareIcon;
        }

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            checkboxRemove = itemView.findViewById(R.id.ic_checkbox_remove);
            productImage = itemView.findViewById(R.id.productImage);
            priceText = itemView.findViewById(R.id.warehouseprdctprice);
            incentiveText = itemView.findViewById(R.id.tv_incentive);
            shareIcon = itemView.findViewById(R.id.iv_share);
            checkbox = itemView.findViewById(R.id.ic_checkbox);
            removeIcon = itemView.findViewById(R.id.iv_remove);
            actionLayout = itemView.findViewById(R.id.ll_add_or_remove_background);
            incentiveHeadingText = itemView.findViewById(R.id.tv_incentive_heading);
            rootView = itemView;
        }
    }

    /**
     * Ticks every product not yet in the shop: ids missing from the favorite list are appended and
     * flagged, and each such id leaves the viewed list. A null or empty favorite list is first
     * replaced by a one-id list, which later products append to; a product already listed is not
     * re-flagged here, and products in the shop are skipped.
     */
    public void selectAllForShop() {
        for (ProductBasicData product : products) {
            if (!product.getIsAddedToShop()) {
                if (AppState.getInstance().getFavoriteIds() != null && AppState.getInstance().getFavoriteIds().size() > 0) {
                    if (!AppState.getInstance().getFavoriteIds().contains(product.getProductArticleId())) {
                        AppState.getInstance().getFavoriteIds().add(product.getProductArticleId());
                        product.setSelectedForShop(true);
                    }
                } else {
                    List<Long> longs = new ArrayList<>();
                    longs.add(product.getProductArticleId());
                    AppState.getInstance().setFavoriteIds(longs);
                    product.setSelectedForShop(true);
                }
                if (AppState.getInstance().getViewedIds() != null && AppState.getInstance().getViewedIds().size() > 0) {
                    AppState.getInstance().getViewedIds().remove(product.getProductArticleId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Ticks every product already in the shop for removal: its id joins the trending list unless
     * present, the flag is set and the id leaves the suggested list. A null or empty trending list
     * is first replaced by a one-id list; status then becomes selectionMode.
     */
    public void setRemoveMode(boolean status) {
        for (ProductBasicData product : products) {
            if (product.getIsAddedToShop()) {
                if (AppState.getInstance().getTrendingIds() != null && AppState.getInstance().getTrendingIds().size() > 0) {
                    if (!AppState.getInstance().getTrendingIds().contains(product.getProductArticleId())) {
                        AppState.getInstance().getTrendingIds().add(product.getProductArticleId());
                    }
                    product.setSelectedForShopRemove(true);
                } else {
                    List<Long> longs = new ArrayList<>();
                    longs.add(product.getProductArticleId());
                    AppState.getInstance().setTrendingIds(longs);
                    product.setSelectedForShopRemove(true);
                }
                if (AppState.getInstance().getSuggestedIds() != null && AppState.getInstance().getSuggestedIds().size() > 0) {
                    AppState.getInstance().getSuggestedIds().remove(product.getProductArticleId());
                }
            }
        }
        this.selectionMode = status;
        notifyDataSetChanged();
    }

    /**
     * Removes ids of products not in the shop from the favorite list and clears their flags, only
     * when that list exists; the viewed list and deselectedShopIds are untouched.
     */
    public void deselectAllForShop() {
        for (ProductBasicData product : products) {
            if (!product.getIsAddedToShop()) {
                if (AppState.getInstance().getFavoriteIds() != null) {
                    AppState.getInstance().getFavoriteIds().remove(product.getProductArticleId());
                    product.setSelectedForShop(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Products in the shop leave the trending list and lose their removal flag only when that list
     * exists; the suggested list is untouched.
     */
    public void deselectAllForRemove() {
        for (ProductBasicData product : products) {
            if (product.getIsAddedToShop()) {
                if (AppState.getInstance().getTrendingIds() != null) {
                    AppState.getInstance().getTrendingIds().remove(product.getProductArticleId());
                    product.setSelectedForShopRemove(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the backing list wholesale, so per-product flags now come from the new objects.
     */
    public void setProducts(ArrayList<ProductBasicData> products) {
        this.products = products;
        notifyDataSetChanged();
    }
}
