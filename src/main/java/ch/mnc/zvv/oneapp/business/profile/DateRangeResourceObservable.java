/*
 * Data-binding text that fills a string resource with the formatted from and to times of the
 * loaded travels response. Notifications come from the dependencies given to the constructor, and
 * each get() reads viewModel.fieldChanges afresh.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import app.context.AppUtils;
import ch.mnc.zvv.oneapp.extensions.DateUtils2;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

public final class DateRangeResourceObservable extends ObservableField {
    final SubscriptionProfileViewModel viewModel;

    public DateRangeResourceObservable(SubscriptionProfileViewModel viewModel, Observable[] dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override // androidx.databinding.ObservableField
    public final Object get() {
        GetTravelsResponse getTravelsResponse = this.viewModel.fieldChanges.get();
        if (getTravelsResponse != null) {
            String string = AppUtils.getAppContext().getString(2131952319, DateUtils2.formatTime(getTravelsResponse.getDateTimeFrom()), DateUtils2.formatTime(getTravelsResponse.getDateTimeTo()));
            if (string != null) {
                return string;
            }
        }
        // Empty text is returned when no response is loaded, or if the formatted resource comes
        // back null.
        return "";
    }
}
