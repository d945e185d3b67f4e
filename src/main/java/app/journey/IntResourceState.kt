/*
 * Tracking state that holds an optional string resource id; its toString prints only the class
 * name.
 */
package app.journey

import androidx.annotation.StringRes

class IntResourceState(@StringRes resId: Int?) : TrackingState(resId) {
    override fun toString(): String {
        return this::class.simpleName.toString()
    }
}
