package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo

/** The card of one half-fare plus balance, as the activation, overview and refill screens show it. */
@Composable
private fun HalftaxPlusBalanceCard(info: HtaPlusBalanceInfo, onDetailsClick: () -> Unit) {
    val context = LocalContext.current
    Card(Modifier.fillMaxWidth().padding(16.dp)) {
        Column(Modifier.padding(16.dp)) {
            HalfTaxPlusCardContent(info, context, info, onDetailsClick)(this, currentComposer, 0)
        }
    }
}

object HalftaxPlusActivation {
    /** A contract not yet activated: its balance and the activate button ([onActivate]). */
    @Composable
    fun HalftaxPlusActivationScreen(info: HtaPlusBalanceInfo, onActivate: () -> Unit) {
        val context = LocalContext.current
        Column {
            HalftaxPlusBalanceCard(info, HalftaxPlusNavigationAction(context, info, 2))
            Button(onActivate, Modifier.fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.hta_plus_card_active_button))
            }
        }
    }
}

object HalftaxPlusOverview {
    /** An active contract: its balance; [onDetailsClick] opens the options sheet. */
    @Composable
    fun HalftaxPlusOverviewScreen(info: HtaPlusBalanceInfo, onDetailsClick: () -> Unit) {
        Column {
            HalftaxPlusBalanceCard(info, onDetailsClick)
        }
    }
}

object HalftaxPlusRefill {
    /**
     * The balance to top up and the top-up button. The button starts the refill
     * (refreshBalance); when it goes through, the purchase summary of the refill opens.
     */
    @Composable
    fun HalftaxPlusRefillScreen(viewModel: HalftaxPlusActivationViewModel) {
        val context = LocalContext.current
        val info = viewModel.balanceInfo
        Column {
            HalftaxPlusBalanceCard(info, HalftaxPlusNavigationAction(context, info, 2))
            if (viewModel.isLoading.value) {
                CircularProgressIndicator(Modifier.padding(16.dp))
            } else {
                Button({ viewModel.refreshBalance(context, info) }, Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(R.string.halfTaxPlus_new_activation_button_refill))
                }
            }
        }
    }
}
