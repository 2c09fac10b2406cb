// Stand-in for Applozic's topic detail: its fields, written out as JSON.
package com.applozic.mobicomkit.feed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TopicDetail {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("subtitle")
    private String mSubtitle;
    @SerializedName("link")
    private String mLink;
    @SerializedName("key1")
    private String mKey1;
    @SerializedName("value1")
    private String mValue1;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public void setKey1(String key1) {
        mKey1 = key1;
    }

    public void setValue1(String value1) {
        mValue1 = value1;
    }

    /**
     * The fields as a JSON object; unset ones are left out.
     */
    public String getJson() {
        return new Gson().toJson(this);
    }
}
