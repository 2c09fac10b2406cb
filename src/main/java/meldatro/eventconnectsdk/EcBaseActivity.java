/*
 * super.onCreate must run before showBackButton, showNavigationDrawer or hideToolbar, since it
 * builds the toolbar, drawer toggle and scan button they use. Which parts show is decided by
 * reflection: overridden() reports whether a subclass declares a hook, which sets the scan
 * button's visibility and whether back mode locks the drawer. Drawer rows and header links return
 * through the adapter callbacks here, which start a screen or pass an item to handleMenuClick.
 */
package meldatro.eventconnectsdk;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.normelor.common_dto.EmaxioSidePanel;

import meldatro.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.eventconnectsdk.io.EcConfigManager;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: a toolbar, the side menu built from the loaded config, the content
 * container R.id.fragment_container and the scan button. Subclasses decide what a menu row and
 * the scan button do.
 */
public class EcBaseActivity extends AppCompatActivity implements NavigationDrawerAdapter.AdapterCallbackListener {

    private DrawerLayout mDrawerLayout;
    private RecyclerView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Back mode: set by showBackButton and read when the home icon is tapped and when the drawer
     * indicator is restored.
     */
    private boolean mShowBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the toolbar, drawer_layout, navigation_drawer_list, fab and
        // fragment_container ids.
        setContentView(R.layout.activity_ec_base);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState matches the toolbar icon to the drawer's current open or closed state.
        mDrawerToggle.syncState();
        mDrawerList = (RecyclerView) findViewById(R.id.navigation_drawer_list);
        mDrawerList.setLayoutManager(new LinearLayoutManager(this));
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlefabClicked();
            }
        });
        // The scan button shows only on screens that give it a job.
        fab.setVisibility(overridden("handlefabClicked") ? View.VISIBLE : View.GONE);
    }

    /**
     * True when the screen's class, or a class between it and this one, declares the method.
     */
    private boolean overridden(String name, Class<?>... parameterTypes) {
        // Walks from the runtime class up to, but not including, this class, so the empty hooks
        // declared here never count; for MediaActivity it checks MediaActivity and then
        // EmaxioBaseActivity.
        for (Class<?> c = getClass(); c != EcBaseActivity.class; c = c.getSuperclass()) {
            try {
                // getDeclaredMethod sees methods of any visibility declared in that one class, and
                // the parameter types must match exactly.
                c.getDeclaredMethod(name, parameterTypes);
                return true;
            } catch (NoSuchMethodException e) {
                // not declared here; look further up
            }
        }
        // Also the answer when the screen is an EcBaseActivity itself, since the loop does not
        // run.
        return false;
    }

    /**
     * The drawer is rebuilt on every return, so its header follows a login or logout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<EmaxioSidePanel> menuItems = NavigationMenuManager.getInstance().getNavigationMenuItemList(getApplicationContext());
        // A null menu becomes an empty list, so the adapter always gets a list.
        NavigationDrawerAdapter adapter = new NavigationDrawerAdapter(menuItems != null ? menuItems : new ArrayList<EmaxioSidePanel>(), this);
        adapter.setOnClickListener(this);
        mDrawerList.setAdapter(adapter);
    }

    protected void setToolBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void showBackButton(boolean show) {
        mShowBackButton = show;
        // Back mode hides the drawer icon so the toolbar shows the up arrow instead.
        mDrawerToggle.setDrawerIndicatorEnabled(!show);
        getSupportActionBar().setDisplayHomeAsUpEnabled(show);
        // A back screen whose menu rows would do nothing keeps the drawer closed.
        if (show && !overridden("handleMenuClick", EmaxioSidePanel.class)) {
            // Locking it closed also stops a swipe from opening it.
            showNavigationDrawer(false);
        }
    }

    protected void hideToolbar() {
        getSupportActionBar().hide();
    }

    protected void showNavigationDrawer(boolean show) {
        mDrawerLayout.setDrawerLockMode(show ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The icon returns only outside back mode: showBackButton(true) then
        // showNavigationDrawer(true) unlocks the drawer but keeps the up arrow.
        mDrawerToggle.setDrawerIndicatorEnabled(show && !mShowBackButton);
    }

    /**
     * Starts the screen as the only one of a new task, without animation.
     */
    public void startActivitySafely(Intent intent) {
        // setFlags replaces any flags the caller already set on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Zero and zero suppress the transition for this switch.
        overridePendingTransition(0, 0);
    }

    protected String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    protected void logoutAndClearUserDetails() {
        EcPreferencesManager.getInstance(getApplicationContext()).clearUser();
        // Relaunching goes through the app's callback, which must already be set on EcBaseManager.
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchAppSplashScreen(getApplicationContext());
    }

    protected void initialiseGcmRegistration(String notificationHubName, String notificationConnectionUrl) {
        new GCMRegistrationUtils(this).setUpGcmNotification(notificationHubName, notificationConnectionUrl);
    }

    /**
     * True when the loaded config lists at least one survey for this session or participant.
     */
    protected boolean isSurveyAvailable(String id, String source) {
        // Any other source leaves the list null, giving false; an empty list also gives false.
        List<String> surveyIds = null;
        if (EcConstants.IntentKeys.FROM_SESSION_DETAIL_SCREEN.equals(source)) {
            surveyIds = EcConfigManager.getInstance().mEcConfig.surveyStringListMap.get(id);
        } else if (EcConstants.IntentKeys.FROM_PARTICIPANT_PROFILE_SCREEN.equals(source)) {
            surveyIds = EcConfigManager.getInstance().mEcConfig.participantSurveyListMap.get(id);
        }
        return surveyIds != null && !surveyIds.isEmpty();
    }

    protected void handleMenuClick(EmaxioSidePanel item) {
    }

    public void launchAgendaScreen() {
    }

    /**
     * Declaring this in a subclass is what makes the scan button visible.
     */
    public void handlefabClicked() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the drawer icon is enabled the toggle takes the home tap and opens or closes the
        // drawer; otherwise the tap falls through.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // In back mode the home arrow acts like the back key, which a subclass may override.
        if (item.getItemId() == android.R.id.home && mShowBackButton) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only a second back reaches the default handling.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMenuItemClick(EmaxioSidePanel menu) {
        // Closed before dispatch so the drawer is not left open behind the next screen.
        mDrawerLayout.closeDrawers();
        handleMenuClick(menu);
    }

    @Override
    public void onViewUserProfileClicked() {
        Intent intent = new Intent(this, ViewProfileActivity.class);
        intent.putExtra("account_id", EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileId());
        startActivity(intent);
    }

    @Override
    public void onLoginTextClicked() {
        Intent intent = new Intent(this, UserInputActivity.class);
        intent.putExtra(EcConstants.IntentKeys.SOURCE, EcConstants.IntentKeys.LOGIN);
        intent.putExtra(EcConstants.Bundlekeys.HEADER_TEXT_KEYS, EcConfigManager.getInstance().mEcConfig.loginHeaderText);
        // The login screen replaces the whole task.
        startActivitySafely(intent);
    }

    @Override
    public void onEditProfileTextClick() {
        Intent intent = new Intent(this, UserInputActivity.class);
        intent.putExtra(EcConstants.IntentKeys.SCREEN_TYPE, EcConstants.NavigationMenuItemKeys.EDIT_PROFILE);
        startActivity(intent);
    }

    @Override
    public void onSettingsTextClicked() {
        // A settings item is made with only its key set, so settings go through the same
        // handleMenuClick path as a drawer row.
        EmaxioSidePanel settings = new EmaxioSidePanel();
        settings.key = EcConstants.NavigationMenuItemKeys.SETTING;
        mDrawerLayout.closeDrawers();
        handleMenuClick(settings);
    }
}
