/*
 * Builds a YouTubePlayerView in code and starts its initialisation with the API key; on success it
 * loads the id taken from the extra in onCreate and reports the play to analytics.
 */
package meldatro.emaxio.media.ui;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.normelor.utils.AnalyticsHelper;

import meldatro.emaxio.R;
import meldatro.eventconnectsdk.util.EcConstants;

/**
 * Plays the video of the "youtube_id" extra full screen and reports it to analytics.
 */
public class YouTubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private static final String TAG = YouTubePlayerActivity.class.getSimpleName();
    private String mYoutubeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the id is needed later, in the asynchronous success callback.
        mYoutubeId = getIntent().getStringExtra("youtube_id");
        YouTubePlayerView playerView = new YouTubePlayerView(this);
        setContentView(playerView);
        playerView.initialize(getString(R.string.youtube_api_key), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player already holds its video and position, so the video is loaded and
        // counted only on a fresh start.
        if (!wasRestored) {
            player.loadVideo(mYoutubeId);
            // The action joins the played constant and the id with a space, so each video is
            // counted apart; for id abc the action ends in " abc".
            AnalyticsHelper.sendAnEvent(EcConstants.AnalyticsValues.EVENT_CATEGORY_VIDEO_SCREEN, EcConstants.AnalyticsValues.EVENT_ACTION_VIDEO_PLAYED + " " + mYoutubeId, this);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }
}
