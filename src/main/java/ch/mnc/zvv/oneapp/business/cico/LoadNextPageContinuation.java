/*
 * Holds the suspended state of CicoHistoryActivity.loadNextPage so the call can be resumed. On
 * resume it records the result, sets the top bit of label and calls loadNextPage again with
 * itself.
 */
package ch.mnc.zvv.oneapp.business.cico;

public final class LoadNextPageContinuation
        extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    final CicoHistoryActivity activity;
    Object spilled0;
    int label;
    Object result;
    Object spilled1;
    Object spilled2;

    public LoadNextPageContinuation(
            CicoHistoryActivity activity,
            kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return activity.loadNextPage(this);
    }
}
