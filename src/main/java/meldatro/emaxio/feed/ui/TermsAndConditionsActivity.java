/*
 * Shows a web page in a WebScreenFragment, taking the url and the toolbar title from the launching
 * intent's "url" and "title" extras. The fragment is added under this activity's TAG. The activity
 * also serves as the fragment's interaction listener, whose callback does nothing. The back key
 * and the home arrow both go to the app's home screen.
 */
package meldatro.emaxio.feed.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.eventconnectsdk.ui.WebScreenFragment;

public class TermsAndConditionsActivity extends EmaxioBaseActivity implements WebScreenFragment.OnFragmentInteractionListener {

    private static final String TAG = TermsAndConditionsActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(true);

        String title = getIntent().getStringExtra("title");

        String url = getIntent().getStringExtra("url");
        Log.d(TAG,"=== "+url);

        setToolBarTitle(title);

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, WebScreenFragment.newInstance(url), TAG);


    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean status = true;
        // The home arrow goes through onBackPressed so it behaves like the back key; other items
        // go to the base class.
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
