/*
 * Frame for PaymentMethodSelector.getDefaultPaymentMethod holding its result, label and one saved
 * value across suspension.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class GetDefaultPaymentMethodContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the frame of the caller waiting on getDefaultPaymentMethod.
         */
        public GetDefaultPaymentMethodContinuation(PaymentMethodSelector paymentMethodSelector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
            // Sets the sign bit so the re-entered method resumes from this frame.
            label |= Integer.MIN_VALUE;
            return outer$.getDefaultPaymentMethod(this);
        }
    }
