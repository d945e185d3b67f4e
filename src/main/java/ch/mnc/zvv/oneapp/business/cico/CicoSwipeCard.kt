/*
 * Emits the content of a check-in/check-out card that can be dragged horizontally through
 * dragState. The box at the given height accepts drags only when neither isDisabled nor isLoading
 * holds, and is wrapped with a callback built once around offsetState. Inside, a label chosen from
 * the current CicoState moves between two alignments as the drag offset crosses half the
 * threshold. AppHelpers.ProgressIndicator receives the state, drag state, flags, height and both
 * callbacks.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.bonus.BonusSemanticsLambda
import app.util.AppHelpers
import app.journey.CicoState
import lambdas.ValueCallback

/** Card content with the horizontally draggable check-in/check-out swiper. */
class CicoSwipeCard(
    private val height: Float,
    private val dragState: androidx.compose.foundation.gestures.O_2,
    private val isDisabled: Boolean,
    private val isLoading: Boolean,
    private val interactionSource: androidx.compose.foundation.interaction.m_2,
    private val offsetState: androidx.compose.runtime.f0_2,
    private val threshold: Float,
    private val statusState: androidx.compose.runtime.h0_2,
    private val isSwipeEnabled: Boolean,
    private val onCheckIn: () -> Unit,
    private val onCheckOut: () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // Same flag check as the status card: p3 = 0x11 always runs the body, p3 = 0x10 runs it
        // only when D() is false.
        if ((p3 and 0x11) != 0x10 || !(p2 as androidx.compose.runtime.r_2).D()) {
            val cardModifier = androidx.compose.ui.draw.g_2.b(
                androidx.compose.foundation.layout.q0_2.d(
                    androidx.compose.foundation.layout.q0_2.c(Modifier, 1.0f),
                    height,
                ),
                t.e_2.a(39),
            )
            // Example: isDisabled false and isLoading true give false, so no drag starts while
            // loading.
            val enabled = !isDisabled && !isLoading
            // True whenever dragState.k holds a non-null value.
            val startDragImmediately = dragState.k.value != null
            // Built from the same dragState that supplies dragState.e to the drag below.
            val onDragStopped = androidx.compose.foundation.gestures.p_2(dragState, null)
            val draggableModifier = androidx.compose.foundation.gestures.y_2.h(
                cardModifier,
                dragState.e,
                Orientation.Horizontal,
                enabled,
                interactionSource,
                startDragImmediately,
                onDragStopped,
                false,
                32,
            )
            val composer = p2 as androidx.compose.runtime.r_2
            composer.X(86805903)
            // Checked only against Composer.Empty, with no inputs, so the ValueCallback keeps the
            // offsetState from the first pass even if later passes bring another.
            var offsetCallback = composer.L()
            if (offsetCallback === Composer.Empty) {
                offsetCallback = ValueCallback(offsetState, 19)
                composer.j0(offsetCallback)
            }
            composer.s(false)
            // The offset callback wraps the draggable modifier, so the box built from boxModifier
            // carries both.
            val boxModifier = androidx.compose.ui.layout.s_2.m(draggableModifier, offsetCallback as (Any?) -> Unit)

            // Box layout node
            composer.X(733328855)
            val measurePolicy = androidx.compose.foundation.layout.s_2.c(androidx.compose.ui.b_2.a, false, composer)
            composer.X(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val nodeFactory = androidx.compose.ui.node.l_2.b
            val content = androidx.compose.ui.layout.s_2.l(boxModifier)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.m0()
            }
            androidx.compose.runtime.s_2.T(composer, measurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(composer, localMap, androidx.compose.ui.node.l_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
            if (composer.O || composer.L() != compositeKeyHash) {
                unnamed.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            unnamed.a_2.x(0, content, androidx.compose.runtime.R0_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.x_2.b

            // The label alignment depends on how far the card has been dragged
            val offset = dragState.i.floatValue
            // Example with threshold 200: halfThreshold is 100; an offset of 60 uses b_2.f, and an
            // offset of 100 or more uses the indicator's alignment.
            val halfThreshold = threshold / 2.0f
            val indicatorAlignment = androidx.compose.ui.b_2.d
            val textAlignment = if (offset < halfThreshold) androidx.compose.ui.b_2.f else indicatorAlignment
            // Picked by the ordinal of statusState's CicoState; ordinals 0 and 5 share a resource,
            // and an ordinal above 5 throws NoWhenBranchMatchedException.
            val labelRes = when ((statusState.value as CicoState).ordinal) {
                0 -> 2131952100
                1 -> 2131951986
                2 -> 2131952101
                3 -> 2131951988
                4 -> 2131952103
                5 -> 2131952100
                else -> throw NoWhenBranchMatchedException()
            }
            val label = G6.m_2.U(composer, labelRes)
            val labelModifier = androidx.compose.ui.semantics.l_2.a(
                androidx.compose.foundation.layout.j_2.r(boxScope.b(Modifier, textAlignment), 24.0f, 0.0f, 2),
                false,
                BonusSemanticsLambda(17),
            )
            val labelStyle = (composer.k(androidx.compose.material3.a6_2.a) as androidx.compose.material3.Z5_2).l
            androidx.compose.material3.U5_2.b(
                label,
                labelModifier,
                a.a_2.l(composer, 2131099713),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                labelStyle,
                composer,
                0,
                0,
                65528,
            )

            // statusState is read again here for the value handed to ProgressIndicator, which is
            // aligned at indicatorAlignment inside the box.
            val value = statusState.value as CicoState
            val indicatorModifier = boxScope.b(Modifier, indicatorAlignment)

            // onCheckIn and onCheckOut reach the indicator unchanged, along with the same
            // dragState, isDisabled, isLoading, isSwipeEnabled and height that shape the card.
            AppHelpers.ProgressIndicator(
                value,
                dragState,
                isDisabled,
                isLoading,
                isSwipeEnabled,
                height,
                onCheckIn,
                onCheckOut,
                indicatorModifier,
                composer,
                48,
            )
            unnamed.a_2.A(composer, false, true, false, false)
        } else {
            (p2 as androidx.compose.runtime.r_2).Q()
        }
    }
}
