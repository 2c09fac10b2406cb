package meldatro.emaxio.ui;

import meldatro.emaxio.EmaxioBaseActivity;

public class EmbeddedTimelineActivity extends EmaxioBaseActivity {
}
