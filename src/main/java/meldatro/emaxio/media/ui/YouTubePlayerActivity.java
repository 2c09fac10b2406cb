package meldatro.emaxio.media.ui;

import android.app.Activity;

public class YouTubePlayerActivity extends Activity {
}
