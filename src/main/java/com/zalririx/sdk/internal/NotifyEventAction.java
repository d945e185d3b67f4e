package com.zalririx.sdk.internal;

/**
 * Coroutine body that dispatches NotifyEvent once through the manager's event dispatcher,
 * finishing in a single step.
 */
public final class NotifyEventAction extends j5.i implements r5.n_2 {
   public final TrackersManager manager;

   public NotifyEventAction(TrackersManager manager, i5.d_2 completion) {
      super(2, completion);
      this.manager = manager;
   }

   @Override
   public final i5.d_2 create(Object value, i5.d_2 completion) {
      return new NotifyEventAction(this.manager, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlinx.coroutines.y_2 coroutineScope = (kotlinx.coroutines.y_2) scope;
      i5.d_2 continuation = (i5.d_2) completion;
      // The scope argument is unused, and each invocation builds a fresh instance, so runs share
      // no state.
      return new NotifyEventAction(this.manager, continuation).invokeSuspend(e5.y_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      d4.a_2.Z(result);
      this.manager.eventDispatcher.dispatch(NotifyEvent.INSTANCE);
      return e5.y_2.a;
   }
}
