/*
 * Adapts merged media data to an expandable list of YouTube thumbnail rows, with headers built the
 * same way as in the image adapter. Child rows are recycled through a ViewHolder stored as the
 * row's tag. Each new holder starts asynchronous initialization of its thumbnail view.
 * ThumbnailListener then records the resulting loader per view in thumbnailViewToLoaderMap and
 * loads whatever video id the view's tag holds at that moment. Binding either tags the view or
 * calls its loader directly, a row click passes the holder's item to the listener, and
 * releaseLoaders frees the loaders when the list goes away.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import meldatro.emaxio.R;
import meldatro.emaxio.media.io.dto.MediaResponseDto;
import meldatro.emaxio.media.ui.YoutubeListFragment;
import meldatro.eventconnectsdk.io.dto.EcConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpandableVideoListadapter extends BaseExpandableListAdapter {

    private final List<String> headersList;
    private final LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> stringListLinkedHashMap;
    private final YoutubeListFragment.OnListFragmentInteractionListener mListener;
    /**
     * Filled only by ThumbnailListener after a view initializes; a view absent from the map has no
     * loader yet.
     */
    private final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> thumbnailViewToLoaderMap;
    private final ThumbnailListener thumbnailListener;
    private String mediaType;

    public ExpandableVideoListadapter(List<String> headersList,
                                      LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> stringListLinkedHashMap,
                                      YoutubeListFragment.OnListFragmentInteractionListener listener) {

        this.headersList = headersList;
        this.stringListLinkedHashMap = stringListLinkedHashMap;
        mListener = listener;
        // One listener serves every thumbnail view, so each loader ends up in this adapter's map.
        thumbnailViewToLoaderMap = new HashMap<>();
        thumbnailListener = new ThumbnailListener();
    }

    @Override
    public int getGroupCount() {
        return headersList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the map counts as an empty group.
        List<MediaResponseDto.MediaItemDto> mediaItemDtos = stringListLinkedHashMap.get(headersList.get(groupPosition));
        return (mediaItemDtos == null) ? 0 : mediaItemDtos.size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return stringListLinkedHashMap.get(headersList.get(groupPosition)).get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Headers are built exactly as in the image adapter, with a new row inflated on each call.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expandable_image_list_header, parent, false);
        String header = headersList.get(groupPosition);
        if (!TextUtils.isEmpty(header.trim())) {
            String noteToShow = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                noteToShow = Html.fromHtml(header, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                noteToShow = Html.fromHtml(header).toString();
            }
            ((TextView) convertView.findViewById(R.id.header_list_item)).setText(noteToShow);
        } else {
            convertView.findViewById(R.id.header_list_item).setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final MediaResponseDto.MediaItemDto mediaItem = (MediaResponseDto.MediaItemDto) getChild(groupPosition, childPosition);
        ViewHolder itemHolder;
        // A recycled row already carries its holder, so inflation and thumbnail initialization are
        // not repeated.
        if (convertView != null) {
            itemHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_youtube, parent, false);
            itemHolder=new ViewHolder(convertView);
            convertView.setTag(itemHolder);

        }
        // The media url is used as the YouTube video id. The holder's item is overwritten here, so
        // it always describes the row that is currently bound.
        itemHolder.mItem.id = mediaItem.url;
        itemHolder.mItem.title = mediaItem.title;

        final ViewHolder viewHolder = itemHolder;
        YouTubeThumbnailLoader loader = thumbnailViewToLoaderMap.get(viewHolder.thumbnail);
        // Example: a row bound to video "a" before its view initializes is tagged "a"; if it is
        // rebound to "b" first, the tag becomes "b", and onInitializationSuccess loads "b", the
        // latest binding.
        if (loader == null) {
            // loader is not initialized, so tag the thumbnail-view with the video ID
            itemHolder.thumbnail.setTag(itemHolder.mItem.id);
        } else {
            // loader is initialized, so load the video thumbnail
            loader.setVideo(itemHolder.mItem.id);
        }
        // The handler reads viewHolder.mItem at click time, which after a rebind is the new row's
        // item; the call is skipped while mListener is null.
        itemHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onListFragmentInteraction(viewHolder.mItem);
                }
            }
        });
        itemHolder.titleTxtView.setText(viewHolder.mItem.title);

        return convertView;
    }

    /**
     * Releases every thumbnail loader once the list is no longer shown.
     */
    public void releaseLoaders() {
        // Each loader is released, and clearing the map then sends any later binding down the tag
        // path.
        for (YouTubeThumbnailLoader loader : thumbnailViewToLoaderMap.values()) {
            loader.release();
        }
        thumbnailViewToLoaderMap.clear();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return false;

    }

    /**
     * Holds a row's views and the item it shows; it is built once per inflated row and starts
     * thumbnail initialization there.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        /**
         * Reused across bindings; getChildView overwrites its id and title each time.
         */
        public EcConfig.YoutubeIds mItem = new EcConfig.YoutubeIds();
        YouTubeThumbnailView thumbnail;
        public TextView titleTxtView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            titleTxtView = (TextView) view.findViewById(R.id.title_txt_view);
            thumbnail = (YouTubeThumbnailView) view.findViewById(R.id.thumbnail);
            // Initialization completes asynchronously and reports to the adapter's shared
            // listener.
            thumbnail.initialize("YOUR_GOOGLE_API_KEY", thumbnailListener);


        }
    }

    private final class ThumbnailListener implements YouTubeThumbnailView.OnInitializedListener, YouTubeThumbnailLoader.OnThumbnailLoadedListener {

        @Override
        public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
            // The listener is registered before the first setVideo so that load callbacks reach
            // it.
            loader.setOnThumbnailLoadedListener(this);
            thumbnailViewToLoaderMap.put(view, loader);
            // Reads the id that getChildView stored while the loader was missing; after this put,
            // getChildView calls setVideo directly.
            String videoId=(String)view.getTag();
            loader.setVideo(videoId);
        }

        /**
         * On failure nothing is stored, so later bindings of this view only update its tag and no
         * thumbnail loads.
         */
        @Override
        public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
        }

        /**
         * Load results need no handling here; the loader itself shows the thumbnail in the view.
         */
        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
        }

        @Override
        public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
        }
    }
}
