package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import java.util.Calendar

object HalftaxPlusShop {
    /**
     * The shop by its [state]: the offers to choose from with their start date, an offer already
     * signed, or the step that keeps the traveller from buying ([onReload] tries again).
     */
    @Composable
    fun HalftaxPlusShopScreen(
        traveller: Traveller?,
        offer: HtaPlusContractOffer?,
        state: ShopDatePicker,
        startDate: Calendar,
        contactPhone: String?,
        onSelectOffer: (HtaPlusContractOffer) -> Unit,
        onDateChanged: (Calendar) -> Unit,
        onReload: () -> Unit,
        onPurchase: (HtaPlusContractOffer) -> Unit,
        onUnsigned: () -> Unit,
    ) {
        Column(Modifier.padding(16.dp)) {
            traveller?.let { Text(it.fullname, style = MaterialTheme.typography.titleMedium) }
            when (state) {
                is OffersState -> if (state.offers.isNotEmpty()) {
                    val current = offer ?: state.offers.first()
                    shopScreen(state.offers, current, startDate, onSelectOffer, onDateChanged, onReload, onUnsigned)
                    Button({ onPurchase(current) }, Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.common_button_buy_3, GeoUtils.formatAmount(31, current.payAmount)))
                    }
                }
                is AlreadySigned -> {
                    Text(state.offer.name)
                    Button({ onPurchase(state.offer) }, Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.common_button_buy_3, GeoUtils.formatAmount(31, state.offer.payAmount)))
                    }
                }
                is BalanceAvailable -> Text(state.balanceInfo.name)
                is BalanceUnavailable -> Text(state.balanceInfo.name)
                ShopStateMarker.Loading, ShopStateMarker.Initial, ShopStateMarker.ReloadRequested -> CircularProgressIndicator()
                ShopStateMarker.PhoneNumberMissing -> {
                    Text(stringResource(R.string.installation_phone_number_message))
                    Button(onReload) { Text(stringResource(R.string.retry)) }
                }
                ShopStateMarker.SwissPassRequired -> {
                    Text(stringResource(R.string.zvv_card_no_swisspass))
                    Button(onReload) { Text(stringResource(R.string.retry)) }
                }
                else -> {
                    contactPhone?.let { Text(it) }
                    Button(onReload) { Text(stringResource(R.string.retry)) }
                }
            }
        }
    }
}
