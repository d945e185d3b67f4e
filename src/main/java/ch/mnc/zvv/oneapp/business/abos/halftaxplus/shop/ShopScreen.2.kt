package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.s0_2
import androidx.compose.runtime.x1_2

import ch.mnc.zvv.oneapp.business.abos.AboCardLambda
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import components.SharedComponents
import theme.AppArrangements
import unnamed.ComposeHelpers

import java.util.Calendar

/**
 * Root content of the shop screen. It shows the abo card for the traveller and, below it, the
 * content animated on state.
 */
class ShopScreen(
    val state: ShopState,
    val traveller: Traveller,
    val advancedPaymentDate: String,
    val fareValidityPeriod: String,
    val offer: HtaPlusContractOffer,
    val date: Calendar,
    val onSelect: (Any?) -> Unit,
    val onAction: (Any?) -> Unit,
    val onBack: () -> Unit,
    val onConfirm: () -> Unit,
    val onDateChange: (Any?) -> Unit,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // If the low two bits of changed are 2 and D() returns true, only Q() runs and nothing is
        // laid out. For example, changed = 6 gives 6 and 3 = 2, which takes this path.
        if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            val modifier = androidx.compose.ui.p_2.a
            val colorSchemeLocal: x1_2 = e1_2.a
            val composerImpl = composer as androidx.compose.runtime.r_2
            // The column background takes field n of the colour scheme read from e1_2.a.
            val background = androidx.compose.foundation.r_2.e(
                modifier, (composerImpl.k(colorSchemeLocal) as c1_2).n,
                androidx.compose.ui.graphics.A_2.a,
            )
            val arrangement = AppArrangements.columnArrangement

            // Column with the card on top and the animated state content below
            composerImpl.X(-483455358)
            val policy = androidx.compose.foundation.layout.C_2.a(
                arrangement, androidx.compose.ui.b_2.m,
                composerImpl,
            )
            composerImpl.X(-1323940314)
            val hash = composerImpl.P
            val locals: s0_2 = composerImpl.n()
            val nodeFactory = androidx.compose.ui.node.l_2.b
            val layout = androidx.compose.ui.layout.s_2.l(background)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, policy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(composerImpl, locals, androidx.compose.ui.node.l_2.e)
            val setHash = androidx.compose.ui.node.l_2.i
            if (composerImpl.O || composerImpl.L() != hash) {
                ComposeHelpers.setCompositeHash(hash, composerImpl, hash, setHash)
            }
            // The column's children must be emitted after this call and before the endLayoutGroups
            // call at the end.
            ComposeHelpers.invokeLayoutContent(0, layout, R0_2(composerImpl), composerImpl, 2058660585)
            // The card is the first child, so it stays at the top while the state content below it
            // changes.
            SharedComponents.ContentSurface(
                null, 0L, null, 0.0f, 0.0f, 0.0f, null,
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl, -359394014,
                    AboCardLambda(state, traveller, advancedPaymentDate, fareValidityPeriod, 1),
                ),
                composerImpl, 12779520,
                95,
            )
            // The state is the animation target. Each value is handed to ShopAnimatedContent as
            // its target, which is why variant 0 casts it to ShopState.
            androidx.compose.animation.J_2.b(
                state, null, null, null, "", null,
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl, 129472223,
                    ShopAnimatedContent(offer, date, onSelect, onAction, onBack, onConfirm, onDateChange),
                ),
                composerImpl,
                1597440, 46,
            )
            // This closes the column opened above. It must come after both children.
            ComposeHelpers.endLayoutGroups(composerImpl, false, true, false, false)
        }
        return Unit
    }
}
