package ch.mnc.zvv.oneapp.business.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps fetchInitialLocation's progress across a suspension and holds the activity to re-enter.
 */
public final class SplashLoadContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final SplashActivity this$0;

   public SplashLoadContinuation(SplashActivity activity, ContinuationImpl completion) {
      super(completion);
      this.this$0 = activity;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Sets the sign bit of label before re-entering fetchInitialLocation with the activity and
      // this object.
      this.label |= Integer.MIN_VALUE;
      return SplashActivity.fetchInitialLocation(this.this$0, this);
   }
}
