package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

/**
 * One side-panel (drawer) or home-feed entry: key selects the feature, type names its entry in the
 * event config.
 */
public class EmaxioSidePanel {

    @SerializedName("key")
    public String key;

    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public String value;

    @SerializedName("url")
    public String url;
}
