/*
 * Lists the purchases from the view model's products flow inside the app theme. Each item gets one
 * full-width clickable row with its title and a medium-style purchase date, followed by a divider.
 * A tap turns the item into a LastPurchasesAction by its kind through showAction and hands it to
 * onAction, which the caller carries out.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.compose.AppTheme
import theme.Dimens
import java.text.DateFormat
import java.util.Date

/** The purchases of [viewModel], newest first; a tap on one asks [onAction] to show it. */
@Composable
fun LastPurchasesScreen(viewModel: LastPurchasesViewModel, onAction: (LastPurchasesAction) -> Unit) {
    // Collected as state, so every new list that productsFlow emits recomposes the rows.
    val products by viewModel.productsFlow.collectAsState()
    AppTheme.Theme(false) {
        LazyColumn(Modifier.fillMaxWidth()) {
            items(products) { item ->
                Column(
                    Modifier.fillMaxWidth()
                        .clickable { onAction(item.showAction()) }
                        .padding(Dimens.contentSpacing)
                ) {
                    Text(item.title(), style = MaterialTheme.typography.bodyLarge)
                    // purchaseTime is in epoch milliseconds and is formatted in the device's
                    // locale and time zone; a ticket or multicard without a purchase time falls
                    // back to 0, the epoch start.
                    Text(DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(item.purchaseTime)), style = MaterialTheme.typography.bodySmall)
                }
                HorizontalDivider()
            }
        }
    }
}

/** A multicard opens in the user's multicards; tickets and Leistungen open as products. */
private fun PurchaseItem.showAction(): LastPurchasesAction = when (this) {
    is MulticardPurchaseItem -> ShowMulticard(multicard.transactionAccessToken)
    is TicketPurchaseItem -> ShowProduct(ticket, null)
    is LeistungPurchaseItem -> OpenPurchase(this)
}

/**
 * A ticket's title is the text of its first description line, or empty when it has none.
 */
private fun PurchaseItem.title(): String = when (this) {
    is MulticardPurchaseItem -> multicard.displayableTitle
    is TicketPurchaseItem -> ticket.descriptionLines.firstOrNull()?.text.orEmpty()
    is LeistungPurchaseItem -> leistung.name
}
