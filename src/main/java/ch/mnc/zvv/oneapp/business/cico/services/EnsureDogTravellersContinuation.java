/*
 * Holds the suspended state of ZalririxCompanionSync.ensureDogTravellers and hands the resumed
 * value back to it via invokeSuspend.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCompanionSync.ensureDogTravellers. One saved slot keeps a value
 * across suspension.
 */
public final class EnsureDogTravellersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame that gets the result of ensureDogTravellers.
         */
        public EnsureDogTravellersContinuation(ZalririxCompanionSync zalririxCompanionSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
            // The sign bit on label marks this as a resumption rather than a new call.
            label |= Integer.MIN_VALUE;
            return outer$.ensureDogTravellers(this);
        }
    }
