package ch.mnc.zvv.oneapp.models

/** What a ticket is carried on: the SwissPass card, a printed security paper or an e-ticket. */
enum class Medium {
    SWISSPASS,
    SICHERHEITSPAPIER,
    E_TICKET,
}
