/*
 * State of a suspended SwissPassAuth.save call: the auth object, three Object slots, the resume
 * value and a label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SwissPassAuth.save.
public final class SaveContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final SwissPassAuth this$0;

   public SaveContinuation(SwissPassAuth auth, ContinuationImpl completion) {
      super(completion);
      this.this$0 = auth;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The parameter is reused to hold the return value of save, which invokeSuspend passes
      // straight back.
      result = this.this$0.save(null, false, this);
      return result;
   }
}
