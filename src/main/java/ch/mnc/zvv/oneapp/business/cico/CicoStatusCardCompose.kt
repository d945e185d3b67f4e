/*
 * Draws the round status badge of a check-in card. A composable lambda is cast to Function3 so the
 * badge can be passed where ColumnScope content is expected; invoke ignores the scope and forwards
 * the composer and flags to StatusBox. StatusBox clips a fixed-height circle and colours its
 * border by isHighlighted. It shows a spinner while loading, otherwise the status icon, which is
 * made clickable through CheckInOutModifier only when isEnabled is set.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.journey.CicoState

/** Card content showing a progress indicator while loading, otherwise the status icon. */
class CicoStatusCard(
    private val height: Float,
    private val isHighlighted: Boolean,
    private val isLoading: Boolean,
    private val iconRes: Int?,
    private val iconTint: Dp?,
    private val isEnabled: Boolean,
    private val status: CicoState,
    private val onCheckOut: () -> Unit,
    private val onCheckIn: () -> Unit,
    private val title: String,
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * A parameterless composable lambda is typed as a Function2 of Composer and Int, so the
     * unchecked cast holds and invoke can call it directly.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { StatusBox() } as Function2<Composer, Int, Unit>

    /**
     * The ColumnScope argument is unused; the composer and the int are passed on unchanged.
     */
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        content(p2, p3)
    }

    @Composable
    private fun StatusBox() {
        val shape = CircleShape
        val cardModifier = Modifier
            .height(height.dp)
            .clip(shape)
            .background(colorResource(2131099726))
            .border(2.dp, colorResource(if (isHighlighted) 2131099853 else 2131099714), shape)
        Box(cardModifier, contentAlignment = Alignment.Center) {
            if (isLoading) {
                CircularProgressIndicator(color = colorResource(2131099856), strokeWidth = 4.dp)
            } else {
                val icon = iconRes
                // A null iconRes renders nothing.
                if (icon != null) {
                    // The icon's inset is applied only when iconTint is non-null.
                    val inset = iconTint
                    // iconTint is a Dp and is used as padding around the icon.
                    val tintModifier = if (inset != null) Modifier.padding(inset) else Modifier
                    // Any changed key replaces the cached click modifier, so it never holds a
                    // stale state or callback.
                    val clickModifier = remember(isHighlighted, status, onCheckOut, onCheckIn) {
                        CheckInOutModifier(isHighlighted, status, onCheckOut, onCheckIn)
                    }
                    // The remembered CheckInOutModifier is applied to the inset modifier only when
                    // isEnabled is true. A disabled icon keeps just the inset.
                    val iconModifier = if (isEnabled) clickModifier(tintModifier) else tintModifier
                    // Color.Unspecified applies no tint, so the drawable keeps its own colours.
                    Icon(painterResource(icon), title, iconModifier, Color.Unspecified)
                }
            }
        }
    }
}
