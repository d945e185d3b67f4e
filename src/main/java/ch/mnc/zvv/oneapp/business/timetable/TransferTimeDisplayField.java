/*
 * Observable text for the minimum transfer time. Each get() converts minimumTransferTime through
 * TransferTimeSliderValue.Companion.from and returns that value's displayValue.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class TransferTimeDisplayField extends androidx.databinding.ObservableField<String> {
    final TimetableViewModel2 viewModel;

    public TransferTimeDisplayField(TimetableViewModel2 viewModel, androidx.databinding.Observable... dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override
    public final String get() {
        TransferTimeSliderValue value = TransferTimeSliderValue.Companion.from(viewModel.minimumTransferTime.get());
        return value.displayValue();
    }
}
