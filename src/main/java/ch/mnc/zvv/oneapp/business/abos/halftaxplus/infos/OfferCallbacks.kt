/*
 * One callback class serves many UI events, and kind picks the action. It can check or toggle the
 * selected item, flip or store a value in the state, or turn a measured width into dp. The two
 * check branches return a Boolean, and every other branch returns Unit.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.res.Resources

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.models.BoatCruise

// Shared callback that reads or updates [state]; [kind] selects the behaviour.
class StateUpdater(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Any {
	
	override fun invoke(obj: Any?): Any {
		// obj must have the type that the kind casts it to, or the cast throws ClassCastException.
		when (kind) {
			0 -> {
				val halfTaxPlusOffer: HalftaxPlusOffer = obj as HalftaxPlusOffer
				return halfTaxPlusOffer === state.value
			}

			1 -> {
				val halfTaxPlusOffer: HalftaxPlusOffer = obj as HalftaxPlusOffer
				// Tapping the offer that is already selected clears the selection, and any other
				// offer replaces it.
				state.value = if (halfTaxPlusOffer === state.value) null else halfTaxPlusOffer
			}

			2 -> {
				val bool: Boolean = obj as Boolean
				// The argument is ignored here: the stored Boolean is flipped, so the state must
				// already hold a non-null Boolean.
				state.value = !(state.value as Boolean)
			}

			3 -> {
				val bool: Boolean = obj as Boolean
				state.value = !(state.value as Boolean)
			}
			4 -> {
				state.value = obj as String
			}
			5 -> {
				state.value = obj as String
			}
			6 -> {
				state.value = obj as String
			}
			7 -> {
				state.value = obj as String
			}
			8 -> {
				state.value = obj as String
			}
			9 -> {
				state.value = obj as String
			}
			10 -> {
				state.value = obj as String
			}
			11 -> {
				state.value = obj as String
			}
			12 -> {
				state.value = obj as Country
			}
			13 -> {
				state.value = obj as Boolean
			}

			14 -> {
				val item: BoatCruise.Item = obj as BoatCruise.Item
				return item == state.value
			}

			15 -> {
				val item: BoatCruise.Item = obj as BoatCruise.Item
				state.value = if (item == state.value) null else item
			}

			16 -> {
				val bool: Boolean = obj as Boolean
				state.value = !(state.value as Boolean)
			}

			17 -> {
				val focusState: FocusState = (obj as FocusState)
				state.value = focusState.isFocused
			}

			18 -> {
				val intSize: IntSize = obj as IntSize
				// The pixel width is divided by the system density and cut toward zero, so 300 px
				// at density 2.75 becomes 109.09, then 109 dp.
				val dp: Float = (intSize.width / Resources.getSystem().displayMetrics.density).toInt().toFloat()
				state.value = dp.dp
			}

			19 -> {
				val intSize: IntSize = obj as IntSize
				val dp: Float = (intSize.width / Resources.getSystem().displayMetrics.density).toInt().toFloat()
				state.value = dp.dp
			}

			else -> {
				val intSize: IntSize = obj as IntSize
				val dp: Float = (intSize.width / Resources.getSystem().displayMetrics.density).toInt().toFloat()
				state.value = dp.dp
			}
		}
		return Unit
	}
}
