/*
 * Turns a payment method style into a border on the given modifier. When the style names a blend
 * mode and the device runs Android 10 or later, a blend-mode border is drawn over the content;
 * otherwise a plain border follows the clip shape.
 */
package ch.mnc.zvv.oneapp.compose.components

import android.graphics.BlendMode
import android.os.Build
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.drawing.BlendModeBorder
import ch.mnc.zvv.oneapp.models.PaymentMethod

class BorderModifier(
    private val style: PaymentMethod.Style,
    private val borderColor: Color,
    private val cornerRadius: Dp,
    private val shape: RoundedCornerShape
) : (Modifier) -> Modifier {
    override fun invoke(p1: Modifier): Modifier {
        // Blend modes for the border are only available from Android 10 on
        if (style.borderBlendMode != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val borderWidth = style.borderWidth
            // Maps the style's own enum onto the platform BlendMode; the null branch cannot be
            // reached after the check above.
            val blendMode = when (style.borderBlendMode) {
                PaymentMethod.Style.BlendMode.LIGHTEN -> BlendMode.LIGHTEN
                PaymentMethod.Style.BlendMode.OVERLAY -> BlendMode.OVERLAY
                null -> throw NoWhenBranchMatchedException()
            }
            return p1.then(
                Modifier.drawWithContent(BlendModeBorder(borderWidth, cornerRadius, borderColor, blendMode))
            )
        }
        // Here borderWidth is read as dp, so a width of 1 gives a 1.dp border.
        return p1.border(style.borderWidth.dp, borderColor, shape)
    }
}
