/*
 * Holds the resume point, the last result and a UserDetails.Update slot for
 * UserController.updateUserDetails. On resume it sets the sign bit of label and calls
 * updateUserDetails with null and itself.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.UserDetails;

// Continuation state of UserController.updateUserDetails.
public final class UpdateUserDetailsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public UserDetails.Update update;
   public Object result;
   public int label;
   public final UserController controller;

   public UpdateUserDetailsContinuation(UserController controller, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.controller = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.controller.updateUserDetails(null, this);
   }
}
