package ch.mnc.zvv.oneapp.business.tickets;

import java.util.List;

public final class BoatCruiseListComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BoatCruiseListActivity activity;

    public BoatCruiseListComposable(BoatCruiseListActivity boatCruiseListActivity) {
        this.activity = boatCruiseListActivity;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        androidx.compose.runtime.n_2 composerArg = (androidx.compose.runtime.n_2) composer;
        // Skipping needs both the change bits equal to 2 and D() to be true; otherwise the list is
        // composed.
        if ((((Number) changedInt).intValue() & 3) == 2) {
            androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composerArg;
            if (composerImpl.D()) {
                composerImpl.Q();
                return kotlin.Unit.INSTANCE;
            }
        }
        // ticketsState starts as null, so TicketList can receive null before any tickets are set.
        TicketListKt.TicketList((List) androidx.compose.runtime.s_2.w(this.activity.viewModel.ticketsState, composerArg).getValue(), composerArg, 0);
        return kotlin.Unit.INSTANCE;
    }
}
