package com.ralderel.sdk.core.internal.ui.utils

/**
 * The fields of a Kotlin class header (kotlin.Metadata) that CompositeUiHandler reads as an
 * annotation argument visitor; [data] and [strings] are filled by ArrayCollector.
 */
class HeaderReader {
    @JvmField
    var version: IntArray? = null

    @JvmField
    var multifileClassName: String? = null

    @JvmField
    var data: Array<String>? = null

    @JvmField
    var strings: Array<String>? = null

    @JvmField
    var serializedIr: Array<String>? = null
}
