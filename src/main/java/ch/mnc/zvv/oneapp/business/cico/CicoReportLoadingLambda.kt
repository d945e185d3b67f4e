/*
 * Fetches the CICO tickets through the view model, then switches to the main dispatcher to display
 * the success or failure. CicoReportLoadingLambda exposes this as a callable suspend object.
 */
package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CicoReportActivity.loadReport() {
    val result = viewModel.fetchCicoTickets()

    withContext(Dispatchers.Main) {
        displayResult(result)
    }
}

private fun CicoReportActivity.displayResult(result: Result<Unit?>) = ReportResultDisplay(this, result)()

class CicoReportLoadingLambda(private val activity: CicoReportActivity) {
    suspend operator fun invoke() = activity.loadReport()
}
