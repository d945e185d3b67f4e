/*
 * Turns each LifeCycleEvent into a short flow of the activation flag. An activation yields a
 * single true, a passivation yields a single false, and start or crash events yield nothing. The
 * body runs to completion without suspending. Every invoke call builds a new instance, so the
 * stored event belongs to that one call only.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;

// Maps a life cycle event to a flow of the activation flag.
public final class LifeCycleStateMapper extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object event;

   public LifeCycleStateMapper(kotlin.coroutines.Continuation completion) {
      super(2, completion);
   }

   /**
    * create copies the incoming value into a fresh mapper's event field, the same way invoke does.
    */
   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      LifeCycleStateMapper mapper = new LifeCycleStateMapper(completion);
      mapper.event = value;
      return mapper;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      LifeCycleEvent lifeCycleEvent = (LifeCycleEvent) value;
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
      LifeCycleStateMapper mapper = new LifeCycleStateMapper(continuation);
      mapper.event = lifeCycleEvent;
      return mapper.invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows at once if result carries a failure, so no flow is produced.
      kotlin.ResultKt.throwOnFailure(result);
      LifeCycleEvent.LifeCycleState lifeCycleState = ((LifeCycleEvent) this.event).getLifeCycleState();
      switch (lifeCycleState) {
         case ACTIVATED:
            {
               Boolean activated = Boolean.TRUE;
               return kotlinx.coroutines.flow.FlowKt.flowOf(activated);
            }
         case PASSIVATED:
            {
               Boolean activated = Boolean.FALSE;
               return kotlinx.coroutines.flow.FlowKt.flowOf(activated);
            }
         // Both states produce an empty flow, so no flag value is emitted for them.
         case STARTED:
         case CRASHED:
            return kotlinx.coroutines.flow.FlowKt.emptyFlow();
         // Reached only by a LifeCycleState constant not listed above, and ends in an exception.
         default:
            throw new kotlin.NoWhenBranchMatchedException();
      }
   }
}
