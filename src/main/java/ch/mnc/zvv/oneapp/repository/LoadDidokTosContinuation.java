/*
 * State of a suspended KurzstreckeRepository.loadDidokTos call, with only the repository, the
 * resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of KurzstreckeRepository.loadDidokTos.
public final class LoadDidokTosContinuation extends ContinuationImpl {
   int label;
   Object result;
   final KurzstreckeRepository this$0;

   public LoadDidokTosContinuation(KurzstreckeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit changes; the lower bits of label stay as they were.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadDidokTos(0, this);
   }
}
