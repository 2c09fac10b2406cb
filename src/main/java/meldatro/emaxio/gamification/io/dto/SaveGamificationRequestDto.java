/*
 * JSON body for the gamification save POST; Gson writes each public field under the key named in
 * its SerializedName annotation.
 */
package meldatro.emaxio.gamification.io.dto;

import com.google.gson.annotations.SerializedName;

public class SaveGamificationRequestDto {

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("id")
    public String id;

    @SerializedName("date")
    public String date;
}
