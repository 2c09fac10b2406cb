/*
 * Adapts merged media data to an expandable list of image cards. Group positions index
 * headersList, and each header looks up its child list in the map, so both must come from the same
 * merge in the fragment. Header and child rows are inflated fresh on every call, and HTML in
 * headers and titles is shown as plain text. A child with a url gets a Volley NetworkImageView
 * image and a click that logs an analytics event and opens the url with whatever app the system
 * picks.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.media.io.dto.MediaResponseDto;

import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableImageListadapter extends BaseExpandableListAdapter {

    /**
     * Gives the group order; the same header may appear more than once.
     */
    private final List<String> headersList;
    private final LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> stringListLinkedHashMap;

    public ExpandableImageListadapter(List<String> headersList, LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> stringListLinkedHashMap) {

        this.headersList = headersList;
        this.stringListLinkedHashMap = stringListLinkedHashMap;
    }

    @Override
    public int getGroupCount() {
        return headersList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the map counts as an empty group instead of failing.
        List<MediaResponseDto.MediaItemDto> mediaItemDtos = stringListLinkedHashMap.get(headersList.get(groupPosition));
        return (mediaItemDtos == null) ? 0 : mediaItemDtos.size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Assumes the header has a list; the list view asks only for positions below
        // getChildrenCount, which is zero in that case.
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
        // convertView is ignored, and a new header row is inflated on every call.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expandable_image_list_header, parent, false);
        String header = headersList.get(groupPosition);
        if (!TextUtils.isEmpty(header.trim())) {
            String noteToShow = "";
            // FROM_HTML_MODE_LEGACY exists from API 24, and older versions use the one-argument
            // form. toString drops the styling, so "<b>Art</b>" shows as "Art".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                noteToShow = Html.fromHtml(header, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                noteToShow = Html.fromHtml(header).toString();
            }
            ((TextView) convertView.findViewById(R.id.header_list_item)).setText(noteToShow);
        } else {
            // A blank header such as "  " hides the text view instead of showing an empty line.
            convertView.findViewById(R.id.header_list_item).setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final MediaResponseDto.MediaItemDto mediaItem = (MediaResponseDto.MediaItemDto) getChild(groupPosition, childPosition);
        // Each child is a new event-update card, and its header text and button are hidden below.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_update_card_layout, parent, false);
        String title = mediaItem.title;
        if (!TextUtils.isEmpty(title.trim())) {
            String noteToShow = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                noteToShow = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                noteToShow = Html.fromHtml(title).toString();
            }
            ((TextView) convertView.findViewById(R.id.event_updates_title_txt)).setText(noteToShow);
        }

        if (!TextUtils.isEmpty(mediaItem.url)) {
            // The image loads through the loader that ImageCacheManager supplies for this context;
            // with an empty url the image view is hidden instead.
            ImageLoader imageLoader = ImageCacheManager.getInstance(parent.getContext()).getImageLoader();
            ((NetworkImageView) convertView.findViewById(R.id.event_updates_event_images)).setImageUrl(mediaItem.url, imageLoader);
        } else {
            convertView.findViewById(R.id.event_updates_event_images).setVisibility(View.GONE);
        }

        convertView.findViewById(R.id.event_updates_header_text).setVisibility(View.GONE);
        convertView.findViewById(R.id.notification_url_btn).setVisibility(View.GONE);
        final String url = mediaItem.url;
        // Rows without a url get no click handler, so tapping them does nothing.
        if (!TextUtils.isEmpty(url)) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(url)) {
                        // The analytics event records the url before the view intent starts.
                        AnalyticsHelper.sendAnEvent("image_screen", "image_viewed:- " + url, parent.getContext());
                    }
                    // ACTION_VIEW with the parsed url lets the system choose the app that opens
                    // it.
                    Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    parent.getContext().startActivity(i);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Children are not selectable; taps are handled by each row's own click listener instead.
        return false;

    }
}
