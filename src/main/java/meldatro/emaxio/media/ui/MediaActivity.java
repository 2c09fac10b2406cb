package meldatro.emaxio.media.ui;

import meldatro.emaxio.EmaxioBaseActivity;

public class MediaActivity extends EmaxioBaseActivity {
}
