/*
 * Resume state for TicketRepository.addTicket, with no saved locals besides label and result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TicketRepository.addTicket.
public final class RemoveContinuation extends ContinuationImpl {
    int label;
    Object result;
    final TicketRepository owner;

    public RemoveContinuation(TicketRepository ticketRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = ticketRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result, flags label with Integer.MIN_VALUE, and re-enters addTicket with a
        // null argument and this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.addTicket(null, this);
    }
}
