/*
 * Holds the resume point, the last result and a TrackerId slot for TrackerRegistry.process. On
 * resume it sets the sign bit of label and calls process with null and itself.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

// Continuation state of TrackerRegistry.process.
public final class TrackerIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public TrackerId trackerId;
   public Object result;
   public int label;
   public final TrackerRegistry registry;

   public TrackerIdContinuation(TrackerRegistry registry, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.registry = registry;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.registry.process(null, this);
   }
}
