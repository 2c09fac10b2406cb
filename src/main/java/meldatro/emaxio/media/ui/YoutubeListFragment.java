/*
 * The list comes from the youtubeIds of the config entry named by the type argument and is drawn
 * by a RecyclerView built in code. Thumbnail loading is asynchronous: bind either hands the id to
 * a loader already in mLoaders or leaves it for onInitializationSuccess. onDestroyView releases
 * every registered loader, and row taps reach the host attached in onAttach through mListener.
 */
package meldatro.emaxio.media.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.io.dto.EcConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the videos of one config entry, a thumbnail and a title a row. A tapped row goes to the
 * host, which must implement OnListFragmentInteractionListener.
 */
public class YoutubeListFragment extends BaseFragment implements YouTubeThumbnailView.OnInitializedListener {

    private static final String TAG = YoutubeListFragment.class.getSimpleName();
    private OnListFragmentInteractionListener mListener;
    /**
     * Thumbnail views whose loader is ready; until then a row keeps its video id in the view's tag.
     */
    private final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> mLoaders = new HashMap<>();

    /**
     * The type is the key of the config entry whose videos are listed.
     */
    public static YoutubeListFragment newInstance(String type) {
        // The type goes in the arguments rather than a field, so it is still there when the system
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putString("type", type);
        YoutubeListFragment fragment = new YoutubeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Precondition: the type names an entry of eventConfigMap; the adapter below reads this
        // one list for both the count and the rows.
        final List<EcConfig.YoutubeIds> items = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(getArguments().getString("type")).youtubeIds;
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView adds the row itself.
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_youtube, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                holder.bind(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return recyclerView;
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
        // Registered before loading, so any later bind of this row goes straight to the loader.
        mLoaders.put(view, loader);
        // The tag holds the id from the row's latest bind; binding twice before this point keeps
        // only the second id.
        loader.setVideo((String) view.getTag());
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
    }

    @Override
    public void onDestroyView() {
        // The rows' thumbnail loaders go with the list.
        for (YouTubeThumbnailLoader loader : mLoaders.values()) {
            loader.release();
        }
        // Emptied so a recreated view finds no released loaders and its new rows wait for fresh
        // ones.
        mLoaders.clear();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching throws; MediaActivity does.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a tap arriving after detach is dropped by the check in onClick.
        mListener = null;
    }

    /**
     * One video row; its thumbnail view is initialised once, when the row is made.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set by bind and read by onClick, so a recycled row reports the item it now shows.
         */
        private EcConfig.YoutubeIds mItem;
        private final YouTubeThumbnailView mThumbnail;
        private final TextView mTitleTxtView;

        ViewHolder(View view) {
            super(view);
            mThumbnail = (YouTubeThumbnailView) view.findViewById(R.id.thumbnail);
            mTitleTxtView = (TextView) view.findViewById(R.id.title_txt_view);
            // Callbacks go to the fragment, which pairs this view with its loader in mLoaders.
            mThumbnail.initialize(getString(R.string.youtube_api_key), YoutubeListFragment.this);
            view.setOnClickListener(this);
        }

        void bind(EcConfig.YoutubeIds item) {
            mItem = item;
            mTitleTxtView.setText(item.title);
            // A recycled holder whose thumbnail is ready finds a loader here; a newly made one
            // does not yet.
            YouTubeThumbnailLoader loader = mLoaders.get(mThumbnail);
            if (loader == null) {
                // onInitializationSuccess reads this tag back once the loader exists.
                mThumbnail.setTag(item.id);
            } else {
                loader.setVideo(item.id);
            }
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onListFragmentInteraction(mItem);
            }
        }
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(EcConfig.YoutubeIds item);
    }
}
