package meldatro.emaxio.ui;

import meldatro.emaxio.EmaxioBaseActivity;

public class MultipleEventsListingActivity extends EmaxioBaseActivity {
}
