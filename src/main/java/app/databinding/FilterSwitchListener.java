/*
 * Copies the checked state of one filter control into an ObservableBoolean on the view model each
 * time data binding reports a user change. kind 0 reads firstSwitch and writes originalSearch. Any
 * other kind reads chipChild and writes transportNight. mViewModel is fetched from the binding on
 * every call rather than cached.
 */
package app.databinding;

import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;

// Writes a filter control's checked state back to the view model; kind selects the control.
public final class FilterSwitchListener implements androidx.databinding.InverseBindingListener {
    /**
     * Chosen once in the constructor. Only 0 selects the switch branch, and every other value
     * selects the chip branch.
     */
    public final int kind;
    public final DepartureOptionsBinding binding;

    public FilterSwitchListener(DepartureOptionsBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
                switch (kind) {
                    case 0: {
                        HomeFiltersBinding binding = this.binding;
                        boolean checked = binding.firstSwitch.isChecked();
                        DepartureOptionsViewModel viewModel = binding.mViewModel;
                        // With no view model, or with a null originalSearch, the new switch state
                        // is dropped silently and the model keeps its old value.
                        if (viewModel != null) {
                                ObservableBoolean viewModelOriginalSearch = viewModel.originalSearch;
                                if (viewModelOriginalSearch != null) {
                                    viewModelOriginalSearch.set(checked);
                                }
                        }
                        return;
                    }
                    default: {
                        HomeFiltersBinding binding = this.binding;
                        boolean checked = binding.chipChild.isChecked();
                        DepartureOptionsViewModel viewModel = binding.mViewModel;
                        if (viewModel != null) {
                                ObservableBoolean viewModelTransportNight = viewModel.transportNight;
                                if (viewModelTransportNight != null) {
                                    // set notifies only when the stored value changes, so writing
                                    // the chip's own state back does not start another update
                                    // cycle.
                                    viewModelTransportNight.set(checked);
                                }
                        }
                        return;
                    }
                }
            }
}
