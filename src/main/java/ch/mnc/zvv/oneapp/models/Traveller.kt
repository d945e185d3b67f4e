package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.getAgeCategory
import ch.mnc.zvv.oneapp.models.enums.AgeCategory
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.UUID

/**
 * A person, dog or bicycle travelling on the user's tickets; stored in the Traveller table.
 * Dogs and bicycles point at the person they belong to through ownerUuid.
 */
@Parcelize
class Traveller(
    var uuid: String = UUID.randomUUID().toString(),
    var modifiedDate: Long = Date().time,
    var firstname: String = "",
    var lastname: String = "",
    var birthdate: Long? = null,
    var customerNumber: String? = null,
    var technicalId: String? = null,
    var gender: String? = null,
    var zip: String? = null,
    var hasSwisspassHalfFare: Boolean = false,
    var hasHalfFare: Boolean = false,
    @get:JvmName("isMainValue")
    var isMain: Boolean = false,
    var email: String? = null,
    var zipCode: String? = null,
    var street: String? = null,
    var city: String? = null,
    var countryCode: String? = null,
    var userId: String? = null,
    var type: TravellerType = TravellerType.PERSON,
    var ownerUuid: String? = null,
    var hasAbo: Boolean = false,
    var hasGa: Boolean = false,
    var zalririxId: String? = null,
    var isEnabledOnZalririx: Boolean = false,
    var receiveOnSwisspassOffer: Boolean = false,
) : Parcelable {

    val fullname: String
        get() = "$firstname $lastname".trim()

    /** A SwissPass traveller carries the customer number of the SwissPass account. */
    val hasSwisspass: Boolean
        get() = !customerNumber.isNullOrEmpty()

    @get:JvmName("isPersonValue")
    val isPerson: Boolean
        get() = type == TravellerType.PERSON

    @get:JvmName("isDogValue")
    val isDog: Boolean
        get() = type == TravellerType.DOG

    @get:JvmName("isBikeValue")
    val isBike: Boolean
        get() = type == TravellerType.BICYCLE

    @get:JvmName("isNewbornToSixValue")
    val isNewbornToSix: Boolean
        get() = ageCategory(null) == AgeCategory.NewbornToSix

    @get:JvmName("isNotPersonValue")
    val isNotPerson: Boolean
        get() = !isPerson

    fun isPerson() = isPerson

    fun isNotPerson() = !isPerson

    fun isMain() = isMain

    fun isDog() = isDog

    fun isBike() = isBike

    fun isNewbornToSix() = isNewbornToSix

    /** The traveller's icon by type (drawable res id). */
    val iconType: Int
        get() = when (type) {
            TravellerType.PERSON -> R.drawable.person_black
            TravellerType.DOG -> R.drawable.traveller_dog
            TravellerType.BICYCLE -> R.drawable.traveller_bike
        }

    /** The content description of [iconType] (string res id). */
    val iconTypeAccessibility: Int
        get() = when (type) {
            TravellerType.PERSON -> R.string.traveller_type_person
            TravellerType.DOG -> R.string.zalririx_dog
            TravellerType.BICYCLE -> R.string.zalririx_bike
        }

    /** The age category at [time] (now when null); persons without a birthdate count as adults. */
    fun ageCategory(time: Long?): AgeCategory =
        birthdate?.let { getAgeCategory(it, time) } ?: AgeCategory.OverSixteen

    /**
     * Travels at the reduced fare at [time] (now when null): with a half-fare travelcard, or as a
     * child from six to sixteen.
     */
    fun isReduced(time: Long? = null): Boolean =
        hasHalfFare || hasSwisspassHalfFare || ageCategory(time) == AgeCategory.SixToSixteen

    fun fareToString(reduced: Boolean): String =
        AppUtils.getAppContext().getString(if (reduced) 2131952414 else 2131952413)

    fun fullNameAndFare(reduced: Boolean) = "$fullname, ${fareToString(reduced)}"

    /** A local and a remote copy of one traveller are equal: same person, fare, type, ids and owner. */
    override fun equals(other: Any?): Boolean = other is Traveller && identity() == other.identity()

    override fun hashCode(): Int = identity().hashCode()

    private fun identity() = listOf(firstname, lastname, birthdate, hasHalfFare, type, technicalId, customerNumber, ownerUuid)
}
