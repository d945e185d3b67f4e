/*
 * Renders a refill balance bar as two rows side by side. The first is a light row covering
 * progress/total of the width and labelled with the spent amount progress. The second is a dark
 * row filling the remaining width and labelled with limit as the total. Both amounts go through
 * GeoUtils.formatAmount with flags 6 and the same format resource. invoke receives a ColumnScope
 * but never uses it.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.GeoUtils

/**
 * Balance card content: a row whose inner bar is [progress]/[total] wide and shows the spent amount,
 * followed by a row with the total amount [limit].
 */
internal class BalanceCardContent(private val progress: Int, private val total: Int, private val limit: Int) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The outer row holds no weights, so its children are measured in order and the second row
        // gets whatever width the first leaves.
        Row(Modifier.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Example: progress 300 and total 1000 give a fraction of 0.3, so the light row takes
            // 30% of the width. progress should lie within 0..total so that the fraction stays
            // between 0 and 1.
            val progressWidth = Modifier.fillMaxWidth(progress.toFloat() / total).fillMaxHeight()
            Row(progressWidth.background(Color(0xFFC2D6EC), RectangleShape), verticalAlignment = Alignment.CenterVertically) {
                val balanceLabel = stringResource(R.string.halfTaxPlus_new_activation_refill_body_spent)
                val labels = stringResource(R.string.halfTaxPlus_new_activation_refill_body_spent_proposition, GeoUtils.formatAmount(6, progress))
                Text(balanceLabel + "\n" + labels, Modifier.padding(horizontal = 5.dp), color = Color.Black, style = MaterialTheme.typography.labelSmall)
            }
            // fillMaxSize here fills only the space left after the first row, which is 70% in the
            // example.
            Row(Modifier.fillMaxSize().background(Color(0xFF235389), RectangleShape), verticalAlignment = Alignment.CenterVertically) {
                val labels3 = stringResource(R.string.halfTaxPlus_new_activation_refill_body_total)
                // Uses the same format resource as the spent label, with limit in place of
                // progress.
                val labels2 = stringResource(R.string.halfTaxPlus_new_activation_refill_body_spent_proposition, GeoUtils.formatAmount(6, limit))
                // This text takes its color from the colour scheme, while the spent text uses a
                // fixed color.
                Text(labels3 + "\n" + labels2, Modifier.padding(horizontal = 5.dp), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
