/*
 * Resumes CicoService.sendJourney after suspension and wraps the value it returns in kotlin.Result
 * before handing it back to the caller.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class SendJourneyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        /**
         * continuation is the caller's frame, which receives the boxed Result.
         */
        public SendJourneyContinuation(CicoService cicoService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            super(continuation);
            outer$ = cicoService;
        }

        Object result;
        int label;
        Object savedObject0;
        Object savedObject1;
        Object savedObject2;
        Object savedObject3;
        final CicoService outer$;

        @Override
        public final Object invokeSuspend(Object invokeSuspend) {
            result = invokeSuspend;
            label |= Integer.MIN_VALUE;
            // Re-enters with null for all four arguments; the four saved slots carry the earlier
            // values.
            Object obj = outer$.sendJourney(null, null, null, null, this);
            // The suspension marker is returned unwrapped so the caller can still see that the
            // call is pending.
            if (obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                return obj;
            }
            // Result's constructor is private; its public box-impl has a name Java can't spell.
            try {
                // Calls the static box-impl with the raw value; any reflection failure is rethrown
                // as IllegalStateException with the cause attached.
                return kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, obj);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
