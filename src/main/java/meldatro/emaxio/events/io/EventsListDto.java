/*
 * Gson model of the events-list response: a status, a message, and a list of events. Each event
 * has a description, name, listing image URL and id; the JSON key "id" fills eventId.
 */
package meldatro.emaxio.events.io;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsListDto {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;

    @SerializedName("events")
    public List<Events> events;

    public static class Events {

        @SerializedName("description")
        public String description;

        @SerializedName("id")
        public String eventId;

        @SerializedName("name")
        public String name;

        @SerializedName("listingImage")
        public String listingImage;
    }

}
