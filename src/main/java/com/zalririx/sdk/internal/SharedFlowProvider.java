package com.zalririx.sdk.internal;

import B4.b_2;

public final class SharedFlowProvider implements b_2 {
   public final SdkServiceFactory owner;

   public SharedFlowProvider(SdkServiceFactory owner) {
      this.owner = owner;
   }

   @Override
   public final Object get() {
      // getClass() only forces a null check on owner before the flow is built.
      owner.getClass();
      return kotlinx.coroutines.flow.q_2.b(0, 0, 7);
   }
}
