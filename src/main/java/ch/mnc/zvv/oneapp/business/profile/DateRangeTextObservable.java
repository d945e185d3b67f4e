/*
 * Data-binding text of the loaded travels response's date range: the from and to times are
 * formatted by DateUtils2.formatTime and joined by " - ". The value is recomputed from
 * viewModel.fieldChanges when notified through the constructor's dependencies.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import ch.mnc.zvv.oneapp.extensions.DateUtils2;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

public final class DateRangeTextObservable extends ObservableField {
    final SubscriptionProfileViewModel viewModel;

    public DateRangeTextObservable(SubscriptionProfileViewModel viewModel, Observable[] dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override // androidx.databinding.ObservableField
    public final Object get() {
        GetTravelsResponse getTravelsResponse = this.viewModel.fieldChanges.get();
        if (getTravelsResponse != null) {
            String dateRange = DateUtils2.formatTime(getTravelsResponse.getDateTimeFrom()) + " - " + DateUtils2.formatTime(getTravelsResponse.getDateTimeTo());
            if (dateRange != null) {
                return dateRange;
            }
        }
        // Placeholder shown while no travels response has been loaded yet.
        return "...";
    }
}
