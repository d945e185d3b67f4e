/*
 * Shows one bike station in a dialog fragment whose view is built with Compose. The station's
 * trip-planning action closes the dialog and switches the hosting AppActivity to the planning menu
 * item. The file-wide opt-in permits experimental Material 3 APIs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UnbindingDialogFragment
import ch.mnc.zvv.oneapp.business.abos.ActivityContentLambda
import ch.mnc.zvv.oneapp.models.PublibikeStation

/**
 * Dialog showing a Publibike station
 */

class PublibikeStationSheet(private val station: PublibikeStation) : UnbindingDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // ActivityContent supplies the sheetState passed to the content. If findActivity
                // returns null, the safe call skips the menu switch and only the dismissal
                // happens.
                ActivityContentLambda.ActivityContent { sheetState ->
                    PullBikeStationSheetContent(
                        station = station, sheetState = sheetState, onTripPlanning = {
                            dialog?.dismiss()
                            findActivity<AppActivity>()?.selectMenuItem(R.id.menu_planning)
                        })
                }
            }
        }
    }
}
