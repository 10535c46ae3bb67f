package app.textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.b_2;

/**
 * Records the dismissal of the dropdown popup on its delegate.
 */
public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final b_2 delegate;

    public DropdownDismissListener(b_2 inputDelegate) {
        this.delegate = inputDelegate;
    }

    @Override
    public final void onDismiss() {
        delegate.i = true;
        // This uses wall-clock milliseconds, so a change to the device clock shifts the recorded
        // time.
        delegate.k = System.currentTimeMillis();

        b_2.f(delegate, false);
    }
}
