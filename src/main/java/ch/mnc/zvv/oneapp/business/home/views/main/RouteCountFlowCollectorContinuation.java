/*
 * Suspension state for RouteCountFlowCollector.emit, holding the resumed result, a label and one
 * saved value, and calling emit again with itself when the coroutine resumes.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

public final class RouteCountFlowCollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object result;
   int label;
   Object L$0;
   final RouteCountFlowCollector this$0;

   public RouteCountFlowCollectorContinuation(RouteCountFlowCollector collector, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit so the re-entered emit sees a resumption; null stands in for the emitted
      // value.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
