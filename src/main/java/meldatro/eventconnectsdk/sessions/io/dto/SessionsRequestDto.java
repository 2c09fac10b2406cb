package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;
import com.normelor.common_dto.BaseRequestDto;

/**
 * Body of the session requests; the fields a request does not need stay null and are not sent.
 */
public class SessionsRequestDto extends BaseRequestDto {

    @SerializedName("appId")
    public String appId;

    @SerializedName("sessionId")
    public String sessionId;
}
