package ch.mnc.zvv.oneapp.business.multicards;

import java.util.Collection;
import java.util.List;

public final class MulticardAddEnabledBinding extends androidx.databinding.ObservableField {
    final MulticardViewModel2 owner;

    public MulticardAddEnabledBinding(MulticardViewModel2 owner, androidx.databinding.Observable[] dependencies) {
        super(dependencies);
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // At most 6 tickets in total: travellers still fit next to the existing tickets
        if (!this.owner.getTravellers().isEmpty()) {
            int size = this.owner.getTravellers().size();
            Collection tickets = (List) this.owner.ticketsFlow.getValue();
            // With 2 tickets, up to 4 travellers pass. A null ticket list counts as 0, which
            // allows 6.
            if (size <= 6 - (tickets != null ? tickets.size() : 0)) {
                return true;
            }
        }
        // A closed card (fully booked, refunded, canceled or manually refunded) keeps this enabled
        // even with no travellers or too many for the ticket limit.
        return this.owner.isRefundClosed();
    }
}
