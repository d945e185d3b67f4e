/*
 * State of a suspended SwissPassAuth.validate call: the auth object, two Object slots, the resume
 * value and a label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SwissPassAuth.validate.
public final class ValidateContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final SwissPassAuth this$0;

   public ValidateContinuation(SwissPassAuth auth, ContinuationImpl completion) {
      super(completion);
      this.this$0 = auth;
   }

   /**
    * Saves the resume value, sets the sign bit of label and returns whatever the re-entered
    * validate returns.
    */
   @Override
   public final Object invokeSuspend(Object result) throws CodedException {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      result = this.this$0.validate(null, this);
      return result;
   }
}
