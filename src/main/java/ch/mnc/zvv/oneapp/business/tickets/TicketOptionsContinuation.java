/*
 * Holds the suspension state of TicketOptionsActivity.saveTickets. On resume it stores the value
 * it was resumed with and calls saveTickets again, passing itself so that call continues from its
 * recorded label.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TicketOptionsContinuation extends ContinuationImpl {
  final TicketOptionsActivity activity;

  int label;

  Object result;

  Object L$0;

  Object L$1;

  public TicketOptionsContinuation(TicketOptionsActivity activity, ContinuationImpl completion) {
    super(completion);
    this.activity = activity;
  }

  @Override public final Object invokeSuspend(Object o) {
    result = o;
    // Marks the state machine call as a resumption.
    label |= Integer.MIN_VALUE;
    return activity.saveTickets(null, null, this);
  }
}
