/*
 * Lists the recently used stops. The view model's locations feed the adapter, and each
 * selectedStation value goes to CallbackDispatcher(this, 24).onResult. onCreateView reads
 * viewModel first, which creates it through viewModelLazy before any observer is attached.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.locations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DataBindingDialogFragment
import ch.mnc.zvv.oneapp.business.common.ViewModelCreator
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import ch.mnc.zvv.oneapp.business.profile.DeferredProvider
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionAdapter

import app.databinding.LocationHistoryBinding
import app.ui.bridge.CallbackDispatcher

/**
 * The locations tab of the search history: the recently used stops. Picking two of them returns
 * a connection from the first to the second to the calling screen.
 */
class LocationHistoryFragment : DataBindingDialogFragment<LocationHistoryBinding>() {
    val hostActivityDelegate = lazy(DeferredProvider(this, 7))
    /**
     * LazyThreadSafetyMode.NONE takes no lock, so the first read must happen on one thread;
     * onCreateView does this on the main thread.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, MapViewModelProvider(this, 16), 16))
    /**
     * The cast runs on every read and throws ClassCastException if the creator returns another
     * type.
     */
    val viewModel: LocationHistoryViewModel
        get() = viewModelLazy.value as LocationHistoryViewModel

    val adapter = ConnectionAdapter(R.layout.stop_item, 1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated = LocationHistoryBinding(inflater.inflate(R.layout.locations_history_fragment, container, false))
        inflated.setLocations(viewModel)
        inflated.lifecycleOwner = this
        bind(inflated)
        inflated.locationsList.adapter = adapter
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not add a second pair.
        viewModel.locations.observe(viewLifecycleOwner) { adapter.setItems(it) }
        viewModel.selectedStation.observe(viewLifecycleOwner) { CallbackDispatcher(this, 24).onResult(it) }
        return inflated.root
    }
}
