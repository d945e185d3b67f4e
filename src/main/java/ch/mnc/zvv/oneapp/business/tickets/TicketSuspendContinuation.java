/*
 * Holds the suspension state of TicketsViewModel.loadTickets. On resume it stores the value it was
 * resumed with and calls loadTickets again, passing itself so that call continues from its
 * recorded label.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TicketSuspendContinuation extends ContinuationImpl {
  int label;

  Object result;

  Object L$0;

  Object L$1;

  final TicketsViewModel viewModel;

  public TicketSuspendContinuation(TicketsViewModel viewModel, ContinuationImpl completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override public final Object invokeSuspend(Object o) {
    result = o;
    // Marks the state machine call as a resumption.
    label |= Integer.MIN_VALUE;
    return viewModel.loadTickets(null, false, this);
  }
}
