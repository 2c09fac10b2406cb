/*
 * Binds participant rows to one of two item layouts chosen by the branding templateId, and loads
 * each profile image over the network through a Volley ImageLoader. onCreateViewHolder, the holder
 * constructor and onBindViewHolder all branch on templateId equal to 2. Only the matching image
 * view is looked up, and only that view is later filled. Each row's tag carries the attendee's
 * profile id, which the click listener hands to the fragment callbacks.
 */
package meldatro.emaxio.feed.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.EmaxioBrandingDto;
import meldatro.emaxio.feed.io.dto.ParticipantsDetailsResponseDto;
import meldatro.eventconnectsdk.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;

public class ParticipantsDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = ParticipantsDetailRecyclerViewAdapter.class.getSimpleName();
    private List<ParticipantsDetailsResponseDto.Attendee> mAttendeeList;
    private ParticipantsDetailFragment.FragmentCallBacks mFragmentCallBacks;
    private EmaxioBrandingDto mEmaxioBrandingDto;

    public ParticipantsDetailRecyclerViewAdapter(List<ParticipantsDetailsResponseDto.Attendee> attendeeList, ParticipantsDetailFragment.FragmentCallBacks fragmentCallBacks, EmaxioBrandingDto emaxioBrandingDto) {
        mAttendeeList = attendeeList;
        mFragmentCallBacks = fragmentCallBacks;
        mEmaxioBrandingDto = emaxioBrandingDto;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Template 2 gets the layout with a square image; every other id, including the default 1,
        // gets the standard layout.
        if (2 == mEmaxioBrandingDto.templateId) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_detail_item_layout_template_two, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_detail_item_layout, parent, false);
        }
        return new ParticipantsDetailViewholder(view, mFragmentCallBacks, mEmaxioBrandingDto);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ParticipantsDetailsResponseDto.Attendee attendee = mAttendeeList.get(position);

        ((ParticipantsDetailViewholder) holder).participantName.setText(attendee.attendeeName);

        String image = attendee.image;
        // The loader comes from the ImageCacheManager singleton and is shared by every row.
        ImageLoader imageLoader = ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader();

        // This branch must match the one in the holder constructor, because the other image field
        // was never found and is null.
        if (2 == mEmaxioBrandingDto.templateId) {
            ((ParticipantsDetailViewholder) holder).participantProfileImageSquare.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
            ((ParticipantsDetailViewholder) holder).participantProfileImageSquare.setImageUrl(image, imageLoader);
        } else {
            ((ParticipantsDetailViewholder) holder).participantProfileImage.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
            ((ParticipantsDetailViewholder) holder).participantProfileImage.setImageUrl(image, imageLoader);
        }

        ((ParticipantsDetailViewholder) holder).participantProfileSummary.setText(attendee.summary);
        // The tag is the profile id as a String, which the click listener casts back.
        holder.itemView.setTag(attendee.profileId);

    }

    @Override
    public int getItemCount() {

        // The list must be non-null; an empty list shows no rows.
        return mAttendeeList.size();
    }

    /**
     * Not static, so each holder can read the adapter's fields.
     */
    public class ParticipantsDetailViewholder extends RecyclerView.ViewHolder {

        TextView participantName;
        CircularNetworkImageView participantProfileImage;
        NetworkImageView participantProfileImageSquare;
        ParticipantsDetailFragment.FragmentCallBacks fragmentCallBacks;
        TextView participantProfileSummary;
        CardView cardView;

        public ParticipantsDetailViewholder(View itemView, ParticipantsDetailFragment.FragmentCallBacks fragmentCallBacks, EmaxioBrandingDto emaxioBrandingDto) {
            super(itemView);

            this.fragmentCallBacks = fragmentCallBacks;
            participantName = (TextView) itemView.findViewById(R.id.participants_type_name);
            participantProfileSummary = (TextView) itemView.findViewById(R.id.summary);
            cardView = (CardView) itemView.findViewById(R.id.card_base_layout);
            // This check reads the adapter's branding object, not the constructor parameter.
            if (2 == mEmaxioBrandingDto.templateId) {
                participantProfileImageSquare = (NetworkImageView) itemView.findViewById(R.id.profile_img_square);

            } else {
                participantProfileImage = (CircularNetworkImageView) itemView.findViewById(R.id.profile_img);
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the adapter's mFragmentCallBacks, not the holder's own copy, and
                    // passes the profile id bound to the row; a tap before any bind passes null.
                    mFragmentCallBacks.onViewParticipantItemClick((String) view.getTag());
                }
            });

        }
    }

}
