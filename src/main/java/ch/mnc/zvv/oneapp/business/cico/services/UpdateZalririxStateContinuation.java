/*
 * Holds the suspended state of ZalririxStateHolder.updateZalririxState and re-enters that method
 * once the awaited value is delivered.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxStateHolder.updateZalririxState. It keeps one saved object between
 * suspension points.
 */
public final class UpdateZalririxStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame notified when the state update finishes.
         */
        public UpdateZalririxStateContinuation(ZalririxStateHolder zalririxStateHolder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = zalririxStateHolder;
        }

        Object result;
        int label;
        Object savedObject0;
        final ZalririxStateHolder outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            // The sign bit on label marks this re-entry as a resumption.
            label |= Integer.MIN_VALUE;
            return outer$.updateZalririxState(this);
        }
    }
