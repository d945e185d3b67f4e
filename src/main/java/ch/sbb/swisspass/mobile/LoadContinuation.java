/*
 * State of a suspended SwissPassAuthManager.register call, with only the manager, the resume value
 * and a label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SwissPassAuthManager.register.
public final class LoadContinuation extends ContinuationImpl {
   int label;
   Object result;
   final SwissPassAuthManager this$0;

   public LoadContinuation(SwissPassAuthManager manager, Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the sign bit; the lower bits of label are left as they were.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.register(this);
   }
}
