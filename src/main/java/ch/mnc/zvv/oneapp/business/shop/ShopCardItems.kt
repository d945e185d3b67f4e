package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The pieces of a shop card (ShopCardContent): its entries and the space between them. The entry
 * keeps the short name `j` its callers use.
 */
internal object ShopCardItems {

    /** One entry: the [title] text, with the [icon] drawable after it when one is given. */
    @Composable
    fun j(title: Int, modifier: Modifier, icon: Int? = null) {
        Row(modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(title), Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            if (icon != null) {
                Icon(painterResource(icon), contentDescription = null)
            }
        }
    }

    @Composable
    fun Spacer(vertical: Dp) {
        androidx.compose.foundation.layout.Spacer(Modifier.height(vertical))
    }
}
