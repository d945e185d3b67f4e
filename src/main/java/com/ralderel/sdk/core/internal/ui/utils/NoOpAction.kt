/*
 * Supplies zero-argument functions that do nothing for every kind; the two shared instances differ
 * only in kind, 0 or 1.
 */
package com.ralderel.sdk.core.internal.ui.utils

import kotlin.jvm.internal.Lambda

class NoOpAction(arity: Int, @JvmField val kind: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() =
        when (kind) {
            0 -> Unit
            else -> Unit
        }

    companion object {
        @JvmField
        val ZERO_INSTANCE = NoOpAction(0, 0)

        @JvmField
        val ONE_INSTANCE = NoOpAction(0, 1)
    }
}
