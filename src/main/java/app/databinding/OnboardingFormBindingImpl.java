/*
 * Keeps an onboarding form in step with an AddSwissPassViewModel: it attaches the model's two text
 * watchers to the inputs and enables the submit button from the canSubmit observable. setViewModel
 * and change notifications from canSubmit set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and redoes only the sections
 * they select. The watchers currently attached are kept in two fields, so a new model's watchers
 * replace the old ones rather than join them.
 */
package app.databinding;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.compose.ui.platform.ComposeView;
import android.widget.Button;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class OnboardingFormBindingImpl extends OnboardingFormBinding {

    /**
     * Keys are view ids that mapBindings looks up; values are the slots in the bindings array
     * where the found views land, here 4 to 7.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362410, 4);
        sViewsWithIds.put(2131362187, 5);
        sViewsWithIds.put(2131362925, 6);
        sViewsWithIds.put(2131362205, 7);
    }

    public OnboardingFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
        com.google.android.material.textfield.TextInputEditText emailInput,
        com.google.android.material.textfield.TextInputLayout emailLayout,
        androidx.compose.ui.platform.ComposeView composeContainer,
        android.widget.Button submitButton,
        com.google.android.material.textfield.TextInputEditText passwordInput) {
        super(bindingComponent, root, emailInput, emailLayout, composeContainer, submitButton, passwordInput);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both masks tested in executeBindings (0x7 and 0x6), so the next
                // pass rereads the model and reapplies everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (6 == variableId) {
            setViewModel((ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 selects both the watcher swap and the canSubmit section, since a new model
            // brings new watchers and a new observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanSubmit((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanSubmit(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCanSubmit, int fieldId) {
        // Only fieldId 0 marks the binding dirty; changes reported with any other field id return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        ch.mnc.zvv.oneapp.business.onboarding.CanSubmitMediator viewModelCanSubmit = null;
        ch.mnc.zvv.oneapp.helpers.TextChangedListener viewModelDebouncer = null;
        ch.mnc.zvv.oneapp.business.onboarding.NovaNumberTextWatcher viewModelNumberWatcher = null;
        java.lang.Boolean viewModelCanSubmitGet = null;
        boolean viewModelCanSubmitGetSafeUnboxViewModelCanSubmitGet = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassViewModel viewModel = mViewModel;

        // Example: a canSubmit change sets only 0x1, which passes this 0x7 test but fails the 0x6
        // test below, so the button state is refreshed while the watchers stay attached.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.numberWatcher
                        viewModelNumberWatcher = viewModel.numberWatcher;
                        // read viewModel.debouncer
                        viewModelDebouncer = viewModel.debouncer;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.canSubmit
                    viewModelCanSubmit = viewModel.canSubmit;
                }
                // Moves observer slot 0 to the current canSubmit object, so later changes on it
                // reach onFieldChange as local field 0; with a null model the slot is given null.
                updateRegistration(0, viewModelCanSubmit);


                // With no model or a null value, safeUnbox turns the missing Boolean into false,
                // so the submit button ends up disabled.
                if (viewModelCanSubmit != null) {
                    // read viewModel.canSubmit.get()
                    viewModelCanSubmitGet = viewModelCanSubmit.get();
                }
                // read safeUnbox(viewModel.canSubmit.get())
                viewModelCanSubmitGetSafeUnboxViewModelCanSubmitGet = ViewDataBinding.safeUnbox(viewModelCanSubmitGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Old watchers are removed before the new ones are added; without this, every model
            // swap would stack another listener on each input and text changes would be handled
            // more than once.
            if (mBoundNumberWatcher != null) {
                this.emailInput.removeTextChangedListener(mBoundNumberWatcher);
            }
            if (mBoundDebouncer != null) {
                this.passwordInput.removeTextChangedListener(mBoundDebouncer);
            }
            mBoundNumberWatcher = viewModelNumberWatcher;
            mBoundDebouncer = viewModelDebouncer;
            if (viewModelNumberWatcher != null) {
                this.emailInput.addTextChangedListener(viewModelNumberWatcher);
            }
            if (viewModelDebouncer != null) {
                this.passwordInput.addTextChangedListener(viewModelDebouncer);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.submitButton.setEnabled(viewModelCanSubmitGetSafeUnboxViewModelCanSubmitGet);
        }
    }
    // dirty flag bits: 0x1 viewModel.canSubmit, 0x2 viewModel, 0x4 full rebind
    public long mDirtyFlags;
    // Watchers currently attached to the inputs.
    private ch.mnc.zvv.oneapp.business.onboarding.NovaNumberTextWatcher mBoundNumberWatcher;
    private ch.mnc.zvv.oneapp.helpers.TextChangedListener mBoundDebouncer;

    public OnboardingFormBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    /**
     * bindings[1], [2] and [3] are the tagged inputs and button, [5] and [7] come from
     * sViewsWithIds, and [0] is the CoordinatorLayout root.
     */
    private OnboardingFormBindingImpl(View root, Object[] bindings) {
        this(null, root, (TextInputEditText) bindings[1], (TextInputLayout) bindings[5], (ComposeView) bindings[7], (Button) bindings[3], (TextInputEditText) bindings[2]);
        FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
        TextInputLayout inputLayout6 = (TextInputLayout) bindings[6];
        // Every bit is set here and then replaced by invalidateAll's 0x4 a few lines below; either
        // value makes the first pass run every section.
        this.mDirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((View) bindings[3]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
