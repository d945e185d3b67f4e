/*
 * Data-binding text that shows the cico total of the loaded travels response, formatted by
 * GeoUtils.formatAmount and placed into a string resource. Notifications come from the
 * dependencies given to the constructor.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import app.context.AppUtils;
import ch.mnc.zvv.oneapp.extensions.GeoUtils;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

public final class CicoTotalTextObservable extends ObservableField {
    final SubscriptionProfileViewModel viewModel;

    public CicoTotalTextObservable(SubscriptionProfileViewModel viewModel, Observable[] dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override // androidx.databinding.ObservableField
    public final Object get() {
        GetTravelsResponse getTravelsResponse = this.viewModel.fieldChanges.get();
        // While no response is loaded, the resource is filled with "..." as a placeholder. A
        // response without a cico group yields null instead.
        if (getTravelsResponse == null) {
            return AppUtils.getAppContext().getString(2131953048, "...");
        }
        if (getTravelsResponse.getCico() == null) {
            return null;
        }
        return AppUtils.getAppContext().getString(2131953048, GeoUtils.formatAmount(31, Integer.valueOf(getTravelsResponse.getCico().getTotal())));
    }
}
