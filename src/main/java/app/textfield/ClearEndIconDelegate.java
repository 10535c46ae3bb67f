package app.textfield;

import com.google.android.material.textfield.TextInputLayout;

/**
 * End icon delegate that removes the end icon's click and long-click listeners.
 */
public final class ClearEndIconDelegate extends EndIconDelegate {

  public ClearEndIconDelegate(TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  /**
   * With both listeners cleared, the end icon does nothing when clicked or long-clicked.
   */
  @Override
  public final void initialize() {
    textInputLayout.setEndIconOnClickListener(null);
    textInputLayout.setEndIconOnLongClickListener(null);
  }
}
