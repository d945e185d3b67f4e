/*
 * Data-binding flag that is true when the loaded travels response holds any element in its abos,
 * tickets, cico or multicards groups, and false while no response is loaded. Listeners are
 * notified through the dependencies given to the constructor, and each get() reads
 * viewModel.fieldChanges afresh.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

import java.util.Collection;

public final class AnyTravelsObservable extends ObservableField {
    final SubscriptionProfileViewModel viewModel;

    public AnyTravelsObservable(SubscriptionProfileViewModel viewModel, Observable[] dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override // androidx.databinding.ObservableField
    public final Object get() {
        GetTravelsResponse getTravelsResponse = this.viewModel.fieldChanges.get();
        boolean hasTravels = false;
        if (getTravelsResponse != null) {
            // Abos and tickets are read without null checks, while a null cico group or element
            // list counts as empty. Example: empty abos and tickets, null cico and one multicard
            // give true.
            if (getTravelsResponse.getAbos().getElements().isEmpty() && getTravelsResponse.getTickets().getElements().isEmpty()) {
                GetTravelsResponse.TravelElements cico = getTravelsResponse.getCico();
                Collection elements;
                if ((cico == null || (elements = cico.getElements()) == null || elements.isEmpty()) && getTravelsResponse.getMulticards().getElements().isEmpty()) {
                    hasTravels = false;
                } else {
                    hasTravels = true;
                }
            } else {
                hasTravels = true;
            }
        }
        return Boolean.valueOf(hasTravels);
    }
}
