/*
 * Shows the activation details by reading the composition's Context and passing it, with the view
 * model and its balanceInfo, to BalanceCard inside the app theme and a column.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.compose.AppTheme

object ActivationDetailsScreen {

    @JvmStatic
    @Composable
    fun DetailsContent(viewModel: HalftaxPlusActivationViewModel) {
        val context = LocalContext.current
        // balanceInfo is read from viewModel here, when the content is built.
        AppTheme.Theme(false) {
            Column { BalanceCard(viewModel.balanceInfo, viewModel, context) }
        }
    }
}
