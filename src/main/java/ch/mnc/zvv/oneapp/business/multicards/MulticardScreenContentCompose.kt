/*
 * Draws the multicard refund form inside an elevated card. The class keeps the form's states and
 * fixed values as fields, and invoke forwards all fourteen to MulticardRefundFormContent in
 * declaration order. The MutableState objects are passed on themselves, not their values, so the
 * form and the caller share the very same state holders.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Context
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import theme.Dimens

class MulticardScreenContent(
    @JvmField val titleState: MutableState<String?>,
    @JvmField val stateB: MutableState<String?>,
    @JvmField val stateC: MutableState<Long?>,
    @JvmField val context: Context,
    @JvmField val stateE: MutableState<String?>,
    @JvmField val stateF: MutableState<String?>,
    @JvmField val stateG: MutableState<String?>,
    @JvmField val stateH: MutableState<Country>,
    @JvmField val stateI: MutableState<String?>,
    @JvmField val stateJ: MutableState<String?>,
    @JvmField val cardTitle: String?,
    @JvmField val cardCount: Int,
    @JvmField val isEnabled: Boolean,
    @JvmField val stateN: MutableState<Boolean>,
) {
    /**
     * The parameter order matches MulticardRefundFormContent's, so swapping two parameters of the
     * same type here silently swaps states there.
     */
    @Composable
    operator fun invoke() {
        // The elevation comes from Dimens.cardElevation, as in MulticardDetailContent.
        Card(elevation = CardDefaults.cardElevation(defaultElevation = Dimens.cardElevation)) {
            MulticardRefundFormContent(
                titleState, stateB, stateC, context, stateE, stateF, stateG, stateH, stateI, stateJ,
                cardTitle, cardCount, isEnabled, stateN,
            )
        }
    }
}
