/*
 * Holds a suspended SwissPassAuthManager.logout call with just the manager, the resume value and a
 * label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SwissPassAuthManager.logout.
public final class ReauthContinuation extends ContinuationImpl {
   int label;
   Object result;
   final SwissPassAuthManager this$0;

   public ReauthContinuation(SwissPassAuthManager manager, Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stores the value delivered on resume before logout is called again with this object.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.logout(this);
   }
}
