/*
 * Preserves the locals of ZalririxCompanionSync.deleteCompanionsWhere while it is suspended and
 * drives its resumption through invokeSuspend.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCompanionSync.deleteCompanionsWhere. Five slots keep values alive
 * between suspension points.
 */
public final class DeleteCompanionsWhereContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the frame of the caller waiting on deleteCompanionsWhere.
         */
        public DeleteCompanionsWhereContinuation(ZalririxCompanionSync zalririxCompanionSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = zalririxCompanionSync;
        }

        /**
         * result receives the value or failure handed back when the awaited work completes.
         */
        Object result;
        int label;
        Object savedObject0;
        Object savedObject1;
        Object savedObject2;
        Object savedObject3;
        Object savedObject4;
        final ZalririxCompanionSync outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            label |= Integer.MIN_VALUE;
            // Passes null for the argument on re-entry; the saved slots, not the argument, hold
            // the earlier values.
            return outer$.deleteCompanionsWhere(null, this);
        }
    }
