/*
 * Holds the resume point and the last result for SuspendingCaller.call. On resume it sets the sign
 * bit of label and calls call again with null and itself.
 */
package com.zalririx.sdk.internal;

// Continuation state of SuspendingCaller.call.
public final class SuspendCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final SuspendingCaller caller;

   public SuspendCallContinuation(SuspendingCaller caller, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.caller = caller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.caller.call(null, this);
   }
}
