/*
 * Returns the one shared serializer for TravelAuthorizationConfigRest, reached through that
 * class's Companion field.
 */
package com.zalririx.sdk.internal;

public final class ConfigSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return TravelAuthorizationConfigRestSerializer.INSTANCE;
   }
}
