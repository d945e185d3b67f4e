package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.ActionWrapper
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import theme.Arrangements

/**
 * Card body for one HtaPlusBalanceInfo, invoked as a Function3 with the layout scope, the composer
 * and the change bits. balanceInfo feeds every displayed value. context and refillInfo are read
 * only by the refill action.
 */
class HalfTaxPlusCardContent(
    val balanceInfo: HtaPlusBalanceInfo,
    val context: Context,
    val refillInfo: HtaPlusBalanceInfo,
    val onDetailsClick: () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its parameters,
    // so the content takes no parameter and what it needs is captured.
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The whole body is skipped only when the change bits masked with 0x11 equal 16 and D()
        // also holds. Otherwise every row below is emitted again.
        content(composer, changed)
    }

    @Composable
    private fun Content() {
        val typography = MaterialTheme.typography
        // This local shadows the property, and every row below reads this one reference.
        val balanceInfo = this.balanceInfo
        // Top row: title, validity texts and the details icon
        Row(verticalAlignment = Alignment.Top) {
            // Only the outer title column uses this spaced arrangement.
            Column(Modifier.weight(1f), verticalArrangement = Arrangements.spaced) {
                Text(stringResource(R.string.halftax_plus_activation_title), Modifier.semantics { heading() }, style = typography.labelMedium)
                // The validity texts use a different vertical arrangement from the title column, which
                // uses LayoutDefaults.spacedArrangement.
                Column(verticalArrangement = Arrangement.Top) {
                    // The validity text uses the Context read from the composition, not the context
                    // property. The property is used only for the refill action.
                    val localContext = LocalContext.current
                    val selection = HtaPlusBalanceInfo.ValiditySelection.REMAINING
                    val validityText = balanceInfo.validityText(localContext, selection)
                    Text(validityText, color = colorResource(2131099729), style = typography.bodyMedium)
                    // The days-left line is hidden on large screens and whenever daysLeft is zero or
                    // negative. For example, daysLeft = 12 on a small screen shows the formatted line, and
                    // daysLeft = 0 shows nothing.
                    if (LocalConfiguration.current.screenWidthDp < 600 && balanceInfo.daysLeft > 0) {
                        Text(
                            stringResource(R.string.halftax_plus_days_validity, balanceInfo.daysLeft),
                            color = colorResource(2131099729), style = typography.bodyMedium
                        )
                    }
                }
            }
            // Details icon, clickable when a details action is given
            val detailsAction = this@HalfTaxPlusCardContent.onDetailsClick
            // The details wrapper is rebuilt only when f reports a new onDetailsClick or the slot
            // still holds emptySlot. Otherwise the earlier ActionWrapper is reused, so the
            // clickable keeps the same action object across passes.
            val onDetails = remember(detailsAction) { ActionWrapper(1, detailsAction) }
            Image(
                painterResource(R.drawable.ic_information), stringResource(R.string.halftax_plus_understand_abo),
                Modifier.clickable(role = Role.Button) { onDetails() }
            )
        }
        HorizontalDivider()
        // The amount rows reuse the top row's arrangement and alignment, so all rows line up
        // the same way.
        // All three amount rows pass their value through the same formatAmount call and the
        // same format resource. Keeping them identical keeps the amounts displayed
        // consistently.
        AmountRow(2131952500, balanceInfo.totalAmount, false)
        HorizontalDivider()
        AmountRow(2131952490, balanceInfo.creditUsed, false)
        HorizontalDivider()
        // Balance row; falls back to the total amount when no balance is known
        val balance: Int? = balanceInfo.balance
        AmountRow(2131952492, balance ?: balanceInfo.totalAmount, true)
        HorizontalDivider()
        // The bar is driven by bonusStartsAt, totalAmount and creditUsed, not by balance. The
        // null fallback above never affects it.
        BalanceBar(balanceInfo.bonusStartsAt, balanceInfo.totalAmount, balanceInfo.creditUsed)
        // Refill button, only for refillable subscriptions
        if (balanceInfo.isRefillable) {
            val refillContext = this.context
            val refillBalance = refillInfo
            // The refill action is built from this.context and refillInfo, not from
            // balanceInfo or the Context read at 119. It is rebuilt only when one of those
            // two changed or nothing is stored yet.
            @Suppress("UNCHECKED_CAST")
            val onRefill = remember(refillContext, refillBalance) { HalftaxPlusNavigationAction(refillContext, refillBalance, 0) } as () -> Unit
            TextButton(onRefill, content = ActivationButtonContent.refillButton)
        }
    }

    /** The used credit as a bar, with the marker where the bonus starts. */
    @Composable
    private fun BalanceBar(bonusStartsAt: Int, totalAmount: Int, creditUsed: Int) {
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            LinearProgressIndicator({ creditUsed.toFloat() / totalAmount }, Modifier.fillMaxWidth().padding(top = 38.dp))
            ActivationContentLambda(bonusStartsAt.toFloat() / totalAmount, 0)(this, currentComposer, 0)
        }
    }

    @Composable
    private fun AmountRow(label: Int, amount: Int, emphasized: Boolean) {
        val style = if (emphasized) MaterialTheme.typography.labelMedium else MaterialTheme.typography.bodyMedium
        Row(verticalAlignment = Alignment.Top) {
            Text(stringResource(label), style = style)
            Spacer(Modifier.weight(1f))
            Text(stringResource(2131953048, GeoUtils.formatAmount(30, amount)), style = style)
        }
    }
}
