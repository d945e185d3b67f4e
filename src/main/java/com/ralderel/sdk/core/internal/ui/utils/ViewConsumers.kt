package com.ralderel.sdk.core.internal.ui.utils

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/** Applies a stream's values to [view]. Kind 28 shows the view while the value is true and hides it otherwise. */
class ViewConsumers(private val view: View, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            28 -> view.alpha = if (value as Boolean) 1.0f else 0.0f
            else -> throw IllegalStateException("No consumer for kind $kind")
        }
    }
}
