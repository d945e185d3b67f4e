/*
 * Connects the main traveller edit screen to EditMainUserViewModel. The constructor finds four
 * views and hooks a text watcher that pushes typed birth dates into the view model.
 * executeBindings registers five observables, so any change to one marks the binding dirty through
 * onFieldChange and leads to another pass that copies the values into the views. Until
 * setViewModel gives a non-null view model, executeBindings returns early and the views show their
 * layout defaults.
 */
package ch.mnc.zvv.oneapp.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.profile.EditMainUserViewModel;
import ch.mnc.zvv.oneapp.models.Traveller;

/**
 * Binds the main traveller's edit screen: the traveller's name, the birth date typed two-way into
 * the view model (each change validates it), the birth date hint, the add-SwissPass button for
 * adults and the save button while saving is allowed.
 */
public class EditMainUserActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final EditText birthdateInput;
    @NonNull
    public final Button addSwisspassButton;
    @NonNull
    public final Button saveButton;
    @Nullable
    private EditMainUserViewModel mViewModel;
    private boolean dirty = true;

    private EditMainUserActivityBinding(View root) {
        // The 5 is the number of local observable slots, matching the registration ids 0 to 4 used
        // in executeBindings.
        super((Object) null, root, 5);
        nameText = root.findViewById(R.id.main_user_name);
        birthdateInput = root.findViewById(R.id.edit_text_birth_date);
        addSwisspassButton = root.findViewById(R.id.button_add_swiss_pass);
        saveButton = root.findViewById(R.id.button_save_contact);
        setRootTag(root);
        // The watcher is the view-to-model half of the two-way birth date binding.
        birthdateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EditMainUserViewModel viewModel = mViewModel;
                // The equality check breaks a loop. executeBindings sets this text from the view
                // model, which fires the watcher again, and an unchanged value is neither written
                // back nor revalidated.
                if (viewModel != null && !s.toString().equals(viewModel.getBirthdateInput().get())) {
                    viewModel.getBirthdateInput().set(s.toString());
                    // The command runs after the new text is stored, so it sees it, and it runs on
                    // every distinct change, including partial input.
                    viewModel.getPickBirthdateCommand().execute();
                }
            }
        });
    }

    @NonNull
    public static EditMainUserActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new EditMainUserActivityBinding(inflater.inflate(R.layout.edit_main_user_activity, parent, attachToParent));
    }

    public void setViewModel(@Nullable EditMainUserViewModel viewModel) {
        mViewModel = viewModel;
        // Setting dirty before requestRebind makes hasPendingBindings report the pending pass
        // until executeBindings clears it.
        dirty = true;
        requestRebind();
    }

    @Nullable
    public EditMainUserViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not checked: any EditMainUserViewModel is accepted under any id, and any
        // other object is refused with false.
        if (variable instanceof EditMainUserViewModel) {
            setViewModel((EditMainUserViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to any registered observable marks dirty, and returning true asks the base
        // class to schedule a rebind.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // dirty is cleared first, so a change raised while the views are being set marks it again
        // instead of being lost.
        dirty = false;
        EditMainUserViewModel viewModel = mViewModel;
        // With no view model, no registration is updated and the views keep what they last showed.
        if (viewModel == null) {
            return;
        }
        LiveData<Traveller> mainTraveller = viewModel.getMainTraveller();
        // Each observable keeps a fixed slot id from 0 to 4, and reusing an id for another
        // observable would replace what that slot watches.
        updateLiveDataRegistration(0, mainTraveller);
        updateRegistration(1, viewModel.getBirthdateInput());
        updateRegistration(2, viewModel.getBirthdateHintResId());
        updateRegistration(3, viewModel.isAdult());
        updateRegistration(4, viewModel.isSaveAllowed());
        Traveller traveller = mainTraveller.getValue();
        // While the traveller LiveData has no value, the name view is given null and shows empty
        // text.
        nameText.setText(traveller != null ? traveller.getFullname() : null);
        String birthdate = viewModel.getBirthdateInput().get();
        // Setting the text only when it differs keeps the cursor position while typing and avoids
        // firing the watcher for no change.
        if (!birthdateInput.getText().toString().equals(birthdate)) {
            birthdateInput.setText(birthdate);
        }
        birthdateInput.setHint(viewModel.getBirthdateHintResId().get());
        // GONE rather than INVISIBLE lets the layout close the gap when the traveller is not an
        // adult.
        addSwisspassButton.setVisibility(viewModel.isAdult().get() ? View.VISIBLE : View.GONE);
        saveButton.setEnabled(viewModel.isSaveAllowed().get());
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
