/*
 * Holds the resume point, the last result and slots for a CommunityId and an Instant for
 * JourneyService.start, which it re-enters with itself when resumed.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

// Continuation state of JourneyService.start.
public final class JourneyStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public CommunityId communityId;
   public Instant instant;
   public Object result;
   public int label;
   public final JourneyService journeyService;

   public JourneyStartContinuation(JourneyService journeyService, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.journeyService = journeyService;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label and keeps its other bits, then calls start with a null
      // argument.
      this.label |= 0x80000000;
      return this.journeyService.start(null, this);
   }
}
