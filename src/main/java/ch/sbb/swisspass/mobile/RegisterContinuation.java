/*
 * Holds a suspended SwissPassAuthManager.openSwissPassPage call: the manager, three Object slots,
 * the resume value and a label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SwissPassAuthManager.openSwissPassPage.
public final class RegisterContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final SwissPassAuthManager this$0;

   public RegisterContinuation(SwissPassAuthManager manager, Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The resume value is recorded first, then openSwissPassPage is re-entered with this object
      // as its continuation.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.openSwissPassPage(null, null, this);
   }
}
