/*
 * Resumable state for NearbyStopsController.onLocationUpdated, with two saved values, the result
 * and a label. When the coroutine resumes, the state object is handed back to that method.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

public final class OnLocationUpdatedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object result;
   int label;
   Object L$0;
   Object L$1;
   final NearbyStopsController this$0;

   public OnLocationUpdatedContinuation(NearbyStopsController controller, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Null goes in for the location argument on resumption; the call still carries this object,
      // whose L$ slots hold the saved values.
      return this.this$0.onLocationUpdated(null, this);
   }
}
