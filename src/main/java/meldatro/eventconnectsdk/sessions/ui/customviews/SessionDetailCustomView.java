/*
 * Builds one row per participant from list_item_session_participant and appends it to this
 * LinearLayout. Each row shows the participant's name and picture, and a tap hands the
 * participant's accountId to the fragment's onSpeakerProfileClicked callback.
 */
package meldatro.eventconnectsdk.sessions.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelor.utils.ImageCacheManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.eventconnectsdk.sessions.ui.SessionDetailFragment;
import meldatro.eventconnectsdk.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;

/**
 * The people of a session, one row each (picture and name); a tap opens that person's profile.
 */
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

    /**
     * Appends the rows; the caller clears the view before a reload.
     */
    public void setupParticipantData(List<SessionDetailResponseDto.Participants> participants, final SessionDetailFragment.FragmentCallbacks callbacks) {
        // A reply without participants leaves the list null; returning here keeps whatever rows
        // are already shown.
        if (participants == null) {
            return;
        }
        for (final SessionDetailResponseDto.Participants participant : participants) {
            // Inflating with attachToRoot false gives the row this layout's params without adding
            // it, so the single addView at the end of the loop adds each row exactly once.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_session_participant, this, false);
            ((TextView) row.findViewById(R.id.participant_name)).setText(participant.name);
            CircularNetworkImageView image = (CircularNetworkImageView) row.findViewById(R.id.participant_image);
            // The default image is set before the URL so it shows while the picture loads or when
            // it cannot be loaded; each row asks getRandomProfileResource for its own.
            image.setDefaultImageResId(EcUtility.getRandomProfileResource(getContext()));
            image.setImageUrl(participant.image, ImageCacheManager.getInstance(getContext()).getImageLoader());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callbacks may be null, and the check runs at tap time, so with no
                    // callbacks the rows simply ignore taps.
                    if (callbacks != null) {
                        callbacks.onSpeakerProfileClicked(participant.accountId);
                    }
                }
            });
            addView(row);
        }
    }
}
