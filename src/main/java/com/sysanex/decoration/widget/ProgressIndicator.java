/*
 * Draws a full light-grey ring, then a primary-coloured arc over it from 12 o'clock clockwise in
 * proportion to progress, with the percentage and the bottom text centred inside. Both setters
 * store their value and call invalidate, so the next onDraw picks it up. The ring fills a square
 * the size of the shorter side, anchored at the top-left corner.
 */
package com.sysanex.decoration.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sysanex.decoration.R;

/**
 * A ring that fills with the progress, showing the percentage in its middle and a short text
 * (such as "2/5") under it.
 */
public class ProgressIndicator extends View {

    private int progress;
    private String innerBottomText = "";
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public ProgressIndicator(Context context) {
        this(context, null);
    }

    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp, for example 8 px at density 2.
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /**
     * progress runs from 0 to 100.
     */
    public void setProgress(int progress) {
        // Stored as given. The sweep is progress times 3.6 degrees.
        this.progress = progress;
        invalidate();
    }

    public void setInnerBottomText(String text) {
        this.innerBottomText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        // In a 200x100 view the ring fills the left 100x100 square.
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the stroke's outer edge meets the square's edge.
        // A 100 px square with an 8 px stroke gives an oval from 4 to 96.
        oval.set(half, half, size - half, size - half);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // -90 degrees is 12 o'clock. A progress of 25 sweeps 90 degrees and ends at 3 o'clock.
        canvas.drawArc(oval, -90, progress * 360f / 100, false, ringPaint);
        // The y value is the text baseline, so the percentage sits just above the centre, and the
        // second line is 1.4 text sizes lower.
        canvas.drawText(progress + "%", size / 2, size / 2, textPaint);
        canvas.drawText(innerBottomText, size / 2, size / 2 + textPaint.getTextSize() * 1.4f, textPaint);
    }
}
