package meldatro.emaxio.barcodereader;

import android.support.v7.app.AppCompatActivity;

public class BarcodeCaptureActivity extends AppCompatActivity {
}
