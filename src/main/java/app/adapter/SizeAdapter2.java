/*
 * Shows product sizes as a row of circles and tracks which one is chosen. The choice comes from
 * one of two places: selectedSize, a size name passed in as already chosen, or selectedPosition,
 * set when the user taps an available size. A tap goes through selectSize, which clears
 * selectedSize, redraws every row and sends the size name to the listener tagged R.id.size_layout;
 * while inCart is true, a tap shows an already-in-cart message instead. Binding a row whose name
 * matches selectedSize also sends that name to the listener, tagged R.id.iv_size_circle.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.SizeData;

import java.util.List;

import app.dialog.DialogUtils;

import app.listener.ItemActionListener;

public class SizeAdapter2 extends RecyclerView.Adapter<SizeAdapter2.SizeViewHolder> {
    public final List<SizeData> sizes;
    /**
     * Matched by equals against each row's size name until the first tap sets it to null.
     */
    public String selectedSize;
    /**
     * -1 means no size has been tapped, since no row position equals it.
     */
    public int selectedPosition = -1;
    public final ItemActionListener listener;
    public final Context context;
    /**
     * While true, taps show a message and leave the selection unchanged.
     */
    public boolean inCart;

    public SizeAdapter2(Context context, List<SizeData> sizes, boolean init, String selectedSize, ItemActionListener listener) {
        this.sizes = sizes;
        this.inCart = init;
        this.context = context;
        this.selectedSize = selectedSize;
        this.listener = listener;
    }

    public static class SizeViewHolder extends RecyclerView.ViewHolder {
        public final TextView sizeText;
        public final ImageView circleImage;
        public final TextView outOfStockText;
        public final View rowView;

        public SizeViewHolder(View itemView) {
            super(itemView);
            sizeText = itemView.findViewById(R.id.text_size);
            circleImage = itemView.findViewById(R.id.iv_size_circle);
            outOfStockText = itemView.findViewById(R.id.tv_out_of_text);
            rowView = itemView;
        }
    }

    @NonNull
    @Override
    public SizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_size, parent, false);
        return new SizeViewHolder(itemView);
    }

    /**
     * selectedSize is cleared before the redraw so that a preselected row no longer matches and
     * drops its highlight, leaving only the tapped position highlighted.
     */
    private void selectSize(final int adapterPosition, final  String sizeName, View v) {
        if (!inCart) {
            selectedPosition = adapterPosition;
            // The user's pick replaces the preselected size
            selectedSize = null;
            notifyDataSetChanged();
            listener.onAction(R.id.size_layout, sizeName);
        } else {
            DialogUtils.showMessage(context, context.getString(R.string.Product_is_already_in_cart));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull SizeViewHolder holder, int position) {
        SizeData sizeData = sizes.get(position);
        String sizeName = sizeData.getSize();
        holder.sizeText.setText(sizeName);
        if (position == selectedPosition) {
            // Names longer than three characters get the wider "_size" drawables, e.g. "XXXL" (4)
            // is wide and "XL" (2) is normal; getSize must not return null, since length and
            // equals are called on it.
            if (sizeName.length() > 3) {
                holder.circleImage.setBackgroundResource(R.drawable.color_cirle_selected_white_size);
            } else {
                holder.circleImage.setBackgroundResource(R.drawable.color_cirle_selected_white);
            }
        } else {
            if (sizeName.equals(selectedSize)) {
                if (sizeName.length() > 3) {
                    holder.circleImage.setBackgroundResource(R.drawable.color_cirle_selected_white_size);
                } else {
                    holder.circleImage.setBackgroundResource(R.drawable.color_cirle_selected_white);
                }
                // Runs on every bind of the matching row, so the listener can hear of the same
                // preselected size more than once as that row is rebound.
                listener.onAction(R.id.iv_size_circle, sizeName);
            } else {
                if (sizeName.length() > 3) {
                    holder.circleImage.setBackgroundResource(R.drawable.cirlce_size);
                } else {
                    holder.circleImage.setBackgroundResource(R.drawable.cirlce);
                }
            }
        }
        if (sizeData.getIsAvailable()) {
            holder.sizeText.setTextColor(Color.parseColor("#000000"));
            holder.outOfStockText.setVisibility(View.GONE);
            // ANDing with the inverse clears only the strike-through flag and keeps the view's
            // other paint flags.
            holder.sizeText.setPaintFlags(holder.sizeText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

            holder.rowView.setOnClickListener(v -> selectSize(position, sizeName, v));
        } else {
            holder.sizeText.setTextColor(Color.parseColor("#EEEEEE"));
            holder.sizeText.setPaintFlags(holder.sizeText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.outOfStockText.setVisibility(View.VISIBLE);
            // Removing the listener stops a reused holder from keeping the click handler of an
            // available size it showed before.
            holder.rowView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return sizes != null ? sizes.size() : 0;
    }
}
