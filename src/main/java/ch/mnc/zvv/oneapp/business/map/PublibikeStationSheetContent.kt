package ch.mnc.zvv.oneapp.business.map

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import ch.mnc.zvv.oneapp.models.PublibikeStation

/** A screen with a bottom navigation whose menu item can be selected; the bike station's sheet switches it to planning. */
interface AppActivity {
    fun selectMenuItem(itemId: Int)
}

/** The fragment's activity as [T], or null when it is none. */
inline fun <reified T> Fragment.findActivity(): T? = activity as? T

/** The bike station's sheet: the station's detail (the planning action is the sheet's caller's). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullBikeStationSheetContent(station: PublibikeStation, sheetState: SheetState, onTripPlanning: () -> Unit) =
    StationDetailContent(station, LocalContext.current)
