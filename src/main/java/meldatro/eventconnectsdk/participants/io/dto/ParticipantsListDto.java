/*
 * Gson fills this from the participants reply: a status and one entry per attendee with profile
 * id, name, image URL and summary.
 */
package meldatro.eventconnectsdk.participants.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's participants, as get_participants lists them.
 */
public class ParticipantsListDto {

    @SerializedName("status")
    public String status;

    @SerializedName("attendee")
    public List<Attendee> attendee = new ArrayList<>();

    public static class Attendee {

        @SerializedName("profileId")
        public String profileId;

        @SerializedName("attendeeName")
        public String attendeeName;

        @SerializedName("image")
        public String image;

        @SerializedName("summary")
        public String summary;
    }
}
