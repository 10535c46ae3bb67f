/*
 * When the dropdown popup closes, marks it dirty on the delegate, stores the dismissal time in
 * milliseconds in dropdownPopupActivatedAt, and unchecks the end icon.
 */
package app.textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.DropdownEndIconDelegate;

/**
 * Records the dismissal of the dropdown popup on its delegate.
 */
public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownEndIconDelegate delegate;

    public DropdownDismissListener(DropdownEndIconDelegate inputDelegate) {
        this.delegate = inputDelegate;
    }

    @Override
    public final void onDismiss() {
        delegate.dropdownPopupDirty = true;
        // Wall-clock time from System.currentTimeMillis, handed to the delegate through this
        // field.
        delegate.dropdownPopupActivatedAt = System.currentTimeMillis();

        DropdownEndIconDelegate.setEndIconChecked(delegate, false);
    }
}
