/*
 * Adds nothing to SwipeRefreshLayout except the code and XML constructors, so layouts can name
 * this class in place of the base one.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-down-to-refresh container of the lists.
 */
public class PullDownToRefreshLayout extends SwipeRefreshLayout {

    public PullDownToRefreshLayout(Context context) {
        super(context);
    }

    public PullDownToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
