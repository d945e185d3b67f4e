/*
 * Stores the paused progress of NearbyStopsController.refreshLocation, which is a label, the
 * resumed result and two saved values. Resuming feeds this object back to refreshLocation.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

public final class RefreshLocationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object result;
   int label;
   Object L$0;
   Object L$1;
   final NearbyStopsController this$0;

   public RefreshLocationContinuation(NearbyStopsController controller, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing Integer.MIN_VALUE flags resumption while the lower bits keep the current state
      // number.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshLocation(this);
   }
}
