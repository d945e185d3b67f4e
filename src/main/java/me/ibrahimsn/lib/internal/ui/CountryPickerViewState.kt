/*
 * Holds the list of countries the picker currently shows.
 */
package me.ibrahimsn.lib.internal.ui

import me.ibrahimsn.lib.api.Country

data class CountryPickerViewState(
    val countries: List<Country>
)
