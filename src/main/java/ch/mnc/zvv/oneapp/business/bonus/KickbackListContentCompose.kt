/*
 * Lists kickback events under a section header, one EventCard for each event.
 */
package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.models.KickbackInfo
import screens.StringResourceSection

class KickbackListContent(
    private val events: List<KickbackInfo.KickbackEvent>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        StringResourceSection(headerText = 2131952644, descriptionText = 2131952642)
        Column {
            for (event in events) {
                // The last card is found by equality, not position, so an earlier event equal to
                // the last one also skips its spacer.
                EventCard(event, events.last() == event)
            }
        }
    }
}
