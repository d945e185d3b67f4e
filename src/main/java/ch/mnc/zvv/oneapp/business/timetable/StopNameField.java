/*
 * Gives the display name of the view model's from-stop for data binding, read again from
 * getFromStop() on each get.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import androidx.databinding.ObservableField;

import ch.mnc.zvv.oneapp.models.Stop;

import app.context.AppUtils;

public final class StopNameField extends ObservableField {
    final TimetableViewModel this$0;

    public StopNameField(TimetableViewModel timetableViewModel, androidx.databinding.Observable[] dependencies) {
        super(dependencies);
        this.this$0 = timetableViewModel;
    }

    @Override
    public final Object get() {
        Stop stop = this.this$0.getFromStop().get();
        if (stop != null) {
            String str;
            // For the current location, a fixed resource string replaces the stop's own name.
            if (stop.isCurrentLocation()) {
                str = AppUtils.getAppContext().getString(2131953151);
            } else {
                str = stop.getName();
            }
            // Reached with null when the stop has no name; that case and a null stop both return
            // the empty string.
            if (str != null) {
                return str;
            }
        }
        return "";
    }
}
