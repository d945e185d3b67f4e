/*
 * Resumes ZalririxCompanionSync.fetchSupportedCompanions after suspension by re-entering it with
 * this frame.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCompanionSync.fetchSupportedCompanions. It has no saved slots, only
 * result and label.
 */
public final class FetchSupportedCompanionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the frame of the caller waiting on fetchSupportedCompanions.
         */
        public FetchSupportedCompanionsContinuation(ZalririxCompanionSync zalririxCompanionSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = zalririxCompanionSync;
        }

        Object result;
        int label;
        final ZalririxCompanionSync outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            // result keeps the value or failure delivered on resumption, and the sign-flagged
            // label marks the re-entry.
            result = invokeSuspend;
            label |= Integer.MIN_VALUE;
            return outer$.fetchSupportedCompanions(this);
        }
    }
