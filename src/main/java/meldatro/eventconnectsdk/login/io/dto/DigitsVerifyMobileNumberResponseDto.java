/*
 * Reply of a status and a message, mapped from JSON by Gson.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class DigitsVerifyMobileNumberResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
