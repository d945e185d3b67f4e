/*
 * Dialog fragment that shows a journey on the map, with a traffic-message panel and a notes panel.
 * viewModel must be assigned before onCreateView, because that is where it is added as a lifecycle
 * observer, bound to the layout and has its journeyDetail and stopsData observed. If viewModel is
 * null, each of those steps is skipped. The two panel view models are lazy holders that are
 * created in init and resolved on their first use in onCreateView.
 */
package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingDialogFragment
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.common.ViewModelCreator
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel
import app.databinding.MapDetailBinding
import providers.ValueProvider
import app.dispatch.SwitchInvoker2 as ViewModelLazyInitializer
import app.dispatch.FragmentReference

class MapFragment : DataBindingDialogFragment<MapDetailBinding>() {
    var viewModel: JourneyDetailViewModel? = null
    /**
     * These hold Lazy instances and are cast when they are read.
     */
    val trafficViewModel: Any
    val notesViewModel: Any

    init {
        val parameters = ValueProvider(26)
        val trafficOwner = FragmentReference(this)
        // NONE means no locking, so the lazies must only be resolved from one thread.
        val mode = LazyThreadSafetyMode.NONE
        trafficViewModel = lazy(mode, ViewModelLazyInitializer(this, trafficOwner, parameters, 6))
        val notesOwner = MapFragmentOwnerProvider(this, 1)
        notesViewModel = lazy(mode, ViewModelCreator(this, notesOwner, 7))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        viewModel?.let { lifecycle.addObserver(it) }
        val binding = DataBindingUtil.inflate<MapDetailBinding>(inflater, 2131559158, group, false)
        binding.setViewModel(viewModel)
        // The panels are reached through this.binding after this call, and the safe calls skip
        // them if it is still null.
        bind(binding)
        this.binding?.trafficMessagePanel?.setViewModel((trafficViewModel as Lazy<*>).value as TrafficMessagesViewModel)
        this.binding?.notesPanel?.setViewModel((notesViewModel as Lazy<*>).value as TripNotesViewModel)
        // Tying the observers to viewLifecycleOwner stops the updates once the view is destroyed.
        viewModel?.journeyDetail?.observe(viewLifecycleOwner, ObserverWrapper(MapFragmentObserver(this, 0), 10))
        viewModel?.stopsData?.observe(viewLifecycleOwner, ObserverWrapper(MapFragmentObserver(this, 1), 10))
        return binding.root
    }
}
