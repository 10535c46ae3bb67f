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

public final class DropdownEndIconDelegate extends EndIconDelegate {
  public CheckableImageButton endIconView;
  public boolean isEndIconChecked;
  public boolean dropdownPopupDirty;
  public long dropdownPopupActivatedAt = Long.MAX_VALUE;
  public ValueAnimator fadeOutAnim;
  public ValueAnimator fadeInAnim;

  public DropdownEndIconDelegate(TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  @Override
  public void initialize() {
    endIconView = textInputLayout.findViewById(R.id.text_input_end_icon);
    textInputLayout.setEndIconCheckable(true);
    fadeInAnim = fade(0f, 1f, 50L);
    fadeOutAnim = fade(1f, 0f, 67L);
    fadeOutAnim.addListener(new CheckableAnimListener(this));
    AutoCompleteTextView field = (AutoCompleteTextView) textInputLayout.getEditText();
    field.setOnTouchListener(new DropdownTouchListener(this, field));
    field.setOnDismissListener(new DropdownDismissListener(this));
  }

  private ValueAnimator fade(float from, float to, long duration) {
    ValueAnimator animator = ValueAnimator.ofFloat(from, to);
    animator.setDuration(duration);
    animator.addUpdateListener(a -> endIconView.setAlpha((float) a.getAnimatedValue()));
    return animator;
  }

  public static void setEndIconChecked(DropdownEndIconDelegate delegate, boolean checked) {
    if (delegate.isEndIconChecked != checked) {
      delegate.isEndIconChecked = checked;
      delegate.fadeInAnim.cancel();
      delegate.fadeOutAnim.start();
    }
  }

  /** A touch that comes just after a dismiss (the dismiss that touch made) reopens nothing. */
  public static void showHideDropdown(DropdownEndIconDelegate delegate, AutoCompleteTextView field) {
    // The dirty flag here swallows the next touch however late it comes; Material first clears it
    // through isDropdownPopupActive once more than 300 ms have passed.
    if (delegate.dropdownPopupDirty) {
      delegate.dropdownPopupDirty = false;
      return;
    }
    setEndIconChecked(delegate, !delegate.isEndIconChecked);
    if (delegate.isEndIconChecked) {
      field.requestFocus();
      field.showDropDown();
    } else {
      field.dismissDropDown();
    }
  }

  public boolean isDropdownPopupActive() {
    long sinceDismiss = System.currentTimeMillis() - dropdownPopupActivatedAt;
    return sinceDismiss < 0 || sinceDismiss > 300;
  }
}
