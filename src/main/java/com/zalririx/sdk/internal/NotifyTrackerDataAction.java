/*
 * A coroutine body that hands one TrackerDataX to the manager's tracker data listener. The manager
 * and the data are fixed at construction and carried into every copy made by create or invoke. The
 * scope argument is cast but ignored, and the body returns Unit without suspending.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX;

public final class NotifyTrackerDataAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final TrackersManager manager;
   public final TrackerDataX trackerData;

   public NotifyTrackerDataAction(TrackersManager manager, TrackerDataX trackerData, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.manager = manager;
      this.trackerData = trackerData;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new NotifyTrackerDataAction(this.manager, this.trackerData, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
      return new NotifyTrackerDataAction(this.manager, this.trackerData, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // Reading the listener once into a local means the null check and the call see the same
      // reference, even if the field changes in between.
      TrackerDataListener listener = this.manager.trackerDataListener;
      // With no listener set, the data is dropped and nothing else happens.
      if (listener != null) {
         listener.onTrackerData(this.trackerData);
      }
      return kotlin.Unit.INSTANCE;
   }
}
