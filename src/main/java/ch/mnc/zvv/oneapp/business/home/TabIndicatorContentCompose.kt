package ch.mnc.zvv.oneapp.business.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * Composable content shared by several tab rows and buttons; [variant] selects which one.
 * For the button variant, [tabIndex] holds the string resource id of the label.
 */
class TabIndicatorContent(val tabIndex: Int, val variant: Int) {
    @Composable
    operator fun invoke(row: Any?) {
        // Variant 0 and any unlisted variant run the same call. Only variant 2 draws the secondary
        // indicator instead.
        when (variant) {
            1 -> {
                // In this variant tabIndex is a string resource id, not a list position.
                Text(stringResource(tabIndex), color = MaterialTheme.colorScheme.onPrimary)
            }
            2 -> {
                TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset((row as List<*>)[tabIndex] as TabPosition))
            }
            else -> {
                // tabIndex must be a valid position in tabPositions, or the lookup throws
                // IndexOutOfBoundsException.
                val tabPositions = row as List<*>
                @Suppress("DEPRECATION")
                TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[tabIndex] as TabPosition))
            }
        }
    }
}
