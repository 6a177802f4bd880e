/*
 * Shows similar products as cards with an image, the buyer price and the MRP struck through. A tap
 * on a card forwards that card's ProductBasicData to the listener under the trending_view id, so
 * the receiver gets the product object itself rather than a position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.ProductBasicData;

import java.util.ArrayList;

import app.listener.ItemActionListener;
import app.ui.AppUtils;

public class SimilarProductAdapter extends RecyclerView.Adapter<SimilarProductAdapter.SimilarProductViewHolder> {
    public final ItemActionListener listener;
    public final ArrayList<ProductBasicData> products;
    public final Context context;

    public SimilarProductAdapter(Context context, ArrayList<ProductBasicData> products, ItemActionListener listener) {
        this.products = products;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SimilarProductViewHolder holder, int position) {
        ProductBasicData product = products.get(position);

        AppUtils.loadImage2(context, product.getIcon(), holder.productImage);
        // Both prices go through the ruppes_value format; only the MRP gets the strike-through
        // flag, added to its existing paint flags.
        holder.price.setText(context.getString(R.string.ruppes_value, String.valueOf(product.getBuyerPrice())));
        holder.marketPrice.setText(context.getString(R.string.ruppes_value, String.valueOf(product.getMrp())));
        holder.marketPrice.setPaintFlags(holder.marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The lambda captures the product bound here, so the click reports the item this row
        // showed at bind time.
        holder.itemView.setOnClickListener(v -> onProductClick(product, v));
    }

    private void onProductClick(ProductBasicData product, View v) {
        listener.forwardEvent(R.id.trending_view, product);
    }

    @NonNull
    @Override
    public SimilarProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_similar_product, parent, false);
        return new SimilarProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving no cards.
        return products != null ? products.size() : 0;

    }

    public class SimilarProductViewHolder extends RecyclerView.ViewHolder {
        public final ImageView productImage;
        public final TextView price;
        public final TextView marketPrice;
        /**
         * This field hides the inherited itemView. Both refer to the view passed to the
         * constructor, and holder.itemView in onBindViewHolder resolves to this field.
         */
        public View itemView;

        public SimilarProductViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.image);
            price = itemView.findViewById(R.id.price);
            marketPrice = itemView.findViewById(R.id.marketprice);
            this.itemView = itemView;

        }
    }

}
