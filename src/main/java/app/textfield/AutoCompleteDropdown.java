package app.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * Exposed dropdown field: its suggestions show in a popup anchored to the field.
 */
public class AutoCompleteDropdown extends AppCompatAutoCompleteTextView {
  public final ListPopupWindow popup;

  public AutoCompleteDropdown(Context context) {
    this(context, null);
  }

  public AutoCompleteDropdown(Context context, AttributeSet attrs) {
    super(context, attrs);
    popup = new ListPopupWindow(context);
    popup.setAnchorView(this);
    popup.setOnItemClickListener(new DropdownItemClickListener(this));
  }

  @Override
  public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
    super.setAdapter(adapter);
    popup.setAdapter(adapter);
  }

  @Override
  public void showDropDown() {
    popup.show();
  }

  @Override
  public void dismissDropDown() {
    popup.dismiss();
  }

  @Override
  public void setOnDismissListener(OnDismissListener listener) {
    super.setOnDismissListener(listener);
    // The popup shown here is not the superclass's, so its dismissal is reported to the listener.
    popup.setOnDismissListener(listener == null ? null : listener::onDismiss);
  }

  /**
   * Puts the item's text into the field without starting a new filter.
   */
  public static void applySelection(AutoCompleteDropdown dropdown, Object item) {
    dropdown.setText(dropdown.convertSelectionToString(item), false);
  }
}
