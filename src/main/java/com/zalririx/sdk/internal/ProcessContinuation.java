/*
 * Holds the resume point and the last result for RetrofitStationHttpAdapter.getStations. When
 * resumed, it sets the sign bit of label and calls getStations with itself.
 */
package com.zalririx.sdk.internal;

// Continuation state of RetrofitStationHttpAdapter.getStations.
public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final RetrofitStationHttpAdapter adapter;

   public ProcessContinuation(RetrofitStationHttpAdapter adapter, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.adapter = adapter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.adapter.getStations(this);
   }
}
