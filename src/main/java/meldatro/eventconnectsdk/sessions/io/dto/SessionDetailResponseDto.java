/*
 * Shape of the session-detail reply, filled by the @SerializedName keys: a status and one nested
 * Sessions object with the session's text fields, its tags and its participants. Unlike the list
 * and track replies, the lists here have no initial value, so a reply without tags or participants
 * leaves them null; SessionDetailCustomView returns early on a null participant list.
 */
package meldatro.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One session as the asking user sees it: whether they may join it and whether they own it.
 */
public class SessionDetailResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("sessions")
    public Sessions sessions;

    public static class Sessions {

        @SerializedName("sessionName")
        public String sessionName;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("description")
        public String description;

        @SerializedName("location")
        public String location;

        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        /**
         * A primitive boolean cannot be null, so a reply without this key reads as false, meaning
         * the join is not offered.
         */
        @SerializedName("canJoinSession")
        public boolean canJoinSession;

        /**
         * "no" when the asking user did not create the session.
         */
        @SerializedName("owner")
        public String owner;

        @SerializedName("tags")
        public List<Tags> tags;

        @SerializedName("participants")
        public List<Participants> participants;
    }

    public static class Tags {

        @SerializedName("tagName")
        public String tagName;

        @SerializedName("tagColor")
        public String tagColor;
    }

    public static class Participants {

        @SerializedName("accountId")
        public String accountId;

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;
    }
}
