/*
 * Inflates a page with an enquiry container and, each time the view is created, puts a fresh
 * enquiry fragment into it through the child fragment manager. The survey id comes from the loaded
 * app config, and the parent id comes from the arguments set by newInstance.
 */
package meldatro.emaxio.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.polls.ui.AboutEmaxioEnquiryFragment;
import meldatro.eventconnectsdk.util.EcConstants;

/**
 * The About page: the enquiry form of the app's survey (appConfig.surveyId), shown as a child
 * fragment that submits with this page's survey parent id.
 */
public class AboutEmaxioFragment extends BaseFragment {

    private static final String TAG = AboutEmaxioFragment.class.getSimpleName();

    public static AboutEmaxioFragment newInstance(String surveyParentId) {
        Bundle args = new Bundle();
        // Stored in the arguments rather than a field, so the value survives the system recreating
        // the fragment.
        args.putString(EcConstants.IntentKeys.SURVEY_PARENT_ID, surveyParentId);
        AboutEmaxioFragment fragment = new AboutEmaxioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing, because the page has no data of its own to reload.
     */
    @Override
    public void refresh() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_emaxio, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String surveyId = ConfigManager.getInstance().mEventAppConfig.appConfig.surveyId;
        // replace rather than add keeps a single enquiry form when the view is created again.
        getChildFragmentManager().beginTransaction().replace(R.id.enquiry_container,
                AboutEmaxioEnquiryFragment.newInstance(surveyId, EcConstants.IntentKeys.FROM_APP_SURVEY,
                        getArguments().getString(EcConstants.IntentKeys.SURVEY_PARENT_ID), null, null), TAG).commit();
    }
}
