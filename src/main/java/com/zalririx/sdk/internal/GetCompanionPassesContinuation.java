/*
 * Re-enters AuthRepository.getCompanionPasses_gIAlu_s on resume, passing null for its one argument
 * and itself as the continuation.
 */
package com.zalririx.sdk.internal;

// Continuation state of AuthRepository.getCompanionPasses; wraps the outcome in a Result.
public final class GetCompanionPassesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final AuthRepository repository;

   public GetCompanionPassesContinuation(AuthRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      Object companionPasses = this.repository.getCompanionPasses_gIAlu_s(null, this);
      // Returns the suspension sentinel untouched so that the caller suspends as well; only a
      // finished value is handed to e5.l_2.
      if (companionPasses == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
         return companionPasses;
      }
      return new e5.l_2(companionPasses);
   }
}
