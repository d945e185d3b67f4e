/*
 * Holds a suspended SwissPassAuthManager2.requestScreenlock call: the manager, one Object slot,
 * the resume value and a label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SwissPassAuthManager2.requestScreenlock.
public final class UpdateContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final SwissPassAuthManager2 this$0;

   public UpdateContinuation(SwissPassAuthManager2 manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets just the sign bit of label, leaving its lower bits unchanged, then re-enters
      // requestScreenlock.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestScreenlock(null, null, this);
   }
}
