package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class JoinSessionResponseDto {

    /**
     * "045" when the user has joined the session.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
