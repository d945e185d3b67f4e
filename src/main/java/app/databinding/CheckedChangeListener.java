/*
 * Writes a user's toggle of one of four views on a TimetableOptionsBinding back into the matching
 * ObservableBoolean of that binding's TimetableViewModel2, as the inverse half of two-way binding.
 * The index fixed at construction chooses the pair. Index 0 copies chipFilterBus into
 * optionsTransportMountain, 1 copies transferSwitch into optionsVia, and 2 copies anyChip into
 * optionsCheapest. Any other value copies chipThird into optionsNoChange. Each call reads
 * binding.viewModel afresh, so a view model set after construction is the one written to.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.InverseBindingListener;

import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel2;

public final class CheckedChangeListener implements InverseBindingListener {

    /**
     * Chooses the view and field pair for every onChange call; values other than 0, 1 and 2,
     * negatives included, all take the default branch.
     */
    public final int index;
    public final TimetableOptionsBinding binding;

    public CheckedChangeListener(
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
        @Nullable final ObservableBoolean viewModelOptionsTransportMountain;
        final boolean isChecked1;
        @Nullable final ObservableBoolean viewModelOptionsVia;
        final boolean isChecked2;
        @Nullable final ObservableBoolean viewModelOptionsCheapest;
        final boolean isChecked3;
        @Nullable final ObservableBoolean viewModelOptionsNoChange;
        @Nullable final TimetableViewModel2 viewModel;
        switch (index) {
            case 0: {
                isChecked = binding.chipFilterBus.isChecked();
                viewModel = binding.viewModel;

                // With no view model bound yet, or a null field, the toggle is dropped and the
                // view model keeps its old value.
                if (viewModel != null) {
                    viewModelOptionsTransportMountain = viewModel.optionsTransportMountain;

                    if (viewModelOptionsTransportMountain != null) {
                        viewModelOptionsTransportMountain.set(isChecked);
                    }
                }
                return;
            }
            case 1: {
                isChecked1 = binding.transferSwitch.isChecked();
                viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModelOptionsVia = viewModel.optionsVia;

                    if (viewModelOptionsVia != null) {
                        viewModelOptionsVia.set(isChecked1);
                    }
                }
                return;
            }
            case 2: {
                isChecked2 = binding.anyChip.isChecked();
                viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModelOptionsCheapest = viewModel.optionsCheapest;

                    if (viewModelOptionsCheapest != null) {
                        viewModelOptionsCheapest.set(isChecked2);
                    }
                }
                return;
            }
            // Catch-all branch, so an index outside 0 to 2 still reads a view and attempts a
            // write.
            default: {
                isChecked3 = binding.chipThird.isChecked();
                viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModelOptionsNoChange = viewModel.optionsNoChange;

                    if (viewModelOptionsNoChange != null) {
                        viewModelOptionsNoChange.set(isChecked3);
                    }
                }
                return;
            }
        }


    }
}
