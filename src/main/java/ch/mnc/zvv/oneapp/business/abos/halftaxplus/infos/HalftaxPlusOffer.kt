package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

/**
 * One half-fare plus offer of the info screen, listed under its age category. The prices are
 * formatted texts: the package's credit (the price with its bonus credit), what a year costs, and a
 * twelfth of that a month.
 */
data class HalftaxPlusOffer(
    val ageCategory: AgeCategory,
    val price: String,
    val yearlyPrice: String,
    val monthlyPrice: String,
) {
    companion object {
        /** The offers in catalogue order: the packages the ticketing backend sells (its tariff's htaPlus). */
        val entries: List<HalftaxPlusOffer> = listOf(
            HalftaxPlusOffer(AgeCategory.ADULT, "CHF 1'000.00", "CHF 800.00", "CHF 66.67"),
            HalftaxPlusOffer(AgeCategory.ADULT, "CHF 2'000.00", "CHF 1'500.00", "CHF 125.00"),
        )
    }
}
