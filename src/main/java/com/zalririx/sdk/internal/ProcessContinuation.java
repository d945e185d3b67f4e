package com.zalririx.sdk.internal;

// Continuation state of RetrofitStationHttpAdapter.getStations.
public final class ProcessContinuation extends j5.c_2 {
   public Object result;
   public int label;
   public final RetrofitStationHttpAdapter adapter;

   public ProcessContinuation(RetrofitStationHttpAdapter adapter, j5.c_2 completion) {
      super(completion);
      this.adapter = adapter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit of label changes here, so the step index below it is kept.
      this.label |= 0x80000000;
      return this.adapter.getStations(this);
   }
}
