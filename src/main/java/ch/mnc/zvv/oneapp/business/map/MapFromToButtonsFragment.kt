/*
 * Dialog fragment with two buttons that start an itinerary request from the map. Each click saves
 * the map's camera position on the host activity and tells the view model an itinerary was
 * requested. It then launches the activity's request launcher with a stop request type and no
 * preset stop. The click handlers cast the host to MapActivity without checking, so the fragment
 * must be shown from one.
 */
package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DataBindingDialogFragment
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import app.databinding.StopButtonsBinding

class MapFromToButtonsFragment : DataBindingDialogFragment<StopButtonsBinding>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<StopButtonsBinding>(inflater, R.layout.stop_buttons, container, false)
        (activity as? MapActivity)?.mapViewModel?.let {
            binding.setViewModel(it)
        }
        bind(binding)
        return binding.root
    }

    @OnClick
    fun onItineraryFrom() {
        val mapActivity = (requireActivity() as MapActivity).apply {
            cameraPosition = map.cameraPosition
            mapViewModel.onItineraryRequested()
        }
        mapActivity.requestLauncher.launch(StopRequestType.MAP_DESTINATION_REQUEST to null)
    }

    @OnClick
    fun onItineraryTo() {
        val mapActivity = (requireActivity() as MapActivity).apply {
            cameraPosition = map.cameraPosition
            mapViewModel.onItineraryRequested()
        }
        mapActivity.requestLauncher.launch(StopRequestType.MAP_ORIGIN_REQUEST to null)
    }
}
