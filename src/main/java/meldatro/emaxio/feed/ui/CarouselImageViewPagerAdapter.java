/*
 * Pages through the event card's images: one full-size, center-cropped NetworkImageView per URL,
 * loaded with the shared ImageCacheManager loader. A page view is created only when the pager asks
 * for it and is removed from the container when it is destroyed.
 */
package meldatro.emaxio.feed.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import java.util.List;

/**
 * The event card's image carousel: one page per image url.
 */
public class CarouselImageViewPagerAdapter extends PagerAdapter {

    private static final String TAG = CarouselImageViewPagerAdapter.class.getSimpleName();

    /**
     * Kept by reference; a null list gives zero pages, not a crash.
     */
    private List<String> mImages;

    public CarouselImageViewPagerAdapter(List<String> images) {
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's view is also its key object, so this identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is a new view built in code, with no layout file.
        NetworkImageView imageView = new NetworkImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageUrl(mImages.get(position), ImageCacheManager.getInstance(container.getContext()).getImageLoader());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the view itself, so it can be cast and removed directly.
        container.removeView((View) object);
    }
}
