/*
 * Holds an optional string resource that subclasses may replace by overriding stringResId.
 */
package app.journey

import androidx.annotation.StringRes

abstract class TrackingState(@StringRes private val resId: Int?) {

    @StringRes
    open fun stringResId(): Int? = resId
}
