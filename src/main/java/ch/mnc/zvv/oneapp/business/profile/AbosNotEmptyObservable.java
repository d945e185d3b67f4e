/*
 * Data-binding flag that is true when the travels response held by the subscription profile view
 * model has at least one abo element. Listeners are notified when an observable passed to the
 * constructor changes, and each get() reads viewModel.fieldChanges afresh.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

import java.util.Collection;

public final class AbosNotEmptyObservable extends ObservableField {
    final SubscriptionProfileViewModel viewModel;

    public AbosNotEmptyObservable(SubscriptionProfileViewModel viewModel, Observable[] dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override // androidx.databinding.ObservableField
    public final Object get() {
        GetTravelsResponse getTravelsResponse = this.viewModel.fieldChanges.get();
        // Starts false, so a missing response, a null abos group, a null element list or an empty
        // list all give false.
        boolean notEmpty = false;
        if (getTravelsResponse != null) {
            GetTravelsResponse.TravelElements abos = getTravelsResponse.getAbos();
            if (abos != null) {
                Collection elements = abos.getElements();
                if (elements != null && !elements.isEmpty()) {
                    notEmpty = true;
                }
            }
        }
        return Boolean.valueOf(notEmpty);
    }
}
