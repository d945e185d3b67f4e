/*
 * Wraps a balance-info button as a plain function of composer and change bits, so it can be passed
 * where composable content is expected. Invoking it runs a composable lambda built once per
 * instance. For kind 0 that lambda draws a padded button whose click runs a navigation action and
 * whose label is built from the same balance info.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusNavigationAction
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import theme.Dimens

/**
 * kind selects what Content draws, and the info argument is kept as the balanceInfo field.
 */
class BalanceInfoContent(@JvmField val context: Context, info: HtaPlusBalanceInfo, @JvmField val kind: Int) : Function2<Composer, Int, Unit> {
    @JvmField
    val balanceInfo: HtaPlusBalanceInfo = info

    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    /**
     * The composer and change bits pass through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) = content(composer, changed)

    @Composable
    private fun Content() {
        when (kind) {
            0 -> {
                // A new action is built only when context or info changed, keeping the button's
                // callback identity stable.
                val action = remember(context, balanceInfo) { HalftaxPlusNavigationAction(context, balanceInfo, 2) }
                // The label and the click action both read balanceInfo, so they always describe
                // the same balance.
                Button(action, Modifier.padding(Dimens.spacing), content = ValidityButtonLabel(balanceInfo))
            }
            else -> throw UnsupportedOperationException("widgets.ActionButtons.button (kind 1's button and its label) is not in this program; nothing builds kind 1")
        }
    }
}
