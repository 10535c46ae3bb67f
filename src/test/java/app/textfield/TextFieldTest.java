/*
 * Robolectric tests for the text-field pieces: the caption row helper, the cutout drawable, the
 * clear and dropdown end-icon delegates, and AutoCompleteDropdown's own popup. setUp places an
 * AutoCompleteDropdown inside a TextInputLayout under a Material theme, so the layout creates its
 * end-icon button, which the tests then find by id. Timed steps such as state animations and
 * dismiss handling run by advancing the paused main looper with idle.
 */
package app.textfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyveza.maxxgo.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.DropdownEndIconDelegate;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TextFieldTest {
  private ContextThemeWrapper context;
  private TextInputLayout layout;
  private AutoCompleteDropdown field;
  private CheckableImageButton endIcon;

  @Before
  public void setUp() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    // TextInputLayout reads Material theme attributes when it is built, so it needs this theme
    // wrapper around the plain activity.
    context = new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light_NoActionBar);
    layout = new TextInputLayout(context);
    field = new AutoCompleteDropdown(context);
    layout.addView(field);
    activity.setContentView(layout);
    endIcon = layout.findViewById(R.id.text_input_end_icon);
  }

  private static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private AppCompatTextView caption(String text) {
    AppCompatTextView view = new AppCompatTextView(context);
    view.setText(text);
    return view;
  }

  @Test
  public void captionRowHiddenWhenLastViewRemoved() {
    CaptionHelper helper = new CaptionHelper(layout);
    TextView helperView = caption("help");
    TextView counter = caption("1/5");
    helper.addView(helperView, 1);
    helper.addView(counter, 2);
    // Index 1 goes into the caption frame and index 2 goes straight into the caption row, as the
    // two getParent checks show.
    assertSame(helper.captionFrame, helperView.getParent());
    assertSame(helper.captionLayout, counter.getParent());
    helper.removeView(helperView, 1);
    // The row stays visible while the counter is still in it; only removing the last view hides
    // it.
    assertEquals(View.VISIBLE, helper.captionLayout.getVisibility());
    helper.removeView(counter, 2);
    assertEquals(View.GONE, helper.captionLayout.getVisibility());
  }

  @Test
  public void captionStates() {
    CaptionHelper helper = new CaptionHelper(layout);
    helper.helperTextView = caption("help");
    helper.errorView = caption("bad");
    helper.errorView.setVisibility(View.INVISIBLE);
    // Moving from state 1 to 2 without animation shows the error view, hides and clears the helper
    // text, and records 2 as lastState.
    helper.transitionToState(1, 2, false);
    assertEquals(View.VISIBLE, helper.errorView.getVisibility());
    assertEquals(View.INVISIBLE, helper.helperTextView.getVisibility());
    assertEquals("", helper.helperTextView.getText().toString());
    assertEquals(2, helper.lastState);

    helper.lastState = 1;
    helper.errorEnabled = true;
    helper.errorText = "bad";
    helper.refreshState();
    // refreshState may animate, so a second of looper time lets it settle before lastState is
    // read. With error enabled and text set it ends in state 2; with null error text it ends in
    // state 0.
    idle(1000);
    assertEquals(2, helper.lastState);
    helper.lastState = 1;
    helper.errorText = null;
    helper.refreshState();
    idle(1000);
    assertEquals(0, helper.lastState);
  }

  @Test
  public void cutoutInvalidatesOnlyOnChange() {
    int[] invalidations = {0};
    CutoutDrawable drawable = new CutoutDrawable();
    drawable.setCallback(new Drawable.Callback() {
      @Override public void invalidateDrawable(Drawable who) {
        invalidations[0]++;
      }

      @Override public void scheduleDrawable(Drawable who, Runnable what, long when) {}

      @Override public void unscheduleDrawable(Drawable who, Runnable what) {}
    });
    drawable.setCutoutBounds(1, 2, 3, 4);
    drawable.setCutoutBounds(1, 2, 3, 4);
    // Setting the same bounds twice invalidates only once, while changing just the bottom edge
    // from 4 to 5 invalidates again.
    assertEquals(1, invalidations[0]);
    drawable.setCutoutBounds(1, 2, 3, 5);
    assertEquals(2, invalidations[0]);
  }

  @Test
  public void clearEndIconHasNoClickListeners() {
    layout.setEndIconOnClickListener(v -> {});
    layout.setEndIconOnLongClickListener(v -> true);
    new ClearEndIconDelegate(layout).initialize();
    // Initializing the clear delegate removes both listeners that were set on the layout before
    // it.
    assertFalse(endIcon.hasOnClickListeners());
    assertFalse(endIcon.isLongClickable());
  }

  @Test
  public void dropdownItemClickFillsFieldAndCloses() {
    int[] clicked = {-1};
    field.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
        new String[] {"first", "second"}));
    field.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
    field.showDropDown();
    idle(1000);
    // Clicking row 1 goes through the popup's listener, which should fill the field with that
    // row's text, pass the position to the field's own item listener, and close the popup.
    field.popup.performItemClick(1);
    assertEquals("second", field.getText().toString());
    assertEquals(1, clicked[0]);
    assertFalse(field.popup.isShowing());
  }

  @Test
  public void touchOpensDropdownAndDismissUnchecks() {
    field.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
        new String[] {"first"}));
    new DropdownEndIconDelegate(layout).initialize();
    MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    // Once the delegate is initialized, an ACTION_UP on the field opens the dropdown and checks
    // the end icon.
    field.dispatchTouchEvent(up);
    idle(1000);
    assertTrue(field.popup.isShowing());
    assertTrue(endIcon.isChecked());

    field.popup.dismiss();
    idle(100);
    // Dismissing the popup unchecks the end icon after the main looper runs.
    assertFalse(endIcon.isChecked());
    // A touch soon after a dismiss (the dismiss it caused) does not reopen the popup.
    field.dispatchTouchEvent(up);
    assertFalse(field.popup.isShowing());
  }
}
