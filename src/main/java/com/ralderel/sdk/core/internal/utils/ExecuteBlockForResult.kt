package com.ralderel.sdk.core.internal.utils

import kotlin.jvm.internal.Ref

/**
 * Stores the value returned by [block] in [result]; runs inside [runWithTimeout].
 *
 * @see runWithTimeout
 */
internal fun <T> executeBlockForResult(result: Ref.ObjectRef<T?>, block: () -> T) {
    // If block throws, result.element keeps its previous value.
    result.element = block.invoke()
}
