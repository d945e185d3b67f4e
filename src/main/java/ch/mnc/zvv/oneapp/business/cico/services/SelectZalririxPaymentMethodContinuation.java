/*
 * Resumes PaymentMethodSelector.selectZalririxPaymentMethod after suspension, re-entering it with
 * this frame so it continues where it stopped.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for PaymentMethodSelector.selectZalririxPaymentMethod. result, label and
 * savedObject0 carry its state across suspension.
 */
public final class SelectZalririxPaymentMethodContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the frame of the caller that receives the final selection.
         */
        public SelectZalririxPaymentMethodContinuation(PaymentMethodSelector paymentMethodSelector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = paymentMethodSelector;
        }

        Object result;
        int label;
        Object savedObject0;
        final PaymentMethodSelector outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            // Flagging label with the sign bit tells the re-entered method this is a resumption,
            // not a new invocation.
            label |= Integer.MIN_VALUE;
            return outer$.selectZalririxPaymentMethod(this);
        }
    }
