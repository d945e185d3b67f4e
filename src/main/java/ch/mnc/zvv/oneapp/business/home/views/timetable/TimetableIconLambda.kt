/*
 * Draws the timetable icon as a tinted image inside a rounded, bordered badge.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object TimetableIconLambda {
    @Composable
    operator fun invoke() {
        // An Int argument is a percentage, so each corner's radius is 19 percent of the image's
        // shorter side.
        val shape = RoundedCornerShape(19)
        val painter = painterResource(2131231358)
        val contentDescription = stringResource(2131952530)
        // With the SrcIn tint below, the drawable keeps its alpha and every visible pixel is
        // painted in this colour, which is also the border colour.
        val color = MaterialTheme.colorScheme.primary
        // Modifier order matters: clip comes first, so the background fills only the rounded
        // shape. The border follows the same shape, and the 8dp padding insets the image inside
        // it.
        Image(
            painter,
            contentDescription,
            Modifier
                .clip(shape)
                .background(MaterialTheme.colorScheme.onPrimary)
                .border(2.dp, color, shape)
                .padding(8.dp),
            colorFilter = ColorFilter.tint(color, BlendMode.SrcIn),
        )
    }
}
