package viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for the navigation unit layouts (row_updated_home_recyclerview).
 */
public class NavigationUnitsViewHolder extends RecyclerView.ViewHolder {

    public final View backgroundLayout;
    public final RecyclerView recyclerView;

    public NavigationUnitsViewHolder(@NonNull View itemView) {
        super(itemView);
        backgroundLayout = itemView.findViewById(R.id.ll_bg);
        recyclerView = itemView.findViewById(R.id.rv_container);
    }
}
