/*
 * Holds a suspended UsedPlaceRepository.registerStopUsage call: the repository, three Object
 * slots, the resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of UsedPlaceRepository.registerStopUsage.
public final class RegisterStopUsageContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final UsedPlaceRepository this$0;

   public RegisterStopUsageContinuation(UsedPlaceRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE sets just the sign bit of label, so its lower bits are kept
      // across the re-entry.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.registerStopUsage(null, false, this);
   }
}
