package meldatro.emaxio.feed.ui;

import meldatro.emaxio.EmaxioBaseActivity;

public class TwitterFeedActivity extends EmaxioBaseActivity {
}
