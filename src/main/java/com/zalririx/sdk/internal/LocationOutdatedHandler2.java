package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.JourneyTracking;

// Reports an outdated location as a tracking warning.
public final class LocationOutdatedHandler2 extends j5.i implements r5.n_2 {
   public final LocationOutdatedManager manager;

   public LocationOutdatedHandler2(LocationOutdatedManager manager, i5.d_2 completion) {
      super(2, completion);
      this.manager = manager;
   }

   @Override
   public final i5.d_2 create(Object value, i5.d_2 completion) {
      return new LocationOutdatedHandler2(this.manager, completion);
   }

   /**
    * The Unit argument carries nothing, so every invocation builds a fresh instance bound to the
    * same manager.
    */
   @Override
   public final Object invoke(Object value, Object completion) {
      e5.y_2 unit = (e5.y_2) value;
      i5.d_2 continuation = (i5.d_2) completion;
      return new LocationOutdatedHandler2(this.manager, continuation).invokeSuspend(e5.y_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      d4.a_2.Z(result);
      LocationOutdatedManager manager = this.manager;
      // getClass() forces a null check on manager before logging and notifying the listener.
      manager.getClass();
      DebugConfig.debug("k9", "onLocationOutdated()");
      manager.listener.onWarnings(d4.a_2.U(JourneyTracking.Warning.LocationOutdated.INSTANCE));
      return e5.y_2.a;
   }
}
