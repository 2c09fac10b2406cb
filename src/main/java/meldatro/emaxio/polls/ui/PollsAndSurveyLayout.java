/*
 * Extends AttendeeCustomLayout with one operation, preparePollsData. It builds a
 * PollsSubmitDataDto from the survey id and the form's answers, saves it through
 * PollsAndSurveyManager, then takes the first five answers by position as contact details and
 * sends them through AboutEmaxioManager. The outcome of that send is only logged. The three
 * constructors pass straight to the superclass, so the view can be made in code or inflated from
 * XML.
 */
package meldatro.emaxio.polls.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui.AttendeeCustomLayout;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.about.AboutEmaxioManager;
import meldatro.emaxio.polls.PollsAndSurveyManager;
import meldatro.emaxio.polls.io.dto.PollsSubmitDataDto;

import java.util.ArrayList;

/**
 * A form view built on AttendeeCustomLayout. preparePollsData collects the entered answers, saves
 * them to the survey and sends them through AboutEmaxioManager.
 */
public class PollsAndSurveyLayout extends AttendeeCustomLayout {
    private static final String TAG = PollsAndSurveyLayout.class.getSimpleName();
    public PollsAndSurveyLayout(Context context) {
        super(context);
    }

    public PollsAndSurveyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PollsAndSurveyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void preparePollsData(String surveyId, String sourcePage, String surveyParentId, String participantKey, String participantRepresentationName) {
        PollsSubmitDataDto pollsSubmitDataDto = new PollsSubmitDataDto();
        pollsSubmitDataDto.surveyId = surveyId;
        // The list must exist before populateFinalData, which adds the answers into it.
        pollsSubmitDataDto.data = new ArrayList<>();
        // populateFinalData fills the list from the form's fields, and the answers are saved
        // under the survey id.
        populateFinalData(pollsSubmitDataDto.data);
        Log.d(TAG,new Gson().toJson(pollsSubmitDataDto));
        // A null callback is passed, so this method does not act on whether the save succeeds.
        PollsAndSurveyManager.getInstance().savePollsData(pollsSubmitDataDto, getContext(), null, TAG);

        // Each field starts as an empty string, so the contact call gets a non-null value even
        // when an answer is absent or null. For example, if data.get(1).value is null, emailId
        // stays "".
        String userName="";
        String emailId="";
        String mobileNo="";
        String placeName="";
        String comments="";

        // Answers are read by position: 0 is the name, 1 the email, 2 the mobile number, 3 the
        // place and 4 the comments. A form with fewer fields leaves the rest empty.
        if (pollsSubmitDataDto.data!=null&&!pollsSubmitDataDto.data.isEmpty()){
            if (pollsSubmitDataDto.data.get(0).value!=null){
                userName = pollsSubmitDataDto.data.get(0).value;
            }
            if (pollsSubmitDataDto.data.size()>1&&pollsSubmitDataDto.data.get(1).value!=null){
                emailId = pollsSubmitDataDto.data.get(1).value;
            }
            if (pollsSubmitDataDto.data.size()>2&&pollsSubmitDataDto.data.get(2).value!=null){
                mobileNo = pollsSubmitDataDto.data.get(2).value;
            }
            if (pollsSubmitDataDto.data.size()>3&&pollsSubmitDataDto.data.get(3).value!=null){
                placeName = pollsSubmitDataDto.data.get(3).value;
            }
            if (pollsSubmitDataDto.data.size()>4&&pollsSubmitDataDto.data.get(4).value!=null){
                comments = pollsSubmitDataDto.data.get(4).value;
            }
        }

        // The five values go out in the order name, email, mobile, place, comments, and both
        // listener methods only log the result.
        AboutEmaxioManager.getInstance().fetchSaveDataToPipeDriveResponse(getContext(), userName, emailId, mobileNo,
                placeName, comments, new AboutEmaxioManager.SendDataToPipeDriveSuccessListener() {
                    @Override
                    public void onPipeDriveDataSentSuccessListener(String response) {
                        Log.d(TAG,"String request response"+response);

                    }

                    @Override
                    public void onPipeDriveDataSentErrorListener(VolleyError volleyError) {
                        Log.d(TAG,"String request error response"+volleyError);
                    }
                });
    }
}
