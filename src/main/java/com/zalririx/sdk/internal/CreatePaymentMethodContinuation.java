/*
 * Holds the resume point and the last result for PaymentService.createPaymentMethod, and re-enters
 * that method when resumed.
 */
package com.zalririx.sdk.internal;

// Continuation state of PaymentService.createPaymentMethod.
public final class CreatePaymentMethodContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final PaymentService service;

   public CreatePaymentMethodContinuation(PaymentService service, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label and leaves its lower bits untouched, then re-enters with null
      // arguments and this object as the continuation.
      this.label |= 0x80000000;
      return this.service.createPaymentMethod(null, null, this);
   }
}
