/*
 * Shows the navigation drawer's menu rows, each with a name and an icon resource taken from a
 * DrawerItem. A tapped row is reported to the ItemActionListener with the fixed action id 777 and
 * the DrawerItem as data, and the divider is hidden on the last row only.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.DrawerItem;

import java.util.ArrayList;

import app.listener.ItemActionListener;

public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuAdapter.MenuViewHolder> {
    public final Context context;
    public final ArrayList<DrawerItem> items;
    public final ItemActionListener listener;

    public DrawerMenuAdapter(Context context, ArrayList<DrawerItem> items, ItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Every row uses the same action id, so the listener tells rows apart by the DrawerItem it
     * receives.
     */
    private void onItemClick(DrawerItem drawerItem, View view) {
        listener.onAction(777, drawerItem);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuViewHolder viewHolder, final int position) {
        DrawerItem drawerItem = items.get(position);
        viewHolder.getItemName().setText(drawerItem.getItemName());
        viewHolder.getItemIcon().setImageResource(drawerItem.getImgResID());
        // The listener is replaced on each bind so that a recycled row reports its current item,
        // not the one it showed before.
        viewHolder.rowView.setOnClickListener(v -> onItemClick(drawerItem, v));
        // GONE removes both the last divider and its space; for example, with 6 items only
        // position 5 loses it.
        if (position == getItemCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else
            viewHolder.divider.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_menu, viewGroup, false);
        return new MenuViewHolder(view);
    }

    /**
     * Keeps the row root as the click target and caches its name, icon and divider views.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView itemName;
        public final ImageView itemIcon;
        public View rowView, divider;


        public MenuViewHolder(View rowView) {
            super(rowView);
            itemName = rowView.findViewById(R.id.txt_menu);
            itemIcon = rowView.findViewById(R.id.menuimage);
            divider = rowView.findViewById(R.id.viewline);
            this.rowView = rowView;
        }

        private TextView getItemName() {
            return itemName;
        }

        private ImageView getItemIcon() {
            return itemIcon;
        }
    }

}
