package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.SafetyData;

import java.util.List;

import app.listener.ItemActionListener;

/**
 * Lists the safety and policy entries by title. A tap passes the row's SafetyData to the
 * listener keyed by R.id.safety.
 */
public class SafetyAdapter extends RecyclerView.Adapter<SafetyAdapter.SafetyViewHolder> {
    public final Context context;
    public List<SafetyData> items;
    public ItemActionListener listener;

    public SafetyAdapter(Context context, List<SafetyData> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void updateList(List<SafetyData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class SafetyViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public SafetyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    @NonNull
    @Override
    public SafetyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_safety, parent, false);
        return new SafetyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SafetyViewHolder holder, int position) {
        SafetyData safetyData = items.get(position);
        holder.title.setText(safetyData.getTitle());
        holder.itemView.setOnClickListener(view -> listener.onItemAction(R.id.safety, safetyData));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
