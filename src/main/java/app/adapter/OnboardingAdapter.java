package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.OnboardingItemData;

import java.util.List;

/**
 * Shows the onboarding pages, each an image with its caption, in list order.
 */
public class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder> {
    public final List<OnboardingItemData> items;

    public OnboardingAdapter(List<OnboardingItemData> items) {
        this.items = items;
    }

    public static class OnboardingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView caption;

        public OnboardingViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_ob);
            caption = itemView.findViewById(R.id.tv_ob);
        }
    }

    @NonNull
    @Override
    public OnboardingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_onboarding, parent, false);
        return new OnboardingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnboardingViewHolder holder, int position) {
        OnboardingItemData item = items.get(position);
        holder.image.setImageResource(item.getImgResID());
        holder.caption.setText(item.getItemName());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
