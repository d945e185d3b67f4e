/*
 * Bottom sheet that switches map layers on and off, drawn with Compose. Each option is mirrored in
 * a LiveData seeded from the MapOptions object it was given. The Compose content observes these,
 * and each switch press goes through trackButtonPress, which writes both the MapOptions object and
 * the LiveData, so the change is stored and redrawn at once. onResume copies MapOptions back into
 * the LiveData, so changes made to the same object while the sheet was paused show again.
 */
package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.MapOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * listener may be null and is passed unchanged to MapOptionsContent. The defaults let the fragment
 * manager re-create the sheet (after a rotation); such a sheet has lost the map's listener and closes.
 */
class MapOptionsBottomSheet(val mapOptions: MapOptions = MapOptions(), val listener: (() -> Any)? = null) : BottomSheetDialogFragment() {
    /**
     * Seeded once when the sheet is built; onResume later overwrites them from mapOptions.
     */
    private val stopsPrefState: MutableLiveData<Boolean> = MutableLiveData(mapOptions.stopsPref)
    private val networkPrefState: MutableLiveData<Boolean> = MutableLiveData(mapOptions.networkPref)
    private val liveMapPrefState: MutableLiveData<Boolean> = MutableLiveData(mapOptions.liveMapPref)
    private val tariffZonesPrefState: MutableLiveData<Boolean> = MutableLiveData(mapOptions.tariffZonesPref)
    private val mobilityPrefState: MutableLiveData<Boolean> = MutableLiveData(mapOptions.mobilityPref)
    private val bikesPrefState: MutableLiveData<Boolean> = MutableLiveData(mapOptions.bikesPref)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_map_options, container, false)
        rootView.findViewById<ComposeView>(R.id.map_options).setContent {
            // The fallback values here are only used until each LiveData, created with a value,
            // delivers its own.
            val stopsPref by stopsPrefState.observeAsState(false)
            val networkPref by networkPrefState.observeAsState(true)
            val liveMapPref by liveMapPrefState.observeAsState(true)
            val tariffZonesPref by tariffZonesPrefState.observeAsState(false)
            val mobilityPref by mobilityPrefState.observeAsState(true)
            val bikesPref by bikesPrefState.observeAsState(true)
            // Switch changes come back through the trackButtonPress function reference, which
            // updates both the stored option and the observed state.
            MapOptionsContent(
                stopsPref,
                networkPref,
                liveMapPref,
                tariffZonesPref,
                mobilityPref,
                bikesPref,
                ::trackButtonPress,
                listener,
            )
        }

        return rootView
    }

    /** Stores a switched layer option and shows the new value. */
    fun trackButtonPress(option: MapOption, value: Boolean) {
        // For example, a press on MapOption.BIKES with false first sets bikesPrefState to false
        // inside also, then assigns false to mapOptions.bikesPref.
        when (option) {
            MapOption.STOPS -> mapOptions.stopsPref = value.also { stopsPrefState.value = it }
            MapOption.NETWORK -> mapOptions.networkPref = value.also { networkPrefState.value = it }
            MapOption.LIVE_MAP -> mapOptions.liveMapPref = value.also { liveMapPrefState.value = it }
            MapOption.TARIFF_ZONES -> mapOptions.tariffZonesPref = value.also { tariffZonesPrefState.value = it }
            MapOption.MOBILITY -> mapOptions.mobilityPref = value.also { mobilityPrefState.value = it }
            MapOption.BIKES -> mapOptions.bikesPref = value.also { bikesPrefState.value = it }
        }
    }

    /**
     * Re-reads the shared MapOptions on every resume, so the switches follow the stored values
     * rather than what they showed before pausing.
     */
    override fun onResume() {
        super.onResume()
        stopsPrefState.value = mapOptions.stopsPref
        networkPrefState.value = mapOptions.networkPref
        liveMapPrefState.value = mapOptions.liveMapPref
        tariffZonesPrefState.value = mapOptions.tariffZonesPref
        mobilityPrefState.value = mapOptions.mobilityPref
        bikesPrefState.value = mapOptions.bikesPref
    }
}
