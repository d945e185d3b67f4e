package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

/**
 * One half-fare plus offer of the info screen, listed under its age category. The prices are
 * formatted texts; the offers themselves come from the product catalogue, which this tree does not
 * hold.
 */
data class HalftaxPlusOffer(
    val ageCategory: AgeCategory,
    val price: String,
    val yearlyPrice: String,
    val monthlyPrice: String,
) {
    companion object {
        /** The offers in catalogue order; the catalogue is not in this tree, so none are listed. */
        val entries: List<HalftaxPlusOffer> = emptyList()
    }
}
