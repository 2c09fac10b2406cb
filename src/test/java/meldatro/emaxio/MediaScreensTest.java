/*
 * Opens media screens through side-menu entries. It hosts each click on a freshly built
 * SettingActivity, because handleMenuClick is available on any EmaxioBaseActivity. Grouped lists
 * of sponsors, partners and videos must show their group headers and items in order: an image item
 * opens a viewer intent and a video item opens the player with its id. The media entry, with a
 * token set, lists the config's videos and plays one.
 */
package meldatro.emaxio;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.feed.ui.SettingActivity;
import meldatro.emaxio.media.ui.MediaActivity;
import meldatro.emaxio.media.ui.YouTubePlayerActivity;
import meldatro.emaxio.multi_list_data.ui.ExpandableImageListActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16 grouped media and J17 videos, opened from the side menu of a screen.
 */
public class MediaScreensTest extends StandInServerTestCase {

    /**
     * Unlike the app tests' helper, this one doesn't idle the main looper after the click.
     */
    private EmaxioBaseActivity menu(String key) throws Exception {
        EmaxioBaseActivity from = Robolectric.buildActivity(SettingActivity.class).setup().get();
        from.handleMenuClick(ConfigManager.getInstance().getSidepanelItem(key));
        return from;
    }

    /** Opens the grouped list of a menu key and returns it once loaded. */
    private ExpandableListView groups(String key, String screen) throws Exception {
        final ExpandableImageListActivity list = next(menu(key), ExpandableImageListActivity.class);
        final ExpandableListView view = (ExpandableListView) list.findViewById(R.id.expandable_list_view);
        // The adapter is set only once the grouped data has loaded, so the checks below run on
        // filled rows.
        waitFor(() -> view.getExpandableListAdapter() != null);
        screenshot(list, screen);
        return view;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void groupedMediaOpensImagesAndVideos() throws Exception {
        loadConfig("201690");
        ExpandableListView sponsors = groups("sponsors", "media-sponsors");
        // Walks the flattened rows, where group headers carry header_list_item and items carry
        // event_updates_title_txt. Six rows means two headers plus four items, so both groups are
        // expanded.
        String[] rows = new String[sponsors.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            View row = sponsors.getChildAt(i);
            rows[i] = text(row, row.findViewById(R.id.header_list_item) != null ? R.id.header_list_item : R.id.event_updates_title_txt);
        }
        assertEquals("[Gold sponsors, Acme Cloud, Bolt Networks, Silver sponsors, Cedar Systems, Delta Data]", Arrays.toString(rows));
        // Row 1 is the first sponsor, and tapping it sends ACTION_VIEW for its image URL, built
        // from the live base URL.
        sponsors.getChildAt(1).performClick();
        // The list view's context is the grouped list activity, which is where the start is
        // recorded.
        Intent view = shadowOf((Activity) sponsors.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(context.getString(R.string.base_url_live_emaxio) + "images/sponsor1.png", view.getDataString());

        ExpandableListView partners = groups("groupListData", "media-partners");
        // Rows 0-2 are the first group, a header and two items, and rows 3-4 are the second group,
        // a header and one item.
        assertEquals(5, partners.getChildCount());
        assertEquals("Community partners", text(partners.getChildAt(3), R.id.header_list_item));
        assertEquals("Dev Circle", text(partners.getChildAt(4), R.id.event_updates_title_txt));

        ExpandableListView videos = groups("videos", "media-videos");
        assertEquals("Keynotes", text(videos.getChildAt(0), R.id.header_list_item));
        // text() casts to TextView, so the thumbnail view here shows the video id as its text.
        assertEquals("M7lc1UVf-VE", text(videos.getChildAt(2), R.id.thumbnail));
        videos.getChildAt(2).performClick();
        YouTubePlayerActivity player = next((Activity) videos.getContext(), YouTubePlayerActivity.class);
        assertEquals("M7lc1UVf-VE", player.getIntent().getStringExtra("youtube_id"));
    }

    @Test
    public void videosMenuListsConfigVideosAndPlaysOne() throws Exception {
        loadConfig("201690");
        // Any stored token works here; without one, the media entry sends the user to the login
        // screen instead.
        EcPreferencesManager.getInstance(context).setAccessToken("token");
        MediaActivity media = next(menu("media"), MediaActivity.class);
        // The video list is the first view of the fragment container.
        RecyclerView list = (RecyclerView) ((ViewGroup) media.findViewById(R.id.fragment_container)).getChildAt(0);
        screenshot(media, "media-videos-list");
        assertEquals("Videos", media.getSupportActionBar().getTitle());
        assertEquals(3, list.getChildCount());
        assertEquals("Building for mobile", text(list.getChildAt(1), R.id.title_txt_view));
        assertEquals("M7lc1UVf-VE", text(list.getChildAt(1), R.id.thumbnail));
        list.getChildAt(1).performClick();
        YouTubePlayerActivity player = next(media, YouTubePlayerActivity.class);
        screenshot(player, "media-player");
        // The player's content root shows the id passed in youtube_id as plain text.
        assertEquals("M7lc1UVf-VE", ((TextView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }
}
