package meldatro.emaxio.ui;

import com.normelor.common.BaseFragment;

public class SplashScreenFragmentWithBlueBackground extends BaseFragment {

    public static SplashScreenFragmentWithBlueBackground newInstance(String imageUrl) {
        return new SplashScreenFragmentWithBlueBackground();
    }

    @Override
    public void refresh() {
    }
}
