/*
 * Gson target for the view-profile reply, and the type fetchparticipantProfile parses into. It
 * holds a top-level status and a nested Profile whose fields map JSON keys onto the static nested
 * classes. An object or list whose key is absent stays null, except organiserEventTags, and a
 * primitive stays false or 0. The transient fields in SpeakerSessions are never read from JSON.
 */
package meldatro.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewProfileResponseDto {

    /**
     * This status belongs to the response and is separate from Profile.status.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("profile")
    public Profile profile;

    public static class Profile {

        @SerializedName("id")
        public String id;

        @SerializedName("image")
        public String image;

        @SerializedName("emailId")
        public String emailId;

        @SerializedName("mobileNumber")
        public String mobileNumber;

        @SerializedName("meetingRequest")
        public boolean meetingRequest;

        @SerializedName("profileUrl")
        public String profileUrl;

        @SerializedName("showContactNo")
        public boolean showContactNo;

        @SerializedName("facebookId")
        public String facebookId;

        @SerializedName("linkedinId")
        public String linkedinId;

        @SerializedName("twitterId")
        public String twitterId;

        @SerializedName("isMobileActive")
        public boolean isMobileActive;

        @SerializedName("tags")
        public String tags;

        @SerializedName("lookingFor")
        public LookingFor lookingFor;

        @SerializedName("summary")
        public String summary;

        @SerializedName("website")
        public String website;

        @SerializedName("linkedInProfileUrl")
        public String linkedInProfileUrl;

        @SerializedName("status")
        public String status;

        @SerializedName("profileStatus")
        public String profileStatus;

        @SerializedName("createdOn")
        public CreatedOn createdOn;

        @SerializedName("lastLoggedIn")
        public LastLoggedIn lastLoggedIn;

        @SerializedName("workExperience")
        public List<WorkExperience> workExperience;

        @SerializedName("company")
        public String company;

        @SerializedName("name")
        public String name;

        @SerializedName("participantType")
        public String participantType;

        /**
         * The Java field is named selectedEventsTags, but the JSON key is selectedEventTags.
         */
        @SerializedName("selectedEventTags")
        public List<SelectedEventsTags> selectedEventsTags;

        /**
         * The initializer runs through Profile's implicit no-arg constructor, so the list stays
         * empty instead of null when the key is absent. An explicit JSON null still overwrites it.
         */
        @SerializedName("organiserEventTags")
        public List<OrganizerEventTags> organiserEventTags = new ArrayList<OrganizerEventTags>();


        @SerializedName("orgTags")
        public List<OrgTags> orgTags;

        /**
         * Gson builds this from a JSON object whose values are arrays of session objects, one list
         * per key.
         */
        @SerializedName("speakerSessions")
        public Map<String,List<SpeakerSessions>> speakerSessions;

    }

    /**
     * This explicit public no-arg constructor is what Gson uses to create instances.
     */
    public static class LookingFor {
        public LookingFor() {

        }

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

    public static class WorkExperience {

        @SerializedName("company")
        public String company;

        @SerializedName("designation")
        public String designation;

        @SerializedName("isCurrent")
        public boolean isCurrent;
    }

    /**
     * CreatedOn and LastLoggedIn have the same shape, and date is kept as the raw string without
     * being parsed.
     */
    public static class CreatedOn {

        @SerializedName("date")
        public String date;

        @SerializedName("timezone")
        public String timezone;

        @SerializedName("timezone_type")
        public int timezone_type;
    }

    public static class LastLoggedIn {

        @SerializedName("date")
        public String date;

        @SerializedName("timezone")
        public String timezone;

        @SerializedName("timezone_type")
        public int timezone_type;
    }


    /**
     * Here id is an int, while the other tag classes use String, so a non-numeric id makes Gson
     * fail the whole parse.
     */
    public static class OrgTags{
        @SerializedName("tagName")
        public String tagName;

        @SerializedName("id")
        public int id;
    }

    public static class SelectedEventsTags{
        @SerializedName("tagName")
        public String tagName;

        @SerializedName("id")
        public String id;
    }

    public static class OrganizerEventTags {
        @SerializedName("tagName")
        public String tagName;

        @SerializedName("id")
        public String id;
    }

    public static  class SpeakerSessions{
        @SerializedName("startDateIndex")
        public String startDateIndex;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("type")
        public String type;

        @SerializedName("status")
        public String status;

        @SerializedName("owner")
        public String owner;

        @SerializedName("sessionName")
        public String sessionName;

        @SerializedName("location")
        public String location;

        @SerializedName("createdBy")
        public String createdBy;

        @SerializedName("description")
        public String description;

        @SerializedName("id")
        public String id;

        @SerializedName("endDate")
        public String endDate;

        @SerializedName("ownerImage")
        public String ownerImage;

        /**
         * Gson skips transient fields, so date is never filled from the reply and has to be set by
         * the code that uses it.
         */
        public transient String date;

        /**
         * These are the two values itemType can take.
         */
        public static final int DATE_TYPE = 100;
        public static final int ITEM_TYPE = 200;

        /**
         * The initializer runs when Gson builds an instance with the default constructor, so every
         * parsed session starts as ITEM_TYPE.
         */
        public transient int itemType  =ITEM_TYPE;
    }

}
