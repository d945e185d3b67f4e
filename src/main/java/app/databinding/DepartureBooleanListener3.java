/*
 * Pushes a chip's or switch's checked state back into the DepartureOptionsViewModel held by a
 * HomeFiltersBinding, with the target picked by the mode fixed at construction. onChange reads the
 * view first and then looks up the owner's model on every call, so a model set on the owner after
 * the listener was made is still reached.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;

/**
 * Inverse binding from a filter control to DepartureOptionsViewModel. Mode 0 copies chipSenior
 * into transportMountain, and any other mode copies secondSwitch into direction.
 */
public final class DepartureBooleanListener3 implements InverseBindingListener {

    public final int mode;

    public final HomeFiltersBinding owner;

    public DepartureBooleanListener3(HomeFiltersBinding owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        // Only 0 is special; 1 or any other number takes the default branch.
        switch (mode) {
            case 0: {
                final boolean checked = owner.chipSenior.isChecked();
                final DepartureOptionsViewModel viewModel = owner.mViewModel;
                // With no model on the owner, or no observable on the model, the view's state is
                // dropped silently instead of throwing.
                if (viewModel != null) {
                    final ObservableBoolean viewModelTransportMountain = viewModel.transportMountain;
                    if (viewModelTransportMountain != null) {
                        viewModelTransportMountain.set(checked);
                    }
                }
                break;
            }
            default: {
                final boolean checked = owner.secondSwitch.isChecked();
                final DepartureOptionsViewModel viewModel = owner.mViewModel;
                if (viewModel != null) {
                    final ObservableBoolean viewModelDirection = viewModel.direction;
                    if (viewModelDirection != null) {
                        viewModelDirection.set(checked);
                    }
                }
                break;
            }
        }
    }
}
