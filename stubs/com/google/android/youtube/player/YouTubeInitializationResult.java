// Stand-in for the YouTube player API's initialization outcomes.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
