/*
 * Keeps the label, the last result and two spilled locals of a suspended onAction call.
 * invokeSuspend stores the resumed value, sets the sign bit of label and re-enters onAction with
 * null arguments and this continuation.
 */
package ch.mnc.zvv.oneapp.compose;

// Suspended state of PrevPageAction.run
public final class PrevPageActionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    final PrevPageAction action;
    Object result;
    Object spilled0;
    Object spilled1;

    public PrevPageActionContinuation(PrevPageAction action, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.action = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.action.onAction(null, null, null, this);
    }
}
