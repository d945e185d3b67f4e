/*
 * Binds one switch two-way to the view model's activation LiveData. Toggling the switch writes the
 * new value into the LiveData. The registration in executeBindings turns each LiveData change into
 * a rebind that brings the switch back in line. A missing view model or an unset value shows the
 * switch off.
 */
package ch.mnc.zvv.oneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.cico.SmartStopViewModel;

/**
 * Binds the smart stop switch two-way to the view model's activation state.
 */
public class SmartStopActivityBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat smartStopSwitch;
    @Nullable
    private SmartStopViewModel mViewModel;
    private boolean dirty = true;

    private SmartStopActivityBinding(View root) {
        // One observable slot, id 0, is reserved for the activation LiveData.
        super((Object) null, root, 1);
        smartStopSwitch = root.findViewById(R.id.smart_stop_switch);
        setRootTag(root);
        smartStopSwitch.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            SmartStopViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> state = viewModel.getActivationState();
                // Comparing first stops an echo, because executeBindings calls setChecked, which
                // fires this listener again. A null value never equals the boxed flag, so the
                // first toggle on an unset LiveData always writes.
                if (!Boolean.valueOf(checked).equals(state.getValue())) {
                    state.setValue(checked);
                }
            }
        });
    }

    @NonNull
    public static SmartStopActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the caller must add the root to a view
        // itself.
        return new SmartStopActivityBinding(inflater.inflate(R.layout.smart_stop_activity, null, false));
    }

    public void setViewModel(@Nullable SmartStopViewModel viewModel) {
        mViewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    @Nullable
    public SmartStopViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is ignored: any SmartStopViewModel is accepted under any id, and anything
        // else is refused with false.
        if (variable instanceof SmartStopViewModel) {
            setViewModel((SmartStopViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        SmartStopViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> state = viewModel != null ? viewModel.getActivationState() : null;
        // Passing null here unregisters slot 0, so a removed view model stops driving the switch.
        updateLiveDataRegistration(0, state);
        Boolean checked = state != null ? state.getValue() : null;
        // Null and false both give false, so a fresh LiveData with no value leaves the switch
        // unchecked.
        boolean value = checked != null && checked;
        // Only a real difference calls setChecked, which keeps the listener from firing on every
        // rebind.
        if (smartStopSwitch.isChecked() != value) {
            smartStopSwitch.setChecked(value);
        }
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
