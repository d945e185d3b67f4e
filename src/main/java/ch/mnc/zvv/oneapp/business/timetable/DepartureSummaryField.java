/*
 * Observable text that joins the view model's transferTimeLabel value, a comma and a localized
 * resource string. The text is rebuilt on every get(), and the constructor's dependencies decide
 * when observers are notified.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class DepartureSummaryField extends androidx.databinding.ObservableField<String> {
    final TimetableViewModel2 viewModel;

    public DepartureSummaryField(TimetableViewModel2 viewModel, androidx.databinding.Observable... dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override
    public final String get() {
        Object value = viewModel.transferTimeLabel.get();
        String departureLabel = app.context.AppUtils.getAppContext().getString(2131953571);
        // String concatenation turns a null label into the literal text "null" instead of failing.
        return value + ", " + departureLabel;
    }
}
