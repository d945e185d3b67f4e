/*
 * Carries a paused TripRepository.findFirstTrip call: the repository, three Object slots, the
 * resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TripRepository.findFirstTrip.
public final class FindFirstTripContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final TripRepository this$0;

   public FindFirstTripContinuation(TripRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stored first, so the value is already on this object when findFirstTrip is re-entered with
      // it.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.findFirstTrip(null, null, null, this);
   }
}
