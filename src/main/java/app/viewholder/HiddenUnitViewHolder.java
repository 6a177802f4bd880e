package app.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder unit for units this app version does not support (row_home_visibiltygone_unit).
 */
public class HiddenUnitViewHolder extends RecyclerView.ViewHolder {

    public HiddenUnitViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
