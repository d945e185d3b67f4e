/*
 * Draws a payment method's logo fitted into a 48 by 32 dp box with 4 dp rounded corners. The box
 * is given a BorderModifier through conditionalModifier, together with the style's withBorder
 * flag.
 */
@file:JvmName("PaymentMethodCard")

package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.util.conditionalModifier
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposeLambda
import ch.mnc.zvv.oneapp.models.PaymentMethod

@Composable
fun showCard(style: PaymentMethod.Style) {
    val cornerRadius = 4.dp
    val width = 48.dp
    val height = 32.dp
    // The same shape clips both the box and the image, and BorderModifier uses it for its plain
    // border.
    val radius = RoundedCornerShape(cornerRadius)
    val color = style.borderColor()
    val clipped = Modifier.size(width, height).clip(radius)
    val withBorder = style.withBorder
    // Remembered on style, color and shape, so a new BorderModifier is built only when one of them
    // changes.
    val border = remember(style, color, radius) { BorderModifier(style, color, cornerRadius, radius) }
    Box(modifier = clipped.conditionalModifier(withBorder, border)) {
        // The image is sized and clipped again like the box, and its semantics do not merge
        // descendants.
        Image(
            painter = painterResource(style.logo),
            contentDescription = stringResource(style.logoAccessibility),
            modifier = Modifier.size(width, height).clip(radius)
                .semantics(mergeDescendants = false, properties = { TicketsComposeLambda(19)(this) }),
            contentScale = ContentScale.Fit,
        )
    }
}
