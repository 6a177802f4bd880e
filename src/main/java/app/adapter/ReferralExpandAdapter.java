/*
 * Binds each BusinessOwnersData to a row showing an avatar, the owner's name, total earnings, an
 * order count and a plus/minus toggle for an expandable section. A tap on the toggle icon or on
 * the name flips the item's expanded flag and calls notifyItemChanged, which runs onBindViewHolder
 * again for that row. The bind then shows or hides expandView from the flag and picks the icon
 * from the resulting visibility. The expanded look is applied only during binding.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.zalrorel.model.BusinessOwnerStatisticsSummaryData;
import com.zalrorel.model.BusinessOwnersData;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.listener.ItemActionListener;
import app.ui.AppUtils;

/**
 * Lists business owners as rows that expand and collapse. The expanded flag lives on each
 * BusinessOwnersData, so a row keeps its state when its holder is recycled. Events relayed through
 * onItemAction go to the listener given to setListener.
 */
public class ReferralExpandAdapter extends RecyclerView.Adapter<ReferralExpandAdapter.ReferralViewHolder> implements ItemActionListener {
    public final Context context;
    public final List<BusinessOwnersData> businessOwners;
    /**
     * setListener must run before any event reaches onItemAction, since that method calls this
     * listener directly.
     */
    public ItemActionListener listener;

    public ReferralExpandAdapter(Context context, List<BusinessOwnersData> businessOwners) {
        this.context = context;
        this.businessOwners = businessOwners;
    }

    @Override
    public void onItemAction(int eventName, Object data) {
        // Passes nested events through to the listener's forwardEvent unchanged.
        listener.forwardEvent(eventName,data);
    }


    /**
     * Holds the views of row_expand_view_reffral; rootView refers to the same view as the
     * inherited itemView.
     */
    public class ReferralViewHolder extends RecyclerView.ViewHolder {
        public final TextView totalEarnings;
        public final CircleImageView categoryIcon;
        public final TextView categoryName;
        public final ImageView plusMinusIcon;
        public final RecyclerView subcategoryList;
        public final LinearLayout expandView;
        public final TextView totalTeamOrders;
        public final LinearLayout background;
        public final TextView imageName;
        public View rootView;

        public ReferralViewHolder(View itemView) {
            super(itemView);
            totalEarnings = itemView.findViewById(R.id.totalusableincentivesearned);
            categoryIcon = itemView.findViewById(R.id.iv_category_icon);
            categoryName = itemView.findViewById(R.id.tv_category_name);
            plusMinusIcon = itemView.findViewById(R.id.iv_plus_minus);
            subcategoryList = itemView.findViewById(R.id.rv_subcategory);
            expandView = itemView.findViewById(R.id.ll_expand_view);
            totalTeamOrders = itemView.findViewById(R.id.tv_total_team_order);
            background = itemView.findViewById(R.id.ll_background);
            imageName = itemView.findViewById(R.id.tv_image_name);
            rootView = itemView;
        }
    }

