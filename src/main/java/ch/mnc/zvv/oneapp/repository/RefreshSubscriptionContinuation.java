/*
 * State of a suspended HafasSubscriptionCache.refreshSubscription call: the cache, three Object
 * slots, a boolean Z$0, the resume value and a label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of HafasSubscriptionCache.refreshSubscription.
public final class RefreshSubscriptionContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   boolean Z$0;
   int label;
   Object result;
   final HafasSubscriptionCache this$0;

   public RefreshSubscriptionContinuation(HafasSubscriptionCache cache, ContinuationImpl completion) {
      super(completion);
      this.this$0 = cache;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label without touching its lower bits before refreshSubscription is
      // re-entered.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshSubscription(false, this);
   }
}
