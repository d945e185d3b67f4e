/*
 * State kept while LeistungRepository.getRefundableAboLeistungen is suspended: the repository, a
 * long J$0, one Object slot, the resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of LeistungRepository.getRefundableAboLeistungen.
public final class GetRefundableAboLeistungenContinuation extends ContinuationImpl {
   long J$0;
   Object L$0;
   int label;
   Object result;
   final LeistungRepository this$0;

   public GetRefundableAboLeistungenContinuation(LeistungRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // invokeSuspend stores what resumeWith delivers, then calls getRefundableAboLeistungen again
      // with this object as its continuation.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getRefundableAboLeistungen(0L, this);
   }
}
