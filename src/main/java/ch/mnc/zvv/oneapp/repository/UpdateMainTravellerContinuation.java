/*
 * Holds a suspended TravellerRepository.updateMainTraveller call: the repository, two Object
 * slots, the resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TravellerRepository.updateMainTraveller.
public final class UpdateMainTravellerContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final TravellerRepository this$0;

   public UpdateMainTravellerContinuation(TravellerRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // invokeSuspend records the resume value, sets the sign bit of label and re-enters
      // updateMainTraveller with this object.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateMainTraveller(null, this);
   }
}
