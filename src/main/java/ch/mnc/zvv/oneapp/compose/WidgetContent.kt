/*
 * Builds widget content through one function object whose mode field picks one of three bodies.
 * Mode 0, made by the Context constructor, shows the R.string.widget_supports text above a sized
 * box filled from WidgetContentSingletons.placeholderContent. Mode 1 may add InfoContent and a
 * divider, then always adds a block whose content is a mode-0 instance with the same context and
 * compact flag, with ShowDrawerAction's class in its modifier. Any other mode renders value as a
 * String, colored by its Boolean first argument. The type of value therefore depends on mode, and
 * a mismatch fails at the cast.
 */
package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.compose.material3.U5_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.graphics.s_2
import androidx.glance.appwidget.C_2
import androidx.glance.layout.q_2
import androidx.glance.layout.w_2
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfoContent
import app.util2.J_2

class WidgetContent: (Any?, Any?, Any?) -> Unit {
    /**
     * Selects the body invoke runs: 0, 1, or any other value.
     */
    val mode: Int
    /**
     * A Context in modes 0 and 1 and a String in every other mode; invoke casts it without
     * checking.
     */
    val value: Any
    /**
     * Mode 0 uses it to choose the box width, mode 1 to skip the info column and divider, and
     * other modes to choose the text alpha.
     */
    val compact: Boolean

    /**
     * Always yields mode 0, the nested content that mode 1 composes.
     */
    constructor(context: Context, compact: Boolean) {
        this.mode = 0
        this.value = context
        this.compact = compact
    }

    /**
     * Takes the mode as given, so value must match the cast made by that mode's branch.
     */
    constructor(compact: Boolean, value: Any, mode: Int) {
        this.mode = mode
        this.value = value
        this.compact = compact
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                val a2 = p2 as androidx.compose.runtime.n_2

                K.c_2.h(
                    (value as Context).getString(R.string.widget_supports),
                    t5.a_2.K(androidx.glance.n_2.a, 0f, 10f, 1),
                    androidx.glance.text.h_2(
                        null, W.n_2(s1.f_2.P(18)), androidx.glance.text.b_2(), null, 121
                    ),
                    0,
                    a2,
                    0,
                    8
                )
                val composer = a2 as r_2
                val size = (composer.k(androidx.glance.i.a) as W.g_2).a
                val maxWidth = W.g_2.b(size)

                // Half of the available width unless compact, minus the margin
                val width = (if (!compact) maxWidth / 2 else maxWidth) - 32

                // The computed width feeds both J_2.Q and L0.c_2; with maxWidth 300 both get 118
                // when not compact and 268 when compact.
                s4.a_2.a(
                    J_2.Q(androidx.glance.n_2.a, width)
                        .d(androidx.glance.layout.o_2(L0.c_2(width)))
                        .d(androidx.glance.c_2(L0.h_2(A_2.d(4292927712L))))
                        .d(C_2(L0.c_2(18f))),
                    androidx.glance.layout.c_2.d,
                    WidgetContentSingletons.placeholderContent,
                    composer,
                    384,
                    0
                )

                A7.c_2.g(androidx.glance.layout.o_2(L0.d_2.a), composer, 0, 0)
            }

            1 -> {
                val a2 = p2 as r_2

                // X(132489748) and s(false) enclose only the compact check, so both run whichever
                // way it goes.
                a2.X(132489748)

                val expand = L0.d_2.a
                val context = value as Context

                // Only when not compact, the InfoContent block and a padded divider from
                // WidgetContentSingletons.dividerContent come first.
                if (!compact) {
                    s4.d_2.G(
                        w_2(expand), 0, 0, androidx.compose.runtime.internal.j_2.b(
                            a2, 1166125748, InfoContent(context, 6)
                        ), a2, 3072, 6
                    )

                    val padding = t5.a_2.W(8f)
                    s4.a_2.a(
                        J_2.Q(androidx.glance.layout.o_2(L0.e_2.a), 1f)
                            .d(q_2(padding, padding, padding, padding))
                            .d(androidx.glance.c_2(L0.h_2(s_2.d))),
                        null,
                        WidgetContentSingletons.dividerContent,
                        a2,
                        384,
                        2
                    )
                }

                a2.s(false)

                // Always composed. Its content is a mode-0 WidgetContent with the same context and
                // compact flag, and its modifier wraps ShowDrawerAction's class.
                s4.d_2.G(
                    t5.a_2.K(w_2(expand), 8f, 0.0F, 2).d(
                        G0.b_2(
                            androidx.glance.appwidget.action.f_2(
                                ShowDrawerAction::class.java,
                                androidx.work.impl.s_2.E()
                            )
                        )
                    ),
                    0,
                    1,
                    androidx.compose.runtime.internal.j_2.b(
                        a2, -717269257, WidgetContent(context, compact)
                    ),
                    a2,
                    3072,
                    2
                )
            }

            else -> {
                // In this mode p1 must be a Boolean, p2 the composer and p3 a Number, or the casts
                // throw.
                val result = p1 as Boolean
                val m = p2 as androidx.compose.runtime.n_2
                val i = (p3 as Number).toInt()

                // When the 6 bits of i are clear, 4 or 2 is added depending on g(result): i = 0
                // becomes 4 or 2.
                val dirty = if ((i and 6) == 0) i or (if ((m as r_2).g(result)) 4 else 2) else i

                // Only dirty values whose 0x13 bits equal 18 reach D(): 18 and 0x13 is 18, while 4
                // gives 0 and 2 gives 2, so those always compose.
                if ((dirty and 0x13) == 18 && (m as r_2).D()) {
                    (m as r_2).Q()
                } else {
                    val composer = m as r_2
                    composer.X(-1889552654)

                    val disabledAlpha = 0.4f
                    // Alpha is 1.0 when compact and 0.4 otherwise in both branches; true takes the
                    // color from the value read through e1_2.a, and false uses s_2.b.
                    val color = if (result) {
                        s_2.b((composer.k(e1_2.a) as c1_2).b, if (compact) 1.0f else disabledAlpha)
                    } else {
                        s_2.b(s_2.b, if (compact) 1.0f else disabledAlpha)
                    }

                    composer.s(false)

                    val modifier = androidx.compose.foundation.layout.j_2.q(
                        androidx.compose.ui.p_2.a,
                        j2.c_2.c,
                        j2.c_2.b
                    )

                    // This is the only branch that reads value, and it reads it as the String to
                    // display.
                    U5_2.b(
                        value as String,
                        modifier,
                        color,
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
                        null,
                        composer,
                        0,
                        0,
                        131064
                    )
                }
            }
        }
    }
}
