/*
 * Holds the resume point and the last result for EventCollector.emit. When resumed, it calls emit
 * again with a null value and itself.
 */
package com.zalririx.sdk.internal;

// Continuation state of EventCollector.emit.
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final EventCollector collector;

   public EmitContinuation(EventCollector collector, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.collector.emit(null, this);
   }
}
