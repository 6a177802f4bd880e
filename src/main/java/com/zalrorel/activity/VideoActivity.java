/*
 * Shows a YouTube player and plays the video id passed in the VIDEO_KEY extra. onCreate stores
 * that id and initializes the player view with the key SplashActivity saved in PrefsStore. The
 * init callback then loads the video and closes the screen when playback ends. A user-recoverable
 * init failure shows the library's dialog, and its result triggers one more initialization.
 */
package com.zalrorel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.session.PrefsStore;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.zalrorel.R;

public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code shared by the error dialog and onActivityResult, so the recovery result can be
     * recognised.
     */
    public final int recoveryRequestCode = 1;
    public String videoKey;
    public YouTubePlayer player;

    public final YouTubePlayer.Provider getYouTubeView() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A restored player keeps its video, so loading and listener setup happen only on a fresh
        // init. A null id leaves the player empty.
        if (!wasRestored) {
            player = youTubePlayer;

            if (videoKey != null){
                youTubePlayer.loadVideo(videoKey);
            }
            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                @Override
                public void onVideoEnded() {
                    // The end of playback closes the screen as the back button would.
                    onBackPressed();
                }
                @Override
                public void onLoading() {
                }

                @Override
                public void onAdStarted() {
                }
                @Override
                public void onError(YouTubePlayer.ErrorReason errorReason) {
                }

                @Override
                public void onLoaded(String s) {
                }

                @Override
                public void onVideoStarted() {
                }
            });
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, recoveryRequestCode).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the recovery dialog returns, the player is initialized again with the same stored
        // key, and errors are ignored.
        if (requestCode == recoveryRequestCode) {
            try {
                getYouTubeView().initialize(PrefsStore.getInstance(this).getYoutubeVideoKey(), this);
            } catch (Exception ex) {

            }
        }
    }
    @Override
    @Nullable
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videolayout);
        // The id is read before initialize because the success callback uses it.
        videoKey = getIntent().getStringExtra("VIDEO_KEY");

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);

        try {
            youTubePlayerView.initialize(PrefsStore.getInstance(this).getYoutubeVideoKey(), this);
        } catch (Exception ex) {

        }
    }


}
