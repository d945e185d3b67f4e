/*
 * Holds the label, the resumed value and one spilled local for a suspended
 * TicketWidget.provideGlance call. invokeSuspend records the value, sets the sign bit of label,
 * re-enters provideGlance with null arguments and returns COROUTINE_SUSPENDED.
 */
package ch.mnc.zvv.oneapp.compose;

// Suspended state of TicketWidget.loadTickets
public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    final TicketWidget widget;
    Object result;
    Object spilled0;

    public ResumeContinuation(TicketWidget ticketWidget, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.widget = ticketWidget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.widget.provideGlance(null, null, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
