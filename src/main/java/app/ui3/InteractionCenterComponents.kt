/*
 * Builds a Compose list of groups as clickable rows. ListDialog turns each group's icon file name
 * into a drawable id and passes the group to InteractionCenterCard. The card draws an optional
 * tinted icon beside the text and passes the group back to `onClick` when tapped.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.compose.AppTheme
import theme.Arrangements
import theme.Dimens

// Sample group, built once when the file is loaded.
private val previewGroup = Settings.InteractionCenterGroup(1, "test", "ic_card_tickets", emptyList())

/**
 * A null list shows an empty Column. An empty name is shown as an empty string.
 */
@Composable
fun ListDialog(
    dialogItems: ArrayList<Settings.InteractionCenterGroup>?,
    onClick: (Settings.InteractionCenterGroup?) -> Unit
) {
    val context = LocalContext.current
    AppTheme.Theme(false) {
        Column {
            dialogItems?.forEach { dialogItem ->
                // Icons are stored by drawable name, resolved at runtime.
                val iconRes = dialogItem.iconNameFile?.let {
                    // `getIdentifier` returns 0 when no drawable has that name, and `takeIf` turns
                    // 0 into null. For example, "ic_card_tickets" becomes its id if the drawable
                    // exists, and otherwise the card shows no icon.
                    context.resources.getIdentifier(it, "drawable", context.packageName)
                }?.takeIf { it != 0 }
                InteractionCenterCard(
                    iconId = iconRes,
                    text = dialogItem.name ?: "",
                    group = dialogItem,
                    onClick = onClick
                )
            }
        }
    }
}

@Composable
fun InteractionCenterCard(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int?,
    text: String,
    group: Settings.InteractionCenterGroup?,
    onClick: (Settings.InteractionCenterGroup?) -> Unit
) {
    // Modifiers apply outside-in, so the background covers the padding but the clickable area
    // starts inside it. Merged semantics let accessibility treat the icon and text as one button.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) { }
            .background(MaterialTheme.colorScheme.surface)
            .padding(Dimens.itemPadding)
            .fillMaxWidth()
            .clickable(role = Role.Button) { onClick(group) },
        horizontalArrangement = Arrangements.itemSpacing,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When there is no icon, no space is kept for it and the text starts at the row's leading
        // edge.
        if (iconId != null) {
            Image(
                painter     = painterResource(id = iconId),
                contentDescription = null,
                modifier    = Modifier.size(30.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.holo_accent)),
            )
        }
        Text(
            text,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
