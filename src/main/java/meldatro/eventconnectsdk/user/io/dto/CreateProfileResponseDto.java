/*
 * Reply with only a status string and a message, read by their JSON keys.
 */
package meldatro.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

public class CreateProfileResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
