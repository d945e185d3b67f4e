/*
 * Stores the suspended state of ZalririxCompanionSync.deleteCompanionForTraveller and resumes it
 * with the delivered value.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCompanionSync.deleteCompanionForTraveller. Two saved slots carry
 * values across suspension.
 */
public final class DeleteCompanionForTravellerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame, notified when deleteCompanionForTraveller finishes.
         */
        public DeleteCompanionForTravellerContinuation(ZalririxCompanionSync zalririxCompanionSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = zalririxCompanionSync;
        }

        Object result;
        int label;
        Object savedObject0;
        Object savedObject1;
        final ZalririxCompanionSync outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            label |= Integer.MIN_VALUE;
            // Re-enters with a null argument and the sign-flagged label, so the run continues from
            // this frame rather than starting over.
            return outer$.deleteCompanionForTraveller(null, this);
        }
    }
