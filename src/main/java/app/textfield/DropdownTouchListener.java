package app.textfield;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.b_2;

/**
 * Listener for onTouch events on the dropdown view.
 */
public final class DropdownTouchListener implements View.OnTouchListener {
    public final b_2 textInputDelegate;
    public final AutoCompleteTextView dropdownView;

    public DropdownTouchListener(b_2 inputDelegate, AutoCompleteTextView autoCompleteTextView) {
        textInputDelegate = inputDelegate;
        dropdownView = autoCompleteTextView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the finger lift acts. Down and move events pass through untouched.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (textInputDelegate.j()) {
                textInputDelegate.i = false;
            }
            b_2.g(textInputDelegate, dropdownView);
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }
}
