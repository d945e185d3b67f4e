/*
 * Holds a suspended TravellerRepository.refreshTravellersIfExpired call with just the repository,
 * the resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TravellerRepository.refreshTravellersIfExpired.
public final class RefreshTravellersIfExpiredContinuation extends ContinuationImpl {
   int label;
   Object result;
   final TravellerRepository this$0;

   public RefreshTravellersIfExpiredContinuation(TravellerRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The method's only argument is this object, so it is re-entered with the state saved here.
      return this.this$0.refreshTravellersIfExpired(this);
   }
}
