/*
 * Draws a Material shape, then erases the rectangle cutoutBounds from it by painting that area
 * with a DST_OUT paint. The erase needs its own layer so it clears only this drawable's pixels. A
 * hosting view is switched to a hardware layer; with no view host, a canvas layer is saved and
 * restored around the drawing.
 */
package app.textfield;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Shape drawable that clears a rectangular cutout out of what it draws.
 */
public final class CutoutDrawable extends MaterialShapeDrawable {
  public int saveLayerId;
  public final Paint cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final RectF cutoutBounds;

  public CutoutDrawable() {
    this(null);
  }

  public CutoutDrawable(ShapeAppearanceModel shapeState) {
    // A null model falls back to a new default ShapeAppearanceModel.
    super(shapeState != null ? shapeState : new ShapeAppearanceModel());
    cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    cutoutPaint.setColor(Color.WHITE);
    cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    cutoutBounds = new RectF();
  }

  public final void setCutoutBounds(float left, float top, float right, float bottom) {
    // Only a real change replaces the bounds and invalidates, so repeated calls with the same
    // values cause no redraw.
    if (left != cutoutBounds.left
        || top != cutoutBounds.top
        || right != cutoutBounds.right
        || bottom != cutoutBounds.bottom) {
      cutoutBounds.set(left, top, right, bottom);
      invalidateSelf();
    }
  }

  @Override
  public final void draw(Canvas canvas) {
    Drawable.Callback callback = getCallback();
    // A hosting view gets a hardware layer; otherwise a layer is saved on the canvas.
    if (callback instanceof View) {
      View view = (View) callback;
      if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
    } else {
      saveLayerId =
          canvas.saveLayer(
              0, 0, canvas.getWidth(), canvas.getHeight(), null);
    }

    super.draw(canvas);
    canvas.drawRect(cutoutBounds, cutoutPaint);

    // Restores only in the non-view case, where saveLayerId was set above.
    if (!(getCallback() instanceof View)) {
      canvas.restoreToCount(saveLayerId);
    }
  }
}
