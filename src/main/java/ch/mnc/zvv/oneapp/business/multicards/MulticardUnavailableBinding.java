/*
 * Observable value that is true when owner.multicard is fully booked, or when the current
 * multicardFlow value is refunded or canceled, and false otherwise. Fully booked is read from the
 * multicard field, while the other two checks read the flow.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import ch.mnc.zvv.oneapp.models.Multicard;

public final class MulticardUnavailableBinding extends androidx.databinding.ObservableField {
    final MulticardViewModel2 owner;

    public MulticardUnavailableBinding(MulticardViewModel2 owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        boolean z = true;
        if (!this.owner.multicard.isFullyBooked()) {
            // A null flow value counts as neither refunded nor canceled. The flow is read
            // separately for each check, so the two checks can see different values.
            Multicard multicard = this.owner.multicardFlow.getValue();
            if ((multicard != null ? Boolean.valueOf(multicard.getRefunded()) : null) == Boolean.TRUE) {
                return Boolean.valueOf(z);
            }
            multicard = this.owner.multicardFlow.getValue();
            if ((multicard != null ? Boolean.valueOf(multicard.isCanceled()) : null) == Boolean.TRUE) {
                return Boolean.valueOf(z);
            }
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
