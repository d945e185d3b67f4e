/*
 * A coroutine body that logs a notice and then reports a tracker failure for one TrackerData2 to a
 * fixed listener. The listener and the data are set at construction and copied into each new
 * instance made by create or invoke. The scope argument is cast and ignored, and the body returns
 * Unit without suspending.
 */
package com.zalririx.sdk.internal;

public final class SendFailEventAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final TrackerDataListener listener;
   public final TrackerData2 trackerData;

   public SendFailEventAction(TrackerDataListener listener, TrackerData2 trackerData, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.listener = listener;
      this.trackerData = trackerData;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new SendFailEventAction(this.listener, this.trackerData, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
      return new SendFailEventAction(this.listener, this.trackerData, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // The log line includes the listener's hash code; a null listener throws here, before
      // onTrackerFailure is reached.
      DebugConfig.info("jh", "sendFailEvent: Notify tracker data listener! hashcode=" + this.listener.hashCode());
      this.listener.onTrackerFailure(null, this.trackerData);
      return kotlin.Unit.INSTANCE;
   }
}
