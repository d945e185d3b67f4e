/*
 * Holds a suspended SwissPassAuthManager.reauthenticate call: the manager, three Object slots, the
 * resume value and a label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SwissPassAuthManager.reauthenticate.
public final class LinkContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final SwissPassAuthManager this$0;

   /**
    * Accepts any Continuation as completion, which is the caller resumed when this call finishes.
    */
   public LinkContinuation(SwissPassAuthManager manager, Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.reauthenticate(null, null, this);
   }
}
