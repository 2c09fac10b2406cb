package meldatro.emaxio.media.ui;

import com.normelor.common.BaseFragment;

public class ImagesPreviewPagerFragment extends BaseFragment {

    public static ImagesPreviewPagerFragment newInstance(String source) {
        return new ImagesPreviewPagerFragment();
    }

    @Override
    public void refresh() {
    }

    public interface FragmentCallback {
        void onSkipTextClick();
    }
}
