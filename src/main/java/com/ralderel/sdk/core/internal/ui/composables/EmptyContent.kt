/*
 * Content that draws nothing: invoke only performs the skip check. EMPTY_CONTENT is one shared
 * instance.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composer

internal class EmptyContent(arity: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        }
    }

    companion object {
        val EMPTY_CONTENT = EmptyContent(2)
    }

}
