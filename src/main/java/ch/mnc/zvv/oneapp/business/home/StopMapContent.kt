package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ch.mnc.zvv.oneapp.business.home.views.timetable.StopNavigationAction
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

/**
 * The content of the timetable tab's map: the marker of the selected stop, shown once a stop is
 * known. Tapping the marker's info window opens the stop on the full map.
 */
@Composable
@GoogleMapComposable
fun StopMapContent(
    viewModel: TimetableViewModel,
    stopState: State<Stop?>,
    stopLocation: LatLng?,
    onOpenStop: () -> Unit,
    markerState: MarkerState,
    context: Context,
) {
    Marker(
        state = markerState,
        title = stopState.value?.name,
        visible = stopLocation != null,
        onInfoWindowClick = { StopNavigationAction(context, stopState).invoke() },
    )
}
