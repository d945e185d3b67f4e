/*
 * Holds the display state of one ticket's detail screen as observable fields and LiveData built
 * from the Ticket passed in. The holder line and the validity bounds are computed once at
 * construction, while refreshValidity rewrites the countdown, status text, colours, validity state
 * and multicard message from the ticket and the current clock. The init block runs that method
 * once and then every second in viewModelScope, so the loop ends when the ViewModel is cleared,
 * and it turns the ticket's zone string into the filter that zonesLiveData is mapped from. The
 * nested factory reads the ticket from the fragment's arguments.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import appcontext.AppContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.map.SwitchLambda
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState
import java.util.Date
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TicketDetailViewModel(application: Application, @JvmField val ticket: Ticket) : UserViewModel(application) {

    val app: Application = application

    val statusLiveData = MutableLiveData<Any>()

    val countdownObservable = NonNullObservableField(0)
    val durationObservable = NonNullObservableField(0)

    val observables = QrCodeDrawableObservable(this, arrayOf<Observable>(
        countdownObservable
    ))

    val descriptionItems = MyObservableArrayList<DescriptionLineViewModel>(ticket.descriptionLines.map { DescriptionLineViewModel(application, it, true) })
    val multicardMessage = ObservableField<String>()

    val zonesFilterLiveData = MutableLiveData<MapZonesFilter?>(null)

    /**
     * Recomputed through SwitchLambda(23) each time zonesFilterLiveData gets a value, which the
     * init block sets once.
     */
    val zonesLiveData = zonesFilterLiveData.map(SwitchLambda(23))

    /**
     * Null when the ticket has no person; otherwise first and last name, with the formatted
     * birthday on a second line only when it is present.
     */
    val personInfo = ticket.person?.let {
        "${it.firstName} ${it.lastName} ${
            it.birthday?.let {
                "\n${DateUtils2.formatTime(it.toLong())}"
            } ?: ""
        }"
    }

    /**
     * Null when validFrom is null; otherwise the localized from label followed by date and time,
     * and validUntilText is built the same way.
     */
    val validFromText = ticket.validFrom?.let { DateUtils2.formatDateTimeHm(it) }?.let {
        "${AppContext.get().getString(R.string.common_from)} $it"
    }

    val validUntilText = ticket.validUntil?.let { DateUtils2.formatDateTimeHm(it) }?.let {
        "${AppContext.get().getString(R.string.common_to)} $it"
    }

    val validityText = NonNullObservableField("")
    val validityColor = NonNullObservableField(0)

    val countdownText = NonNullObservableField("")
    val countdownColor = NonNullObservableField(0)

    val validityState = ObservableField(ValidityState.Valid)

    val isNotCheckedIn = !ticket.cico

    fun refreshValidity() {
        // The reference time is the purchase time, else the devaluation time, else now, in which
        // case nothing has elapsed and the first branch shows 00:00.
        val t = ticket.purchaseTime ?: ticket.devaluationTime ?: DateUtils2.createCalendar().timeInMillis

        val diff = DateUtils2.createCalendar().timeInMillis - t
        // This value is in seconds, so the branch below covers the first two minutes after the
        // reference time.
        val minutes = diff.milliseconds.toDouble(DurationUnit.SECONDS)
        if (minutes < 120) {
            // less than 120 seconds since purchase -> show the elapsed time as mm:ss
            val elapsedSeconds = (DateUtils2.createCalendar().timeInMillis - DateUtils2.toCalendar(Date(t)).timeInMillis)
                .milliseconds.toInt(DurationUnit.SECONDS)
            val elapsedMinutes = elapsedSeconds / 60
            // Example: 95 seconds gives elapsedMinutes 1 and a remainder of 35, so "01:35".
            val elapsed = "%02d".format(elapsedMinutes) + ":" + "%02d".format(elapsedSeconds - elapsedMinutes * 60)
            if (!ticket.cico) {
                countdownText.set(
                    AppContext.get().getString(
                        R.string.ticket_overview_active,
                        elapsed
                    )
                )
            } else {
                countdownText.set(
                    AppContext.get().getString(
                        R.string.ticket_list_connection_ce,
                        elapsed
                    )
                )
            }
            countdownColor.set(app.getColor(R.color.zvvGreenText))
        } else {
            // otherwise show the remaining validity as dd:hh:mm, or hh:mm without days
            if (!ticket.cico) {
                val validUntil = ticket.validUntil!!
                if (validUntil > DateUtils2.createCalendar().timeInMillis) {
                    val remainingSeconds = (DateUtils2.toCalendar(Date(ticket.validUntil!!)).timeInMillis - DateUtils2.createCalendar().timeInMillis)
                        .milliseconds.toInt(DurationUnit.SECONDS)
                    // Example: 90061 seconds gives 1 day, a rest of 3661, so 1 hour and 1 minute,
                    // "01:01:01"; 3661 seconds gives days "00" and so "01:01". Leftover seconds
                    // are dropped.
                    val days = remainingSeconds / 86400
                    val rest = remainingSeconds - 86400 * days
                    val hours = rest / 3600
                    val remainingMinutes = (rest - hours * 3600) / 60
                    val daysText = "%02d".format(days)
                    val hoursText = "%02d".format(hours)
                    val minutesText = "%02d".format(remainingMinutes)
                    val duration = if (daysText == "00") "$hoursText:$minutesText" else "$daysText:$hoursText:$minutesText"
                    countdownText.set(AppContext.get().getString(R.string.ticket_overview_active_till, duration))
                    countdownColor.set(app.getColor(R.color.zvvDefaultGreen))
                } else {
                    // After validUntil, and for cico tickets, the countdown is cleared, while
                    // countdownColor keeps its last value.
                    countdownText.set("")
                }
            } else {
                countdownText.set("")
            }
        }
        val status = when (ticket.validityState) {
            ValidityState.Valid -> AppContext.get().getString(R.string.tickets_active)
            ValidityState.ValidInFuture -> AppContext.get().getString(R.string.tickets_future)
            ValidityState.Expired -> AppContext.get().getString(R.string.tickets_expired)
            // SoonExpired and Refunded share the expiry wording, with savDate in the localized
            // format.
            ValidityState.SoonExpired, ValidityState.Refunded -> AppContext.get().getString(R.string.tickets_expired_on, DateUtils2.createLocalizedFormat().format(ticket.savDate))
        }
        validityText.set(status)

        val color = when (ticket.validityState) {
            ValidityState.Valid -> app.getColor(R.color.zvvGreen)
            ValidityState.ValidInFuture -> app.getColor(R.color.zvvYellow)
            ValidityState.Expired -> app.getColor(R.color.zvvGreenText)
            ValidityState.SoonExpired, ValidityState.Refunded -> app.getColor(R.color.zvvAlertRed)
        }
        validityColor.set(color)

        validityState.set(ticket.validityState)

        // An access token takes precedence, the future-validity message shows only without one,
        // and other tickets get null.
        multicardMessage.set(
            if (ticket.multicardTransactionAccessToken != null)
                AppContext.get().getString(R.string.after_pdf_success_message_multi)
            else if (ticket.validityState == ValidityState.ValidInFuture)
                AppContext.get().getString(R.string.tickets_multicard_message)
            else null
        )

    }

    companion object {
        @JvmField
        val initialValue = 0
    }

    /** Creates the detail view model of the ticket that the fragment's arguments hold. */
    class TicketDetailViewModelFactory(private val activity: FragmentActivity, private val fragment: Fragment) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // requireArguments throws when the fragment has no arguments and the !! throws when
            // BUNDLE_TICKET is missing, so the fragment must carry the ticket.
            val ticket = BundleCompat.getParcelable(fragment.requireArguments(), "BUNDLE_TICKET", Ticket::class.java)!!
            return TicketDetailViewModel(activity.application, ticket) as T
        }
    }

    /**
     * Placed after all property initializers, so refreshValidity writes to fields that already
     * exist; the first call fills the texts at once instead of after the first one-second delay.
     */
    init {
        refreshValidity()
        viewModelScope.launch {
            while (true) {
                delay(1000)
                refreshValidity()
            }
        }
        // Example: "all" gives All, "110 120 x" gives Filtered([110, 120]), and a string with no
        // numbers, such as "x", gives null like a missing one.
        zonesFilterLiveData.value = when {
            ticket.zones == "all" -> MapZonesFilter.All
            ticket.zones != null -> {
                // Splitting is on single spaces only, so a token holding other whitespace fails
                // toIntOrNull and is dropped.
                val zones = ticket.zones!!.split(" ").mapNotNull { it.toIntOrNull() }
                if (zones.isEmpty()) {
                    null
                } else {
                    MapZonesFilter.Filtered(zones)
                }
            }
            else -> null
        }
    }
}
