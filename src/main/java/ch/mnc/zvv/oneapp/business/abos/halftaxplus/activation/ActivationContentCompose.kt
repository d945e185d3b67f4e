/*
 * Wraps two HTA Plus composables: the balance overview screen inside the app theme, and an info
 * card that puts the activation content into a bordered surface.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.compose.AppTheme
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo

object ActivationContent {

    /** The balance card of [info]; [action] is its details action. */
    @JvmStatic
    @Composable
    fun BalanceInfoSection(info: HtaPlusBalanceInfo, action: () -> Unit) {
        AppTheme.Theme(false) {
            HalftaxPlusOverview.HalftaxPlusOverviewScreen(info, action)
        }
    }

    @JvmStatic
    @Composable
    fun InfoCard(content: String, text: String, contentDescription: String) {
        // mergeDescendants lets accessibility read the texts inside the card as one node; the
        // border is 1dp in a color taken from resources.
        Surface(
            Modifier.semantics(mergeDescendants = true) {},
            border = BorderStroke(1.dp, colorResource(2131100543)),
        ) {
            Column { HalfTaxPlusActivationContent(content, text, contentDescription) }
        }
    }
}
