/*
 * Lists sharing images, each with a checkbox icon, and keeps a list of the image URLs the user has
 * ticked. onBindViewHolder loads each image and draws the checkbox from the item's checked flag. A
 * tap on the checkbox goes to onImageClick, which flips that flag on the shared SharingImageData
 * object, adds or removes its URL in selectedUrls and redraws every row. Callers read the result
 * through getSelectedUrls, which hands back the adapter's own live list.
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

public class MultiVariantImageAdapter extends RecyclerView.Adapter<MultiVariantImageAdapter.MultiVariantImageViewHolder> {

    public final Context context;
    /**
     * The caller's list is kept by reference, so checked flags changed here are seen on the
     * caller's objects too.
     */
    public final List<SharingImageData> images;
    /**
     * Starts at -1 and is overwritten with the position of every row as it is bound.
     */
    public int selectedPosition = -1;
    /**
     * Holds URLs in tap order; it starts empty even if some images arrive already checked, so it
     * reflects only toggles made through this adapter.
     */
    public final List<String> selectedUrls = new ArrayList<>();

    public MultiVariantImageAdapter(Context context, List<SharingImageData> images) {
        this.context = context;
        this.images = images;
    }

    public static class MultiVariantImageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final ImageView checkbox;
        public View rootView;

        public MultiVariantImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.productImage);
            checkbox = view.findViewById(R.id.ic_checkbox);
            rootView = view;
        }

        public static ImageView getImage(MultiVariantImageViewHolder multiVariantImageViewHolder) {
            return multiVariantImageViewHolder.image;
        }

        public static ImageView getCheckbox(MultiVariantImageViewHolder multiVariantImageViewHolder) {
            return multiVariantImageViewHolder.checkbox;
        }
    }

    @NonNull
    @Override
    public MultiVariantImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_sharing_multi_varient_image, parent, false);

        return new MultiVariantImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiVariantImageViewHolder holder, int position) {

        SharingImageData image = images.get(position);
        AppUtils.loadProductImage(context, image.getImageUrl(), MultiVariantImageViewHolder.getImage(holder));
        selectedPosition = position;

        // Both branches set the icon because holders are recycled and would otherwise keep the
        // previous row's tick state.
        if (image.isChecked()) {
            MultiVariantImageViewHolder.getCheckbox(holder).setImageResource(R.drawable.checkbox_checked_checkbox);
        } else {
            MultiVariantImageViewHolder.getCheckbox(holder).setImageResource(R.drawable.checkbox_unchecked);
        }

        // The listener captures this row's data object, so a recycled holder gets a fresh listener
        // on every bind.
        MultiVariantImageViewHolder.getCheckbox(holder).setOnClickListener(view -> onImageClick(image, view));
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty adapter instead of an exception.
        return images != null ? images.size() : 0;
    }

    private void onImageClick(SharingImageData selectedItem, View view) {

        // Unchecking removes the first equal URL string; checking appends, so list order follows
        // the order of taps.
        if (selectedItem.isChecked()) {
            selectedItem.setChecked(false);
            selectedUrls.remove(selectedItem.getImageUrl());
        } else {
            selectedItem.setChecked(true);
            selectedUrls.add(selectedItem.getImageUrl());
        }

        // Redraws all rows rather than the tapped one, which refreshes the single changed checkbox
        // along with the rest.
        notifyDataSetChanged();
    }

    public List<String> getSelectedUrls() {
        // Returns the live list, so later taps keep changing what the caller holds.
        return selectedUrls;
    }
}
