/*
 * Copies a checked state from a view on a timetable options binding back into an ObservableBoolean
 * on its TimetableViewModel2. switchId picks a fixed pair of view and field, and onChange runs
 * whenever the two-way binding reports that the view changed. Ids 0, 1 and 2 have their own pairs,
 * and any other value takes the default pair. If the view model or the chosen field is null, the
 * change is dropped.
 */
package app.databinding;

import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel2;

public final class FilterCheckListener implements androidx.databinding.InverseBindingListener {

    /**
     * Selects the view and field pair; every value other than 0, 1 or 2, negatives included, uses
     * the chipSecond pair.
     */
    public final int switchId;
    /**
     * The binding whose views are read and whose viewModel field receives the value.
     */
    public final TimetableOptionsBinding binding;

    public FilterCheckListener(TimetableOptionsBinding binding, int switchId) {
        this.switchId = switchId;
        this.binding = binding;
    }

    // Writes the checked state of the matching view back into the view model.
    @Override
    public final void onChange() {
        // Each case reads isChecked() at call time, so the value written is the view's current
        // state, not one captured earlier.
        switch (switchId) {
            case 0:
                {
                    // Read through the base type, which declares both the chips and the viewModel
                    // field.
                    TimetableFilterBindingBase binding = this.binding;
                    boolean checked = binding.chipFilterTrain.isChecked();
                    TimetableViewModel2 viewModel = binding.viewModel;
                    // If the binding has no view model yet, the new state stays only on the view.
                    if (viewModel != null) {
                        ObservableBoolean trainFilterChecked = viewModel.optionsTransportBus;
                        if (trainFilterChecked != null) {
                            trainFilterChecked.set(checked);
                        }
                    }
                    return;
                }
            case 1:
                {
                    TimetableFilterBindingBase binding = this.binding;
                    // Case 1 pairs chipFilterCable with optionsCable.
                    boolean checked = binding.chipFilterCable.isChecked();
                    TimetableViewModel2 viewModel = binding.viewModel;
                    if (viewModel != null) {
                        ObservableBoolean cableFilterChecked = viewModel.optionsCable;
                        if (cableFilterChecked != null) {
                            cableFilterChecked.set(checked);
                        }
                    }
                    return;
                }
            case 2:
                {
                    TimetableFilterBindingBase binding = this.binding;
                    // Case 2 pairs arrivalSwitch with optionsBaim.
                    boolean checked = binding.arrivalSwitch.isChecked();
                    TimetableViewModel2 viewModel = binding.viewModel;
                    if (viewModel != null) {
                        ObservableBoolean arrivalChecked = viewModel.optionsBaim;
                        if (arrivalChecked != null) {
                            arrivalChecked.set(checked);
                        }
                    }
                    return;
                }
            default:
                {
                    TimetableFilterBindingBase binding = this.binding;
                    // The default case pairs chipSecond with optionsMobilityWithout.
                    boolean checked = binding.chipSecond.isChecked();
                    TimetableViewModel2 viewModel = binding.viewModel;
                    if (viewModel != null) {
                        ObservableBoolean secondChipChecked = viewModel.optionsMobilityWithout;
                        if (secondChipChecked != null) {
                            secondChipChecked.set(checked);
                        }
                    }
                    return;
                }
        }
    }
}
