/*
 * Pushes a switch's checked state back into the bound DepartureOptionsViewModel when the switch
 * changes. Mode 0 copies firstSwitch into originalSearch; any other mode copies secondSwitch into
 * direction.
 */
package app.databinding;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.InverseBindingListener;

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;

public final class SwitchListener implements InverseBindingListener {
    public final HomeFiltersBinding Binding;
    public final int mode;

    public SwitchListener(HomeFiltersBinding homeFiltersBinding, int id) {
        // There is one listener per switch, and the mode given here picks which switch and which
        // flag stay in sync.
        this.mode = id;
        this.Binding = homeFiltersBinding;
    }

    @Override
    public final void onChange() {
        ObservableBoolean enabled;
        switch (this.mode) {
            case 0:
                boolean isChecked = this.Binding.firstSwitch.isChecked();
                DepartureOptionsViewModel viewModel = this.Binding.mViewModel;
                // With no view model or no ObservableBoolean, the toggle is dropped and nothing is
                // stored.
                if (viewModel != null && (enabled = viewModel.originalSearch) != null) {
                    enabled.set(isChecked);
                    return;
                }
                return;
            default:
                boolean isChecked2 = this.Binding.secondSwitch.isChecked();
                DepartureOptionsViewModel viewModel2 = this.Binding.mViewModel;
                if (viewModel2 != null && (enabled = viewModel2.direction) != null) {
                    enabled.set(isChecked2);
                    return;
                }
                return;
        }
    }
}
