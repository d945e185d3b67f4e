/*
 * Keeps the suspended state of ZalririxCompanionSync.ensureBikeTravellers and re-enters it once
 * the awaited value is delivered.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCompanionSync.ensureBikeTravellers. One saved slot keeps a value
 * alive across suspension.
 */
public final class EnsureBikeTravellersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame, which receives the outcome of ensureBikeTravellers.
         */
        public EnsureBikeTravellersContinuation(ZalririxCompanionSync zalririxCompanionSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
            // Flags label with its sign bit so the re-entered method treats this frame as resumed.
            label |= Integer.MIN_VALUE;
            return outer$.ensureBikeTravellers(this);
        }
    }
