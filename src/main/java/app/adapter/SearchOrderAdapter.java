/*
 * Lists the ways orders can be searched, one row per option, each showing its search type and the
 * text typed so far. A tap on a row is reported to the listener. updateSearchText writes the same
 * text into every entry and redraws, so all rows echo the current query. The list is fixed when
 * the adapter is built; only its entries change.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.SearchOrderAdapterData;

import java.util.ArrayList;

import app.ui.AppUtils;
import app.listener.ItemActionListener;

public class SearchOrderAdapter extends RecyclerView.Adapter<SearchOrderAdapter.SearchOrderViewHolder> {
    /**
     * This field is final and never null-checked. getItemCount calls size on it directly, so a
     * null list fails as soon as the view asks for a count.
     */
    public final ArrayList<SearchOrderAdapterData> searchOrders;
    public ItemActionListener listener;


    public SearchOrderAdapter(ArrayList<SearchOrderAdapterData> searchList, ItemActionListener listener) {
        this.searchOrders = searchList;
        this.listener = listener;
    }

    /**
     * Sends the card view id along with the tapped entry. The view argument is not used.
     */
    private void onCardClick(SearchOrderAdapterData data, View view) {
        listener.onAction(R.id.card_view, data);
    }

    @NonNull
    @Override
    public SearchOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_order, parent, false);
        return new SearchOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchOrderViewHolder holder, int position) {
        SearchOrderAdapterData searchOrderAdapterData = searchOrders.get(position);
        AppUtils.setTextOrHide(SearchOrderViewHolder.getSearchTypeText(holder), searchOrderAdapterData.getSearchByText());
        AppUtils.setTextOrHide(SearchOrderViewHolder.getSearchText(holder), searchOrderAdapterData.getSearchText());

        // No divider below the last row
        if (position == this.getItemCount() - 1) {
            // With 3 rows, positions 0 and 1 show the divider and position 2 hides it. INVISIBLE
            // keeps every row the same height.
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The lambda captures this row's entry, so rebinding a recycled holder installs a listener
        // for its new entry.
        holder.itemView.setOnClickListener(view -> onCardClick(searchOrderAdapterData, view));
    }

    /**
     * Changes the existing entries in place instead of replacing them. For example, typing "ab"
     * sets "ab" as the search text of every entry, then the whole list redraws.
     */
    public void updateSearchText(String text) {
        for (SearchOrderAdapterData data : searchOrders) {
            data.setSearchText(text);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return searchOrders.size();
    }

    public class SearchOrderViewHolder extends RecyclerView.ViewHolder {
        public final TextView searchTypeText;
        public final TextView searchText;
        /**
         * Refers to the same view as the base ViewHolder's itemView, set in the constructor.
         */
        public View itemView;
        public View divider;

        public SearchOrderViewHolder(View itemView) {
            super(itemView);
            searchTypeText = itemView.findViewById(R.id.tv_search_type);
            searchText = itemView.findViewById(R.id.tv_search_text);
            divider = itemView.findViewById(R.id.viewline);
            this.itemView = itemView;
        }

        public static TextView getSearchTypeText(SearchOrderViewHolder holder) {
            return holder.searchTypeText;
        }

        public static TextView getSearchText(SearchOrderViewHolder holder) {
            return holder.searchText;
        }
    }
}
