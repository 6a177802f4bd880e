/*
 * Shows cart rows in a RecyclerView, each with name, image, prices, an optional flash-sale
 * countdown, delivery and stock notes, and size and quantity spinners, and turns taps and spinner
 * choices into calls on the ItemActionListener with a view id and a payload. onBindViewHolder
 * fills each holder and, for a row with a flash sale, starts a CountDownTimer, records the holder
 * in timedHolders and keeps the computed deadline in saleEndTimes. onViewRecycled, the
 * window-detach listener and onDetachedFromRecyclerView cancel those timers. When the list is
 * attached to a window again after a pause, a full rebind restarts the timers from the stored
 * deadlines. updateItems swaps the list and rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemActionListener;
import app.session.AppState;
import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.CartUpdateRequest;
import com.zalrorel.model.CartUpdateRequestWithSelectionInformation;
import com.zalrorel.model.FlashSaleTime;
import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.ProductSizeQuantityInputBasicDetailData;
import com.zalrorel.model.SizeQuantityInputData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows; updateItems replaces the whole
     * reference.
     */
    private List<ProductSizeQuantityInputBasicDetailData> items;

    private final ItemActionListener actionHandler;

    private final Context context;

    // End time of each row's flash sale, so a rebound row continues its own countdown.
    private final Map<ProductSizeQuantityInputBasicDetailData, Long> saleEndTimes = new IdentityHashMap<>();

    // Holders whose countdown is currently running.
    private final Set<CartViewHolder> timedHolders = new HashSet<>();

    /**
     * Set only when the list left its window while at least one countdown was running, so the next
     * attach knows it must rebind to restart them; an attach with nothing paused causes no
     * refresh.
     */
    private boolean timersPaused = false;

    /**
     * Registered on the RecyclerView itself in onAttachedToRecyclerView, so countdowns stop while
     * the list is off screen and resume when it returns.
     */
    private final View.OnAttachStateChangeListener listAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (timersPaused) {
                timersPaused = false;
                // Rebinding every row creates fresh timers, and each reads its deadline from
                // saleEndTimes, so the time spent detached is counted rather than restarting each
                // countdown from its full length.
                notifyDataSetChanged();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // With no running countdowns there is nothing to pause, and leaving timersPaused false
            // avoids a needless full rebind on the next attach.
            if (!timedHolders.isEmpty()) {
                cancelTimers();
                timersPaused = true;
            }
        }
    };

    /**
     * Cancels the timer of every tracked holder and empties the set; the holders keep their timer
     * references, which the next bind cancels again before replacing.
     */
    private void cancelTimers() {
        for (CartViewHolder holder : timedHolders)
            holder.countDownTimer.cancel();
        timedHolders.clear();
    }

    private void onRemoveClicked(ProductBasicData item, View view) {
        actionHandler.onAction(R.id.removecartlayout,item);
    }
    private void onMoveToWishlistClicked(ProductSizeQuantityInputBasicDetailData item, View view) {
        actionHandler.onAction(R.id.movetowhislist,item);
    }

    /**
     * Before forwarding the product under the image's view id, copies the free-product flag and,
     * only when present, the row's tracking data, so any tracking data already on pdata is kept
     * when the row has none.
     */
    private void onImageClicked(ProductBasicData pdata, ProductSizeQuantityInputBasicDetailData data, View view) {
        pdata.setIsFreeProductFlow(data.getIsFreeProduct());
        if(data.getTrackingData() != null)
            pdata.setTrackingData(data.getTrackingData());
        actionHandler.onAction(R.id.cartimage,pdata);
    }

    public CartAdapter(Context context, List<ProductSizeQuantityInputBasicDetailData> items, ItemActionListener actionHandler) {
        this.context = context;
        this.items = items;
        this.actionHandler = actionHandler;
    }

    /**
     * Looks up the row views once from row_shopping_cart; the timer lives on the holder so a
     * rebind or recycle can stop the countdown that writes into these views.
     */
    public static class CartViewHolder extends RecyclerView.ViewHolder {

        protected TextView productName;
        protected TextView productDesc;
        protected ImageView productImage;
        protected TextView priceText;
        protected TextView removeText;
        protected TextView basePriceText;
        private TextView hourText;
        private TextView secondText;
        private TextView minuteText;
        private RelativeLayout flashSaleLayout;
        protected LinearLayout removeLayout;
        protected Spinner sizeSpinner;
        protected Spinner quantitySpinner;
        protected TextView moveToWishlistText;
        protected TextView middleText;
        protected TextView outOfStockText;
        private LinearLayout deliveryStrip;
        private TextView deliveryDetails;
        protected View rootView;
        private CountDownTimer countDownTimer;

        protected TextView taxIncludedText;

        public CartViewHolder(View view) {
            super(view);
            hourText = view.findViewById(R.id.tv_hour);
            secondText = view.findViewById(R.id.tv_second);
            minuteText = view.findViewById(R.id.tv_min);
            flashSaleLayout = view.findViewById(R.id.rl_flash_sale);
            deliveryStrip = view.findViewById(R.id.ll_delivery_strip);
            deliveryDetails = view.findViewById(R.id.tv_delivery_details);
            productName = view.findViewById(R.id.cartproductname);
            productImage = view.findViewById(R.id.cartimage);
            priceText = view.findViewById(R.id.cartprdctprice);
            removeText = view.findViewById(R.id.removecart);
            basePriceText = view.findViewById(R.id.baseprice);
            removeLayout =  view.findViewById(R.id.removecartlayout);
            sizeSpinner = view.findViewById(R.id.sp_size);
            quantitySpinner = view.findViewById(R.id.sp_qty);
            moveToWishlistText =  view.findViewById(R.id.movetowhislist);
            middleText = view.findViewById(R.id.txt_middle);
            taxIncludedText = view.findViewById(R.id.taxIncludedText);
            outOfStockText = view.findViewById(R.id.outof_stock_text);
            rootView  = view;
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int i) {
        // data is the same object as items.get(i), which the following lines fetch again.
        ProductSizeQuantityInputBasicDetailData data = items.get(i);
       holder.productName.setText(items.get(i).getProductBasicData().getProductText());
        AppUtils.loadImage2(context, items.get(i).getProductBasicData().getIcon(), holder.productImage);
        holder.priceText.setText(context.getString(R.string.ruppes_value, String.valueOf(items.get(i).getProductSizeQuantityInputData().getPriceForTotalQuantity())));
        holder.basePriceText.setText(context.getString(R.string.ruppes_value, String.valueOf(items.get(i).getProductSizeQuantityInputData().getSellingPrice())));
        // Stops the countdown of whichever row this holder showed before, so it cannot keep
        // writing into views that now show another product.
        if(holder.countDownTimer != null)
            holder.countDownTimer.cancel();
        if(data.getFlashSaleTime() != null) {
            FlashSaleTime flashSaleTime = data.getFlashSaleTime();
            // The sale value is treated as milliseconds remaining and must be positive; otherwise
            // the banner is hidden.
            if(flashSaleTime.getFlashSaleEndTime()!=null && flashSaleTime.getFlashSaleEndTime()>0) {
                holder.flashSaleLayout.setVisibility(View.VISIBLE);

                // Reuse a stored end time so the countdown survives rebinding
                Long endTime = saleEndTimes.get(data);
                // On the first bind of a row the deadline is now plus the remaining time: a value
                // of 60000 bound at time T gives T+60000, and a rebind 20 seconds later computes
                // 40000 ms left instead of 60000.
                if(endTime == null){
                    endTime = flashSaleTime.getFlashSaleEndTime() + System.currentTimeMillis();
                    saleEndTimes.put(data, endTime);
                }

                // A deadline already passed gives zero or a negative duration, which makes the
                // CountDownTimer finish instead of ticking.
                Long timeToCompare = endTime-System.currentTimeMillis();
                if(holder.countDownTimer != null)
                    holder.countDownTimer.cancel();
                holder.countDownTimer = new CountDownTimer(timeToCompare, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Peels off whole days, hours, minutes and seconds in turn; days are
                        // removed but not shown, so the hour field stays within 0 to 23. For
                        // 90061000 ms: 1 day, then 1 hour, 1 minute and 1 second, displayed as 01,
                        // 01, 01.
                        long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                        millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                        millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

                        holder.hourText.setText(String.format("%02d", hours));
                        holder.minuteText.setText(String.format("%02d", minutes));
                        holder.secondText.setText(String.format("%02d", seconds));
                    }

                    @Override
                    public void onFinish() {
                        // Hides the banner and notifies the listener under the banner's id with a
                        // null payload.
                        holder.flashSaleLayout.setVisibility(View.GONE);
                        actionHandler.onAction(R.id.rl_flash_sale, null);
                    }
                }.start();
                // Recorded so a window detach or list detach can cancel this countdown.
                timedHolders.add(holder);
            }else{
                holder.flashSaleLayout.setVisibility(View.GONE);
            }
        }else {
            holder.flashSaleLayout.setVisibility(View.GONE);
        }

        // The delivery strip is shown only when a shipping message exists.
        if(data.getShippingDaysMessage() != null) {
            holder.deliveryStrip.setVisibility(View.VISIBLE);
            AppUtils.setTextOrHide(holder.deliveryDetails, data.getShippingDaysMessage());
        }else {
            holder.deliveryStrip.setVisibility(View.GONE);
        }
        if (data.getOutOfStockText()!=null) {
            holder.outOfStockText.setVisibility(View.VISIBLE);
            holder.outOfStockText.setText(data.getOutOfStockText());
        }
        else {
            holder.outOfStockText.setVisibility(View.GONE);
        }
        // Cleared to an empty string rather than hidden, so a recycled holder never keeps the
        // previous row's tax text.
        if ((items.get(i).getTaxIncludedText() != null)) {
            holder.taxIncludedText.setText(items.get(i).getTaxIncludedText());
        } else {
            holder.taxIncludedText.setText("");
        }
        final ProductBasicData pdata =items.get(i).getProductBasicData();
        // Map keys become the size choices in the map's iteration order; each value is used as the
        // quantity available for that size when the quantity list is built.
        final Map<String,Integer> sizeQuantityMap = data.getSizeQuantityDropDownData();
        final ArrayList<String> sizes = new ArrayList<>();
        for(Map.Entry<String,Integer> entry : sizeQuantityMap.entrySet()) {
            sizes.add(entry.getKey());
        }
        // Only the first entry of the size/quantity list is taken as the cart's current choice.
        final SizeQuantityInputData sizeQuantityInputData = data.getProductSizeQuantityInputData().getSizeQuantityInputDataList().get(0);
        final Integer quantity = sizeQuantityInputData.getQuantity();
        // A one-element array lets the anonymous listener read the flag; it turns false when the
        // current size is missing from the dropdown keys and has to be appended.
        final boolean[] sizeAlreadyListed = {true};
        if(!sizes.contains(sizeQuantityInputData.getSize())) {
            sizes.add(sizeQuantityInputData.getSize());
            sizeAlreadyListed[0] = false;
        }
        ArrayAdapter<String> sizeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, sizes);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.sizeSpinner.setAdapter(sizeAdapter);
        holder.sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedSize = (String)adapterView.getSelectedItem();
                Integer currentQuantity = sizeQuantityMap.get(selectedSize);
                ArrayList<String> quantities = new ArrayList<>();
                // For a listed size the choices are 1 up to its available quantity, plus the cart
                // quantity if that is higher: available 3 and cart quantity 5 give 1, 2, 3, 5. An
                // unlisted size, or one with no map entry, offers only the cart quantity.
                if(sizeAlreadyListed[0] && currentQuantity != null) {
                    for(int k=1; k<=currentQuantity; k++)
                        quantities.add(String.valueOf(k));
                    if(currentQuantity < quantity)
                        quantities.add(String.valueOf(quantity));
                }else{
                    quantities.add(String.valueOf(quantity));
                }
                ArrayAdapter<String> QuantityAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, quantities);
                QuantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.quantitySpinner.setAdapter(QuantityAdapter);
                // Preselects the cart's current quantity in the new list.
                holder.quantitySpinner.setSelection(quantities.indexOf(String.valueOf(sizeQuantityInputData.getQuantity())));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // This selection fires the size listener above, which builds the quantity list for the
        // current size.
        holder.sizeSpinner.setSelection(sizes.indexOf(sizeQuantityInputData.getSize()));
        holder.quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Comparing against the cart's stored values means the selections made while
                // binding, which match them, send nothing. A quantity change is checked first and
                // sent as "qty"; otherwise a size change is sent as "Size". Both requests carry
                // the article id and the currently selected size and quantity.
                if(!String.valueOf(sizeQuantityInputData.getQuantity()).equalsIgnoreCase((String) holder.quantitySpinner.getSelectedItem())) {
                    CartUpdateRequest cartUpdateRequest = new CartUpdateRequest();
                    cartUpdateRequest.setProductId(data.getProductBasicData().getProductArticleId());
                    cartUpdateRequest.setSize((String) holder.sizeSpinner.getSelectedItem());
                    cartUpdateRequest.setQuantity(Integer.parseInt((String) holder.quantitySpinner.getSelectedItem()));
                    CartUpdateRequestWithSelectionInformation information = new CartUpdateRequestWithSelectionInformation();
                    information.setCartUpdateRequest(cartUpdateRequest);
                    information.setUpdateedSizeQty("qty");
                    actionHandler.onAction(R.id.cart_product_data,information);
                }
                else if(!sizeQuantityInputData.getSize().equalsIgnoreCase((String) holder.sizeSpinner.getSelectedItem())) {
                    CartUpdateRequest cartUpdateRequest = new CartUpdateRequest();
                    cartUpdateRequest.setProductId(data.getProductBasicData().getProductArticleId());
                    cartUpdateRequest.setSize((String) holder.sizeSpinner.getSelectedItem());
                    cartUpdateRequest.setQuantity(Integer.parseInt((String) holder.quantitySpinner.getSelectedItem()));
                    CartUpdateRequestWithSelectionInformation information = new CartUpdateRequestWithSelectionInformation();
                    information.setUpdateedSizeQty("Size");
                    information.setCartUpdateRequest(cartUpdateRequest);
                    actionHandler.onAction(R.id.cart_product_data,information);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        holder.removeLayout.setOnClickListener(view -> { onRemoveClicked(pdata,view); });
        // The wishlist link and its separator are hidden in both cases; a click listener is
        // attached only for products that are not free.
        if(data.getIsFreeProduct()) {
            holder.moveToWishlistText.setVisibility(View.GONE);
            holder.middleText.setVisibility(View.GONE);
        }
        else {
            holder.moveToWishlistText.setVisibility(View.GONE);
            holder.middleText.setVisibility(View.GONE);
            holder.moveToWishlistText.setOnClickListener(view -> { onMoveToWishlistClicked(data, view); });
        }
        holder.productImage.setOnClickListener(view -> { onImageClicked(pdata,data,view); });
    }

    @Override
    public void onViewRecycled(@NonNull CartViewHolder holder) {
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        // Removed from the tracked set so a later cancelTimers no longer touches this holder.
        timedHolders.remove(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Watches the RecyclerView's own window attachment to pause and resume the countdowns.
        recyclerView.addOnAttachStateChangeListener(listAttachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Stops watching attachment and cancels every running countdown, since this adapter no
        // longer serves this list.
        recyclerView.removeOnAttachStateChangeListener(listAttachListener);
        cancelTimers();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public CartAdapter.CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.row_shopping_cart, parent, false);
        return new CartAdapter.CartViewHolder(viewItem);
    }

    /**
     * Replaces the list and rebinds all rows. Deadlines are keyed by object identity, so a row
     * whose object is reused keeps its countdown, while a new object computes a fresh deadline
     * from its own sale value.
     */
    public void updateItems(List<ProductSizeQuantityInputBasicDetailData> list) {
        items = list;
        notifyDataSetChanged();
    }
}
