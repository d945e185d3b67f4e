/*
 * Combines two Boolean flags into one result. The tracking flag and the activation flag arrive as
 * arguments and are stored on a fresh instance for each invoke. They are then logged and reduced
 * to a single Boolean without suspending.
 */
package com.zalririx.sdk.internal;

// Telemetry is active only while the SDK is activated and no tracking runs.
public final class TelemetryActivationCondition extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
   public boolean isTracking;
   public boolean isActivated;

   public TelemetryActivationCondition(kotlin.coroutines.Continuation completion) {
      super(3, completion);
   }

   @Override
   public final Object invoke(Object tracking, Object activated, Object completion) {
      // Unboxing throws NullPointerException if either argument is null.
      boolean trackingValue = (Boolean) tracking;
      boolean activatedValue = (Boolean) activated;
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
      TelemetryActivationCondition condition = new TelemetryActivationCondition(continuation);
      condition.isTracking = trackingValue;
      condition.isActivated = activatedValue;
      return condition.invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      boolean tracking = this.isTracking;
      boolean activated = this.isActivated;
      DebugConfig.INSTANCE.debug("TelemetryLifecycleBinder", "isTracking: " + tracking + ", isActivated: " + activated);
      // Example: tracking false and activated true gives true; tracking true gives false whatever
      // activated is; activated false gives false.
      return !tracking && activated;
   }
}
