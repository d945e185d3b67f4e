/*
 * Marks the calendar activity's dialog as shown, then loads its eSAV offers starting from the
 * current calendar time in milliseconds.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import kotlinx.coroutines.CoroutineScope

class BonusPassCalendarLoader(
    private val activity: AboBonusPassCalendarActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.dialogShown = true
        activity.viewModel.loadEsavOffers(DateUtils2.createCalendar().timeInMillis)
    }
}
