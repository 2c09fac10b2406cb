/*
 * Reply with a status and a message, both left null when absent.
 */
package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class CreatePinResposneDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
