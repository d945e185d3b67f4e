/*
 * Reacts to each Unit signal by logging and then telling the manager's listener that the location
 * is outdated. The input value is cast and then ignored. Each invoke uses a fresh instance bound
 * to the same manager, and the body never suspends.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.JourneyTracking;

// Reports an outdated location as a tracking warning.
public final class LocationOutdatedHandler2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final LocationOutdatedManager manager;

   public LocationOutdatedHandler2(LocationOutdatedManager manager, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.manager = manager;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new LocationOutdatedHandler2(this.manager, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      kotlin.Unit unit = (kotlin.Unit) value;
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
      return new LocationOutdatedHandler2(this.manager, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      LocationOutdatedManager manager = this.manager;
      // Throws NullPointerException here if manager is null, before anything is logged.
      manager.getClass();
      DebugConfig.debug("k9", "onLocationOutdated()");
      // The listener receives a set holding exactly one warning, LocationOutdated; the listener is
      // read from manager on every call.
      manager.listener.onWarnings(kotlin.collections.SetsKt.setOf(JourneyTracking.Warning.LocationOutdated.INSTANCE));
      return kotlin.Unit.INSTANCE;
   }
}
