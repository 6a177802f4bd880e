/*
 * Turns the units of one container into RecyclerView rows, choosing the row kind from three
 * things: the adapter's fixed layoutType, whether a unit carries product data, and whether the
 * running app version supports the unit. getItemViewType maps these to a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it and
 * wires taps to private handlers. Those handlers forward a view id and the unit or product to the
 * ItemActionListener. For the add-products layout, selections live in the shared AppState
 * singleton: recentIds holds products picked to add, orderIds holds products picked to remove, and
 * pendingSync switches rows between the two modes. The public mark, reset, clear and select
 * methods apply or drop those selections across the units and then redraw the list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.session.AppState;
import app.ui.AppUtils;
import app.ui.VersionChecker;

import com.zalrorel.R;
import com.zalrorel.model.ContainerAppVO;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.QualityTag;
import com.zalrorel.model.UnitData;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.viewholder.AddProductsViewHolder;
import app.viewholder.FlashSaleViewHolder2;
import app.viewholder.HiddenUnitViewHolder;
import app.viewholder.MerchandisingTabViewHolder;
import app.viewholder.ProductFomoViewHolder;
import app.viewholder.ProductListViewHolder;
import app.viewholder.ProductListingViewHolder;
import app.viewholder.ComboUnitViewHolder;

import app.listener.ItemActionListener;

//
// Adapter for the units of a container - combo , banner , horizontal or vertical product listing
//

public class UnitItemsAdapter extends RecyclerView.Adapter{


    /**
     * Kept as the reference passed in, so setters called on its ProductBasicData change what later
     * binds draw. It may be null as far as getItemCount is concerned, but the bulk methods further
     * down loop over it without a check.
     */
    public final List<UnitData> units;
    /**
     * Created on the first checkbox deselect in onShopCheckboxClick and appended to on each one,
     * so it stays null until then and can hold the same id more than once.
     */
    public List<Long> addedToShopIds;
    /**
     * Built the same way by onShopRemoveCheckboxClick on each removal deselect: null until the
     * first one, duplicates possible.
     */
    public List<Long> removedFromShopIds;
    /**
     * Fixed per adapter; it decides the view type of every supported unit and which branch of
     * onBindViewHolder runs, for example 12 for merchandising tabs, 2005 for add-products rows,
     * and 203 or 204 for map-driven banners.
     */
    public final int layoutType;
    public final Context context;
    public final ItemActionListener unitClickListener;
    public RecyclerView recyclerView;
    public final ContainerAppVO containerAppVO;

    /**
     * Position of the last tapped product row, or -1 before any tap; binding with layoutType 2005
     * also overwrites it with each position it binds.
     */
    public int selectedPosition = -1 ;


    // -------------------------------------------------------------------------------------------

    // Click handlers for the various view holders

    private void onAddToShopClick(ProductBasicData data ,UnitData unitData, View view) {

        // Only a product not yet in the shop is forwarded, so tapping add on an already added
        // product does nothing.
        if(!data.getIsAddedToShop()) {
            unitClickListener.onItemAction(R.id.ll_add_or_remove_to_shop, unitData);
        }

    }
    private void onAddOrRemoveShopClick( UnitData data, View view) {


        // Forwards the product data under the add-or-remove id, whereas onAddToShopClick forwards
        // the whole unit under the same id.
        unitClickListener.onItemAction(R.id.ll_add_or_remove_to_shop,data.getProductBasicData());


    }
    private void onShareClick(ProductBasicData data , View view) {


        unitClickListener.onItemAction(R.id.iv_share,data);



    }
    /**
     * Toggles a product in the add selection kept in AppState.recentIds, which onBindViewHolder
     * reads to draw the checkbox. While a removal selection exists (orderIds non-empty) the toggle
     * is skipped, but the listener is still called. Deselecting also appends the id to
     * addedToShopIds. For example, with recentIds [5], a tap on selected product 5 leaves
     * recentIds [] and adds 5 to addedToShopIds.
     */
    private void onShopCheckboxClick(ProductBasicData data , View view) {

        if(AppState.getInstance().getOrderIds()!=null && AppState.getInstance().getOrderIds().size()>0){

        }
        else{
            if(!data.isSelectedForShop()){
                if(AppState.getInstance().getRecentIds()!=null){

                    // A fresh list is made only when recentIds is null, so the first selection
                    // both creates and fills it.
                    AppState.getInstance().getRecentIds().add(data.getProductArticleId());
                }
                else{
                    List<Long> ids = new ArrayList<>();
                    ids.add(data.getProductArticleId());
                    AppState.getInstance().setRecentIds(ids);

                }
                data.setSelectedForShop(true);
            }
            else{
                if(AppState.getInstance().getRecentIds()!=null){
                    // The id is a Long, so this resolves to remove(Object): it drops the first
                    // equal id by value, not by index.
                    AppState.getInstance().getRecentIds().remove(data.getProductArticleId());
                }
                else{
                    List<Long> ids = new ArrayList<>();
                    ids.remove(data.getProductArticleId());
                    AppState.getInstance().setRecentIds(ids);
                }

                if(addedToShopIds == null){
                    addedToShopIds = new ArrayList<>();
                }
                addedToShopIds.add(data.getProductArticleId());

                data.setSelectedForShop(false);
            }

            // Redraws all rows so every checkbox matches the new recentIds.
            notifyDataSetChanged();
        }
        // Sent whether or not the selection changed.
        unitClickListener.onItemAction(R.id.ic_checkbox,data);
    }
    /**
     * Does for removal what onShopCheckboxClick does for adding: toggles the id in
     * AppState.orderIds, creating the list on the first select, and on deselect appends the id to
     * removedFromShopIds. Unlike the add toggle, it runs whatever the add selection holds, and it
     * redraws before calling the listener with the checkbox-remove id.
     */
    private void onShopRemoveCheckboxClick(ProductBasicData data , View view) {

        // The product's selectedForShopRemove flag decides the direction; orderIds only records
        // the ids.
        if(!data.isSelectedForShopRemove()) {
            // select
            if(AppState.getInstance().getOrderIds()!=null){
                AppState.getInstance().getOrderIds().add(data.getProductArticleId());
            }
            else {
                List<Long> ids = new ArrayList<>();
                ids.add(data.getProductArticleId());
                AppState.getInstance().setOrderIds(ids);
            }
            data.setSelectedForShopRemove(true);
        }
        else{
            // deselect
            if(AppState.getInstance().getOrderIds()!=null){
                AppState.getInstance().getOrderIds().remove(data.getProductArticleId());
            }
            if(removedFromShopIds == null){
                removedFromShopIds = new ArrayList<>();
            }
            removedFromShopIds.add(data.getProductArticleId());

            data.setSelectedForShopRemove(false);
        }




        notifyDataSetChanged();

        unitClickListener.onItemAction(R.id.ic_checkbox_remove,data);
    }




    private void onWarehouseProductClick(int position , ProductBasicData data, View view) {



        // Set before the listener runs, so selectedPosition already holds this row's position
        // during onItemAction.
        selectedPosition = position;
        unitClickListener.onItemAction(R.id.warehouse_product_data,data);



    }

    private void onWarehouseProductTap(int position ,ProductBasicData data, View view) {



        selectedPosition = position;
        unitClickListener.onItemAction(R.id.warehouse_product_data,data);
    }

    private void onMerchandisingClick(UnitData data, View view) {


        // Sends the whole unit under the component-unit id, the same as onComponentUnitClick and
        // onComponentUnitTap.
        unitClickListener.onItemAction(R.id.component_unit,data);

    }


    private void onProductListingClick(int position , ProductBasicData data, View view) {



        selectedPosition  = position;
        unitClickListener.onItemAction(R.id.warehouse_product_data,data);

    }

    private void onFlashSaleClick(ProductBasicData data, View view) {


        // Flash-sale taps use the same id as other product taps but leave selectedPosition
        // unchanged.
        unitClickListener.onItemAction(R.id.warehouse_product_data,data);

    }
    private void onComponentUnitClick(UnitData data, View view) {


        unitClickListener.onItemAction(R.id.component_unit,data);

    }
    private void onComponentUnitTap(UnitData data, View view) {


        unitClickListener.onItemAction(R.id.component_unit,data);
    }
    private void onProductListingItemClick(int position ,ProductBasicData data, View view) {


        selectedPosition = position;
        unitClickListener.onItemAction(R.id.warehouse_product_data,data);

    }
    private void onFomoProductClick(int position, ProductBasicData data, View view) {


        selectedPosition = position;
        unitClickListener.onItemAction(R.id.warehouse_product_data,data);
    }

    // Marks the products selected for removal as not added to the shop and clears the selection
    public void resetAddedToShop(){

        // Each id in orderIds is compared with every unit's product id, so the cost is ids times
        // units. Ids with no matching product are ignored, and a null or empty orderIds skips the
        // loop.
        if(AppState.getInstance().getOrderIds()!=null && AppState.getInstance().getOrderIds().size()>0) {
            for (Long id : AppState.getInstance().getOrderIds()) {

                for (UnitData data : units) {
                    if (data.getProductBasicData() != null) {
                        ProductBasicData basicData = data.getProductBasicData();
                        // equals is called on the product's id, so every product in units needs a
                        // non-null article id here.
                        if (basicData.getProductArticleId().equals(id)) {
                            basicData.setIsAddedToShop(false);
                        }
                    }
                }
            }
        }

        // notifyDataSetChanged only schedules the rebind, so the rows are drawn after orderIds and
        // pendingSync are cleared below, in their non-pending state.
        notifyDataSetChanged();

        AppState.getInstance().setOrderIds(null);
        // Clearing pendingSync returns add-products rows to add mode in onBindViewHolder.
        AppState.getInstance().setPendingSync(false);


    }





    @Override
    public int getItemCount() {
        // A null units list shows as empty instead of failing.
        return units == null ? 0 : units.size();
    }

    @Override
    public int getItemViewType(int position) {

        UnitData unitData = units.get(position);
        // Units not supported by this app version get a hidden view type
        if (!VersionChecker.isSupported(AppUtils.getAppVersion(context), unitData.getSupportedVersion())) {

            // 1000 makes onCreateViewHolder build a HiddenUnitViewHolder, and onBindViewHolder
            // returns early for the same unit.
            return 1000;
        }

        // Layout 12 maps to view type 4; 200, 201, 205, 206, 300 and 2005 use their own number
        // whatever the unit holds. So for 200, 201, 205, 300 and 2005, a unit without product data
        // gets the product holder but is left unbound.
        if(this.layoutType == 12){
            return 4;
        }
        else if(this.layoutType == 201){
            return 201;

        }
        else if(this.layoutType == 205){
            return 205;

        }
        else if(this.layoutType == 206){
            return 206;

        }
        else if(this.layoutType == 2005){
            return 2005;

        }
        else if(this.layoutType == 200) {

                return 200;
        }
        else if(this.layoutType == 300) {

                return 300;
        }
        else if(unitData.getProductBasicData() == null){
            return 0;
        }
        else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UnitData data = units.get(position);
        // Attach the container to each unit
        data.setContainerAppVO(containerAppVO);
        // The container is set before this check, so hidden units carry it too; unsupported units
        // are then left unbound, matching view type 1000.
        if (!VersionChecker.isSupported(AppUtils.getAppVersion(context), data.getSupportedVersion())) {

            return;
        }

        // Each branch casts holder to the class onCreateViewHolder built for the same layoutType,
        // which holds because getItemViewType derives the view type from layoutType.
        if(layoutType == 206){
            // combo
            ComboUnitViewHolder viewHolder = (ComboUnitViewHolder) holder;
            AppUtils.loadImage2(context, data.getIconURL(),viewHolder.imageView);
            AppUtils.setTextOrHide(viewHolder.titleText,data.getTitle());
            // Combo rows take the tap on cardView and send the whole unit.
            viewHolder.cardView.setOnClickListener((view) -> {
                onComponentUnitClick(data, view);
            });
        }
        else  if(layoutType == 300){
            // horizontal product listing 3:1
            if (data.getProductBasicData() != null) {
                ProductListingViewHolder viewHolder = (ProductListingViewHolder) holder;
                ProductBasicData productData = data.getProductBasicData();
                AppUtils.loadImage2(context,productData.getIcon(), viewHolder.imageView);

                viewHolder.price.setText(context.getString(R.string.ruppes_value, String.valueOf(productData.getBuyerPrice())));
                if(productData.getDiscountPercent()!=null){
                    viewHolder.additionalLayout.setVisibility(View.VISIBLE);
                    // The discount shows as the number followed by %Off, so 15 becomes 15%Off;
                    // without a discount the whole additional layout is hidden.
                    AppUtils.setTextOrHide(viewHolder.additionalInfoText,productData.getDiscountPercent() + "%Off");
                }
                else{
                    viewHolder.additionalLayout.setVisibility(View.GONE);
                }
                AppUtils.setTextOrHide(viewHolder.descriptionText,productData.getAdditionalInfo());
                // The rating is always hidden in this 3:1 listing, while layoutType 200 shows any
                // non-zero rating.
                viewHolder.ratingBar.setVisibility(View.GONE);


                viewHolder.itemView.setOnClickListener((view) -> {

                    onWarehouseProductTap(position , productData, view);
                });


            }

        }
        else  if(layoutType == 2005){
            // add products
            if (data.getProductBasicData() != null) {
                AddProductsViewHolder viewHolder = (AddProductsViewHolder) holder;
                ProductBasicData productData = data.getProductBasicData();
                AppUtils.loadImage2(context,productData.getIcon(), viewHolder.imageIcon);
                // While a sync is pending the row shows removal state, with three cases checked in
                // order: the product is in orderIds (checked remove box only), it is already in
                // the shop (remove button only), or neither (unchecked add box, share hidden).
                if(AppState.getInstance().isPendingSync()){

                    if(AppState.getInstance().getOrderIds()!=null && AppState.getInstance().getOrderIds().contains(productData.getProductArticleId())) {
                        viewHolder.ic_checkbox_remove.setImageResource(R.drawable.checkbox_checked_checkbox);
                        viewHolder.btn_remove_shop.setVisibility(View.GONE);
                        viewHolder.ic_checkbox_remove.setVisibility(View.VISIBLE);
                        viewHolder.btn_add_shop.setVisibility(View.GONE);
                    }
                    else  if(data.getProductBasicData().getIsAddedToShop()){
                        viewHolder.btn_remove_shop.setVisibility(View.VISIBLE);
                        viewHolder.ic_checkbox_remove.setVisibility(View.GONE);
                        viewHolder.btn_add_shop.setVisibility(View.GONE);
                    }
                    else {

                        viewHolder.btn_share.setVisibility(View.GONE);
                        viewHolder.btn_add_shop.setImageResource(R.drawable.checkbox_unchecked);
                        viewHolder.btn_add_shop.setVisibility(View.VISIBLE);
                        viewHolder.btn_remove_shop.setVisibility(View.GONE);
                        viewHolder.ic_checkbox_remove.setVisibility(View.GONE);
                    }


                }
                else {

                    // Outside a pending sync, the add checkbox reflects recentIds, and a product
                    // already in the shop swaps it for the share and remove buttons.
                    viewHolder.ic_checkbox_remove.setVisibility(View.GONE);
                    viewHolder.btn_add_shop.setVisibility(View.VISIBLE);
                    if(AppState.getInstance().getRecentIds()!=null && AppState.getInstance().getRecentIds().contains(productData.getProductArticleId())) {
                        viewHolder.btn_add_shop.setImageResource(R.drawable.checkbox_checked_checkbox);
                    }
                    else{
                        viewHolder.btn_add_shop.setImageResource(R.drawable.checkbox_unchecked);
                    }
                    if(data.getProductBasicData().getIsAddedToShop()){
                        viewHolder.btn_share.setVisibility(View.VISIBLE);
                        viewHolder.btn_remove_shop.setVisibility(View.VISIBLE);
                        viewHolder.btn_add_shop.setVisibility(View.GONE);

                    }
                    else{
                        viewHolder.btn_share.setVisibility(View.GONE);
                        viewHolder.btn_add_shop.setVisibility(View.VISIBLE);
                        viewHolder.btn_remove_shop.setVisibility(View.GONE);
                    }
                }

                // With no incentive the text view is cleared.
                if(productData.getIncentive()!=null){
                    // With an incentive, it is formatted the same way as the price.
                    viewHolder.incentive.setText(context.getString(R.string.ruppes_value, String.valueOf(productData.getIncentive())));
                }
                else{
                    viewHolder.incentive.setText("");
                }

                // Every bind of this layout overwrites selectedPosition, so it ends as the last
                // bound position until a row tap sets it.
                selectedPosition = position;

                viewHolder.price.setText(context.getString(R.string.ruppes_value, String.valueOf(productData.getBuyerPrice())));
                // btn_add_self sends an add request through onAddToShopClick, while btn_add_shop
                // only toggles the checkbox selection.
                viewHolder.btn_add_self.setOnClickListener((view) ->{
                    onAddToShopClick(productData,data , view);
                });
                viewHolder.btn_remove_shop.setOnClickListener((view) ->{
                    onAddOrRemoveShopClick(data , view);
                });
                viewHolder.btn_share.setOnClickListener((view) ->{
                    onShareClick(productData , view);
                });
                viewHolder.btn_add_shop.setOnClickListener((view) ->{
                    onShopCheckboxClick(productData , view);
                });
                viewHolder.ic_checkbox_remove.setOnClickListener((view) ->{
                    onShopRemoveCheckboxClick(productData , view);
                });
                viewHolder.itemView.setOnClickListener((view) -> {
                    // The lambda keeps the bind-time position; the notifyDataSetChanged calls in
                    // this adapter rebind rows with their current positions.
                    onWarehouseProductClick(position ,productData, view);
                });



            }

        }
        else if(layoutType == 200) {
            // horizontal product listing
            if (data.getProductBasicData() != null) {
                ProductListingViewHolder viewHolder = (ProductListingViewHolder) holder;
                ProductBasicData productData = data.getProductBasicData();
                AppUtils.loadImage2(context,productData.getIcon(), viewHolder.imageView);

                viewHolder.price.setText(context.getString(R.string.ruppes_value, String.valueOf(productData.getBuyerPrice())));
                // OR-ing the strike-through flag keeps the view's other paint flags, and setting
                // it again on a recycled view leaves it unchanged.
                viewHolder.mrp.setPaintFlags(viewHolder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.mrp.setText(context.getString(R.string.ruppes_value, String.valueOf(productData.getMrp())));
                // A rating of 0 hides the rating view; any other value is shown as its string
                // form.
                if (productData.getRatingStar() == 0) {
                    viewHolder.ratingBar.setVisibility(View.GONE);
                }
                else {
                    viewHolder.ratingBar.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrHide(viewHolder.ratingBar, String.valueOf(productData.getRatingStar()));
                }
                if(productData.getAdditionalInfo()!=null){
                    viewHolder.additionalLayout.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrHide(viewHolder.additionalInfoText,productData.getAdditionalInfo());


                }
                else{
                    viewHolder.additionalLayout.setVisibility(View.GONE);
                }


                viewHolder.itemView.setOnClickListener((view) -> {

                    onProductListingClick(position , productData, view);
                });


            }

        }
        else if(layoutType == 205){
            // FOMO listing
            if (data.getProductBasicData() != null) {
                ProductFomoViewHolder viewHolder = (ProductFomoViewHolder) holder;
                ProductBasicData productData = data.getProductBasicData();
                AppUtils.loadImage2(context,productData.getIcon(), viewHolder.imageView);
                viewHolder.price.setText(context.getString(R.string.ruppes_value, String.valueOf(productData.getBuyerPrice())));
                viewHolder.actualPrice.setPaintFlags(viewHolder.actualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.actualPrice.setText(context.getString(R.string.ruppes_value, String.valueOf(productData.getMrp())));

                viewHolder.titleText.setText(productData.getProductText());
                AppUtils.setTextOrHide(viewHolder.stockCount,String.valueOf(productData.getStockCount()));

                viewHolder.itemView.setOnClickListener((view) -> {

                    // FOMO taps also record the row in selectedPosition before forwarding.
                    onFomoProductClick(position , productData, view);
                });
            }
        }
        else  if(layoutType == 201){
            // flash sale
            if (data.getProductBasicData() != null) {
                FlashSaleViewHolder2 viewHolder = (FlashSaleViewHolder2) holder;
                ProductBasicData productData = data.getProductBasicData();
                AppUtils.loadImage2(context,productData.getIcon(), viewHolder.flashSaleImageIcon);

                // price shows the MRP, struck through below, and newPrice shows the flash-sale
                // price.
                viewHolder.price.setText(context.getString(R.string.ruppes_value,String.valueOf(productData.getMrp())));
                viewHolder.newPrice.setText(context.getString(R.string.ruppes_value, String.valueOf(productData.getFlashSalePrice())));
                viewHolder.price.setPaintFlags(viewHolder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if (productData.getRatingStar() == 0) {
                    viewHolder.ratingTxt.setVisibility(View.GONE);
                }
                else {

                    viewHolder.ratingTxt.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrHide(viewHolder.ratingTxt,String.valueOf(productData.getRatingStar()));
                }
                if(productData.getQualityTag()!=null){
                    QualityTag tag = productData.getQualityTag();
                    // The tag banner shows only for a tag whose type equals FLASH_SALE, ignoring
                    // case; any other tag, or none, hides it, which also resets recycled views.
                    if("FLASH_SALE".equalsIgnoreCase(tag.getTagType())){
                        viewHolder.aboutComponentUnitLayout2.setVisibility(View.VISIBLE);
                        AppUtils.setTextOrHide(viewHolder.discountText , tag.getTagText());
                    }
                    else {
                        viewHolder.aboutComponentUnitLayout2.setVisibility(View.GONE);
                    }
                }
                else{
                    viewHolder.aboutComponentUnitLayout2.setVisibility(View.GONE);
                }


                // Flash-sale taps are taken on the inner layout rather than on itemView.
                viewHolder.layout.setOnClickListener((view) -> {

                    onFlashSaleClick( productData, view);
                });
            }
        }
        else{
            if(layoutType == 12){
                // merchandising tab
                MerchandisingTabViewHolder viewHolder = (MerchandisingTabViewHolder) holder;
                if(data.getTitle()!=null){
                    AppUtils.setTextOrHide(viewHolder.titleText ,data.getTitle() );
                }
                if(data.getTitleTextColor()!=null) {
                    // Color.parseColor throws IllegalArgumentException on an unrecognised string;
                    // the catch then keeps the current color.
                    try {
                        viewHolder.titleText.setTextColor(Color.parseColor(data.getTitleTextColor()));
                    } catch (Exception ignored) {
                    }
                }
                // Only the first tab shows its indicator; INVISIBLE keeps the indicator's space in
                // the layout, unlike GONE.
                if(position==0){
                    viewHolder.indicator.setVisibility(View.VISIBLE);
                }
                else {
                    viewHolder.indicator.setVisibility(View.INVISIBLE);

                }
                viewHolder.layout.setOnClickListener((view) -> {
                    onMerchandisingClick(data,view);
                });
            }
            else if(data.getProductBasicData() == null){
                GenericViewHolder viewHolder = (GenericViewHolder) holder;
                // Layout 102 never shows the title, whatever the unit holds.
                if (layoutType != 102) {
                    if (data.getTitle() != null) {
                        viewHolder.titleText.setVisibility(View.VISIBLE);
                        viewHolder.titleText.setText(data.getTitle());
                    } else {
                        viewHolder.titleText.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.titleText.setVisibility(View.GONE);
                }
                if (data.getTitleTextColor() != null) {
                    try {
                        viewHolder.titleText.setTextColor(Color.parseColor(data.getTitleTextColor()));
                    } catch (Exception ignored) {
                    }
                }
                // Layouts 100, 10011 and 10012 load the icon into appCompatImageView and hide
                // imageView; the others use imageView and hide circleImageView. The views used
                // must exist in the inflated layout, since findViewById gives null for absent ids.
                if(layoutType == 100 || layoutType == 10011 ||
                        layoutType == 10012 ) {
                    viewHolder.imageView.setVisibility(View.GONE);
                    AppUtils.loadImage2(context,  data.getIconURL(), viewHolder.appCompatImageView);

                }
                else{
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.circleImageView.setVisibility(View.GONE);
                    AppUtils.loadImage2(context, data.getIconURL(),viewHolder.imageView);

                }
                if(layoutType == 10011){
                    // Runs after the custom color, so layout 10011 always shows a white title.
                    viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.white));
                }
                // Layout 204 takes its texts and icon from additionalDataMap keys, overriding the
                // title set above, and a missing key hides its view. For example, a map holding
                // only imageText shows that text as the title and hides the subtitle and icon.
                if(layoutType == 204){
                    if(data.getAdditionalDataMap()!=null){
                        Map<String, String> additionalDataMap = data.getAdditionalDataMap();

                        if(additionalDataMap.containsKey("imageButtonText")){
                            AppUtils.setTextOrHide(viewHolder.subtitleText,additionalDataMap.get("imageButtonText"));
                        }
                        else{
                            viewHolder.subtitleText.setVisibility(View.GONE);
                        }
                        if(additionalDataMap.containsKey("imageText")){
                            AppUtils.setTextOrHide(viewHolder.titleText,additionalDataMap.get("imageText"));
                        }
                        else{
                            viewHolder.titleText.setVisibility(View.GONE);
                        }
                        if(additionalDataMap.containsKey("imageIcon")){
                            AppUtils.loadImage2(context,additionalDataMap.get("imageIcon"),viewHolder.imageIconView);
                        }
                        else{
                            viewHolder.imageIconView.setVisibility(View.GONE);
                        }
                    }
                    else{
                        viewHolder.subtitleText.setVisibility(View.GONE);
                        viewHolder.titleText.setVisibility(View.GONE);
                    }
                }
                // Layout 203 does the same with its own keys; with no map, only the title is
                // hidden.
                if(layoutType == 203){
                    if(data.getAdditionalDataMap()!=null){
                        Map<String, String> additionalDataMap = data.getAdditionalDataMap();

                        if(additionalDataMap.containsKey("imageTitle")){
                            AppUtils.setTextOrHide(viewHolder.titleText,additionalDataMap.get("imageTitle"));
                        }
                        else{
                            viewHolder.titleText.setVisibility(View.GONE);
                        }
                        if(additionalDataMap.containsKey("promoSmallText")){
                            AppUtils.setTextOrHide(viewHolder.subtitleText,additionalDataMap.get("promoSmallText"));
                        }
                        else{
                            viewHolder.subtitleText.setVisibility(View.GONE);
                        }
                        if(additionalDataMap.containsKey("promoBigText")){
                            AppUtils.setTextOrHide(viewHolder.actionTitleText,additionalDataMap.get("promoBigText"));
                        }
                        else{
                            viewHolder.actionTitleText.setVisibility(View.GONE);
                        }
                    }
                    else{
                        viewHolder.titleText.setVisibility(View.GONE);
                    }
                }
                // For generic units the whole row is the tap target.
                viewHolder.rootView.setOnClickListener((view) -> {
                    onComponentUnitTap(data, view);
                });
            }
            else {
                // Default product row for layouts without a branch of their own; it puts the buyer
                // price in mrpText.
                ProductListViewHolder viewHolder = (ProductListViewHolder) holder;
                ProductBasicData productData = data.getProductBasicData();
                AppUtils.loadImage2(context,productData.getIcon(), viewHolder.imageView);

                viewHolder.mrpText.setText(context.getString(R.string.ruppes_value, String.valueOf(productData.getBuyerPrice())));
                viewHolder.itemView.setOnClickListener((view) -> {
                    onProductListingItemClick(position ,productData, view);
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Hidden type (1000) filters out items based on app version
        if (viewType == 0  ){
            // View type 0 serves every layout that getItemViewType did not map to its own type, so
            // the layout file is chosen here by layoutType; unmatched layouts get
            // row_updatedhome_category, as layout 1 does.
            int layout_id = R.layout.row_home_combo_unit;
            LayoutInflater li = LayoutInflater.from(context);
            if(layoutType == 1){
                layout_id = R.layout.row_updatedhome_category;

            }
            else if(layoutType == 100){
                layout_id = R.layout.row_home_bg_image_unit;
            }
            else if(layoutType == 10011 || layoutType == 10012){
                layout_id = R.layout.row_home_purple_unit;
            }
            else if(layoutType == 101){
                layout_id = R.layout.row_home_brands_unit;
            }
            else if(layoutType == 203){
                layout_id = R.layout.row_3_1_horizontal;
            }
            else if(layoutType == 13){
                layout_id = R.layout.row_homeyellowtext;
            }

            else if(layoutType == 206){
                layout_id = R.layout.row_home_combo_unit;
            }
            else if(layoutType == 204){
                layout_id = R.layout.row_banner_horizontal_2_5;
            }
            else if(layoutType == 102){
                layout_id = R.layout.row_home_fashion_trends_unit;
            }
            else{
                layout_id = R.layout.row_updatedhome_category;
            }
            View layout = li.inflate(layout_id, parent, false);
            // All these layouts share GenericViewHolder, which looks up each view by id, so a
            // layout lacking an id leaves that field null.
            GenericViewHolder holder = new GenericViewHolder(layout);

            return holder;
        }

        else if (viewType == 4   ){
            // View type 4, the merchandising tab, comes from layoutType 12.
            int layout_id = R.layout.row_merchendising_tab;
            LayoutInflater li = LayoutInflater.from(context);
            View layout = li.inflate(layout_id, parent, false);
            MerchandisingTabViewHolder holder = new MerchandisingTabViewHolder(layout);

            return holder;
        }
        else if (viewType == 200   ){
            int layout_id = R.layout.row_horizontal_productlisting;
            LayoutInflater li = LayoutInflater.from(context);

            View layout = li.inflate(layout_id, parent, false);
            ProductListingViewHolder holder = new ProductListingViewHolder(layout);

            return holder;
        }
        else if (viewType == 300   ){
            int layout_id = R.layout.row_horizontal_productlisting_3_1;
            LayoutInflater li = LayoutInflater.from(context);

            View layout = li.inflate(layout_id, parent, false);
            ProductListingViewHolder holder = new ProductListingViewHolder(layout);

            return holder;
        }
        else if (viewType == 201   ){
            int layout_id = R.layout.row_homeflashsale;
            LayoutInflater li = LayoutInflater.from(context);

            View layout = li.inflate(layout_id, parent, false);
            FlashSaleViewHolder2 holder = new FlashSaleViewHolder2(layout);

            return holder;
        }
        else if (viewType == 206   ){
            int layout_id = R.layout.row_home_combo_unit;
            LayoutInflater li = LayoutInflater.from(context);

            View layout = li.inflate(layout_id, parent, false);
            ComboUnitViewHolder holder = new ComboUnitViewHolder(layout);

            return holder;
        }
        else if (viewType == 2005   ){
            int layout_id = R.layout.row_add_products_product_layout;
            LayoutInflater li = LayoutInflater.from(context);

            View layout = li.inflate(layout_id, parent, false);
            AddProductsViewHolder holder = new AddProductsViewHolder(layout);

            return holder;
        }
        else if (viewType == 205   ){
            int layout_id = R.layout.row_product_fomo;
            LayoutInflater li = LayoutInflater.from(context);

            View layout = li.inflate(layout_id, parent, false);
            ProductFomoViewHolder holder = new ProductFomoViewHolder(layout);

            return holder;
        }
        else if (viewType == 1000   ){
            // Hidden units get this layout and are never bound.
            int layout_id = R.layout.row_home_visibiltygone_unit;
            LayoutInflater li = LayoutInflater.from(context);

            View layout = li.inflate(layout_id, parent, false);
            HiddenUnitViewHolder holder = new HiddenUnitViewHolder(layout);

            return holder;
        }


        else {
            // View type 2, a product unit under a layout without its own type, lands here.
            int layout_id = R.layout.row_productlisting_home_copy;
            LayoutInflater li = LayoutInflater.from(context);

            View layout = li.inflate(layout_id, parent, false);
            ProductListViewHolder holder = new ProductListViewHolder(layout);

            return holder;
        }

    }



    /**
     * Holds every view any generic layout may contain; which fields are non-null depends on the
     * layout inflated for view type 0.
     */
    public static class GenericViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView appCompatImageView;
        public ImageView imageView;
        public TextView titleText;
        public TextView subtitleText;
        public TextView actionTitleText;
        public CircleImageView circleImageView;
        public LinearLayout componentUnitLayout;
        public ImageView imageIconView;

        public View rootView;




        public GenericViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.title);
            imageView = v.findViewById(R.id.image);
            imageIconView = v.findViewById(R.id.iv_imageicon);
            subtitleText = v.findViewById(R.id.subtitle);
            actionTitleText = v.findViewById(R.id.actiontitle);
            circleImageView = v.findViewById(R.id.imageview);
            // These casts throw ClassCastException if a layout uses these ids for other view
            // classes.
            componentUnitLayout=(LinearLayout) v.findViewById(R.id.component_unit);
            appCompatImageView=(AppCompatImageView) v.findViewById(R.id.app_compcat_image_view);
            rootView=v;
        }
    }

    /**
     * units may be null, in which case getItemCount reports 0; recyclerView is stored as given.
     */
    public UnitItemsAdapter(Context context, ContainerAppVO containerAppVO, List<UnitData> units, int layoutType, RecyclerView recyclerView , ItemActionListener unitClickListener) {
        this.context = context;
        this.containerAppVO = containerAppVO;
        this.units = units;
        this.layoutType = layoutType;
        this.recyclerView = recyclerView;
        this.unitClickListener = unitClickListener;

    }




    /**
     * Applies the add selection: each product whose id is in recentIds is marked as added, then
     * recentIds is cleared and pendingSync reset. Ids with no matching unit are dropped with the
     * list, and a null or empty selection still clears state and redraws.
     */
    public void markAddedToShop(){

        if(AppState.getInstance().getRecentIds()!=null && AppState.getInstance().getRecentIds().size()>0) {
            for (Long id : AppState.getInstance().getRecentIds()) {

                for (UnitData data : units) {
                    if (data.getProductBasicData() != null) {
                        ProductBasicData basicData = data.getProductBasicData();
                        if (basicData.getProductArticleId().equals(id)) {
                            basicData.setIsAddedToShop(true);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
        AppState.getInstance().setRecentIds(null);
        AppState.getInstance().setPendingSync(false);
    }
    /**
     * Clears only the add selection and the products' selectedForShop flags. The pending flag is
     * left as is.
     */
    public void clearSelectedForShop(){

        AppState.getInstance().setRecentIds(null);
        // selectedForShop is reset on every product in units, not only on those whose ids were in
        // recentIds.
        for (UnitData data : units) {
            if (data.getProductBasicData() != null) {
                data.getProductBasicData().setSelectedForShop(false);
            }
        }

        notifyDataSetChanged();
    }
    /**
     * Drops the removal selection and leaves pending mode; the products' selectedForShopRemove
     * flags stay as they are.
     */
    public void clearSelectedForShopRemove(){

        AppState.getInstance().setOrderIds(null);
        AppState.getInstance().setPendingSync(false);

        notifyDataSetChanged();
    }
    /**
     * Appends id to orderIds, creating the list when it is null, so repeated calls can add the
     * same id twice. It then sets selectedForShopRemove on every product in units, not only on the
     * one with this id.
     */
    public void selectForShopRemove(boolean shouldClearPrevious , Long id){

        if(AppState.getInstance().getOrderIds()!=null){
            AppState.getInstance().getOrderIds().add(id);
        }
        else {
            List<Long> ids = new ArrayList<>();
            ids.add(id);
            AppState.getInstance().setOrderIds(ids);
        }
        for (UnitData data : units) {
            if (data.getProductBasicData() != null) {
                ProductBasicData basicData = data.getProductBasicData();
                basicData.setSelectedForShopRemove(true);
            }
        }

        notifyDataSetChanged();
    }





}
