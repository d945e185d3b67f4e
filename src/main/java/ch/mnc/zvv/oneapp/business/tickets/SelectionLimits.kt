package ch.mnc.zvv.oneapp.business.tickets

/**
 * The abo shop's selection: the main traveller stays selected and travellers need a linked
 * SwissPass (see TravellerSelectionViewModel2).
 */
object MultipleLimits : CicoLimitBase() {
    override fun toString(): String = "Multiple"
}

/** A selection with no limit of its own beyond the sheet's defaults. */
object UnlimitedLimits : CicoLimitBase() {
    override fun toString(): String = "Unlimited"
}

/** Where a traveller selection is requested from; DEFAULT is the abo shop's. */
object TravellerSource {
    @JvmField
    val DEFAULT: CicoLimitBase = MultipleLimits
}
