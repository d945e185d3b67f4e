/*
 * Copies a chip's checked state into one ObservableBoolean on the view model each time data
 * binding reports a user change, so the view model follows the chip in two-way binding. kind 0
 * reads chipStudent and writes transportBoat. Every other kind reads chipHalfFare and writes
 * transportTrain. mViewModel is read from the binding on each call, so a view model assigned after
 * construction is still reached.
 */
package app.databinding;

import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;

// Writes a filter chip's checked state back to the view model; kind selects the chip.
public final class FilterChipListener implements androidx.databinding.InverseBindingListener {
    /**
     * Fixed at construction. Any value other than 0 takes the default branch, so kind 1 and kind 7
     * behave the same.
     */
    public final int kind;
    public final DepartureOptionsBinding binding;

    public FilterChipListener(DepartureOptionsBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
                switch (kind) {
                    case 0: {
                        // The local shadows the field but is the same object, viewed as
                        // HomeFiltersBinding, whose chips and mViewModel are read here.
                        HomeFiltersBinding binding = this.binding;
                        boolean checked = binding.chipStudent.isChecked();
                        DepartureOptionsViewModel viewModel = binding.mViewModel;
                        // A null view model or a null ObservableBoolean drops the change with no
                        // error, so the chip keeps its state but nothing is stored.
                        if (viewModel != null) {
                                ObservableBoolean viewModelTransportBoat = viewModel.transportBoat;
                                if (viewModelTransportBoat != null) {
                                    // ObservableBoolean.set notifies observers only when the value
                                    // differs, so a rebind that pushes the same value back into
                                    // the chip does not loop.
                                    viewModelTransportBoat.set(checked);
                                }
                        }
                        return;
                    }
                    default: {
                        HomeFiltersBinding binding = this.binding;
                        boolean checked = binding.chipHalfFare.isChecked();
                        DepartureOptionsViewModel viewModel = binding.mViewModel;
                        if (viewModel != null) {
                                ObservableBoolean viewModelTransportTrain = viewModel.transportTrain;
                                if (viewModelTransportTrain != null) {
                                    viewModelTransportTrain.set(checked);
                                }
                        }
                        return;
                    }
                }
            }
}
