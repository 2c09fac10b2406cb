/*
 * Lets SplashScreenFragment build the view, then paints its background from the config, falling
 * back to the primary colour.
 */
package meldatro.emaxio.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;

/**
 * The default splash: the splash image as SplashScreenFragment shows it, on the config's splash
 * background colour (the primary colour when none is set).
 */
public class SplashScreenFragmentWithBlueBackground extends SplashScreenFragment {

    public static final String TAG = SplashScreenFragmentWithBlueBackground.class.getSimpleName();

    public static SplashScreenFragmentWithBlueBackground newInstance(String imageUrl) {
        Bundle bundle = new Bundle();
        // The url goes in the arguments so it survives recreation of the fragment.
        bundle.putString("splash_screen_url", imageUrl);
        SplashScreenFragmentWithBlueBackground fragment = new SplashScreenFragmentWithBlueBackground();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Requires appConfig and its splashScreen to be loaded.
        String backgroundColor = ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.backgroundColor;
        // An empty or null colour string uses colorPrimary; otherwise Color.parseColor reads forms
        // like #RRGGBB or #AARRGGBB, e.g. #FF0000 gives opaque red, and throws
        // IllegalArgumentException on text it cannot read.
        view.setBackgroundColor(TextUtils.isEmpty(backgroundColor) ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.parseColor(backgroundColor));
        return view;
    }
}
