/*
 * Binds a KukoViewModel to the Kuko form views: the communication email into the text field, the
 * loading flag into the progress bar's visibility, and saveSucceeded together with saveAllowed
 * into the submit button's enabled state. Changes arrive through onFieldChange or setViewModel,
 * each of which only ORs a bit into dirtyFlags under the object lock. The rebind they schedule
 * runs executeBindings, which snapshots and clears the bits and refreshes only the views whose
 * bits are set. While reading each observable it re-registers it under a local field id, which
 * routes later changes back into onFieldChange.
 */
package app.databinding;

import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import adapters.TextBindingAdapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ch.mnc.zvv.oneapp.business.profile.KukoViewModel;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class KukoFormDetailBinding extends KukoFormBinding {

    /**
     * Maps view resource ids to slots 4 to 16 of the array mapBindings fills; slots 0 to 3 are the
     * views whose tags are cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Handed to the text field in executeBindings only on a full invalidation, bit 0x20.
     */
    @Nullable
    public ActionHolder listener;
    /**
     * Bits: 0x1 saveSucceeded, 0x2 saveAllowed, 0x4 loading, 0x8 communicationEmail, 0x10 view
     * model replaced, 0x20 full rebind. Every method here that touches it does so inside
     * synchronized (this).
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131362410, 4);
        sViewsWithIds.put(2131361978, 5);
        sViewsWithIds.put(2131362497, 6);
        sViewsWithIds.put(2131362573, 7);
        sViewsWithIds.put(2131363456, 8);
        sViewsWithIds.put(2131363457, 9);
        sViewsWithIds.put(2131362730, 10);
        sViewsWithIds.put(2131362731, 11);
        sViewsWithIds.put(2131362465, 12);
        sViewsWithIds.put(2131362466, 13);
        sViewsWithIds.put(2131362372, 14);
        sViewsWithIds.put(2131362594, 15);
        sViewsWithIds.put(2131362593, 16);
    }

    public KukoFormDetailBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final TextInputEditText inputField,
        @NonNull final MaterialAutoCompleteTextView firstDropdown,
        @NonNull final MaterialAutoCompleteTextView secondDropdown,
        @NonNull final MaterialAutoCompleteTextView thirdDropdown,
        @NonNull final MaterialProgressBar progressBar,
        @NonNull final Button submitButton,
        @NonNull final MaterialAutoCompleteTextView fourthDropdown
    ) {
        super(bindingComponent, root, inputField, firstDropdown, secondDropdown, thirdDropdown,
            progressBar, submitButton, fourthDropdown);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every mask executeBindings tests, so this one bit refreshes every
            // view, the listener included.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     * @param variableId id of the variable.
     * @param variable value of the variable.
     * @return true if the variable is set, false otherwise.
     */
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        switch (variableId) {
            // 6 is the id of the view model variable
            case 6: {
                setViewModel((KukoViewModel) variable);
                return true;
            }
        }
        // Any id other than 6 is not a variable of this layout, and false reports that to the
        // caller.
        return false;
    }

    @Override
    public final void setViewModel(@Nullable final KukoViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            // 0x10 is in the saveSucceeded, loading and email masks, so the next pass re-reads all
            // of them from the new view model and moves the registrations over.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onFieldChange(
        final int localFieldId,
        @Nullable final Object object,
        final int fieldId
    ) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 0 saveSucceeded, 1 saveAllowed, 2 loading, 3 communicationEmail.
        // Returning true makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
            {
                return onChangeViewModelSaveSucceeded((MutableLiveData) object, fieldId);
            }
            case 1 :
            {
                return onChangeViewModelSaveAllowed((ObservableBoolean) object, fieldId);
            }
            case 2 :
            {
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            }
            case 3 :
            {
                return onChangeViewModelCommunicationEmail((NonNullObservableField) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelSaveSucceeded(
        final MutableLiveData ViewModelSaveSucceeded,
        final int fieldId
    ) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSaveAllowed(
        final ObservableBoolean ViewModelSaveAllowed,
        final int fieldId
    ) {
        // Sets 0x2, which falls in mask 0x33, so the next pass recomputes the submit button's
        // enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(
        final ObservableBoolean ViewModelLoading,
        final int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommunicationEmail(
        final NonNullObservableField ViewModelCommunicationEmail,
        final int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under one lock means a change arriving mid-pass sets
            // fresh bits and gets its own rebind instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelSaveSucceededGetValue = false;
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        @Nullable String viewModelCommunicationEmailGet = null;
        boolean viewModelSaveAllowedGet = false;
        boolean viewModelSaveAllowedViewModelSaveSucceeded = false;
        @Nullable final KukoViewModel viewModel = this.viewModel;

        // 0x3f is the six source bits; the bits from 0x40 up are only set later in this method.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x33 is saveSucceeded, saveAllowed, view model and full rebind: any of them can
            // change the submit button's state.
            if ((dirtyFlags & 0x33L) != 0) {
                @Nullable MutableLiveData viewModelSaveSucceeded = null;
                if (viewModel != null) {
                    // read viewModel.saveSucceeded
                    viewModelSaveSucceeded = viewModel.saveSucceeded;
                }
                // Registers slot 0 on the current LiveData, or on nothing when the view model is
                // null, so later value changes reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelSaveSucceeded);


                // safeUnbox turns a null LiveData or a null value into false.
                viewModelSaveSucceededGetValue = ViewDataBinding.safeUnbox(viewModelSaveSucceeded != null ? (Boolean) viewModelSaveSucceeded.getValue() : null);
                if ((dirtyFlags & 0x33L) != 0) {
                    // 0x200 marks saveSucceeded as true for this pass and gates the saveAllowed
                    // read below; 0x100 marks it false.
                    if (viewModelSaveSucceededGetValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                @Nullable ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(2, viewModelLoading);


                final boolean viewModelLoadingGet = viewModelLoading != null ? viewModelLoading.get() : false;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelLoadingGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // INVISIBLE rather than GONE keeps the progress bar's space in the layout while it
                // is hidden.
                viewModelLoadingViewVISIBLEViewINVISIBLE = viewModelLoadingGet ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0x38L) != 0) {
                @Nullable NonNullObservableField viewModelCommunicationEmail = null;
                if (viewModel != null) {
                    // read viewModel.communicationEmail
                    viewModelCommunicationEmail = viewModel.communicationEmail;
                }
                updateRegistration(3, viewModelCommunicationEmail);


                // With no view model this stays null, and null is what reaches the text adapter.
                viewModelCommunicationEmailGet = viewModelCommunicationEmail != null ? (String) viewModelCommunicationEmail.get() : null;
            }
        }
        // saveAllowed is only read once saveSucceeded is true
        if ((dirtyFlags & 0x200L) != 0) {
            @Nullable ObservableBoolean viewModelSaveAllowed = null;
            if (viewModel != null) {
                // read viewModel.saveAllowed
                viewModelSaveAllowed = viewModel.saveAllowed;
            }
            // When saveSucceeded is false, this pass skips updateRegistration(1, …) entirely.
            updateRegistration(1, viewModelSaveAllowed);


            // A null ObservableBoolean counts as false.
            viewModelSaveAllowedGet = viewModelSaveAllowed != null ? viewModelSaveAllowed.get() : false;
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // Example: saveSucceeded true and saveAllowed true enables the button; saveSucceeded
            // false yields false without consulting saveAllowed, as does a null view model.
            viewModelSaveAllowedViewModelSaveSucceeded = viewModelSaveSucceededGetValue ? viewModelSaveAllowedGet : false;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextBindingAdapters.setText(this.inputField, viewModelCommunicationEmailGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on the first pass and after invalidateAll, since nothing else sets
            // 0x20.
            TextBindingAdapters.setTextListener(this.inputField, listener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.submitButton.setEnabled(viewModelSaveAllowedViewModelSaveSucceeded);
        }
    }

    public KukoFormDetailBinding(View root) {
        // Count 17 for indices 0 to 16. Four MaterialAutoCompleteTextViews share a type, so
        // their order in the constructor call matters and is not checked by the compiler.
        // The single listener is set before dirtyFlags and j(), with 0 as its int.
        this(root, ViewDataBinding.mapBindings(null, root, 17, null, sViewsWithIds));
    }

    private KukoFormDetailBinding(View root, Object[] bindings) {
        // Slots 1, 2 and 3 hold the progress bar, text field and submit button. Slots 13, 16, 11
        // and 9 from sViewsWithIds fill the first to fourth dropdown. Slot 0 is the
        // CoordinatorLayout root.
        this(null, root, (TextInputEditText) bindings[2], (MaterialAutoCompleteTextView) bindings[13], (MaterialAutoCompleteTextView) bindings[16], (MaterialAutoCompleteTextView) bindings[11], (MaterialProgressBar) bindings[1], (Button) bindings[3], (MaterialAutoCompleteTextView) bindings[9]);
        ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
        TextInputLayout inputLayout14 = (TextInputLayout) bindings[14];
        FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
        TextInputLayout inputLayout12 = (TextInputLayout) bindings[12];
        TextView textView6 = (TextView) bindings[6];
        TextView textView7 = (TextView) bindings[7];
        TextInputLayout inputLayout15 = (TextInputLayout) bindings[15];
        TextInputLayout inputLayout10 = (TextInputLayout) bindings[10];
        TextInputLayout inputLayout8 = (TextInputLayout) bindings[8];
        // Created before invalidateAll so the first executeBindings pass hands a non-null listener
        // to the text field.
        this.listener = new ActionHolder(this, 0);
        // Overwritten right away by invalidateAll with 0x20.
        this.dirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
