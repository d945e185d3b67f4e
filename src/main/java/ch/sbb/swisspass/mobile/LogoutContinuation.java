/*
 * State of a suspended SwissPassAuthManager.getUserInfo call: the manager, one Object slot, the
 * resume value and a label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SwissPassAuthManager.getUserInfo.
public final class LogoutContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final SwissPassAuthManager this$0;

   public LogoutContinuation(SwissPassAuthManager manager, Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // getUserInfo takes only the continuation, so everything it resumes with lives in this
      // object.
      return this.this$0.getUserInfo(this);
   }
}
