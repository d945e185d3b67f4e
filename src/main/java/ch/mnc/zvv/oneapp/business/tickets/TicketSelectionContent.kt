/*
 * Renders a ticket selection block. An optional header shows the traveller count, and a row below
 * holds a leading control and a column of per-type ticket summaries. The single and multiple
 * ticket types are each summarised when they have a positive limit and are shown. A single
 * empty-state placeholder appears if either type has a limit but is hidden.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.R3_2
import androidx.compose.material3.U3_2
import androidx.compose.material3.y_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import callbacks.SwitchCallback
import ch.mnc.zvv.oneapp.business.map.SwitchLambda
import com.ralderel.sdk.core.internal.utils.s_2
import app.offer.OfferUtils
import theme.Arrangements
import design.Dimens

@Composable
fun TicketSelectionContent(
    showSingle: Boolean,
    showMultiple: Boolean,
    travellerCount: State<Int>,
    singleLimit: Int,
    singleSelection: State<PassengerEntry?>,
    multipleLimit: Int,
    multipleSelection: State<PassengerEntry?>,
) {
    Column {
        if (showSingle || showMultiple) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = Dimens.defaultPadding, end = Dimens.defaultPadding),
            ) {
                // The weighted spacer takes all free width, so the count that follows sits at the
                // row's end.
                Spacer(Modifier.weight(1f))
                s_2.g(travellerCount.value, null)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The colours come from a fixed colour resource, read through the current composer.
            val colors: R3_2 = y_2.A(OfferUtils.colorFromResource(currentComposer, 2131099856))
            U3_2.a(
                true,
                SwitchCallback(20),
                Modifier
                    .padding(horizontal = Dimens.horizontalPadding)
                    .semantics(false, SwitchLambda(24)),
                colors = colors,
            )
            Column(
                modifier = Modifier.padding(top = Dimens.topPadding, bottom = Dimens.defaultPadding),
                verticalArrangement = Arrangements.itemSpacing,
            ) {
                if (singleLimit > 0 && showSingle) {
                    // The selection must be non-null whenever this type is shown with a positive
                    // limit, otherwise the !! throws.
                    OfferUtils.ticketSummary(singleSelection.value!!, singleLimit)
                }
                if (multipleLimit > 0 && showMultiple) {
                    OfferUtils.ticketSummary(multipleSelection.value!!, multipleLimit)
                }
                // a ticket type has a limit but is not shown
                if (singleLimit > 0 && !showSingle || multipleLimit > 0 && !showMultiple) {
                    // Example: singleLimit 2 with showSingle false shows this placeholder even
                    // when the multiple summary above is drawn.
                    OfferUtils.EmptyTicketsState()
                }
            }
        }
    }
}
