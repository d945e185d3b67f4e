/*
 * Lays out one tab per item of a list of labels and gives each tab a click action bound to the
 * shared state and its own position. invoke forwards the composer and change flags to a composable
 * lambda that calls Content.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import ch.mnc.zvv.oneapp.business.shop.SummaryContentLambda

class ItemsRowLambda(
    @JvmField val items: List<*>,
    @JvmField val selectedIndex: Int,
    @JvmField val state: MutableIntState
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val body = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        body(composer, changed)
    }

    @Composable
    fun Content() {
        // One tab per item, the one at selectedIndex is selected
        items.forEachIndexed { i, next ->
            val label = next as String
            // Selection comes from selectedIndex, not from state: with selectedIndex 1, only the
            // second item is selected, whatever state holds.
            val selected = this.selectedIndex == i
            // A new TabSelectAction is built only when i changes. A later change of state alone
            // keeps the old action.
            val onClick = remember(i) { TabSelectAction(this.state, i) }
            // SummaryContentLambda draws the tab text from the label and this tab's selected flag.
            Tab(
                selected,
                onClick,
                Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
                text = { SummaryContentLambda(label, selected, 2).invoke(currentComposer, 0) }
            )
        }
    }
}
