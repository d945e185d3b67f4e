/*
 * Rewrites the WebView cookies for a URL from a set of name prefixes, then clears the stored
 * "customCookies" preference.
 */
package com.ralderel.sdk.core.internal.webview

import android.webkit.CookieManager
import ch.mnc.zvv.oneapp.business.cico.RemoveIfPredicate
import com.ralderel.sdk.core.internal.utils.StartsWithAnyPrefix
import app.callbacks3.DispatchingConsumer
import java.util.HashSet
import java.util.Optional
import java.util.function.BiConsumer
import java.util.stream.Collectors

class CustomCookieMerger(
    val controller: WebViewController,
    val cookieManager: CookieManager,
) : BiConsumer<String, Set<String>> {

    override fun accept(url: String, set: Set<String>) {
        val cookie = cookieManager.getCookie(url)
        // The prefixes are copied, so adding the stored prefix never changes the caller's set.
        val prefixes = HashSet(set)
        val settings = controller.apiConfig
        val cookieNamePrefix = settings.preferences.getEncryptedString("cookieNamePrefix")
        // This runs only when a "cookieNamePrefix" value is stored.
        Optional.ofNullable(cookieNamePrefix).ifPresent(DispatchingConsumer(prefixes, 2))
        // Names of the stored cookies that start with one of the prefixes
        val cookieNames: Collection<String> = if (cookie == null) {
            emptyList()
        } else {
            // "a=1; b=2" becomes names a and b. A repeated name keeps its last value, and any text
            // after a second "=" is dropped.
            cookie.split("; ")
                .map { it.split("=") }
                .associate { it[0] to it[1] }
                .keys
                .stream()
                .filter(RemoveIfPredicate(StartsWithAnyPrefix(prefixes), 3))
                .collect(Collectors.toList())
        }
        cookieNames.stream().map(CookieMapper(10)).forEach {
            cookieManager.setCookie(url, it as String)
        }
        // Flushing writes the new cookies to storage before the preference is cleared.
        cookieManager.flush()
        settings.preferences.putSharedPreference("customCookies", null)
    }
}
