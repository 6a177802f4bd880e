package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Combo unit, layout type 206 (row_home_combo_unit).
 */
public class ComboUnitViewHolder extends RecyclerView.ViewHolder {

    public final View cardView;
    public final ImageView imageView;
    public final TextView titleText;

    public ComboUnitViewHolder(@NonNull View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.component_unit);
        imageView = itemView.findViewById(R.id.image);
        titleText = itemView.findViewById(R.id.title);
    }
}
