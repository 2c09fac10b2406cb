package meldatro.emaxio.feed.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class CarouselImageViewPagerAdapter extends PagerAdapter {

    public CarouselImageViewPagerAdapter(List<String> images) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
