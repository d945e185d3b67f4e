/*
 * Frame for AuthStateListener.waitForTimeout, holding only the resumed value and the label before
 * re-entering the method.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class WaitForTimeoutContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame waiting for the timeout to end.
         */
        public WaitForTimeoutContinuation(AuthStateListener authStateListener, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = authStateListener;
        }

        Object result;
        int label;
        final AuthStateListener outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            // Sets the sign bit so the re-entered method resumes from this frame.
            label |= Integer.MIN_VALUE;
            return outer$.waitForTimeout(this);
        }
    }
