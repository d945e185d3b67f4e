/*
 * Prepares the values for a traffic message's detail view. The time range and the bold headline go
 * through the BB-tag parser to become styled text, and each URL and each transport gets its own
 * child view model.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import android.text.SpannableStringBuilder
import ch.mnc.zvv.oneapp.business.UserViewModel
import app.context.AppUtils
import bbcode.parseBbTagsDefault

class TrafficMessageDetailViewModel (application: Application, val message:TrafficMessage)
    : UserViewModel(application){

    val timeText: SpannableStringBuilder = parseBbTagsDefault(String.format("%s - %s", message.startText, message.endText), AppUtils.getAppContext())
    /**
     * A null head gives an empty bold tag instead of the text "null".
     */
    val headText: SpannableStringBuilder = parseBbTagsDefault(String.format("[b]%s[/b]", message.head ?: ""), AppUtils.getAppContext())
    /**
     * Null when the message has no URLs, while transportItems is always a list.
     */
    val urlItems = message.allUrls?.map { UrlLinkViewModel(application, it) }
    val transportItems = message.transports.map { TransportMeansViewModel(application, it) }
}
