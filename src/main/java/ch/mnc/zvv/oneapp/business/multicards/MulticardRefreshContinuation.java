/*
 * Carries MulticardStatusViewModel.refreshStatuses across a suspension in five object slots, plus
 * the step label and the last result. On resume it stores the result, sets the top bit of label
 * and calls refreshStatuses with itself.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class MulticardRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    final MulticardStatusViewModel owner;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;

    public MulticardRefreshContinuation(MulticardStatusViewModel vm, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = vm;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | 0x80000000;
        return owner.refreshStatuses(this);
    }
}
