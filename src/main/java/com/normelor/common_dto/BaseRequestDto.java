package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

/**
 * Fields every request body carries: the event it is about and the user's access token.
 */
public class BaseRequestDto {

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("accessToken")
    public String accessToken;
}
