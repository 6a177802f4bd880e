/*
 * Shows a list of sharing images with checkboxes and records which image URLs the user ticks.
 * Binding loads each image and draws the checkbox from the item's checked flag. A checkbox tap
 * flips that flag on the caller's SharingImageData, adds or removes the URL in selectedUrls and
 * redraws all rows; getSelectedUrls returns the adapter's live list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.zalrorel.R;
import com.zalrorel.model.SharingImageData;

import java.util.ArrayList;
import java.util.List;

public class SharingImageAdapter extends RecyclerView.Adapter<SharingImageAdapter.SharingImageViewHolder> {

    public final Context context;
    public final List<SharingImageData> images;
    /**
     * Starts at -1 and is overwritten with each row's position as it is bound.
     */
    public int selectedPosition = -1;
    /**
     * Starts empty, so images passed in already checked are only listed after being toggled off
     * and on again.
     */
    public List<String> selectedUrls = new ArrayList<>();

    public SharingImageAdapter(Context context, List<SharingImageData> images) {
        this.context = context;
        this.images = images;
    }

    public static class SharingImageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final ImageView checkbox;
        public View rootView;

        public SharingImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.productImage);
            checkbox = view.findViewById(R.id.ic_checkbox);
            rootView = view;
        }

        public static ImageView getImage(SharingImageViewHolder sharingImageViewHolder) {
            return sharingImageViewHolder.image;
        }

        public static ImageView getCheckbox(SharingImageViewHolder sharingImageViewHolder) {
            return sharingImageViewHolder.checkbox;
        }
    }

    @NonNull
    @Override
    public SharingImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_sharing_image, parent, false);

        return new SharingImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SharingImageViewHolder holder, int position) {

        SharingImageData image = images.get(position);
        AppUtils.loadProductImage(context, image.getImageUrl(), SharingImageViewHolder.getImage(holder));
        selectedPosition = position;

        // Both branches set the icon because a recycled holder would otherwise keep the last row's
        // tick.
        if (image.isChecked()) {
            SharingImageViewHolder.getCheckbox(holder).setImageResource(R.drawable.checkbox_checked_checkbox);
        } else {
            SharingImageViewHolder.getCheckbox(holder).setImageResource(R.drawable.checkbox_unchecked);
        }

        // Rebound every time so the listener flips the data object this row now shows.
        SharingImageViewHolder.getCheckbox(holder).setOnClickListener(view -> onImageClick(image, view));
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty adapter instead of an exception.
        return images != null ? images.size() : 0;
    }

    private void onImageClick(SharingImageData selectedItem, View view) {

        // Unchecking removes the first matching URL, so if two images share a URL one tap removes
        // only one entry.
        if (selectedItem.isChecked()) {
            selectedItem.setChecked(false);
            selectedUrls.remove(selectedItem.getImageUrl());
        } else {
            selectedItem.setChecked(true);
            selectedUrls.add(selectedItem.getImageUrl());
        }

        // Redraws every row so the changed checkbox picks up its new icon.
        notifyDataSetChanged();
    }

    public List<String> getSelectedUrls() {
        // Returns the live list; callers see later taps without asking again.
        return selectedUrls;
    }
}
