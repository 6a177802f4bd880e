/*
 * Lists top-performing shops, each row showing a circular avatar, the incentive earned with a
 * rupee prefix, and a star rating. The star count picks which one of three star images is visible,
 * and a missing or out-of-range count hides the whole rating row.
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
import com.zalrorel.model.PerformerShopData;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.ui.AppUtils;

public class TopSellerAdapter extends RecyclerView.Adapter<TopSellerAdapter.TopSellerViewHolder> {
    public final Context context;
    public final List<PerformerShopData> items;

    public TopSellerAdapter(Context context, List<PerformerShopData> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Declared as a non-static inner class, so each holder keeps a reference to its adapter
     * instance.
     */
    public class TopSellerViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout ratingLayout;
        public final ImageView star1;
        public final ImageView star2;
        public final ImageView star3;
        public final CircleImageView avatar;
        public final TextView amount;
        public View rootView;

        public TopSellerViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_icon);
            amount = itemView.findViewById(R.id.tv_amount);
            star3 = itemView.findViewById(R.id.iv_star3);
            star2 = itemView.findViewById(R.id.iv_star2);
            star1 = itemView.findViewById(R.id.iv_star1);
            ratingLayout = itemView.findViewById(R.id.ll_shop_ratings);
            rootView = itemView;
        }
    }

    @Override
    @NonNull
    public TopSellerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View TopSellerView = inflater.inflate(R.layout.row_top_seller, parent, false);
        return new TopSellerViewHolder(TopSellerView);
    }

    @Override
    public void onBindViewHolder(@NonNull TopSellerViewHolder holder, int position) {
        PerformerShopData performerShopData = items.get(position);
        AppUtils.loadImage2(context, performerShopData.getImageIconUrl(), holder.avatar);
        // The rupee sign is always prepended, so an incentive of 250 shows "₹250".
        AppUtils.setTextOrHide(holder.amount,"\u20B9" + performerShopData.getIncentiveEarned());
        // Only one star image is shown per rating; any other count hides the rating row.
        if (performerShopData.getStarCount() != null) {
            holder.ratingLayout.setVisibility(View.VISIBLE);
            // Each branch sets all three stars, so a recycled holder never keeps a star from an
            // earlier row; a count of 2, for example, shows star2 alone.
            if (3 == performerShopData.getStarCount().intValue()) {
                holder.star1.setVisibility(View.GONE);
                holder.star2.setVisibility(View.GONE);
                holder.star3.setVisibility(View.VISIBLE);
            } else if (2 == performerShopData.getStarCount().intValue()) {
                holder.star1.setVisibility(View.GONE);
                holder.star2.setVisibility(View.VISIBLE);
                holder.star3.setVisibility(View.GONE);
            } else if (1 == performerShopData.getStarCount().intValue()) {
                holder.star1.setVisibility(View.VISIBLE);
                holder.star2.setVisibility(View.GONE);
                holder.star3.setVisibility(View.GONE);
            } else {
                // Counts of 0, 4 or more, such as 5, hide the rating row entirely.
                holder.ratingLayout.setVisibility(View.GONE);
            }
        } else {
            // A null count also hides the rating row.
            holder.ratingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }

}
