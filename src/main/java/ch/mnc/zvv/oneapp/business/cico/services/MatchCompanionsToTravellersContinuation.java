/*
 * Holds the suspended state of ZalririxCompanionSync.matchCompanionsToTravellers and re-enters it
 * through invokeSuspend with the delivered value.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCompanionSync.matchCompanionsToTravellers. One saved slot keeps a
 * value across suspension.
 */
public final class MatchCompanionsToTravellersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame, which receives the matching result.
         */
        public MatchCompanionsToTravellersContinuation(ZalririxCompanionSync zalririxCompanionSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
            label |= Integer.MIN_VALUE;
            // Re-enters with a null argument and a sign-flagged label, so the run continues from
            // this frame's stored state.
            return outer$.matchCompanionsToTravellers(null, this);
        }
    }
