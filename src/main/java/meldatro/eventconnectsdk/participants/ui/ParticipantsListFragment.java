package meldatro.eventconnectsdk.participants.ui;

import meldatro.eventconnectsdk.EcBaseFragment;

public class ParticipantsListFragment extends EcBaseFragment {

    @Override
    public void refresh() {
    }
}
