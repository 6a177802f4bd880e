/*
 * Lists a product's colour variants as thumbnails, one per ColorPriceData. A tapped variant is
 * reported to the ItemActionListener with the selection view's id and the ColorPriceData. The
 * variant whose OtherColorProductData is flagged as the current view gets the selected background
 * and price colour, and its selection view gets a circle drawable tinted with its colour code.
 * Other rows get the unselected background, and any earlier tint is cleared.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.ColorPriceData;
import com.zalrorel.model.OtherColorProductData;

import java.util.ArrayList;

import app.listener.ItemActionListener;
import app.ui.AppUtils;

public class OtherColorsAdapter extends RecyclerView.Adapter<OtherColorsAdapter.ColorViewHolder> {
    public final Context context;
    public final ArrayList<ColorPriceData> colors;
    public final ItemActionListener listener;

    public OtherColorsAdapter(Context context, ArrayList<ColorPriceData> colors, ItemActionListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    private void onColorClick(ColorPriceData item, View view) {
        listener.onAction(R.id.view, item);
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so it must be non-null whenever the RecyclerView
        // asks for a count.
        return colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorViewHolder holder, final int position) {

        final ColorPriceData colorPriceData = colors.get(position);
        OtherColorProductData otherColorProductData = colorPriceData.getOtherColorProductData();
        // The formatted price is set only when text is present, so a row without a price keeps
        // whatever text its recycled view held.
        if (colorPriceData.getPriceText() != null) {

            holder.getPriceView().setText(context.getString(R.string.ruppes_value, colorPriceData.getPriceText()));
        }
        holder.getPriceView().setVisibility(View.GONE);
        AppUtils.loadImage2(context, otherColorProductData.getProductIcon(), holder.getThumbView());


        // Both branches set the background and the text colour so that a recycled holder never
        // keeps the other state.
        if (otherColorProductData.isCurrentView()) {
            holder.getContainer().setBackgroundResource(R.drawable.colorselected);
            holder.getPriceView().setTextColor(Color.parseColor("#ff518c"));
        } else {
            holder.getContainer().setBackgroundResource(R.drawable.colorunselected);
            holder.getPriceView().setTextColor(Color.parseColor("#222e4b"));
        }
        holder.getContainer().setOnClickListener(v -> onColorClick(colorPriceData, v));

        // Color.parseColor throws IllegalArgumentException on a malformed colour code; the
        // surrounding try keeps that from failing the bind, and the row is left untinted.
        try {
            if (otherColorProductData.isCurrentView() & otherColorProductData.getColorCode() != null) {

                // Context.getDrawable(int) needs API 21, so on older devices the selection view
                // keeps the background from its layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.selectionView.setBackground(context.getDrawable(R.drawable.color_cirle));
                }

                // OVERLAY blends the parsed colour over the circle drawable.
                holder.selectionView.getBackground().setColorFilter(Color.parseColor(otherColorProductData.getColorCode()), PorterDuff.Mode.OVERLAY);
            } else if (holder.selectionView.getBackground() != null) {
                holder.selectionView.getBackground().clearColorFilter();
            }
        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_color_thumbnail, viewGroup, false);
        return new ColorViewHolder(view);
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        /**
         * The only holder field set from the shared id that onColorClick reports as its action id.
         */
        public View selectionView;
        public final TextView priceView;
        public final ImageView thumbView;
        public final LinearLayout container;

        public ColorViewHolder(View itemView) {
            super(itemView);
            selectionView = itemView.findViewById(R.id.view);
            priceView = itemView.findViewById(R.id.txt_prdctprice);
            thumbView = itemView.findViewById(R.id.img_other);
            container = itemView.findViewById(R.id.ll_othercolor);
        }

        public TextView getPriceView() {
            return priceView;
        }

        public ImageView getThumbView() {
            return thumbView;
        }

        public LinearLayout getContainer() {
            return container;
        }
    }
}
