/*
 * Frame for PaymentMethodSelector.isSameAliasAs keeping its result, label and one saved value
 * across suspension.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class IsSameAliasAsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the frame of the caller waiting on isSameAliasAs.
         */
        public IsSameAliasAsContinuation(PaymentMethodSelector paymentMethodSelector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
            // The argument is null on re-entry, and the sign-flagged label marks the call as
            // resumed.
            return outer$.isSameAliasAs(null, this);
        }
    }
