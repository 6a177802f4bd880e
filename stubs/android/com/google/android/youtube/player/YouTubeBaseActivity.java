// Stand-in for the YouTube Android Player API (no Maven artifact): plays nothing.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API, which is published only as a downloadable jar and
 * not on any Maven repository. Only what VideoActivity uses; it plays nothing.
 */
public class YouTubeBaseActivity extends Activity {
}
