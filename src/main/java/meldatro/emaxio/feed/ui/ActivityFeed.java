package meldatro.emaxio.feed.ui;

import meldatro.emaxio.EmaxioBaseActivity;

public class ActivityFeed extends EmaxioBaseActivity {
}
