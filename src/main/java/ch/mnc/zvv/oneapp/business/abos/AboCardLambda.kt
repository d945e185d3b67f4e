package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopDatePicker
import ch.mnc.zvv.oneapp.models.Traveller
import theme.Dimens

/**
 * Card content of the abo screens; [kind] selects it: 0 the actions of a product for its
 * traveller (productActions), 1 the traveller card on top of the half-fare plus shop.
 */
class AboCardLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val traveller: Traveller?,
    private val third: Any?,
    private val fourth: Any?
) : Function3<ColumnScope, Composer, Int, Unit> {

    constructor(product: DrawerProduct, traveller: Traveller?, showSubmenu: () -> Unit, onRenew: () -> Unit, kind: Int) :
        this(kind, product, traveller, showSubmenu, onRenew)

    constructor(state: ShopDatePicker, traveller: Traveller?, advancePaymentDate: String?, fareValidityPeriod: String?, kind: Int) :
        this(kind, state, traveller, advancePaymentDate, fareValidityPeriod)

    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        content(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (kind) {
            0 -> productActions(traveller, first as DrawerProduct, third as () -> Unit, fourth as () -> Unit)
            else -> {
                // The shop's traveller: name, then the advance payment date and the fare's
                // validity period when the shop has them.
                Column(Modifier.padding(Dimens.contentPadding)) {
                    Text(traveller?.fullname.orEmpty(), style = MaterialTheme.typography.titleMedium)
                    (third as String?)?.takeIf { it.isNotEmpty() }?.let {
                        Text(it, style = MaterialTheme.typography.bodyMedium)
                    }
                    (fourth as String?)?.takeIf { it.isNotEmpty() }?.let {
                        Text(it, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    }
}
