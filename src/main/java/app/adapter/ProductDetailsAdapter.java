/*
 * Renders product detail sections, each with a header, a nested list of bullet strings through
 * ProductBulletAdapter, an optional link row and an optional image. Tapping a link row sends the
 * section's link URL, not the section, to the ItemActionListener under the link layout's id. The
 * holder saves the layout params that the bullet list and detail column had when inflated. Each
 * bind either restores those params or swaps in a special set: the last row gets a bottom margin,
 * and a row without an image lets the detail column fill the row.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.ProductDetailAdditionalDisplayData;

import java.util.List;

import app.listener.ItemActionListener;
import app.ui.AppUtils;

public class ProductDetailsAdapter extends RecyclerView.Adapter<ProductDetailsAdapter.DetailViewHolder> {
    public final Context context;
    public final List<ProductDetailAdditionalDisplayData> details;
    public final ItemActionListener listener;

    public ProductDetailsAdapter(Context context, List<ProductDetailAdditionalDisplayData> details, ItemActionListener listener) {
        this.context = context;
        this.details = details;
        this.listener = listener;
    }

    private void onLinkClick(ProductDetailAdditionalDisplayData item, View view) {
        // Passes only the URL string; the listener is attached only after getDetailLinkUrl has
        // been checked for null.
        listener.onAction(R.id.ll_detail_link_layout, item.getDetailLinkUrl());
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final DetailViewHolder viewHolder, final int position) {
        final ProductDetailAdditionalDisplayData detailData = details.get(position);
        // A null entry still takes up a row, but its whole detail layout is hidden.
        if (detailData != null) {
            // The last section, for example position 2 of 3 entries, gets wrap-content bullet
            // params with a 50-pixel bottom margin and no divider. Every other section gets back
            // the params saved at inflation, which undoes that change on a recycled holder.
            if (position == getItemCount() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 50);
                viewHolder.getBulletList().setLayoutParams(params);
                viewHolder.getDividerLine().setVisibility(View.GONE);
            } else {
                viewHolder.getBulletList().setLayoutParams(viewHolder.defaultBulletListParams);
                viewHolder.getDividerLine().setVisibility(View.VISIBLE);
            }
            // Set back to VISIBLE because a holder recycled from a null entry left it GONE.
            viewHolder.getDetailLayout().setVisibility(View.VISIBLE);
            AppUtils.setTextOrHide(viewHolder.getHeaderView(), detailData.getHeaderText());
            viewHolder.getBulletList().setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false));
            // An empty or null bullet list clears the adapter so that a recycled holder does not
            // show the previous section's bullets.
            if (detailData.getBulletTextList() != null && detailData.getBulletTextList().size() > 0) {
                ProductBulletAdapter productBulletAdapter = new ProductBulletAdapter(context, detailData.getBulletTextList());
                viewHolder.getBulletList().setAdapter(productBulletAdapter);
            } else {
                viewHolder.getBulletList().setAdapter(null);
            }
            // Without a URL the link row is hidden, so its old click listener cannot be reached
            // while it is GONE.
            if (detailData.getDetailLinkUrl() != null) {
                viewHolder.getLinkLayout().setVisibility(View.VISIBLE);
                viewHolder.getLinkLayout().setOnClickListener(v -> onLinkClick(detailData, v));
            } else {
                viewHolder.getLinkLayout().setVisibility(View.GONE);
            }
            // With an image, the detail column gets its inflated params back. Without one, the
            // image container is removed and the column takes MATCH_PARENT with weight 1 to fill
            // the row.
            if (detailData.getIconImageUrl() != null) {
                viewHolder.getAdditionalDetail().setLayoutParams(viewHolder.defaultAdditionalDetailParams);
                viewHolder.getImageContainer().setVisibility(View.VISIBLE);
                AppUtils.loadImage2(context, detailData.getIconImageUrl(), viewHolder.getImageView());
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                viewHolder.getAdditionalDetail().setLayoutParams(layoutParams);
                viewHolder.getImageContainer().setVisibility(View.GONE);
            }
        } else {
            viewHolder.getDetailLayout().setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_product_details, viewGroup, false);
        return new DetailViewHolder(view);
    }

    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerView;
        public final RecyclerView bulletList;
        public final LinearLayout linkLayout;
        public final ImageView imageView;
        public final LinearLayout imageContainer;
        public final LinearLayout additionalDetail;
        public final LinearLayout detailLayout;
        public final View dividerLine;
        final ViewGroup.LayoutParams defaultBulletListParams;
        final ViewGroup.LayoutParams defaultAdditionalDetailParams;

        public DetailViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.headerText);
            bulletList = itemView.findViewById(R.id.rv_bullet);
            linkLayout = itemView.findViewById(R.id.ll_detail_link_layout);
            imageView = itemView.findViewById(R.id.img_url);
            imageContainer = itemView.findViewById(R.id.ll_image_view);
            additionalDetail = itemView.findViewById(R.id.ll_additional_detail);
            detailLayout = itemView.findViewById(R.id.ll_detail_layout);
            dividerLine = itemView.findViewById(R.id.viewline);
            // Read once here, before any bind replaces them, so both fields hold the params from
            // the row layout file.
            defaultBulletListParams = bulletList.getLayoutParams();
            defaultAdditionalDetailParams = additionalDetail.getLayoutParams();
        }

        RecyclerView getBulletList() {
            return bulletList;
        }

        View getDividerLine() {
            return dividerLine;
        }

        LinearLayout getDetailLayout() {
            return detailLayout;
        }

        TextView getHeaderView() {
            return headerView;
        }

        LinearLayout getLinkLayout() {
            return linkLayout;
        }

        LinearLayout getImageContainer() {
            return imageContainer;
        }

        ImageView getImageView() {
            return imageView;
        }

        LinearLayout getAdditionalDetail() {
            return additionalDetail;
        }
    }
}
