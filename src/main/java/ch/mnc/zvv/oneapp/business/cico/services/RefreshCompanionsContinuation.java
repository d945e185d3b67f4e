/*
 * Keeps the suspended state of ZalririxCompanionSync.refreshCompanions and resumes that method
 * with the value it awaited.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCompanionSync.refreshCompanions. One saved slot keeps a value across
 * suspension.
 */
public final class RefreshCompanionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame notified when refreshCompanions completes.
         */
        public RefreshCompanionsContinuation(ZalririxCompanionSync zalririxCompanionSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = zalririxCompanionSync;
        }

        Object result;
        int label;
        Object savedObject0;
        final ZalririxCompanionSync outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            // The sign bit marks the re-entry as a resumption of this frame.
            label |= Integer.MIN_VALUE;
            return outer$.refreshCompanions(this);
        }
    }
