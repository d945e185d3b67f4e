/*
 * Holds the resume point, the last result and a saved PaymentService slot for the no-argument
 * PaymentService.createPaymentProfile, which it re-enters on resume.
 */
package com.zalririx.sdk.internal;

// Continuation state of PaymentService.createPaymentProfile.
public final class CreatePaymentProfileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public PaymentService savedService;
   public Object result;
   public int label;
   public final PaymentService service;

   public CreatePaymentProfileContinuation(PaymentService service, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit of label is set; its other bits stay as they were.
      this.label |= 0x80000000;
      return this.service.createPaymentProfile(this);
   }
}
