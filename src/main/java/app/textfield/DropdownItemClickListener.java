package app.textfield;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Listener for itemClick events for dropdown list items.
 */
public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final AutoCompleteDropdown dropdown;

    public DropdownItemClickListener(AutoCompleteDropdown dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object selectedItem;
        // Resolve the clicked item and apply it to the dropdown.
        if (position < 0) {
            ListPopupWindow popup = this.dropdown.popup;
            selectedItem = (!popup.isShowing()) ? null : popup.getListView().getSelectedItem();
        } else {
            selectedItem = this.dropdown.getAdapter().getItem(position);
        }
        // The selection is applied before the outer listener is called.
        AutoCompleteDropdown.applySelection(this.dropdown, selectedItem);

        // Do the additional processing on the click if a listener is set.
        AdapterView.OnItemClickListener listener = this.dropdown.getOnItemClickListener();
        if (listener != null) {
            if (view == null || position < 0) {
                // Fall back to the popup's current selection.
                view = (!this.dropdown.popup.isShowing()) ? null : this.dropdown.popup.getListView().getSelectedView();
                // -1 and Long.MIN_VALUE tell the listener that there is no selection.
                position = (!this.dropdown.popup.isShowing()) ? -1 : this.dropdown.popup.getListView().getSelectedItemPosition();
                id = (!this.dropdown.popup.isShowing()) ? Long.MIN_VALUE : this.dropdown.popup.getListView().getSelectedItemId();
            }
            listener.onItemClick(this.dropdown.popup.getListView(), view, position, id);
        }

        // Close the popup.
        this.dropdown.popup.dismiss();
    }
}
