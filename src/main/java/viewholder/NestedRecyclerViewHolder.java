package viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row holding one nested list (row_conainer_single_recycleview).
 */
public class NestedRecyclerViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView recyclerView;

    public NestedRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rv_container);
    }
}
