/*
 * Frame for PaymentMethodSelector.isOfPaymentMethodType holding its result, label and one saved
 * value while suspended.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class IsOfPaymentMethodTypeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame that receives the boolean outcome.
         */
        public IsOfPaymentMethodTypeContinuation(PaymentMethodSelector paymentMethodSelector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
            label |= Integer.MIN_VALUE;
            // Re-enters with a null argument; the saved slot carries what the method needs to
            // continue.
            return outer$.isOfPaymentMethodType(null, this);
        }
    }
