package meldatro.eventconnectsdk;

import org.junit.Test;
import org.robolectric.Robolectric;

import meldatro.emaxio.StandInServerTestCase;

import static meldatro.eventconnectsdk.util.EcConstants.IntentKeys.FROM_PARTICIPANT_PROFILE_SCREEN;
import static meldatro.eventconnectsdk.util.EcConstants.IntentKeys.FROM_SESSION_DETAIL_SCREEN;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The survey menu rule: only ids the loaded config lists surveys for, under their own source.
 */
public class SurveyAvailabilityTest extends StandInServerTestCase {

    @Test
    public void surveysFollowTheConfigListOfTheSource() throws Exception {
        loadConfig("201690");
        EcBaseActivity activity = Robolectric.buildActivity(EcBaseActivity.class).setup().get();
        assertTrue(activity.isSurveyAvailable("2001", FROM_SESSION_DETAIL_SCREEN));
        assertTrue(activity.isSurveyAvailable("1001", FROM_PARTICIPANT_PROFILE_SCREEN));
        assertFalse(activity.isSurveyAvailable("2002", FROM_SESSION_DETAIL_SCREEN));
        assertFalse(activity.isSurveyAvailable("1001", FROM_SESSION_DETAIL_SCREEN));
        assertFalse(activity.isSurveyAvailable("2001", FROM_PARTICIPANT_PROFILE_SCREEN));
        assertFalse(activity.isSurveyAvailable(null, FROM_PARTICIPANT_PROFILE_SCREEN));
        assertFalse(activity.isSurveyAvailable("1001", "from_app_survey"));
    }
}
