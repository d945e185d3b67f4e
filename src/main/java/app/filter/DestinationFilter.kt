/*
 * Checks whether a departure's current state descriptor is a locale type, for use as a predicate.
 * Mode 0 requires a LocaleWrapper whose localeUtil is a LocaleUtil, while other modes accept
 * either type directly.
 */
package app.filter

import app.departure.DepartureState
import app.locale.LocaleUtil
import app.locale.LocaleWrapper

class DestinationFilter(val anonymousClasses: Int) : (DepartureState) -> Boolean {
    override fun invoke(it: DepartureState): Boolean {
        // Every value other than 0, including the 1 used by LOOSE_FILTER, takes the looser branch.
        return when (anonymousClasses) {
            0 -> {
                val descriptor = it.state.current()
                descriptor != null && descriptor is LocaleWrapper && descriptor.localeUtil is LocaleUtil
            }
            else -> {
                val descriptor = it.state.current()
                descriptor != null && (descriptor is LocaleUtil || descriptor is LocaleWrapper)
            }
        }
    }

    companion object {
        @JvmField
        val STRICT_FILTER = DestinationFilter(0)

        @JvmField
        val LOOSE_FILTER = DestinationFilter(1)
    }
}
