/*
 * Continuation for NearbyStopsController.nearbyResult that carries three saved values, the result
 * and a label. It re-enters nearbyResult with itself on each resume.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

public final class ShowNearbyStopsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object result;
   int label;
   Object L$0;
   Object L$1;
   Object L$2;
   final NearbyStopsController this$0;

   public ShowNearbyStopsContinuation(NearbyStopsController controller, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Both leading arguments are null on resumption, and the call relies on this object's state
      // instead.
      return this.this$0.nearbyResult(null, null, this);
   }
}
