/*
 * Closes the loading state of the report screen and shows an alert with the outcome of sending the
 * report.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.R
import ui.showAlert

class ReportResultDisplay(
    private val activity: CicoReportActivity,
    private val result: Result<Unit?>,
) {

    @Suppress("UNCHECKED_CAST")
    operator fun invoke() {
        // Loading is hidden first so the alert is not covered in either outcome.
        activity.hideLoading()
        if (result.isSuccess) {
            // On success both message strings are joined with a newline. Confirming the alert runs
            // CicoReportAction with FINISH, which closes the report screen.
            activity.showAlert(
                String.format(
                    "%s\n%s",
                    activity.getString(R.string.cico_report_sent),
                    activity.getString(R.string.cico_report_sent_info)
                ),
                activity.getString(R.string.cico_report_dialog_title),
                CicoReportAction(CicoReportAction.FINISH, activity) as () -> Unit
            )
        } else {
            // Failure keeps the activity open; a missing exception message falls back to the exception's text.
            activity.showAlert(
                result.exceptionOrNull()!!.let { it.message ?: it.toString() },
                activity.getString(R.string.cico_report_dialog_title)
            )
        }
    }
}
