/*
 * Toggles the dropdown when a finger lifts, by calling the delegate's showHideDropdown for the
 * wrapped AutoCompleteTextView.
 */
package app.textfield;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.DropdownEndIconDelegate;

/**
 * Listener for onTouch events on the dropdown view.
 */
public final class DropdownTouchListener implements View.OnTouchListener {
    public final DropdownEndIconDelegate textInputDelegate;
    public final AutoCompleteTextView dropdownView;

    public DropdownTouchListener(DropdownEndIconDelegate inputDelegate, AutoCompleteTextView autoCompleteTextView) {
        textInputDelegate = inputDelegate;
        dropdownView = autoCompleteTextView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // If the delegate reports the popup active, the dirty flag is cleared before the
            // toggle runs.
            if (textInputDelegate.isDropdownPopupActive()) {
                textInputDelegate.dropdownPopupDirty = false;
            }
            DropdownEndIconDelegate.showHideDropdown(textInputDelegate, dropdownView);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
