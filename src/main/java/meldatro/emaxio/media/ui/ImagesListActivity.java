package meldatro.emaxio.media.ui;

import meldatro.emaxio.EmaxioBaseActivity;

public class ImagesListActivity extends EmaxioBaseActivity {
}
