/*
 * Maps a product's validity state to a label string resource and a colour resource, then draws
 * that label as small white text on a rounded background of that colour.
 */
package badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.ValidityState
import theme.Spacing

/** The string and colour resources that name a validity state. */
fun ValidityState.labelAndColor(): Pair<Int, Int> = when (this) {
    // The when has no else branch, so a new ValidityState will not compile until it gets its own
    // pair of string and colour resources here.
    ValidityState.Valid -> R.string.tickets_active to R.color.zvvGreen
    ValidityState.ValidInFuture -> R.string.tickets_future to R.color.zvvYellow
    ValidityState.Expired -> R.string.tickets_expired to R.color.zvvGreenText
    // Both states share one branch and show the expired label on the alert red.
    ValidityState.SoonExpired, ValidityState.Refunded -> R.string.tickets_expired to R.color.zvvAlertRed
}

/** A small label naming the validity of a product, on the colour of that state. */
@Composable
fun ValidityBadge(validity: ValidityState, modifier: Modifier = Modifier) {
    // The pair is taken apart in order: first the label's string resource, then the background
    // colour resource.
    val (textRes, colorRes) = validity.labelAndColor()
    // The caller's modifier comes first, and the background is applied before the padding, so the
    // colour also fills the padded area.
    Text(
        text = stringResource(textRes),
        modifier = modifier
            .background(colorResource(colorRes), RoundedCornerShape(4.dp))
            .padding(horizontal = Spacing.small, vertical = Spacing.extraSmall),
        color = Color.White,
        style = MaterialTheme.typography.labelSmall,
    )
}
