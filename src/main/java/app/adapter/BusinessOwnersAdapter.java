/*
 * Binds a list of BusinessOwnersData rows. Each row shows an avatar or initial, an earnings
 * figure, an order count and a name, plus an expandable section holding a nested
 * ReferralExpandAdapter list of that owner's child entries. Expansion state lives on each data
 * item rather than in the holder: tapping the plus/minus icon or the name flips isExpanded and
 * calls notifyItemChanged, and the rebind turns that flag into the section's visibility and icon.
 * Earnings taps, and any action raised by a nested list through onItemAction, go to the one
 * ItemActionListener passed to the constructor.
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
 * Implements ItemActionListener so this adapter can be set as the listener of each nested
 * ReferralExpandAdapter it creates.
 */
public class BusinessOwnersAdapter extends RecyclerView.Adapter<BusinessOwnersAdapter.OwnerViewHolder>
        implements ItemActionListener {
    public final Context context;
    /**
     * Held by reference; a null list makes getItemCount report zero rows.
     */
    public final List<BusinessOwnersData> items;
    /**
     * Receives every outward action and is called without a null check, so it must be non-null
     * before any tap.
     */
    public final ItemActionListener listener;

    public BusinessOwnersAdapter(Context context, List<BusinessOwnersData> items, ItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Toggles the item's own flag and asks for a rebind of that row, where onBindViewHolder
     * derives the expand layout's visibility and the plus or minus icon from it.
     */
    private void onPlusMinusClick(BusinessOwnersData item, int position, View view) {
        item.setExpanded(!item.isExpanded());
        notifyItemChanged(position);
    }

    /**
     * Performs the same toggle as the plus/minus icon, so tapping the name also expands or
     * collapses the row.
     */
    private void onNameClick(BusinessOwnersData item, int position, View view) {
        item.setExpanded(!item.isExpanded());
        notifyItemChanged(position);
    }

    /**
     * Uses the earnings view's own id as the action id and passes the whole item, so the listener
     * can tell this action apart by that id.
     */
    private void onEarningsClick(BusinessOwnersData item, View view) {
        listener.onAction(R.id.totalusableincentivesearned, item);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final OwnerViewHolder callBox, final int position) {
        final BusinessOwnersData callBoxItem = items.get(position);
        // A non-null icon URL takes priority over the name: the image is loaded and the initial
        // view is hidden.
        if (callBoxItem.getIconImageUrl() != null) {
            callBox.getImageNameView().setVisibility(View.GONE);
            callBox.getIconView().setVisibility(View.VISIBLE);
            AppUtils.loadImage2(context, callBoxItem.getIconImageUrl(), callBox.getIconView());
        } else {
            // The emptiness check guarantees charAt(0) exists; for example, a name "Owner" shows
            // "O" in place of the image.
            if (!TextUtils.isEmpty(callBoxItem.getOwnersName())) {
                callBox.getImageNameView().setVisibility(View.VISIBLE);
                callBox.getIconView().setVisibility(View.GONE);
                String userChar = String.valueOf(callBoxItem.getOwnersName().toString().charAt(0));
                AppUtils.setTextOrHide(callBox.getImageNameView(), userChar);
            } else {
                callBox.getImageNameView().setVisibility(View.GONE);
                callBox.getIconView().setVisibility(View.VISIBLE);
                AppUtils.loadImage2(context, callBoxItem.getIconImageUrl(), callBox.getIconView());
            }
        }
        // Visibility is reapplied from the item on every bind because a recycled holder keeps the
        // visibility of the row it showed before.
        boolean isExpanded = callBoxItem.isExpanded();
        callBox.getExpandLayout().setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        if (callBoxItem.getBusinessOwnerStatisticsSummaryData() != null) {
            BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData = callBoxItem.getBusinessOwnerStatisticsSummaryData();
            // The text is the escaped symbol followed directly by String.valueOf of the total;
            // without summary data an empty string goes to setTextOrHide instead.
            AppUtils.setTextOrHide(callBox.getEarningsView(), "\u20B9" + String.valueOf(businessOwnerStatisticsSummaryData.getTotalEarnings()));
        } else {
            AppUtils.setTextOrHide(callBox.getEarningsView(), "");
        }

        // A direct-order display bar shows the direct order count. Any other row shows the total
        // order count. Both need summary data.
        if (callBoxItem.getIsForDirectOrderDisplayBar() && callBoxItem.getBusinessOwnerStatisticsSummaryData() != null) {
            BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData = callBoxItem.getBusinessOwnerStatisticsSummaryData();
            AppUtils.setTextOrHide(callBox.getOrderCountView(), String.valueOf(businessOwnerStatisticsSummaryData.getDirectOrderCount()));
        } else if (callBoxItem.getBusinessOwnerStatisticsSummaryData() != null) {
            BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData = callBoxItem.getBusinessOwnerStatisticsSummaryData();
            AppUtils.setTextOrHide(callBox.getOrderCountView(), String.valueOf(businessOwnerStatisticsSummaryData.getTotalOrderCount()));
        } else {
            AppUtils.setTextOrHide(callBox.getOrderCountView(), "");
        }
        // A null name sets empty text directly instead of going through setTextOrHide.
        if (callBoxItem.getOwnersName() != null)
            AppUtils.setTextOrHide(callBox.getCategoryNameView(), callBoxItem.getOwnersName());
        else
            callBox.getCategoryNameView().setText("");
        // A new vertical LinearLayoutManager is set on every bind, before any nested adapter is
        // attached.
        callBox.getSubcategoryList().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Only a non-empty child list shows the plus/minus icon and gets a new nested adapter with
        // this adapter as its listener. A null or empty list forces the expand layout to GONE even
        // when the item is flagged expanded, which makes the check below pick the plus icon.
        if (callBoxItem.getBusinessOwnersDataList() != null && callBoxItem.getBusinessOwnersDataList().size() > 0) {
            callBox.getPlusMinusIcon().setVisibility(View.VISIBLE);
            ReferralExpandAdapter productOwnersAdapter = new ReferralExpandAdapter(context, callBoxItem.getBusinessOwnersDataList());
            productOwnersAdapter.setListener(this);
            callBox.getSubcategoryList().setAdapter(productOwnersAdapter);
        } else {
            callBox.getExpandLayout().setVisibility(View.GONE);
            callBox.getPlusMinusIcon().setVisibility(View.GONE);
        }

        // The lambdas capture this bind's item and position; the toggle handlers pass that
        // position to notifyItemChanged.
        callBox.getPlusMinusIcon().setOnClickListener(v -> onPlusMinusClick(callBoxItem, position, v));

        callBox.getCategoryNameView().setOnClickListener(v -> onNameClick(callBoxItem, position, v));
        callBox.getEarningsView().setOnClickListener(v -> onEarningsClick(callBoxItem, v));
        // The icon follows the final visibility of the expand layout, so this must run after both
        // visibility assignments above: minus when shown, plus when gone.
        if (callBox.getExpandLayout().getVisibility() == View.GONE) {
            callBox.getPlusMinusIcon().setImageResource(R.drawable.ic_plus);
        } else {
            callBox.getPlusMinusIcon().setImageResource(R.drawable.ic_minus);
        }
        // The last row hides its divider with INVISIBLE, which keeps its space; for example, with
        // 5 items only position 4 hides it.
        if (position == getItemCount() - 1) {
            callBox.getDividerView().setVisibility(View.INVISIBLE);
        } else {
            callBox.getDividerView().setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public OwnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        View view = layoutInflater.inflate(R.layout.row_collesp_view_reffral, viewGroup, false);
        return new OwnerViewHolder(view);
    }

    // Passes actions from the nested owners list on to this adapter's listener
    @Override
    public void onItemAction(int actionResId, Object data) {
        listener.onAction(actionResId, data);
    }

    /**
     * Looks up every child view once per inflated row so that later binds reuse them; rootView
     * keeps the whole row.
     */
    public static class OwnerViewHolder extends RecyclerView.ViewHolder {
        public final TextView earningsView;
        public final CircleImageView iconView;
        public final TextView categoryNameView;
        public final ImageView plusMinusIcon;
        public final RecyclerView subcategoryList;
        public final LinearLayout expandLayout;
        public final TextView orderCountView;
        public final LinearLayout backgroundLayout;
        public final TextView imageNameView;
        public final View dividerView;
        public View rootView;

        public OwnerViewHolder(View itemView) {
            super(itemView);
            earningsView = itemView.findViewById(R.id.totalusableincentivesearned);
            iconView = itemView.findViewById(R.id.iv_category_icon);
            categoryNameView = itemView.findViewById(R.id.tv_category_name);
            plusMinusIcon = itemView.findViewById(R.id.iv_plus_minus);
            subcategoryList = itemView.findViewById(R.id.rv_subcategory);
            expandLayout = itemView.findViewById(R.id.ll_expand_view);
            orderCountView = itemView.findViewById(R.id.tv_total_team_order);
            backgroundLayout = itemView.findViewById(R.id.ll_background);
            imageNameView = itemView.findViewById(R.id.tv_image_name);
            dividerView = itemView.findViewById(R.id.viewline);
            rootView = itemView;
        }

        TextView getImageNameView() {
            return imageNameView;
        }

        CircleImageView getIconView() {
            return iconView;
        }

        LinearLayout getExpandLayout() {
            return expandLayout;
        }

        TextView getEarningsView() {
            return earningsView;
        }

        TextView getOrderCountView() {
            return orderCountView;
        }

        TextView getCategoryNameView() {
            return categoryNameView;
        }

        RecyclerView getSubcategoryList() {
            return subcategoryList;
        }

        ImageView getPlusMinusIcon() {
            return plusMinusIcon;
        }

        View getDividerView() {
            return dividerView;
        }
    }
}
