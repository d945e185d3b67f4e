package pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusContent
import theme.Dimens

/**
 * The shop root's first page: the shop's buttons that HalfTaxPlusContent kinds 2 and 3 draw
 * (tickets, multi-journey cards, travelcards, day tickets and the half-fare plus offers).
 */
@Composable
fun HalfTaxInfoButtons() {
    val context = LocalContext.current
    Column(Modifier.padding(Dimens.large)) {
        HalfTaxPlusContent(context, 2)(this)
        HalfTaxPlusContent(context, 3)(this)
    }
}
