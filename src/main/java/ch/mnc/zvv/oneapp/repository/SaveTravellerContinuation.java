/*
 * State of a suspended TravellerRepository.saveTraveller call: the repository, two Object slots,
 * the resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TravellerRepository.saveTraveller.
public final class SaveTravellerContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final TravellerRepository this$0;

   public SaveTravellerContinuation(TravellerRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The resume value is saved first, then saveTraveller is called again with this object as
      // its continuation.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.saveTraveller(null, this);
   }
}
