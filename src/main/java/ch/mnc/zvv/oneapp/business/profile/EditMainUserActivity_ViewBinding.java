/*
 * Connects an EditMainUserActivity layout to the activity. Two buttons get
 * EditMainUserClickListener instances with indices 0 and 1, and the birth date field gets a
 * FocusChangeDispatcher. unbind removes both kinds of listener, nulls the fields and throws if it
 * is called again.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.abos.FocusChangeDispatcher;

public final class EditMainUserActivity_ViewBinding implements Unbinder {

    public EditMainUserActivity activity;
    public View addSwisspassButton;
    public View saveButton;
    public View birthdateField;


    public EditMainUserActivity_ViewBinding(EditMainUserActivity act, View view) {
        this.activity = act;

        addSwisspassButton = Utils.findRequiredView(view, R.id.button_add_swiss_pass, "method 'onClickAddSwisspass'");
        addSwisspassButton.setOnClickListener(new EditMainUserClickListener(act, 0));

        saveButton = Utils.findRequiredView(view, R.id.button_save_contact, "method 'onClickSave'");
        saveButton.setOnClickListener(new EditMainUserClickListener(act, 1));

        birthdateField = Utils.findRequiredView(view, R.id.edit_text_birth_date, "method 'onBirthdateFocusChanged'");
        // This field is bound through focus changes, not clicks, using the shared
        // FocusChangeDispatcher with index 3 rather than the next number in this class, and unbind
        // has to clear it with setOnFocusChangeListener to match.
        birthdateField.setOnFocusChangeListener(new FocusChangeDispatcher(act, 3));
    }

    @Override
    public final void unbind() {
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        addSwisspassButton.setOnClickListener(null);
        addSwisspassButton = null;

        saveButton.setOnClickListener(null);
        saveButton = null;

        birthdateField.setOnFocusChangeListener(null);
        birthdateField = null;
    }
}
