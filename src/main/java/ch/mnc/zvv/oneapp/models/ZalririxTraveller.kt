/*
 * Adapts a Zalririx SDK traveller into the values the app needs, computing them once in init and
 * exposing them as a Person. Users and humans supply names, class level and birth date. Bikes and
 * dogs get localized names, and one-time travellers get blank names.
 */
package ch.mnc.zvv.oneapp.models

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import com.zalririx.sdk.api.domains.pass.HalfFarePassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.Traveller

class ZalririxTraveller(val traveller: Traveller) {

    val hasHalfFare: Boolean
    private val classLevel: ClassLevel
    private val firstName: String
    private val lastName: String
    private val dateOfBirth: String?
    private val longDate: Long?

    init {
        hasHalfFare = traveller.passes.any { it is HalfFarePassInfo }
        // Travellers other than users and humans default to second class.
        classLevel = when (traveller) {
            is Traveller.User -> traveller.classLevel
            is Traveller.Human -> traveller.classLevel
            else -> ClassLevel.SECOND
        }
        // Null names from the SDK collapse to an empty string, so firstName and lastName are never
        // null.
        firstName = when (traveller) {
            is Traveller.User -> traveller.firstName
            is Traveller.Human -> traveller.firstName
            is Traveller.Bike -> AppUtils.getAppContext().getString(R.string.zalririx_bike)
            is Traveller.Dog -> AppUtils.getAppContext().getString(R.string.zalririx_dog)
            is Traveller.OneTime -> ""
        } ?: ""
        lastName = when (traveller) {
            is Traveller.User -> traveller.lastName
            is Traveller.Human -> traveller.lastName
            else -> null
        } ?: ""
        dateOfBirth = when (traveller) {
            is Traveller.User -> traveller.dateOfBirth?.value
            is Traveller.Human -> traveller.dateOfBirth?.value
            else -> null
        }
        // The birth date text is parsed only when present; otherwise the birthday stays null.
        longDate = dateOfBirth?.let { DateUtils2.parseDate(dateOfBirth) }
    }

    fun isFirstClass() = classLevel == ClassLevel.FIRST

    /**
     * A new Person is built on every read from the values fixed in init.
     */
    val asPerson: Person
        get() = Person(
            firstName = firstName,
            lastName = lastName,
            birthday = longDate
        )
}
