package ch.mnc.zvv.oneapp.business.home.views.main;

public final class RouteCountFlowCollectorContinuation extends j5.c_2 {
   Object result;
   int label;
   Object L$0;
   final RouteCountFlowCollector this$0;

   public RouteCountFlowCollectorContinuation(RouteCountFlowCollector collector, i5.d_2 completion) {
      super(completion);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so emit continues from label instead of starting a fresh
      // call.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
