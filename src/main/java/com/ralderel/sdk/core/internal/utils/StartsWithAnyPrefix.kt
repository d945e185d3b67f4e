/*
 * Predicate that is true when the input starts with any set prefix.
 */
package com.ralderel.sdk.core.internal.utils

class StartsWithAnyPrefix(private val prefixes: HashSet<String>) : (String) -> Boolean {
    override fun invoke(input: String) = prefixes.any { input.startsWith(it) }
}
