// Stand-in for the YouTube Android Player API (no Maven artifact): plays nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API (not on any Maven repository): no network, no
 * playback. initialize() always succeeds (posted on the main looper, as the real player answers
 * later) with a player that only records the video id it is asked to load, readable through
 * getLoadedVideoId().
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private static String loadedVideoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The id of the last video a stand-in player was asked to load, or null.
     */
    public static String getLoadedVideoId() {
        return loadedVideoId;
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                loadedVideoId = videoId;
            }

            @Override
            public void setPlayerStyle(PlayerStyle style) {
            }

            @Override
            public void setPlayerStateChangeListener(PlayerStateChangeListener stateListener) {
            }
        }, false));
    }
}
