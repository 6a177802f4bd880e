/*
 * Shows language names as tabs in the row_dashboard_tab layout and highlights one with a bright
 * yellow background and a bold font. Each bind checks the clicked position first, then a
 * preselected VideoKeyData matched by language name, and otherwise shows the regular style. A
 * click stores the position, drops the preselection, tags the item with its position and a
 * user-clicked flag, reports it to the listener and rebinds all rows. A preselected match is
 * reported during binding with the user-clicked flag set to false.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.VideoKeyData;

import java.util.List;

import app.ui.AppUtils;
import app.listener.ItemActionListener;

public class VideoKeyAdapter extends RecyclerView.Adapter<VideoKeyAdapter.VideoKeyViewHolder> {
    public final Context context;
    public final List<VideoKeyData> videos;
    public final ItemActionListener listener;
    /**
     * Preselected video; it is cleared on the first click, after which only selectedPosition
     * decides the highlight.
     */
    public VideoKeyData selectedVideo;
    /**
     * Index of the clicked row; -1 means nothing has been clicked yet.
     */
    public int selectedPosition = -1;

    public VideoKeyAdapter(Context context, List<VideoKeyData> videos, VideoKeyData video, ItemActionListener listener) {
        this.context = context;
        this.videos = videos;
        this.selectedVideo = video;
        this.listener = listener;
    }

    /**
     * The position and flag are set before the listener call so that the listener sees them on the
     * item it receives.
     */
    private void onVideoClicked(int position, VideoKeyData videoKeyData, View v) {
        selectedPosition = position;
        selectedVideo = null;
        videoKeyData.setPosition(position);
        videoKeyData.setUserCLicked(true);
        listener.onItemAction(R.id.rv_video, videoKeyData);
        notifyDataSetChanged();
    }

    public class VideoKeyViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final LinearLayout container;
        public View rootView;

        public VideoKeyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_text);
            container = itemView.findViewById(R.id.linerarLayout);
            rootView = itemView;
        }

    }

    @Override
    @NonNull
    public VideoKeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View videoKeyView = inflater.inflate(R.layout.row_dashboard_tab, parent, false);
        return new VideoKeyViewHolder(videoKeyView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoKeyViewHolder holder, final int position) {
        VideoKeyData videoKeyData = videos.get(position);
        AppUtils.setTextOrHide(holder.title, videoKeyData.getLanguageName());

        if (selectedPosition == position) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bright_yellow));
            Typeface customFont = ResourcesCompat.getFont(context, R.font.montserrat_bold);
            holder.title.setTypeface(customFont);
        } else if (selectedVideo != null) {
            // The preselected language is highlighted and reported as a non-user selection.
            if (videoKeyData.getLanguageName().equals(selectedVideo.getLanguageName())) {
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.bright_yellow));
                Typeface customFont = ResourcesCompat.getFont(context, R.font.montserrat_bold);
                holder.title.setTypeface(customFont);
                videoKeyData.setUserCLicked(false);
                // The report happens inside the bind and selectedPosition is left unchanged, so it
                // repeats whenever this row rebinds while the preselection is still set.
                listener.onItemAction(R.id.rv_video, videoKeyData);
            } else {
                Typeface customFont = ResourcesCompat.getFont(context, R.font.montserrat);
                holder.title.setTypeface(customFont);
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.f5f5f5));
            }
        } else {
            Typeface customFont = ResourcesCompat.getFont(context, R.font.montserrat);
            holder.title.setTypeface(customFont);
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.f5f5f5));
        }

        // Captures the bind-time index; every click rebinds all rows, which refreshes the captured
        // values.
        holder.container.setOnClickListener((v) -> {
            onVideoClicked(position, videoKeyData, v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return videos != null ? videos.size() : 0;
    }

}
