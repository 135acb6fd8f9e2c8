/*
 * Draws a ring-shaped progress indicator: a full light-grey ring as the track, with an orange arc
 * over it whose sweep is progress out of max. Both setters store the value and invalidate, so
 * every change redraws through onDraw.
 */
package com.welnolor.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** 下载条目上的环形进度 */
public class CircularProgressBar extends View {
    /**
     * Defaults to 100, so progress reads as a percentage until setMax is called.
     */
    public int max = 100;
    public int progress;
    /**
     * Reused by every draw; its stroke style is set once in the constructor, while width and
     * colour are set again on each draw.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the oval's edge, so the inset keeps the ring inside the view;
        // with a 100x100 view the stroke is 10 and the oval runs from 10 to 90 on each axis.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFF8A00);
        // The sweep starts at -90, the top, and runs clockwise: progress 25 of max 100 gives 90
        // degrees, a quarter ring. When max is zero or less the sweep is 0, so there is no
        // division by zero.
        canvas.drawArc(oval, -90, max > 0 ? 360f * progress / max : 0, false, paint);
    }
}
