/*
 * Prepares one selectable ticket choice for display, built from a main offer, an optional second
 * offer, or a city offer model when there is no offer. At construction it builds the description
 * rows, the total price text and an optional message. Selection and confirm-enabled flags are
 * observable, and confirm() runs the supplied action before marking the choice selected.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData as S_2
import callbacks.ConfirmAction
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.business.DescriptionItemViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.extensions.ObservableValue
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.TripResponse
import formatting.PriceFormatter

class TicketChoiceViewModel(
    val app: Application,
    val offer: NovaOffer?,
    val secondOffer: NovaOffer?,
    val confirmAction: ConfirmAction,
    selected: Boolean,
    val cityOfferModel: CityOfferViewModel?,
    val trip: TripResponse.Trip?
) :
    AbstractViewModel(app) {

    /**
     * The rows are the main offer's header lines, then its validity row, then the second offer's
     * block. With no offer the list is empty.
     */
    val descriptionItems: MyObservableArrayList<DescriptionItemViewModel> = offer?.descriptionHeaderLines?.map {
        DescriptionItemViewModel(app, it, false)
    }?.toMutableList()?.apply {
        // The validity row is added only for offers that are not known DV offers.
        if (!offer.isKnownDv) {
            this.add(DescriptionItemViewModel(
                app,
                DescriptionLine(AppContext.context().getString(R.string.offer_validity_duration, PeriodSegment(offer.durationValue, offer.durationUnit).display())),
                false
            ))
        }
        // A second offer adds a blank separator row, its own header lines and its validity row.
        // That validity row is added whether or not the offer is DV.
        secondOffer?.let {
            this.add(DescriptionItemViewModel(
                app,
                DescriptionLine(""),
                false
            ))
            it.descriptionHeaderLines.map {
                DescriptionItemViewModel(
                    app,
                    it,
                    false
                )
            }.toMutableList().let {
                this.addAll(it)
            }
            // The validity line after the second offer shows the second offer's duration
            this.add(DescriptionItemViewModel(
                app,
                DescriptionLine(AppContext.context().getString(R.string.offer_validity_duration, PeriodSegment(it.durationValue, it.durationUnit).display())),
                false
            ))
        }
    }?.let { MyObservableArrayList(it) } ?: MyObservableArrayList()

    /**
     * The two prices are summed before formatting, so 500 plus 300 formats 800, and a missing
     * second offer adds 0. Without an offer, the city model's price observable is reused, and the
     * city model must then be non-null.
     */
    val priceText = offer?.let { ObservableValue(AppContext.context().getString(R.string.price_total,
        PriceFormatter.toPrice(it.price + (secondOffer?.price ?: 0)))) }
        ?: cityOfferModel!!.priceNoFrom

    val selectedFlag = ObservableBoolean(selected)
    val confirmEnabled = ObservableBoolean(true)

    /**
     * If the action throws, the choice is not marked selected.
     */
    fun confirm() {
        confirmAction.invoke()
        selectedFlag.set(true)
    }

    val anySaverOffer = offer?.isAnySaverOffer() ?: false
    /**
     * The message is null when there is no offer. A single-connection saver offer shows the trip
     * origin's date and time, and each of them is null without a trip.
     */
    val messageText = offer?.let {
        if (offer.isSingleConnectionSaverOffer) {
            AppContext.context().getString(R.string.trip_single_connection_saver_info,
                    trip?.origin?.rtOrDateTime?.let { DateUtils.defaultDateFormat().format(it) },
                    trip?.origin?.rtOrDateTime?.let { DateUtils.dateFormat("HH:mm").format(it) }
            )
        } else {
            offer.messageInfo
        }
    }
    val hasMessage = messageText != null
    val visible = S_2(true)

    /**
     * Without a city model, confirmEnabled keeps its initial true.
     */
    init {
        if (cityOfferModel != null) {
            updateConfirmEnabled()
        }
    }

    /**
     * The result is true only when a city model exists and its selection has the start city or the
     * end city selected. It must be called again after the selection changes, because the flag is
     * not updated on its own.
     */
    fun updateConfirmEnabled() {
        val selection = cityOfferModel?.selection
        confirmEnabled.set(
            (cityOfferModel != null && selection != null &&
                    selection.get().selectedCityStart) || (cityOfferModel != null && selection != null &&
                    selection.get().selectedCityEnd)
        )
    }
}
