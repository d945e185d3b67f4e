/*
 * State for a suspended UserProfileRepository.refreshUserProfile call: the repository, two Object
 * slots, the resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of UserProfileRepository.refreshUserProfile.
public final class RefreshUserProfileContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final UserProfileRepository this$0;

   public RefreshUserProfileContinuation(UserProfileRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Keeps the value handed to invokeSuspend, then calls refreshUserProfile again with this
      // object.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshUserProfile(this);
   }
}
