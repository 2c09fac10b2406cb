/*
 * Shows one category of media as an expandable list with every group expanded. newInstance stores
 * the category key and media type as arguments, and onCreate reads them back. Once the host
 * activity exists, MediaManager fetches the list, and displayData merges the response into a
 * header list plus a header-to-items map. A media type of "videos" selects the video adapter,
 * which sends row clicks to the host activity taken in onAttach; any other type selects the image
 * adapter. The video adapter's thumbnail loaders are released in onDestroyView.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.media.MediaManager;
import meldatro.emaxio.media.io.dto.MediaResponseDto;
import meldatro.emaxio.media.ui.YoutubeListFragment;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableImageListFragment extends BaseFragment {
    private static final String TAG = ExpandableImageListFragment.class.getSimpleName();
    private ExpandableListView expandableListView;
    private String key;
    private String mediaType;
    /**
     * Set in onAttach and cleared in onDetach; passed to the video adapter so row clicks reach the
     * host activity.
     */
    private YoutubeListFragment.OnListFragmentInteractionListener mListener;

    public static ExpandableImageListFragment newInstance(String categoryKey, String mediaType) {
        ExpandableImageListFragment fragment = new ExpandableImageListFragment();
        // These keys must match the ones extractArguments reads back.
        Bundle args = new Bundle(2);
        args.putString("indexKey", categoryKey);
        args.putString("Media_TYpe", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before any view exists, so onActivityCreated already has key and
        // mediaType for the fetch.
        extractArguments();
    }

    private void extractArguments() {
        Bundle args = getArguments();
        // Without arguments both fields stay null; a null media type later selects the image
        // adapter.
        if (args != null) {
            key = args.getString("indexKey");
            mediaType = args.getString("Media_TYpe");
        }
    }

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_expandable_image_list, container, false);
        // Kept so that displayData, which runs from the fetch callback, can attach the adapter.
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandable_list_view);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts only once the activity exists. On error the list stays empty and the
        // user is told that it could not load.
        MediaManager.newInstance().fetchMediaList(mediaType, key, getContext(), TAG, new Callback<MediaResponseDto>() {
            @Override
            public void onSuccess(MediaResponseDto mediaResponseDto) {
                displayData(mediaResponseDto);

            }

            @Override
            public void onError(MeldatroError error) {
                error.printStackTrace();
                // The toast is skipped once the fragment has no activity, since getString needs an
                // attached host.
                if (getActivity() != null) {
                    EcUtility.createToastMessage(getContext(), getString(R.string.could_not_load));
                }
            }
        });
    }

    public void displayData(MediaResponseDto mediaResponseDto) {
        Log.d(TAG, mediaResponseDto.message);
        List<LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>>> mediaMap = mediaResponseDto.mediaMap;
        // The size is the number of maps, which is only a lower bound; the list grows when one map
        // holds several headers.
        List<String> headersList = new ArrayList<>(mediaMap.size());
        LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> stringListLinkedHashMap = new LinkedHashMap<>();
        // Each key of each map is a group header, and its list holds the group's children.
        // Example: [{A:[x,y]}, {B:[z], C:[w]}] gives headers [A, B, C] and the map
        // {A:[x,y], B:[z], C:[w]}. A header repeated across maps appears twice, and both groups
        // show the later list.
        for (LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> map : mediaMap) {
            headersList.addAll(map.keySet());
            stringListLinkedHashMap.putAll(map);
        }
        BaseExpandableListAdapter listAdapter;
        // Any value other than "videos", null included, uses the image adapter.
        if (!"videos".equals(mediaType)) {
            listAdapter = new ExpandableImageListadapter(headersList, stringListLinkedHashMap);
        } else {
            listAdapter = new ExpandableVideoListadapter(headersList, stringListLinkedHashMap, mListener);
        }
        expandableListView.setAdapter(listAdapter);
        // Groups start collapsed, so each one is expanded in turn; with no headers the loop does
        // nothing.
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }

        Log.d(TAG, headersList.size() + "");
        Log.d(TAG, "test");
    }

    @Override
    public void onDestroyView() {
        // The video rows' thumbnail loaders go with the list.
        if (expandableListView.getExpandableListAdapter() instanceof ExpandableVideoListadapter) {
            ((ExpandableVideoListadapter) expandableListView.getExpandableListAdapter()).releaseLoaders();
        }
        // The loaders are released before the superclass tears the view down.
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a listener; failing here with a RuntimeException that names the context
        // surfaces the problem at attach time rather than at click time.
        if (context instanceof YoutubeListFragment.OnListFragmentInteractionListener) {
            mListener = (YoutubeListFragment.OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference on detach; an adapter built earlier still keeps the listener it
        // was given.
        mListener = null;
    }
}
