/*
 * Gson target for a reply holding a status and a message string.
 */
package meldatro.eventconnectsdk.login;

import com.google.gson.annotations.SerializedName;

public class SignUpResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
