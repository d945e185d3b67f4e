/*
 * Re-enters AuthRepository.deleteCompanionPass_0E7RQCE on resume, with null arguments and itself
 * as the continuation.
 */
package com.zalririx.sdk.internal;

// Continuation state of AuthRepository.deleteCompanionPass; wraps the outcome in a Result.
public final class DeleteCompanionPassContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final AuthRepository repository;

   public DeleteCompanionPassContinuation(AuthRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      Object outcome = this.repository.deleteCompanionPass_0E7RQCE(null, null, this);
      // The suspension sentinel is passed up unwrapped so that the caller suspends too; only a
      // finished outcome goes into e5.l_2.
      if (outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      }
      return new e5.l_2(outcome);
   }
}
