/*
 * Shows the settings fragment under a "Settings" toolbar with a back arrow. Leaving by the arrow
 * or the back key opens FeedActivity through startActivitySafely, rather than finishing this
 * screen.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;

public class SettingActivity extends EmaxioBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(true);
        setToolBarTitle("Settings");

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,new SettingFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean status = true;
        // The home arrow reuses onBackPressed, so both exits lead to the feed. Other items are
        // handled by the base class.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();

        }else{
            status = super.onOptionsItemSelected(item);
        }

        return status;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), FeedActivity.class);
        startActivitySafely(intent);
    }

}
