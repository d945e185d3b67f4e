/*
 * Keeps the locals of ZalririxCompanionSync.createCompanionForTraveller while it is suspended and
 * restarts that method when invokeSuspend receives the awaited value.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCompanionSync.createCompanionForTraveller. Six slots keep values
 * alive across its suspension points.
 */
public final class CreateCompanionForTravellerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame that gets the final result of
         * createCompanionForTraveller.
         */
        public CreateCompanionForTravellerContinuation(ZalririxCompanionSync zalririxCompanionSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = zalririxCompanionSync;
        }

        Object result;
        int label;
        Object savedObject0;
        Object savedObject1;
        Object savedObject2;
        Object savedObject3;
        Object savedObject4;
        Object savedObject5;
        final ZalririxCompanionSync outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            // The sign bit marks this re-entry as a resumption of the existing frame.
            label |= Integer.MIN_VALUE;
            // The argument is null on re-entry; earlier values travel in the saved slots instead.
            return outer$.createCompanionForTraveller(null, this);
        }
    }
