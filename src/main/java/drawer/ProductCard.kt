/*
 * Shows one drawer product as a tappable column with up to three text lines: name, validity range
 * and zones. The click handler is a ClickAction built from the context, product and traveller.
 */
package drawer

import actions.ClickAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.models.Traveller

/** A drawer product's name, validity and zones; a tap opens its detail screen for [selectedTraveller]. */
@Composable
fun ProductCard(selectedTraveller: Traveller, product: DrawerProduct) {
    val context = LocalContext.current
    // The ClickAction is kept across recompositions and rebuilt only when the context, product or
    // traveller changes; clickable runs it as its onClick.
    val onClick = remember(context, product, selectedTraveller) { ClickAction(context, product, selectedTraveller, 4) }
    // clickable comes before padding, so the touch area includes the 12 dp vertical padding.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        // A product with no name shows an empty line rather than failing.
        Text(product.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
        Text("${product.validFromFormatted} – ${product.validUntilFormatted}", style = MaterialTheme.typography.bodyMedium)
        // The zones line appears only when displayableZones is non-null.
        product.displayableZones?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}
