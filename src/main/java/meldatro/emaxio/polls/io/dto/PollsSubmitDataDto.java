/*
 * Holds a survey submission; Gson writes the answered fields under data and the survey id under
 * surveyId.
 */
package meldatro.emaxio.polls.io.dto;

import com.meldatro.meldatro_ticketing_sdk.tickets.dto.AttendeeFields;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollsSubmitDataDto {
    @SerializedName("data")
    public List<AttendeeFields> data;

    @SerializedName("surveyId")
    public String surveyId;
}
