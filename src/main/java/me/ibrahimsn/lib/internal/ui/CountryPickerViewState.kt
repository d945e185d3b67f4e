package me.ibrahimsn.lib.internal.ui

/**
 * Immutable list snapshot; the sheet replaces it through `copy`.
 */
data class CountryPickerViewState(
    val countries: List<Country>
)
