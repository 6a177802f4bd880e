/*
 * Shows merchandising tabs as RecyclerView rows with one tick box for picking tabs to add, another
 * for picking added tabs to remove, and a grey highlight on one selected row. Add picks live in
 * the AppState filter list and removal picks in the banner list, both holding each tab's
 * request-data map, so membership is decided by map equality. removeMode chooses which box a row
 * shows; the add box and the remove icon only report while the other flow has picks pending. Each
 * click updates state, then reports to the ItemActionListener with a view id naming the action,
 * often twice.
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
import com.zalrorel.model.TabData;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.listener.ItemActionListener;
import app.session.AppState;
import app.ui.AppUtils;

public class MerchandisingTabAdapter extends RecyclerView.Adapter<MerchandisingTabAdapter.TabViewHolder> {

    public List<TabData> tabs;
    public final Context context;
    /**
     * -1 means no row is highlighted by position. selectedTitle lets a tab be highlighted by title
     * before its position is known; binding the matching row turns it into a position.
     */
    public int selectedPosition = -1;
    public boolean removeMode;
    public String selectedTitle;
    /**
     * Must be set via setListener before any row is clicked, since every handler calls it
     * directly.
     */
    public ItemActionListener listener;

    public MerchandisingTabAdapter(Context context, List<TabData> tabs, String selectedTitle) {
        this.context = context;
        this.tabs = tabs;
        this.selectedTitle = selectedTitle;
    }

    public void setTabs(List<TabData> newList) {
        this.tabs = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_merchendising_tab, parent, false);
        return new TabViewHolder(view);
    }

    /**
     * While removal picks are pending, that is the banner list is non-empty, the click only
     * reports categorytext. Otherwise the tab's request data is toggled in the filter list, a null
     * list being replaced by a new one holding it, the row is highlighted and checkBox is
     * reported.
     */
    private void onCheckboxClick(TabData tabData, int position, View view) {
        if (AppState.getInstance().getBanners() != null && AppState.getInstance().getBanners().size() > 0) {
            listener.onItemAction(R.id.categorytext, tabData);
        } else {
            this.selectedTitle = null;
            if (AppState.getInstance().getFilters() != null) {
                List<Map<String, String>> filter = AppState.getInstance().getFilters();
                if (filter.contains(tabData.getRequestData())) {
                    filter.remove(tabData.getRequestData());
                } else {
                    filter.add(tabData.getRequestData());
                }
                AppState.getInstance().setFilters(filter);
            } else {
                List<Map<String, String>> filters = new ArrayList<>();
                filters.add(tabData.getRequestData());
                AppState.getInstance().setFilters(filters);
            }
            selectedPosition = position;
            listener.onItemAction(R.id.checkBox, tabData);

            // selectedTitle was set to null at the top of this branch, so this block always runs
            // and both branches send the same second callback with linerarLayout.
            if (selectedTitle == null || !selectedTitle.equals(tabData.getTitle())) {
                if (selectedPosition == position) {
                    selectedPosition = position;
                    selectedTitle = null;
                    listener.onItemAction(R.id.linerarLayout, tabData);
                } else {
                    selectedPosition = position;
                    selectedTitle = null;
                    listener.onItemAction(R.id.linerarLayout, tabData);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Toggles the tab's request data in the banner list, creating it when null, and reports
     * ic_checkbox_remove_tab; all three branches below then highlight this row, clear
     * selectedTitle and report catType, so each click yields two callbacks. Pending add picks do
     * not block it.
     */
    private void onRemoveTabClick(TabData tabData, int position, View view) {
        if (AppState.getInstance().getBanners() != null) {
            List<Map<String, String>> banners = AppState.getInstance().getBanners();
            if (banners.contains(tabData.getRequestData())) {
                banners.remove(tabData.getRequestData());
            } else {
                banners.add(tabData.getRequestData());
            }
            AppState.getInstance().setBanners(banners);
        } else {
            List<Map<String, String>> banners = new ArrayList<>();
            banners.add(tabData.getRequestData());
            AppState.getInstance().setBanners(banners);
        }
        listener.onItemAction(R.id.ic_checkbox_remove_tab, tabData);
        if (selectedTitle != null && selectedTitle.equals(tabData.getTitle())) {
            selectedPosition = position;
            selectedTitle = null;
            listener.onItemAction(R.id.catType, tabData);
        } else {
            if (selectedPosition == position) {
                selectedPosition = position;
                selectedTitle = null;
                listener.onItemAction(R.id.catType, tabData);
            } else {
                selectedPosition = position;
                selectedTitle = null;
                listener.onItemAction(R.id.catType, tabData);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A non-empty filter list gets only a framelayout callback. Otherwise the banner list is
     * toggled as in onRemoveTabClick, iv_remove is reported, then this row is highlighted and
     * catType reported. With filters null and banners holding one other tab, the map is appended,
     * giving two entries, and the listener sees iv_remove then catType.
     */
    private void onRemoveClick(TabData tabData, int position, View view) {

        if (AppState.getInstance().getFilters() != null && AppState.getInstance().getFilters().size() > 0) {
            listener.onItemAction(R.id.framelayout, tabData);
        } else {
            if (AppState.getInstance().getBanners() != null) {
                List<Map<String, String>> banners = AppState.getInstance().getBanners();
                if (banners.contains(tabData.getRequestData())) {
                    banners.remove(tabData.getRequestData());
                } else {
                    banners.add(tabData.getRequestData());
                }
                AppState.getInstance().setBanners(banners);
            } else {
                List<Map<String, String>> banners = new ArrayList<>();
                banners.add(tabData.getRequestData());
                AppState.getInstance().setBanners(banners);
            }
            listener.onItemAction(R.id.iv_remove, tabData);

            if (selectedTitle != null && selectedTitle.equals(tabData.getTitle())) {
                selectedPosition = position;
                selectedTitle = null;
                listener.onItemAction(R.id.catType, tabData);
            } else {
                if (selectedPosition == position) {
                    selectedPosition = position;
                    selectedTitle = null;
                    listener.onItemAction(R.id.catType, tabData);
                } else {
                    selectedPosition = position;
                    selectedTitle = null;
                    listener.onItemAction(R.id.catType, tabData);
                }
            }
            notifyDataSetChanged();

        }
    }

    private void onTabSelected(int position, TabData tabData, View view) {
        selectedPosition = position;
        selectedTitle = null;
        listener.onItemAction(R.id.iv_normal_tab_Selection, tabData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        TabData tabData = tabs.get(position);
        AppUtils.setTextOrHide(holder.getTitleText(), tabData.getTitle());
        AppUtils.loadImage2(context, tabData.getIcon(), holder.getCategoryIcon());

        // Outside remove mode an added tab shows the remove icon and any other tab the add box,
        // checked when its request data is in the filter list. In remove mode a tab in the banner
        // list shows only the checked removal box; others fall back to the remove icon or an
        // unchecked add box.
        if (!removeMode) {
            if (tabData.getIsAdded()) {
                holder.getRemoveIcon().setVisibility(View.VISIBLE);
                holder.getCheckbox().setVisibility(View.GONE);
            } else {
                holder.getRemoveIcon().setVisibility(View.GONE);
                holder.getCheckbox().setVisibility(View.VISIBLE);
            }
            if (AppState.getInstance().getFilters() != null) {
                if (AppState.getInstance().getFilters().contains(tabData.getRequestData())) {
                    holder.getCheckbox().setImageResource(R.drawable.checkbox_checked_checkbox);
                } else {
                    holder.getCheckbox().setImageResource(R.drawable.checkbox_unchecked);
                }
            } else {
                holder.getCheckbox().setImageResource(R.drawable.checkbox_unchecked);
            }
            holder.getRemoveTabCheckbox().setVisibility(View.GONE);
        } else {
            if (AppState.getInstance().getBanners() != null && AppState.getInstance().getBanners().contains(tabData.getRequestData())) {
                holder.getRemoveIcon().setVisibility(View.GONE);
                holder.getCheckbox().setVisibility(View.GONE);
                holder.getRemoveTabCheckbox().setImageResource(R.drawable.checkbox_checked_checkbox);
                holder.getRemoveTabCheckbox().setVisibility(View.VISIBLE);
            } else {
                if (tabData.getIsAdded()) {
                    holder.getRemoveIcon().setVisibility(View.VISIBLE);
                    holder.getCheckbox().setVisibility(View.GONE);
                    holder.getRemoveTabCheckbox().setVisibility(View.GONE);
                } else {
                    holder.getRemoveIcon().setVisibility(View.GONE);
                    holder.getRemoveTabCheckbox().setVisibility(View.GONE);
                    holder.getCheckbox().setVisibility(View.VISIBLE);
                    holder.getCheckbox().setImageResource(R.drawable.checkbox_unchecked);
                }
            }
        }

        // selectedPosition decides the highlight first; failing that, a tab titled selectedTitle
        // is highlighted and, since this branch only runs when selectedPosition differs from
        // position, selectedPosition moves to this row. Rows bound earlier keep their colour until
        // rebound.
        if (selectedPosition == position) {
            holder.getTabLayout().setBackgroundColor(context.getResources().getColor(R.color.f0f0f0));
        } else {
            if (selectedTitle != null) {
                if (selectedTitle.equals(tabData.getTitle())) {
                    if (selectedPosition != position) {
                        selectedPosition = position;
                    } else {
                        selectedPosition = -1;
                    }
                    holder.getTabLayout().setBackgroundColor(context.getResources().getColor(R.color.f0f0f0));
                } else {
                    holder.getTabLayout().setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            } else {
                holder.getTabLayout().setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

        // Handlers are rebound on every bind so they carry this row's tab and position.
        holder.getCheckbox().setOnClickListener(view -> {
            onCheckboxClick(tabData, position, view);
        });

        holder.getRemoveTabCheckbox().setOnClickListener(view -> {
            onRemoveTabClick(tabData, position, view);
        });

        holder.getRemoveIcon().setOnClickListener(view -> {
            onRemoveClick(tabData, position, view);
        });

        holder.getTabLayout().setOnClickListener(view -> {
            onTabSelected(position, tabData, view);
        });
    }

    @Override
    public int getItemCount() {
        return tabs != null ? tabs.size() : 0;
    }


    public static class TabViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final CircleImageView categoryIcon;
        public final ImageView removeIcon;
        public final ImageView checkbox;
        public final ImageView removeTabCheckbox;
        public final LinearLayout tabLayout;
        public final LinearLayout typeLayout;
        public View rootView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.categorytext);
            categoryIcon = itemView.findViewById(R.id.categoryicon);
            tabLayout = itemView.findViewById(R.id.linerarLayout);
            typeLayout = itemView.findViewById(R.id.catType);
            removeTabCheckbox = itemView.findViewById(R.id.ic_checkbox_remove_tab);
            checkbox = itemView.findViewById(R.id.ic_checkbox);
            removeIcon = itemView.findViewById(R.id.iv_remove);
            rootView = itemView;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public CircleImageView getCategoryIcon() {
            return categoryIcon;
        }

        public ImageView getRemoveIcon() {
            return removeIcon;
        }

        public ImageView getCheckbox() {
            return checkbox;
        }

        public ImageView getRemoveTabCheckbox() {
            return removeTabCheckbox;
        }

        public LinearLayout getTabLayout() {
            return tabLayout;
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }


    /**
     * Sets isAdded on each tab whose request data is in list; other tabs keep their value, so
     * nothing is cleared here.
     */
    public void markAddedTabs(List<Map<String, String>> list) {

        for (TabData tab : tabs) {
            if (list.contains(tab.getRequestData())) {
                tab.setIsAdded(true);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Flags only the first tab whose request data equals tabData and sets removeMode from status;
     * binding reads the banner list, not this flag.
     */
    public void markTabForRemove(boolean status, Map<String, String> tabData) {
        for (TabData tab : tabs) {
            if (tab.getRequestData().equals(tabData)) {
                tab.setSelectedForRemove(true);
                break;
            }
        }
        removeMode = status;
        notifyDataSetChanged();
    }


    /**
     * Drops the banner list and leaves remove mode; tab flags are left as they are.
     */
    public void clearTabRemoveSelection() {
        AppState.getInstance().setBanners(null);
        this.removeMode = false;
        notifyDataSetChanged();
    }

    /**
     * Drops the filter list, so every add box binds unchecked.
     */
    public void clearCheckboxSelection() {
        AppState.getInstance().setFilters(null);
        notifyDataSetChanged();
    }

    /**
     * Leaves remove mode and clears isAdded on tabs whose request data is in the banner list; that
     * list is kept, so its picks still block onCheckboxClick.
     */
    public void resetAddedState() {
        this.removeMode = false;
        if (AppState.getInstance().getBanners() != null) {
            for (TabData tab : tabs) {
                if (AppState.getInstance().getBanners().contains(tab.getRequestData())) {
                    tab.setIsAdded(false);
                }
            }
        }
        notifyDataSetChanged();
    }


}
