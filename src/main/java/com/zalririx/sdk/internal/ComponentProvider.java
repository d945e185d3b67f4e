/*
 * Builds the journey state handler on each get call. It pulls a flow, a state flow, a scope, the
 * telemetry service and the settings from five providers and casts each to its expected type. It
 * then passes them to SdkServiceFactory.createJourneyStateHandler. A provider that returns the
 * wrong type fails with a ClassCastException at the matching cast.
 */
package com.zalririx.sdk.internal;

import B4.b_2;

public final class ComponentProvider implements b_2 {
   public final SdkServiceFactory owner;
   public final b_2 flowProvider;
   public final b_2 stateFlowProvider;
   public final b_2 schedulerProvider;
   public final b_2 metricsProvider;
   public final b_2 settingsProvider;

   public ComponentProvider(SdkServiceFactory owner, b_2 flowProvider, b_2 stateFlowProvider,
         b_2 schedulerProvider, b_2 metricsProvider, b_2 settingsProvider) {
      this.owner = owner;
      this.flowProvider = flowProvider;
      this.stateFlowProvider = stateFlowProvider;
      this.schedulerProvider = schedulerProvider;
      this.metricsProvider = metricsProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public final Object get() {
      SdkServiceFactory owner = this.owner;
      // Each provider is asked once per get call, in the order the handler's parameters are
      // listed.
      kotlinx.coroutines.flow.s0_2 flow = (kotlinx.coroutines.flow.s0_2) this.flowProvider.get();
      kotlinx.coroutines.flow.r0_2 stateFlow = (kotlinx.coroutines.flow.r0_2) this.stateFlowProvider.get();
      kotlinx.coroutines.y_2 scope = (kotlinx.coroutines.y_2) this.schedulerProvider.get();
      TelemetryService telemetryService = (TelemetryService) this.metricsProvider.get();
      v1.a_2 settings = (v1.a_2) this.settingsProvider.get();
      // Throws NullPointerException here if owner is null, before the handler is built.
      owner.getClass();
      kotlin.jvm.functions.Function1 handler = SdkServiceFactory.createJourneyStateHandler(flow, stateFlow, scope, telemetryService, settings);
      io.sentry.config.a_2.p(handler);
      return (kotlin.jvm.functions.Function1) handler;
   }
}
