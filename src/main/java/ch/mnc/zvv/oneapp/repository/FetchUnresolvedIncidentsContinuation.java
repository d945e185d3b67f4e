/*
 * Holds a suspended IncidentRepository.fetchUnresolvedIncidents$oneapp call: the repository, the
 * latest resume value and a label; invokeSuspend re-enters that method with this object.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of IncidentRepository.fetchUnresolvedIncidents.
public final class FetchUnresolvedIncidentsContinuation extends ContinuationImpl {
   int label;
   Object result;
   final IncidentRepository this$0;

   public FetchUnresolvedIncidentsContinuation(IncidentRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label are kept.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchUnresolvedIncidents$oneapp(this);
   }
}
