package viewholder;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalrorel.R;

/**
 * Row for a VIDEO container (row_home_youtube_video).
 */
public class YoutubeVideoViewHolder extends RecyclerView.ViewHolder {

    public final ShimmerFrameLayout loader;
    public final WebView webView;

    public YoutubeVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        loader = itemView.findViewById(R.id.loader);
        webView = itemView.findViewById(R.id.wv_youtube);
    }
}
