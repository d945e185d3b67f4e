/*
 * Wraps the multicard summary in an elevated card: invoke draws a Card and hands the card's column
 * scope to MulticardSummaryContent, passing its four constructor values on by position.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Context
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import theme.Dimens

class MulticardDetailContent(
    val multicardId: Long,
    val zoneCount: Int,
    val context: Context,
    val label: String,
) {
    @Composable
    operator fun invoke() {
        Card(elevation = CardDefaults.cardElevation(defaultElevation = Dimens.cardElevation)) {
            MulticardSummaryContent(multicardId, zoneCount, context, label)(this)
        }
    }
}
