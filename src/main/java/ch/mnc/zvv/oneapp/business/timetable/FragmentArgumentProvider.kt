/*
 * Supplies values by index for dependency lookups of a TimetableTripFragment, and reads the bundle
 * again on every call. Index 0 gives the "trip" parcelable, 1 gives the "viaList" string. Any
 * other index gives parameters built from the fragment's trip and its "in_map" flag.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Build
import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.TripResponse
import org.koin.core.parameter.parametersOf

class FragmentArgumentProvider(
    private val fragment: TimetableTripFragment,
    private val index: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val bundle = fragment.requireArguments()
                // The class-typed getParcelable overload exists only from API 33 (TIRAMISU), so
                // older versions use the untyped call.
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("trip")
                } else {
                    bundle.getParcelable("trip", TripResponse.Trip::class.java)
                }
                // A missing "trip" argument throws here instead of yielding null.
                parcelable!! as TripResponse.Trip
            }
            1 -> fragment.requireArguments().getString("viaList")
            else -> parametersOf(fragment.trip, fragment.requireArguments().getBoolean("in_map"))
        }
    }
}
