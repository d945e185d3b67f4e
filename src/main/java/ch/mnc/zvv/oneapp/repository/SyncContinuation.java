package ch.mnc.zvv.oneapp.repository;

// Suspend state of PaymentMethodRepositoryImpl.containsAlias.
public final class SyncContinuation extends j5.c_2 {
    int label;
    Object result;
    final PaymentMethodRepositoryImpl owner;

    public SyncContinuation(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, j5.c_2 completion) {
        super(completion);
        this.owner = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marking the sign bit signals a resume, so containsAlias reuses this frame; the null
        // argument is passed only on resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.containsAlias(null, this);
    }
}
