/*
 * Lists items that each have an image and a text, drawn with the image either on the left or on
 * the right of the text. Each row layout holds both arrangements, and the item's alignment value
 * decides which half is visible.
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
import com.zalrorel.model.ProductRPDData;

import java.util.List;

import app.ui.AppUtils;

public class ProductRpdAdapter extends RecyclerView.Adapter<ProductRpdAdapter.ProductRpdViewHolder> {
    public final Context context;
    /**
     * Held by reference, so changes to the caller's list appear only when the adapter is notified.
     */
    public final List<ProductRPDData> items;


    public ProductRpdAdapter(Context context, List<ProductRPDData> productRpds) {
        this.items = productRpds;
        this.context = context;
    }


    public static class ProductRpdViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout leftLayout;
        public final ImageView leftImage;
        public final TextView leftTitle;
        public final LinearLayout rightLayout;
        public final TextView rightTitle;
        public final ImageView rightImage;

        public ProductRpdViewHolder(View itemView) {
            super(itemView);
            leftLayout = itemView.findViewById(R.id.ll_left);
            leftImage = itemView.findViewById(R.id.iv_left_image);
            leftTitle = itemView.findViewById(R.id.tv_left_title);
            rightLayout = itemView.findViewById(R.id.ll_right);
            rightTitle = itemView.findViewById(R.id.tv_right_title);
            rightImage = itemView.findViewById(R.id.iv_image_right);
        }

    }

    @Override
    @NonNull
    public ProductRpdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View productRpdView = inflater.inflate(R.layout.row_product_rpd, parent, false);
        return new ProductRpdViewHolder(productRpdView);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductRpdViewHolder holder, int position) {
        ProductRPDData rpd = items.get(position);
        // Filling both halves on every bind means a recycled holder always shows the current item,
        // whichever half ends up visible.
        AppUtils.setTextOrHide(holder.leftTitle, rpd.getText());
        AppUtils.setTextOrHide(holder.rightTitle, rpd.getText());
        AppUtils.loadImage2(context, rpd.getImageUrl(), holder.rightImage);
        AppUtils.loadImage2(context, rpd.getImageUrl(), holder.leftImage);
        // Both sides are filled; the alignment decides which one is shown.
        if ("LEFT".equalsIgnoreCase(rpd.getImageAlignment())) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
        } else {
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }
}
