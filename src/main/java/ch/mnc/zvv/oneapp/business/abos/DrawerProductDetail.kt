/*
 * Renders one drawer product as a scrolling column: name, description lines, zones, validity badge
 * and date range, then conditional notices and, when a traveller is given, the action buttons. The
 * layout reads only the product and traveller passed in, and button clicks go back to the caller
 * through the two callbacks.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import badges.ValidityBadge
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Traveller
import theme.Dimens
import java.text.DateFormat
import java.util.Date

/** The detail screen of one drawer product: its texts, validity and the actions on it. */
object DrawerProductDetail {

    /**
     * [onOptions] opens the product's submenu and [onRenew] orders it again; both need a
     * traveller, so their buttons show only with one.
     */
    @Composable
    fun DrawerProductDetailScreen(traveller: Traveller?, product: DrawerProduct, onOptions: () -> Unit, onRenew: () -> Unit) {
        // verticalScroll comes before padding, so the padding sits inside the scrolled content and
        // scrolls along with it.
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(Dimens.contentPadding)
        ) {
            // A null name emits no title text; the zones line and the refund date below are
            // skipped the same way when null.
            product.name?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            // Each description line becomes its own Text, so an empty list shows nothing here.
            for (line in product.descriptionLines) {
                Text(line.text, style = MaterialTheme.typography.bodyMedium)
            }
            product.displayableZones?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            ValidityBadge(product.validity, Modifier.padding(top = Dimens.textSpacing))
            // Both formatted dates go into the string resource as its two arguments.
            Text(
                stringResource(R.string.abo_bonus_pass_validity, product.validFromFormatted, product.validUntilFormatted),
                color = colorResource(R.color.text_secondary),
                style = MaterialTheme.typography.bodyMedium
            )
            // The prolong hint shows whenever isAboutToExpire holds, whether or not a traveller is
            // present.
            if (product.isAboutToExpire()) {
                Text(stringResource(R.string.abo_dialog_intro_prolong), color = colorResource(R.color.text_red), style = MaterialTheme.typography.bodyMedium)
            }
            product.refundedDate?.let {
                // Date(it) reads refundedDate as epoch milliseconds, formatted in the default date
                // style and locale.
                Text(stringResource(R.string.abos_details_refunded_on, DateFormat.getDateInstance().format(Date(it))), style = MaterialTheme.typography.bodyMedium)
            }
            product.savDescriptionLines?.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
            // Without a traveller neither button is emitted, though all texts above still show.
            if (traveller != null) {
                // Renew needs both a traveller and isRenewAvailable; the more button needs only
                // the traveller.
                if (product.isRenewAvailable()) {
                    Button(onRenew, Modifier.fillMaxWidth().padding(top = Dimens.contentPadding)) {
                        Text(stringResource(R.string.c_btn_extend_subscription))
                    }
                }
                OutlinedButton(onOptions, Modifier.fillMaxWidth().padding(top = Dimens.textSpacing)) {
                    Text(stringResource(R.string.more))
                }
            }
        }
    }
}
