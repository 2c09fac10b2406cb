/*
 * Shows a titled carousel of media images for one category and media type, and advances it
 * automatically. onCreate reads the three arguments, onCreateView binds the pager and title, and
 * onActivityCreated asks MediaManager for the list. On success the nested maps are flattened into
 * mediaItemDtoList, a SwipeCardPagerAdapter is set, and a Handler loop starts moving the pager.
 * Detaching or destroying the fragment clears the handler's queued messages and sets it to null,
 * so a later successful fetch builds a new handler.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;
import meldatro.emaxio.media.MediaManager;
import meldatro.emaxio.media.io.dto.MediaResponseDto;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SwipingPagerFragment extends BaseFragment {

    private static final String TAG = SwipingPagerFragment.class.getSimpleName();

    public ViewPager viewPager;

    public String categoryId;

    public String mediaType;

    public Handler handler;

    /**
     * heading comes from the "groupListSurveyName" argument and becomes the carousel title when it
     * is not empty.
     */
    public String key,heading;

    private TextView mSwipeCardTitle;

    /**
     * The pager adapter reads this list directly, so it is refilled in place rather than replaced.
     */
    List<MediaResponseDto.MediaItemDto>  mediaItemDtoList = new ArrayList<>();


    @Override
    public void refresh() {

    }

    /**
     * These keys must match extractArguments exactly, including "Media_TYpe"; the heading travels
     * under "groupListSurveyName".
     */
    public static SwipingPagerFragment newInstance(String categoryId,String heading,String mediaType) {

        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("groupListSurveyName", heading);
        args.putString("Media_TYpe", mediaType);
        SwipingPagerFragment fragment = new SwipingPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractArguments();
    }


    private void extractArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getString("categoryId");
            heading = arguments.getString("groupListSurveyName");
            mediaType = arguments.getString("Media_TYpe");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_item_swipe_card_layout,container,false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        viewPager = (ViewPager) view.findViewById(R.id.sponsorers_view_pager);
        mSwipeCardTitle = (TextView) view.findViewById(R.id.swipe_card_title);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fetch waits for onActivityCreated, so getContext() and the views from onCreateView
        // are available when it starts.
        MediaManager.newInstance().fetchMediaList(mediaType,categoryId,getContext(),TAG,new Callback<MediaResponseDto>() {
            @Override
            public void onSuccess(MediaResponseDto mediaResponseDto) {
                if (mediaResponseDto != null) {

                    // Creates the handler on the first success; later successes reuse it.
                    initializeHandler();

                    List<LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>>> mediaMap = mediaResponseDto.mediaMap;
                    // A fetch after the view is recreated refills the list instead of adding to it.
                    mediaItemDtoList.clear();
                    for (LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> linkedHashMap : mediaMap) {
                        // Every key of each map adds its items, in the map's order.
                        for (List<MediaResponseDto.MediaItemDto> mediaItemDtos : linkedHashMap.values()) {
                            mediaItemDtoList.addAll(mediaItemDtos);
                        }
                    }

                    // When heading is empty, the title keeps the text from the layout.
                    if(!TextUtils.isEmpty(heading))
                        mSwipeCardTitle.setText(heading);

                    viewPager.setAdapter(new SwipeCardPagerAdapter(getChildFragmentManager(), mediaItemDtoList));

                    // The first message advances the pager at once, and each message then
                    // schedules the next. A loop left from an earlier fetch is stopped first.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendMessage(new Message());
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // Failures are only printed, so the pager has no adapter and no loop starts.
                error.printStackTrace();
            }

        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    // Auto-advances the pager every two seconds, wrapping to the first page
    private void initializeHandler() {
        // The null check keeps a single handler across repeated fetches. Only
        // removeCallBackMessagesFromHandler sets it back to null.
        if(handler == null) {
            this.handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {

                    int pageId = viewPager.getCurrentItem();

                    // Wraps at the last index. With 3 items, page 2 goes to 0 and any other page
                    // goes to page + 1. With 1 item the pager stays at 0.
                    pageId = pageId==mediaItemDtoList.size() -1 ? 0:pageId+1;

                    viewPager.setCurrentItem(pageId, true);

                    // Each handled message queues the next one two seconds later on the same
                    // handler, which keeps the loop going until its messages are removed.
                    handler.sendMessageDelayed(new Message(), 2000);

                    // Returning false also passes the message to the Handler's own handleMessage,
                    // which does nothing for a plain Handler.
                    return false;
                }
            });
        }
    }

    @Override
    public void onDetach() {
        // Clearing here stops pager moves once the fragment leaves its activity. onDestroy repeats
        // the call, and the null check makes the second call do nothing.
        removeCallBackMessagesFromHandler();
        super.onDetach();
    }

    private void removeCallBackMessagesFromHandler() {
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeCallBackMessagesFromHandler();
    }
}
