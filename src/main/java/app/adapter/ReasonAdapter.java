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
import com.zalrorel.model.ReasonData;

import java.util.List;

import app.listener.ItemActionListener;

/**
 * Lists cancel or return reasons. Tapping a row ticks it alone and passes its ReasonData to the
 * listener keyed by R.id.select_reason.
 */
public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {
    public final Context context;
    public final List<ReasonData> reasons;
    public final ItemActionListener listener;
    /**
     * -1 until a row is tapped, so no reason starts out ticked.
     */
    public int selectedPosition = -1;

    public ReasonAdapter(Context context, List<ReasonData> reasons, ItemActionListener listener) {
        this.context = context;
        this.reasons = reasons;
        this.listener = listener;
    }

    private void onReasonClick(int position, ReasonData reason, View view) {
        selectedPosition = position;
        notifyDataSetChanged();
        listener.onItemAction(R.id.select_reason, reason);
    }

    public static class ReasonViewHolder extends RecyclerView.ViewHolder {
        public final TextView reasonText;
        public final ImageView checkbox;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.tv_reason);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_reason, parent, false);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        ReasonData reason = reasons.get(position);
        holder.reasonText.setText(reason.getReason());
        if (position == selectedPosition) {
            holder.checkbox.setImageResource(R.drawable.checkbox_checked_checkbox);
        } else {
            holder.checkbox.setImageResource(R.drawable.checkbox_unchecked);
        }
        holder.itemView.setOnClickListener(view -> onReasonClick(position, reason, view));
    }

    @Override
    public int getItemCount() {
        return reasons != null ? reasons.size() : 0;
    }
}
