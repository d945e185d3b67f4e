/*
 * A coroutine body that dispatches NotifyEvent through the TrackersManager's event dispatcher.
 * invoke casts its scope argument but does not use it. It builds a fresh instance bound to the
 * same manager and runs the body directly, which returns Unit without suspending.
 */
package com.zalririx.sdk.internal;

public final class NotifyEventAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final TrackersManager manager;

   public NotifyEventAction(TrackersManager manager, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.manager = manager;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new NotifyEventAction(this.manager, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlinx.coroutines.y_2 coroutineScope = (kotlinx.coroutines.y_2) scope;
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
      return new NotifyEventAction(this.manager, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows at once if the resume result carries a failure, so no event is dispatched in that
      // case.
      kotlin.ResultKt.throwOnFailure(result);
      // The dispatcher is read from the manager when the body runs, not captured at construction.
      this.manager.eventDispatcher.dispatch(NotifyEvent.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }
}
