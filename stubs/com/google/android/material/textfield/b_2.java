// Stand-in for Material's non-public dropdown end-icon delegate: opens and closes the dropdown.
package com.google.android.material.textfield;

import android.animation.ValueAnimator;
import android.widget.AutoCompleteTextView;

import app.textfield.CheckableAnimListener;
import app.textfield.DropdownDismissListener;
import app.textfield.DropdownTouchListener;
import app.textfield.EndIconDelegate;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;

public final class b_2 extends EndIconDelegate {
  public CheckableImageButton c;
  public boolean j;
  public boolean i;
  public long k = Long.MAX_VALUE;
  public ValueAnimator o;
  public ValueAnimator p;

  public b_2(TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  @Override
  public void initialize() {
    c = textInputLayout.findViewById(R.id.text_input_end_icon);
    textInputLayout.setEndIconCheckable(true);
    p = fade(0f, 1f, 50L);
    o = fade(1f, 0f, 67L);
    o.addListener(new CheckableAnimListener(this));
    AutoCompleteTextView field = (AutoCompleteTextView) textInputLayout.getEditText();
    field.setOnTouchListener(new DropdownTouchListener(this, field));
    field.setOnDismissListener(new DropdownDismissListener(this));
  }

  private ValueAnimator fade(float from, float to, long duration) {
    ValueAnimator animator = ValueAnimator.ofFloat(from, to);
    animator.setDuration(duration);
    animator.addUpdateListener(a -> c.setAlpha((float) a.getAnimatedValue()));
    return animator;
  }

  public static void f(b_2 delegate, boolean checked) {
    if (delegate.j != checked) {
      delegate.j = checked;
      delegate.p.cancel();
      delegate.o.start();
    }
  }

  /** A touch that comes just after a dismiss (the dismiss that touch made) reopens nothing. */
  public static void g(b_2 delegate, AutoCompleteTextView field) {
    if (delegate.i) {
      delegate.i = false;
      return;
    }
    f(delegate, !delegate.j);
    if (delegate.j) {
      field.requestFocus();
      field.showDropDown();
    } else {
      field.dismissDropDown();
    }
  }

  public boolean j() {
    long sinceDismiss = System.currentTimeMillis() - k;
    return sinceDismiss < 0 || sinceDismiss > 300;
  }
}
