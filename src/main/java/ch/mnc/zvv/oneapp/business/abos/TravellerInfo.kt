/*
 * Holds a traveller's full name and localized birthdate text, null without a birthdate, plus a
 * primary flag and optional listener.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Traveller

class TravellerInfo(
    traveller: Traveller,
    val isPrimary: Boolean,
    val listener: (() -> Any?)?
) {
    val fullName = traveller.fullname
    val birthdateText = traveller.birthdate?.let {
        DateUtils2.createLocalizedFormat().format(it)
    }
}
