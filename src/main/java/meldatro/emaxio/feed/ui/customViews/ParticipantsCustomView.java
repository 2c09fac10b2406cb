/*
 * Builds one tappable row per participant type inside this LinearLayout and opens a detail screen
 * for the tapped type. setupParticipantViews clears the current children, then for each list entry
 * inflates participants_item_layout, picks a background drawable by matching the entry's name
 * against fixed strings, shows the count followed by the display name, and wires a click that
 * starts ParticipantsDetailActivity with the representation name and type name as extras. The list
 * reference is kept in a field and released when the view leaves the window.
 */
package meldatro.emaxio.feed.ui.customViews;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;

import java.util.List;

public class ParticipantsCustomView extends LinearLayout {
    /**
     * Set by setupParticipantViews and set back to null in onDetachedFromWindow.
     */
    private List<HomeFeedResponseDto.ParticipantTypes> mParticipantTypesList;

    public ParticipantsCustomView(Context context) {
        super(context);
    }

    public ParticipantsCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticipantsCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Can be called again with new data: removeAllViews runs first, so each call replaces the
     * earlier rows instead of appending to them. An empty list leaves the layout with no children,
     * and a null list throws at the loop.
     */
    public void setupParticipantViews(List<HomeFeedResponseDto.ParticipantTypes> participantTypesList) {
        mParticipantTypesList = participantTypesList;

        removeAllViews();

        for (final HomeFeedResponseDto.ParticipantTypes participantTypes : participantTypesList) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            // attachToRoot is false so the row gets this layout's params without being attached
            // yet; it is attached by addView at the end of the loop. Passing true would attach it
            // here and return the parent instead.
            View view = inflater.inflate(R.layout.participants_item_layout, this, false);

            final NetworkImageView participantImage = view.findViewById(R.id.network_imageview);
            // Matching is exact and case-sensitive, and the keys mix cases: "speakers" is
            // lowercase but "Admins" is capitalized, so a name of "Speakers" falls to the default
            // attendees image. Moderators and Coordinators share one drawable. A null name throws
            // NullPointerException in a string switch.
            switch (participantTypes.name) {
                case "speakers":
                    participantImage.setBackgroundResource(R.drawable.ic_speakers_header);
                    break;
                case "exhibitors":
                    participantImage.setBackgroundResource(R.drawable.exhibitors_header);
                    break;
                case "Admins":
                    participantImage.setBackgroundResource(R.drawable.ic_admin);
                    break;
                case "artists":
                    participantImage.setBackgroundResource(R.drawable.ic_artist);
                    break;
                case "Moderators":
                    participantImage.setBackgroundResource(R.drawable.ic_coordinator);
                    break;
                case "Volunteers":
                    participantImage.setBackgroundResource(R.drawable.ic_volunteer);
                    break;
                case "Attendees":
                    participantImage.setBackgroundResource(R.drawable.attendees_header);
                    break;
                case "Coordinators":
                    participantImage.setBackgroundResource(R.drawable.ic_coordinator);
                    break;
                case "Sponsors":
                    participantImage.setBackgroundResource(R.drawable.ic_sponsors);
                    break;
                default:
                    participantImage.setBackgroundResource(R.drawable.attendees_header);
            }

            final TextView participantTypeName = view.findViewById(R.id.partcipants_type_name_txt);
            // Two spaces separate count and name, e.g. counter 12 and representationName
            // "Speakers" display as "12  Speakers".
            participantTypeName.setText(participantTypes.counter + "  " + participantTypes.representationName);

            // The listener captures this iteration's final participantTypes, so each row opens the
            // details of its own type.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getContext(), ParticipantsDetailActivity.class);
                    i.putExtra("participants_representation_name",
                            participantTypes.representationName);
                    i.putExtra("participants_type", participantTypes.name);
                    getContext().startActivity(i);
                }
            });
            this.addView(view);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the list reference is dropped; rows already added stay in the layout.
        mParticipantTypesList = null;
        super.onDetachedFromWindow();
    }
}
