/*
 * Draws one of two Compose bodies as a function of a composer and an int flag, chosen by the mode
 * that the public constructor sets. The menu body lays out a column of three clickable text rows
 * separated by spacers, and each row runs one of the stored lambdas. When selected, the
 * accessibility body wraps an activation content in a container. Otherwise it lays out a padded
 * column with the legend's items and a remembered callback. The same three Any? fields hold
 * different objects in each mode and are cast back when drawn, so each constructor's argument
 * order must match the casts in invoke.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import androidx.compose.foundation.layout.C_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.w1_2
import androidx.compose.ui.graphics.A_2
import kotlinx.coroutines.flow.o_2
import ch.mnc.zvv.oneapp.R
import lambdas.IntentHelper
import app.compose.util.ComposeHelpers
import containers.Containers
import theme.Arrangements
import theme.Spacing
import unnamed.ComposeNodeHelper
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalfTaxPlusActivationContent
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityComposablesKt
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityContactMenuCallback

// Mode 0 draws the route action menu, mode 1 the accessibility list.
class RouteDetailContent private constructor(
    private val mode: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val selected: Boolean) : (androidx.compose.runtime.n_2, Int) -> Unit {

    /**
     * Menu form: the three lambdas fill primary, secondary and tertiary in that order and become
     * the click handlers of the first, second and third rows. Selected only picks the third row's
     * label.
     */
    constructor(primary: () -> Unit,
                secondary: () -> Unit,
                tertiary: () -> Unit,
                selected: Boolean) : this(0, primary, secondary, tertiary, selected)

    /**
     * Accessibility form: legend goes into primary, events into secondary and the view model into
     * tertiary, which matches the casts in the else branch of invoke.
     */
    constructor(selected : Boolean,
                legend: h0_2<*>,
                events : o_2,
                viewModel: AccessibilityViewModel) : this(1, legend, events, viewModel, selected)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.n_2, changed: Int) {
        // Any mode other than 0 falls to the accessibility branch, but the public constructors
        // only produce 0 and 1.
        when (mode) {
            // The body is skipped only when the low two bits of changed equal 2 and the composer's
            // D() check is true. For example, changed = 6 gives 6 and 3 = 2, so D() decides, while
            // changed = 0 always draws. The same test guards the accessibility branch.
            0 -> if ((changed and 0x3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                val impl = composer as androidx.compose.runtime.r_2
                val base = androidx.compose.ui.p_2.a
                val background = androidx.compose.foundation.r_2.e(
                    q0_2.o(q0_2.c(base, 1f)), (impl.k(e1_2.a) as c1_2).n, A_2.a)
                impl.X(-483455358)
                val measurePolicy = C_2.a(Arrangements.column, androidx.compose.ui.b_2.m, impl)
                impl.X(-1323940314)
                val keyHash = impl.P
                val locals = impl.n()
                val factory = androidx.compose.ui.node.l_2.b
                val content = androidx.compose.ui.layout.s_2.l(background)
                impl.a0()
                if (impl.O) impl.m(factory) else impl.m0()
                androidx.compose.runtime.s_2.T(impl, measurePolicy, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(impl, locals, androidx.compose.ui.node.l_2.e)
                val setKeyHash = androidx.compose.ui.node.l_2.i
                if (impl.O || impl.L() != keyHash) {
                    ComposeNodeHelper.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeNodeHelper.startContent(0, content, R0_2(impl), impl, 2058660585)
                // The three rows share one modifier chain and style and differ only in label and
                // click handler. This first row uses feed_routes_edit with primary.
                U5_2.b(
                    IntentHelper.getString(impl, R.string.feed_routes_edit),
                    androidx.compose.foundation.r_2.k(
                        androidx.compose.foundation.layout.q0_2.c(androidx.compose.foundation.layout.j_2.p(androidx.compose.ui.p_2.a, Spacing.padding), 1f),
                        false, androidx.compose.ui.semantics.g_2(0), primary as () -> Unit, 3
                    ), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (impl.k(a6_2.a) as Z5_2).k, impl, 0, 0, 65532
                )
                // A Spacing.gap spacer separates each pair of rows.
                ComposeHelpers.Spacer(0f, Spacing.gap, impl, 48, 1)
                U5_2.b(
                    IntentHelper.getString(impl, R.string.menu_favourites_help_title),
                    androidx.compose.foundation.r_2.k(
                        androidx.compose.foundation.layout.q0_2.c(androidx.compose.foundation.layout.j_2.p(androidx.compose.ui.p_2.a, Spacing.padding), 1f),
                        false, androidx.compose.ui.semantics.g_2(0), secondary as () -> Unit, 3
                    ), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (impl.k(a6_2.a) as Z5_2).k, impl, 0, 0, 65532
                )
                ComposeHelpers.Spacer(0f, Spacing.gap, impl, 48, 1)
                // With selected true the label is feed_notificationstoprof, and with false it is
                // feed_notificationstoblocked. The click runs tertiary either way.
                U5_2.b(
                    IntentHelper.getString(impl, if (selected) R.string.feed_notificationstoprof else R.string.feed_notificationstoblocked),

                    androidx.compose.foundation.r_2.k(
                        androidx.compose.foundation.layout.q0_2.c(androidx.compose.foundation.layout.j_2.p(androidx.compose.ui.p_2.a, Spacing.padding), 1f),
                        false, androidx.compose.ui.semantics.g_2(0), tertiary as () -> Unit, 3
                    ), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (impl.k(a6_2.a) as Z5_2).k, impl, 0, 0, 65532
                )
                // Closes the column node opened with startContent above. The accessibility list
                // branch closes its own column the same way.
                ComposeNodeHelper.endNode(impl, false, true, false, false)
            } else (composer as androidx.compose.runtime.r_2).Q()
            else -> if ((changed and 0x3) != 2 || !(composer as androidx.compose.runtime.r_2).D()) {
                val impl = composer as androidx.compose.runtime.r_2
                // These casts hold only for the accessibility constructor, which stored the view
                // model in tertiary and the legend in primary.
                val viewModel = tertiary as AccessibilityViewModel
                val legend: w1_2<*> = primary as h0_2<*>
                // When selected, HalfTaxPlusActivationContent, given the legend, events and view
                // model, is wrapped in a container with Spacing.gap. Otherwise the legend's items
                // are listed in a column padded by Spacing.padding.
                if (selected) {
                    impl.X(1162588948)
                    Containers.container(null, 0L, null, Spacing.gap, 0f, 0f, null,
                        androidx.compose.runtime.internal.j_2.b(impl, 1200727585,
                            HalfTaxPlusActivationContent(legend, secondary as o_2, viewModel, 6)),
                        impl, 12585984, 119)
                    impl.s(false)
                } else {
                    impl.X(1162912960)
                    val padded = androidx.compose.foundation.layout.j_2.p(androidx.compose.ui.p_2.a, Spacing.padding)
                    impl.X(-483455358)
                    val measurePolicy = C_2.a(androidx.compose.foundation.layout.i.c, androidx.compose.ui.b_2.m, impl)
                    impl.X(-1323940314)
                    val keyHash = impl.P
                    val locals = impl.n()
                    val factory = androidx.compose.ui.node.l_2.b
                    val content = androidx.compose.ui.layout.s_2.l(padded)
                    impl.a0()
                    if (impl.O) impl.m(factory) else impl.m0()
                    androidx.compose.runtime.s_2.T(impl, measurePolicy, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(impl, locals, androidx.compose.ui.node.l_2.e)
                    val setKeyHash = androidx.compose.ui.node.l_2.i
                    if (impl.O || impl.L() != keyHash) {
                        ComposeNodeHelper.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeNodeHelper.startContent(0, content, R0_2(impl), impl, 2058660585)
                    // The legend's value must be a List here or the cast throws. It is read again
                    // on each run of this branch.
                    val items = legend.value as List<*>
                    impl.X(1599398824)
                    val viewModelChanged = impl.h(viewModel)
                    var callback = impl.L()
                    // Remember the callback until the view model changes
                    if (viewModelChanged || callback == androidx.compose.runtime.m_2.a) {
                        callback = AccessibilityContactMenuCallback(viewModel, 0)
                        impl.j0(callback)
                    }
                    val onSelect = callback as (Any?) -> Unit
                    impl.s(false)
                    // AccessibilityContent receives the items, the events flow from secondary and
                    // the callback remembered above, cast to a one-argument function.
                    AccessibilityComposablesKt.AccessibilityContent(false, items, secondary as o_2, onSelect, impl, 0)
                    ComposeNodeHelper.endNode(impl, false, true, false, false)
                    impl.s(false)
                }
            } else (composer as androidx.compose.runtime.r_2).Q()
        }
    }

}
