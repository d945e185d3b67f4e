package ch.mnc.zvv.oneapp.business.timetable

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeViewModel
import com.google.maps.android.ui.IconGenerator

class TimetableLazyFactory(
    val owner: AbstractTripMapFragment,
    val type: Int,
) : () -> Any {
    /** type 0 creates the realtime view model, any other type an icon generator */
    override operator fun invoke(): Any {
        // Each call builds a new instance, so callers must cast the result to the class that
        // matches type.
        return when (type) {
            0 -> RealtimeViewModel(owner.lifecycleScope)
            else -> IconGenerator(owner)
        }
    }
}
