/*
 * Provides a one-argument function that takes layout params and ignores them, with a shared
 * instance of arity 1.
 */
package com.ralderel.sdk.core.internal.ui.utils

import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

/**
 * Consumes [ViewGroup.LayoutParams] without side effects
 */
class LayoutParamsConsumer(arity: Int) : Lambda<Unit>(arity), (ViewGroup.LayoutParams) -> Unit {
    override fun invoke(p1: ViewGroup.LayoutParams) = Unit

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = LayoutParamsConsumer(1)
    }
}
