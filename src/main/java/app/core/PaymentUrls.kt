/*
 * Keeps a base URL template with one %s host placeholder, plus a mode, and uses it in several
 * roles. It builds the "api" and "pay" host URLs and the upp/jsp endpoint URL. As a Long property
 * delegate, it stores values in SharedPreferences under baseUrl, or under the property name when
 * baseUrl is null. As a conversation error callback, it logs and copies baseUrl into the session.
 * As an emoji match filter, it rejects spans equal to baseUrl. The constructor used sets mode: 2
 * for the boolean one, 4 for the two-argument one, or the caller's value.
 */
package app.core

import android.text.TextUtils
import app.callbacks3.RalderelClient
import app.sdkcallbacks.ConversationErrorCallback
import androidx.emoji2.text.TypefaceEmojiRasterizer
import errors.OpenError
import java.net.URL
import android.content.SharedPreferences
import org.koin.java.KoinJavaComponent
import kotlin.reflect.KProperty

class PaymentUrls : ConversationErrorCallback {
    val mode: Int
    /**
     * apiUrl and payUrl need this to be non-null, or the !! throws; it also serves as the
     * preference key and as the text that rejectMatch compares against.
     */
    val baseUrl: String?

    constructor(urlBase: String?, mode: Int, marker: Byte) {
        this.mode = mode
        this.baseUrl = urlBase
    }

    constructor(sandbox: Boolean) {
        this.mode = 2
        // Both templates keep %s in the host so that apiUrl and payUrl can put a subdomain label
        // there.
        this.baseUrl = if (sandbox) "https://%s.sandbox.datatrans.com/" else "https://%s.datatrans.com/"
    }

    constructor(baseUrl: String?, environment: Int) {
        this.mode = 4
        this.baseUrl = baseUrl
    }

    fun apiUrl(): String {
        // String.format puts "api" in place of the %s, so a template "A%sB" gives "AapiB"; a
        // template with no %s comes back unchanged.
        return String.format(baseUrl!!, "api")
    }

    fun buildUrl(str: String?): URL {
        // A str of "x" gives apiUrl() + "upp/jsp/x", and a null str appends the text "null"; the
        // URL constructor throws MalformedURLException if the result is not a valid URL.
        return URL(apiUrl() + "upp/jsp/" + str)
    }

    fun payUrl(): String {
        return String.format(baseUrl!!, "pay")
    }

    // Falls back to the property name when no explicit key was given.
    fun readPref(property: KProperty<*>): Long {
        // SharedPreferences is looked up through Koin on each call, so Koin must already have that
        // binding when the delegate is first read.
        val preferences = KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java)
        val key = baseUrl
        // Returns 0 when nothing is stored under the key.
        return preferences.getLong(key ?: property.name, 0L)
    }

    fun writePref(property: KProperty<*>, value: Long) {
        val editor = KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java).edit()
        // apply() updates the in-memory values at once and writes them to disk later.
        editor.putLong(baseUrl ?: property.name, value).apply()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Long = readPref(property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) = writePref(property, value)

    override fun onNotInitialized() {
        com.ralderel.sdk.core.internal.utils.SdkLog.debug(
            RalderelClient.TAG,
            "Failed to open conversation, after it was requested by notification. Api was not initialized!?!"
        )
        // Both failure callbacks log first and then store baseUrl into the session's b field.
        com.ralderel.sdk.core.internal.utils.CoreState.session.b = baseUrl
    }

    override fun onConversationFailed(failure: OpenError?, message: String?) {
        com.ralderel.sdk.core.internal.utils.SdkLog.debug(
            RalderelClient.TAG,
            "Failed to open conversation, after it was requested by notification."
        )
        com.ralderel.sdk.core.internal.utils.CoreState.session.b = baseUrl
    }

    fun unwrap(): Any {
        return this
    }

    fun rejectMatch(charSequence: CharSequence, start: Int, end: Int, metadata: TypefaceEmojiRasterizer): Boolean {
        // TextUtils.equals compares the characters, so the match must equal baseUrl exactly; when
        // baseUrl is null nothing matches, and every span returns true.
        if (TextUtils.equals(charSequence.subSequence(start, end), baseUrl)) {
            metadata.setExclusion(true)
            return false
        }
        return true
    }

    override fun toString(): String {
        return when (mode) {
            // Only the three-argument constructor can set mode 1; every other mode falls back to
            // Object's toString.
            1 -> baseUrl.toString()
            else -> super.toString()
        }
    }
}
