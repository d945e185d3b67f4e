/*
 * Creates a new MutableSharedFlow on every get call, with no replay and no extra buffer. Emitters
 * therefore suspend until each subscriber has taken the value.
 */
package com.zalririx.sdk.internal;

import javax.inject.Provider;

public final class SharedFlowProvider implements Provider {
   public final SdkServiceFactory owner;

   public SharedFlowProvider(SdkServiceFactory owner) {
      this.owner = owner;
   }

   @Override
   public final Object get() {
      // Throws NullPointerException if owner is null.
      owner.getClass();
      return kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
   }
}
