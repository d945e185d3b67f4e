/*
 * Adapts an offer card into a plain two-argument composable function that stores the card's inputs
 * and two optional composable callbacks. invoke ignores the change bits it receives and passes
 * changedFlags with its lowest bit set, so 0x4 becomes 0x5. Content then forwards everything to
 * HtaPlusOfferCard.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compose.util.HtaPlusOfferCard
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import java.util.Calendar

class HalftaxPlusOfferContent(val offer: HtaPlusContractOffer,
                              val calendar: Calendar?, val selectedIndex: Int,
                              val enabled: Boolean,
                              val onSelect: androidx.compose.runtime.internal.ComposableLambda?,
                              val onDismiss: androidx.compose.runtime.internal.ComposableLambda?,
                              val changedFlags: Int,
                              val defaultFlags: Int
): Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override operator fun invoke(p0: Composer, p1: Int) {
        content(p0, changedFlags or 0x1)
    }

    @Composable
    private fun Content() {
        HtaPlusOfferCard(
            offer,
            calendar!!,
            selectedIndex,
            enabled,
            { onSelect?.invoke(currentComposer, 0) },
            { onDismiss?.invoke(currentComposer, 0) },
        )
    }
}
