/*
 * Shows a list of image URLs as rows, loading each one into an ImageView through
 * AppUtils.loadImage2. Tapping an image packs the full URL list and the tapped index into a
 * ZoomImage and passes it to the listener under the R.id.image action.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.ZoomImage;

import java.util.ArrayList;
import java.util.List;

import app.ui.AppUtils;
import app.listener.ItemActionListener;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    public final Context context;
    public final List<String> imageUrls;
    public final ItemActionListener listener;

    public ImageListAdapter(Context context, List<String> imageUrls, ItemActionListener listener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.listener = listener;
    }

    private void onImageClicked(int position, View view) {
        ZoomImage zoomImage = new ZoomImage();
        // The cast requires the list given to the constructor to be an ArrayList; any other List
        // implementation throws ClassCastException on the first tap.
        zoomImage.setImageList((ArrayList<String>) imageUrls);
        // The full list goes along with the index, so tapping the third row sends position 2
        // together with every URL.
        zoomImage.setPosition(position);
        listener.onItemAction(R.id.image, zoomImage);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image);
        }
    }

    @Override
    @NonNull
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_layout_image_view, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        AppUtils.loadImage2(context, imageUrls.get(position),holder.image);
        holder.image.setOnClickListener(v -> {
            onImageClicked(position, v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return imageUrls != null ? imageUrls.size() : 0;
    }

}
