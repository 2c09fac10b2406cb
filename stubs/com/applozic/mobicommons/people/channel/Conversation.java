// Stand-in for Applozic's conversation: the topic id, user id and topic detail JSON of a chat.
package com.applozic.mobicommons.people.channel;

public class Conversation {

    private String mTopicId;
    private String mUserId;
    private String mTopicDetail;

    public String getTopicId() {
        return mTopicId;
    }

    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setTopicDetail(String topicDetail) {
        mTopicDetail = topicDetail;
    }
}
