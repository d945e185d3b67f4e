package ch.mnc.zvv.oneapp.business.home.views.common;

public final class LoadStopsContinuation extends j5.c_2 {
   Object result;
   int label;
   Object L$0;
   final NearbyStopsController this$0;

   public LoadStopsContinuation(NearbyStopsController controller, j5.c_2 completion) {
      super(completion);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so loadStops continues from label rather than starting again.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadStops(this);
   }
}
