/*
 * Draws one of three Compose layouts, chosen by the kind given at construction. Kind 0 shows
 * product cards for a traveller, or a loading indicator. Kind 1 shows the payment screen for a
 * purchase summary activity. Any other kind shows one row of a ticket list. The two untyped
 * constructor values are cast differently in each branch, so callers must pair each kind with
 * matching objects.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentScreen
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentSelectionCallback
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.SummaryScreenCallback
import ch.mnc.zvv.oneapp.business.home.BaseViewModel
import ch.mnc.zvv.oneapp.business.home.TicketClickHandler
import ch.mnc.zvv.oneapp.business.home.ScreenState
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import theme.Dimensions
import divider.ItemDivider
import drawer.ProductCard
import components.LoadingIndicator
import lambdas.IntentHelper.localizedString
import tickets.TicketsOverview

/**
 * first and second must fit kind: for 0, a product list and a Traveller; for 1, the summary
 * activity and a Boolean State; otherwise an ArrayList of view models and a (BaseViewModel,
 * ScreenState) callback.
 */
class AbosContentLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, p2 must be a non-null Boolean; false shows only the loading
                // indicator.
                val isSelected = p2 as Boolean

                Column(modifier = Modifier.fillMaxWidth()) {

                    if (isSelected) {

                        // A null list draws nothing in this branch, neither cards nor the hint; a
                        // list of three products gives three divider-and-card pairs.
                        val products = first as List<DrawerProduct>?
                        for (product in products ?: emptyList()) {

                            ItemDivider(padding = Dimensions.contentPadding)
                            // second is cast inside the loop, so it must be a non-null Traveller
                            // whenever the list has items, or the cast throws.
                            ProductCard(
                                selectedTraveller = (second as Traveller),
                                product = product
                            )
                        }

                        // A loaded but empty list shows a hint instead of products
                        if (products != null && products.isEmpty()) {
                            Text(
                                text = localizedString(R.string.drawerproduct_hta_no_subscription_available),
                                modifier = Modifier.padding(top = Dimensions.textPadding),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }

                    } else {

                        LoadingIndicator(
                            modifier = Modifier
                                .padding(top = Dimensions.contentPadding)
                                .align(Alignment.CenterHorizontally)
                        )
                    }
                }
            }

            1 -> {
                // For kind 1, nothing is drawn until p2 carries a traveller.
                val selectedTraveller = p2 as Traveller?

                if (selectedTraveller != null) {
                    val activity = first as HalftaxPlusPurchaseSummaryActivity
                    val purchaseOffer: HtaPlusContractOffer = activity.viewModel.offer
                    // Reading the State value during composition makes this branch recompose when
                    // the flag changes.
                    val buysAny = (second as State<Boolean>).value

                    // The callbacks are remembered per activity, so PaymentScreen gets the same
                    // instances across recompositions; 3 and 4 tell the buy and back actions
                    // apart.
                    val onBuyNow = remember(activity) { SummaryScreenCallback(activity, 3) } as () -> Unit
                    val onPaymentSelected = remember(activity) { PaymentSelectionCallback(activity, 0) }
                    val onBack = remember(activity) { SummaryScreenCallback(activity, 4) } as () -> Unit

                    PaymentScreen(
                        selectedTraveller,
                        purchaseOffer,
                        buysAny,
                        onBuyNow,
                        onPaymentSelected,
                        onBack
                    )
                }
            }

            else -> {
                // For other kinds, p2 is a row index into the ticket list; an index outside the
                // list throws.
                val index = p2 as Int
                val ticket = (first as ArrayList<BaseViewModel>)[index]

                // Dividers go only between rows: row 0 has none, and rows 1 and up get one above
                // them.
                if (index > 0) {
                    ItemDivider()
                }
                val onTicketClick = second as (BaseViewModel, ScreenState) -> Unit
                // The handlers are keyed on both callback and ticket, so they are rebuilt when
                // either changes; 0 marks buy and 1 marks detail.
                TicketsOverview(
                    viewModel = ticket,
                    onClickBuy = remember(onTicketClick, ticket) { TicketClickHandler(onTicketClick, ticket, 0) },
                    onClickDetail = remember(onTicketClick, ticket) { TicketClickHandler(onTicketClick, ticket, 1) },
                    modifier = Modifier.padding(Dimensions.contentPadding)
                )
            }
        }
    }
}
