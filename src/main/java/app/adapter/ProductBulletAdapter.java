/*
 * Shows a list of strings with one row per string, each in a single text view.
 * ProductDetailsAdapter creates one of these to fill the nested bullet list of each detail
 * section, and no click handling is attached.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

import java.util.List;

public class ProductBulletAdapter extends RecyclerView.Adapter<ProductBulletAdapter.BulletViewHolder> {
    public final Context context;
    public final List<String> bulletTexts;

    public ProductBulletAdapter(Context context, List<String> bulletTexts) {
        this.context = context;
        this.bulletTexts = bulletTexts;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return bulletTexts != null ? bulletTexts.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final BulletViewHolder holder, final int position) {
        // The text is set on every bind, so a recycled row never shows a stale bullet.
        holder.getDescView().setText(bulletTexts.get(position));
    }

    @NonNull
    @Override
    public BulletViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_productdesc, viewGroup, false);
        return new BulletViewHolder(view);
    }

    public static class BulletViewHolder extends RecyclerView.ViewHolder {
        public final TextView descView;

        public BulletViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        TextView getDescView() {
            return descView;
        }
    }
}
