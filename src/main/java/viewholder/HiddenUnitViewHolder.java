package viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder row for unsupported or unknown containers (row_home_visibiltygone).
 */
public class HiddenUnitViewHolder extends RecyclerView.ViewHolder {

    public HiddenUnitViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
