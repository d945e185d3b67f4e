package com.zalririx.sdk.internal;

public final class SendFailEventAction extends j5.i implements r5.n_2 {
   public final TrackerDataListener listener;
   public final TrackerData2 trackerData;

   public SendFailEventAction(TrackerDataListener listener, TrackerData2 trackerData, i5.d_2 completion) {
      super(2, completion);
      this.listener = listener;
      this.trackerData = trackerData;
   }

   @Override
   public final i5.d_2 create(Object value, i5.d_2 completion) {
      return new SendFailEventAction(this.listener, this.trackerData, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlinx.coroutines.y_2 coroutineScope = (kotlinx.coroutines.y_2) scope;
      i5.d_2 continuation = (i5.d_2) completion;
      return new SendFailEventAction(this.listener, this.trackerData, continuation).invokeSuspend(e5.y_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      d4.a_2.Z(result);
      // Logging the listener's hashCode lets separate listener instances be told apart in the log.
      DebugConfig.info("jh", "sendFailEvent: Notify tracker data listener! hashcode=" + this.listener.hashCode());
      // The first argument is always null here, and only the tracker data is passed.
      this.listener.onTrackerFailure(null, this.trackerData);
      return e5.y_2.a;
   }
}
