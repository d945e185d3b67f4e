package me.ibrahimsn.lib.internal.ui

import android.os.Parcelable
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.parcelize.Parcelize
import me.ibrahimsn.lib.api.Country
import java.util.Locale

/**
 * What the country picker sheet shows: the row layout, whether the search box is visible, and
 * which ISO regions are left out or (when not empty) the only ones admitted.
 */
@Parcelize
class CountryPickerArguments(
    val itemLayout: Int,
    private val searchEnabled: Boolean,
    val excludedCountries: List<String>,
    val admittedCountries: List<String>,
) : Parcelable {

    fun isSearchEnabled() = searchEnabled

    /** The regions the phone-number library knows, sorted by their name in the device language. */
    fun getCountries(): List<Country> =
        PhoneNumberUtil.getInstance().supportedRegions
            .filter { (admittedCountries.isEmpty() || it in admittedCountries) && it !in excludedCountries }
            .map { Country(it, Locale("", it).displayCountry) }
            .sortedBy { it.name }
}
