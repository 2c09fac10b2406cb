/*
 * Hosts the participant list for one participant type, hands that type to the list fragment, and
 * opens a profile screen when a row is tapped. The type and its display name arrive as intent
 * extras and are passed on with each profile intent. Back, from the toolbar or the device key,
 * goes to the feed screen.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;

public class ParticipantsDetailActivity extends EmaxioBaseActivity implements ParticipantsDetailFragment.FragmentCallBacks {

    String participantsType;
    String participantsTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);

        participantsType = getIntent().getStringExtra("participants_type");
        participantsTypeName = getIntent().getStringExtra("participants_representation_name");

        // The display name becomes the title; the raw type is the fallback when the name is null
        // or empty.
        if (!TextUtils.isEmpty(participantsTypeName)) {
            setToolBarTitle(participantsTypeName);
        } else {
            setToolBarTitle(participantsType);
        }

        // participantsType may be null if the extra was not supplied; the fragment then shows its
        // generic empty-state text.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ParticipantsDetailFragment.getInstance(participantsType));
    }

    @Override
    public void onViewParticipantItemClick(String profileId) {

        Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
        intent.putExtra("account_id", profileId);
        intent.putExtra("source", "from_participant_profile_screen");
        // Both extras are passed on so the profile screen gets the same type and display name.
        intent.putExtra("participants_type", participantsType);
        intent.putExtra("participants_representation_name", participantsTypeName);
        startActivity(intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sends the toolbar up arrow down the same path as the device back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Starts the feed screen instead of calling super, so back does not simply pop this
        // activity off the stack.
        Intent intent = new Intent(getApplicationContext(), FeedActivity.class);
        startActivitySafely(intent);
    }
}
