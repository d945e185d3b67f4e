/*
 * Holds the suspended state of ZalririxCompanionSync.buildTravellerDrafts and, through
 * invokeSuspend, re-enters that method with the value it was waiting for.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCompanionSync.buildTravellerDrafts. One saved object survives
 * between suspension points.
 */
public final class BuildTravellerDraftsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame, which receives the final value once
         * buildTravellerDrafts completes.
         */
        public BuildTravellerDraftsContinuation(ZalririxCompanionSync zalririxCompanionSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
            // Sets the sign bit of label before re-entering, marking this call as a resumption of
            // the existing frame rather than a fresh call.
            label |= Integer.MIN_VALUE;
            return outer$.buildTravellerDrafts(this);
        }
    }
