/*
 * Reply with a status and surveys, each an id and name; surveys stays an empty list, not null,
 * when its key is absent.
 */
package meldatro.emaxio.polls.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MultipleSurveyResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("surveys")
    public List<Surveys> surveys = new ArrayList<>();

    public static class Surveys {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;
    }
}
