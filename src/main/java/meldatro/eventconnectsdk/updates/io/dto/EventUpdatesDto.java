/*
 * The updates list starts empty, so a reply without it shows no cards; an empty imageUrl or
 * updateUrl hides that part of a card.
 */
package meldatro.eventconnectsdk.updates.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's updates.
 */
public class EventUpdatesDto {

    @SerializedName("status")
    public String status;

    @SerializedName("updates")
    public List<Update> updates = new ArrayList<>();

    public static class Update {

        @SerializedName("description")
        public String description;

        @SerializedName("updateUrl")
        public String updateUrl;

        @SerializedName("imageUrl")
        public String imageUrl;
    }
}
