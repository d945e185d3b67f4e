/*
 * Binds a layout holding one switch, using a bitmask of what has changed. setViewModel, changes to
 * the observed ObservableBoolean and invalidateAll each set a bit and request a rebind.
 * executeBindings then copies switchChecked into the switch. Only on the initial bind does it
 * install the listener that writes user toggles back.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ralderel.sdk.core.internal.ui.utils.CompositeUiHandler;

import ch.mnc.zvv.oneapp.R;

public final class ProfileSwitchBindingImpl extends ProfileSwitchBinding {

    /**
     * Maps the switch's view id to index 1 of the array mapBindings fills; index 0 is the root.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    // Every kind but 27 and 28 copies the switch state into viewModel.switchChecked.
    public final CompositeUiHandler switchViewListener = new CompositeUiHandler(this, 29);
    // bit 0: switch state, bit 1: view model, bit 2: initial bind
    public long dirtyFlags = -1L;

    static {
        sViewIds.put(R.id.switch_view, 1);
    }

    public ProfileSwitchBindingImpl(View root) {
        // Array size 2 holds the root and the switch.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewIds));
    }

    private ProfileSwitchBindingImpl(View root, Object[] bindings) {
        // One observed field: switchChecked, registered as field 0 in executeBindings.
        super(null, root, 1, (SwitchCompat) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing is enough here, because bit 2 alone makes
            // executeBindings run both of its steps.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any SwitchViewModel is accepted whatever the variableId; other values return false.
        if (variable instanceof SwitchViewModel) {
            setViewModel((SwitchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SwitchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only one registered, so any other id is not handled here.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared under the lock, so a change during binding marks a
            // fresh rebind rather than being lost.
            this.dirtyFlags = 0L;
        }
        SwitchViewModel viewModel = this.viewModel;
        ObservableBoolean switchChecked = viewModel != null ? viewModel.switchChecked : null;
        // Moves observation to the current view model's switchChecked, or to none without a view
        // model, so that later changes reach onFieldChange.
        updateRegistration(0, switchChecked);
        // Any of the three bits sets the checked state, and with no view model the switch is
        // unchecked. Example: setViewModel sets 0x2, and 0x2 & 0x7 is nonzero, so the switch is
        // updated.
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(switchView, switchChecked != null && switchChecked.get());
        }
        // The listener is the same object every time, so it is installed only on the initial bind.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundButtonBindingAdapter.setListeners(switchView, null, switchViewListener);
        }
    }
}
