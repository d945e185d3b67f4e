/*
 * Builds a new ProfileFactory on each get call from the DispatcherProvider that the wrapped
 * provider returns; any other type there fails the cast.
 */
package com.zalririx.sdk.internal;

import B4.b_2;

public final class PaymentFactoryProvider implements b_2 {
   public final DependencyProvider factoryProvider;

   public PaymentFactoryProvider(DependencyProvider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   @Override
   public final Object get() {
      DispatcherProvider dispatcherProvider = (DispatcherProvider) this.factoryProvider.get();
      return new ProfileFactory(dispatcherProvider);
   }
}
