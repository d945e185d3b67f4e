/*
 * Frame for CicoService.getCicoProblemReasons that stores the resumed value and label, then
 * re-enters the method with itself.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class GetCicoProblemReasonsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame awaiting the problem reasons.
         */
        public GetCicoProblemReasonsContinuation(CicoService cicoService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = cicoService;
        }

        Object result;
        int label;
        final CicoService outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            // Marks the re-entry as a resumption by setting the sign bit.
            label |= Integer.MIN_VALUE;
            return outer$.getCicoProblemReasons(this);
        }
    }
