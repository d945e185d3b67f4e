/*
 * Observable text that joins the view model's walkToFirstStopLabel value, a comma and a localized
 * resource string. The text is rebuilt on every get(), and the constructor's dependencies decide
 * when observers are notified.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class ArrivalSummaryField extends androidx.databinding.ObservableField<String> {
    final TimetableViewModel2 viewModel;

    public ArrivalSummaryField(TimetableViewModel2 viewModel, androidx.databinding.Observable... dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override
    public final String get() {
        Object value = viewModel.walkToFirstStopLabel.get();
        String arrivalLabel = app.context.AppUtils.getAppContext().getString(2131953590);
        // String concatenation turns a null label into the literal text "null" instead of failing.
        return value + ", " + arrivalLabel;
    }
}
