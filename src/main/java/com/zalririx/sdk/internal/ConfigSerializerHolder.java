package com.zalririx.sdk.internal;

public final class ConfigSerializerHolder {
   /**
    * Returns the INSTANCE field of TravelAuthorizationConfigRestSerializer on every call.
    */
   public final Q6.d_2 serializer() {
      return TravelAuthorizationConfigRestSerializer.INSTANCE;
   }
}
