/*
 * Renders the body of a kickback card when invoked with a layout scope, a composer and change
 * flags. It first emits a string resource section, then a padded column with a month header and a
 * separator. When the event carries details, rows for total, days, a clickable discount and the
 * amount with currency follow, each divided by a separator. Composer groups are opened in a fixed
 * order and closed at the end, so inserted content must stay between those calls.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import androidx.compose.foundation.layout.D_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.r_2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopClickAction
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.KickbackInfo
import resources.getResourceString
import resources.getString
import screens.StringResourceSection
import theme.Dimens
import theme.LayoutDefaults
import unnamed.ComposeNodeHelper
import app.compose.util.ComposeHelpers

/**
 * All card data is captured at construction, and every recomposition of this instance renders the
 * same values.
 */
class KickbackCardContent(
    @JvmField val kickbackId: Long?,
    @JvmField val kickbackEvent: KickbackInfo.KickbackEvent,
    @JvmField val shopId: String,
    @JvmField val context: Context,
    @JvmField val currency: String,
) : Function3<D_2, Composer, Int, Unit> {
    /**
     * The changed flags are bit masks from the caller.
     */
    override fun invoke(scope: D_2, composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0x11) == 16 && (composer as r_2).D()) {
            (composer as r_2).Q()
        } else {
            // Emitted before the column opens, so this section sits outside the padded column.
            StringResourceSection(null, 2131952626, 2131952624, null, null, composer, 0, 25)
            val modifier = androidx.compose.foundation.layout.j_2.p(androidx.compose.ui.p_2.a, Dimens.contentPadding)
            val arrangement = LayoutDefaults.verticalArrangement
            val composerImpl = composer as r_2
            // Inlined column layout
            composerImpl.X(-483455358)
            val columnMeasurePolicy = androidx.compose.foundation.layout.C_2.a(arrangement, androidx.compose.ui.b_2.m, composerImpl)
            composerImpl.X(-1323940314)
            val density = composerImpl.P
            val compositionLocalMap = composerImpl.n()
            val node = androidx.compose.ui.node.l_2.b
            val materializer = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(node)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, columnMeasurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(composerImpl, compositionLocalMap, androidx.compose.ui.node.l_2.e)
            val keyHashSetter = androidx.compose.ui.node.l_2.i
            if (composerImpl.O || composerImpl.L() != density) {
                ComposeNodeHelper.setCompositeKeyHash(density, composerImpl, density, keyHashSetter)
            }
            ComposeNodeHelper.invokeMaterializer(0, materializer, R0_2(composerImpl), composerImpl, 2058660585)
            // The month header gets the kickback id and the event date whether or not details
            // exist.
            MonthHeader(kickbackId, kickbackEvent.date, composerImpl, 0)
            ComposeHelpers.separator(0.0f, 0.0f, composerImpl, 0, 3)
            composerImpl.X(1821624147)
            val details = kickbackEvent.details
            // When details is null, the card shows only the section, the header and one separator.
            details?.let {
                // The total is formatted by GeoUtils.formatAmount and inserted as the single
                // format argument of a string resource. The same resource also formats the amount
                // row below.
                BonusRow(2131952625, getString(2131953048, arrayOf<Any?>(GeoUtils.formatAmount(31, it.total)), composerImpl), null, composerImpl, 0, 12)
                ComposeHelpers.separator(0.0f, 0.0f, composerImpl, 0, 3)
                // Days are shown as the raw integer text, for example 0 becomes "0".
                BonusRow(2131952627, it.days.toString(), null, composerImpl, 0, 12)
                ComposeHelpers.separator(0.0f, 0.0f, composerImpl, 0, 3)
                // A missing discount shows as empty text but the row is still drawn and clickable.
                val discount = it.discount ?: ""
                // Remembered click action, recreated when shop or context changes
                composerImpl.X(-2095530822)
                val shopChanged = composerImpl.f(shopId)
                // Kotlin's or does not short-circuit, so both the shopId and context checks run on
                // every pass.
                val invalid = shopChanged or composerImpl.h(context)
                var action = composerImpl.L()
                if (invalid || action == androidx.compose.runtime.m_2.a) {
                    action = ShopClickAction(shopId, context, 2)
                    composerImpl.j0(action)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = action as () -> Unit
                composerImpl.s(false)
                // Among the BonusRow calls, only the discount row receives a click handler; the
                // others pass null.
                BonusRow(2131952623, discount, onClick, composerImpl, 0, 4)
                ComposeHelpers.separator(0.0f, 0.0f, composerImpl, 0, 3)
                // The label joins the resource text and currency with one space, for example
                // "Label CHF". The value reads kickbackEvent.amount rather than a details field,
                // yet it is only drawn when details is non-null.
                BonusRowContent("${getResourceString(composerImpl, 2131953089)} $currency", getString(2131953048, arrayOf<Any?>(GeoUtils.formatAmount(31, kickbackEvent.amount)), composerImpl), true, null, composerImpl, 384, 8)
            }
            // Closes the column's groups opened above; rows emitted after this point would no
            // longer belong to the column.
            ComposeNodeHelper.endGroups(composerImpl, false, false, true, false)
            composerImpl.s(false)
        }
    }
}
