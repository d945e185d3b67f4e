package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import com.ralderel.sdk.core.internal.ui.utils.a_2

class CicoHistoryPerDayViewModel(
    application: Application,
    val historyPerDay: CicoHistoryPerDay,
    val compact: Boolean,
    val listener: a_2
) : UserViewModel(application) {

    /**
     * Only the entry at lastIndex is flagged as last, so exactly one item gets the flag. An empty
     * history list produces no items.
     */
    val items = MyObservableArrayList(historyPerDay.historyList.mapIndexed { i, h ->
        CicoHistoryViewModel(
            application,
            h,
            i == historyPerDay.historyList.lastIndex,
            listener
        )
    })

    /**
     * A settled day with no history entries still reports false here.
     */
    val isSettledWithHistory = historyPerDay.isSettled && historyPerDay.historyList.isNotEmpty()

    /** The day item binding shows the receipt row (its divider sends the receipt) only for such a day. */
    val expanded get() = isSettledWithHistory
}
