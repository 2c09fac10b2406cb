/*
 * Covers two screens: the full participants list, which opens profiles with the participant's id
 * and source, and event updates reached from a push. A push message is fed straight to the
 * receiver. The test then checks the posted notification, opens event updates from the
 * notification's intent, and checks that going back starts the home feed with an empty redirect.
 */
package meldatro.emaxio;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import meldatro.emaxio.feed.ui.ParticipantsListActivity;
import meldatro.eventconnectsdk.gcm.GcmBroadcastReceiver;
import meldatro.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.eventconnectsdk.util.EcConstants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list of all participants, and the event updates opened from a push notification.
 */
public class ListsTest extends SdkTestCase {

    /**
     * Waits for an adapter and at least one bound row, because callers read getChildAt(0) and a
     * row of an empty layout would be null.
     */
    private RecyclerView loadedList(android.app.Activity activity) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void allParticipantsOpenTheirProfiles() throws Exception {
        loadConfig("201690");
        ParticipantsListActivity activity = Robolectric.buildActivity(ParticipantsListActivity.class).setup().get();
        RecyclerView list = loadedList(activity);
        // The count is over the adapter, so all 9 participants are included even if fewer rows fit
        // on screen.
        assertEquals(9, list.getAdapter().getItemCount());
        screenshot(activity, "sdk-participants");
        list.getChildAt(0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1001", profile.getStringExtra("account_id"));
        // The source extra tells the profile screen it was opened from the participant list.
        assertEquals(EcConstants.IntentKeys.FROM_PARTICIPANT_PROFILE_SCREEN, profile.getStringExtra("source"));
    }

    @Test
    public void pushOpensEventUpdates() throws Exception {
        loadConfig("201690");
        Bundle push = new Bundle();
        push.putString("message", "Keynote moved to Hall A");
        // Calls the receiver with the push payload bundle directly, without going through a
        // broadcast.
        new GcmBroadcastReceiver().onReceive(context, push);
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Keynote moved to Hall A", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the intent inside the notification's PendingIntent, and its FROM
        // extra marks the notification as the origin.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EcConstants.IntentKeys.FROM_NOTIFICATION_RECEIVER, open.getStringExtra(EcConstants.IntentKeys.FROM));

        // Builds the screen from that intent, which stands for tapping the notification.
        EventUpdatesActivity updates = Robolectric.buildActivity(EventUpdatesActivity.class, open).setup().get();
        RecyclerView list = loadedList(updates);
        assertEquals(3, list.getAdapter().getItemCount());
        // Only updates that carry a link show the URL button: the first row has none, the second
        // has one.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.notification_url_btn).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.notification_url_btn).getVisibility());
        screenshot(updates, "sdk-updates");
        // Going back from a screen opened by a notification starts the home feed rather than just
        // finishing, and passes an empty redirect.
        updates.onBackPressed();
        Intent feed = shadowOf(updates).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("", feed.getStringExtra(EcConstants.IntentKeys.REDIRECT));
    }
}
