/*
 * Holds a suspended IncidentRepository.refreshIncidents call: the repository, two Object slots,
 * the resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of IncidentRepository.refreshIncidents.
public final class RefreshIncidentsContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final IncidentRepository this$0;

   public RefreshIncidentsContinuation(IncidentRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // refreshIncidents takes only a continuation, so this object alone carries the state of the
      // paused call.
      return this.this$0.refreshIncidents(this);
   }
}
