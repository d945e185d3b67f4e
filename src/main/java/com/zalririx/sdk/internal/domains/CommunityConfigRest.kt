/*
 * Holds a community configuration decoded with kotlinx.serialization and exposes it through the
 * CommunityConfig interface. Enum-valued properties keep their REST-side types and are translated
 * to the matching API enums, constant for constant, only when an accessor is called. The
 * exceptions are showClassLevel, which turns a missing value into true, mgmCampaignAmount, which
 * is already an API type and passes through, and companions, which is handed to
 * CompanionsConfigurationRestConverter. Accessors read only immutable constructor values, so they
 * can be called in any order.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ClassLevelConfigRequirement
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement
import com.zalririx.sdk.api.domains.FareTypeConfigRequirement
import com.zalririx.sdk.api.domains.MgmCampaignAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CommunityConfigRest(
  @SerialName("firstName")
  val firstName: ConfigRequirementRest,

  @SerialName("lastName")
  val lastName: ConfigRequirementRest,

  @SerialName("dateOfBirth")
  val dateOfBirth: ConfigRequirementRest,

  @SerialName("financeEmail")
  val financeEmail: ConfigRequirementRest,

  @SerialName("dailyReceipt")
  val dailyReceipt: DailyReceiptConfigRequirementRest,

  @SerialName("fareType")
  val fareType: FareTypeConfigRequirementRest,

  @SerialName("classLevel")
  val classLevel: ClassLevelConfigRequirementRest,

  @SerialName("mgmCampaignAmount")
  val mgmCampaignAmount: MgmCampaignAmount?,

  // null means true
  @SerialName("showClassLevel")
  val showClassLevel: Boolean?,

  @SerialName("companionsConfig")
  val companions: CompanionsConfigurationRest,

  ) : CommunityConfig {
  /**
   * Only an explicit false hides the class level; false returns false, while null and true both
   * return true.
   */
  override fun showClassLevel(): Boolean = showClassLevel ?: true
  /**
   * Returned unchanged, including null, because the stored type is already the API's
   * MgmCampaignAmount.
   */
  override fun mgmCampaignAmount() = mgmCampaignAmount

  /**
   * The when has no else branch, so adding a constant to ConfigRequirementRest fails compilation
   * here until it is mapped.
   */
  override fun firstName(): ConfigRequirement = when (firstName) {
    ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
    ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
    ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
  }

  override fun lastName(): ConfigRequirement = when (lastName) {
    ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
    ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
    ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
  }

  override fun dateOfBirth(): ConfigRequirement = when (dateOfBirth) {
    ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
    ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
    ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
  }

  /**
   * The lastName, dateOfBirth and financeEmail accessors repeat the firstName mapping; a stored
   * NOT_AVAILABLE returns ConfigRequirement.NOT_AVAILABLE.
   */
  override fun financeEmail(): ConfigRequirement = when (financeEmail) {
    ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
    ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
    ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
  }

  /**
   * Maps each REST constant to the API constant of the same name; FIXED_DISABLED returns
   * DailyReceiptConfigRequirement.FIXED_DISABLED.
   */
  override fun dailyReceipt(): DailyReceiptConfigRequirement = when (dailyReceipt) {
    DailyReceiptConfigRequirementRest.AVAILABLE -> DailyReceiptConfigRequirement.AVAILABLE
    DailyReceiptConfigRequirementRest.FIXED_ENABLED -> DailyReceiptConfigRequirement.FIXED_ENABLED
    DailyReceiptConfigRequirementRest.FIXED_DISABLED -> DailyReceiptConfigRequirement.FIXED_DISABLED
  }

  /**
   * The when is exhaustive over FareTypeConfigRequirementRest, so a new fare constant must be
   * handled here.
   */
  override fun fareType(): FareTypeConfigRequirement = when (fareType) {
    FareTypeConfigRequirementRest.AVAILABLE -> FareTypeConfigRequirement.AVAILABLE
    FareTypeConfigRequirementRest.FIXED_FULL -> FareTypeConfigRequirement.FIXED_FULL
    FareTypeConfigRequirementRest.FIXED_HALF -> FareTypeConfigRequirement.FIXED_HALF
  }

  /**
   * This is the same name-for-name mapping; FIXED_SECOND returns
   * ClassLevelConfigRequirement.FIXED_SECOND.
   */
  override fun classLevel(): ClassLevelConfigRequirement = when (classLevel) {
    ClassLevelConfigRequirementRest.AVAILABLE -> ClassLevelConfigRequirement.AVAILABLE
    ClassLevelConfigRequirementRest.FIXED_FIRST -> ClassLevelConfigRequirement.FIXED_FIRST
    ClassLevelConfigRequirementRest.FIXED_SECOND -> ClassLevelConfigRequirement.FIXED_SECOND
  }

  /**
   * Runs the converter on every call, and the result is not stored in this object.
   */
  override fun companions(): CompanionsConfiguration {
    return CompanionsConfigurationRestConverter.toDomain(companions)
  }
}
