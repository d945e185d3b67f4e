/*
 * Rx filter and mapper for Optional activities: test keeps present values and apply unwraps them.
 * The companion exposes two separate instances. They are used in that order, so apply never sees
 * an empty Optional.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.app.Activity
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Objects
import java.util.Optional

class OptionalActivityMapper : Predicate<Optional<Activity>>, Function<Optional<Activity>, Activity> {
    override fun apply(optional: Optional<Activity>): Activity {
        Objects.toString(optional.get())
        // Optional.get throws NoSuchElementException on an empty Optional, so apply relies on the
        // filter running first.
        return optional.get()
    }

    override fun test(optional: Optional<Activity>): Boolean {
        return optional.isPresent
    }

    companion object {
        val ACTIVITY_MAPPER = OptionalActivityMapper()
        val PRESENT_FILTER = OptionalActivityMapper()
    }
}
