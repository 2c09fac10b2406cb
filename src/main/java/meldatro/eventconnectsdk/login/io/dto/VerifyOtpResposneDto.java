/*
 * Gson fills this from the OTP check reply: a status and a message.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpResposneDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
