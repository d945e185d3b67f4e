/*
 * Combines the view model's departure and arrival bindings into one route label, recomputed on
 * each get. Example: "Zürich HB" and "Oerlikon" give "Zürich HB ➜ Oerlikon".
 */
package ch.mnc.zvv.oneapp.business.timetable;

import androidx.databinding.ObservableField;

public final class RouteLabelField extends ObservableField {
    final TimetableViewModel this$0;

    public RouteLabelField(TimetableViewModel timetableViewModel, androidx.databinding.Observable[] dependencies) {
        super(dependencies);
        this.this$0 = timetableViewModel;
    }

    @Override
    public final Object get() {
        Object obj = this.this$0.departureBinding.get();
        Object obj2 = this.this$0.arrivalBinding.get();
        // A null binding value becomes the text "null" in the label.
        return obj + " ➜ " + obj2;
    }
}
