/*
 * Builds a Language from an IETF tag by checking its length, parsing it with Locale.forLanguageTag
 * and keeping only the language subtag; the private constructor forces every instance through of.
 */
package com.zalririx.sdk.api.domains

import java.util.Locale

/**
 * IETF language tag, reduced to its language part.
 */
class Language private constructor(val languageTag: String) {

  companion object {

    @JvmStatic
    fun of(ietfLanguageTag: String): Language {

      require(ietfLanguageTag.isNotEmpty() && ietfLanguageTag.length <= 35) {
        "Invalid IETF language tag found: '$ietfLanguageTag'. Empty or too long."
      }

      // A tag such as "de-CH" yields "de"; when no language subtag can be parsed, the result is
      // empty and rejected below.
      @Suppress("UseOrEmpty")
      val language: String = Locale.forLanguageTag(ietfLanguageTag).language

      require(language.isNotEmpty()) {
        "Invalid IETF language tag found: $ietfLanguageTag"
      }

      return Language(
        languageTag = language
      )

    }

  }

}
