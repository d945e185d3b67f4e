/*
 * Builds the body of a column as a composable lambda, and picks one of seven fixed groups of
 * entries by index. ShopCardContent is not itself composable: it only captures onClick and index.
 * The remember calls and the branch choice run each time the returned lambda composes inside a
 * ColumnScope. Each entry gets a clickable modifier whose click callback is a
 * TicketSelectionHandler built from onClick and a number. Across all branches these numbers run
 * from 2 to 29 without gaps, and each number is used once, so it tells the handler which entry was
 * tapped.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.map.TicketSelectionHandler
import theme.Dimens

/**
 * Content of a shop card: a list of clickable entries separated by spacers.
 * [index] selects which list is shown; every entry hands [onClick] to its own click handler.
 */
fun ShopCardContent(onClick: (Any?) -> Unit, index: Int): @Composable ColumnScope.() -> Unit = {

    when (index) {
        // Index 0 shows the longest group: six entries with handler numbers 2 to 7 and five
        // spacers between them.
        0 -> {
            // remember is keyed on onClick, so each handler is rebuilt only when onClick changes.
            // Compose tracks each remember call by its position in the composition, so every entry
            // keeps its own handler. Only this first entry passes a third argument to ShopCardItems.j.
            ShopCardItems.j(
                2131953290,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 2) }),
                2131231487,
            )

            // Spacers sit only between entries and never after the last one, so a branch with n
            // entries emits n − 1 spacers.
            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            // From here on every call passes two arguments, so any third parameter that
            // ShopCardItems.j has is left at its default for these entries.
            ShopCardItems.j(
                2131953284,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 3) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953282,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 4) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953280,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 5) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953279,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 6) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953285,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 7) }),
            )
        }

        // Index 1 also has six entries, and it continues the numbering at 8, where index 0
        // stopped, up to 13.
        1 -> {
            ShopCardItems.j(
                2131953262,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 8) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953263,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 9) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953264,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 10) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953265,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 11) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953260,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 12) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953259,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 13) }),
            )
        }

        // Index 2 has five entries with handler numbers 14 to 18.
        2 ->
        {
            ShopCardItems.j(
                2131953289,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 14) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953291,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 15) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953292,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 16) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953278,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 17) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953275,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 18) }),
            )
        }

        // Index 3 is the shortest group. For example, index 3 emits the entry for 2131953286 with
        // handler 19, one spacer, then the entry for 2131953281 with handler 20.
        3 ->
        {
            ShopCardItems.j(
                2131953286,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 19) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953281,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 20) }),
            )
        }

        // Index 4 has three entries with handler numbers 21 to 23.
        4 ->
        {
            ShopCardItems.j(
                2131953277,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 21) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953293,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 22) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953246,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 23) }),
            )
        }

        // Index 5 has three entries with handler numbers 24 to 26.
        5 ->
        {
            ShopCardItems.j(
                2131953244,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 24) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953245,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 25) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            ShopCardItems.j(
                2131953240,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 26) }),
            )
        }

        else ->
        {
            // Any index not matched above lands in the else branch, with handler numbers 27 to 29.
            // That includes negative values and values above 5, such as -1 or 6. Its first entry
            // passes the same first argument, 2131953240, as the last entry of index 5, but it
            // uses a different handler number.
            ShopCardItems.j(
                2131953240,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 27) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            // The handler number, not the first argument, is what tells clicks apart, because
            // first arguments can repeat across branches.
            ShopCardItems.j(
                2131953242,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 28) }),
            )

            ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)

            // The last entry of the last branch ends the numbering at 29.
            ShopCardItems.j(
                2131953241,
                Modifier.clickable(onClick = remember(onClick) { TicketSelectionHandler(onClick, 29) }),
            )
        }
    }
}
