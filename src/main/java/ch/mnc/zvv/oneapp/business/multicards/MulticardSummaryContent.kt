/*
 * A Compose body for the multicard summary that repeats the header resources and tariff line used
 * by variant 0 of MulticardContentLambda. Inside the padded column it shows a start-time line from
 * timestamp and the tariff line from tariffDays. The last line is a BB-tag string whose links call
 * a HalfTaxPlusLinkAction holding the context and phone number. All four constructor values are
 * read only during invoke, so a new instance is needed to show different data.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Context
import androidx.compose.foundation.layout.D_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.x1_2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusLinkAction
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.TariffUtils
import app.compose.screens.AppUtils
import markup.BbTagParser
import resources.StringResources
import app.support2.SharedUtils
import theme.LayoutDefaults
import theme.PaddingDefaults
import unnamed.ComposeHelpers

class MulticardSummaryContent(
    val timestamp: Long,
    val tariffDays: Int,
    val context: Context,
    val phoneNumber: String
) : Function3<D_2, n_2, Int, Unit> {

    override fun invoke(scope: D_2, composer: n_2, changed: Int) {
        // Same skip rule as the other bodies: bit 0x10 set, bit 0x01 clear and D() true means Q()
        // runs and nothing is drawn.
        if ((changed and 0x11) == 16 && (composer as r_2).D()) {
            composer.Q()
        } else {
            AppUtils.SectionHeader(
                null,
                StringResources.stringResource(composer, 2131952939),
                StringResources.stringResource(composer, 2131952938),
                null, null, composer, 0, 25
            )
            val modifier = androidx.compose.foundation.layout.j_2.p(
                androidx.compose.ui.p_2.a,
                PaddingDefaults.content
            )
            val arrangement: androidx.compose.foundation.layout.f_2 = LayoutDefaults.columnArrangement
            val column = composer as r_2
            column.X(-483455358)
            val measurePolicy: androidx.compose.ui.layout.M_2 = androidx.compose.foundation.layout.C_2.a(
                arrangement,
                androidx.compose.ui.b_2.m,
                column
            )
            column.X(-1323940314)
            val compositeKeyHash = column.P
            val localMap: androidx.compose.runtime.s0_2 = column.n()
            val constructor: androidx.compose.ui.node.q_2 = androidx.compose.ui.node.l_2.b
            val materializer: androidx.compose.runtime.internal.e_2 = androidx.compose.ui.layout.s_2.l(modifier)
            column.a0()
            if (column.O) {
                column.m(constructor)
            } else {
                column.m0()
            }
            androidx.compose.runtime.s_2.T(column, measurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(column, localMap, androidx.compose.ui.node.l_2.e)
            val setCompositeKeyHash: androidx.compose.ui.node.k_2 = androidx.compose.ui.node.l_2.i
            if (column.O || column.L() != compositeKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(compositeKeyHash, column, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeHelpers.materialize(0, materializer, R0_2(column), column, 2058660585)
            // The timestamp goes through DateUtils2.formatTime before it is inserted into the
            // formatted start-time string.
            val startedAt = StringResources.formattedStringResource(
                2131952936,
                arrayOf<Any?>(DateUtils2.formatTime(this.timestamp)),
                column
            )
            val typography: x1_2 = a6_2.a
            U5_2.b(
                startedAt, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (column.k(typography) as Z5_2).k, column, 0, 0, 65534
            )
            // The tariff text uses the same call as the phone card: formatAmount(31, tariffDays)
            // inserted into the formatted string.
            U5_2.b(
                StringResources.formattedStringResource(
                    2131952924,
                    arrayOf<Any?>(TariffUtils.formatAmount(31, this.tariffDays)),
                    column
                ),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (column.k(typography) as Z5_2).k, column, 0, 0, 65534
            )
            val strStringResource = StringResources.stringResource(column, 2131952935)
            column.X(276033810)
            val context = this.context
            val changedContext = column.h(context)
            val str = this.phoneNumber
            // Uses `or` so both h(context) and f(str) run; the link action is rebuilt when either
            // changed or nothing is stored yet.
            val changedValues = changedContext or column.f(str)
            var objL = column.L()
            if (changedValues || objL === androidx.compose.runtime.m_2.a) {
                objL = HalfTaxPlusLinkAction(context, str, 4)
                column.j0(objL)
            }
            @Suppress("UNCHECKED_CAST")
            val onLinkClick = objL as (String) -> Unit
            column.s(false)
            // The BB-tagged resource text is parsed with the link callback, so tapped links reach
            // HalfTaxPlusLinkAction and not the parser.
            SharedUtils.SpannableText(
                BbTagParser.parseBbTagsDefault(strStringResource, context, onLinkClick, 4),
                true, null, 0, 0, column, 48, 28
            )
            ComposeHelpers.endColumn(column, false, true, false, false)
        }
    }
}
