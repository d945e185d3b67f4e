/*
 * Draws the payment method section of the check-in: a heading, an explaining text, the current
 * method's logo and name, and a button to change it. PaymentMethodCard packs the callback and the
 * method into a ColumnScope content function, which passes the Composer and changed flags on to
 * PaymentMethodRow.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.compose.components.showCard
import ch.mnc.zvv.oneapp.models.PaymentMethod
import theme.Dimens
import theme.Spacings

class PaymentMethodCard(
    @JvmField val onAction: kotlin.jvm.functions.Function0<Any?>,
    @JvmField val paymentMethod: PaymentMethod?
) : kotlin.jvm.functions.Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * onAction is wrapped in a Unit lambda because PaymentMethodRow takes () -> Unit, so whatever
     * onAction returns is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { PaymentMethodRow(paymentMethod) { onAction() } } as Function2<Composer, Int, Unit>

    override fun invoke(scopeArg: ColumnScope, composerArg: Composer, changedArg: Int) {
        content(composerArg, changedArg)
    }
}

@Composable
fun PaymentMethodRow(method: PaymentMethod?, onClick: () -> Unit) {
    Text(
        stringResource(R.string.cico_payment_method_title),
        Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleMedium
    )
    Text(stringResource(R.string.cico_payment_method_text), style = MaterialTheme.typography.bodyMedium)

    // Outer row: logo row and action button
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Inner weighted row with the payment method logo
        // `Spacings.horizontal` spaces the logo and its description inside the inner row.
        Row(
            Modifier.weight(1f),
            horizontalArrangement = Spacings.horizontal,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is null both for a missing method and for a method without a style. Either way
            // the inner row stays empty but keeps its weight, so the button stays at the right
            // end.
            val paymentStyle: PaymentMethod.Style? = method?.paymentMethodStyle
            if (paymentStyle != null) {
                showCard(paymentStyle)
                // logoAccessibility is a string resource, shown here as visible text next to the
                // logo.
                Text(stringResource(paymentStyle.logoAccessibility), style = MaterialTheme.typography.titleMedium)
            }
        }
        Button(onClick = onClick, modifier = Modifier.padding(vertical = Dimens.spacing)) {
            Text(stringResource(R.string.payment_method_change))
        }
    }
}
