/*
 * Text helpers: splitting comma lists, normalizing text for search, adding line-break points,
 * checking email addresses, extracting digits, opening a URL in a browser, grouping Swiss phone
 * numbers and producing SHA-1 hex digests. The StringUtils object and the extensions at the end
 * expose the same functions under further names for Kotlin and Java callers.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber
import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

/**
 * Matches runs of ASCII punctuation; normalizeForSearch replaces each run with a single space.
 */
val punctuationPattern: Pattern = Pattern.compile("\\p{Punct}+")

/**
 * Items are not trimmed: "a, b" gives "a" and " b". An empty string gives an empty list, and
 * "a,b," gives "a", "b" and "".
 */
fun splitCommaList(list: String): List<String> {
    if (list.isEmpty()) {
        return emptyList()
    }

    var input = list
    var cleanupLastCharWorkaround = false
    if (input.matches(".*,$".toRegex())) {
        // Workaround to handle a list ending with a comma.
        // `list`     ends with `,`
        // `input`    ends with `, `
        // `resolved` ends with `` (an additional splice part)
        input = "$input "
        cleanupLastCharWorkaround = true
    }

    val resolved = input.split(",").toMutableList()
    if (cleanupLastCharWorkaround) {
        // The extra space added above ends up as the last item, so it is reset to an empty string.
        resolved[resolved.size - 1] = ""
    }
    return resolved
}

fun String.normalizeForSearch(): String {
    val sb = StringBuilder()
    for (element in this) {
        // NFD splits an accented letter into its base letter plus combining marks; keeping only
        // the first char turns "é" into "e".
        sb.append(
            Normalizer
                .normalize(
                    element.toString(),
                    Normalizer.Form.NFD,
                ).substring(0, 1),
        )
    }
    // Lowercasing uses the German locale, so the result does not depend on the device language.
    return punctuationPattern
        .matcher(sb.toString())
        .replaceAll(" ")
        .lowercase(Locale.GERMAN)
}

/**
 * Puts a zero-width space after each punctuation character, so text can wrap there, e.g. after "/"
 * or "-".
 */
fun String.insertBreakOpportunities() =
    replace(
        Regex("(\\p{Punct})"),
        "$1\u200B",
    )

/**
 * Case-insensitive: a local part of word characters and listed symbols, then a domain of at least
 * two dot-separated labels, each allowing one inner hyphen.
 */
fun String.isEmailAddress(): Boolean =
    this.matches(
        Regex(
            """(?i)[-\\#!$%&'*+/=?^`{|}~()<>._\w]+""" +
                """@[a-z0-9]+(-[a-z0-9]+)?""" +
                """(\.[a-z0-9]+(-[a-z0-9]+)?)+""",
        ),
    )

/**
 * Keeps only the digits, e.g. "CHF 1'250.-" gives 1250; text without digits gives 0, and more
 * digits than fit in an Int throw NumberFormatException.
 */
fun String.parseDigits(): Int {
    val cleaned = this.replace(Regex("[^0-9]+"), "")
    if (cleaned == "") {
        return 0
    }

    return cleaned.toInt()
}

fun openBrowser(
    context: Context,
    url: String,
) {
    // Any failure to start the activity, such as no app that can open the URL, is logged and
    // otherwise ignored.
    try {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url),
            ),
        )
    } catch (e: Exception) {
        Timber.e(e, "Error launching browser")
    }
}

/* Swiss mobile numbers in international form (+417...) get a leading 0; all numbers are grouped 3-3-2-rest */
fun String.formatSwissPhone(): String {
    // Spaces are removed first; with fewer than 8 characters left, the input is returned
    // unchanged, spaces included.
    val str = this.replace(" ", "")
    if (str.length < 8) return this
    // "+41790001122" gives "079 000 11 22"; other numbers such as "0440001122" are grouped as "044
    // 000 11 22".
    return if (str.startsWith("+417") && str.length == 12) {
        "0${str.substring(3, 5)} ${str.substring(5, 8)} ${str.substring(8, 10)} ${str.substring(10)}"
    } else {
        "${str.substring(0, 3)} ${str.substring(3, 6)} ${str.substring(6, 8)} ${str.substring(8)}"
    }
}

fun String.sha1Hex(): String {
    // The text is hashed as UTF-8; each byte becomes two hex digits, uppercased at the end, for 40
    // characters in all.
    val bytes = MessageDigest.getInstance("SHA-1").digest(this.toByteArray())
    return bytes.joinToString("") {
        "%02x".format(it)
    }.uppercase(Locale.getDefault())
}

/**
 * The string helpers of this file under the names the callers use.
 */
object StringUtils {
    @JvmField
    val punctuationPattern: Pattern = ch.mnc.zvv.oneapp.extensions.punctuationPattern

    @JvmStatic
    fun splitCommaList(list: String): List<String> = ch.mnc.zvv.oneapp.extensions.splitCommaList(list)

    @JvmStatic
    fun normalizeForSearch(text: String): String = text.normalizeForSearch()

    @JvmStatic
    fun insertBreakOpportunities(text: String): String = text.insertBreakOpportunities()

    @JvmStatic
    fun isEmailAddress(text: String): Boolean = text.isEmailAddress()

    @JvmStatic
    fun isValidEmail(text: String): Boolean = text.isEmailAddress()

    @JvmStatic
    fun parseDigits(text: String): Int = text.parseDigits()

    @JvmStatic
    fun openBrowser(context: Context, url: String) = ch.mnc.zvv.oneapp.extensions.openBrowser(context, url)

    @JvmStatic
    fun formatSwissPhone(phone: String): String = phone.formatSwissPhone()

    @JvmStatic
    fun sha1Hex(text: String): String = text.sha1Hex()

    /**
     * Takes count before text, the reverse of the extension's receiver order, and drops the last
     * count characters.
     */
    @JvmStatic
    fun firstChars(count: Int, text: String): String = text.firstChars(count)
}

/** A list stored in the preferences as comma-joined text, read back. */
fun String.toStringList(): List<String> = splitCommaList(this)

/** The text without its last [count] characters, e.g. "12:34:00".firstChars(3) gives "12:34". */
fun String.firstChars(count: Int): String = dropLast(count)

/**
 * Same test as isEmailAddress.
 */
fun String.isValidEmail(): Boolean = isEmailAddress()
