/*
 * The answer to a participants request, read by Gson: a status and the attendees of the requested
 * type, each with a profile id, name, image and summary.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticipantsDetailsResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("attendee")
    public List<Attendee> attendee;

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
