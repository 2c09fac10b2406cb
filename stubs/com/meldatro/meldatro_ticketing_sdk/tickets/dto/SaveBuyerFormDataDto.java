// Stand-in for the ticketing SDK's reply to a saved form: its status and message.
package com.meldatro.meldatro_ticketing_sdk.tickets.dto;

import com.google.gson.annotations.SerializedName;

public class SaveBuyerFormDataDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
