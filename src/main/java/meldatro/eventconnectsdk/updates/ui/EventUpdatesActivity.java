package meldatro.eventconnectsdk.updates.ui;

import meldatro.eventconnectsdk.EcBaseActivity;

public class EventUpdatesActivity extends EcBaseActivity {
}
