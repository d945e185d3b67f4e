/*
 * Suspension state for NearbyStopsController.loadStops, which keeps the resumed result, a label
 * and one saved value, and passes itself back into loadStops when resumed.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

public final class LoadStopsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object result;
   int label;
   Object L$0;
   final NearbyStopsController this$0;

   public LoadStopsContinuation(NearbyStopsController controller, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit is set so that the re-entered loadStops can tell a resume from a new
      // call.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadStops(this);
   }
}
