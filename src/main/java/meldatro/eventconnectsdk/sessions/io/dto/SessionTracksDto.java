/*
 * Track reply: a status and the tracks as tags, each with a day, a month-and-year label and a
 * background colour. The tags list is initialised empty, so a reply that omits it gives an empty
 * list.
 */
package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SessionTracksDto {

    @SerializedName("status")
    public String status;

    @SerializedName("tags")
    public List<Tags> tags = new ArrayList<>();

    public static class Tags {

        @SerializedName("tagName")
        public String tagName;

        @SerializedName("tracksItemDay")
        public String tracksItemDay;

        @SerializedName("tracksItemMonthAndYear")
        public String tracksItemMonthAndYear;

        /**
         * A colour Color.parseColor takes, e.g. "#0096D3".
         */
        @SerializedName("trackerBackgroundColor")
        public String trackerBackgroundColor;
    }
}
