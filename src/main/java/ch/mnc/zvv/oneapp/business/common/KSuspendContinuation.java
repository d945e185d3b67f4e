/*
 * Resumes syncStops on a StopDataSyncer, with int, long and object fields for values kept across
 * suspension. On resume the value arrives in result and syncStops runs again.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class KSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int savedInt0;
    long savedLong0;
    java.lang.Object result;
    java.lang.Object saved0;
    java.lang.Object saved1;
    java.lang.Object saved2;
    java.lang.Object saved3;
    int label;
    final StopDataSyncer syncer;

    public KSuspendContinuation(StopDataSyncer stopDataSyncer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.syncer = stopDataSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // saved0 is passed back as the String argument. A null passes the cast, and any non-String
        // value throws ClassCastException.
        return this.syncer.syncStops((String) this.saved0, this);
    }
}
