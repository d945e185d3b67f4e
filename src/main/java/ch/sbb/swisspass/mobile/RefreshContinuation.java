/*
 * State of a suspended SwissPassAuthManager.fetchAccessToken call: the manager, a boolean Z$0, the
 * resume value and a label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SwissPassAuthManager.fetchAccessToken.
public final class RefreshContinuation extends ContinuationImpl {
   boolean Z$0;
   int label;
   Object result;
   final SwissPassAuthManager this$0;

   public RefreshContinuation(SwissPassAuthManager manager, Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE sets the sign bit of label and keeps its lower bits intact.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchAccessToken(false, this);
   }
}
