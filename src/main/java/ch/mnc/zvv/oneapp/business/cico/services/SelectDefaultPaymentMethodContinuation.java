/*
 * Frame for PaymentMethodSelector.selectDefaultPaymentMethod holding its result, label and one
 * saved value while it is suspended.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class SelectDefaultPaymentMethodContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame awaiting the selected method.
         */
        public SelectDefaultPaymentMethodContinuation(PaymentMethodSelector paymentMethodSelector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
            // Sets the sign bit so the re-entered method recognises a resumed frame.
            label |= Integer.MIN_VALUE;
            return outer$.selectDefaultPaymentMethod(this);
        }
    }
