/*
 * Activity that shows a Compose screen built from intent extras, passed in through a Koin-provided
 * MapViewModel. A stop list, with an optional selected stop and title, and a zones filter are read
 * in two separate blocks. Either, both or neither may be present, and each fills the view model
 * only when its extra exists.
 */
package ch.mnc.zvv.oneapp.business.map

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.models.Stop
import org.koin.androidx.viewmodel.ext.android.viewModel

class MapZonesStopsActivity : ComponentActivity() {
    /**
     * Lazy holder; value resolves the view model on first access and returns the same one after.
     */
    private val viewModelLazy = viewModel<MapViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.let { extras ->
            val stops = when {
                // From API 33 the typed getters are used; older releases fall back to the
                // deprecated untyped ones.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    extras.getParcelableArrayList("stops", Stop::class.java)
                else -> @Suppress("DEPRECATION") extras.getParcelableArrayList<Stop>(
                    "stops"
                )
            }
            // The selected stop and title are only read when a stop list is present, and either
            // may be null and is stored as is.
            if (stops != null) {
                val selectedStop = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        intent.extras?.getParcelable("selected stop", Stop::class.java)
                    else -> @Suppress("DEPRECATION") intent.extras?.getParcelable<Stop>(
                        "selected stop"
                    )
                }
                val title = intent.extras?.getString("title stops")
                val viewModel = viewModelLazy.value
                viewModel.stops.value = stops
                viewModel.selectedStop.value = selectedStop
                viewModel.title.value = title
            }
        }

        intent.extras?.let { extras ->
            val mapFilter = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    extras.getParcelable("zones display", MapZonesFilter::class.java)
                else -> @Suppress("DEPRECATION") extras.getParcelable<MapZonesFilter>(
                    "zones display"
                )
            }
            // Marks the view model as loading and hands it the filter; when a stop list was also
            // passed, both sets of values stay in the view model.
            if (mapFilter != null) {
                viewModelLazy.value.run {
                    loading.value = true
                    zonesFilter.value = mapFilter
                }
            }
        }

        setContent {
            MapZonesStopsContent(viewModelLazy.value)
        }
    }
}
