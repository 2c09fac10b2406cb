// Stand-in for the events-listing UI SDK's map screen: it shows the venue name and coordinates as text.
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class MapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView venueView = new TextView(this);
        venueView.setText(intent.getStringExtra("venue_name") + "\n" + intent.getDoubleExtra("latitude", 0)
                + ", " + intent.getDoubleExtra("longitude", 0));
        setContentView(venueView);
    }
}
