package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Resumption frame for the static ZalririxManager.syncUserDetails. The manager is passed as the
 * first argument, and five slots keep values alive across suspension.
 */
public final class SyncUserDetailsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        public SyncUserDetailsContinuation(ZalririxManager zalririxManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = zalririxManager;
        }

        Object result;
        int label;
        Object savedObject0;
        Object savedObject1;
        Object savedObject2;
        Object savedObject3;
        Object savedObject4;
        final ZalririxManager outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            // The sign bit on label marks resumption for the re-entered static method.
            label |= Integer.MIN_VALUE;
            return outer$.syncUserDetails(null, null, null, null, this);
        }
    }
