package com.zalririx.sdk.internal;

import android.content.Context;
import B4.b_2;

public final class ContextProvider implements b_2 {
   public final SdkServiceFactory owner;

   public ContextProvider(SdkServiceFactory owner) {
      this.owner = owner;
   }

   @Override
   public final Object get() {
      // Reads the owner's context on every call instead of caching it.
      Context context = this.owner.context;
      io.sentry.config.a_2.p(context);
      return context;
   }
}
