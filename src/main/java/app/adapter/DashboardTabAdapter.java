/*
 * Renders a row of tab titles and highlights one of them with a bright yellow background and a
 * bold font, while the others get the f5f5f5 background and the regular font. Each bind checks
 * three selection sources in order: a clicked position, a title preselected in the constructor,
 * and the tab's own selected flag. A click stores the position, drops the preselected title so
 * that positions alone decide from then on, hands the tab to the listener and rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.DashboardTabData;

import java.util.List;

import app.ui.AppUtils;
import app.listener.ItemActionListener;

public class DashboardTabAdapter extends RecyclerView.Adapter<DashboardTabAdapter.DashboardTabViewHolder> {
    public final Context context;
    public List<DashboardTabData> tabs;
    public final ItemActionListener listener;
    /**
     * Preselected title, kept only until the first click clears it.
     */
    public String selectedTitle;
    /**
     * Index of the highlighted row; -1 means no row has been chosen by position yet.
     */
    public int selectedPosition = -1;

    public DashboardTabAdapter(Context context, List<DashboardTabData> tabs, String selectedTitle, ItemActionListener listener) {
        this.context = context;
        this.tabs = tabs;
        this.selectedTitle = selectedTitle;
        this.listener = listener;
    }

    /**
     * Clearing selectedTitle here keeps the title match from highlighting a second row once the
     * user has picked one, and notifyDataSetChanged repaints the old and new rows together.
     */
    private void onTabClicked(int position, DashboardTabData tabData, View v) {
        selectedPosition = position;
        selectedTitle = null;
        listener.onItemAction(R.id.linerarLayout, tabData);
        notifyDataSetChanged();
    }

    public static class DashboardTabViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final LinearLayout container;
        public View rootView;

        public DashboardTabViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_text);
            container = itemView.findViewById(R.id.linerarLayout);
            rootView = itemView;
        }

    }

    @Override
    @NonNull
    public DashboardTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View tabView = inflater.inflate(R.layout.row_dashboard_tab, parent, false);
        return new DashboardTabViewHolder(tabView);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardTabViewHolder holder, int position) {
        DashboardTabData tabData = tabs.get(position);
        AppUtils.setTextOrHide(holder.title, tabData.getTitle());
        // A stored position wins over both the preselected title and the tab's own flag.
        if (selectedPosition == position) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bright_yellow));
            Typeface customFont = ResourcesCompat.getFont(context, R.font.montserrat_bold);
            holder.title.setTypeface(customFont);
        } else if (selectedTitle != null) {
            // The tab matching the preselected title takes over the selected position.
            if (tabData.getTitle().equals(selectedTitle)) {
                // For example, with selectedPosition at -1 and the matching title at position 2,
                // this stores 2, so later binds of that row take the first branch.
                if (selectedPosition != position)
                    selectedPosition = position;
                else
                    selectedPosition = -1;
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.bright_yellow));
                // A font that fails to load is ignored, and the title keeps its current typeface
                // instead of failing the bind.
                try {
                    Typeface customFont = ResourcesCompat.getFont(context, R.font.montserrat_bold);
                    holder.title.setTypeface(customFont);
                } catch (Exception e) {

                }
            } else {
                try {
                    Typeface customFont = ResourcesCompat.getFont(context, R.font.montserrat);
                    holder.title.setTypeface(customFont);
                } catch (Exception e) {

                }
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.f5f5f5));
            }
        } else if (tabData.isSelected()) {
            try {
                Typeface customFont = ResourcesCompat.getFont(context, R.font.montserrat_bold);
                holder.title.setTypeface(customFont);
            } catch (Exception e) {

            }
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bright_yellow));
        } else {
            try {
                Typeface customFont = ResourcesCompat.getFont(context, R.font.montserrat);
                holder.title.setTypeface(customFont);
            } catch (Exception e) {

            }
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.f5f5f5));
        }
        // The lambda captures the index from bind time, and every click rebinds all rows, so each
        // captured index is refreshed after a click.
        holder.container.setOnClickListener((v) -> {
            onTabClicked(position, tabData, v);
        });
    }

    @Override
    public int getItemCount() {
        return tabs != null ? tabs.size() : 0;
    }

}
