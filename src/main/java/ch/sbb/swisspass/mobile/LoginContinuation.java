/*
 * Holds a suspended SwissPassAuthManager.openSsoUrl call: the manager, one Object slot, the resume
 * value and a label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SwissPassAuthManager.openSsoUrl.
public final class LoginContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final SwissPassAuthManager this$0;

   public LoginContinuation(SwissPassAuthManager manager, Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Re-enters openSsoUrl with this object after the resume value and the sign bit are set.
      return this.this$0.openSsoUrl(null, this);
   }
}
