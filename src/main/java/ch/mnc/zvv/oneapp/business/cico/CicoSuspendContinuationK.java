package ch.mnc.zvv.oneapp.business.cico;

/**
 * Saved state for onStatusChanged on CicoStatusCollector.
 */
final class StatusChangedContinuation extends j5.c_2 {
    Object firstArg;
    int label;
    Object result;
    final /* synthetic */ CicoStatusCollector this$0;

    public StatusChangedContinuation(CicoStatusCollector cicoStatusCollector, i5.d_2 continuation) {
        super(continuation);
        this.this$0 = cicoStatusCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = obj;
        this.result = obj2;
        this.label = this.label | Integer.MIN_VALUE;
        // The value argument is null here. The resumed call relies on state kept in this frame.
        return this.this$0.onStatusChanged(null, this);
    }
}
