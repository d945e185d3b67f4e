/*
 * Holds the resume point and the last result for ReauthMethod.reauthenticate. On resume it sets
 * the sign bit of label and calls reauthenticate again with itself.
 */
package com.zalririx.sdk.internal;

// Continuation state of ReauthMethod.reauthenticate.
public final class DatatransGateway extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ReauthMethod reauthMethod;

   public DatatransGateway(ReauthMethod reauthMethod, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.reauthMethod = reauthMethod;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.reauthMethod.reauthenticate(this);
   }
}
