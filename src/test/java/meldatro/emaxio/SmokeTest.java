package meldatro.emaxio;

import org.junit.Test;
import org.robolectric.Robolectric;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.ui.SplashScreenActivity;

import static org.junit.Assert.assertEquals;

public class SmokeTest extends StandInServerTestCase {

    @Test
    public void splashLoadsConfig() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor(() -> ConfigManager.getInstance().mEventAppConfig != null);
        assertEquals("201690", ConfigManager.getInstance().mEventAppConfig.eventId);
        screenshot(splash, "smoke-splash");
    }
}
