package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.DebugConfig
import kotlinx.serialization.Serializable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Amount of money in units of 1/10000 of the main currency unit.
 *
 * 12.34 is represented as 123400.
 */
@JvmInline @Serializable
value class Money(val value: Int) {

  /**
   * Amount of the Money type in Double type.
   */
  val amount: Double
    get() = value / 10000.0

  /**
   * Get a formatted string for a money value with a desired [currency].
   */
  fun getMoneyFormattedString(currency: String): String {

    val default = Locale.getDefault()
    val currencyInstance = NumberFormat.getCurrencyInstance(default)
    // At most two decimals are shown, so 123456 (12.3456) formats as 12.35.
    currencyInstance.maximumFractionDigits = 2
    try {
      // An unknown currency code keeps the default locale's currency instead of failing.
      currencyInstance.currency = Currency.getInstance(currency)
    } catch (e: IllegalArgumentException) {
      if (DebugConfig.enabled) {
        e.printStackTrace()
      }
    }

    return currencyInstance.format(amount)

  }

}
