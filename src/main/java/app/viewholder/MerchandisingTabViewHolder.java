package app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Merchandising tab unit, layout type 12 (row_merchendising_tab).
 */
public class MerchandisingTabViewHolder extends RecyclerView.ViewHolder {

    public final View layout;
    public final TextView titleText;
    public final View indicator;

    public MerchandisingTabViewHolder(@NonNull View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.linerarLayout);
        titleText = itemView.findViewById(R.id.categorytext);
        indicator = itemView.findViewById(R.id.viewselected);
    }
}
