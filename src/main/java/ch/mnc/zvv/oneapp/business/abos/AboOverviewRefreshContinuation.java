package ch.mnc.zvv.oneapp.business.abos;

public final class AboOverviewRefreshContinuation extends j5.c_2 {
    int label;
    Object result;
    final AboOrderViewModel this$0;

    public AboOverviewRefreshContinuation(AboOrderViewModel aboOrderViewModel, j5.c_2 continuation) {
        super(continuation);
        this.this$0 = aboOrderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTermsUrl(this);
    }
}
