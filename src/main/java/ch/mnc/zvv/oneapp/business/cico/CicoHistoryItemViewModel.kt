/*
 * Builds the view model for one day of history, wrapping each of that day's entries in a line view
 * model and deciding whether an error banner shows. The day's data, last-row flag and listener
 * come in through the constructor and are passed on unchanged to the lines.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.appContext
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

import java.util.ArrayList

class CicoHistoryItemViewModel(
    application: Application,
    val historyPerDay: CicoHistoryPerDay,
    val isLast: Boolean,
    val listener: CicoStatusListener,
) : AbstractViewModel(application) {

    /**
     * Lines follow the order of historyList, and only the final index gets isLast; for example,
     * three entries give false, false, true.
     */
    val lines: MyObservableArrayList<CicoHistoryItemLineViewModel> =
        MyObservableArrayList<CicoHistoryItemLineViewModel>(ArrayList<CicoHistoryItemLineViewModel>().apply {
            historyPerDay.historyList.forEachIndexed { index, history ->
                add(
                    CicoHistoryItemLineViewModel(
                        application,
                        history,
                        (index == historyPerDay.historyList.size - 1),
                        listener
                    )
                )
            }
        })

    /**
     * Compared against the localized error string, so it depends on the current locale; an empty
     * history list keeps the banner hidden even when the status matches.
     */
    val showBanner =
        historyPerDay.status == appContext().getString(R.string.cico_status_error) && historyPerDay.historyList.isNotEmpty()
}
