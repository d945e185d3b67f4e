package com.zalririx.sdk.internal;

// Telemetry is active only while the SDK is activated and no tracking runs.
public final class TelemetryActivationCondition extends j5.i implements r5.o_2 {
   public boolean isTracking;
   public boolean isActivated;

   public TelemetryActivationCondition(i5.d_2 completion) {
      super(3, completion);
   }

   @Override
   public final Object invoke(Object tracking, Object activated, Object completion) {
      // Arguments arrive as boxed Booleans, and a null would throw on unboxing.
      boolean trackingValue = (Boolean) tracking;
      boolean activatedValue = (Boolean) activated;
      i5.d_2 continuation = (i5.d_2) completion;
      TelemetryActivationCondition condition = new TelemetryActivationCondition(continuation);
      condition.isTracking = trackingValue;
      condition.isActivated = activatedValue;
      return condition.invokeSuspend(e5.y_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      d4.a_2.Z(result);
      boolean tracking = this.isTracking;
      boolean activated = this.isActivated;
      DebugConfig.debug("TelemetryLifecycleBinder", "isTracking: " + tracking + ", isActivated: " + activated);
      // This is true only when not tracking and activated. For example, tracking=false with
      // activated=true gives true, and every other pair gives false.
      return !tracking && activated;
   }
}
