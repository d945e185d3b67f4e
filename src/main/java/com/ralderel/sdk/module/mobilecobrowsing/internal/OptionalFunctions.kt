/*
 * One class serves as both an Rx filter and an Rx map. test depends on kind, while apply ignores
 * kind and always unwraps an Optional to an Activity.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import com.ralderel.sdk.core.internal.ui.dragabble.DragEvent
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

internal class OptionalFunctions(private val kind: Int) : Predicate<Any>, Function<Any, Any> {

    override fun apply(o: Any): Any {
        // Throws on an empty Optional, so a presence filter must run earlier in the chain.
        return (o as Optional<*>).get() as Activity
    }

    override fun test(o: Any): Boolean {
        return when (kind) {
            // Only kind 2 checks for END_DRAG; every other kind tests whether the Optional is
            // present.
            2 -> (o as DragEvent) is DragEvent.END_DRAG
            else -> (o as Optional<*>).isPresent
        }
    }

    companion object {
        @JvmField
        val presentFilter = OptionalFunctions(0)

        @JvmField
        val activityMapper = OptionalFunctions(1)

        @JvmField
        val draggableFilter = OptionalFunctions(2)

        @JvmField
        val activityPresence = OptionalFunctions(3)

        @JvmField
        val activityExtractor = OptionalFunctions(4)
    }
}
