package meldatro.emaxio.media.ui;

import com.normelor.common.BaseFragment;

import meldatro.eventconnectsdk.io.dto.EcConfig;

public class YoutubeListFragment extends BaseFragment {

    @Override
    public void refresh() {
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(EcConfig.YoutubeIds item);
    }
}
