package meldatro.eventconnectsdk.login.ui;

import meldatro.eventconnectsdk.EcBaseActivity;

public class UserInputActivity extends EcBaseActivity {
}
