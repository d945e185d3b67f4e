/*
 * Keeps a suspended LeistungRepository.getLeistungenSince call: the repository, a long J$0, two
 * Object slots, the resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of LeistungRepository.getLeistungenSince.
public final class GetLeistungenSinceContinuation extends ContinuationImpl {
   long J$0;
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final LeistungRepository this$0;

   public GetLeistungenSinceContinuation(LeistungRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label while leaving its lower bits unchanged, then re-enters
      // getLeistungenSince.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getLeistungenSince(0L, this);
   }
}
