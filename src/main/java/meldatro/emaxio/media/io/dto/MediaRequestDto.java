/*
 * The body of a media request, turned into JSON by Gson: the app, category and event ids, all as
 * text.
 */
package meldatro.emaxio.media.io.dto;

import com.google.gson.annotations.SerializedName;

public class MediaRequestDto {

    @SerializedName("appId")
    public String appId;

    @SerializedName("categoryId")
    public String categoryId;

    @SerializedName("eventId")
    public String eventId;
}
