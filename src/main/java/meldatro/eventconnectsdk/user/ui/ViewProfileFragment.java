/*
 * refresh builds a ViewProfileDto from the account id in the arguments plus the event id and token
 * from preferences, shows a dialog and posts it. A reply is drawn by displayProfile, which fills
 * each text view through show so that empty fields are hidden. Both listeners first check
 * getActivity, because a reply can arrive after the fragment has left its activity, and then
 * dismiss the dialog. onDetach cancels a pending request by TAG. refresh can be called again to
 * reload, and each call writes over the same views.
 */
package meldatro.eventconnectsdk.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.user.io.UserConnectionManager;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileDto;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.eventconnectsdk.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shows the profile of one account, fetched by its id: picture, name, current work, summary,
 * links, tags, the contact number when shared, and the sessions it speaks at.
 */
public class ViewProfileFragment extends EcBaseFragment {

    private static final String TAG = ViewProfileFragment.class.getSimpleName();
    private static final String ACCOUNT_ID = "account_id";
    private View mView;

    public static ViewProfileFragment newInstance(String accountId) {
        Bundle args = new Bundle();
        args.putString(ACCOUNT_ID, accountId);
        ViewProfileFragment fragment = new ViewProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_view_profile, container, false);
        refresh();
        return mView;
    }

    @Override
    public void refresh() {
        ViewProfileDto request = new ViewProfileDto();
        // The fragment must be made through newInstance, since the account id is read from its
        // arguments.
        request.accountId = getArguments().getString(ACCOUNT_ID);
        request.eventId = EcPreferencesManager.getInstance(getContext()).getEventId();
        request.accessToken = EcPreferencesManager.getInstance(getContext()).getAccessToken();
        displayDialog();
        new UserConnectionManager().fetchparticipantProfile(getContext(), new Gson().toJson(request), new Response.Listener<ViewProfileResponseDto>() {
            @Override
            public void onResponse(ViewProfileResponseDto response) {
                if (getActivity() != null) {
                    dismissDialog();
                    // A reply without a profile leaves the views as they were, and no message is
                    // shown.
                    if (response.profile != null) {
                        displayProfile(response.profile);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null) {
                    dismissDialog();
                    EcUtility.createToastMessage(getContext(), getString(R.string.no_internet_connection));
                }
            }
        }, TAG);
    }

    private void displayProfile(ViewProfileResponseDto.Profile profile) {
        CircularNetworkImageView image = (CircularNetworkImageView) mView.findViewById(R.id.profile_image);
        image.setDefaultImageResId(EcUtility.getRandomProfileResource(getContext()));
        image.setImageUrl(profile.image, ImageCacheManager.getInstance(getContext()).getImageLoader());
        // profile.company is the fallback; each work entry marked current overwrites it as
        // "designation, company", so with two current entries the one later in the list wins.
        String company = profile.company;
        if (profile.workExperience != null) {
            for (ViewProfileResponseDto.WorkExperience work : profile.workExperience) {
                if (work.isCurrent) {
                    company = work.designation + ", " + work.company;
                }
            }
        }
        StringBuilder sessions = new StringBuilder();
        if (profile.speakerSessions != null) {
            // Copying into a TreeMap sorts the day keys, so sessions are listed by day in key
            // order whatever order the reply's map had; within a day the reply's list order is
            // kept.
            for (Map.Entry<String, List<ViewProfileResponseDto.SpeakerSessions>> day : new TreeMap<>(profile.speakerSessions).entrySet()) {
                for (ViewProfileResponseDto.SpeakerSessions session : day.getValue()) {
                    // Each session adds a line break and then "date: name, location", so the
                    // heading string is followed by one session per line.
                    sessions.append('\n').append(Utility.convertDateToString(day.getKey())).append(": ")
                            .append(session.sessionName).append(", ").append(session.location);
                }
            }
        }
        show(R.id.profile_name, profile.name);
        show(R.id.profile_company, company);
        show(R.id.profile_summary, profile.summary);
        show(R.id.profile_website, profile.website);
        show(R.id.profile_linkedin, profile.linkedInProfileUrl);
        show(R.id.profile_tags, profile.tags);
        // The number is passed only when showContactNo is true; otherwise null makes show hide the
        // view.
        show(R.id.profile_contact, profile.showContactNo ? profile.mobileNumber : null);
        // An empty builder means there were no sessions, and null hides the section; otherwise the
        // profile_sessions string heads the lines.
        show(R.id.profile_sessions, sessions.length() == 0 ? null : getString(R.string.profile_sessions) + sessions);
    }

    /**
     * Sets the text, and hides the view when there is none.
     */
    private void show(int id, String text) {
        TextView view = (TextView) mView.findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling by TAG stops a reply from reaching the listeners after the fragment has gone.
        VolleyManager.getInstance(getContext()).cancelRequest(TAG);
    }
}
