package meldatro.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;
import com.normelor.common_dto.BaseRequestDto;

/**
 * Body of the login, sign-up, OTP, PIN and reset requests; fields left null are not sent.
 */
public class AccountRequestDto extends BaseRequestDto {

    @SerializedName("emailId")
    public String emailId;

    @SerializedName("pin")
    public String pin;

    @SerializedName("mobileNumber")
    public String mobileNumber;

    @SerializedName("otp")
    public String otp;

    @SerializedName("resetCode")
    public String resetCode;
}
