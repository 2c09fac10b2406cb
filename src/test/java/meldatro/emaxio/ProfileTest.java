/*
 * Robolectric tests of the profile screen. openProfile builds ViewProfileActivity from an intent
 * that carries an account id and the participant-profile source, then runs the main looper until
 * the name field shows the expected name, because the data arrives from the server asynchronously.
 * The first test checks another participant's fields, the survey menu item and the locked drawer.
 * The second logs in through the login screen, edits the own profile from the home screen's
 * drawer, and reopens a profile to confirm the saved values.
 */
package meldatro.emaxio;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;

import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.eventconnectsdk.util.EcConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Viewing a profile, and editing the own profile from the home screen's drawer.
 */
public class ProfileTest extends SdkTestCase {

    private ViewProfileActivity openProfile(String accountId, String name) throws Exception {
        Intent intent = new Intent(context, ViewProfileActivity.class).putExtra("account_id", accountId)
                .putExtra("source", EcConstants.IntentKeys.FROM_PARTICIPANT_PROFILE_SCREEN);
        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        // The name check doubles as the load signal: until it matches, the other fields may still
        // hold layout defaults. If it never matches, waitFor fails the test after its ten-second
        // limit.
        waitFor(() -> name.equals(text(profile, R.id.profile_name)));
        return profile;
    }

    private boolean surveyMenuShown(ViewProfileActivity profile) {
        // Visibility is read from the toolbar's menu item rather than from a view. If findItem
        // found no such item, the call would throw here.
        return ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings).isVisible();
    }

    @Test
    public void viewProfileShowsServerDataAndSurveyMenu() throws Exception {
        loadConfig("201690");
        ViewProfileActivity profile = openProfile("1001", "Alice Rao");
        assertEquals("CTO, Rao Labs", text(profile, R.id.profile_company));
        assertEquals("9800000001", text(profile, R.id.profile_contact));
        assertEquals("https://www.linkedin.com/in/alice-rao", text(profile, R.id.profile_linkedin));
        assertTrue(text(profile, R.id.profile_sessions).contains("28 Nov 2016: "));
        assertTrue(surveyMenuShown(profile));
        DrawerLayout drawer = profile.findViewById(R.id.drawer_layout);
        // The start-edge drawer is locked closed, so a viewed profile offers no side menu.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        screenshot(profile, "sdk-view-profile");
    }

    @Test
    public void editOwnProfileFromDrawer() throws Exception {
        UserInputActivity login = openLogin("");
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, logIn(login, "bob@example.com", "4321")).setup().get();
        // The own profile id comes from preferences that the login step writes, so this must run
        // after logIn.
        ViewProfileActivity own = openProfile(prefs().getUserProfileId(), "Bob Mehta");
        // On the own profile the contact row is hidden, unlike on the other participant's profile
        // in the first test.
        assertFalse(shown(own, R.id.profile_contact));
        tap(feed, R.id.edit_profile_text);
        UserInputActivity edit = next(feed, UserInputActivity.class);
        waitFor(() -> "Bob Mehta".equals(text(edit, R.id.input_name)));
        assertEquals("Android developer.", text(edit, R.id.input_summary));
        type(edit, R.id.input_name, "Bob K. Mehta");
        type(edit, R.id.input_website, "https://bob.example.com");
        type(edit, R.id.input_summary, "");
        screenshot(edit, "sdk-edit-profile");
        tap(edit, R.id.action_button);
        // Saving finishes the edit screen once the server answers, so the preference checks below
        // mean something only after this wait.
        waitFor(edit::isFinishing);
        assertEquals("Bob K. Mehta", prefs().getUserName());
        assertTrue(prefs().profileCreatedSuccessfully());

        // Reopening account 1002 shows that the server now holds the edited name, the website and
        // the cleared summary, whose row is then hidden.
        ViewProfileActivity later = openProfile("1002", "Bob K. Mehta");
        assertEquals("https://bob.example.com", text(later, R.id.profile_website));
        assertFalse(shown(later, R.id.profile_summary));
        assertFalse(surveyMenuShown(later));
    }
}
