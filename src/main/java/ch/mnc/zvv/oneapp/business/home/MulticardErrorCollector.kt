/*
 * Turns each emitted multicard list into messages of the day and puts them ahead of those already
 * in motdsLiveData. Each card yields one message, titled from multicard_error_title with its
 * displayableTitle. Earlier messages are kept, so every emit prepends again, and an empty list
 * changes nothing.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Settings
import app.context.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class MulticardErrorCollector(private val viewModel: HomeMotdViewModel) :
    FlowCollector<List<Multicard>?> {
    override suspend fun emit(value: List<Multicard>?) {
        val remote = viewModel.motdsLiveData.value ?: listOf()
        viewModel.motdsLiveData.value =
            value!!.map {
                val title = CommonUtils.getStringResource(R.string.last_request, "getString(...)")
                Settings.MessageOfTheDay(
                    -1,
                    0L,
                    0L,
                    AppUtils.getAppContext().getString(R.string.multicard_error_title, it.displayableTitle),
                    title
                )
            } + remote
    }
}
