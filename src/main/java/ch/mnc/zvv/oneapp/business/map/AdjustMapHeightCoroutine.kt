package ch.mnc.zvv.oneapp.business.map

import android.view.View
import android.view.ViewGroup
import app.databinding.MapTimetableBinding
import kotlinx.coroutines.delay

/**
 * Waits briefly for the layout to settle, then sets the map top padding from the
 * card height (zero in full screen) and resizes the app bar to the remaining
 * content height, or to match its parent.
 */
suspend fun MapActivity.adjustMapHeight() {

    // Gives the card time to be measured; before layout its height reads 0.
    delay(200)

    val bindingSafe = binding as MapTimetableBinding? ?: return
    val card = bindingSafe.card ?: return

    // Half the card height, e.g. a 600 px card gives 300 px of padding.
    val baseHeight = card.height / 2
    val cutOut =
        (viewModel.isFullScreen.value ?: false).let { isFullScreen ->
            if (isFullScreen) 0 else baseHeight
        }

    viewModel.mapPaddingTop.set(cutOut)

    val bindingSafe1 = binding as MapTimetableBinding? ?: return

    bindingSafe1.appBar.apply {
        layoutParams = layoutParams.apply {
            height = when {
                // A null ready state counts as ready; only an explicit false or a selected item
                // gives MATCH_PARENT.
                viewModel.mapLoaded.value != false && viewModel.selectedItem.value == null -> {
                    // e.g. 2000 px content, 300 px cut-out and a 150 px button give 1550 px.
                    val contentHeight = this@adjustMapHeight.findViewById<View>(android.R.id.content).height
                    val bottomButtonHeight = this@adjustMapHeight.resources.getDimension(2131165742)
                    (contentHeight - cutOut - bottomButtonHeight).toInt()
                }
                else -> ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        requestLayout()
    }
}
