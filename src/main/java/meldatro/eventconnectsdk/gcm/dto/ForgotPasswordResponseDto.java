/*
 * Reply body of two strings, status and message; absent keys stay null.
 */
package meldatro.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