    @NonNull
    @Override
    public ReferralExpandAdapter.ReferralViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_expand_view_reffral, parent, false);
        return new ReferralExpandAdapter.ReferralViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ReferralExpandAdapter.ReferralViewHolder holder, int position) {

        BusinessOwnersData businessOwnersData = businessOwners.get(position);

        // The checks run in order. Any non-null icon URL, even an empty one, shows the image. Only
        // a null URL lets a non-empty name switch to its first character, e.g. "Mango Store" shows
        // "M".
        if (businessOwnersData.getIconImageUrl() != null) {
            holder.imageName.setVisibility(View.GONE);
            holder.categoryIcon.setVisibility(View.VISIBLE);
            AppUtils.loadImage2(context, businessOwnersData.getIconImageUrl(), holder.categoryIcon);
        } else if (!TextUtils.isEmpty(businessOwnersData.getOwnersName())) {
            // No icon: show the owner's initial instead
            holder.imageName.setVisibility(View.VISIBLE);
            holder.categoryIcon.setVisibility(View.GONE);
            // isEmpty has already excluded null and "", so charAt(0) always has a character to
            // read.
            AppUtils.setTextOrHide(holder.imageName, String.valueOf(businessOwnersData.getOwnersName().toString().charAt(0)));
        }else {
            // With neither a URL nor a name, the icon view is shown again, so a recycled row does
            // not keep an initial from an earlier owner.
            holder.imageName.setVisibility(View.GONE);
            holder.categoryIcon.setVisibility(View.VISIBLE);
            AppUtils.loadImage2(context, businessOwnersData.getIconImageUrl(), holder.categoryIcon);
        }

        boolean isExpanded = businessOwnersData.isExpanded();
        // Visibility is set on every bind because a recycled holder keeps whatever state the
        // previous row left.
        holder.expandView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        if (businessOwnersData.getBusinessOwnerStatisticsSummaryData() != null) {
            BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData = businessOwnersData.getBusinessOwnerStatisticsSummaryData();
            // The earnings value follows ₹ in whatever form String.valueOf gives its type.
            AppUtils.setTextOrHide(holder.totalEarnings, "₹" + String.valueOf(businessOwnerStatisticsSummaryData.getTotalEarnings()));
        } else {
            // Clearing the text stops a recycled row from showing the previous owner's amount.
            holder.totalEarnings.setText("");
        }
        // When the flag is set and summary data exists, the row shows the direct order count.
        // Otherwise it shows the total order count, if summary data exists.
        if (businessOwnersData.getIsForDirectOrderDisplayBar() && businessOwnersData.getBusinessOwnerStatisticsSummaryData() != null) {
            BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData = businessOwnersData.getBusinessOwnerStatisticsSummaryData();
            AppUtils.setTextOrHide(holder.totalTeamOrders, String.valueOf(businessOwnerStatisticsSummaryData.getDirectOrderCount()));
        }else if (businessOwnersData.getBusinessOwnerStatisticsSummaryData() != null) {
            BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData = businessOwnersData.getBusinessOwnerStatisticsSummaryData();
            AppUtils.setTextOrHide(holder.totalTeamOrders, String.valueOf(businessOwnerStatisticsSummaryData.getTotalOrderCount()));
        } else {
            // Cleared for the same reason, so no stale count survives recycling.
            holder.totalTeamOrders.setText("");
        }

        if (businessOwnersData.getOwnersName()!=null){
            AppUtils.setTextOrHide(holder.categoryName,businessOwnersData.getOwnersName());
        } else {
            holder.categoryName.setText("");
        }
        // A new vertical LinearLayoutManager is created for the nested list on every bind.
        holder.subcategoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Both listeners capture this row's data object and its bind-time position; the two
        // toggles behave the same.
        holder.plusMinusIcon.setOnClickListener(v -> toggleExpandedByIcon(businessOwnersData, position,v));
        holder.categoryName.setOnClickListener(v -> toggleExpandedByTitle(businessOwnersData, position,v));

        // This must stay after the visibility update above, because the icon is chosen from
        // expandView's visibility: GONE (collapsed) shows the plus, anything else the minus.
        if (holder.expandView.getVisibility() == View.GONE) {
            holder.plusMinusIcon.setImageResource(R.drawable.ic_plus);
        } else {
            holder.plusMinusIcon.setImageResource(R.drawable.ic_minus);
        }
    }

    private void toggleExpandedByIcon(BusinessOwnersData businessOwnersData, int position, View v) {
        // The flag is flipped on the data object rather than the view, then only this position is
        // rebound, which redraws the section and swaps the icon.
        businessOwnersData.setExpanded(!businessOwnersData.isExpanded());
        notifyItemChanged(position);
    }

    private void toggleExpandedByTitle(BusinessOwnersData businessOwnersData, int position, View v) {
        // Same toggle as the icon handler, reached by tapping the owner's name.
        businessOwnersData.setExpanded(!businessOwnersData.isExpanded());
        notifyItemChanged(position);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving no rows.
        return businessOwners != null ? businessOwners.size() : 0;
    }
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }



}
