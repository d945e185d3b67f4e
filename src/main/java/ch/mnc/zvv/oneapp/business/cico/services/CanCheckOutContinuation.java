/*
 * Carries the suspended state of ZalririxCicoManager.canCheckOut and feeds the resumed value back
 * into it through invokeSuspend.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for ZalririxCicoManager.canCheckOut. CicoFacade.loadJourneys accepts exactly
 * this type.
 */
public final class CanCheckOutContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        public CanCheckOutContinuation(ZalririxCicoManager zalririxCicoManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = zalririxCicoManager;
        }

        Object result;
        /**
         * label records the suspension point canCheckOut stopped at; invokeSuspend also sets its
         * sign bit before re-entering.
         */
        int label;
        Object savedObject0;
        final ZalririxCicoManager outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            label |= Integer.MIN_VALUE;
            return outer$.canCheckOut(this);
        }
    }
