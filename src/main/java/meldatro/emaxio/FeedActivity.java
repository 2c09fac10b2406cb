/*
 * Builds the home screen around HomeFeedFragment and turns an optional redirect extra into a
 * single side-panel menu click. onCreate stores the redirect, registers a fragment lifecycle
 * callback and only then adds the feed fragment, so the callback sees its view being created. A
 * layout listener on the feed list waits for an adapter, and then openRedirectScreen maps the
 * redirect to a menu key and goes through onNavigationMenuItemClick. The other fragment callbacks
 * open the event details, the ticket web page or an image viewer.
 */
package meldatro.emaxio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meldatro.meldatro_payment_sdk.payment.ui.WebviewActivity;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.feed.ui.HomeFeedFragment;
import meldatro.eventconnectsdk.util.EcConstants;

/**
 * The home screen: hosts the home feed and, once the feed has loaded, opens the screen a login
 * redirect names.
 */
public class FeedActivity extends EmaxioBaseActivity implements HomeFeedFragment.FragmentCallbacks {

    private static final String TAG = FeedActivity.class.getSimpleName();

    /**
     * The pending redirect, set to null once used so it opens at most one screen.
     */
    private String mRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String screenTitle = ConfigManager.getInstance().mEventAppConfig.appConfig.screenTitle;
        // An empty or null screenTitle falls back to the app's label.
        setToolBarTitle(TextUtils.isEmpty(screenTitle) ? getAppName() : screenTitle);
        mRedirect = getIntent().getStringExtra(EcConstants.IntentKeys.REDIRECT);
        // The feed has loaded when its list has an adapter; only then do the menu gates see the
        // feed status the redirect needs.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Only the feed fragment's view is watched; the false flag passed below keeps
                // child fragments from being reported.
                if (f instanceof HomeFeedFragment) {
                    final RecyclerView homeFeedList = (RecyclerView) v.findViewById(R.id.recycler_view_home_feed);
                    homeFeedList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (homeFeedList.getAdapter() != null) {
                                // Removing the listener here stops later layout passes from
                                // opening the redirect again.
                                homeFeedList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                openRedirectScreen();
                            }
                        }
                    });
                }
            }
        }, false);
        // Added after the callback is registered; in the other order the feed's view creation
        // could be missed.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, HomeFeedFragment.newInstance(null), HomeFeedFragment.TAG);
    }

    /**
     * Opens the screen the redirect names, once; "" or none stays home.
     */
    private void openRedirectScreen() {
        String redirect = mRedirect;
        // Cleared before the check, so a later layout pass or a recreated feed view does nothing.
        mRedirect = null;
        if (TextUtils.isEmpty(redirect)) {
            return;
        }
        String key;
        // For example AGENDA_SCREEN becomes the SESSIONS menu key, while an unknown redirect
        // returns without opening anything.
        switch (redirect) {
            case EcConstants.IntentKeys.AGENDA_SCREEN:
                key = EcConstants.NavigationMenuItemKeys.SESSIONS;
                break;
            case EcConstants.IntentKeys.SPEAKERS_SCREEN:
                key = EcConstants.NavigationMenuItemKeys.SPEAKERS;
                break;
            case EcConstants.IntentKeys.PARTICIPANTS_SCREEN:
                key = EcConstants.NavigationMenuItemKeys.PARTICIPANTS;
                break;
            case EcConstants.IntentKeys.VENUE_SCREEN:
                key = EcConstants.NavigationMenuItemKeys.VENUE;
                break;
            case EcConstants.IntentKeys.CHAT_LISTING_SCREEN:
                key = EcConstants.NavigationMenuItemKeys.CHAT;
                break;
            case EcConstants.IntentKeys.ACTIVITY_FEED_SCREEN:
                key = EcConstants.NavigationMenuItemKeys.FEED;
                break;
            default:
                return;
        }
        // Goes through the same path as a drawer tap, so a null item opens nothing.
        onNavigationMenuItemClick(ConfigManager.getInstance().getSidepanelItem(key));
    }

    @Override
    public void onViewDetailsClicked(String eventId) {
        EmaxioSidePanel eventDetails = new EmaxioSidePanel();
        eventDetails.key = EcConstants.NavigationMenuItemKeys.EVENT_DETAILS;
        // The item carries only the EVENT_DETAILS key, and its other fields stay null.
        handleMenuClick(eventDetails);
    }

    @Override
    public void onBuyButtonClicked(String eventId) {
        Intent intent = new Intent(this, WebviewActivity.class);
        // The ticket page URL is the eventUrl of the "enableTicket" entry in the event config map.
        intent.putExtra(EcConstants.Bundlekeys.URL_KEY, ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").eventUrl);
        startActivitySafely(intent);
    }

    /**
     * Receives the tapped image's url.
     */
    @Override
    public void onSwipeImageItemClick(String imageUrl) {
        // ACTION_VIEW with the URL lets the system choose an app to show the image.
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(imageUrl)));
    }

    @Override
    public void onNavigationMenuItemClick(EmaxioSidePanel item) {
        if (item != null) {
            handleMenuClick(item);
        }
    }
}
