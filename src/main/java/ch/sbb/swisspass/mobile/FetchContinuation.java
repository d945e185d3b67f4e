/*
 * State of a suspended SwissPassAuthManager.login call: the manager, one Object slot, the resume
 * value and a label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SwissPassAuthManager.login.
public final class FetchContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final SwissPassAuthManager this$0;

   public FetchContinuation(SwissPassAuthManager manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Saves the resume value and re-enters login with this object as its continuation.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.login(null, this);
   }
}
