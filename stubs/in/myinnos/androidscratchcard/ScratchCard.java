// Stand-in for the scratch-card library's view: an opaque coat over what lies under it, cleared where a finger moves.
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Paints a fixed grey coat and clears it with a round stroke 20 dp wide on each side of the
 * finger, reporting progress as the share of 400 grid cells passed over. The attributes are only
 * handed to View, so unlike the library, whose scratchDrawable and scratchWidth attributes set the
 * coat and the stroke width, XML cannot change either here.
 */
public class ScratchCard extends View
{
    public interface OnScratchListener
    {
        /** visiblePercent: the cleared fraction of the coat, 0 to 1. */
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    private static final int COAT = 0xFFB0B0B0;
    /** The coat is counted in GRID x GRID cells, each cleared once the finger passes its centre. */
    private static final int GRID = 20;

    private final boolean[] cleared = new boolean[GRID * GRID];
    private final Path path = new Path();
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int clearedCount;
    private float lastX, lastY;
    private OnScratchListener listener;

    public ScratchCard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        radius = 20 * getResources().getDisplayMetrics().density;
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clear.setStyle(Paint.Style.STROKE);
        clear.setStrokeCap(Paint.Cap.ROUND);
        clear.setStrokeJoin(Paint.Join.ROUND);
        clear.setStrokeWidth(2 * radius);
    }

    public void setOnScratchListener(OnScratchListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            path.moveTo(x, y);
            path.lineTo(x, y);
            lastX = x;
            lastY = y;
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            path.lineTo(x, y);
        }
        else
        {
            return true;
        }
        int before = clearedCount;
        clearAlong(lastX, lastY, x, y);
        lastX = x;
        lastY = y;
        invalidate();
        if (clearedCount > before && listener != null)
        {
            listener.onScratch(this, clearedCount / (float) cleared.length);
        }
        return true;
    }

    /** Marks the cells whose centres lie within the finger's radius of the segment. */
    private void clearAlong(float x0, float y0, float x1, float y1)
    {
        float cw = getWidth() / (float) GRID, ch = getHeight() / (float) GRID;
        for (int i = 0; i < cleared.length; i++)
        {
            if (cleared[i]) continue;
            float cx = (i % GRID + 0.5f) * cw, cy = (i / GRID + 0.5f) * ch;
            float dx = x1 - x0, dy = y1 - y0, len2 = dx * dx + dy * dy;
            float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((cx - x0) * dx + (cy - y0) * dy) / len2));
            float ex = x0 + t * dx - cx, ey = y0 + t * dy - cy;
            if (ex * ex + ey * ey <= radius * radius)
            {
                cleared[i] = true;
                clearedCount++;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(COAT);
        canvas.drawPath(path, clear);
        canvas.restoreToCount(layer);
    }
}
