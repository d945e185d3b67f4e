/*
 * Copies the view model's general reminder value into a dropdown each time a watched property
 * changes.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.Observable;


import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * Shows the tertiary medium in the dropdown whenever it changes.
 */
public final class TertiaryMediumBinding extends OnPropertyChangedCallback {
    public final MaterialAutoCompleteTextView dropdown;
    public final KukoActivity activity;

    public TertiaryMediumBinding(MaterialAutoCompleteTextView dropdown, KukoActivity activity) {
        this.dropdown = dropdown;
        this.activity = activity;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        // Rereads the whole value on every change, ignoring sender and property id; a null value
        // would make toString throw.
        String text = activity.getViewModel().getGeneralReminder().get().toString();
        // Passing false sets the text without filtering, so the suggestion list is not opened.
        dropdown.setText(text, false);
    }
}
