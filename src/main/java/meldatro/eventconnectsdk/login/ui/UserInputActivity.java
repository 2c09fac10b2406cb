package meldatro.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;

/**
 * The login and account screen: log in, sign up with OTP and PIN, reset a PIN, or (opened with
 * screen type EDIT_PROFILE) edit the own profile. Its extras are read by UserInputFragment.
 */
public class UserInputActivity extends EcBaseActivity {

    private static final String TAG = UserInputActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showNavigationDrawer(false);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new UserInputFragment(), TAG);
    }
}
