package meldatro.emaxio.gamification.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a scanned code: status "success" when the code counted, otherwise errorType says why.
 */
public class SaveGamificationResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("errorType")
    public String errorType;
}
