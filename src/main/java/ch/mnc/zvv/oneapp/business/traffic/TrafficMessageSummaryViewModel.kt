package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import android.text.SpannableStringBuilder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.models.TripResponse
import markup.SHtmlUtil

/**
 * Traffic message summary
 */
class TrafficMessageSummaryViewModel(app: Application, message: TripResponse.Message) :
    AbstractViewModel(app) {

    /**
     * Display text for the summary
     */
    val summaryText: SpannableStringBuilder = SHtmlUtil.parseMarkup(
        "${message.head ?: ""} [b][a]${AppContext.get().getString(
            R.string.info_more
        )}[/a][/b]", AppContext.get()
    )

}
