/*
 * Supplies the sponsor pager's pages. Each position becomes a new SwipeCardFragment built from the
 * url of the item at that index, and the page count is the list's size.
 */
package meldatro.emaxio.feed.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import meldatro.emaxio.media.io.dto.MediaResponseDto;

import java.util.List;

public class SwipeCardPagerAdapter extends FragmentStatePagerAdapter{

    /**
     * Held by reference, so the pager sees the caller's list as it is at the time getItem or
     * getCount is called.
     */
    private final List<MediaResponseDto.MediaItemDto> arrayList;

    public SwipeCardPagerAdapter(FragmentManager fm, List<MediaResponseDto.MediaItemDto> arrayList) {
        super(fm);
        this.arrayList = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return SwipeCardFragment.newInstance(arrayList.get(position).url);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }
}
