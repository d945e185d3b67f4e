/*
 * Re-enters AuthRepository.getCompanionPass_0E7RQCE on resume, passing null for both arguments and
 * itself as the continuation.
 */
package com.zalririx.sdk.internal;

// Continuation state of AuthRepository.getCompanionPass; wraps the outcome in a Result.
public final class GetCompanionPassContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final AuthRepository repository;

   public GetCompanionPassContinuation(AuthRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      Object companionPass = this.repository.getCompanionPass_0E7RQCE(null, null, this);
      // Returns the suspension sentinel untouched so that the caller suspends as well; only a
      // finished value is handed to e5.l_2.
      if (companionPass == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
         return companionPass;
      }
      return new e5.l_2(companionPass);
   }
}
