/*
 * ViewModel whose only state is ticketsState, a MutableStateFlow that starts out holding null.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class TicketsViewModel2 extends androidx.lifecycle.ViewModel {
    public final kotlinx.coroutines.flow.MutableStateFlow ticketsState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
}
