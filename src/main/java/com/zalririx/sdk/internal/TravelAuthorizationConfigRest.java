/*
 * A serializable configuration of three values: a fare type requirement, a class level requirement
 * and a flag for showing the class level. The mask constructor rejects input that lacks any field.
 * Nested serializers sit in the lazy $childSerializers table, in field order. Equality, hash and
 * text cover all three fields.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ClassLevelConfigRequirementRest;
import com.zalririx.sdk.internal.domains.FareTypeConfigRequirementRest;

@kotlinx.serialization.Serializable
public final class TravelAuthorizationConfigRest {
   public static final ConfigSerializerHolder Companion = new ConfigSerializerHolder();
   public static final kotlin.Lazy[] $childSerializers;
   public final FareTypeConfigRequirementRest fareType;
   public final ClassLevelConfigRequirementRest classLevel;
   public final boolean showClassLevel;

   static {
      // In PUBLICATION mode, concurrent first reads may build a serializer more than once, but all
      // of them see one published value. The third slot, for the boolean, is null.
      kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.PUBLICATION;
      $childSerializers = new kotlin.Lazy[]{kotlin.LazyKt.lazy(mode, TravelAuthorizationConfigRest::fareTypeSerializer),
            kotlin.LazyKt.lazy(mode, TravelAuthorizationConfigRest::classLevelSerializer), null};
   }

   // Deserialization constructor; all three fields are required.
   public TravelAuthorizationConfigRest(int seenMask, FareTypeConfigRequirementRest fareType,
         ClassLevelConfigRequirementRest classLevel, boolean showClassLevel) {
      // Requires all of the low three bits of seenMask to be set. Example: seenMask 5 (binary 101)
      // gives 5 & 7 = 5, not 7, so the missing-field exception is thrown. Higher bits are ignored,
      // so 15 passes.
      if (7 != (seenMask & 7)) {
         kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 7, TravelAuthorizationConfigRestSerializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.fareType = fareType;
      this.classLevel = classLevel;
      this.showClassLevel = showClassLevel;
   }

   public static final kotlinx.serialization.KSerializer fareTypeSerializer() {
      return FareTypeConfigRequirementRest.Companion.serializer();
   }

   public static final kotlinx.serialization.KSerializer classLevelSerializer() {
      return ClassLevelConfigRequirementRest.Companion.serializer();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof TravelAuthorizationConfigRest)) {
         return false;
      }
      TravelAuthorizationConfigRest config = (TravelAuthorizationConfigRest) other;
      // Both fields are compared by reference with !=, so two configs are equal only when they
      // hold the very same fareType and classLevel objects and the same flag.
      if (this.fareType != config.fareType) {
         return false;
      }
      if (this.classLevel != config.classLevel) {
         return false;
      }
      return this.showClassLevel == config.showClassLevel;
   }

   @Override
   public final int hashCode() {
      // Example: with a fareType hash of 2, a classLevel hash of 3 and showClassLevel true, result
      // is 62 and combined is (3 + 62) * 31 = 2015. The return is 1231 + 2015 = 3246.
      int result = this.fareType.hashCode() * 31;
      int combined = (this.classLevel.hashCode() + result) * 31;
      return Boolean.hashCode(this.showClassLevel) + combined;
   }

   @Override
   public final String toString() {
      FareTypeConfigRequirementRest fareType = this.fareType;
      ClassLevelConfigRequirementRest classLevel = this.classLevel;
      boolean showClassLevel = this.showClassLevel;
      return new StringBuilder("TravelAuthorizationConfigRest(fareType=").append(fareType)
            .append(", classLevel=").append(classLevel).append(", showClassLevel=").append(showClassLevel).append(")").toString();
   }
}
