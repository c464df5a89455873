/*
 * Keeps no animation state besides its paint. Each onDraw derives the positions from the uptime
 * clock, draws three circles in the loading colour, and schedules the next frame while the view is
 * visible, so skipped frames do not slow the motion.
 */
package com.velrevo.sarath.holytrinitystudentapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.velrevo.sarath.holytrinitystudentapp.R;

/**
 * Loading indicator: while visible, three blobs swing across the centre and run into each other.
 */
public class MetaballView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MetaballView(Context context) {
        this(context, null);
    }

    public MetaballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.loading));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 200 by 120 px view gives a radius of 30. The largest blob then swings up
        // to 60 px either side of the centre.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        // Advances one radian every 300 ms, so a full swing takes about 1.9 s (2π × 300 ms).
        double phase = SystemClock.uptimeMillis() / 300.0;
        for (int i = 0; i < 3; i++) {
            // The blobs sit a third of a turn apart, so they cross one another rather than move as
            // one.
            float offset = (float) Math.sin(phase + i * 2 * Math.PI / 3) * radius * 2;
            // The radii are 1, 0.8 and 0.6 times radius, all centred vertically.
            canvas.drawCircle(getWidth() / 2f + offset, getHeight() / 2f, radius * (1 - i * 0.2f), paint);
        }
        // Keeps moving only while it is shown.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
