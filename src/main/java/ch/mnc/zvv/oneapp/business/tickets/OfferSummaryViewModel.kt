/*
 * Builds the state of an offer confirmation view for one offer, optionally combined with a second
 * one: header lines, a price title and a submit flag. When a NovaOfferSummaryViewModel is passed,
 * its price text and includeOfferPrice live data are reused instead of locally created ones. In
 * that case the init block also computes the submit state at once. confirm runs the callback and
 * then marks the item selected.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.context.ctx
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.GeoUtils.formatAmount
import ch.mnc.zvv.oneapp.extensions.formatHourMinute
import ch.mnc.zvv.oneapp.extensions.formatTime
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.PeriodSegment

class OfferSummaryViewModel(
    @get:JvmName("application")
    val application: Application,
    @JvmField
    val offer: NovaOffer?,
    val secondOffer: NovaOffer?,
    val onConfirm: () -> Unit,
    isSelected: Boolean,
    @JvmField
    val novaOfferSummary: NovaOfferSummaryViewModel?
) : UserViewModel(application) {

    val isSelected = ObservableBoolean(isSelected)

    val isSubmitEnabled = ObservableBoolean(true)

    /**
     * Lines are added in this order: the first offer's header lines, then a blank separator and
     * the second offer's lines, then the period or time line, then an optional upgrade or
     * nine-hours line. Without a first offer the list stays empty, even when secondOffer is set.
     */
    val headerLines: MyObservableArrayList<DescriptionLineViewModel> = if (offer != null) {
        MyObservableArrayList(ArrayList<DescriptionLineViewModel>().apply {
            addAll(offer.descriptionHeaderLines.map { line ->
                DescriptionLineViewModel(
                    application = application,
                    descriptionLine = line,
                    highlighted = false
                )
            })

            // An empty line separates the header lines of the second offer
            secondOffer?.let {
                add(
                    DescriptionLineViewModel(
                        application = application,
                        descriptionLine = DescriptionLine(""),
                        highlighted = false
                    )
                )
                addAll(it.descriptionHeaderLines.map { line ->
                    DescriptionLineViewModel(
                        application = application,
                        descriptionLine = line,
                        highlighted = false
                    )
                })
            }

            val period = PeriodSegment(offer.durationValue, offer.durationUnit).display()
            // Without a departure/arrival relation the line shows only the displayed period.
            // Otherwise it shows formatTime of the start plus the start and end as hour and
            // minute.
            val headerLine1 = if (offer.relationDepartureAndArrival == null) {
                ctx.getString(R.string.offer_modal_header_line_1, period)
            } else {
                val (start, end) = offer.relationDepartureAndArrival!!
                ctx.getString(
                    R.string.offer_modal_header_line_1_with_time,
                    formatTime(start),
                    formatHourMinute(start),
                    formatHourMinute(end)
                )
            }

            add(
                DescriptionLineViewModel(
                    application = application,
                    descriptionLine = DescriptionLine(headerLine1),
                    highlighted = false
                )
            )

            // The upgrade check runs first, so an offer that passes both checks gets the upgrade
            // text. When neither check passes, no second line is added.
            val headerLine2 = when {
                offer.isTimetableClassUpgrade() -> ctx.getString(R.string.offer_modal_header_line_2_upgrade)
                offer.isNineHoursDayPassOffer() -> ctx.getString(R.string.offer_modal_header_line_2_ninehours)
                else -> null
            }

            headerLine2?.let {
                add(
                    DescriptionLineViewModel(
                        application = application,
                        descriptionLine = DescriptionLine(it),
                        highlighted = false
                    )
                )
            }
        })
    } else {
        MyObservableArrayList()
    }

    /**
     * The summary's price text wins when present. Otherwise both prices are summed, with a missing
     * offer counting as 0. For example, 1200 plus no second offer formats 1200.
     */
    val title: NonNullObservableField<String> =
        novaOfferSummary?.primaryPriceText
            ?: NonNullObservableField(
                ctx.getString(
                    R.string.offer_modal_offer_price,
                    formatAmount((offer?.price ?: 0) + (secondOffer?.price ?: 0))
                )
            )

    /**
     * An absent offer counts as not a saver offer.
     */
    val isAnySaver = offer?.isAnySaverOffer() ?: false

    /** The city summary of a city item. */
    val cityViewModel: NovaOfferSummaryViewModel?
        get() = novaOfferSummary

    /**
     * Returns the same object as cityViewModel.
     */
    val summary: NovaOfferSummaryViewModel?
        get() = novaOfferSummary

    /** A city item that offers a single city. */
    val isSingleCityOffer: Boolean
        get() = novaOfferSummary?.offerSelection?.get()?.cityOffers?.size == 1
    /**
     * hasMessage is fixed when the view model is constructed and does not follow later changes.
     */
    val messageInfo = offer?.messageInfo
    val hasMessage = messageInfo != null
    /**
     * Starts as true and is not changed anywhere in this class.
     */
    val isLoading = MutableLiveData(true)

    /**
     * Sharing the summary's LiveData means visibility changes made there show up here. Without a
     * summary the price is visible.
     */
    val visibility: MutableLiveData<Boolean> =
        novaOfferSummary?.includeOfferPrice ?: MutableLiveData(true)

    /**
     * Runs after the property initializers above it, so isSubmitEnabled already exists. The guard
     * keeps the default true when there is no summary, because updateSubmitState would otherwise
     * set it to false.
     */
    init {
        if (novaOfferSummary != null) {
            updateSubmitState()
        }
    }

    /**
     * If onConfirm throws, isSelected is left unchanged.
     */
    fun confirm() {
        onConfirm()
        isSelected.set(true)
    }

    /**
     * The auto-extension state is refreshed before the selection is read.
     */
    fun updateSubmitState() {
        novaOfferSummary?.updateAutoExtensionState()

        // Submitting requires a selected start or end city
        val isSelectionComplete =
            novaOfferSummary?.offerSelection?.get()?.let { selection ->
                selection.selectedCityStart || selection.selectedCityEnd
            } ?: false

        // With no summary or no selection, submitting is disabled.
        isSubmitEnabled.set(isSelectionComplete)
    }
}
