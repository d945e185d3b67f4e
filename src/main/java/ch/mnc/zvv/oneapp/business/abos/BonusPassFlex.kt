/*
 * Wraps a single Leistung as a Bonus Flex pass and turns its activations into a daily status,
 * colours and day-count texts for display. Every derived value is recomputed on each read from the
 * abo's activation list and a fresh calendar for the current moment, so no state is cached between
 * calls. The status and availability checks compare calendar days, while the used and validated
 * counts compare exact instants against now. Texts and colours are resolved through the
 * application context from AppUtils.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Parcelable
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Leistung
import java.util.Calendar
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code for the single abo property, so the pass can travel in
 * intents and bundles.
 */
@Parcelize
data class BonusPassFlex(
    val abo: Leistung
) : Parcelable {

    /**
     * Chooses the payment-success or payment-failed text from bonusFlexStatusValid.
     */
    fun getBonusFlexStatusTxt(): String {
        return if (bonusFlexStatusValid) {
            AppUtils.getAppContext().getString(R.string.ticket_description_payment_success)
        } else {
            AppUtils.getAppContext().getString(R.string.ticket_description_payment_failed)
        }
    }

    /**
     * Uses the same check as the status text, so text and colour always agree.
     */
    fun getBonusFlexStatusColor(): Int {
        return if (bonusFlexStatusValid) {
            AppUtils.getAppContext().getColor(R.color.state_valid_green)
        } else {
            AppUtils.getAppContext().getColor(R.color.state_invalid_red)
        }
    }

    // Valid when an activation starts on the current day of the year and the abo is not refunded
    val bonusFlexStatusValid: Boolean
        get() {
            // Each activation gets its own calendar set to its start, and only the DAY_OF_YEAR
            // fields are compared with a calendar for now.
            return activations.any { activation ->
                val validDay = DateUtils2.createCalendar()
                validDay.timeInMillis = activation.validFromTime
                validDay.get(Calendar.DAY_OF_YEAR) == DateUtils2.createCalendar().get(Calendar.DAY_OF_YEAR)
            } && isRefunded.not()
        }

    /**
     * Delegates to the abo; a refunded pass is neither valid nor available today.
     */
    val isRefunded: Boolean
        get() = abo.isRefunded

    val activations: List<Leistung.AboActivation>
        get() = abo.activations

    /**
     * Paid days are the abo's total activations, and remaining days are its remaining activations;
     * both may be null.
     */
    val validityDays: Int?
        get() = abo.totalActivations

    val remainingDays: Int?
        get() = abo.remainingActivations

    // Available when no activation starts on the current day of the year
    val isActivationAvailableToday: Boolean
        get() {
            // Unlike the status check, this one also requires the abo's own isBonusFlexValid flag.
            return activations.none { activation ->
                val validDay = DateUtils2.createCalendar()
                validDay.timeInMillis = activation.validFromTime
                validDay.get(Calendar.DAY_OF_YEAR) == DateUtils2.createCalendar().get(Calendar.DAY_OF_YEAR)
            } && isRefunded.not() && abo.isBonusFlexValid
        }

    val leftDaysTxt: String
        get() {
            return AppUtils.getAppContext().getString(R.string.left_days) + " " + remainingDays
        }

    val paidDaysTxt: String
        get() {
            return AppUtils.getAppContext().getString(R.string.paid_days) + " " + validityDays
        }

    val usedDaysTxt: String
        get() {
            // Counts activations whose start instant lies before now, as computed by
            // usedActivations.
            return AppUtils.getAppContext().getString(R.string.used_days) + " " + usedActivations.size
        }

    val validatedDaysTxt: String
        get() {
            // Counts activations whose start instant lies after now, as computed by
            // activatedActivations.
            return AppUtils.getAppContext().getString(R.string.validated_case) + " " + activatedActivations.size
        }

    /**
     * Collects activations that start strictly later than the current moment.
     */
    private val activatedActivations: List<Leistung.AboActivation>
        get() {
            val result = mutableListOf<Leistung.AboActivation>()
            for (a in activations) {
                val validDay = DateUtils2.createCalendar()
                validDay.timeInMillis = a.validFromTime
                // The comparison is strict, so an activation starting at exactly the current
                // millisecond lands in neither this list nor usedActivations.
                if (validDay.after(today)) {
                    result.add(a)
                }
            }

            return result
        }

    /**
     * Collects activations that start strictly earlier than the current moment.
     */
    private val usedActivations: List<Leistung.AboActivation>
        get() {
            val result = mutableListOf<Leistung.AboActivation>()
            for (a in activations) {
                val validDay = DateUtils2.createCalendar()
                validDay.timeInMillis = a.validFromTime
                if (validDay.before(today)) {
                    result.add(a)
                }
            }

            return result
        }

    /**
     * A getter rather than a stored field, so each read yields a new calendar at the current time.
     */
    private val today: Calendar
        get() {
            return DateUtils2.createCalendar()
        }
}
