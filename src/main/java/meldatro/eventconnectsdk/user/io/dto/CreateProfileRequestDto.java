/*
 * Request body for a profile POST that Gson serializes under the SerializedName keys. Any fields
 * inherited from BaseRequestDto are serialized along with it.
 */
package meldatro.eventconnectsdk.user.io.dto;

import com.normelor.common_dto.BaseRequestDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Create Profile Request Model
 */
public class CreateProfileRequestDto extends BaseRequestDto {

    @SerializedName("name")
    public String name;

    @SerializedName("mobileNumber")
    public String mobileNumber;

    /**
     * Primitive booleans are always written and default to false, whereas a String left null is
     * left out of Gson's output by default.
     */
    @SerializedName("meetingRequest")
    public boolean meetingRequest;

    @SerializedName("showContactNo")
    public boolean showContactNo;

    @SerializedName("website")
    public String website;

    @SerializedName("linkedInProfileUrl")
    public String linkedInProfileUrl;

    @SerializedName("image")
    public String image;

    @SerializedName("summary")
    public String summary;

    /**
     * This is a single string, unlike eventTags below, which is a list.
     */
    @SerializedName("tags")
    public String tags;

    @SerializedName("profileStatus")
    public String profileStatus;

    /**
     * The Java field is named workEperience, but the JSON key is workExperience. It starts empty,
     * so it is written as [] instead of being dropped.
     */
    @SerializedName("workExperience")
    public List<WorkExperience> workEperience = new ArrayList<WorkExperience>();

    public static class WorkExperience{
        @SerializedName("company")
        public String company;

        @SerializedName("designation")
        public String designation;

        @SerializedName("isCurrent")
        public boolean isCurrent;
    }

    /**
     * Because this starts out non-null, all five flags are sent as false unless a caller sets
     * them.
     */
    @SerializedName("lookingFor")
    public LookingFor lookingFor = new LookingFor();

    public static class LookingFor{
        @SerializedName("mentors")
        public boolean mentors;

        @SerializedName("partners")
        public boolean partners;

        @SerializedName("customers")
        public boolean customers;

        @SerializedName("employees")
        public boolean employees;

        @SerializedName("investors")
        public boolean investors;
    }

    /**
     * This starts empty, so it is sent as [] when no tags are added.
     */
    @SerializedName("eventTags")
    public List<String> eventTags = new ArrayList<String>();


    @SerializedName("twitterId")
    public String twitterId;

    @SerializedName("linkedinId")
    public String linkedinId;

    @SerializedName("facebookId")
    public String facebookId;
}
