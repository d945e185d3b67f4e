package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX;

/**
 * Delivers one TrackerDataX to the manager's listener in a single step, if a listener is set.
 */
public final class NotifyTrackerDataAction extends j5.i implements r5.n_2 {
   public final TrackersManager manager;
   public final TrackerDataX trackerData;

   public NotifyTrackerDataAction(TrackersManager manager, TrackerDataX trackerData, i5.d_2 completion) {
      super(2, completion);
      this.manager = manager;
      this.trackerData = trackerData;
   }

   @Override
   public final i5.d_2 create(Object value, i5.d_2 completion) {
      return new NotifyTrackerDataAction(this.manager, this.trackerData, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlinx.coroutines.y_2 coroutineScope = (kotlinx.coroutines.y_2) scope;
      i5.d_2 continuation = (i5.d_2) completion;
      return new NotifyTrackerDataAction(this.manager, this.trackerData, continuation).invokeSuspend(e5.y_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      d4.a_2.Z(result);
      // The listener is read once into a local so the null check and the call see the same
      // instance, and with no listener the data is dropped.
      TrackerDataListener listener = this.manager.trackerDataListener;
      if (listener != null) {
         listener.onTrackerData(this.trackerData);
      }
      return e5.y_2.a;
   }
}
