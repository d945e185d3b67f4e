/*
 * Shows a list of trips as swipeable pages. onCreateView reads the origin, destination and trips
 * from the fragment arguments and builds the pager adapter from them. It then registers a
 * TripPageChangeCallback that reacts to page selection. The adapter field is assigned before the
 * callback is registered, because the callback reads the adapter's fragments and trips.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.DataBindingDialogFragment
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import app.databinding.PagerBinding

class TripsPagerFragment : DataBindingDialogFragment<PagerBinding>() {
    /**
     * The page-change callback reads this, so it must be set in onCreateView before any page is
     * selected.
     */
    lateinit var adapter: TripPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = PagerBinding.inflate(inflater, container, false)!!
        bind(binding)
        val activity = requireActivity()
        // Uses the typed getParcelable on API 33 (TIRAMISU) and later and the deprecated untyped
        // form before that. The trailing !! makes a missing argument throw.
        val origin = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Stop>("origin")
        } else {
            requireArguments().getParcelable("origin", Stop::class.java)
        }!!
        val destination = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Stop>("destination")
        } else {
            requireArguments().getParcelable("destination", Stop::class.java)
        }!!
        val adapter = TripPagerAdapter(activity, origin, destination)
        // Same version split for the trip list; a missing "trips" argument throws.
        val trips = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            requireArguments().getParcelableArrayList<TripResponse.Trip>("trips")
        } else {
            requireArguments().getParcelableArrayList("trips", TripResponse.Trip::class.java)
        }!!
        adapter.trips = trips
        this.adapter = adapter
        binding.pager.adapter = adapter

        binding.pager.registerOnPageChangeCallback(TripPageChangeCallback(this))

        // Disable RecyclerView overscroll
        val recyclerView = binding.pager.getChildAt(0) as RecyclerView
        // The cast assumes the pager's first child is its internal RecyclerView. Turning off
        // nested scrolling and overscroll stops that view from scrolling with its parent and from
        // showing an edge glow.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        return binding.root
    }

    companion object {
        const val INITIAL_PAGE: Int = 0
    }
}
