/*
 * Holds a suspended NovaLeistungRepository.loadLeistungen call: the repository, three Object
 * slots, a boolean Z$0, the resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of NovaLeistungRepository.loadLeistungen.
public final class LoadLeistungenContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   boolean Z$0;
   int label;
   Object result;
   final NovaLeistungRepository this$0;

   public LoadLeistungenContinuation(NovaLeistungRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stored before re-entry, so loadLeistungen is called with the resume value already on this
      // object.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadLeistungen(null, false, false, this);
   }
}
