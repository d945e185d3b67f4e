package ch.mnc.zvv.oneapp.business.cico;

/**
 * Saved state for fetchCustomerNumber. firstArg keeps a value across suspension.
 */
final class FetchCustomerNumberContinuation extends j5.c_2 {
    Object firstArg;
    int label;
    Object result;
    final /* synthetic */ CicoViewModel this$0;

    public FetchCustomerNumberContinuation(CicoViewModel cicoViewModel, j5.c_2 continuation) {
        super(continuation);
        this.this$0 = cicoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = obj;
        this.result = obj2;
        // The sign bit marks a resumption, so the call reuses this frame.
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.fetchCustomerNumber(this);
    }
}
