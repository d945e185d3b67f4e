/*
 * Shows the departures or arrivals of one stop, with its state held in a Koin view model built
 * from the fragment arguments. onCreateView copies any saved stop, direction, time and limit back
 * into that view model, then binds the layout. It wires three LiveData observers that push error,
 * row and loading changes into the screen through DepartureObserver. onSaveInstanceState writes
 * the same four keys, so a recreated fragment resumes with them. loadDepartures lets only one
 * reload run at a time.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.R
import androidx.fragment.app.commit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingDialogFragment
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.business.map.MapFromToButtonsFragment
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.models.Stop
import app.databinding.DepartureBoardBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition

class DepartureBoardFragment : DataBindingDialogFragment<DepartureBoardBinding>(),
    DefaultLifecycleObserver {
    /**
     * True while a reload started by loadDepartures is running; further calls return early until
     * then.
     */
    var refreshRequested: Boolean = false

    /**
     * Created on first access with the DepartureArgsProvider kind 0 parameters, which call
     * requireArguments, so arguments must be set before this is read.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: DepartureBoardViewModel by viewModel(
        parameters = DepartureArgsProvider(this, 0) as ParametersDefinition
    )

    /**
     * Created on first access in onCreateView; it reads viewModel.stop, which must already be set.
     */
    @Suppress("UNCHECKED_CAST")
    val adapter: DepartureAdapter by lazy(DepartureArgsProvider(this, 1) as () -> DepartureAdapter)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Saved values override those taken from the arguments, each only when present; the saved
        // direction goes into viewModel.original.
        savedInstanceState?.let {
            (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) it.getParcelable<Parcelable>("stop") else it.getParcelable(
                "stop",
                Stop::class.java
            )) as Stop?
        }?.let {
            viewModel.stop.set(it)
        }
        savedInstanceState?.let {
            (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) it.getParcelable<Parcelable>("direction") else it.getParcelable(
                "direction",
                Stop::class.java
            )) as Stop?
        }?.let {
            viewModel.original.set(it)
        }
        savedInstanceState?.let {
            viewModel.time.set(it.getLong("departure datetime"))
        }
        savedInstanceState?.let {
            viewModel.limit.set(it.getInt("departure products"))
        }
        lifecycle.addObserver(viewModel)
        val view = DataBindingUtil.inflate<DepartureBoardBinding>(inflater, R.layout.departure_board_fragment, container, false)
        view.setViewModel(viewModel)
        binding = view
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            Observer(DepartureObserver(this, 0))
        )
        // Inside the map screen, busy is raised and the from/to buttons fragment is placed into
        // this layout's content frame through the activity's fragment manager.
        if (activity is MapActivity) {
            viewModel.busy.set(true)
            activity?.supportFragmentManager?.commit {
                binding?.contentFrame?.let {
                    replace(
                        it.id,
                        MapFromToButtonsFragment(),
                        "MapFromToButtonsFragment"
                    )
                }
            }
        }
        // The adapter is attached before rows are observed, so row updates always reach the list.
        binding?.rvDepartures?.adapter = adapter
        viewModel.rows.observe(
            viewLifecycleOwner,
            Observer(DepartureObserver(this, 1))
        )
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer(DepartureObserver(this, 2))
        )
        return view.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.stop.get()?.let { outState.putParcelable("stop", it) }
        viewModel.original.get()?.let { outState.putParcelable("direction", it) }
        outState.putLong("departure datetime", viewModel.time.get())
        outState.putInt("departure products", viewModel.limit.get() ?: 0)
    }

    fun loadDepartures() {
        if (refreshRequested) {
            return
        }
        // viewLifecycleOwner is only available while a view exists, so without one no reload
        // starts and the flag stays clear.
        if (view != null) {
            refreshRequested = true
            // Running in the view's lifecycle scope means destroying the view cancels the reload.
            viewLifecycleOwner.lifecycleScope.launch(getMainContext()) {
                viewModel.reloadAfterSelected()
            }.invokeOnCompletion {
                // Cleared once the reload ends in any way, which allows the next request.
                refreshRequested = false
            }
        }
    }

    fun viewModel() = viewModel

    companion object {
        const val STATE_VERSION: Int = 0

        /** A board for [stop] from [timePoint] (epoch millis); the flags travel in the arguments. */
        fun getInstance(stop: Stop, showMap: Boolean, showFooter: Boolean, tab: Int?, timePoint: Long, sbbId: String?) =
            DepartureBoardFragment().apply {
                // The stop and time keys match those read elsewhere; arrival, original, direction
                // and products are not set here, so they read as false, null and 0.
                arguments = bundleOf(
                    "stop" to stop,
                    "departure datetime" to timePoint,
                    "show map" to showMap,
                    "show footer" to showFooter,
                    "tab" to tab,
                    "sbb id" to sbbId,
                )
            }
    }
}
