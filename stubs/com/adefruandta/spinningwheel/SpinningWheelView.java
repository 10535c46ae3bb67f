// Stand-in for the spinning-wheel library's view: its items drawn as equal sectors under a pointer at the top.
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpinningWheelView extends View
{
    /** The rotation listener: told the item under the pointer when a spin stops. */
    public interface OnRotationListener<T>
    {
        void onRotationStop(T item);
    }

    private static final int[] COLORS = {0xFFE53935, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5};

    /** Tell the rotation listener the item under the pointer when the spin stops. */
    public boolean notifyOnStop;
    /** The spin turns the wheel clockwise; false turns it the other way. */
    public boolean clockwise;
    /** The running spin, if any. */
    public SpinAnimation spinAnimation;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private String[] items = new String[0];
    private OnRotationListener<String> listener;
    /** Clockwise turn of the wheel in degrees, in [0, 360). */
    private float angle;

    public SpinningWheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(int arrayRes)
    {
        items = getResources().getStringArray(arrayRes);
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener<String> listener)
    {
        this.listener = listener;
    }

    void turn(float degrees)
    {
        angle = ((angle + (clockwise ? degrees : -degrees)) % 360 + 360) % 360;
        invalidate();
    }

    void stopped()
    {
        if (!notifyOnStop || listener == null || items.length == 0) return;
        // The pointer stands at the top; the wheel's point under it has turned back by angle.
        float sweep = 360f / items.length;
        int index = (int) (((360 - angle) % 360) / sweep);
        listener.onRotationStop(items[Math.min(index, items.length - 1)]);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        if (items.length > 0)
        {
            float sweep = 360f / items.length;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            paint.setTextSize(r / 6);
            canvas.save();
            canvas.rotate(angle, cx, cy);
            for (int i = 0; i < items.length; i++)
            {
                // Sector i runs clockwise from the top, before the wheel turns.
                paint.setColor(COLORS[i % COLORS.length]);
                canvas.drawArc(oval, -90 + i * sweep, sweep, true, paint);
                double mid = Math.toRadians(-90 + (i + 0.5) * sweep);
                paint.setColor(Color.BLACK);
                canvas.drawText(items[i], cx + (float) Math.cos(mid) * r * 0.65f, cy + (float) Math.sin(mid) * r * 0.65f, paint);
            }
            canvas.restore();
        }
        pointer.reset();
        pointer.moveTo(cx - r / 10, cy - r - r / 10);
        pointer.lineTo(cx + r / 10, cy - r - r / 10);
        pointer.lineTo(cx, cy - r + r / 8);
        pointer.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, paint);
    }
}
