package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a login: the status, and on success the session token and who logged in.
 */
public class LoginResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    @SerializedName("emailId")
    public String emailId;
}
