/*
 * Renders the text of small Material 3 labels, chosen by kind. Kinds 0 and 1 draw a "-" or "+" in
 * the colour of resId, with a spoken hint formatted from the title payload. The hint's
 * SemanticsBlock is kept in the composer and rebuilt only when the hint text changes. Kind 2 draws
 * a padded title from the string resource resId, then a spacer, then invokes the wrapped content
 * lambda with the caller's scope.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.layout.j_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.internal.e_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.p_2
import androidx.compose.ui.semantics.l_2
import androidx.room.Y
import app.components.Spacers
import app.offer.OfferUtils
import app.semantics.SemanticsBlock
import app.theme.Dimens
import ch.mnc.zvv.oneapp.R
import lambdas.IntentHelper

/**
 * Content of the "-" (kind 0) and "+" (kind 1) quantity buttons, and of a card with a title (kind 2)
 */
class ActionButtonContent private constructor(
    val kind: Int,
    val payload: Any?,
    val resId: Int
) : Function3<Any, n_2, Int, Unit> {

    /**
     * Card form: kind is 2 and the payload is the content lambda invoked under the title.
     */
    constructor(resId: Int, content: e_2) : this(2, content, resId)

    /**
     * Button form: the index argument becomes kind, so 0 gives the "-" button and 1 gives the "+"
     * button; the title becomes the hint's format argument.
     */
    constructor(title: String, resId: Int, index: Int) : this(kind = index, payload = title, resId = resId)

    override fun invoke(glanceColumn: Any, composer: n_2, changed: Int) {
        when (kind) {
            0 -> {
                // Q() replaces the drawing only when D() is true and changed has bit 16 set with
                // bit 1 clear; for example, changed 16 may skip, while 17 or 0 always draws.
                if ((changed and 17) == 16 && (composer as r_2).D()) {
                    (composer as r_2).Q()
                } else {
                    val decreaseHint: String =
                        IntentHelper.formattedString(
                            R.string.ac_tooltip_reduce_quantity_format,
                            arrayOf<Any>(payload as String),
                            composer
                        )
                    val composerImpl = composer as r_2
                    composerImpl.X(1569082071)
                    // The block is rebuilt when f reports a new hint or when the stored slot still
                    // holds m_2.a, and j0 then stores the new block; otherwise the block from an
                    // earlier pass is reused.
                    val hintChanged = composerImpl.f(decreaseHint)
                    var semanticsBlock = composerImpl.L()
                    if (hintChanged || semanticsBlock === m_2.a) {
                        semanticsBlock = SemanticsBlock(decreaseHint, 12)
                        composerImpl.j0(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val properties = semanticsBlock as Function1<Any?, Unit>
                    composerImpl.s(false)
                    val modifier = l_2.a(p_2.a, false, properties)
                    // The text style is field i of the Z5_2 read through a6_2.a; kind 2 uses field
                    // n instead.
                    val textStyle = (composerImpl.k(a6_2.a) as Z5_2).i
                    U5_2.b(
                        "-", modifier, OfferUtils.colorResource(composerImpl, resId), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 6, 0, 65528
                    )
                }
            }

            1 -> {
                if ((changed and 17) == 16 && (composer as r_2).D()) {
                    (composer as r_2).Q()
                } else {
                    val increaseHint: String =
                        IntentHelper.formattedString(
                            R.string.ac_tooltip_increase_quantity_format,
                            arrayOf<Any>(payload as String),
                            composer
                        )
                    val composerImpl = composer as r_2
                    composerImpl.X(1569103575)
                    val hintChanged = composerImpl.f(increaseHint)
                    var semanticsBlock = composerImpl.L()
                    if (hintChanged || semanticsBlock === m_2.a) {
                        semanticsBlock = SemanticsBlock(increaseHint, 13)
                        composerImpl.j0(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val properties = semanticsBlock as Function1<Any?, Unit>
                    composerImpl.s(false)
                    val modifier = l_2.a(p_2.a, false, properties)
                    val textStyle = (composerImpl.k(a6_2.a) as Z5_2).i
                    U5_2.b(
                        "+", modifier, OfferUtils.colorResource(composerImpl, resId), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 6, 0, 65528
                    )
                }
            }

            else -> {
                // When the bits in 6 are clear, this adds 4 to changed if f reports glanceColumn
                // as new and 2 otherwise; for example, changed 16 with an unchanged scope gives
                // 18.
                val dirty =
                    if ((changed and 6) == 0) changed or (if ((composer as r_2).f(glanceColumn)) 4 else 2)
                    else changed
                // The mask 0x13 keeps bits 1, 2 and 16, and only the result 18 lets D() decide a
                // skip; so 18 may skip, while 20 gives 16 here and always draws.
                if ((dirty and 0x13) == 18 && (composer as r_2).D()) {
                    (composer as r_2).Q()
                } else {
                    val title: String = IntentHelper.string(composer, resId)
                    val textStyle = ((composer as r_2).k(a6_2.a) as Z5_2).n
                    U5_2.b(
                        title,
                        l_2.a(j_2.p(p_2.a, Dimens.titlePadding), false, Y(2)),
                        0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, textStyle, composer, 0, 0, 65532
                    )
                    // After the spacer, the content gets only bits 2, 4 and 8 of dirty, which hold
                    // the 4-or-2 scope result computed above.
                    Spacers.Spacer(0.0f, Dimens.titleSpacing, composer, 48, 1)
                    (payload as e_2).invoke(glanceColumn, composer, dirty and 0xe)
                }
            }
        }
    }
}
