package com.zalririx.sdk.internal.domains

/**
 * Keeps letters, digits, spaces and some punctuation; every other character becomes an underscore.
 */
internal object UserAgentCommentScrubber {
    fun scrub(comment: String): String {
        return Regex("[^a-zA-Z0-9-.,_ ]").replace(comment, "_")
    }
}
