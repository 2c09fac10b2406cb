/*
 * onDraw clips the canvas to the largest circle centred in the view before the image is drawn, so
 * corners outside it stay unpainted; a 100 by 60 view, for example, gets a circle of radius 30
 * centred at (50, 30). save and restore keep the clip from reaching later drawing, and the single
 * Path is reset and reused on every draw.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A network image drawn inside a circle.
 */
public class CircularNetworkImageView extends NetworkImageView {

    private final Path mClip = new Path();

    public CircularNetworkImageView(Context context) {
        super(context);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
