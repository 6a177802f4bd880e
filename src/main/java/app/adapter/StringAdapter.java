package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

import java.util.List;

/**
 * Shows a list of plain text lines, one row each, such as the About us paragraphs.
 */
public class StringAdapter extends RecyclerView.Adapter<StringAdapter.StringViewHolder> {
    public final List<String> lines;

    public StringAdapter(List<String> lines) {
        this.lines = lines;
    }

    public static class StringViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public StringViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_about_us);
        }
    }

    @NonNull
    @Override
    public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_about_us, parent, false);
        return new StringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StringViewHolder holder, int position) {
        holder.text.setText(lines.get(position));
    }

    @Override
    public int getItemCount() {
        return lines != null ? lines.size() : 0;
    }
}
