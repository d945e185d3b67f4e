// Stand-in for the Country model of the phone-number library PhoneNumberKit (me.ibrahimsn.lib),
// which no registry serves: only what the library's country picker in src/main/java reads.
package me.ibrahimsn.lib.api

/** A country the picker lists: its name and its ISO code. */
data class Country(
    val code: String,
    val name: String,
)
