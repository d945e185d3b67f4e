package ch.mnc.zvv.oneapp.extensions

import android.content.res.Resources
import java.util.Locale

val supportedLocales = listOf(Locale.ENGLISH, Locale.GERMAN)

val supportedLanguages = ArrayList(supportedLocales.map { locale -> locale.language })

/**
 * This reads the system locale rather than the app default. An unsupported language falls back to
 * English. It is null only when the system reports no locale.
 */
fun getCurrentLanguage(): String? {
    var locale: Locale? = null
    val systemLanguage = Resources.getSystem().configuration.locales.get(0)
    if (systemLanguage != null) {
        val supported = supportedLanguages.any { it == systemLanguage.language }
        locale = if (supported) {
            systemLanguage
        } else {
            Locale.ENGLISH
        }
    }

    return locale?.language
}

fun getAppLanguage(): String = getLocale().language

/**
 * Any default language other than German maps to English.
 */
fun getLocale(): Locale = if ("de" == Locale.getDefault().language) Locale.GERMAN else Locale.ENGLISH

fun currentLocale(): Locale = getLocale()

/** The app language the backends are asked to answer in. */
val supportedLanguage: String
    get() = getAppLanguage()

/**
 * The locale helpers of this file under the names the callers use.
 */
object LocaleUtils {
    /** The app locale, German or English. */
    @JvmStatic
    fun getLocale(): Locale = ch.mnc.zvv.oneapp.extensions.getLocale()

    val locale: Locale
        @JvmName("localeValue") get() = getLocale()

    /** The app language, "de" or "en". */
    @JvmStatic
    fun getLanguage(): String = getAppLanguage()

    val language: String
        @JvmName("languageValue") get() = getAppLanguage()

    val supportedLanguage: String get() = getAppLanguage()

    /** The system language when the app supports it, else English. */
    @JvmStatic
    fun getCurrentLanguage(): String? = ch.mnc.zvv.oneapp.extensions.getCurrentLanguage()

    @JvmStatic
    fun defaultLanguage(): String? = getCurrentLanguage()
}
