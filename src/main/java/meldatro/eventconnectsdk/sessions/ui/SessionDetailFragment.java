/*
 * Shows one session's details, fetched by session id and app id, and lets the user join the
 * session, share it, add it to a calendar or open a chat about it. onCreateView reads the
 * arguments that newInstance wrote, binds the views and attaches the click listeners.
 * onActivityCreated then starts the fetch. On success, displayData fills the card, stores the name
 * and time that sharing uses, and wires the calendar button. A successful join calls refresh,
 * which clears the participant view and fetches again. The host activity must implement
 * FragmentCallbacks, which receives participant clicks and the session title.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.applozic.mobicomkit.feed.TopicDetail;
import com.applozic.mobicomkit.uiwidgets.async.ApplozicConversationCreateTask;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.applozic.mobicommons.people.channel.Conversation;
import com.normelor.common.BaseFragment;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.eventconnectsdk.sessions.ui.customviews.SessionDetailCustomView;
import meldatro.eventconnectsdk.util.EcConstants;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SessionDetailFragment extends BaseFragment {
    public static final String TAG = SessionDetailFragment.class.getSimpleName();
    private TextView mErrorText, mTagsTextView, mSessionDetailSessionDescription, mSessionDetailSessionTime, mSessionDetailSessionName, mSessionDetailSessionLocation, mSessionStatDate;
    private View mTagsColor;
    private CardView mCardViewSessionDetails;
    private ProgressBar mProgressBar;
    private Button mJoinSessionBtn, mJoinDiscussionButton;
    /**
     * mSessionId and mAppId come from the arguments and are sent with every server request here;
     * mSessionName and mSessionTime stay null until displayData runs.
     */
    private String mSessionId, mCardBackgroundColor, mAgendaType, mAppId, mSessionName, mSessionTime;
    /**
     * Cast from the context in onAttach and cleared in onDetach; displayData hands it to the
     * participant view, and setSessionTitle calls through it.
     */
    private FragmentCallbacks mFragmentCallbacks;
    private SessionDetailCustomView mSessionDetailCustomView;
    private ImageView mSessionShareImage, mAddToCalenderImage;

    /**
     * @param sessionId, cardBackgroundColor, agendaType, appId
     * @return SessionDetailFragment
     */
    public static SessionDetailFragment newInstance(String sessionId, String cardBackgroundColor, String agendaType, String appId) {
        Bundle args = new Bundle();
        SessionDetailFragment fragment = new SessionDetailFragment();
        // These keys are the ones extractArguments reads, and agendaType is stored under
        // "withBrandingColor", so renaming a key means changing both places.
        args.putString("session_id", sessionId);
        args.putString("card_color", cardBackgroundColor);
        args.putString("withBrandingColor", agendaType);
        args.putString("appid", appId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the views are bound, so mSessionId is already set when any
        // fetch or click needs it.
        View view = inflater.inflate(R.layout.session_detail_list_fragment, container, false);
        extractArguments();
        initViews(view);
        // The screen name is sent each time the view is created, so returning to the page sends it
        // again.
        googleAnalyticsSendScreenName();
        return view;
    }

    private void initViews(View view) {
        mTagsTextView = (TextView) view.findViewById(R.id.session_detail_topic_name);
        mTagsColor = view.findViewById(R.id.session_detail_topic_color);
        mErrorText = (TextView) view.findViewById(R.id.session_details_error_text);
        mSessionStatDate = (TextView) view.findViewById(R.id.session_detail_session_date);
        mCardViewSessionDetails = (CardView) view.findViewById(R.id.details_card_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progresssbar_session_detail);
        mJoinSessionBtn = (Button) view.findViewById(R.id.join_this_session_button);
        mSessionDetailCustomView = (SessionDetailCustomView) view.findViewById(R.id.session_detail_customview);
        mSessionDetailSessionTime = (TextView) view.findViewById(R.id.session_detail_session_time);
        mSessionDetailSessionName = (TextView) view.findViewById(R.id.session_detail_session_title);
        mSessionDetailSessionDescription = (TextView) view.findViewById(R.id.session_detail_session_description);
        mSessionDetailSessionLocation = (TextView) view.findViewById(R.id.session_detail_session_location);
        mSessionShareImage = (ImageView) view.findViewById(R.id.share_session);
        mAddToCalenderImage = (ImageView) view.findViewById(R.id.add_to_calender);
        mJoinDiscussionButton = (Button) view.findViewById(R.id.join_this_discussion_button);
        setupClickListeners();
    }

    private void setupClickListeners() {
        // Only the join, share and discussion buttons get listeners here; the calendar image gets
        // its listener in addSessionToCalender, once details have loaded.
        joinSession();
        shareSession();
        joinDiscussion();
    }

    private void joinDiscussion() {
        // The discussion button starts hidden, and a successful join hides it again.
        mJoinDiscussionButton.setVisibility(View.GONE);
        mJoinDiscussionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeContextBasedChat();
            }
        });
    }


    private void initializeContextBasedChat() {
        // On success the task hands back a conversation id, which goes into the chat screen's
        // extras with the user's id and name read from preferences; onFailure does nothing.
        ApplozicConversationCreateTask.ConversationCreateListener conversationCreateListener = new ApplozicConversationCreateTask.ConversationCreateListener() {
            @Override
            public void onSuccess(Integer conversationId, Context context) {
                Intent intent = new Intent(context, ConversationActivity.class);
                intent.putExtra("takeOrder", true);
                intent.putExtra("userId", EcPreferencesManager.getInstance(getContext()).getUserProfileId());
                intent.putExtra("defaultText", "Hello I am interested to join this course, Can we chat?");
                intent.putExtra("displayName", EcPreferencesManager.getInstance(getContext()).getUserName());
                intent.putExtra("contextBasedChat", true);
                intent.putExtra("CONVERSATION_ID", conversationId);
                startActivity(intent);
            }

            @Override
            public void onFailure(Exception e, Context context) {
            }
        };
        Conversation conversation = buildTopicBasedChat();
        ApplozicConversationCreateTask applozicConversationCreateTask = new ApplozicConversationCreateTask(getContext(), conversationCreateListener, conversation);
        // execute is given a single null Void argument, and the result comes back later through
        // the listener above.
        applozicConversationCreateTask.execute((Void) null);
    }

    private Conversation buildTopicBasedChat() {

        TopicDetail topicDetail = new TopicDetail();
        topicDetail.setTitle("Android");
        topicDetail.setSubtitle("beginners guide");
        topicDetail.setLink("https://developer.android.com/reference/android/os/AsyncTask.html");
        topicDetail.setKey1("Lesson1");
        topicDetail.setValue1("Intro Course");

        Conversation conversation = new Conversation();
        // The topic id is this session's id, which ties the chat to the session; the topic details
        // are passed as the JSON from getJson.
        conversation.setTopicId(mSessionId);
        conversation.setUserId("13");
        conversation.setTopicDetail(topicDetail.getJson());

        return conversation;


    }

    private void addSessionToCalender(final SessionDetailResponseDto.Sessions sessions) {
        // startDate is parsed as year-month-day at midnight in the default time zone; if parsing
        // fails, the exception is only printed and the calendar keeps the current time, which the
        // insert intent then uses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final Calendar calendar = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(sessions.startDate);
            calendar.setTime(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        mAddToCalenderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Begin and end are the same instant, and ALL_DAY with a one-day DURATION makes it
                // a full-day event; ACTION_INSERT opens the calendar app with these fields
                // prefilled for the user to save.
                Intent intent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.ALL_DAY, true)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.getTimeInMillis())
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendar.getTimeInMillis())
                        .putExtra(CalendarContract.Events.DURATION, "P1D")
                        .putExtra(CalendarContract.Events.RDATE, sessions.startDate)
                        .putExtra(CalendarContract.Events.TITLE, sessions.sessionName)
                        .putExtra(CalendarContract.Events.DESCRIPTION, sessions.description)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, sessions.location);
                startActivity(intent);
            }
        });
    }

    /**
     * mSessionName and mSessionTime are set only in displayData. Before the details load, both are
     * null and string concatenation writes them as "null".
     */
    private void shareSession() {
        mSessionShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                String appName = getAppName();
                sendIntent.setAction(Intent.ACTION_SEND);
                // For a session named Keynote with time "10:00  to 11:00", the text reads "Hey
                // checkout this schedule:- Keynote, 10:00  to 11:00For more details, download ..."
                // followed by the app name and the store address built from the package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey checkout this schedule:- " + mSessionName
                        + ", " + mSessionTime
                        + "For more details, download " + appName
                        + " Android app https://play.google.com/store/apps/details?id="
                        + getActivity().getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }

    private void joinSession() {
        mJoinSessionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown after the join request is sent, and both join callbacks
                // dismiss it.
                if (Utility.isNetworkAvailable(getContext())) {
                    fetchJoinSessionResponse();
                    showMaterialDialog();
                } else {
                    EcConstants.ShowToastMessage(getContext(), getResources().getString(R.string.no_internet_connection));
                }
            }
        });
    }

    private void fetchJoinSessionResponse() {
        if (Utility.isNetworkAvailable(getContext())) {
            SessionManager.getInstance().joinSessionResponse(getContext(), mSessionId, TAG, new Callback<JoinSessionResponseDto>() {
                @Override
                public void onSuccess(JoinSessionResponseDto joinSessionResponseDto) {
                    // Results that arrive after the fragment has left its activity are dropped,
                    // because getActivity is then null and the context and views cannot be used.
                    if (getActivity() != null) {
                        Log.d(TAG, "" + joinSessionResponseDto.message);
                        Log.d(TAG, "" + joinSessionResponseDto.status);
                        // Only a status equal to the string "045" counts as joined: the server
                        // message is toasted, the details are fetched again and the discussion
                        // button stays hidden; any other status only closes the dialog.
                        if ("045".equals(joinSessionResponseDto.status)) {
                            Toast.makeText(getContext(), "" + joinSessionResponseDto.message, Toast.LENGTH_LONG).show();
                            refresh();
                            dismissMaterialDialog();
                            mJoinDiscussionButton.setVisibility(View.GONE);
                        } else {
                            dismissMaterialDialog();
                        }
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    if (getActivity() != null) {
                        Log.d(TAG, "" + error);
                        dismissMaterialDialog();
                    }
                }
            });
        } else {
            EcConstants.ShowToastMessage(getContext(), getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts here rather than in onCreateView because the offline branch needs
        // getActivity; offline, the spinner and card are hidden and the error text is shown.
        if (Utility.isNetworkAvailable(getContext())) {
            fetchSessionDetails();
        } else {
            EcConstants.ShowToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
            mProgressBar.setVisibility(View.GONE);
            mCardViewSessionDetails.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetch session details and display them
     */
    private void fetchSessionDetails() {
        if (Utility.isNetworkAvailable(getContext())) {
            // TAG marks this request, matching the tag onDetach passes to cancelRequest.
            SessionManager.getInstance().fetchSessionDetailsResponse(getContext(), mSessionId, mAppId, TAG, new Callback<SessionDetailResponseDto>() {
                @Override
                public void onSuccess(SessionDetailResponseDto sessionDetailResponseDto) {
                    if (getActivity() != null) {
                        displayData(sessionDetailResponseDto);
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    if (getActivity() != null) {
                        Log.d(TAG, "" + error.getMessage());
                        // On error the card and spinner are hidden, but the error text stays as it
                        // was, unlike the offline and empty-reply paths.
                        mCardViewSessionDetails.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            EcConstants.ShowToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
            mProgressBar.setVisibility(View.GONE);
            mCardViewSessionDetails.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Display data from response to defined views
     *
     * @param sessionDetailResponseDto
     */
    private void displayData(SessionDetailResponseDto sessionDetailResponseDto) {
        // The status is only logged; whether details are shown depends on sessions being present.
        Log.d(TAG, "dd" + sessionDetailResponseDto.status);
        // A reply without the session shows the error text, as a failed fetch does.
        if (sessionDetailResponseDto.sessions == null) {
            mProgressBar.setVisibility(View.GONE);
            mCardViewSessionDetails.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
            return;
        }
        Log.d(TAG, "" + sessionDetailResponseDto.sessions.sessionName);

        mErrorText.setVisibility(View.GONE);
        // Every tag writes to the same text view and colour swatch, so only the last tag stays
        // visible; Color.parseColor throws IllegalArgumentException on a colour string it cannot
        // parse.
        if (sessionDetailResponseDto.sessions != null && sessionDetailResponseDto.sessions.tags != null && !sessionDetailResponseDto.sessions.tags.isEmpty()) {
            for (SessionDetailResponseDto.Tags tags : sessionDetailResponseDto.sessions.tags) {
                mTagsTextView.setText(tags.tagName);
                mTagsColor.setBackgroundColor(Color.parseColor(tags.tagColor));
            }
        }
        mSessionStatDate.setText(Utility.convertDateToString(sessionDetailResponseDto.sessions.startDate));
        // The join button shows only when the server allows joining and owner is exactly "no"; any
        // other owner value, null included, hides it.
        if (sessionDetailResponseDto.sessions.canJoinSession && "no".equals(sessionDetailResponseDto.sessions.owner)) {
            Log.d(TAG, "" + sessionDetailResponseDto.sessions.canJoinSession);
            mJoinSessionBtn.setVisibility(View.VISIBLE);
            // Setting the listener again replaces the one from initViews, so the button keeps one
            // handler.
            joinSession();
        } else {
            Log.d(TAG, "" + sessionDetailResponseDto.sessions.canJoinSession);
            mJoinSessionBtn.setVisibility(View.GONE);
        }
        mCardViewSessionDetails.setVisibility(View.VISIBLE);
        // Start and end time are joined with two spaces and "to", for example "10:00  to 11:00";
        // the same string is kept in mSessionTime for sharing.
        mSessionDetailSessionTime.setText(sessionDetailResponseDto.sessions.startTime + "  to " + sessionDetailResponseDto.sessions.endTime);
        mSessionDetailSessionDescription.setText(sessionDetailResponseDto.sessions.description);
        mSessionDetailSessionLocation.setText(sessionDetailResponseDto.sessions.location);
        mSessionDetailSessionName.setText(sessionDetailResponseDto.sessions.sessionName);
        // mSessionName feeds both the share text and setSessionTitle, which skips it while it is
        // empty.
        mSessionName = sessionDetailResponseDto.sessions.sessionName;
        mSessionTime = sessionDetailResponseDto.sessions.startTime + "  to " + sessionDetailResponseDto.sessions.endTime;
        // The loaded session is captured by the calendar listener, so a later refresh attaches a
        // new listener holding the newer data.
        addSessionToCalender(sessionDetailResponseDto.sessions);
        mProgressBar.setVisibility(View.GONE);
        // The participant view receives the host callbacks, whose onSpeakerProfileClicked takes an
        // account id.
        mSessionDetailCustomView.setupParticipantData(sessionDetailResponseDto.sessions.participants, mFragmentCallbacks);
        // The page the user sees names the screen once its details are in.
        if (getUserVisibleHint()) {
            // In a pager several detail pages can be loaded at once, so only the page marked
            // visible sets the toolbar title.
            setSessionTitle();
        }
    }

    /**
     * Reads the session id, card colour, agenda type and app id from the arguments.
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        // With no arguments, all four fields stay null.
        if (bundle != null) {
            mSessionId = bundle.getString("session_id");
            mCardBackgroundColor = bundle.getString("card_color");
            mAgendaType = bundle.getString("withBrandingColor");
            mAppId = bundle.getString("appid");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement FragmentCallbacks.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    @Override
    public void onDetach() {
        // Cleared before anything else, so no later call reaches the old host; requests tagged TAG
        // are then cancelled through VolleyManager.
        mFragmentCallbacks = null;
        super.onDetach();
        if (getActivity() != null) {
            VolleyManager.getInstance(getContext()).cancelRequest(TAG);
        }
    }

    @Override
    public void refresh() {
        // The participant views are cleared before fetching again, so displayData rebuilds them
        // from the new reply.
        mSessionDetailCustomView.removeAllViews();
        fetchSessionDetails();
    }

    /**
     * Send screen name to google analytics
     */
    private void googleAnalyticsSendScreenName() {
        AnalyticsHelper.sendScreenName("" + getString(R.string.session_detail_screen), getContext());
    }

    /**
     * The host implements these; the pager activity opens a profile screen for a clicked account
     * id and puts the title in its toolbar.
     */
    public interface FragmentCallbacks {
        //Called when a participant's profile is clicked
        void onSpeakerProfileClicked(String accountId);

        void showSessionTitle(String sessionTitle);
    }

    /**
     * Reads this fragment's own session name, which is set once its details are shown. It needs
     * mFragmentCallbacks, which is set only while the fragment is attached.
     */
    public void setSessionTitle() {
        if (!TextUtils.isEmpty(mSessionName)) {
            mFragmentCallbacks.showSessionTitle(mSessionName);
        }
    }
}
