/*
 * Checks that side-menu entries from a loaded config open the right web screens. Each case builds
 * a settings screen, dispatches one side panel item through handleMenuClick, and checks the
 * started screen's action bar title and the URL its WebView last loaded. Brochures instead leave
 * through an ACTION_VIEW intent, and backing out of the Twitter search screen starts FeedActivity.
 * Each test calls loadConfig first, because open reads items from the ConfigManager singleton.
 */
package meldatro.emaxio;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.feed.ui.FacebookFeedActivity;
import meldatro.emaxio.feed.ui.SettingActivity;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.feed.ui.TwitterFeedActivity;
import meldatro.emaxio.ui.EmbeddedTimelineActivity;
import meldatro.emaxio.ui.WebscreenActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J21: the web pages of the side menu, each opened from a screen's menu dispatch.
 */
public class WebScreensTest extends StandInServerTestCase {

    /**
     * Holds the screen built by the latest open call, so a test can dispatch another menu item
     * from it afterwards.
     */
    private EmaxioBaseActivity mFrom;

    /** Dispatches the menu key and opens the screen it starts; checks its title and loaded page. */
    private <T extends AppCompatActivity> T open(String key, Class<T> screen, String title, String url) throws Exception {
        // A new settings screen is built on each call, so the intent it starts comes from this key
        // alone.
        mFrom = Robolectric.buildActivity(SettingActivity.class).setup().get();
        mFrom.handleMenuClick(ConfigManager.getInstance().getSidepanelItem(key));
        T activity = next(mFrom, screen);
        // Runs the posted main-thread work, so the title and the WebView load are in place before
        // the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The key is the assertion message, which names the failing entry inside the loop.
        assertEquals(key, title, activity.getSupportActionBar().getTitle());
        assertEquals(key, url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        return activity;
    }

    @Test
    public void configuredPagesOpenWithTheirTitles() throws Exception {
        loadConfig("201690");
        String pages = context.getString(R.string.base_url_live_emaxio) + "pages/";
        // Each row holds the key, the expected title and the page name; for example, {"tnc",
        // "Terms", "tnc"} expects pages + "tnc.html".
        String[][] entries = {{"about", "About", "about"}, {"webViews", "FAQ", "faq"}, {"tnc", "Terms", "tnc"},
                {"contact", "Contact us", "contact"}, {"facebook-feed", "Facebook feed", "facebook-feed"}};
        for (String[] entry : entries) {
            open(entry[0], TermsAndConditionsActivity.class, entry[1], pages + entry[2] + ".html");
        }
        open("floorPlan", WebscreenActivity.class, "Floor plan", pages + "floorplan.html");
        // Reuses the floor plan's settings screen, because brochures open no web screen and can
        // only be checked through the intent they start.
        mFrom.handleMenuClick(ConfigManager.getInstance().getSidepanelItem("brochures"));
        Intent brochure = shadowOf(mFrom).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, brochure.getAction());
        assertEquals(pages + "brochure.html", brochure.getDataString());
    }

    @Test
    public void socialPagesOpenTheConfiguredAccounts() throws Exception {
        loadConfig("201690");
        screenshot(open("facebookPage", FacebookFeedActivity.class, "Facebook page", "https://www.facebook.com/techsummit2016"), "web-facebook");
        screenshot(open("twitter", EmbeddedTimelineActivity.class, "Twitter", "https://twitter.com/techsummit"), "web-timeline");
        Activity search = open("twitterSearchFeed", TwitterFeedActivity.class, "Tweets", "https://twitter.com/search?q=%23techsummit");
        screenshot(search, "web-twitter-search");
        // Leaving the search feed must start FeedActivity, not just finish the screen.
        search.onBackPressed();
        assertEquals(FeedActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
