package meldatro.eventconnectsdk.user.ui;

import meldatro.eventconnectsdk.EcBaseFragment;

public class ViewProfileFragment extends EcBaseFragment {

    public static ViewProfileFragment newInstance(String accountId) {
        return new ViewProfileFragment();
    }

    @Override
    public void refresh() {
    }
}
