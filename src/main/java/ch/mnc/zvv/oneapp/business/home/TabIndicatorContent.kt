/*
 * Casts its three untyped arguments according to variant. Variant 0, variant 2 and every variant
 * above 2 read row as a list of tab positions. They pass the entry at tabIndex, wrapped by P4_2.e,
 * to P4_2.a. Variant 2 calls b, while the others call a. Variant 1 instead reads changed as flags
 * and renders a text label.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.material3.L4_2
import androidx.compose.material3.P4_2
import androidx.compose.material3.U5_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import resources.StringResources

/**
 * Composable content shared by several tab rows and buttons; [variant] selects which one.
 * For the button variant, [tabIndex] holds the string resource id of the label.
 */
class TabIndicatorContent(val tabIndex: Int, val variant: Int) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        row: Any?,
        item: Any?,
        changed: Any?
    ): Any? {
        when (variant) {
            0 -> {
                // tabIndex must be a valid index here, or get throws IndexOutOfBoundsException.
                // Each entry must also be an L4_2, or the cast fails.
                val tabPositions = row as List<*>
                val composer = item as n_2
                P4_2.a.a(
                    P4_2.e(
                        tabPositions[tabIndex] as L4_2
                    ),
                    0.0f,
                    0L,
                    composer,
                    0,
                    6
                )
            }
            1 -> {
                val composer = item as n_2
                val flags = (changed as Number).toInt()
                // A masked value of 16 means bit 0x10 is set and bit 0x1 is clear, as with flags
                // 16 or 18. If D() is also true, the label is skipped through Q().
                if ((flags and 0x11) == 16 && (composer as r_2).D()) {
                    composer.Q()
                } else {
                    val text = StringResources.stringResource(composer, tabIndex)
                    val typography = androidx.compose.material3.e1_2.a
                    // The text style is property b of the c1_2 returned by k(typography). The
                    // other style and layout arguments stay at zero, null or false.
                    U5_2.b(
                        text,
                        null,
                        ((composer as r_2).k(typography) as androidx.compose.material3.c1_2).b,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer,
                        0,
                        0,
                        131066
                    )
                }
            }
            2 -> {
                val tabPositions = row as List<*>
                val composer = item as n_2
                P4_2.a.b(
                    P4_2.e(
                        tabPositions[tabIndex] as L4_2
                    ),
                    0.0f,
                    0L,
                    composer,
                    0,
                    6
                )
            }
            else -> {
                // This branch makes the same call as variant 0, so variants 3 and up draw like
                // variant 0.
                val tabPositions = row as List<*>
                val composer = item as n_2
                P4_2.a.a(
                    P4_2.e(
                        tabPositions[tabIndex] as L4_2
                    ),
                    0.0f,
                    0L,
                    composer,
                    0,
                    6
                )
            }
        }
        // Every branch returns Unit as the untyped result.
        return Unit
    }
}
