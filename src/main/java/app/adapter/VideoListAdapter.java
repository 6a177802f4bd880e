/*
 * Shows a strip of video thumbnails with one marked as selected, and reports which video the user
 * taps. selectedPosition and selectedVideo hold the current choice. A tap sets both, tells the
 * listener and redraws every row, so only the row at selectedPosition gets the selected
 * background. Actions that arrive through onItemAction either trigger a redraw or are passed on to
 * the listener. setListener must be called before any tap or passed-on action, because both use
 * the listener with no null check.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.VideoKeyData;
import com.zalrorel.model.VideoValueData;

import java.util.List;

import app.logging.DebugLog;
import app.ui.AppUtils;
import app.listener.ItemActionListener;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> implements ItemActionListener {
    public final Context context;
    public List<VideoValueData> videos;
    public ItemActionListener listener;
    /**
     * The value -1 matches no row, so nothing is highlighted. The constructor overwrites it with
     * the caller's value.
     */
    public int selectedPosition = -1;
    public VideoValueData selectedVideo;


    public VideoListAdapter(Context context, List<VideoValueData> videos, VideoValueData selectedVideo, int selectedPosition) {
        this.context = context;
        this.videos = videos;
        this.selectedVideo = selectedVideo;
        this.selectedPosition = selectedPosition;

    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemAction(int actionId, Object data) {
        if (actionId == R.id.rv_video) {
            // The cast rejects payloads of any other type
            VideoKeyData video = (VideoKeyData) data;
            notifyDataSetChanged();
        } else {
            listener.onAction(actionId, data);
        }
    }

    /**
     * Both selection fields are set before the redraw, so every rebind compares against the new
     * position. For example, tapping row 2 when row 0 was selected moves the highlight from row 0
     * to row 2.
     */
    private void onVideoClick(int position, VideoValueData video, View view) {
        selectedPosition = position;
        selectedVideo = video;
        listener.onAction(R.id.iv_list_of_video, video);
        notifyDataSetChanged();
    }

    public void notifyVideoSelected(VideoValueData video){

    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.row_list_of_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoValueData video = videos.get(position);
        DebugLog.log("Position", position);

        AppUtils.loadImage2(context, video.getThumbnailUrl(), VideoViewHolder.getThumbnail(holder));

        // Both branches set a background, so a recycled row never keeps the highlight from an
        // earlier position.
        if (selectedPosition == position) {
            VideoViewHolder.getSelectedLayout(holder).setBackground(context.getResources().getDrawable(R.drawable.selctedlinearlayout));
        } else {
            VideoViewHolder.getSelectedLayout(holder).setBackground(context.getResources().getDrawable(R.drawable.unselectedlinerlayout));
        }

        // The captured position is the one at bind time. The full redraw after each tap rebinds
        // every row, which refreshes it.
        VideoViewHolder.getThumbnail(holder).setOnClickListener(view -> onVideoClick(position, video, view));
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final LinearLayout selectedLayout;
        public View itemView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_list_of_video);
            selectedLayout = itemView.findViewById(R.id.ll_selected_linear_layout);
            this.itemView = itemView;
        }

        public static ImageView getThumbnail(VideoViewHolder holder) {
            return holder.thumbnail;
        }

        public static LinearLayout getSelectedLayout(VideoViewHolder holder) {
            return holder.selectedLayout;
        }
    }
}
