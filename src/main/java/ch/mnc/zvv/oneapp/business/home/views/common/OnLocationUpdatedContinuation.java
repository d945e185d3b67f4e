package ch.mnc.zvv.oneapp.business.home.views.common;

public final class OnLocationUpdatedContinuation extends j5.c_2 {
   Object result;
   int label;
   Object L$0;
   Object L$1;
   final NearbyStopsController this$0;

   public OnLocationUpdatedContinuation(NearbyStopsController controller, j5.c_2 completion) {
      super(completion);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit lets onLocationUpdated resume from the stored label instead of
      // beginning anew.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.onLocationUpdated(null, this);
   }
}
