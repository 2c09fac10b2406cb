// Stand-in for the ticketing SDK's form field: one labelled field with its type and entered value.
package com.meldatro.meldatro_ticketing_sdk.tickets.dto;

import com.google.gson.annotations.SerializedName;

public class AttendeeFields {

    @SerializedName("label")
    public String label;

    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public String value;
}
