/*
 * Hosts the participants list in the shared fragment container, with a "Participants" toolbar
 * title and a back arrow. The toolbar's home arrow and the device back key both open the app's
 * home screen through launchEmaxioHome instead of returning to the previous screen.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.eventconnectsdk.participants.ui.ParticipantsListFragment;

public class ParticipantsListActivity extends EmaxioBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ParticipantsListFragment listFragment = new ParticipantsListFragment();
        // The list goes into R.id.fragment_container, so the layout set up by the base activity
        // has to contain that id.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, listFragment);
        setToolBarTitle("Participants");
        showBackButton(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean status = true;
        // The home arrow is routed through onBackPressed so both exits share one path. Every other
        // item goes to the base class, and its result is returned.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();

        }else{
            status = super.onOptionsItemSelected(item);
        }

        return status;
    }

    @Override
    public void onBackPressed() {
        launchEmaxioHome();
    }

}
