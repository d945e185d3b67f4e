package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCompanionSync.isWithinCompanionLimit. savedInt0 keeps an int across
 * suspension, where the other frames use object slots.
 */
public final class IsWithinCompanionLimitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        public IsWithinCompanionLimitContinuation(ZalririxCompanionSync zalririxCompanionSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = zalririxCompanionSync;
        }

        Object result;
        int label;
        int savedInt0;
        final ZalririxCompanionSync outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            label |= Integer.MIN_VALUE;
            // Re-enters with 0, so on resumption the real value must come from this frame.
            return outer$.isWithinCompanionLimit(0, this);
        }
    }
