/*
 * Holds the resume point, the last result and a saved PaymentService slot for the two-argument
 * createPaymentProfile overload, which it re-enters on resume.
 */
package com.zalririx.sdk.internal;

// Continuation state of PaymentService.createPaymentProfile with two arguments.
public final class CreatePaymentProfileWithIdsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public PaymentService savedService;
   public Object result;
   public int label;
   public final PaymentService service;

   public CreatePaymentProfileWithIdsContinuation(PaymentService service, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the sign bit of label, then re-enters the overload with null for both arguments
      // and this object as the continuation.
      this.label |= 0x80000000;
      return this.service.createPaymentProfile(null, null, this);
   }
}
