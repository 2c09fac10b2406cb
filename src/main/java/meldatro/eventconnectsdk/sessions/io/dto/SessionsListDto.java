/*
 * Session-list reply: each map is keyed by a date string and holds that day's sessions, with their
 * times, creator, owner picture and tags reduced to names. HashMap keeps no key order, so a
 * consumer that needs the days in order must sort the keys itself, as SessionPagerAdapter does
 * with a TreeSet.
 */
package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The event's sessions by date ("yyyy-MM-dd"): those the organiser runs and those attendees
 * created. Both maps start empty, so a missing key gives an empty map.
 */
public class SessionsListDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("officialSessions")
    public Map<String, List<Session>> officialSessions = new HashMap<>();

    @SerializedName("unOfficialSessions")
    public Map<String, List<Session>> unOfficialSessions = new HashMap<>();

    public static class Session {

        @SerializedName("id")
        public String id;

        @SerializedName("sessionName")
        public String sessionName;

        @SerializedName("description")
        public String description;

        @SerializedName("location")
        public String location;

        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        @SerializedName("createdBy")
        public String createdBy;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("ownerImage")
        public String ownerImage;

        @SerializedName("tags")
        public List<Track> tags;
    }

    /**
     * Only the tag name is kept for each tag here, while the track and detail replies also carry
     * colours.
     */
    public static class Track {

        @SerializedName("tagName")
        public String tagName;
    }
}
