/*
 * Resumes ZalririxCompanionSync.fetchMaximumCompanions after it suspends, passing itself back so
 * the method continues from label.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCompanionSync.fetchMaximumCompanions. It has no saved slots, so only
 * result and label persist.
 */
public final class FetchMaximumCompanionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame awaiting the result of fetchMaximumCompanions.
         */
        public FetchMaximumCompanionsContinuation(ZalririxCompanionSync zalririxCompanionSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = zalririxCompanionSync;
        }

        Object result;
        int label;
        final ZalririxCompanionSync outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            // Setting the sign bit tells the re-entered method that this frame is being resumed.
            label |= Integer.MIN_VALUE;
            return outer$.fetchMaximumCompanions(this);
        }
    }
