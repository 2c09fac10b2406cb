package meldatro.emaxio.config.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the config and event requests: the app, and the event when one is asked for.
 */
public class ConfigRequestDto {

    @SerializedName("appId")
    public int appId;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("accessToken")
    public String accessToken;
}
