package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import ch.mnc.zvv.oneapp.business.UnbindingDialogFragment
import ch.mnc.zvv.oneapp.models.MobilityStation

/**
 * Sheet of a sharing station on the map. Its share action (CicoActionLambda kind 24) opens
 * [shareBaseUrl] followed by the station's id; no provider address is in the app, so the base is
 * empty unless the opener passes one.
 */
class MobilityShareFragment(val station: MobilityStation, val shareBaseUrl: String = "") : UnbindingDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    MobilityStationSheetContent(station) { dismiss() }()
                }
            }
        }
}
