/*
 * Holds a suspended TripRepository.getCommuterTrips call with no extra slots, only the repository,
 * the resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TripRepository.getCommuterTrips.
public final class GetCommuterTripsContinuation extends ContinuationImpl {
   int label;
   Object result;
   final TripRepository this$0;

   public GetCommuterTripsContinuation(TripRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Passes this object as the continuation, so getCommuterTrips is re-entered with this saved
      // state.
      return this.this$0.getCommuterTrips(null, null, false, this);
   }
}
