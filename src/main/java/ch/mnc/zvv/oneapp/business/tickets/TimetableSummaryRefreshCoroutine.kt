/*
 * Refreshing the summary reruns the activity's purchase-click handler.
 */
package ch.mnc.zvv.oneapp.business.tickets

suspend fun refreshTimetableSummary(activity: TimetableTicketSummaryActivity) {
    activity.onPurchaseClicked()
}
