package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A local date, without time and timezone information,
 * in the ISO 8601 notation (`YYYY-MM-DD`).
 *
 * # Examples
 * - 1970-01-15, 15. January 1970
 * - 2019-08-01, 1. August 2019
 */
@JvmInline @Serializable
value class ISO8601Date(val value: String) {

  /**
   * Checks the validity of the date's definition.
   */
  init {

    try {

      // A new formatter is created each time because SimpleDateFormat is not thread-safe.
      val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
      simpleDateFormat.isLenient = false

      val position = ParsePosition(0)
      simpleDateFormat.parse(value, position)
      if (position.errorIndex >= 0 || position.index != value.length) throw ParseException(value, position.index)

    } catch (e: Exception) {

      // An unparseable value makes construction fail with IllegalArgumentException.
      throw IllegalArgumentException(e)

    }

  }

}
