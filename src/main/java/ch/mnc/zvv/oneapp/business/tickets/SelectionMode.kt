package ch.mnc.zvv.oneapp.business.tickets

/**
 * How many travellers a selection sheet lets the user pick: SINGLE keeps only the first person.
 */
enum class SelectionMode {
    DEFAULT,
    SINGLE,
    MULTIPLE,
}
