package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.ViewModel
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.StopRepository
import kotlinx.coroutines.runBlocking
import app.util.AppHelpers
import java.util.Calendar
import java.util.Date

/**
 * Works out the selectable date range, the default date and the validity text from the item's
 * restriction dates and hour.
 */
class BoatTicketViewModel(internal val item: BoatCruise.Item) : ViewModel() {

    internal var holidays: ArrayList<Date>? = null

    // Inject services
    val tariffRepository = AppHelpers.lazyResolve(SettingsRepository::class.java)
    val stopRepository = AppHelpers.lazyResolve(StopRepository::class.java)

    val dateFormat = DateUtils2.createFormat("EEE dd MMM yyyy")

    /**
     * The [holidays] as calendars, or an empty list if they are not loaded.
     */
    internal val holidayCalendars = lazy {
        holidays?.map { date -> DateUtils2.createCalendar().apply { time = date } } ?: emptyList()
    }

    /**
     * Days derived from the [holidays], or an empty list if they are not loaded.
     */
    internal val restrictedDays = lazy {
        holidays?.map { date ->
            DateUtils2.createCalendar(
                Calendar.DAY_OF_MONTH to 1,
                Calendar.MONTH to DateUtils2.createCalendar().apply { time = date }.get(Calendar.MONTH),
                Calendar.YEAR to 2021
            )
        } ?: emptyList()
    }

    internal val dateRange: ClosedRange<Calendar>

    private val validUntil: Calendar

    internal val validityText: String?
    private val firstStop: BoatCruise.Stop? = item.stops?.firstOrNull()

    /** The stop the screen starts with: the cruise's first stop. */
    internal val initialValue: BoatCruise.Stop?
        get() = firstStop

    /** The date the screen starts with: the default selected date. */
    internal val initialExtraValue: Calendar
        get() = validUntil

    init {
        // Load the public holidays
        runBlocking {
            // This runs asynchronously. Until it completes, holidays is null, so weekend-only
            // items accept only weekends. If holidayCalendars is read before then, it keeps its
            // empty list, because the lazy value is cached.
            loadDaysOff(this@BoatTicketViewModel)
        }

        val currentDate = DateUtils2.createCalendar()

        val from: Calendar? =
            item.restrictionDateFrom?.toLong()?.let { DateUtils2.createCalendar().apply { timeInMillis = it } }
        // Example: a restrictionDateTo of 1 October 00:00 becomes 30 September 23:59, so 30
        // September is the last selectable day.
        val to: Calendar? = item.restrictionDateTo?.toLong()?.let {
            DateUtils2.createCalendar().apply {
                timeInMillis = it
                // Remove a minute, so the last day included actually is the day before
                add(Calendar.MINUTE, -1)
            }
        }

        if (from != null && to != null) {
            // Selectable date range and default selected date
            if (from.timeInMillis < currentDate.timeInMillis) {
                // The restriction has already started, so the range begins now rather than at
                // from.
                dateRange = currentDate..to
                validUntil = (if (item.onlyWeekendOrHoliday) {
                    // First holiday, or now when there is none
                    holidayCalendars.value.firstOrNull() ?: DateUtils2.createCalendar()
                } else {
                    // This is the same Calendar object as dateRange.start, so setting the hour
                    // below also moves the start of the range.
                    dateRange.start
                }).apply {
                    item.restrictionHour?.let { hour ->
                        set(Calendar.HOUR_OF_DAY, hour.toInt())
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                }
            } else {
                dateRange = from..to
                val newLocal = DateUtils2.createCalendar().apply {
                    // The value is copied into a new Calendar, so setting the hour leaves
                    // dateRange.start and from unchanged.
                    timeInMillis = (if (item.onlyWeekendOrHoliday) {
                        // First holiday, or now when there is none
                        holidayCalendars.value.firstOrNull() ?: DateUtils2.createCalendar()
                    } else {
                        dateRange.start
                    }).timeInMillis
                }
                validUntil = newLocal.apply {
                    // Only this branch adds 8 hours when no restriction hour is set. The other two
                    // branches keep the time as it is.
                    item.restrictionHour?.let { hour ->
                        set(Calendar.HOUR_OF_DAY, hour.toInt())
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    } ?: run { add(Calendar.HOUR, 8) }
                }
            }

            // The to value is already one minute earlier, so a restrictionDateTo of 1 October
            // 00:00 shows September.
            val monthFormat = DateUtils2.createFormat("LLLL")
            validityText = AppUtils.getAppContext().getString(
                R.string.You_can_only_book_tickets_between_1624,
                monthFormat.format(from.timeInMillis),
                monthFormat.format(to.timeInMillis)
            )
        } else {
            // Date From/To was not given
            // Set the range of dates from today to one year in the future
            dateRange = currentDate..DateUtils2.createCalendar().apply {
                // Example: now, 15 March 10:00, gives a range that ends on 15 March of the next
                // year at 10:00, inclusive.
                add(Calendar.YEAR, 1)
            }

            validUntil = (if (item.onlyWeekendOrHoliday) {
                // First holiday, or now when there is none
                holidayCalendars.value.firstOrNull() ?: DateUtils2.createCalendar()
            } else {
                dateRange.start
            }).apply {
                item.restrictionHour?.let { hour ->
                    set(Calendar.HOUR_OF_DAY, hour.toInt())
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            }

            validityText = null
        }
    }

    /**
     * Check if the provided date is valid.
     * If the item is restricted to weekends or holidays, the date must be a weekend day or a public holiday.
     */
    fun isDateValid(date: Date): Boolean =
        !item.onlyWeekendOrHoliday || // Always valid if weekend or holiday is not required
                (holidays ?: emptyList()).any { holiday -> DateUtils2.isSameDay(date, holiday) } || // The date is a public holiday
                listOf(Calendar.SATURDAY, Calendar.SUNDAY).contains(
                    Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_WEEK)
                ) // The date is a weekend day
}
