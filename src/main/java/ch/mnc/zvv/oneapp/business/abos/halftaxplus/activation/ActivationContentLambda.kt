/*
 * Supplies two composable content blocks selected by variant, both parameterised by the stored
 * scale. Variant 0 runs inside a BoxWithConstraints. It builds a column offset horizontally from
 * scale times the box's maximum width, holding a primary-tinted arrow icon above a line drawn on a
 * Canvas. Any other variant runs inside a Column and emits a Divider aligned within it. Both
 * branches follow the Compose skipping protocol: the third argument is the changed-flags integer,
 * and the body is skipped when the scope is known unchanged and the composer allows skipping.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import ch.mnc.zvv.oneapp.R
import app.context.ResultUtils
import draw.Function0Lambda
import layout.ConstraintsHelper
import app.offer.OfferUtils
import theme.Spacing
import unnamed.LayoutOutlines

class ActivationContentLambda(
    val scale: Float,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?, param2: Any?, param3: Any?) {
        // Every variant other than 0, negative values included, takes the divider branch.
        when (variant) {
            0 -> {
                val boxScope = param1 as BoxWithConstraintsScope
                val composer = param2 as Composer
                // Casting through Number accepts any boxed numeric type for the flags.
                val changedFlag = (param3 as Number).toInt()

                // When both bits selected by 6 are clear, the scope's state is unknown, so
                // composer.changed decides: 4 marks it changed, 2 unchanged. Otherwise the
                // caller's bits are kept.
                val mask = changedFlag or
                        (if ((changedFlag and 6) == 0) {
                            if (composer.changed(boxScope)) 4 else 2
                        } else {
                            changedFlag
                        })

                // Skipping needs the 16 and 2 bits set and the 1 bit clear. For changedFlag 16
                // with an unchanged scope, mask is 18 and the body is skipped when
                // composer.skipping is true. For changedFlag 0, mask is 2, so the content is
                // emitted.
                if ((mask and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Horizontal position of the marker, shifted left by half of the 30dp icon
                    val markerOffset = ConstraintsHelper.maxWidth(boxScope.constraints) * scale -
                            io.sentry.config.a_2.w(30) / 2.0f
                    val modifier = Modifier

                    composer.startReplaceableGroup(-1595411680)
                    // markerOffset keys the remembered block. With scale 0.5 and a maximum width
                    // of 300, it is 150 minus half of a_2.w(30), and any change in width or scale
                    // builds a new OffsetModifierLambda.
                    val offsetChanged = composer.changed(markerOffset)
                    var offsetBlock = composer.rememberedValue()
                    // Composer.Empty means nothing is stored in this slot yet, so the first
                    // composition always creates the block.
                    if (offsetChanged || offsetBlock == Composer.Empty) {
                        offsetBlock = OffsetModifierLambda(markerOffset)
                        composer.updateRememberedValue(offsetBlock)
                    }
                    composer.endReplaceableGroup()
                    val columnModifier = androidx.compose.foundation.layout.j_2.l(modifier, offsetBlock as Function1<*, *>)

                    // Column holding the marker icon and the line below it
                    val horizontalAlignment = androidx.compose.ui.b_2.n
                    val verticalArrangement = Spacing.columnArrangement
                    // The groups opened from here on, along with the reusable node and its
                    // content, are not closed anywhere before LayoutOutlines.endLayout at the end
                    // of this branch.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = androidx.compose.foundation.layout.C_2.a(verticalArrangement, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val content = androidx.compose.ui.layout.s_2.l(columnModifier)
                    composer.startReusableNode()
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.s_2.T(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.s_2.T(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when inserting or when the stored value
                    // differs, so ordinary recompositions do not repeat the update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    LayoutOutlines.startContent(0, content, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                    val accentColor = OfferUtils.colorResource(composer, R.color.primary)
                    val painter = androidx.work.impl.s_2.G(composer, R.drawable.ic_outline_south_west_24)
                    // From API 29 a BlendModeColorFilter is built directly; older versions go
                    // through ColorFilter.tint. Both use SrcIn, so the drawable's shape is filled
                    // with the primary color.
                    val colorFilter = if (Build.VERSION.SDK_INT >= 29) {
                        BlendModeColorFilter(accentColor, BlendMode.SrcIn)
                    } else {
                        ColorFilter.tint(accentColor, BlendMode.SrcIn)
                    }

                    Image(
                        painter,
                        null,
                        androidx.compose.foundation.layout.q0_2.m(modifier, 30f),
                        Alignment.Center,
                        ContentScale.Fit,
                        1.0f,
                        colorFilter,
                        composer,
                        0x1B0,
                        0x38,
                    )

                    val lineModifier = androidx.compose.foundation.layout.q0_2.j(modifier, 8f)
                    composer.startReplaceableGroup(-716388409)
                    // The draw block is keyed on the color's packed long value, so it is rebuilt
                    // only when the resolved primary color differs from the remembered one.
                    val colorChanged = composer.changed(accentColor.value.toLong())
                    var drawBlock = composer.rememberedValue()
                    if (colorChanged || drawBlock == Composer.Empty) {
                        drawBlock = Function0Lambda(1, accentColor)
                        composer.updateRememberedValue(drawBlock)
                    }
                    composer.endReplaceableGroup()
                    Canvas(lineModifier, drawBlock as DrawScope.() -> Unit, composer, 6)

                    LayoutOutlines.endLayout(composer, false, true, false, false)
                }
            }
            else -> {
                val colScope = param1 as ColumnScope
                val composer = param2 as Composer
                val changedFlag = (param3 as Number).toInt()

                val mask = changedFlag or
                        (if ((changedFlag and 6) == 0) {
                            if (composer.changed(colScope)) 4 else 2
                        } else {
                            changedFlag
                        })

                if ((mask and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The divider uses the same horizontal alignment value as the column in
                    // variant 0 and passes scale as the third argument to j_2.r.
                    val modifier = Modifier
                    val horizontalAlignment = androidx.compose.ui.b_2.n
                    ResultUtils.Divider(
                        androidx.compose.foundation.layout.j_2.r(
                            with(colScope) { modifier.align(horizontalAlignment) },
                            0.0f,
                            scale,
                            1,
                        ),
                        0.0f,
                        0L,
                        0L,
                        composer,
                        0,
                        14,
                    )
                }
            }
        }
    }
}
