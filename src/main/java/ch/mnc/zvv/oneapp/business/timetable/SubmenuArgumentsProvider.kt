package ch.mnc.zvv.oneapp.business.timetable

import android.os.Build

import ch.mnc.zvv.oneapp.models.SavedTrip

// kind 0 yields the saved trip argument, any other kind the finishRequired flag
class SubmenuArgumentsProvider(
    private val f: SavedTripSubmenuFragment,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> f.requireArguments().run {
            // Below API 33 the deprecated getter is used; a missing trip throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) getParcelable<SavedTrip>("savedTrip")!! else getParcelable("savedTrip", SavedTrip::class.java)!!
        }

        else -> f.requireArguments().getBoolean("finishRequired")
    }
}
