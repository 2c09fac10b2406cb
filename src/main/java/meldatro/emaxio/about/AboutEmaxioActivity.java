/*
 * Shows the about screen: onCreate reads an optional survey parent id from the launching intent
 * and places AboutEmaxioFragment, built with that id, in the fragment container. Both the toolbar
 * home button and the back key lead to FeedActivity.
 */
package meldatro.emaxio.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.eventconnectsdk.EcBaseActivity;

public class AboutEmaxioActivity extends EcBaseActivity {

    private String mSurveyParentId;
    private static final String TAG = AboutEmaxioActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(true);

        // Null when the intent has no "survey_parent_id" extra; the value is handed to the
        // fragment as is.
        mSurveyParentId = getIntent().getStringExtra("survey_parent_id");

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, AboutEmaxioFragment.newInstance(mSurveyParentId), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;

        if (item.getItemId() == android.R.id.home) {
            // Routes the toolbar home arrow through the same FeedActivity navigation as the back
            // key.
            onBackPressed();
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() is not called, so this activity is not finished here; back opens
        // FeedActivity through startActivitySafely instead.
        Intent intent = new Intent(getApplicationContext(), FeedActivity.class);
        startActivitySafely(intent);
    }
}
