package ch.mnc.zvv.oneapp.business.timetable

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.extensions.ioContext
import kotlinx.coroutines.launch

class TripPageChangeCallback(@JvmField val owner: TripsPagerFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A page whose fragment is not yet in fragmentsByPosition skips the timetable binding, but
        // its trip markers are still reloaded below.
        val tripFragment = owner.adapter.fragmentsByPosition[position] as TimetableTripFragment?
        tripFragment?.let {
            (owner.requireActivity() as? MapActivity)?.let { activity ->
                val viewModel = it.viewModel
                activity.binding?.setTimetable(viewModel)
            }
        }

        val activity = owner.requireActivity() as? MapActivity ?: return
        val trip = owner.adapter.trips[position]
        // Marker reload runs on the main thread (the map is used only there) in the activity's scope, not this fragment's.
        activity.lifecycleScope.launch {
            activity.reloadTripMarkers(trip)
        }
    }
}
