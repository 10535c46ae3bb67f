package app.textfield;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.o0_2;

/**
 * Listener for itemClick events for dropdown list items.
 */
public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final AutoCompleteDropdown delegate;

    public DropdownItemClickListener(AutoCompleteDropdown dropdown) {
        this.delegate = dropdown;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object selectedItem;
        // Resolve the clicked item and apply it to the dropdown.
        if (position < 0) {
            o0_2 popup = this.delegate.popup;
            selectedItem = (!popup.b()) ? null : popup.c.getSelectedItem();
        } else {
            selectedItem = this.delegate.getAdapter().getItem(position);
        }
        // The selection is applied before the outer listener is called.
        AutoCompleteDropdown.applySelection(this.delegate, selectedItem);

        // Do the additional processing on the click if a listener is set.
        AdapterView.OnItemClickListener listener = this.delegate.getOnItemClickListener();
        if (listener != null) {
            if (view == null || position < 0) {
                // Fall back to the popup's current selection.
                view = (!this.delegate.popup.b()) ? null : this.delegate.popup.c.getSelectedView();
                // -1 and Long.MIN_VALUE tell the listener that there is no selection.
                position = (!this.delegate.popup.b()) ? -1 : this.delegate.popup.c.getSelectedItemPosition();
                id = (!this.delegate.popup.b()) ? Long.MIN_VALUE : this.delegate.popup.c.getSelectedItemId();
            }
            listener.onItemClick(this.delegate.popup.c, view, position, id);
        }

        // Close the popup.
        this.delegate.popup.dismiss();
    }
}
