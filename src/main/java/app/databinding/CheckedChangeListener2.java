/*
 * Inverse two-way binding listener for four views on a TimetableOptionsBinding: each onChange call
 * reads one view's checked state and stores it in an ObservableBoolean of the binding's
 * TimetableViewModel2. The index fixed at construction picks the pair. Index 0 copies
 * chipFilterBoat into optionsTransportTrain, 1 copies nowSwitch into optionsAccessibilityContrast,
 * and 2 copies chipFirst into optionsFirst. Any other value copies chipFour into
 * optionsTransportBoat. binding.viewModel is read on each call rather than captured, so swapping
 * the view model on the binding redirects later writes.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.InverseBindingListener;

import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel2;

public final class CheckedChangeListener2 implements InverseBindingListener {

    /**
     * Fixed per instance; 0, 1 and 2 have their own branches and every other int falls through to
     * the chipFour branch.
     */
    public final int index;
    public final TimetableOptionsBinding binding;

    public CheckedChangeListener2(
        final TimetableOptionsBinding binding,
        final int index
    ) {
        this.index = index;
        this.binding = binding;
    }

    // copies the checked state of the view picked by index back into the view model
    @Override
    public final void onChange() {
        final boolean isChecked;
        @Nullable final ObservableBoolean viewModelOptionsTransportTrain;
        final boolean isChecked1;
        @Nullable final ObservableBoolean viewModelOptionsAccessibilityContrast;
        final boolean isChecked2;
        @Nullable final ObservableBoolean viewModelOptionsFirst;
        final boolean isChecked3;
        @Nullable final ObservableBoolean viewModelOptionsTransportBoat;
        @Nullable final TimetableViewModel2 viewModel;
        switch (index) {
            case 0: {
                // The view's state is read before the view model is checked, so the read happens
                // even when there is nowhere to store it.
                isChecked = binding.chipFilterBoat.isChecked();
                viewModel = binding.viewModel;

                // A missing view model or field skips the set, so the toggle is not reflected in
                // the view model until a later change.
                if (viewModel != null) {
                    viewModelOptionsTransportTrain = viewModel.optionsTransportTrain;

                    if (viewModelOptionsTransportTrain != null) {
                        viewModelOptionsTransportTrain.set(isChecked);
                    }
                }
                return;
            }
            case 1: {
                isChecked1 = binding.nowSwitch.isChecked();
                viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModelOptionsAccessibilityContrast = viewModel.optionsAccessibilityContrast;

                    if (viewModelOptionsAccessibilityContrast != null) {
                        viewModelOptionsAccessibilityContrast.set(isChecked1);
                    }
                }
                return;
            }
            case 2: {
                isChecked2 = binding.chipFirst.isChecked();
                viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModelOptionsFirst = viewModel.optionsFirst;

                    if (viewModelOptionsFirst != null) {
                        viewModelOptionsFirst.set(isChecked2);
                    }
                }
                return;
            }
            default: {
                isChecked3 = binding.chipFour.isChecked();
                viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModelOptionsTransportBoat = viewModel.optionsTransportBoat;

                    if (viewModelOptionsTransportBoat != null) {
                        viewModelOptionsTransportBoat.set(isChecked3);
                    }
                }
                return;
            }
        }


    }
}
