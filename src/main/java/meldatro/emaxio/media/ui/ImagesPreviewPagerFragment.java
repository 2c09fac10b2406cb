/*
 * Pages through two parallel lists of URLs and titles, which onCreate fills from one of two
 * places. With the walkthrough source, they come from the app config's walkthroughList and the
 * Skip text calls the host. With any other source, the source is a key into the event config map
 * and the lists come from that entry's images; ImagesListActivity uses the key "photos", and Skip
 * is hidden. The source and start position travel in the fragment arguments, so newInstance must
 * be used to build it. The config must be loaded before onCreate, because it is read there without
 * a check.
 */
package meldatro.emaxio.media.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.BaseFragment;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.eventconnectsdk.io.dto.EcConfig;
import meldatro.eventconnectsdk.util.EcConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through images with their captions: the walkthrough (source "from_tutorial_screen", with a
 * Skip control the host answers) or the photos entry's images (source "photos", opened at a
 * position).
 */
public class ImagesPreviewPagerFragment extends BaseFragment {

    /**
     * Public so hosts can use it as a fragment tag.
     */
    public static final String TAG = ImagesPreviewPagerFragment.class.getSimpleName();

    /**
     * Decides both where the images come from and whether Skip is shown.
     */
    private String mSource;
    /**
     * The page shown first, which is 0 for the walkthrough.
     */
    private int mPosition;
    /**
     * Paired with mTitles by index: page i shows mUrls[i] with mTitles[i]. Both are filled once in
     * onCreate.
     */
    private final List<String> mUrls = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private FragmentCallback mFragmentCallback;

    /**
     * The walkthrough entry point, always starting at the first page.
     */
    public static ImagesPreviewPagerFragment newInstance(String source) {
        return newInstance(source, 0);
    }

    /**
     * The values go into the arguments Bundle, which Android keeps when it recreates the fragment,
     * so onCreate can read them again.
     */
    public static ImagesPreviewPagerFragment newInstance(String source, int position) {
        Bundle args = new Bundle();
        args.putString(EcConstants.IntentKeys.SOURCE, source);
        args.putInt(EcConstants.IntentKeys.ITEM_VIEW_POSITION, position);
        ImagesPreviewPagerFragment fragment = new ImagesPreviewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Left null when the host does not implement FragmentCallback.
        if (context instanceof FragmentCallback) {
            mFragmentCallback = (FragmentCallback) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment no longer holds the old host.
        mFragmentCallback = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSource = getArguments().getString(EcConstants.IntentKeys.SOURCE);
        mPosition = getArguments().getInt(EcConstants.IntentKeys.ITEM_VIEW_POSITION);
        // Any source other than the walkthrough must name a config entry with images, because the
        // lookup result is used without a null check.
        if (EcConstants.IntentKeys.FROM_TUTORIAL_SCREEN.equals(mSource)) {
            // Each walkthrough page adds its URL and title at the same index, which keeps the two
            // lists aligned.
            for (EventAppConfig.AppConfig.WalkthroughList page : ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList) {
                mUrls.add(page.url);
                mTitles.add(page.title);
            }
        } else {
            // For the source "photos", this is the same images list that ImagesListActivity shows.
            for (EcConfig.Images image : ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(mSource).images) {
                mUrls.add(image.url);
                mTitles.add(image.title);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.images_preview_pager_layout, container, false);
        // The pager and the Skip control are set up before the view is returned.
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The page count is the size of the URL list, which is always as long as the title list.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages reuse the row layout of the image list, so each page shows an image over
                // its caption.
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.images_list_item_layout, container, false);
                ((NetworkImageView) page.findViewById(R.id.image_view)).setImageUrl(mUrls.get(position), ImageCacheManager.getInstance(getContext()).getImageLoader());
                ((TextView) page.findViewById(R.id.image_title)).setText(mTitles.get(position));
                // The page view is added and then returned as its own key, to match
                // isViewFromObject.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after the adapter is set, so the start position refers to the pages just created.
        viewPager.setCurrentItem(mPosition);

        TextView skipText = (TextView) view.findViewById(R.id.skip_text);
        // The walkthrough gets a working Skip control; any other source hides it.
        if (EcConstants.IntentKeys.FROM_TUTORIAL_SCREEN.equals(mSource)) {
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the Skip tap to the host, which is expected to implement
                    // FragmentCallback.
                    mFragmentCallback.onSkipTextClick();
                }
            });
        } else {
            // Uses GONE, so the hidden Skip takes no space in the layout.
            skipText.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
    }

    /**
     * Implemented by the walkthrough's host.
     */
    public interface FragmentCallback {
        /**
         * Called when Skip is tapped in walkthrough mode.
         */
        void onSkipTextClick();
    }
}
