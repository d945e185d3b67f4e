/*
 * Accepts a widget only when its runtime class's Java name exactly equals type.
 */
package com.ralderel.sdk.core.internal.configuration

import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingWidget

class ClassNameMatcher(
    private val type: String,
) : (CobrowsingWidget) -> Boolean {
    override operator fun invoke(x: CobrowsingWidget) = x::class.java.name == type
}
