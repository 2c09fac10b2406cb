package meldatro.emaxio.media.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The media of a category as groups in order; each map holds one group title and its items.
 */
public class MediaResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("mediaMap")
    public List<LinkedHashMap<String, List<MediaItemDto>>> mediaMap;

    public static class MediaItemDto {

        @SerializedName("title")
        public String title;

        /**
         * The image's url, or for videos the YouTube video id.
         */
        @SerializedName("url")
        public String url;
    }
}
