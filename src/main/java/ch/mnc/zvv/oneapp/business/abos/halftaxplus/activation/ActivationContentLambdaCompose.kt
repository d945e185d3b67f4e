/*
 * Draws one of two pieces of HTA Plus content through a three-argument function that is called
 * with a layout scope, a Composer and a changed-flags int. Variant 0 places an arrow marker, with
 * a short line below it, at the fraction scale of a BoxWithConstraints width. Any other variant
 * shows a centred progress spinner in a column. The scope passed must match the variant, because
 * Content casts it to BoxWithConstraintsScope or ColumnScope. HalfTaxPlusCardContent's BalanceBar
 * uses variant 0 with scale set to bonusStartsAt divided by totalAmount.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import androidx.compose.ui.geometry.Offset
import theme.Spacing

class ActivationContentLambda(
    val scale: Float,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * param2 must be a Composer and param3 a Number; otherwise the casts throw ClassCastException
     * before anything is drawn.
     */
    @Suppress("UNCHECKED_CAST")

    override fun invoke(param1: Any?, param2: Any?, param3: Any?) {
        // The body is skipped only when the masked flags equal 18 (bits 2 and 16 set, bit
        // 1 clear) and the composer allows skipping. Any other value runs the full body.
        // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its
        // parameters, so param1 is captured rather than passed.
        ((@Composable { Content(param1) }) as Function2<Composer, Int, Unit>)(param2 as Composer, (param3 as Number).toInt())
    }

    /**
     * The scope parameter stays untyped, so which layout scope it must be depends on variant.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content(scope: Any?) {
        when (variant) {
            0 -> {
                // Example: with maxWidth 1000 px and scale 0.5, and dpToPx(30) giving 90,
                // markerOffset is 500 - 45 = 455 px. The icon's centre then sits on the halfway
                // point of the bar.
                val boxScope = scope as BoxWithConstraintsScope
                // Horizontal position of the marker, shifted left by half of the 30dp icon
                val markerOffset = boxScope.constraints.maxWidth * scale -
                        app.util.AppHelpers.dpToPx(30) / 2.0f
                // Keyed on markerOffset, so OffsetModifierLambda is rebuilt only when the position
                // changes.
                val offsetBlock = remember(markerOffset) { OffsetModifierLambda(markerOffset) }
                // Column holding the marker icon and the line below it
                Column(
                    Modifier.offset(offsetBlock),
                    verticalArrangement = Spacing.columnArrangement,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val accentColor = colorResource(R.color.primary)
                    // Both branches tint the icon with the primary colour in SrcIn mode. The
                    // BlendModeColorFilter constructor is used only on API 29 (Q) and above.
                    val colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        BlendModeColorFilter(accentColor, BlendMode.SrcIn)
                    } else {
                        ColorFilter.tint(accentColor, BlendMode.SrcIn)
                    }
                    Image(
                        painterResource(R.drawable.ic_outline_south_west_24),
                        null,
                        Modifier.size(30.dp),
                        Alignment.Center,
                        ContentScale.Fit,
                        1.0f,
                        colorFilter,
                    )
                    // Keyed on the colour's packed value, so the draw lambda is rebuilt only when
                    // the colour changes. It draws a 2 dp vertical line down the centre of the 8
                    // dp canvas.
                    val drawBlock: DrawScope.() -> Unit = remember(accentColor.value.toLong()) {
                        { drawLine(accentColor, Offset(size.width / 2, 0f), Offset(size.width / 2, size.height), 2.dp.toPx()) }
                    }
                    Canvas(Modifier.size(8.dp), drawBlock)
                }
            }
            else -> {
                // Here scale is the vertical padding in dp, not a width fraction.
                with(scope as ColumnScope) {
                    CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(vertical = scale.dp))
                }
            }
        }
    }
}
