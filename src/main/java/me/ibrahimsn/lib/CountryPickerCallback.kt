package me.ibrahimsn.lib

import me.ibrahimsn.lib.api.Country

/** Hands the country picked in the sheet to the phone-number input it was opened for. */
class CountryPickerCallback(private val phoneNumberKit: j_2) {

    fun onCountrySelected(country: Country) {
        phoneNumberKit.setCountry(country.code)
    }
}
