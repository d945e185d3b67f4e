/*
 * Data-binding flag that is true when the loaded travels response has at least one ticket element.
 * Listeners are notified when a dependency given to the constructor changes, and each get() reads
 * viewModel.fieldChanges afresh.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

import java.util.Collection;

public final class TicketsNotEmptyObservable extends ObservableField {
    final SubscriptionProfileViewModel viewModel;

    public TicketsNotEmptyObservable(SubscriptionProfileViewModel viewModel, Observable[] dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override // androidx.databinding.ObservableField
    public final Object get() {
        GetTravelsResponse getTravelsResponse = this.viewModel.fieldChanges.get();
        // Starts false, so a missing response, a null tickets group, a null element list or an
        // empty list all give false.
        boolean notEmpty = false;
        if (getTravelsResponse != null) {
            GetTravelsResponse.TravelElements tickets = getTravelsResponse.getTickets();
            if (tickets != null) {
                Collection elements = tickets.getElements();
                if (elements != null && !elements.isEmpty()) {
                    notEmpty = true;
                }
            }
        }
        return Boolean.valueOf(notEmpty);
    }
}
