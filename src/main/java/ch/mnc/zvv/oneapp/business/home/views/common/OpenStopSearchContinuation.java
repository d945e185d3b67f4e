/*
 * Continuation of NearbyStopsController.openStopSearch. It stores the result and label, plus one
 * saved value, and re-invokes openStopSearch with itself when resumed.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

public final class OpenStopSearchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object result;
   int label;
   Object L$0;
   final NearbyStopsController this$0;

   public OpenStopSearchContinuation(NearbyStopsController controller, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Both ordinary arguments are null on resumption, and the sign bit set just above marks the
      // re-entry.
      return this.this$0.openStopSearch(null, null, this);
   }
}
