/*
 * Coroutine state for NearbyStopsController.selectStopAt, made of a result, a label and one saved
 * value, which re-enters selectStopAt with itself when resumed.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

public final class SelectStopAtContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object result;
   int label;
   Object L$0;
   final NearbyStopsController this$0;

   public SelectStopAtContinuation(NearbyStopsController controller, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The index argument is 0 here only as a placeholder call value; resumption is marked by
      // label's sign bit.
      return this.this$0.selectStopAt(0, this);
   }
}
