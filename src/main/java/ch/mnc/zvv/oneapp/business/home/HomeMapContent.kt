/*
 * Shows either a contract card or a selectable list for the same items, switched by showContract.
 * Both views share selectedIndex, so a row picked in the list sets the index the card receives;
 * state and onClick go only to the card.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.ContractCardContent
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.business.home.views.timetable.onMapLoaded
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import lists.SelectableItemList
import markers.markerIcon

@Composable
fun <T> ContractSelectionContent(
	showContract: MutableState<Boolean>,
	items: List<T>,
	modifier: Modifier,
	selectedIndex: MutableIntState,
	state: MutableState<Boolean>,
	onClick: (T, Int) -> Unit
) {
	Column {
		// The card fades in when showContract becomes true; no exit transition is given, so the
		// default exit of AnimatedVisibility applies.
		AnimatedVisibility(visible = showContract.value, enter = fadeIn()) {
			ContractCardContent(items, modifier, selectedIndex, state, onClick)
		}
		// The list is only shown while the contract card is hidden
		if (!showContract.value) {
			// Picking a row only stores its index in selectedIndex; onClick is not called from
			// here.
			SelectableItemList(
				items,
				{ ContractListItem(it) },
				modifier,
				onSelect = { selectedIndex.intValue = it }
			)
		}
	}
}
