package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/** Offset block: shifts horizontally by [offsetDp] truncated to an integer. */
internal class OffsetModifierLambda(private val offsetDp: Float) : Function1<Density, IntOffset> {
    override fun invoke(p1: Density): IntOffset {
        // toInt truncates toward zero, e.g. 3.7 becomes 3 and -3.7 becomes -3; the second value is
        // always 0.
        return IntOffset(offsetDp.toInt(), 0)
    }
}
