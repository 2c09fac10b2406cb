// Stand-in for Applozic's conversation-creating task: the conversation id comes from the topic id.
package com.applozic.mobicomkit.uiwidgets.async;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.applozic.mobicommons.people.channel.Conversation;

public class ApplozicConversationCreateTask extends AsyncTask<Void, Void, Boolean> {

    private final Context mContext;
    private final ConversationCreateListener mListener;
    private final Conversation mConversation;
    private Integer mConversationId;
    private Exception mException;

    public ApplozicConversationCreateTask(Context context, ConversationCreateListener listener, Conversation conversation) {
        mContext = context;
        mListener = listener;
        mConversation = conversation;
    }

    /**
     * A numeric topic id is the conversation id; any other topic id gives its hash code.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        // No server call is made here, unlike Applozic's task, which creates the conversation on
        // its server.
        String topicId = mConversation.getTopicId();
        if (TextUtils.isEmpty(topicId)) {
            mException = new IllegalArgumentException("Conversation has no topic id");
            return false;
        }
        try {
            mConversationId = Integer.parseInt(topicId);
        } catch (NumberFormatException e) {
            mConversationId = topicId.hashCode();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean created) {
        if (created) {
            mListener.onSuccess(mConversationId, mContext);
        } else {
            mListener.onFailure(mException, mContext);
        }
    }

    public interface ConversationCreateListener {
        void onSuccess(Integer conversationId, Context context);

        void onFailure(Exception e, Context context);
    }
}
