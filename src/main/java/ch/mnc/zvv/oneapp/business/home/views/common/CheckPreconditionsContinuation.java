/*
 * Holds the suspended state of NearbyStopsController.checkPreconditions, which is the last result,
 * a state label and one saved value. On resumption it calls that method again with itself as the
 * continuation.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

public final class CheckPreconditionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object result;
   int label;
   Object L$0;
   final NearbyStopsController this$0;

   public CheckPreconditionsContinuation(NearbyStopsController controller, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entering, so this call is marked as a resumption and
      // not a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.checkPreconditions(null, this);
   }
}
