/*
 * Keeps a dropdown's text in line with the view model's communication language by reacting to
 * observable property changes.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.Observable;


import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * Shows the selected language in the dropdown whenever it changes.
 */
public final class LanguageBinding extends OnPropertyChangedCallback {
    public final MaterialAutoCompleteTextView dropdown;
    public final KukoActivity activity;

    public LanguageBinding(MaterialAutoCompleteTextView dropdown, KukoActivity activity) {
        this.dropdown = dropdown;
        this.activity = activity;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        // Sender and property id are ignored and the current value is reread on every call; a null
        // value would make toString throw.
        String text = activity.getViewModel().getCommunicationLanguage().get().toString();
        // Passing false sets the text without filtering, so the suggestion list is not opened.
        dropdown.setText(text, false);
    }
}
