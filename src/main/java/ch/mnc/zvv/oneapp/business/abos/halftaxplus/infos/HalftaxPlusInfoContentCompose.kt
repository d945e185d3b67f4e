package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ui.ContentCard
import theme.LayoutDefaults

/**
 * Composable content selected by [kind]: a clickable go-to icon (kinds 0 and 1)
 * or the page body.
 */
class HalftaxPlusInfoContent(
    val context: Context,
    val kind: Int,
) {
    /**
     * Kinds 0 and 1 draw the same forward icon and differ only in the launcher kind (2 or 17).
     * Every other kind draws the page body.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0, 1 -> {
                // A new launcher is created only when the context changed, so the click action
                // keeps the same identity across passes. Kind 17 has no branch of its own in
                // HalftaxPlusInfoLauncher. A click on kind 1 therefore takes its else branch and
                // opens BoatCruiseListInfoActivity.
                @Suppress("UNCHECKED_CAST")
                val action = remember(context) { HalftaxPlusInfoLauncher(context, if (kind == 0) 2 else 17) } as () -> Unit
                val tint = MaterialTheme.colorScheme.onPrimary
                // Tint with blend mode SrcIn
                Image(
                    painterResource(R.drawable.ic_arrow_forward),
                    stringResource(R.string.content_description_go_to),
                    Modifier.clickable(role = Role.Button, onClick = action).size(28.dp),
                    colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn),
                )
            }
            else -> {
                // The column background takes the background colour from the colour scheme, so
                // it follows the current theme.
                Column(
                    Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
                    verticalArrangement = LayoutDefaults.verticalArrangement,
                ) {
                    // The card body is HalfTaxPlusContent with kind 5, which is a different class
                    // from this one.
                    ContentCard { HalfTaxPlusContent(context, 5)(this) }
                }
            }
        }
    }
}
