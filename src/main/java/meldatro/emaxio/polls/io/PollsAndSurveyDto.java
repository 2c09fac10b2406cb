package meldatro.emaxio.polls.io;

import com.google.gson.annotations.SerializedName;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.AttendeeFields;

import java.util.List;

/**
 * A survey form: its fields in the order they are shown.
 */
public class PollsAndSurveyDto {

    @SerializedName("status")
    public String status;

    @SerializedName("fields")
    public List<AttendeeFields> fields;
}
