package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import bbcode.BbText
import bbcode.parseBbTagsDefault
import theme.Dimens
import theme.LayoutDefaults

/**
 * The titled bullet list under one half-fare plus info section: [index] 0 the list of the section
 * HalfTaxPlusContent kind 0 shows (AbosCardContent kind 2 draws the same under that section), 1
 * the list of the section of kind 4 (kind 5 draws it below the section).
 */
class HalfTaxPlusInfoText(val context: Context, val index: Int) {
    @Composable
    operator fun invoke() {
        val title = if (index == 0) 2131952475 else 2131951842
        // List order is the display order.
        val bullets = if (index == 0) {
            listOf(2131952470, 2131952471, 2131952472, 2131952473)
        } else {
            listOf(2131951839, 2131951840, 2131951838, 2131951837, 2131951841)
        }
        Column(modifier = Modifier.padding(Dimens.padding), verticalArrangement = LayoutDefaults.spacedArrangement) {
            Text(stringResource(title), style = MaterialTheme.typography.labelMedium)
            bullets.forEach { descriptionId ->
                BbText(parseBbTagsDefault(stringResource(descriptionId), context), null, null, 0L, 0)
            }
        }
    }
}
