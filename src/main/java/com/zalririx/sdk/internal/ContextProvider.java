/*
 * Hands the owning SdkServiceFactory's Android Context to injection, reading the field again on
 * each call.
 */
package com.zalririx.sdk.internal;

import android.content.Context;
import javax.inject.Provider;

public final class ContextProvider implements Provider {
   public final SdkServiceFactory owner;

   public ContextProvider(SdkServiceFactory owner) {
      this.owner = owner;
   }

   @Override
   public final Object get() {
      Context context = this.owner.context;
      // Fails with an exception instead of returning a null context.
      dagger.internal.Preconditions.checkNotNullFromProvides(context);
      return context;
   }
}
