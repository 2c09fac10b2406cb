package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the event's participants of one type (a type name or its category id).
 */
public class ParticipantsRequestDto {

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("participantsType")
    public String participantsType;
}
