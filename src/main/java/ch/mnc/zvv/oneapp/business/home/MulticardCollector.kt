/*
 * Turns each emitted list of multicards into message-of-the-day entries and puts them in front of
 * the view model's MOTD LiveData. Each emission adds one entry per multicard, and entries from
 * earlier emissions stay in the list.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Settings
import app.context.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class MulticardCollector(val viewModel: HomeMotdViewModel) : FlowCollector<List<Multicard>> {

    /**
     * Assigns LiveData.value directly, so emit must run on the main thread, as setValue requires.
     */
    override suspend fun emit(value: List<Multicard>) {
        val motdsLiveData = viewModel.motdsLiveData
        val motds = motdsLiveData.value ?: emptyList()
        val list2 = value.map { multicard ->
            val title = CommonUtils.getStringResource(2131952918, "getString(...)")
            val context = AppUtils.getAppContext()
            val expirationDate = multicard.expirationDay?.let { DateUtils2.reformatDate(it) } ?: ""
            // Each entry gets -1 and two zero longs as its leading arguments. Its body is the
            // formatted multicard text, a blank line, then a second fixed string.
            Settings.MessageOfTheDay(
                -1,
                0L,
                0L,
                context.getString(
                    2131952917,
                    multicard.displayableTitle,
                    expirationDate
                ) + "\n\n" + AppUtils.getAppContext().getString(2131952916),
                title
            )
        }
        // New multicard messages come before the existing ones
        motdsLiveData.value = list2 + motds
    }
}
