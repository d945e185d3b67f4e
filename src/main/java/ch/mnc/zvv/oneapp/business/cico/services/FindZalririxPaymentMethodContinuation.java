/*
 * Keeps the suspended state of PaymentMethodSelector.findZalririxPaymentMethod and re-enters that
 * method when the awaited value arrives.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for PaymentMethodSelector.findZalririxPaymentMethod. It holds the pending
 * result, the label and one saved value.
 */
public final class FindZalririxPaymentMethodContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame that gets the method's final result.
         */
        public FindZalririxPaymentMethodContinuation(PaymentMethodSelector paymentMethodSelector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
            // The sign bit on label distinguishes this resumption from a fresh call to
            // findZalririxPaymentMethod.
            label |= Integer.MIN_VALUE;
            return outer$.findZalririxPaymentMethod(this);
        }
    }
