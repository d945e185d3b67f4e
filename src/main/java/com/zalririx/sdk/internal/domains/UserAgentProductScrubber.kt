package com.zalririx.sdk.internal.domains

/**
 * Like the comment rule but without spaces or commas, so My App! becomes My_App_.
 */
internal object UserAgentProductScrubber {
    fun scrub(product: String): String {
        return Regex("[^a-zA-Z0-9-._]").replace(product, "_")
    }
}
