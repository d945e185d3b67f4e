package cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import theme.Dimens

/** A card of the app: its content stacked in a padded column, below the icon [iconRes] unless it is 0. */
@Composable
fun ZVVCard(modifier: Modifier = Modifier, iconRes: Int = 0, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(Dimens.contentSpacing)) {
            if (iconRes != 0) {
                Icon(painter = painterResource(iconRes), contentDescription = null)
            }
            content()
        }
    }
}
