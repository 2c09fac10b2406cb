package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a settings QR code: {"appId":"<digits>"}.
 */
public class ScanAppIdDataDto {

    @SerializedName("appId")
    public String appId;
}
