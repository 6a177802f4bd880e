/*
 * Shows a list of search suggestion strings, one text row each, and passes the tapped string to
 * the listener. setSuggestions swaps in a new list and redraws every row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

import java.util.ArrayList;

import app.listener.ItemActionListener;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.SearchSuggestionViewHolder> {
    public final ItemActionListener listener;
    public ArrayList<String> suggestions;

    public SearchSuggestionAdapter(ArrayList<String> suggestionList, ItemActionListener listener) {
        this.suggestions = suggestionList;
        this.listener = listener;
    }

    /**
     * Sends the card view id with the suggestion string itself as the payload. The view argument
     * is not used.
     */
    private void onSuggestionClick(String suggestion, View view) {
        listener.onAction(R.id.card_view, suggestion);
    }

    @NonNull
    @Override
    public SearchSuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search, parent, false);
        return new SearchSuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchSuggestionViewHolder holder, int position) {
        String suggestion = suggestions.get(position);
        SearchSuggestionViewHolder.getSuggestionText(holder).setText(suggestion);

        // The lambda captures this row's string, so rebinding a recycled row installs a listener
        // for its new text.
        holder.itemView.setOnClickListener(view -> onSuggestionClick(suggestion, view));
    }

    @Override
    public int getItemCount() {
        // There is no null check here. The list must not be null, whether it came from the
        // constructor or from setSuggestions.
        return suggestions.size();
    }

    public void setSuggestions(ArrayList<String> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    public static class SearchSuggestionViewHolder extends RecyclerView.ViewHolder {
        public final TextView suggestionText;
        /**
         * Refers to the same view as the base class's itemView.
         */
        public View itemView;

        public SearchSuggestionViewHolder(View itemView) {
            super(itemView);
            suggestionText = itemView.findViewById(R.id.tv_rowSearchSuggestion);
            this.itemView = itemView;
        }

        public static TextView getSuggestionText(SearchSuggestionViewHolder holder) {
            return holder.suggestionText;
        }
    }
}
