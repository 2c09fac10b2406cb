/*
 * Holds UI styling values as plain public strings that Gson fills from JSON or writes to JSON,
 * using the key named in each field's annotation.
 */
package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

public class UIColors {
/**
 * Each annotation repeats its field name, so a Java field can be renamed without changing its JSON
 * key; a key absent from the JSON leaves its field null.
 */
@SerializedName("theme")
public String theme;
@SerializedName("primaryColour")
public String primaryColour;
@SerializedName("secondaryColour")
public String secondaryColour;
@SerializedName("screenTitle")
public String screenTitle;
@SerializedName("logoImage")
public String logoImage;
@SerializedName("screenTitleColour")
public String screenTitleColour;
@SerializedName("sidePanelTextColour")
public String sidePanelTextColour;
@SerializedName("headingTextColour")
public String headingTextColour;
@SerializedName("subHeadingTextColour")
public String subHeadingTextColour;
@SerializedName("fontColour")
public String fontColour;
@SerializedName("backgroundColour")
public String backgroundColour;
@SerializedName("cardColour")
public String cardColour;
@SerializedName("statusBarColour")
public String statusBarColour;
@SerializedName("sidePanelColour")
public String sidePanelColour;
@SerializedName("skipTextColour")
public String skipTextColour;
@SerializedName("textOnCardColour")
public String textOnCardColour;

}
