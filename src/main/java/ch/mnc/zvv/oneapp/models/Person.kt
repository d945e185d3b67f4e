/*
 * Parcelable person record whose equality also accepts a Traveller with matching fields.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Person(
    val firstName: String,
    val lastName: String,
    val birthday: Long?,
    val clientNumber: String? = null,
): Parcelable {
    /**
     * Compares all four fields with another Person, or with a Traveller's customerNumber,
     * firstname, lastname and birthdate. A null clientNumber or birthday matches only a null on
     * the other side. Any other type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is Person) {
            return other.firstName == firstName
                    && other.lastName == lastName
                    && other.birthday == birthday
                    && other.clientNumber == clientNumber

        } else if (other is Traveller) {
            if (other.customerNumber == clientNumber
                    && other.firstname == firstName
                    && other.lastname == lastName
                    && other.birthdate == birthday) {
                return true
            }
        }

        return false

    }
}
