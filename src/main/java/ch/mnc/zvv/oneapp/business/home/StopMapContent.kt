package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.business.home.views.timetable.onMapLoaded
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import markers.markerIcon

// The content of the timetable tab's map (the StopMapContent lambda that AppUtils.timetableMapScreen
// hands the map). It stands here, not in HomeMapContent.kt, because that file's ContractSelectionContent
// stays out of the build.

@Composable
@GoogleMapComposable
fun HomeMapContent(
	timetableViewModel: TimetableViewModel2,
	selectedStop: State<Stop?>,
	position: LatLng?,
	onStopShown: () -> Unit,
	markerState: MarkerState,
	context: Context
) {
	// Keyed on Unit, this runs once per composition and before the early return, so onMapLoaded
	// gets the map even when no stop is selected.
	MapEffect(Unit) { map ->
		timetableViewModel.onMapLoaded(map)
	}

	// With no selected stop, no marker is drawn and onStopShown is not called.
	val stop: Stop = selectedStop.value ?: return

	// Without a position no marker is drawn, but onStopShown is still called on every
	// recomposition while a stop is selected.
	if (position != null) {
		val icon = markerIcon(context, stop.markerSelected, stop.name)
		Marker(state = markerState, icon = icon)
	}

	onStopShown()
}
