package viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalrorel.R;

/**
 * Row for a VIDEO_DATA container (row_homescreen_video).
 */
public class VideoDataViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView rvVideoKeys;
    public final View selectedThumbnailView;
    public final ShimmerFrameLayout loader;
    public final ImageView ivThumbnail;
    public final View shareWhatsappView;
    public final RecyclerView rvVideos;

    public VideoDataViewHolder(@NonNull View itemView) {
        super(itemView);
        rvVideoKeys = itemView.findViewById(R.id.rv_languages_Selection);
        selectedThumbnailView = itemView.findViewById(R.id.fl_selected_thumnail);
        loader = itemView.findViewById(R.id.loader);
        ivThumbnail = itemView.findViewById(R.id.iv_seleted_thumbnail);
        shareWhatsappView = itemView.findViewById(R.id.iv_video_share_whatsapp);
        rvVideos = itemView.findViewById(R.id.rv_list_of_video);
    }
}
