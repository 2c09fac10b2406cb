/*
 * Gson fills these fields from the JSON keys named in SerializedName, and any key that is absent
 * leaves its field null. HomeFeedManager builds the feed cards from three of the fields, and a
 * null one gives no card.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home feed for the asking user. status "031" means the event enables its connect features
 * for this user.
 */
public class HomeFeedResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * When null, the event details card is left out of the feed.
     */
    @SerializedName("eventDetails")
    public EventDetails eventDetails;

    /**
     * Each element becomes a separate card in the feed.
     */
    @SerializedName("eventUpdates")
    public List<EventUpdates> eventUpdates;

    /**
     * The whole list becomes a single card, and only when the list is non-empty.
     */
    @SerializedName("participantTypes")
    public List<ParticipantTypes> participantTypes;

    public static class EventDetails {

        @SerializedName("title")
        public String title;

        @SerializedName("largeImage")
        public String largeImage;

        @SerializedName("imagesList")
        public List<String> imagesList;

        /**
         * A list, so an event can name more than one venue.
         */
        @SerializedName("location")
        public List<Location> location;
    }

    public static class Location {

        /**
         * Numeric text, e.g. "12.9716".
         */
        @SerializedName("latitude")
        public String latitude;

        /**
         * Numeric text, the same as latitude.
         */
        @SerializedName("longitude")
        public String longitude;

        @SerializedName("venueName")
        public String venueName;
    }

    public static class EventUpdates {

        @SerializedName("description")
        public String description;

        @SerializedName("updateUrl")
        public String updateUrl;

        @SerializedName("imageUrl")
        public String imageUrl;
    }

    public static class ParticipantTypes {

        @SerializedName("name")
        public String name;

        /**
         * Text, not a number, as the server sends it.
         */
        @SerializedName("counter")
        public String counter;

        @SerializedName("representationName")
        public String representationName;
    }
}
