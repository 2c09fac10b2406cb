package meldatro.eventconnectsdk.sessions.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.eventconnectsdk.sessions.ui.SessionDetailFragment;

import java.util.List;

public class SessionDetailCustomView extends LinearLayout {

    public SessionDetailCustomView(Context context) {
        super(context);
    }

    public SessionDetailCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SessionDetailCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setupParticipantData(List<SessionDetailResponseDto.Participants> participants, SessionDetailFragment.FragmentCallbacks callbacks) {
    }
}
