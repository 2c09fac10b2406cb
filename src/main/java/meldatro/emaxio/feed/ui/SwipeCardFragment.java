/*
 * Builds one pager page that loads its image into a Volley NetworkImageView using the shared
 * ImageCacheManager loader, and reports taps to the host activity. newInstance stores the URL in
 * the arguments, onCreate reads it back, and onActivityCreated loads it once the view is bound.
 * The callback is taken in onAttach by a cast, so the host activity must implement
 * HomeFeedFragment.FragmentCallbacks or attaching fails with ClassCastException.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.BaseFragment;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;

/**
 * This is one pager page showing a single image; its URL comes in as the "home_feed_sponsorer"
 * argument and is passed back to the host when tapped.
 */
public class SwipeCardFragment extends BaseFragment {

    NetworkImageView networkImageView;
    String url;
    private HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;

    @Override
    public void refresh() {

    }

    /**
     * The URL is kept in the arguments bundle rather than a field, so it comes back when the
     * system recreates the fragment.
     */
    public static SwipeCardFragment newInstance(String imageUrl) {

        Bundle args = new Bundle();
        args.putString("home_feed_sponsorer", imageUrl);
        SwipeCardFragment fragment = new SwipeCardFragment();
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
            url = arguments.getString("home_feed_sponsorer");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed_swipe_card, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        networkImageView = (NetworkImageView) view.findViewById(R.id.image_view);

        networkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the callback captured in onAttach and passes the same URL that the image
                // was loaded from.
                mFragmentCallbacks.onSwipeImageItemClick(url);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so networkImageView is already bound. If the arguments
        // were missing, url is null and is passed on as is.
        networkImageView.setImageUrl(url, ImageCacheManager.getInstance(getContext()).getImageLoader());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mFragmentCallbacks = (HomeFeedFragment.FragmentCallbacks) context;
    }

}
