/*
 * Turns the action the last-purchases view model loads into navigation. It either opens the
 * timetable for origin, destination and via, starts a zone-ticket or route-ticket order from the
 * stored material, or opens an order with its options. In offline mode it sets a message resource
 * on the activity's message view model instead. Each order is tagged with the last-purchase sale
 * funnel.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.extensions.openOrder
import ch.mnc.zvv.oneapp.extensions.openRouteTicketOrder
import ch.mnc.zvv.oneapp.extensions.openTicketOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel

/**
 * Suspends while loadPurchaseAction produces the action, then acts once on the result.
 */
suspend fun lastPurchasesResultHandler(viewModel: LastPurchasesViewModel, activity: LastPurchasesActivity) {
    when (val resultAction = viewModel.loadPurchaseAction()) {
        is ShowTimetableAction -> {
            TimetableActivity.start(
                activity,
                resultAction.origin,
                resultAction.destination,
                resultAction.via
            )
        }
        is OrderTicketAction -> {
            // Order parameters are built from the material, while class, price level and validity
            // window come from the action and its material, and the fares are passed along.
            openTicketOrder(
                activity,
                LastPurchasesActivity.createNovaOrderParams(resultAction.material),
                SaleFunnel.LastPurchase,
                resultAction.material.priceLevel,
                resultAction.origin,
                resultAction.destination,
                resultAction.material.klass,
                resultAction.validationTo,
                resultAction.validationDate,
                fareInfo = resultAction.fares
            )
        }
        is OrderRouteTicketAction -> {
            // Unlike the ticket order above, a route ticket carries the material's via list and no
            // fare info.
            openRouteTicketOrder(
                activity,
                LastPurchasesActivity.createNovaOrderParams(resultAction.material),
                SaleFunnel.LastPurchase,
                resultAction.material.priceLevel,
                resultAction.origin,
                resultAction.destination,
                viaList = resultAction.material.viaList,
                klass = resultAction.material.klass,
                validationDate = resultAction.validationDate,
                validationTo = resultAction.validationTo
            )
        }
        is OpenOrderAction -> {
            openOrder(
                activity,
                resultAction.material,
                resultAction.options
            )
        }
        is OfflineAction -> (activity.messageViewModelLazy.value as MessageViewModel).messageResId.value =
            R.string.offline_mode_available_tickets
    }
}
