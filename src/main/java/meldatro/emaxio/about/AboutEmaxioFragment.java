package meldatro.emaxio.about;

import com.normelor.common.BaseFragment;

public class AboutEmaxioFragment extends BaseFragment {

    public static AboutEmaxioFragment newInstance(String surveyParentId) {
        return new AboutEmaxioFragment();
    }

    @Override
    public void refresh() {
    }
}
