/*
 * Binds a TravelTimeEditViewModel to two radio buttons and a radio group. isTimeEdited() decides
 * which radio is checked, getTimeEnabled() decides whether the group is shown, and two listener
 * holders are attached to the radios for user toggles. Observable changes and setViewModel only
 * set bits in dirtyFlags. The rebind they schedule runs executeBindings, which snapshots the bits,
 * re-reads and re-registers the affected observables, and updates only the views those bits cover.
 * Views and the viewModel field come from TimetableRadioBindingBase through the constructor.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.business.timetable.TravelTimeEditViewModel;

import io.sentry.android.core.internal.util.JoinFailureListener;

public final class TimetableFilterBinding extends TimetableRadioBindingBase {

    /**
     * Maps view resource ids to slots 4 to 6; slots 0 to 3 are the views whose tags are cleared in
     * the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Passed as the inverse-binding listener of secondRadio, so the radio notifies it when the
     * user changes its checked state.
     */
    @Nullable
    public ActionHolder secondaryListener;
    /**
     * Bits: 0x1 isTimeEdited, 0x2 timeEnabled, 0x4 view model replaced, 0x8 full rebind.
     */
    public long dirtyFlags;
    @Nullable
    public ActionHolder primaryListener;

    static {
        sViewsWithIds.put(2131362048, 4);
        sViewsWithIds.put(2131362205, 5);
        sViewsWithIds.put(2131362225, 6);
    }

    public TimetableFilterBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final RadioButton firstRadio,
        @NonNull final RadioGroup optionGroup,
        @NonNull final ComposeView composeContent,
        @NonNull final Button applyButton,
        @NonNull final RadioButton secondRadio
    ) {
        super(bindingComponent, root, firstRadio, optionGroup, composeContent, applyButton,
            secondRadio);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside each mask tested in executeBindings, so it refreshes both radios, the
            // group and the listeners.
            dirtyFlags = 0x8L;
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
                setViewModel((TravelTimeEditViewModel) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable final TravelTimeEditViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            // 0x4 falls in both 0xd and 0xe, so both observables are re-read from the new view
            // model.
            dirtyFlags |= 0x4L;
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
        // Slot 0 is the isTimeEdited observable and slot 1 the timeEnabled one, as registered in
        // executeBindings; true asks ViewDataBinding for a rebind.
        switch (localFieldId) {
            case 0 :
            {
                return onChangeViewModelIsTimeEdited((ObservableBoolean) object, fieldId);
            }
            case 1 :
            {
                return onChangeViewModelIsNow((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsTimeEdited(
        final ObservableBoolean ViewModelIsTimeEdited,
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

    private boolean onChangeViewModelIsNow(
        final ObservableBoolean ViewModelIsNow,
        final int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsTimeEdited1 = false;
        int viewModelIsNowViewVISIBLEViewGONE = 0;
        @Nullable final TravelTimeEditViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is isTimeEdited, view model and full rebind: the bits that can change which
            // radio is checked.
            if ((dirtyFlags & 0xdL) != 0) {
                @Nullable ObservableBoolean viewModelIsTimeEdited = null;
                if (viewModel != null) {
                    // read viewModel.isTimeEdited
                    viewModelIsTimeEdited = viewModel.isTimeEdited();
                }
                updateRegistration(0, viewModelIsTimeEdited);


                // A missing view model or observable counts as not edited, which checks
                // secondRadio.
                viewModelIsTimeEdited1 = viewModelIsTimeEdited != null ? viewModelIsTimeEdited.get() : false;
            }

            // 0xe is timeEnabled, view model and full rebind: the bits that can change the group's
            // visibility.
            if ((dirtyFlags & 0xeL) != 0) {
                @Nullable ObservableBoolean viewModelIsNow = null;
                if (viewModel != null) {
                    // read viewModel.isNow
                    // isNow is the view model's timeEnabled (visible from the start).
                    viewModelIsNow = viewModel.getTimeEnabled();
                }
                updateRegistration(1, viewModelIsNow);


                final boolean viewModelIsNowGet = viewModelIsNow != null ? viewModelIsNow.get() : false;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelIsNowGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // GONE removes the group from the layout entirely, so surrounding views close the
                // gap.
                viewModelIsNowViewVISIBLEViewGONE = viewModelIsNowGet ? View.VISIBLE : View.GONE;
            }
        }
        // the second radio shows the opposite state of the first
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, viewModelIsTimeEdited1);
            // Example: isTimeEdited true checks firstRadio and unchecks secondRadio; false does
            // the reverse, so after this step exactly one of the two is checked.
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, !viewModelIsTimeEdited1);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The second argument is the OnCheckedChangeListener, left null; the holders go in as
            // InverseBindingListeners and are attached only on a full rebind.
            CompoundButtonBindingAdapter.setListeners(this.firstRadio, null, primaryListener);
            CompoundButtonBindingAdapter.setListeners(this.secondRadio, null, secondaryListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.optionGroup.setVisibility(viewModelIsNowViewVISIBLEViewGONE);
        }
    }

    public TimetableFilterBinding(View root) {
        // Count 7 for indices 0 to 6. Index 0 is the ConstraintLayout whose tag is cleared
        // inline further down.
        // Both listeners are set before dirtyFlags and j(). The ints 5 and 10 stay tied to
        // this branch.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private TimetableFilterBinding(View root, Object[] bindings) {
        // Slots 1, 2 and 3 are the tagged radio group, secondRadio and firstRadio. Slots 5 and 6
        // from sViewsWithIds are the compose view and the apply button. Slot 0 is the root
        // ConstraintLayout.
        this(null, root, (RadioButton) bindings[3], (RadioGroup) bindings[1], (ComposeView) bindings[5], (Button) bindings[6], (RadioButton) bindings[2]);
        ImageView imageView4 = (ImageView) bindings[4];
        // Both holders exist before invalidateAll, so the first pass attaches non-null listeners
        // to the radios.
        this.primaryListener = new ActionHolder(this, 5);
        this.secondaryListener = new ActionHolder(this, 10);
        // Replaced with 0x8 by the invalidateAll call below.
        this.dirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
