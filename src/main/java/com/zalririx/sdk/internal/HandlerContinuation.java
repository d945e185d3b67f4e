/*
 * Holds the resume point and the last result for RetrofitStationHttpAdapter.getStationsByTile, and
 * re-enters that method on resume.
 */
package com.zalririx.sdk.internal;

// Continuation state of RetrofitStationHttpAdapter.getStationsByTile.
public final class HandlerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final RetrofitStationHttpAdapter adapter;

   public HandlerContinuation(RetrofitStationHttpAdapter adapter, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.adapter = adapter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the sign bit of label, then calls getStationsByTile with null, zero, zero, null
      // and this object.
      this.label |= 0x80000000;
      return this.adapter.getStationsByTile(null, 0, 0, null, this);
   }
}
