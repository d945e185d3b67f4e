/*
 * Holds the suspension state of TicketOptionsViewModel.refreshTrip. When resumed, it records the
 * result and calls refreshTrip again with itself, so the call picks up where it stopped.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TicketFragmentContinuation extends ContinuationImpl {
  int label;

  Object result;

  Object L$0;

  Object L$1;

  final TicketOptionsViewModel viewModel;

  public TicketFragmentContinuation(TicketOptionsViewModel viewModel, ContinuationImpl completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override public final Object invokeSuspend(Object o) {
    result = o;
    // Marks the state machine call as a resumption.
    label |= Integer.MIN_VALUE;
    return viewModel.refreshTrip(null, this);
  }
}
